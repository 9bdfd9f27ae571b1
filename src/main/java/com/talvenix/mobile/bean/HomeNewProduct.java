/*
 * Changeable holder for a new-fund recommendation with the fund code, the name and a note, all
 * strings.
 */
package com.talvenix.mobile.bean;

/**
 * 基金页的新发基金推荐，来自 CMS items[0].content {code, name, note}
 */
public class HomeNewProduct {

    /**
     * Kept as a string, so leading zeros in the code are preserved.
     */
    private String code;
    private String name;
    private String note; // 推荐说明

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
