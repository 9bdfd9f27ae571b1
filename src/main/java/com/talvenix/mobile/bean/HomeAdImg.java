/*
 * Two-field changeable holder: image is the picture address and url the link; both are null until
 * set.
 */
package com.talvenix.mobile.bean;

/**
 * 基金页、我的页的广告图，来自 CMS items[0].content {image, url}
 */
public class HomeAdImg {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
