/*
 * Background task with two modes. Mode 0 makes sure a local copy of the frame image exists,
 * copying the bundled asset defaultFrameImage.jpg if needed, then asks FrameImageHelper to refresh
 * only when the copy is present. Any other mode only calls loadFrameImage on the helper. In mode
 * 0, every exit path of the copy closes both streams through IoUtils.closeQuietly.
 */
package app.home.tasks;

import android.content.res.AssetManager;

import app.io.IoUtils;
import com.seldelin.home.fragments.FrameImageHelper;
import com.seldelin.shared.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class FrameImageRunnable implements Runnable {
    public final FrameImageHelper helper;
    /**
     * 0 selects copy-then-refresh; any other value selects a plain load.
     */
    public final int mode;

    public FrameImageRunnable(FrameImageHelper helper, int mode) {
        this.mode = mode;
        this.helper = helper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        switch (this.mode) {
            case 0: {
                File localCopyFile = FrameImageHelper.getLocalCopyFile();
                // An existing copy is never overwritten, so the asset is copied only when the file
                // is absent.
                if (!localCopyFile.exists()) {
                    File targetFile = FrameImageHelper.getLocalCopyFile();
                    AssetManager assetManager = BaseApplication.instance.getAssets();
                    try {
                        InputStream assetStream = assetManager.open("defaultFrameImage.jpg");
                        try {
                            // Constructing a FileOutputStream creates the file if it does not
                            // exist, so the existence check below normally finds it already
                            // present.
                            FileOutputStream fileStream = new FileOutputStream(targetFile);
                            try {
                                if (!targetFile.exists()) {
                                    targetFile.createNewFile();
                                }
                                // A failed copy is deleted. The existence check below decides
                                // whether to refresh.
                                IoUtils.copy(assetStream, fileStream);
                                // The locals are assigned before closing so every branch closes
                                // the same pair of streams.
                                fileOutputStream = fileStream;
                                inputStream = assetStream;
                                IoUtils.closeQuietly(inputStream);
                                IoUtils.closeQuietly(fileOutputStream);
                            } catch (Exception e) {
                                fileOutputStream = fileStream;
                                inputStream = assetStream;

                                IoUtils.closeQuietly(inputStream);
                                IoUtils.closeQuietly(fileOutputStream);
                                // Without this delete, a truncated file would pass the existence
                                // checks and would never be copied again.
                                targetFile.delete();
                            } catch (Throwable th) {
                                fileOutputStream = fileStream;
                                inputStream = assetStream;
                                IoUtils.closeQuietly(inputStream);
                                IoUtils.closeQuietly(fileOutputStream);
                                // Errors that are not Exceptions still close both streams before
                                // propagating to the caller.
                                throw th;
                            }
                        } catch (Exception exception) {
                            inputStream = assetStream;
                            IoUtils.closeQuietly(inputStream);
                            IoUtils.closeQuietly(fileOutputStream);
                        } catch (Throwable th) {
                            inputStream = assetStream;
                            IoUtils.closeQuietly(inputStream);
                            IoUtils.closeQuietly(fileOutputStream);
                            throw th;
                        }
                    } catch (Exception exception) {
                        IoUtils.closeQuietly(inputStream);
                        IoUtils.closeQuietly(fileOutputStream);
                    }
                }
                // The refresh runs whether the file existed before or was just copied. If the copy
                // failed and was deleted, no refresh happens.
                if (FrameImageHelper.getLocalCopyFile().exists()) {
                    helper.refreshFrameImage();
                    return;
                }
                return;
            }
            default: {
                // Nonzero modes skip the asset copy entirely.
                this.helper.loadFrameImage();
                return;
            }
        }
    }
}
