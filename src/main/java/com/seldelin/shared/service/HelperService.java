package com.seldelin.shared.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.media.session.d_2;

import androidx.annotation.Nullable;

/**
 * Bound service; every client gets the same binder instance.
 */
public class HelperService extends Service
{
    public static final int DEFAULT_FLAGS = 0;

    public final d_2 binder = new d_2(this);

    @Nullable
    @Override
    public final IBinder onBind(Intent intent)
    {
        // The result is discarded; the call has no effect on what is returned.
        getPackageName();
        return binder;
    }
}
