/*
 * Android service that answers each bind request with the same binder, a SettingsServiceStub built
 * once per service instance from the service itself.
 */
package com.seldelin.home.settings;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.settings.remote.SettingsServiceStub;

public class SettingsService extends Service {
    public static final int defaultFlags;
    public final SettingsServiceStub binder = new SettingsServiceStub(this, this);

    static {
        defaultFlags = 0;
    }

    @Override
    public final IBinder onBind(Intent ignoredParam) {
        return binder;
    }
}
