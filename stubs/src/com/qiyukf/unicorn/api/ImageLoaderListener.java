/*
 * Stand-in for QiYu's ImageLoaderListener (the SDK is served by no registry here): told when an
 * image the SDK asked for has loaded.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
