/*
 * Describes an available app update and is read-only after it is filled. Call isInvalid before
 * using it, since versionCode and url may be missing.
 */
package com.talvenix.mobile.bean;

import android.text.TextUtils;

/**
 * 新版本信息（apk_update.json）
 */
public class VersionInfo {

    /**
     * versionCode : 新版本的版本号（整数文本），大于已安装版本时提示更新
     * chekVersionType : 是否强制更新
     * content : 更新说明
     * url : apk下载地址
     */
    private String versionCode;
    /**
     * A primitive boolean, so a missing value reads as false.
     */
    private boolean chekVersionType;
    private String content;
    private String url;

    /**
     * 缺少版本号或下载地址时视为无效
     */
    public boolean isInvalid() {
        // TextUtils.isEmpty is true for null or length 0, so a missing key or "" in either field
        // makes this true; " " still counts as present.
        return TextUtils.isEmpty(versionCode) || TextUtils.isEmpty(url);
    }

    public String getVersionCode() {
        return versionCode;
    }

    public boolean isChekVersionType() {
        return chekVersionType;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
