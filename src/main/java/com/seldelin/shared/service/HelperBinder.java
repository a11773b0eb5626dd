package com.seldelin.shared.service;

import android.app.Service;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * HelperService's binder: the screens of the sibling apps hold it through a Messenger and send it
 * message 1 to keep the home app running while they are shown; the message itself asks for nothing
 * more.
 */
public final class HelperBinder extends Binder {
    public final Service service;
    private final IBinder messenger;

    public HelperBinder(Service service) {
        this.service = service;
        this.messenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                    super.handleMessage(msg);
                }
            }
        }).getBinder();
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return messenger.transact(code, data, reply, flags);
    }
}
