package identity;

import com.seldelin.shared.DocumentsFolder;

import com.seldelin.shared.BaseApplication;

import java.io.File;

import app.support.DeviceIdentity;

/**
 * The install id kept in the public documents folder, read without writing when that folder
 * cannot be used.
 */
public final class SharedIdStore {
    public static final File source = new File(DocumentsFolder.get(BaseApplication.instance), ".thumbnail_id");

    /** The id stored in the file, or null. */
    public static String read(File file) {
        try {
            return file.exists() ? DeviceIdentity.readFile(file) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
