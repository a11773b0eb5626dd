package com.seldelin.home.receiver;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reads the old and new widget id lists sent after a restore for both host and provider actions.
 */
public class AppWidgetsRestoredReceiver
        extends BroadcastReceiver {
    /**
     * Receive a broadcast
     *
     * @param context The Context in which the receiver is running.
     * @param intent  The Intent being received.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (
                AppWidgetManager.ACTION_APPWIDGET_HOST_RESTORED.equals(
                        intent.getAction()
                )
                ) {
            int[] oldIds = intent.getIntArrayExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_OLD_IDS
            );
            int[] newIds = intent.getIntArrayExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_IDS
            );
            // Ids are paired by position, so lists of unequal length are skipped entirely. A
            // missing extra gives a null array and throws here.
            if (oldIds.length == newIds.length) {
                // For example oldIds {3, 7} and newIds {12, 15} pair 3 with 12 and 7 with 15.
                for (int i = 0; i < oldIds.length; i++) {
                    int old_id = oldIds[i];
                    int new_id = newIds[i];
                }
            }
        } else if (AppWidgetManager.ACTION_APPWIDGET_RESTORED.equals(
                intent.getAction()
        )) {
            int[] oldIds = intent.getIntArrayExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_OLD_IDS
            );
            int[] newIds = intent.getIntArrayExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_IDS
            );
            if (oldIds.length == newIds.length) {
                for (int i = 0; i < oldIds.length; i++) {
                    int old_id = oldIds[i];
                    int new_id = newIds[i];
                }
            }
        }
    }
}
