/*
 * Changeable holder for one topic card: name, description, image URL and target URL, all strings
 * with plain getters and setters. Any field left unset is null, so views that read imageUrl or url
 * get null for a card with no picture or link.
 */
package com.talvenix.mobile.bean;

/**
 * 基金专题，来自 CMS items[0].content 数组的一项
 */
public class FundTopicBean {

    private String name;
    private String desc;
    private String imageUrl;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
