/*
 * Holds one theme list entry: a name, and an icon carried as Base64 text that has to be decoded
 * into image bytes before it can be drawn.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

/**
 * 主题轮动列表（/fund/themelist/）的一项；theme_icon 是 Base64 编码的图片
 */
public class ThemeCircleMore extends BaseBean {

    private String theme_name;
    private String theme_icon;

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public String getTheme_icon() {
        return theme_icon;
    }

    public void setTheme_icon(String theme_icon) {
        this.theme_icon = theme_icon;
    }
}
