/*
 * Read-only holder for the launch ad settings; only getters exist, so the fields must be filled by
 * something that writes them directly.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;

/**
 * 启动广告（bootsplash.json）
 */
public class AdInfo implements Serializable {

    /**
     * Fixed, so serialized copies stay readable while the class's fields remain compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * pic_url : 广告图片地址
     * target_url : 点击广告打开的页面
     * version : 广告版本，换广告时递增
     * repeat : 同一版本是否重复显示，0只显示一次
     */
    private String pic_url;
    private String target_url;
    private int version;
    private int repeat;

    public String getPic_url() {
        return pic_url;
    }

    public String getTarget_url() {
        return target_url;
    }

    public int getVersion() {
        return version;
    }

    public int getRepeat() {
        return repeat;
    }
}
