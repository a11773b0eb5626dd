/*
 * Debounces content change notifications, which arrive on the given HandlerThread's looper. The
 * first change is delivered at once. Later ones wait on a single-thread scheduled executor for
 * delayMillis, and with coalesce set they can be pushed back while changes keep coming. Delivery
 * goes through dispatchChange, either directly or posted to the callback view's root. onChange,
 * run and release all lock this object and share pendingFuture, lastNotifyTime and changedUri.
 */
package app.contacts.selector;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import androidx.activity.k_2;


import app.core.TaskExecutor;
import app.observer.ObserverRunnable;
import app.util.ThrottleGate;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedContentObserver extends ContentObserver implements Runnable {
  public final long delayMillis;
  public final long throttleMillis;
  public final boolean coalesce;
  public ScheduledExecutorService executor;
  public ScheduledFuture pendingFuture;
  public HandlerThread handlerThread;
  /**
   * Wall-clock time of the last recorded change. A value of 0 means no change yet, which makes the
   * next change dispatch immediately.
   */
  public long lastNotifyTime;
  public boolean selfChange;
  public Uri changedUri;

  public int mode;
  /** The home screen whose calendar list a change refreshes. */
  public WeakReference activityRef;

  // Provides the view on which dispatches are posted, when available.
  public View callback;

  /**
   * Alternate constructor with delays.
   *
   * @param delay     delay period in which multiple updates are coalesced
   * @param coalesce  whether a pending update is rescheduled when further changes arrive
   * @param throttle  interval since the last recorded change within which a pending update is
   *                  rescheduled, 0 always reschedules
   */
  public DelayedContentObserver(
      HandlerThread handlerThread,
      long delay,
      boolean coalesce,
      long throttle,
      View callback) {
    this(handlerThread, delay, coalesce, throttle, callback, (byte) 0);
    mode = 1;
  }

  public DelayedContentObserver(
          HandlerThread handlerThread,
          long delay,
          boolean coalesce,
          long throttle,
          View callback,
          byte unused
  ) {
    // Change callbacks run on handlerThread's looper, so the thread must already be started, as
    // startThread does.
    super(new Handler(handlerThread.getLooper()));
    this.executor = Executors.newSingleThreadScheduledExecutor(ThrottleGate.threadFactory);
    this.handlerThread = handlerThread;
    this.delayMillis = delay;
    this.coalesce = coalesce;
    this.throttleMillis = throttle;
    this.callback = callback;
  }

  public static HandlerThread startThread() {
    HandlerThread thread = new HandlerThread("DelayedContentObserverThread", 5);
    thread.start();
    return thread;
  }

  /**
   * Nothing in this class recreates the executor, so after release every onChange call returns
   * early.
   */
  public final synchronized void release() {
    final ScheduledFuture future = pendingFuture;
    if (future != null) {
      future.cancel(true);
      pendingFuture = null;
    }
    if (executor != null) {
      executor.shutdownNow();
      executor = null;
    }

    if (handlerThread != null) {
      handlerThread.quitSafely();
      handlerThread = null;
    }

    callback = null;
  }

  @Override
  public final void onChange(boolean selfChange) {
    onChange(selfChange, null);
  }

  @Override
  public final void onChange(boolean selfChange, Uri uri) {
    synchronized (this) {
      if (executor == null) {
        return;
      }

      final long nowMillis = new Date().getTime();
      // Only the latest flag and URI are kept, so a delayed run dispatches whichever URI arrived
      // last.
      this.selfChange = selfChange;
      this.changedUri = uri;
      // Example with delay 500, throttle 2000 and coalesce on. A change at t=100 with nothing
      // pending schedules a run for 600 and records 100. A change at 300 is 200 ms after the
      // recorded time, so the run moves to 800 and 100 stays recorded. A change arriving 2100 ms
      // after the recorded time keeps the pending run and records its own time.
      if (delayMillis > 0 && lastNotifyTime != 0) {
        if (pendingFuture == null) {
          lastNotifyTime = nowMillis;
          pendingFuture =
              executor.schedule(this, delayMillis, TimeUnit.MILLISECONDS);
        } else if (coalesce) {
          long timeSinceLastNotifyMillis = nowMillis - lastNotifyTime;
          if (throttleMillis == 0) {
            pendingFuture.cancel(true);
            pendingFuture = executor.schedule(this,
                delayMillis,
                TimeUnit.MILLISECONDS);
          } else if (timeSinceLastNotifyMillis < throttleMillis) {
            pendingFuture.cancel(true);
            pendingFuture = executor.schedule(this,
                delayMillis,
                TimeUnit.MILLISECONDS);
          } else {
            lastNotifyTime = nowMillis;
          }
        } else {
          lastNotifyTime = nowMillis;
        }
        return;
      }
      // This is the first change, or there is no delay. When a callback view exists, the work is
      // posted to its root view so it runs on that view's thread.
      lastNotifyTime = nowMillis;
      if (callback != null && callback.getRootView() != null) {
        callback.getRootView().post(new ObserverRunnable(this, 1));
      } else {
        dispatchChange(changedUri);
      }
    }
  }

  @Override
  public final synchronized void run() {
    try {
      // The executor thread starts without a looper. The check keeps Looper.prepare from being
      // called a second time, which would throw.
      if (Looper.myLooper() == null) {
        Looper.prepare();
      }
      // Clearing the field lets the next change schedule a fresh run instead of rescheduling this
      // one.
      final ScheduledFuture future = pendingFuture;
      pendingFuture = null;
      if (!future.isDone()) {
        // A run cancelled while it waited for the lock hands the newer future back.
        if (Thread.currentThread().isInterrupted()) {
          pendingFuture = future;
          return;
        }
        if (callback != null && callback.getRootView() != null) {
          callback.getRootView().post(new ObserverRunnable(this, 0));
        } else {
          dispatchChange(changedUri);
        }
      }
    } catch (Exception ex) {
    }
  }

  /**
   * Every mode value reaches the default branch, which queues a k_2 task holding this observer on
   * the shared pool.
   */
  public final void dispatchChange(Uri uri) {
    switch (mode) {
      default: {
        TaskExecutor.executeOnPool(
                "CalendarDelayedContentObserver",
                new k_2(19, this),
                false);
        break;
      }
    }
  }

}
