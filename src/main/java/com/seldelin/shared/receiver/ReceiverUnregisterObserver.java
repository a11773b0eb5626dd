/*
 * Unregisters one unread-SMS-count receiver when the observed lifecycle owner is destroyed. Owners
 * that are not a BaseActivity are ignored, and the receiver then stays registered. It must observe
 * the same activity that registered the receiver, because unregistering from another context
 * throws.
 */
package com.seldelin.shared.receiver;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.seldelin.home.receiver.HomeUnreadSMSCountBroadcastReceiver;
import com.seldelin.shared.activity.BaseActivity;

public final class ReceiverUnregisterObserver implements DefaultLifecycleObserver
{
    public final HomeUnreadSMSCountBroadcastReceiver receiver;

    public ReceiverUnregisterObserver(final HomeUnreadSMSCountBroadcastReceiver receiver)
    {
        this.receiver = receiver;
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner)
    {
        if (owner instanceof BaseActivity)
        {
            ((BaseActivity)owner).unregisterReceiver(receiver);
        }
    }
}
