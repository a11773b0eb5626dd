/*
 * Overridable platform hooks: records a suppressed exception by reflection when available, and
 * builds a c_2.
 */
package platform

import q9.c_2
import q9.d_2

public abstract class PlatformThrowable {

    public open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressionSupport.addSuppressedMethod?.invoke(cause, exception)
    }

    public open fun defaultPlatformRandom(): d_2 = c_2()
}
