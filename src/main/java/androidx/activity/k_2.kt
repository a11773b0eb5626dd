package androidx.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.RemoteException
import android.os.Trace
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.p1_2
import androidx.appcompat.widget.q0_2
import androidx.fragment.app.c0_2
import androidx.fragment.app.d1_2
import androidx.fragment.app.strictmode.Violation
import androidx.fragment.app.t0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.e0_2
import com.seldelin.home.HomeActivity
import com.seldelin.home.fragments.HomeInitialFragment
import com.seldelin.home.widget.FitCenteredTextView
import com.seldelin.home.worker.ManageInDayAlarmsWorker
import com.seldelin.shared.BaseApplication
import com.seldelin.shared.activity.BaseActivity
import com.seldelin.shared.applications.provider.model.Application
import com.seldelin.shared.calendar.provider.model.CalendarRegistry
import com.seldelin.shared.widget.BackSpaceEditTextLayout
import com.seldelin.shared.widget.gesture.LinearLayoutWithGesture
import com.seldelin.shared.widget.list.PinnedSectionListView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.o0_2
import actions.DialogChoiceListener
import actions.PendingTask
import callbacks.EmptyDialogListener
import compat.ActivityCallbacks
import compat.ReceiverHelper
import content.ContentCallback
import content.ContentItem
import app.core.CrashFilter
import app.core.StringResourceIds
import app.core.TaskExecutor
import dialog.DialogHelper
import files.BufferUtils
import fonts.FontLoader
import app.activity.tasks.IconConverter
import app.ui.FocusTouchListener
import metadata.MetadataReader
import app.contacts.selector.DelayedContentObserver
import app.render.MultiDispatcher
import settings.SettingsServiceClient
import sheet.SheetStateSettler
import shortcuts.ShortcutsHolder
import support.ContainerHolder
import support.EmojiMetadata
import app.background.TaskRunnable
import text.StringUtils
import typeface.TypefaceHelper
import util.ActivityUtils
import util.DialogSettings

/**
 * Runs one of many small tasks chosen by c, with h as its target; a c paired with the wrong type
 * of h fails with ClassCastException when run.
 */
public class k_2(@JvmField public val c: Int, @JvmField public val h: Any?) : Runnable {
      override public fun run() {
        when (c) {
          0 -> {
            // Runs the task held by the l_2 and then clears it, so the same task never runs twice.
            val it = h as l_2
            val r = it.h
            if (r != null) {
              r.run()
              it.h = null
            }
          }
          1 -> {
            q_2.a(h as q_2)
          }
          2 -> { 
            val methodCall = h as c0_2
            val manager: d1_2 = methodCall.V
            val bundle = methodCall.j
            // Passes the bundle on, then clears j so the same bundle is not passed again.
            manager.k.d(bundle)
            methodCall.j = null
          }
          3 -> {
            val iterator = (h as t0_2).n.iterator()
            // Throws only when n has at least one element; an empty n makes this a no-op.
            if (iterator.hasNext()) {
              throw s_2.b(iterator)
            }
          }
          4 -> { 
            val event = h as e0_2
            val startedState = event.h
            val lifecycle = event.l
            // When h is 0, i is set and ON_PAUSE is sent. ON_STOP also needs i, set here or
            // earlier, so stop is never sent before pause.
            if (startedState == 0) {
              event.i = true
              lifecycle.d(Lifecycle.Event.ON_PAUSE)
            }
            if (event.c == 0 && event.i) {
              lifecycle.d(Lifecycle.Event.ON_STOP)
              event.j = true
            }
          }
          5 -> {
            // A null target is allowed and skipped.
            val deferredResult = h as o0_2?
            deferredResult?.c(null)
          }
          6 -> {
            (h as Application).update()
          }
          7 -> {
            val et = h as EditText
            et.requestFocus()
            // Focus is requested first; the follow-up is posted so that it runs after the focus
            // change.
            et.post(com.google.android.material.bottomappbar.a_2(1, et))
          }
          8 -> { 
            val lp = h as ContainerHolder
            val callback = lp.callback as ContentCallback?
            if (callback != null) {
              callback.show(lp.item as ContentItem, lp.container as FrameLayout, true)
            }
          }
          9 -> { 
            (h as com.google.android.material.textfield.c_2).t(true)
          }
          10 -> { 
            val lp = h as com.google.android.material.textfield.h_2
            val displayed = lp.h.isPopupShowing
            lp.t(displayed)
            lp.m = displayed
          }
          11 -> {
            val tin = h as TextInputLayout
            tin.j.requestLayout()
          }
          12 -> {
            val activity = h as Activity
            if (!activity.isFinishing) {
              val sdk = Build.VERSION.SDK_INT
              // From API 28, recreate() is used directly, without the reflective path.
              if (sdk >= 28) {
                activity.recreate()
              } else {
                // API 26 and 27 need the relaunch request to be sent to the activity thread directly
                val needsRelaunch = sdk == 26 || sdk == 27
                val method: Method? = ReceiverHelper.method
                // The reflective path needs the relaunch method on 26 and 27, and one of the stop
                // methods on every level; otherwise it falls back to recreate().
                if ((!needsRelaunch || method != null) &&
                  (ReceiverHelper.performStopMethod != null || ReceiverHelper.performStopMethodCompat != null)
                ) {
                  try {
                    val token = ReceiverHelper.tokenField.get(activity)
                    // The main thread field is read only when a token exists.
                    val activityThread = if (token != null) ReceiverHelper.mainThreadField.get(activity) else null
                    if (token != null && activityThread != null) {
                      val application = activity.application
                      val callbacks = ActivityCallbacks(activity)
                      // The callbacks are registered and task 4 is posted before the relaunch.
                      // Task 5 is posted in the finally block, so it is posted even if the
                      // relaunch throws.
                      application.registerActivityLifecycleCallbacks(callbacks)
                      val handler: Handler = ReceiverHelper.handler
                      handler.post(TaskRunnable(4, callbacks, token))
                      try {
                        if (needsRelaunch) {
                          method!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                        } else {
                          activity.recreate()
                        }
                      } finally {
                        handler.post(TaskRunnable(5, application, callbacks))
                      }
                      // Returning here skips the fallback, so the activity is not recreated twice.
                      return
                    }
                  } catch (e: Throwable) {
                  }
                }
                // Fall back to a plain recreate when the reflective path is unavailable or failed
                activity.recreate()
              }
            }
          }
          13 -> {
            // Rethrows the violation on whichever thread runs this task.
            throw (h as Violation)
          }
          14 -> {
            (h as CarouselLayoutManager).W0()
          }
          15 -> { 
            val it = h as BackSpaceEditTextLayout
            val editText = it.editText
            if (editText != null) {
              val source = editText.text.toString()
              if (StringUtils.isNotEmpty(source)) {
                var sn = editText.selectionStart
                val se = editText.selectionEnd
                val sourceAfter: String
                // With no selection, the last character is dropped and the cursor goes to 0.
                if (sn == -1) {
                  sourceAfter = source.substring(0, source.length - 1)
                  sn = 0
                } else if (se != -1 && sn != se) {
                  if (sn != 0) {
                    sourceAfter =
                      source.substring(0, sn) + source.substring(se, source.length)
                  } else {
                    sourceAfter = source.substring(se, source.length)
                    sn = 0
                  }
                } else {
                  // With the caret at the start there is nothing to delete, so nothing changes.
                  if (sn == 0) {
                    return
                  }
                  // Deletes the character before the caret; "hello" with the caret at 3 becomes
                  // "helo" with the cursor at 2.
                  if (sn != 1) {
                    val previous = sn - 1
                    sourceAfter = source.substring(0, previous) + source.substring(sn, source.length)
                    sn = previous
                  } else {
                    sourceAfter = source.substring(1, source.length)
                    sn = 0
                  }
                }
                // The new text and cursor are applied through q0_2 on the executor, not set
                // directly here.
                TaskExecutor.execute(
                  q0_2(
                    it,
                    sourceAfter,
                    sn,
                    3,
                    false
                  )
                )
              }
            } else {
              // Without an edit text, the executor is shut down and cleared, so later tasks are
              // not run on it.
              val executor = it.executor
              if (executor != null) {
                executor.shutdownNow()
                it.executor = null
              }
            }
          }
          16 -> {
            val activity = (h as FocusTouchListener).activityRef.get() as BaseActivity?
            if (activity != null) {
              ActivityUtils.handleFocus(activity)
            }
          }
          17 -> {
            try {
              // Waits one second before queueing; an interrupt is ignored and the work goes on.
              Thread.sleep(1000)
            } catch (e: InterruptedException) {
              e.message
            }
            val recycler = IconConverter.recycler
            val bitmap = h as Bitmap?
            if (bitmap != null && !bitmap.isRecycled) {
              val queue = recycler.queue as ConcurrentLinkedQueue<Any>
              // A bitmap is queued at most once, and recycled bitmaps are never queued.
              if (queue.contains(bitmap)) {
                bitmap.toString()
              } else {
                bitmap.toString()
                queue.offer(bitmap)
              }
            }
          }
          18 -> {
            // Takes one bitmap per run; an empty queue does nothing, and an already recycled
            // bitmap is not recycled again.
            val buffer = ((h as MultiDispatcher).queue as ConcurrentLinkedQueue<*>).poll() as Bitmap?
            if (buffer != null) {
              if (buffer.isRecycled) {
                buffer.toString()
              } else {
                buffer.toString()
                buffer.recycle()
              }
            }
          }
          19 -> {
            val observer = h as DelayedContentObserver
            // The worker is scheduled even when the activity is gone.
            ManageInDayAlarmsWorker.schedule(BaseApplication.instance)
            val act: BaseActivity? = (observer.activityRef as WeakReference<*>).get() as HomeActivity?
            if (act != null) {
              // A failed calendar refresh is ignored, so the widget update still runs.
              try {
                val f = CalendarRegistry.get()
                if (f != null) {
                  f.refresh()
                }
              } catch (e: Exception) {
              }
              val fragment = act.findFragmentByTag(HomeInitialFragment::class.java.name)
                  as HomeInitialFragment?
              if (fragment != null) {
                fragment.updateCalendarWidget()
              }
            }
          }
          20 -> {
            (h as PinnedSectionListView).updatePinnedSection()
          }
          21 -> {
            val holder = h as ShortcutsHolder
            val header = holder.firstLayout as LinearLayoutWithGesture
            val icon = holder.firstIcon as SimpleDraweeView
            val title = holder.firstTitle as FitCenteredTextView
            holder.bind(header, icon, title)
            holder.bind(holder.secondLayout as LinearLayoutWithGesture, holder.secondIcon as SimpleDraweeView, holder.secondTitle as FitCenteredTextView)
          }
          22 -> {
            (h as FitCenteredTextView).visibility = 0
          }
          23 -> {
            val tag = h as SettingsServiceClient
            try {
              val manager = tag.service
              if (manager != null) {
                val name = manager.readValue()
                // Writes the value only when PREF_P_025 is unset, so an existing value is never
                // overwritten.
                if (android.support.v4.media.session.f_2.j("PREF_P_025") == null && name != null) {
                  android.support.v4.media.session.f_2.v("PREF_P_025", name)
                }
              }
            } catch (e: RemoteException) {
              e.message
            }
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
          25 -> {
            (h as PendingTask).execute()
          }
          26 -> { 
            val activity = ((h as p1_2).h as WeakReference<*>).get() as BaseActivity?
            if (!ActivityUtils.isUnavailable(activity)) {
              DialogHelper.showDialog(
                DialogSettings(),
                activity,
                BaseApplication.instance.getString(StringResourceIds.shared_allow_send_bug_report_title),
                BaseApplication.instance.getString(StringResourceIds.shared_allow_send_bug_report_message),
                DialogChoiceListener(1, 4),
                BaseApplication.instance.getString(StringResourceIds.shared_yes),
                DialogChoiceListener(0, 4),
                BaseApplication.instance.getString(StringResourceIds.shared_no),
                EmptyDialogListener()
              )
            }
          }
          27 -> { 
            val settler = h as SheetStateSettler
            // Cleared first so that another settle can be scheduled from here.
            settler.pending = false
            val bSheet = settler.behavior as SideSheetBehavior<*>
            val dragHelper = bSheet.o
            // While the drag helper is still settling, settling continues; otherwise the target
            // state is applied only when n equals 2.
            if (dragHelper != null && dragHelper.isSettling()) {
              settler.settle(settler.targetState)
            } else if (bSheet.n == 2) {
              bSheet.x(settler.targetState)
            }
          }
          else -> {
            val load = h as FontLoader
            synchronized(load.lock) {
              // With no callback there is nobody to deliver a result to, so no font is fetched.
              if (load.callback == null) {
                return
              }
            }
            val currentThrowable: Throwable
            try {
              val fontInfo = load.fetchFont()
              val resultCode = fontInfo.resultCode
              if (resultCode == 2) {
                synchronized(load.lock) {
                }
              }
              // Only result code 0 builds metadata; any other code becomes an exception passed to
              // n.
              if (resultCode == 0) {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val metadata = try {
                  val fonts = arrayOf(fontInfo)
                  // Each trace section is ended in a finally block, so sections stay balanced even
                  // when the typeface or file mapping fails.
                  Trace.beginSection(com.facebook.imagepipeline.nativecode.b_2.t("TypefaceCompat.createFromFontInfo"))
                  val result: Typeface? = try {
                    TypefaceHelper.impl.createTypeface(load.context, fonts, 0)
                  } finally {
                    Trace.endSection()
                  }
                  val buffer: MappedByteBuffer? = BufferUtils.mapFile(load.context, fontInfo.uri)
                  // A missing typeface or an unmapped file both count as failure.
                  if (buffer == null || result == null) {
                    throw RuntimeException("Unable to open file.")
                  }
                  try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadata(result, MetadataReader.read(buffer))
                  } finally {
                    Trace.endSection()
                  }
                } finally {
                  Trace.endSection()
                }
                // The callback is read under the lock because another thread may change it.
                synchronized(load.lock) {
                  val loadsA = load.callback
                  loadsA?.o(metadata)
                }
                // cleanUp runs after success and after failure; this return skips the failure
                // report.
                load.cleanUp()
                return
              } else {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
              }
            } catch (t: Throwable) {
              currentThrowable = t
            }
            synchronized(load.lock) {
              val mwI = load.callback
              mwI?.n(currentThrowable)
            }
            load.cleanUp()
          }
        }
      }

    public constructor(
      s: String,
      h: Violation
    ) : this(13, h)
  }
