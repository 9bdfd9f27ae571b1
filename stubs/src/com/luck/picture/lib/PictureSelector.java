/*
 * Stand-in for PictureSelector (com.luck.picture.lib; the library is served by no registry here):
 * starts a pick, turns the result into LocalMedia (copying content URIs into the picker's folder
 * and writing a compressed JPEG when asked), and previews a picked image in a dialog.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final int MAX_SIDE = 1280;

    /** The last pick started, read back when its result arrives. */
    static PictureSelectionModel sPending;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType, true);
    }

    /** Shows the picked image at position full screen; a tap closes it. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        // Shows only the one image in a dialog, whereas the library opens a preview screen that
        // pages through the whole list starting at position.
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        LocalMedia media = medias.get(position);
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(mActivity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        }
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
    }

    /**
     * The picked media: a list under PictureConfig.EXTRA_RESULT_SELECTION as is, else the
     * gallery's URIs, else the camera's photo.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data != null) {
            Serializable list = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (list instanceof List) {
                result.addAll((List<LocalMedia>) list);
                return result;
            }
        }
        // When the intent holds no selection list, the library returns an empty list; this stub
        // instead builds one from the returned URIs or the camera file of the last pick.
        PictureSelectionModel pending = sPending;
        sPending = null;
        if (pending == null) {
            return result;
        }
        Context context = pending.activity.getApplicationContext();
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty() && pending.cameraPath != null && new File(pending.cameraPath).exists()) {
            uris.add(Uri.fromFile(new File(pending.cameraPath)));
        }
        int max = pending.maxSelectNum > 0 ? pending.maxSelectNum : Integer.MAX_VALUE;
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            LocalMedia media = toMedia(context, uri, pending);
            if (media != null) {
                result.add(media);
            }
        }
        return result;
    }

    private static LocalMedia toMedia(Context context, Uri uri, PictureSelectionModel pending) {
        String path;
        String type = null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            path = uri.getPath();
        } else {
            type = context.getContentResolver().getType(uri);
            File copy = new File(PictureFileUtils.getCacheDir(context), "PICK_" + System.nanoTime());
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(copy)) {
                if (in == null) {
                    return null;
                }
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                return null;
            }
            path = copy.getAbsolutePath();
        }
        if (type == null) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            type = o.outMimeType != null ? o.outMimeType : "image/jpeg";
        }
        LocalMedia media = new LocalMedia(path, 0, pending.mimeType, type);
        if (pending.compress) {
            String compressed = compress(context, path);
            // A file that cannot be decoded is sent as it is.
            media.setCompressPath(compressed != null ? compressed : path);
            media.setCompressed(true);
        }
        return media;
    }

    /** Writes a JPEG of at most MAX_SIDE pixels a side; null when the file is no image. */
    private static String compress(Context context, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return null;
        }
        File out = new File(PictureFileUtils.getCacheDir(context), "CMP_" + System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (Exception e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
