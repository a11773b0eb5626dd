/*
 * Runs one of two startup actions against the HomeApplication, chosen by the mode fixed at
 * construction. One action registers an AccountChangeReceiver with the application's account
 * intent filter; the other sends a status-request broadcast to the media player's receiver class.
 */
package app.home;

import android.content.Context;
import android.content.Intent;

import com.seldelin.home.HomeApplication;
import com.seldelin.home.receiver.AccountChangeReceiver;
import com.seldelin.shared.SeldelinBaseApps;

import mediaplayer.MediaPlayerActivityNames;

public final class HomeStartupTask implements Runnable {
    // 0: register the account change receiver; otherwise: ask the media player for its status.
    public final int mode;
    public final HomeApplication application;

    public HomeStartupTask(final HomeApplication application, final int mode) {
        this.mode = mode;
        this.application = application;
    }

    @Override
    public final void run() {
        final var application = this.application;

        switch (mode) {
            case 0:
                {
                    application.getClass();
                    // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver,
                    // not only the app's own. Each run in mode 0 registers a fresh receiver
                    // instance, so two runs deliver each matching broadcast twice.
                    application.registerReceiver(new AccountChangeReceiver(), HomeApplication
                            .accountIntentFilter, Context.RECEIVER_EXPORTED);
                    break;
                }

            // Any mode other than 0, negatives included, takes this branch.
            default:
                {
                    final String MEDIA_PLAYER_REQUEST_STATUS_INTENT =
                            "com.seldelin.intent.action.mediaplayer.request_status";

                    final var intent = new Intent(MEDIA_PLAYER_REQUEST_STATUS_INTENT);
                    // setClassName makes the intent explicit, so only that one receiver class in
                    // the leisures package gets the broadcast, rather than every matching filter.
                    intent.setClassName(
                            SeldelinBaseApps.LEISURES.getPackageName(),
                            MediaPlayerActivityNames.REQUEST_STATUS_RECEIVER_CLASS_NAME);

                    application.getClass();
                    application.sendBroadcast(intent);

                    break;
                }
        }
    }
}
