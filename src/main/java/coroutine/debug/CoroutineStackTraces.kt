/*
 * Rebuilds a source-level stack trace element for a suspended continuation from its DebugMetadata
 * annotation. The continuation's label field picks the line number. When ModuleNameResolver finds
 * a module name, that name prefixes the class name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.debug

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

/**
 * Retrieves the original [StackTraceElement] stack trace of this [BaseContinuationImpl].
 */
fun getStackTraceElement(impl: BaseContinuationImpl): StackTraceElement? {
    // Continuations without the annotation give null rather than an element.
    val debugMetadata = impl.javaClass.getAnnotation(DebugMetadata::class.java) ?: return null
    // Metadata versions above 1 throw IllegalStateException.
    check(debugMetadata.version <= 1) {
        "Debug metadata version mismatch. Expected: 1, got ${debugMetadata.version}. Please update the Kotlin standard library."
    }
    // The stored label is one past the index into lineNumbers; a missing field, an unreadable
    // field or a non-Int value gives -1, meaning no line.
    val label = try {
        val field = impl.javaClass.getDeclaredField("label")
        field.isAccessible = true
        val value = field.get(impl) as? Int
        (value ?: 0) - 1
    } catch (ignored: Exception) {
        -1
    }

    // For example, a label field of 3 gives label 2 and reads lineNumbers[2], while a label field
    // of 0 gives -1 as the line.
    val lineNumber = if (label >= 0) debugMetadata.lineNumbers[label] else -1
    val moduleName = ModuleNameResolver.instance.getModuleName(impl)
    val className = moduleName?.let { "$it/${debugMetadata.className}" } ?: debugMetadata.className
    return StackTraceElement(
        className,
        debugMetadata.methodName,
        debugMetadata.fileName,
        lineNumber
    )
}
