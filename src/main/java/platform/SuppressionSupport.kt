package platform

import java.lang.reflect.Method

public object SuppressionSupport {
    /**
     * `Throwable.addSuppressed(Throwable)`, looked up once by reflection; null if it is missing.
     */
    @JvmField
    public val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        var hasGetSuppressed = false
        // Only the public overload taking exactly one Throwable matches; on runtimes without it
        // the field stays null and suppression is skipped.
        addSuppressedMethod = methods.find { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }
        hasGetSuppressed = methods.any { it.name == "getSuppressed" }
    }
}
