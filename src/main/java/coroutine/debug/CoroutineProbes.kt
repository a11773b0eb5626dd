/*
 * Pass-through coroutine probe hooks: creation hands back the given completion unchanged, and
 * resume and suspend do nothing.
 */
package coroutine.debug

import kotlin.coroutines.Continuation

fun <T> probeCoroutineCreated(completion: Continuation<T>): Continuation<T> {
    return completion
}

fun probeCoroutineResumed(frame: Continuation<*>) {
}

fun probeCoroutineSuspended(frame: Continuation<*>) {
}
