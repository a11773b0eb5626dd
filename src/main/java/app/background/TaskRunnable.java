/*
 * Packs a kind code, a target and a payload into one Runnable, so many unrelated deferred actions
 * can be posted to executors, handlers or a view's animation queue without a class per action. run
 * casts target and payload to the types its kind expects, so a mismatched pairing fails with a
 * ClassCastException when run, not when constructed. Only payload can change after construction,
 * and kind 12 rewrites it while it drains a batch. Kinds 0 through 15 each have their own case,
 * and every other value falls through to listener removal.
 */
package app.background;

import android.app.Application;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.work.b0_2;
import androidx.work.impl.z_2;

import com.seldelin.home.fragments.HomeInitialFragment;
import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.SeldelinBaseApps;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.i0_2;
import kotlinx.coroutines.q0_2;

import account.AccountAccessor;
import apiclient.ApiClientConnection;
import apiclient.ApiKey;
import apiclient.ApiManager;
import bridge.CompletableTask;
import bridge.NativeProtocolBridgeService;
import app.core.StringResourceIds;
import app.core.TaskExecutor;
import app.task.DayData;
import data.ListenerRegistry;
import data.RegistryEntry;
import data.WorkItem;
import app.work.delay.DelayedWorkTracker;
import device.DeviceFeatures;
import executor.WorkTaskExecutor;
import fonts.FontLoadCallback;
import foreground.ForegroundDispatcher;
import functions.ValueConsumer;
import app.home.ViewIds;
import images.ImageResultSubscriber;
import listeners.ListenerKey;
import listeners.ListenerRegistration;
import app.home.tasks.AppCompatTextSetter;
import app.home.tasks.DrawableUpdater;
import app.home.tasks.LayoutWeightUpdater;
import app.home.tasks.MaxLinesSetter;
import app.home.tasks.TextSetter;
import recreate.ActivityRecreation;
import recreate.RecreationWatcher;
import typeface.FontRequestHolder;
import utils.ActivityUtils;
import viewcompat.ViewSupport;
import widget.DragHelper;

// `kind` selects which target/payload combination is executed.
public final class TaskRunnable implements Runnable {
    public final int kind;
    public Object payload;
    public final Object target;

    public TaskRunnable(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Takes target first and payload second, the reverse of the three-argument constructor; the
     * boolean only tells the two signatures apart.
     */
    public TaskRunnable(Object payload, Object target, int kind, boolean ignored) {
        this.kind = kind;
        this.target = payload;
        this.payload = target;
    }

    /**
     * Kind 0: the dispatcher becomes the target and a new DayData(1) becomes the queue that run
     * polls.
     */
    public TaskRunnable(EventDispatcher owner) {
        this.kind = 0;
        this.target = owner;
        this.payload = new DayData(1);
    }

    /**
     * Kind 2: keeps settling a swipe-dismiss drag for the given view; the boolean only separates
     * this signature.
     */
    public TaskRunnable(SwipeDismissBehavior behavior, View view, boolean ignored) {
        this.kind = 2;
        this.target = behavior;
        this.payload = view;
    }

    @Override
    public final void run() {
        // Each case unpacks the pre-bound target/payload for one specific task.
        switch (this.kind) {
            case 0: {
                // Each run consumes exactly one queued event, so an event has to be enqueued
                // before every post of this runnable; an empty queue throws instead of doing
                // nothing.
                PendingEvent pending = ((DayData) this.payload).poll();
                if (pending == null) {
                    throw new IllegalStateException("No pending post available");
                }
                ((EventDispatcher) this.target).deliver(pending);
                return;
            }
            case 1: {
                try {
                    ((Runnable) this.target).run();
                    return;
                } finally {
                    androidx.appcompat.app.o_2 executor = (androidx.appcompat.app.o_2) this.payload;
                    synchronized (executor.j) {
                        executor.a();
                    }
                }
            }
            case 2: {
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
                DragHelper dragHelper = swipeDismissBehavior.c;
                // While the drag helper still reports settling, the runnable reposts itself for
                // the next animation frame; a null helper or finished settling ends the chain.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    View view = (View) this.payload;
                    WeakHashMap weakHashMap = ViewSupport.viewAnimators;
                    view.postOnAnimation(this);
                    return;
                }
                return;
            }
            case 3: {
                ConnectionCallbackState state = (ConnectionCallbackState) this.target;
                // If the manager has no connection for this key, the result is dropped.
                ApiClientConnection connection = (ApiClientConnection) ((ApiManager) state.apiManager).connections.get((ApiKey) state.apiKey);
                if (connection != null) {
                    ConnectionResult connectionResult = (ConnectionResult) this.payload;
                    int i = connectionResult.h;
                    // Only a zero h counts as success; any other result goes straight to the
                    // connection's onConnectionFailed.
                    if ((i == 0 ? 1 : 0) != 0) {
                        state.connected = true;
                        com.google.android.gms.common.api.a_2 client = (com.google.android.gms.common.api.a_2) state.client;
                        if (!client.j()) {
                            // When j() is false, k is called with a null accessor and the value of
                            // g(); a SecurityException there is reported as a new ConnectionResult
                            // built with 10.
                            try {
                                client.k(null, client.g());
                                return;
                            } catch (SecurityException unused) {
                                client.i("Failed to get service from broker.");
                                connection.onConnectionFailed(new ConnectionResult(10), null);
                                return;
                            }
                        }
                        if (state.connected) {
                            AccountAccessor accountAccessor = (AccountAccessor) state.accountAccessor;
                            // With no account accessor stored, nothing further is requested once
                            // the state is marked connected.
                            if (accountAccessor == null) {
                                return;
                            }
                            client.k(accountAccessor, (Set) state.scopes);
                            return;
                        }
                        return;
                    }
                    connection.onConnectionFailed(connectionResult, null);
                    return;
                }
                return;
            }
            case 4: {
                RecreationWatcher watcher = (RecreationWatcher) this.payload;
                // Kind 4 records the target as the watcher's current activity; kind 5 below
                // removes the watcher from the application's lifecycle callbacks.
                watcher.currentActivity = this.target;
                return;
            }
            case 5: {
                Application application = (Application) this.payload;
                application.unregisterActivityLifecycleCallbacks((RecreationWatcher) this.target);
                return;
            }
            case 6: {
                Object activity = this.target;
                try {
                    Method method = ActivityRecreation.performStopWithReason;
                    Object payload = this.payload;
                    // Uses the reflective stop method that takes a reason string, and falls back
                    // to the two-argument performStop when that Method field is null.
                    if (method != null) {
                        method.invoke(payload, activity, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        ActivityRecreation.performStop.invoke(payload, activity, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException e) {
                    // The class check is exact, so only a plain RuntimeException whose message
                    // starts with "Unable to stop" escapes; its subclasses and every other
                    // Throwable are swallowed.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            }
            case 7: {
                androidx.work.i_2.b();
                int initialState = DelayedWorkTracker.INITIAL_STATE;
                // The single work item from payload reaches the scheduler as a one-element array.
                WorkItem[] workItems = {(WorkItem) this.payload};
                ((DelayedWorkTracker) this.target).scheduler.schedule(workItems);
                return;
            }
            case 8: {
                ImageResultSubscriber subscriber = (ImageResultSubscriber) this.payload;
                subscriber.onResult((com.facebook.datasource.a_2) this.target);
                return;
            }
            case 9: {
                String str;
                WorkItem workItem;
                ForegroundDispatcher dispatcher = (ForegroundDispatcher) this.target;
                androidx.work.impl.e_2 processor = dispatcher.workManager.processor;
                str = (String) this.payload;
                Object obj = processor.k;
                workItem = null;
                // The running work is looked up under the processor's k lock and only its work
                // item is carried out, so that lock is released before the dispatcher lock is
                // taken.
                synchronized (obj) {
                    z_2 runningWork = processor.c(str);
                    if (runningWork != null) {
                        workItem = runningWork.a;
                    }
                }
                // Work that is not running or has no constraints is left untracked.
                if (workItem == null || !workItem.hasConstraints()) {
                    return;
                }
                synchronized (dispatcher.lock) {
                    // Both maps are filled under one lock with the same key from b0_2.e, so each
                    // stored work item has its tracking job stored beside it.
                    dispatcher.workSpecsById.put(b0_2.e(workItem), workItem);
                    q0_2 job = androidx.work.impl.constraints.k_2.a(dispatcher.constraintsTracker, workItem, ((WorkTaskExecutor) dispatcher.taskExecutor).dispatcher, dispatcher);
                    dispatcher.trackedJobs.put(b0_2.e(workItem), job);
                }
                return;
            }
            // Kinds 10 and 11 both call w on a continuation with a dispatcher argument, but kind
            // 10 keeps the continuation in target and kind 11 keeps it in payload.
            case 10: {
                kotlinx.coroutines.f_2 continuation = (kotlinx.coroutines.f_2) this.target;
                i0_2 coroutineDispatcher = (i0_2) this.payload;
                continuation.w(coroutineDispatcher);
                return;
            }
            case 11: {
                kotlinx.coroutines.f_2 continuation = (kotlinx.coroutines.f_2) this.payload;
                continuation.w((kotlinx.coroutines.android.c_2) this.target);
                return;
            }
            case 12: {
                // Runs at most 16 tasks per turn: the bound task first, then each task returned by
                // n(), and after the sixteenth it redispatches itself through the dispatcher's i
                // field. With 20 tasks waiting, the first turn runs 16 and redispatches with the
                // 17th as payload; the next turn runs the remaining 4 and returns when n() gives
                // null.
                int runs = 0;
                kotlinx.coroutines.internal.h_2 limitedDispatcher = (kotlinx.coroutines.internal.h_2) this.target;
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable e) {
                        // A throwing task is reported through s_2.j with an empty context and does
                        // not stop the batch.
                        kotlinx.coroutines.s_2.j(e, EmptyCoroutineContext.INSTANCE);
                    }
                    limitedDispatcher = (kotlinx.coroutines.internal.h_2) this.target;
                    Runnable next = limitedDispatcher.n();
                    if (next == null) {
                        return;
                    }
                    // payload is overwritten with the next task, so a redispatched instance
                    // resumes with the first task not yet run.
                    this.payload = next;
                    runs++;
                } while (runs < 16);
                limitedDispatcher.i.dispatch(limitedDispatcher, this);
                return;
            }
            case 13: {
                NativeProtocolBridgeService nativeProtocolBridgeService = (NativeProtocolBridgeService) this.payload;
                CompletableTask task = (CompletableTask) nativeProtocolBridgeService.task;
                try {
                    // A false trySetResult throws inside the try, so the Exception clause below
                    // catches that IllegalStateException and passes it to setError.
                    if (!task.trySetResult(((Callable) this.target).call())) {
                        throw new IllegalStateException("Cannot set the result of a completed task.");
                    }
                    return;
                } catch (CancellationException unused2) {
                    // CancellationException is matched before the general clause; an
                    // IllegalStateException thrown here, from inside a catch block, leaves run.
                    if (!task.trySetCancelled()) {
                        throw new IllegalStateException("Cannot cancel a completed task.");
                    }
                    return;
                } catch (Exception e2) {
                    // Any other Exception from call() becomes the service's error, while an Error
                    // propagates out of run.
                    nativeProtocolBridgeService.setError(e2);
                    return;
                }
            }
            case 14: {
                FontRequestHolder holder = (FontRequestHolder) this.payload;
                FontLoadCallback callback = (FontLoadCallback) holder.callback;
                // Without a registered callback the loaded typeface is dropped.
                if (callback != null) {
                    callback.onFontLoaded((Typeface) this.target);
                    return;
                }
                return;
            }
            case 15: {
                ValueConsumer consumer = (ValueConsumer) this.payload;
                consumer.accept(this.target);
                return;
            }
            // Every kind without its own case, including negative values, lands here and removes
            // the registration's key from the registry's listener map under the registration lock.
            default: {
                ListenerRegistration registration = (ListenerRegistration) this.target;
                synchronized (registration.lock) {
                    RegistryEntry entry = registration.entry;
                    ((Map) ((ListenerRegistry) entry.registry).listeners).remove((ListenerKey) entry.key);
                }
                return;
            }
        }
    }
}
