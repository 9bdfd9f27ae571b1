/*
 * Stand-in for PictureSelector's PictureMimeType (the library is served by no registry here):
 * media type codes and the type of a MIME string.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return PictureConfig.TYPE_ALL;
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }

    /** "video/…" gives TYPE_VIDEO, "audio/…" TYPE_AUDIO, anything else TYPE_IMAGE. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return PictureConfig.TYPE_VIDEO;
            }
            if (pictureType.startsWith("audio")) {
                return PictureConfig.TYPE_AUDIO;
            }
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
