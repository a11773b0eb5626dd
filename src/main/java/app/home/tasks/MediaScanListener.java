/*
 * Scan completion listener that ignores the reported path and URI, so a media scan can be started
 * with no follow-up work.
 */
package app.home.tasks;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
