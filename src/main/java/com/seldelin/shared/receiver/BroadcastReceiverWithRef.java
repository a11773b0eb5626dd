/*
 * Delivers broadcasts to a target held through a WeakReference, so a registered receiver does not
 * keep that target alive. Each broadcast is dropped if the target has been collected. Otherwise
 * the typed onReceive runs directly on the receiving thread for UI_THREAD, or is submitted to the
 * task pool for WORKER_THREAD.
 */
package com.seldelin.shared.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.AnyThread;

import com.seldelin.home.HomeActivity;

import java.lang.ref.WeakReference;

import app.core.TaskExecutor;

public abstract class BroadcastReceiverWithRef<T> extends BroadcastReceiver
{
    public final static int DEFAULT_VALUE = 0;

    public enum ThreadHint
    {
        UI_THREAD,
        WORKER_THREAD
    }

    public final WeakReference<T> activityRef;
    public final ThreadHint threadHint;

    @AnyThread
    @SuppressWarnings("unchecked")
    public BroadcastReceiverWithRef(HomeActivity activity, ThreadHint threadHint)
    {
        // The HomeActivity is stored as T without any check, so a subclass whose T is not a
        // supertype of it fails later with ClassCastException when the object is used.
        this.activityRef = new WeakReference<>((T) activity);
        this.threadHint = threadHint;
    }

    public abstract void onReceive(T obj, Context context, Intent intent);

    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
        // The reference is read once into a strong local, which keeps the target alive until the
        // pooled runnable has finished.
        final T obj = activityRef.get();
        if (obj != null)
        {
            if (threadHint == ThreadHint.UI_THREAD)
            {
                onReceive(obj, context, intent);
            }
            else
            {
                TaskExecutor.executeOnPool("BroadcastReceiverWithRef:onReceive", new Runnable() {
                    @Override
                    public void run()
                    {
                        onReceive(obj, context, intent);
                    }
                }, false);
            }
        }
    }

}
