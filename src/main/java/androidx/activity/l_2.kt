/*
 * Runs a handed-in task on the activity's next frame draw: execute stores the task and forces a
 * redraw, and onDraw runs it. The draw listener is removed later by posting this object as a
 * Runnable.
 */
package androidx.activity

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import java.util.concurrent.Executor

public class l_2(@JvmField public val j: ComponentActivity) : ViewTreeObserver.OnDrawListener, Runnable, Executor {
  @JvmField
  public var h: Runnable? = null

  @JvmField
  public var i: Boolean = false

  /**
   * Deadline ten seconds after construction; with no task pending, a draw after it unregisters the
   * listener. For example, if this object is made at uptime 5000, any later draw after 15000
   * removes the listener.
   */
  @JvmField
  public val c: Long = SystemClock.uptimeMillis() + 10000

  public fun a(view: View) {
    if (!i) {
      i = true
      view.viewTreeObserver.addOnDrawListener(this)
    }
  }

  override public fun execute(runnable: Runnable) {
    h = runnable
    val decorView = j.window.decorView
    // When the listener is attached, invalidating forces the draw; postInvalidate is used off the
    // main thread.
    if (i) {
      if (Looper.myLooper() == Looper.getMainLooper()) {
        decorView.invalidate()
      } else {
        decorView.postInvalidate()
      }
    } else {
      decorView.postOnAnimation(k_2(0, this))
    }
  }

  override public fun onDraw() {
    val pending = h
    if (pending != null) {
      pending.run()
      h = null
      val reporter = j.m.value as r_2
      val reported = synchronized(reporter.a) {
        reporter.b
      }
      // Remove the draw listener in a later pass instead of inside the draw callback
      if (reported) {
        i = false
        j.window.decorView.post(this)
      }
    } else if (SystemClock.uptimeMillis() > c) {
      i = false
      j.window.decorView.post(this)
    }
  }

  override public fun run() {
    j.window.decorView.viewTreeObserver.removeOnDrawListener(this)
  }
}
