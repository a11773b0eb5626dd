/*
 * Client side of the settings binder. Each method writes the interface token and any argument into
 * a pooled Parcel, sends it through remote with a fixed transaction code, then reads an exception
 * marker and the result from the reply. The codes and the token must match the switch in
 * SettingsServiceStub.onTransact, so changing one side means changing the other. Both parcels are
 * recycled in finally, even when transact or readException throws.
 */
package app.settings.remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SettingsServiceProxy implements SettingsServiceInterface {

    /**
     * Binder handle that every call goes through; it is public and unset here, so it must be
     * assigned before the first call or transact fails on null.
     */
    public IBinder remote;

    @Override
    public final int setBrightness(int brightness) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int code;

        try {
            // The token must equal the descriptor the stub checks with enforceInterface for codes
            // 1 through 16777215, so a mismatch is rejected on the stub side.
            data.writeInterfaceToken("com.seldelin.home.settings.ISettingsService");
            data.writeInt(brightness);

            // Code 202 selects the setBrightness case in the stub's switch; flags 0 makes the call
            // synchronous, so reply is filled when transact returns.
            remote.transact(202, data, reply, 0);
            // Rethrows an exception recorded in the reply; it must come before readInt because the
            // stub writes the no-exception marker ahead of the result.
            reply.readException();
            code = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();

        }

        // Returns the stub's value unchanged: the level that was written, or -1 when the stub
        // could not write settings.
        return code;

    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final int getOrientation() throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int code;

        try {
            data.writeInterfaceToken("com.seldelin.home.settings.ISettingsService");

            remote.transact(204, data, reply, 0);
            reply.readException();
            code = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();

        }

        return code;

    }

    @Override
    public final void setOrientation(int orientation) throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.seldelin.home.settings.ISettingsService");
            data.writeInt(orientation);

            remote.transact(205, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }

    @Override
    public final String getDeviceId() {

        try {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String code;

            try {
                data.writeInterfaceToken("com.seldelin.home.settings.ISettingsService");

                // Code 405 reaches the stub's getDeviceId; readString yields null when the stub
                // found no id.
                remote.transact(405, data, reply, 0);
                reply.readException();
                code = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }

            return code;
        } catch (Throwable e) {
            // The interface declares no checked exception here, so a RemoteException from transact
            // is rethrown unchecked instead of being wrapped.
            throw sneakyThrow(e);
        }

    }

    @Override
    public final void requestWriteSettingsPermission() throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.seldelin.home.settings.ISettingsService");

            remote.transact(102, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }

    }

    @Override
    public final boolean canWriteSettings() throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int code;

        try {
            data.writeInterfaceToken("com.seldelin.home.settings.ISettingsService");

            remote.transact(101, data, reply, 0);
            reply.readException();
            code = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();

        }

        // The stub writes 1 for true and 0 for false, so any nonzero value counts as true.
        return code != 0;

    }

    @Override
    public final int getScreenBrightness() throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int code;

        try {
            data.writeInterfaceToken("com.seldelin.home.settings.ISettingsService");

            remote.transact(201, data, reply, 0);
            reply.readException();
            code = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();

        }

        return code;

    }

    @Override
    public final int getMaxBrightness() throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int code;

        try {
            data.writeInterfaceToken("com.seldelin.home.settings.ISettingsService");

            remote.transact(203, data, reply, 0);
            reply.readException();
            code = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();

        }

        return code;

    }

    @Override
    public final boolean canDrawOverlays() throws RemoteException {

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int code;

        try {
            data.writeInterfaceToken("com.seldelin.home.settings.ISettingsService");

            remote.transact(103, data, reply, 0);
            reply.readException();
            code = reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();

        }

        return code != 0;

    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable escapes unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
