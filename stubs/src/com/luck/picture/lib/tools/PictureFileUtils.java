/*
 * Stand-in for PictureSelector's PictureFileUtils (the library is served by no registry here):
 * the folder that holds the picker's copies and compressed images, and its clean-up.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    public static File getCacheDir(Context context) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "PictureSelector");
        dir.mkdirs();
        return dir;
    }

    /** Deletes the copies and compressed images of earlier picks. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile()) {
                f.delete();
            }
        }
    }
}
