/*
 * Holds one theme's id, name, description, rank and note as strings with plain accessors; nothing
 * is parsed or checked.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

public class HomeThemeCircle extends BaseBean {

    /**
     * Even the id is a string, so matching themes means comparing text, and it is null when unset.
     */
    private String first_theme;//主题ID
    private String theme;//主题名称
    private String theme_note;//主题详细说明
    /**
     * The rank is a string, so ordering by it compares text unless the caller parses it; for
     * example "10" sorts before "9".
     */
    private String income_rank;//主题收益率排名
    private String income_note;//收益率说明

    public String getFirst_theme() {
        return first_theme;
    }

    public void setFirst_theme(String first_theme) {
        this.first_theme = first_theme;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getTheme_note() {
        return theme_note;
    }

    public void setTheme_note(String theme_note) {
        this.theme_note = theme_note;
    }

    public String getIncome_rank() {
        return income_rank;
    }

    public void setIncome_rank(String income_rank) {
        this.income_rank = income_rank;
    }

    public String getIncome_note() {
        return income_note;
    }

    public void setIncome_note(String income_note) {
        this.income_note = income_note;
    }

}
