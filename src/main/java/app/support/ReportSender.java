package app.support;

import android.net.Uri;

import network.HttpHelper;
import text.StringUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Sends one report to the report server as a form post. The system property
 * seldelin.report.url points it at another server, such as the stand-in in stubs/.
 */
public final class ReportSender implements Runnable {
    public final String trace;
    public final String tag;
    public final String message;
    public final String thread;
    public final String packageName;

    public ReportSender(String trace, String tag, String message, String thread, String packageName) {
        this.trace = trace;
        this.tag = tag;
        this.message = message;
        this.thread = thread;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            String body = new Uri.Builder()
                    .appendQueryParameter("trace", trace)
                    .appendQueryParameter("tag", tag)
                    .appendQueryParameter("message", message)
                    .appendQueryParameter("thread", thread)
                    .appendQueryParameter("package", packageName)
                    .build().getEncodedQuery();
            connection = HttpHelper.openConnection(System.getProperty("seldelin.report.url", PortalClient.reportUrl));
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StringUtils.CHARSET));
            }
            connection.getResponseCode();
        } catch (Exception e) {
            // The report is lost; reporting its failure would only loop.
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
