package androidx.activity

import app.core.CrashFilter
import app.shortcut.ShortcutsHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.seldelin.home.widget.FitCenteredTextView
import com.seldelin.shared.widget.gesture.LinearLayoutWithGesture

/**
 * Runs one of many small tasks chosen by c, with h as its target; a c paired with the wrong type
 * of h fails with ClassCastException when run.
 */
public class k_2(@JvmField public val c: Int, @JvmField public val h: Any?) : Runnable {
      override public fun run() {
        when (c) {
          21 -> {
            val holder = h as ShortcutsHolder
            val header = holder.firstLayout as LinearLayoutWithGesture?
            val icon = holder.firstIcon as SimpleDraweeView?
            val title = holder.firstLabel as FitCenteredTextView?
            holder.bind(header, icon, title)
            holder.bind(holder.secondLayout as LinearLayoutWithGesture?, holder.secondIcon as SimpleDraweeView?, holder.secondLabel as FitCenteredTextView?)
          }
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
