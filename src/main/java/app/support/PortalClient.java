package app.support;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.TrafficStats;
import android.support.v4.media.session.f_2;
import android.util.Base64;

import androidx.media.g;

import app.core.CrashFilter;
import app.core.TaskExecutor;

import com.seldelin.shared.BaseApplication;

import crypto.Decryptor;
import device.DeviceIdentifiers;
import install.AppInstallHelper;
import ioutil.IoUtils;
import network.HttpHelper;
import textutil.StringUtils;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public final class PortalClient {

    public static final String buildUrl = new String(Base64.decode("aHR0cHM6Ly9wb3J0YWwuZWxlbWVudGlxdWUuY29tL2RpcmVjdG9yeS9hcGkvdjEvYnVpbGQucGhw", Base64.DEFAULT), StringUtils.CHARSET);
    public static final String reportUrl = new String(Base64.decode("aHR0cHM6Ly9wb3J0YWwuZWxlbWVudGlxdWUuY29tL2RpcmVjdG9yeS9hcGkvdjEvcmVwb3J0LnBocA==", Base64.DEFAULT), StringUtils.CHARSET);

    public static long lastReportTime = 0;

    /**
     * Returns true only for an HTTP 200 reply whose decrypted "timestamp" parses to an odd number;
     * any failure returns false.
     */
    public static boolean isUpdateRequired() {
        HttpURLConnection urlConnection = null;
        boolean returnVal = false;
        try {
            urlConnection = HttpHelper.openConnection(buildUrl);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            // Chunk length 0 selects the default chunk size.
            urlConnection.setChunkedStreamingMode(0);
            final Decryptor decryptor = (Decryptor) Decryptor.instances.get();
            urlConnection.setRequestProperty(
                    "timestamp",
                    decryptor.encrypt(truncateMessage(50, DeviceIdentity.getInstallId())));
            final String needsUpdate = DeviceIdentifiers.getPendingUpdate();
            urlConnection.setRequestProperty(
                    "needs_update",
                    decryptor.encrypt(needsUpdate != null ? needsUpdate : "_"));

            urlConnection.setRequestProperty(
                    "needs_patch",
                    decryptor.encrypt("_"));

            final PackageInfo pinMgrInfo = AppInstallHelper.getPackageInfo(BaseApplication.instance.getPackageName());
            urlConnection.setRequestProperty(
                    "VERSION_CODE",
                    truncateMessage(20, String.valueOf(pinMgrInfo != null ? pinMgrInfo.versionCode : -1)));

            final PackageInfo pinMgrInfo2 = AppInstallHelper.getPackageInfo(BaseApplication.instance.getPackageName());
            urlConnection.setRequestProperty(
                    "VERSION_NAME",
                    truncateMessage(20, String.valueOf(pinMgrInfo2 != null ? pinMgrInfo2.versionName : "")));
            // Tags this thread's traffic with its thread id, for TrafficStats accounting.
            TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
            urlConnection.connect();
            // The body is read before the status is checked, so an error response throws here and
            // returns false.
            final String resultString = StringUtils.readText(IoUtils.buffer(urlConnection.getInputStream()));
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                final JSONObject finalResult = new JSONObject(resultString);

                final String timeStamp = finalResult.getString("timestamp");

                final String decryptedMsg = decryptor.decrypt(timeStamp);
                final long timestampValue = Long.parseLong(decryptedMsg);
                // The reply is used only through the parity of the decrypted number.
                final long a1 = timestampValue % 2;
                if (a1 != 0) {
                    returnVal = true;
                }
            }
        } catch (final Exception e) {
            // Only JSON errors are reported; network and decrypt failures are silent.
            if (e instanceof JSONException) {
                final CrashFilter crt = CrashFilter.getInstance();
                crt.reportWithDetails(e, "B_V_C_2", "JSON", false);
            }
        } finally {
            IoUtils.disconnect(urlConnection);
        }
        return returnVal;
    }

    /**
     * Null gives "NO_MESSAGE". A trimmed value with length >= length is cut to length-4 characters
     * plus "...": with length 20, a 25-character value becomes 16+3=19. length must be at least 4.
     */
    public static String truncateMessage(final int length, String v) {
        if (v == null)
            return "NO_MESSAGE";
        v = v.trim();
        if (v.length() > (length - 1))
            v = v.substring(0, length - 4) + "...";
        return v;
    }

    public static void logReport(final String deviceString, final String fileName, String lineNumber,
                                  final String remoteProfile, final String error, final boolean repeatPrevention) {
        try {
            if (repeatPrevention) {
                final long now = System.currentTimeMillis();
                // When repeat prevention is on, reports are limited to one send per 60 s; a report
                // inside that window is stored instead and overwrites any stored one.
                if (lastReportTime > now - 60000) {

                    savePendingReport(deviceString, fileName, lineNumber, error);
                    return;
                } else {
                    lastReportTime = now;
                }
            }
            // Sending goes ahead only when f_2.i() returns 1.
            if (f_2.i() != 1) {
                return;
            }
            final g runnable = new g(deviceString, fileName, lineNumber, error, remoteProfile);
            TaskExecutor.executeOnPool("pool-3-thread-3", runnable, false);
        } catch (final Exception ex) {
        }
    }

    public static void savePendingReport(String deviceString, final String fileName, final String lineNumber,
                                  final String error) {
        try {
            final SharedPreferences preferences = f_2.k();
            final SharedPreferences.Editor editor = preferences.edit();
            // The device string is capped at 6000 characters; a null value throws and the report
            // is dropped.
            editor.putString("PREF_P_007", deviceString.length() > 6000 ? deviceString.substring(0, 6000) : deviceString);
            editor.putString("PREF_P_004", error);
            editor.putString("PREF_P_005", fileName);
            editor.putString("PREF_P_006", lineNumber == null ? "NO_MESSAGE" : lineNumber);
            // commit() writes synchronously, so this call blocks until the write is done.
            editor.commit();
        } catch (final Exception e) {
        }
    }
}
