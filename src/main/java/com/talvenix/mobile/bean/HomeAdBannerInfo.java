/*
 * Changeable holder for one banner page: image URL, click target URL and name. A field that is
 * never set stays null, so a page without a link has toUrl null.
 */
package com.talvenix.mobile.bean;

/**
 * 首页 XBanner 的一页：图片地址、点击跳转地址和名称
 */
public class HomeAdBannerInfo {

    private String imgUrl;
    private String toUrl;
    private String name;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getToUrl() {
        return toUrl;
    }

    public void setToUrl(String toUrl) {
        this.toUrl = toUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
