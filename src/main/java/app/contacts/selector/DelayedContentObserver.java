package app.contacts.selector;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.activity.k_2;

import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.activity.BaseActivity;
import com.seldelin.shared.contacts.fragment.SharedContactsSelectorFragment;
import com.seldelin.shared.contacts.provider.model.Contact;

import app.core.TaskExecutor;
import app.observer.ObserverRunnable;
import app.util.ThrottleGate;

import java.util.Date;
import java.util.Objects;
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
  public long lastNotifyTime;
  public boolean selfChange;
  public Uri changedUri;

  public int mode;
  public Object target;

  // Provides the view on which dispatches are posted, when available.
  public FragmentLiveDataObserver callback;

  public DelayedContentObserver(SharedContactsSelectorFragment fragment, FragmentLiveDataObserver callback) {
    // Uses a one-second delay, no coalescing and no throttle; mode 0 dispatches contact reloads.
    this(startThread(), 1000L, false, 0L, callback, (byte) 0);
    mode = 0;
    target = fragment;
  }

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
      FragmentLiveDataObserver callback) {
    this(handlerThread, delay, coalesce, throttle, callback, (byte) 0);
    mode = 1;
  }

  public DelayedContentObserver(
          HandlerThread handlerThread,
          long delay,
          boolean coalesce,
          long throttle,
          FragmentLiveDataObserver callback,
          byte unused
  ) {
    // Change callbacks arrive on the handler thread, not the main thread.
    super(new Handler(handlerThread.getLooper()));
    this.executor = Executors.newSingleThreadScheduledExecutor(ThrottleGate.threadFactory);
    this.handlerThread = handlerThread;
    this.delayMillis = delay;
    this.coalesce = coalesce;
    this.throttleMillis = throttle;
    this.callback = callback;
  }

  private static HandlerThread startThread() {
    // Priority 5 is passed on to the new HandlerThread.
    HandlerThread thread = new HandlerThread("DelayedContentObserverThread", 5);
    thread.start();
    return thread;
  }

  /**
   * After release the executor is null, so later onChange calls return early; this object cannot
   * be restarted.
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
      this.selfChange = selfChange;
      this.changedUri = uri;
      // The very first change is dispatched at once, because lastNotifyTime is still zero; later
      // ones wait for delayMillis.
      if (delayMillis > 0 && lastNotifyTime != 0) {
        if (pendingFuture == null) {
          lastNotifyTime = nowMillis;
          pendingFuture =
              executor.schedule(this, delayMillis, TimeUnit.MILLISECONDS);
        } else if (coalesce) {
          // With a throttle, a pending update is pushed back only if the last recorded change is
          // within throttleMillis; otherwise the pending one keeps its time.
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
      lastNotifyTime = nowMillis;
      // If the fragment view is available the dispatch is posted to the UI thread through it;
      // otherwise it runs on this thread.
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
      if (Looper.myLooper() == null) {
        Looper.prepare();
      }
      // The future is cleared first so that the next change schedules a new run.
      final ScheduledFuture future = pendingFuture;
      pendingFuture = null;
      // Called from inside its own task the future is normally not done yet; a cancelled run is
      // skipped.
      if (!future.isDone()) {
        if (Thread.currentThread().isInterrupted()) {
          return;
        }
        if (callback != null && callback.getRootView() != null) {
          callback.getRootView().post(new ObserverRunnable(this, 0));
        } else {
          dispatchChange(changedUri);
        }
      }
    } catch (Exception ex) {
      ex.getMessage();
    }
  }

  public final void dispatchChange(Uri uri) {
    switch (mode) {
      case 0: {
        final SharedContactsSelectorFragment fragment = (SharedContactsSelectorFragment)target;
        Objects.toString(uri);
        // The image caches and the contact bitmap cache are cleared before reloading, so changed
        // photos are not shown stale.
        try {
          com.facebook.imagepipeline.core.g pipelineFactory =
                  com.facebook.imagepipeline.core.g.u;
          v4.g.d(pipelineFactory, "ImagePipelineFactory was not initialized!");
          com.facebook.imagepipeline.core.b_2 pipeline = pipelineFactory.e();
          a6.b_2 memoryTrimmable =
                  new a6.b_2(2);
          pipeline.d.l(memoryTrimmable);
          pipeline.e.l(memoryTrimmable);
          pipeline.f.a();
          pipeline.g.a();
        } catch (Exception ex) {
        }
        try {
          Contact.getBitmapCache().evictAll();
        } catch (Exception ex) {
        }
        try {
          if (fragment.isAdded()) {
            // loadContacts runs only on the main thread; otherwise it is posted to a live
            // activity.
            if (ThrottleGate.isMainThread()) {
              fragment.loadContacts();
            } else {
              BaseActivity activity = (BaseActivity) fragment.l();
              if (activity != null && activity.isActivityOk()) {
                activity.runOnUiThread(new FragmentRunnable(
                        fragment, 0));
              }
            }
          }
        } catch (Exception ex) {
          BaseApplication.logError(
                  "SharedContactsSelectorFragment.getDelayedContentObserver.onChange", ex);
        }
        break;
      }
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
