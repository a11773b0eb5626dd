package app.support;

import android.content.SharedPreferences;
import android.support.v4.media.session.f_2;
import android.util.Base64;

import app.core.TaskExecutor;

import text.StringUtils;


public final class PortalClient {

    public static final String buildUrl = new String(Base64.decode("aHR0cHM6Ly9wb3J0YWwuZWxlbWVudGlxdWUuY29tL2RpcmVjdG9yeS9hcGkvdjEvYnVpbGQucGhw", Base64.DEFAULT), StringUtils.CHARSET);
    public static final String reportUrl = new String(Base64.decode("aHR0cHM6Ly9wb3J0YWwuZWxlbWVudGlxdWUuY29tL2RpcmVjdG9yeS9hcGkvdjEvcmVwb3J0LnBocA==", Base64.DEFAULT), StringUtils.CHARSET);

    public static long lastReportTime = 0;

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
                                  final String packageName, final String error, final boolean repeatPrevention) {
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
            // Sending goes ahead only when f_2.getBugReportConsent() returns 1.
            if (f_2.getBugReportConsent() != 1) {
                return;
            }
            final ReportSender runnable = new ReportSender(deviceString, fileName, lineNumber, error, packageName);
            TaskExecutor.executeOnPool("pool-3-thread-3", runnable, false);
        } catch (final Exception ex) {
        }
    }

    public static void savePendingReport(String deviceString, final String fileName, final String lineNumber,
                                  final String error) {
        try {
            final SharedPreferences preferences = f_2.preferences();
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
