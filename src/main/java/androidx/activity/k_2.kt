package androidx.activity

import app.core.CrashFilter

/**
 * Runs one of many small tasks chosen by c, with h as its target; a c paired with the wrong type
 * of h fails with ClassCastException when run.
 */
public class k_2(@JvmField public val c: Int, @JvmField public val h: Any?) : Runnable {
      override public fun run() {
        when (c) {
          24 -> {
            try {
              (h as Runnable).run()
            } catch (objThrowable: Throwable) {
              // Any throwable is reported and not rethrown, so the thread running this task keeps
              // going.
              CrashFilter.getInstance()
              CrashFilter.report("runAndSendExceptionIfNeeded", objThrowable)
            }
          }
        }
      }
  }
