package com.seldelin.shared;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's public documents folder, shared with the sibling apps and kept across reinstalls.
 */
public final class DocumentsFolder {

    public static File get(Context context) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), context.getPackageName());
        folder.mkdirs();
        return folder;
    }
}
