package com.seldelin.shared.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import com.seldelin.shared.SeldelinBaseApps;

/**
 * The screens' connection to the home app's HelperService, which takes messages.
 */
public final class HelperConnection implements ServiceConnection {
    public boolean bound;
    public Messenger messenger;

    public void bind(BaseActivity activity) {
        Intent intent = new Intent().setClassName(SeldelinBaseApps.HOME.getPackageName(), "com.seldelin.shared.service.HelperService");
        activity.getApplicationContext().bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        messenger = new Messenger(service);
        bound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        messenger = null;
        bound = false;
    }
}
