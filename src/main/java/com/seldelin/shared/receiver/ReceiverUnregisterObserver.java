package com.seldelin.shared.receiver;

import androidx.annotation.NonNull;
import androidx.lifecycle.e_2;
import androidx.lifecycle.s_2;

import com.seldelin.home.receiver.HomeUnreadSMSCountBroadcastReceiver;
import com.seldelin.shared.activity.BaseActivity;

/**
 * Lifecycle observer that unregisters the given receiver when its callback fires for a
 * BaseActivity owner.
 */
public final class ReceiverUnregisterObserver implements e_2
{
    public final HomeUnreadSMSCountBroadcastReceiver receiver;

    public ReceiverUnregisterObserver(final HomeUnreadSMSCountBroadcastReceiver receiver)
    {
        this.receiver = receiver;
    }

    @Override
    public final void e(@NonNull s_2 owner)
    {
        // Owners that are not BaseActivity are ignored, leaving the receiver registered.
        if (owner instanceof BaseActivity)
        {
            ((BaseActivity)owner).unregisterReceiver(receiver);
        }
    }
}
