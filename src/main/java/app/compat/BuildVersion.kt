/*
 * Reports whether the device runs API level 35 or a pre-release build whose codename sorts at or
 * past VanillaIceCream. On first access to the object, its init block reads several extension
 * versions through ExtensionVersionReader, but only from API 30 on.
 */
package app.compat

import android.os.Build
import app.sdk.ExtensionVersionReader

object BuildVersion {

    /**
     * Gets if Vanilla Ice Cream or newer.
     */
    val isAtLeastVanillaIceCream: Boolean
        get() {
            if (Build.VERSION.SDK_INT >= 35) {
                return true
            }
            // On API 34, a non-release codename is upper-cased and compared lexicographically with
            // VANILLAICECREAM. For example, "VanillaIceCream" compares equal and yields true,
            // while a final API 34 build reports "REL" and falls through to false.
            if (Build.VERSION.SDK_INT >= 34) {
                // pre-release builds are compared by codename
                val target = Build.VERSION.CODENAME
                if ("REL" != target) {
                    val thisDevelopmentCodeName = "VanillaIceCream"
                        .uppercase()
                    return target.uppercase().compareTo(thisDevelopmentCodeName) >= 0
                }
            }
            return false
        }

    init {
        // extension versions can only be read from API 30 on
        if (Build.VERSION.SDK_INT >= 30) {
            ExtensionVersionReader.getExtensionVersion(30)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            ExtensionVersionReader.getExtensionVersion(31)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            ExtensionVersionReader.getExtensionVersion(33)
        }
        if (Build.VERSION.SDK_INT >= 30) {
            ExtensionVersionReader.getExtensionVersion(1000000)
        }
    }
}
