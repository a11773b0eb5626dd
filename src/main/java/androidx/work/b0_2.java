package androidx.work;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's public documents folder, shared with the sibling apps and kept across reinstalls.
 */
public final class b0_2 {

    public static File f(Context context) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), context.getPackageName());
        folder.mkdirs();
        return folder;
    }
}
