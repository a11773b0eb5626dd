/*
 * Limits the weakly referenced receiver to activity targets. A broadcast reaches onReceiveActivity
 * only if the referenced activity still reports isActivityOk. The threading choice and the drop
 * for a collected target come from the base class.
 */
package com.seldelin.shared.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.seldelin.home.HomeActivity;
import com.seldelin.shared.activity.BaseActivity;

abstract public class BroadcastReceiverWithActivityRef<T extends BaseActivity> extends BroadcastReceiverWithRef<T>
{
    @AnyThread
    public BroadcastReceiverWithActivityRef(HomeActivity activity, ThreadHint threadHint)
    {
        super(activity, threadHint);
    }

    abstract public void onReceiveActivity(@NonNull T activity, @NonNull Intent intent);

    @Override
    public final void onReceive(T obj, Context context, Intent intent)
    {
        // A broadcast that arrives while the check fails is dropped, not queued.
        if (obj.isActivityOk())
        {
            onReceiveActivity(obj, intent);
        }
    }
}
