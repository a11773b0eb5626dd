/*
 * Server side of the settings binder. onTransact checks the interface token, maps each transaction
 * code to one of the local methods, and writes a no-exception marker followed by the result into
 * reply. The methods read and write system settings through BaseApplication.instance and keep
 * orientation in a SharedPreferences file reached through a weakly held context.
 * getScreenBrightness records the highest brightness it has seen in preferences from f_2, and
 * getMaxBrightness reads that peak back. canDrawOverlays probes overlay permission by adding a
 * view when the platform check says no.
 */
package app.settings.remote;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.v4.media.session.f_2;
import android.view.View;
import android.view.WindowManager;

import app.core.CrashFilter;
import app.support.DeviceIdentity;
import app.util.HexUtil;

import com.seldelin.home.settings.SettingsService;
import com.seldelin.lib.orientation.Orientation;
import com.seldelin.shared.BaseApplication;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.HashMap;

public final class SettingsServiceStub extends Binder implements SettingsServiceInterface {

    public static final int defaultValue = 0;
    /**
     * Used only to start the permission activity, and held strongly for the stub's lifetime.
     */
    public final SettingsService settingsService;
    /**
     * Once this reference is cleared, getOrientation and setOrientation throw RemoteException
     * instead of touching preferences.
     */
    public final WeakReference contextRef;

    public SettingsServiceStub(SettingsService service, SettingsService context) {

        settingsService = service;
        // Registers this object under the descriptor, so a queryLocalInterface call in the same
        // process can return the stub itself and skip parceling.
        attachInterface(this, "com.seldelin.home.settings.ISettingsService");
        contextRef = new WeakReference(context);

    }

    @Override
    public final int setBrightness(int paramInt) {

        int l;

        // Without write access no setting is touched: setBrightness(120) returns 120 when settings
        // are writable and -1 otherwise.
        if (canWriteSettings() == true) {

            // Writes 0 to screen_brightness_mode before the level; paramInt is stored as given,
            // with no range check.
            Settings.System.putInt(BaseApplication.instance.getContentResolver(), "screen_brightness_mode", 0);
            Settings.System.putInt(BaseApplication.instance.getContentResolver(), "screen_brightness", paramInt);

            l = paramInt;

        } else {

            l = -1;

        }

        return l;

    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final int getOrientation() throws RemoteException {

        Context localContext = (Context) contextRef.get();
        int h = 0;

        if (localContext != null) {

            SharedPreferences localSharedPreferences = localContext.getSharedPreferences("SettingsService.preferences", 0);

            // Falls back to the value of Orientation.INVALID when nothing has been stored yet.
            h = localSharedPreferences.getInt("SETTINGS_ORIENTATION", Orientation.INVALID.getValue());

        } else {

            throw new RemoteException("Null preference store!");

        }

        return h;

    }

    @Override
    public final void setOrientation(int paramInt) throws RemoteException {

        Context localContext = (Context) contextRef.get();

        if (localContext != null) {

            SharedPreferences localSharedPreferences = localContext.getSharedPreferences("SettingsService.preferences", 0);
            SharedPreferences.Editor localEditor = localSharedPreferences.edit();

            localEditor.putInt("SETTINGS_ORIENTATION", paramInt);
            // apply() updates the in-memory preferences at once and queues the disk write, so a
            // following getOrientation already sees the new value.
            localEditor.apply();

        } else {

            throw new RemoteException("Null preference store!");

        }

    }

    @Override
    public final String getDeviceId() {

        String deviceId = null;

        try {
            // Any failure in the DRM lookup or in hashing is reported and swallowed, leaving null,
            // which onTransact sends back as a null string.
            byte[] drmDeviceId = DeviceIdentity.getDrmDeviceId(DeviceIdentity.mediaDrmUuid);

            if (drmDeviceId != null) {

                HexUtil.toHex(drmDeviceId);

                // Callers receive the hex-encoded SHA-256 digest of the DRM id, never the raw
                // bytes.
                MessageDigest digest = MessageDigest.getInstance("SHA-256");

                digest.update(drmDeviceId);
                deviceId = HexUtil.toHex(digest.digest());

            }
        } catch (Exception e) {
            CrashFilter.getInstance().getClass();
            CrashFilter.reportWithDetails(e, "getWidevineUUID", e.getMessage(), false);
        }

        return deviceId;

    }

    @Override
    public final void requestWriteSettingsPermission() {

        Intent accessIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);

        // The package URI opens the write-settings screen for this app; FLAG_ACTIVITY_NEW_TASK is
        // required when an activity is started from a context that is not an Activity.
        accessIntent.setData(Uri.parse("package:" + BaseApplication.instance.getPackageName()));
        accessIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        settingsService.startActivity(accessIntent);

    }

    @Override
    public final boolean canWriteSettings() {

        boolean bool1 = true;

        // When canWrite says no, the current brightness is written back unchanged: if it reads 128
        // and writing 128 succeeds, the result is true. A missing value (-1) or any thrown error
        // leaves false.
        if (!Settings.System.canWrite(BaseApplication.instance)) {

            bool1 = false;

            try {
                int i = Settings.System.getInt(BaseApplication.instance.getContentResolver(), "screen_brightness", -1);

                if (i != -1) {

                    Settings.System.putInt(BaseApplication.instance.getContentResolver(), "screen_brightness", i);
                    bool1 = true;

                }
            } catch (Throwable localThrowable) {

            }

        }

        return bool1;

    }

    @Override
    public final int getScreenBrightness() {

        ContentResolver contentResolver = BaseApplication.instance.getContentResolver();
        int maxBrightness = -1;
        // A missing setting gives -1, which is not above the -1 default peak, so nothing is saved
        // when both values are absent.
        int brightness = Settings.System.getInt(contentResolver, "screen_brightness", -1);

        try {
            // If this read fails, maxBrightness stays -1, so any real brightness is then stored as
            // the new peak.
            maxBrightness = f_2.preferences().getInt("MAX_MEASURED_BRIGHTNESS", -1);
        } catch (Exception e) {
            BaseApplication.reportException(e, "getAppInt");
        }

        // remember the highest brightness seen so far
        if (maxBrightness < brightness) {

            // Example: a stored peak of 200 and a current level of 230 store 230, while 150 leaves
            // 200. commit() writes synchronously on the calling thread.
            try {
                SharedPreferences.Editor edit = f_2.preferences().edit();
                edit.putInt("MAX_MEASURED_BRIGHTNESS", brightness);
                edit.commit();
            } catch (Exception e) {
                BaseApplication.reportException(e, "setAppInt");
            }

        }

        return brightness;

    }

    @Override
    public final int getMaxBrightness() {

        int i = 255;

        try {
            i = f_2.preferences().getInt("MAX_MEASURED_BRIGHTNESS", -1);
        } catch (Exception e) {
            BaseApplication.reportException(e, "getAppInt");
        }

        // 255 is the floor: a stored peak of 180 still gives 255, 1023 gives 1023, and a failed
        // read keeps 255.
        return Math.max(255, i);

    }

    @Override
    public final boolean canDrawOverlays() {

        boolean bool1 = false;
        WindowManager localWindowManager;
        WindowManager.LayoutParams localLayoutParams;
        View localView;
        Context localContext = BaseApplication.instance.getApplicationContext();
        int i = Build.VERSION.SDK_INT;

        // From SDK 27 the platform answer is used alone; below that, a negative answer is checked
        // again by actually adding a view.
        if (i >= 27) {

            bool1 = Settings.canDrawOverlays(localContext);

        } else if (Settings.canDrawOverlays(localContext)) {

            bool1 = true;

        } else {

            try {

                // A null window manager yields false. Otherwise, if addView or removeView throws,
                // the outer catch leaves false; if both succeed, permission is taken as granted.
                localWindowManager = (WindowManager) localContext.getSystemService("window");

                if (localWindowManager == null)
                    return false;

                localView = new View(localContext);

                // Only the window type depends on SDK 26; both branches use a 0 by 0 size and the
                // same flags and format.
                if (i >= 26) {

                    localLayoutParams = new WindowManager.LayoutParams(0, 0, 2038, 24, -2);

                } else {

                    localLayoutParams = new WindowManager.LayoutParams(0, 0, 2003, 24, -2);

                }

                localView.setLayoutParams(localLayoutParams);

                try {
                    // Runs before addView because adding a view needs a looper on the calling
                    // thread.
                    Looper.prepare();
                } catch (Exception localException2) {
                    // a looper may already be prepared for this thread
                }

                localWindowManager.addView(localView, localLayoutParams);
                localWindowManager.removeView(localView);

                bool1 = true;

            } catch (Exception localException1) {

            }
        }

        return bool1;

    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {

        // Codes 1 through 16777215 must carry the matching descriptor, or enforceInterface throws
        // SecurityException; codes outside that range, such as 1598968902, skip the check.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.seldelin.home.settings.ISettingsService");
        }

        HashMap<Object, Object> localHashMap;

        boolean accessBoolean;
        int setBrightnessInt;
        int getOrientation;
        String getDeviceId;

        switch(code) {

            // Replies with a fixed map of three mixed-type entries, built fresh on each call,
            // without reading data.
            case 2:
                localHashMap = new HashMap<>();

                localHashMap.put("1", 2);
                localHashMap.put(3, 4L);
                localHashMap.put(5.0f,6.0d);

                reply.writeNoException();
                reply.writeMap(localHashMap);

                return true;

            case 101:
                accessBoolean = canWriteSettings();
                // Each case writes the no-exception marker before the result, matching the proxy's
                // readException-then-read order; booleans travel as 1 or 0.
                reply.writeNoException();
                reply.writeInt(accessBoolean ? 1 : 0);
                return true;
            // requestWriteSettingsPermission()
            case 102:
                requestWriteSettingsPermission();
                reply.writeNoException();
                return true;
            // canDrawOverlays()
            case 103:
                accessBoolean = canDrawOverlays();
                reply.writeNoException();
                reply.writeInt(accessBoolean ? 1 : 0);
                return true;
            // getScreenBrightness();
            case 201:
                setBrightnessInt = getScreenBrightness();
                reply.writeNoException();
                reply.writeInt(setBrightnessInt);
                return true;
            // setBrightness(int paramInt)
            case 202:
                // The argument is read right after the token that enforceInterface consumed, in
                // the order the proxy wrote it.
                setBrightnessInt = setBrightness(data.readInt());
                reply.writeNoException();
                reply.writeInt(setBrightnessInt);
                return true;
            // getMaxBrightness();
            case 203:
                setBrightnessInt = getMaxBrightness();
                reply.writeNoException();
                reply.writeInt(setBrightnessInt);
                return true;
            // getOrientation();
            case 204:
                // If the context is cleared, getOrientation throws RemoteException out of
                // onTransact before anything is written to reply.
                getOrientation = getOrientation();
                reply.writeNoException();
                reply.writeInt(getOrientation);
                return true;
            // setOrientation();
            case 205:
                setOrientation(data.readInt());
                reply.writeNoException();
                return true;
            // Codes 301, 302, 303 and 403 answer with a null map or null strings and read nothing
            // from data.
            case 301:
                reply.writeNoException();
                reply.writeMap(null);
                return true;
            case 302:
                reply.writeNoException();
                reply.writeString(null);
                return true;
            case 303:
                reply.writeNoException();
                reply.writeString(null);
                return true;
            case 403:
                reply.writeNoException();
                reply.writeString(null);
                return true;
            // getDeviceId();
            case 405:
                getDeviceId = getDeviceId();
                reply.writeNoException();
                reply.writeString(getDeviceId);
                return true;
            case 401:
                // Replies with whatever f_2.j returns for the key PREF_P_023.
                getDeviceId = f_2.j("PREF_P_023");

                reply.writeNoException();
                reply.writeString(getDeviceId);
                return true;
        }

        // Codes not listed fall through to Binder.onTransact, except 1598968902, which is answered
        // with the descriptor string.
        if (code != 1598968902) {

            return super.onTransact(code, data, reply, flags);

        } else {

            reply.writeString("com.seldelin.home.settings.ISettingsService");

            return true;

        }

    }
}
