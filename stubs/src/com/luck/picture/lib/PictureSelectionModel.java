/*
 * Stand-in for PictureSelector's PictureSelectionModel (the library is served by no registry
 * here): the pick options; forResult starts the system gallery (or camera) for the caller's
 * onActivityResult, whose data PictureSelector.obtainMultipleResult turns into LocalMedia.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;

public class PictureSelectionModel {

    final Activity activity;
    final int mimeType;
    final boolean camera;
    int maxSelectNum = 9;
    int minSelectNum = 0;
    int imageSpanCount = 4;
    boolean compress;
    int selectionMode = PictureConfig.MULTIPLE;
    String cameraPath;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * Starts the system camera or content picker instead of the library's own selection screen;
     * minSelectNum and imageSpanCount are ignored, and maxSelectNum only trims the list later in
     * obtainMultipleResult.
     */
    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            File out = new File(PictureFileUtils.getCacheDir(activity), "IMG_" + System.currentTimeMillis() + ".jpg");
            cameraPath = out.getAbsolutePath();
            Uri uri;
            try {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", out);
            } catch (RuntimeException noProvider) {
                uri = Uri.fromFile(out);
            }
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(mimeType == PictureConfig.TYPE_VIDEO ? "video/*" : "image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        }
        PictureSelector.sPending = this;
        activity.startActivityForResult(intent, requestCode);
    }
}
