package com.seldelin.shared;

import java.io.File;

/**
 * The folder of files shared with the other apps for one use; it is emptied at each start.
 */
public final class SharedFolder {

    public static void clearContent() {
        delete(new File(BaseApplication.instance.getFilesDir(), "shared"), false);
    }

    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
