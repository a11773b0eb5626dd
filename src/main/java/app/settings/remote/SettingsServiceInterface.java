/*
 * Declares the settings calls that SettingsServiceProxy sends over binder and SettingsServiceStub
 * serves: two permission checks, a permission request, brightness and orientation reads and
 * writes, and a device id.
 */
package app.settings.remote;

import android.os.IInterface;
import android.os.RemoteException;

public interface SettingsServiceInterface extends IInterface {

    boolean canDrawOverlays() throws RemoteException;

    boolean canWriteSettings() throws RemoteException;

    String getDeviceId();

    int getMaxBrightness() throws RemoteException;

    int getOrientation() throws RemoteException;

    int getScreenBrightness() throws RemoteException;

    void requestWriteSettingsPermission() throws RemoteException;

    int setBrightness(int brightness) throws RemoteException;

    void setOrientation(int orientation) throws RemoteException;

}
