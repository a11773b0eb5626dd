package services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import app.settings.remote.SettingsServiceInterface;
import app.settings.remote.SettingsServiceProxy;

import com.seldelin.shared.BaseApplication;

/**
 * Connection to the home app's SettingsService (volume, brightness and orientation).
 */
public final class SettingsServices {
    private static SettingsServiceInterface service;
    private static boolean binding;

    private static final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            IInterface local = binder.queryLocalInterface("com.seldelin.home.settings.ISettingsService");
            if (local instanceof SettingsServiceInterface) {
                service = (SettingsServiceInterface) local;
            } else {
                SettingsServiceProxy proxy = new SettingsServiceProxy();
                proxy.remote = binder;
                service = proxy;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            binding = false;
        }
    };

    /**
     * The connected service, or null while it is not connected; with bind, a connection is asked
     * for first if none is made.
     */
    public static SettingsServiceInterface getSettingsService(boolean bind, Object unused) {
        if (service == null && bind && !binding) {
            Context context = BaseApplication.instance;
            Intent intent = new Intent().setClassName("com.seldelin.home", "com.seldelin.home.settings.SettingsService");
            binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
        return service;
    }
}
