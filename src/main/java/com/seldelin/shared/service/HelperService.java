/*
 * Bound service that hands every client the same HelperBinder. The binder is created once per
 * service instance with a reference to that instance.
 */
package com.seldelin.shared.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class HelperService extends Service
{
    public static final int DEFAULT_FLAGS = 0;

    public final HelperBinder binder = new HelperBinder(this);

    @Nullable
    @Override
    public final IBinder onBind(Intent intent)
    {
        return binder;
    }
}
