/*
 * Mutable holder for one themed activity entry: time, title, description, image and link, all kept
 * as strings. Each field has a setter, so it can be filled or changed after construction.
 */
package com.talvenix.mobile.bean;

/**
 * 专题活动，来自 CMS items[0].content 数组的一项 {time, title, desc, img, url}
 */
public class ThemeActive {

    private String time;  // 活动时间，空时不显示
    private String title;
    private String desc;
    private String img;
    private String url;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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
