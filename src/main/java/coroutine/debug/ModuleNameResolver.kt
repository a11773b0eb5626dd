/*
 * Finds the JVM module name of a continuation's class by reflection. It looks up Class.getModule,
 * Module.getDescriptor and ModuleDescriptor.name once and keeps them in a shared companion field.
 * If that lookup fails, it caches a sentinel with no methods, so later calls return null without
 * trying again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.debug

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

class ModuleNameResolver {
    fun getModuleName(continuation: BaseContinuationImpl): String? {
        var methods = moduleCache
        if (methods == null) {
            // The lookups use the class loader of the first continuation passed in; any exception,
            // such as on a runtime without modules, stores the sentinel instead.
            methods = try {
                val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
                val getDescriptorMethod =
                    continuation.javaClass.classLoader.loadClass("java.lang.Module")
                        .getDeclaredMethod("getDescriptor")
                val getNameMethod =
                    continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
                        .getDeclaredMethod("name")
                ModuleMethods(getModuleMethod, getDescriptorMethod, getNameMethod)
            } catch (e: Exception) {
                unresolvedModule
            }.also { moduleCache = it }
        }
        // Compared by identity, so only the cached sentinel object itself means the lookup failed.
        if (methods === unresolvedModule) return null
        val module = methods?.moduleGetter?.invoke(continuation.javaClass)
            ?: return null
        // An unnamed module has no descriptor, so its classes yield null here.
        val descriptor = methods.descriptorGetter?.invoke(module)
            ?: return null
        return methods.nameGetter?.invoke(descriptor) as? String
    }

    companion object {
        @JvmField
        val instance = ModuleNameResolver()

        /**
         * Unsynchronized, so concurrent first calls may each do the lookup and store their own
         * result.
         */
        @JvmField
        var moduleCache: ModuleMethods? = null

        @JvmField
        val unresolvedModule = ModuleMethods(null, null, null)
    }
}
