/*
 * Changeable holder for the notice bar: a title, a link and a show flag.
 */
package com.talvenix.mobile.bean;

/**
 * 首页通知栏，来自 CMS 的 content {titile, url, isShow}
 */
public class HomeNoticeBean {

    private String title;
    private String url;
    /**
     * false when never set.
     */
    private boolean show; // 是否显示通知栏

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
