/*
 * Changeable holder for one top banner, with img and url as strings that are null until set.
 */
package com.talvenix.mobile.bean;

/**
 * 首页顶部 banner，来自 CMS 的 content [{img, url}]
 */
public class HomeBannerBean {

    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
