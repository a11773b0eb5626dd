/*
 * Declares a broadcast receiver whose onReceive ignores every intent and does nothing.
 */
package com.seldelin.anysoftkeyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastReceiverEn extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
