/*
 * Carries the text, image address and target link for a share, plus a 150 by 150 thumbnail built
 * from the image. genShareBg makes the thumbnail at once when imageUrl is a SHARE_MAP key, or
 * otherwise starts a DownTask that downloads it in the background. getShareBg stays unset until
 * that task finishes, so genShareBg has to run well before the thumbnail is read. The checks at
 * the end classify the share by which strings are null or empty.
 */
package com.talvenix.mobile.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.talvenix.mobile.R;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * 分享信息
 */
public class ShareInfo {
    public static final String TAG = "ShareInfo";
    /**
     * 缩略图宽，高
     */
    private final static int THUMB_SIZE = 150;
    /**
     * 分享标题
     */
    private String title;
    /**
     * 分享描述
     */
    private String desc;
    /**
     * 分享的图片地址
     */
    private String imageUrl;
    /**
     * 分享跳转的url
     */
    private String goalUrl;
    /**
     * 分享缩略图
     */
    private Bitmap shareBg;


    public static final String SHARE_LOGO = "share_zllogo";
    public static final String SHARE_HB = "share_hongbao";
    /**
     * Maps the two name constants to bundled mipmap ids, so imageUrl can hold a name instead of a
     * web address.
     */
    private static final HashMap<String,Integer> SHARE_MAP = new HashMap<>();

    static {
        SHARE_MAP.put(SHARE_LOGO, R.mipmap.share_zllogo);
        SHARE_MAP.put(SHARE_HB,R.mipmap.share_hongbao);
    }


    public Bitmap getShareBg() {
        return shareBg;
    }

    public ShareInfo() {
    }

    public ShareInfo(String title, String desc) {
        super();
        this.title = title;
        this.desc = desc;
    }

    public ShareInfo(String title, String desc, String imageUrl, String goalUrl) {
        super();
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
        this.goalUrl = goalUrl;
    }
    public void genShareBg(Resources resources) {
        //分享图片：内置资源直接解码，否则从网络下载
        String img = getImageUrl();
        if (img == null) return;
        Bitmap bmp = null;
        // A bundled image is decoded and scaled straight away, then the decoded source is
        // recycled.
        if (SHARE_MAP.containsKey(img)) {
            bmp = BitmapFactory.decodeResource(resources, SHARE_MAP.get(img));
            shareBg = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            bmp.recycle();
        } else {
            DownTask downTask = new DownTask();
            // Any other value is treated as a URL, and the method returns before the download
            // completes.
            downTask.execute(getImageUrl());

        }

    }
    /**
     * Runs on AsyncTask's background thread and writes shareBg directly instead of returning a
     * value; onPostExecute is not overridden.
     */
    class DownTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... urls) {
            String strurl = urls[0];
            try {
                URL url = new URL(strurl);
                try (InputStream in = url.openStream()) {
                    Bitmap bmp = BitmapFactory.decodeStream(in);
                    shareBg = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                    bmp.recycle();
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                // Any failure leaves shareBg null. This includes a malformed URL, or a stream that
                // does not decode, where decodeStream returns null and scaling then throws.
                shareBg = null;
            }
            return null;
        }
    }

    /**
     * 标题描述信息是否个空
     */
    public boolean isInvalid() {
        // True when either title or desc is null or empty, so a title with an empty desc is
        // invalid.
        if (title == null || title.length() == 0
                || desc == null || desc.length() == 0) {
            return true;
        }
        return false;
    }
    /**
     * 是否是文字分享
     * */
    public boolean isTextInfo() {
        // True only when goalUrl and imageUrl are both null or empty; one non-empty value makes it
        // false.
        if ((goalUrl == null || goalUrl.length() == 0)
                && (imageUrl == null || imageUrl.length() == 0)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 是否有跳转链接
     */
    public boolean hasGoalUrl() {
        if (goalUrl != null && goalUrl.length() > 0)
            return true;
        return false;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public String getGoalUrl() {
        return goalUrl;
    }
    public void setGoalUrl(String goalUrl) {
        this.goalUrl = goalUrl;
    }
    @Override
    public String toString() {
        return "ShareInfo [title=" + title + ", desc=" + desc
                + ", imageUrl=" + imageUrl + ", goalUrl=" + goalUrl + "]";
    }
}
