/*
 * Holds three strings on top of BaseBean, theme_name, note and backand_img_url, each exposed by an
 * unchecked getter and setter.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

public class ThemeCircleAd extends BaseBean {

    private String theme_name;
    private String note;
    /**
     * Stored exactly as received; the underscore name carries over to getBackand_img_url.
     */
    private String backand_img_url;

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getBackand_img_url() {
        return backand_img_url;
    }

    public void setBackand_img_url(String backand_img_url) {
        this.backand_img_url = backand_img_url;
    }
}
