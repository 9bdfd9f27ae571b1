/*
 * Pairs a changeable checked flag with fixed text; content has no setter, so only the check state
 * can change after construction.
 */
package com.talvenix.mobile.bean;

/**
 * 可勾选的一条说明：勾选状态和文字
 */
public class CheckBoxBean {

    private boolean check;
    private String content;

    public CheckBoxBean(boolean check, String content) {
        this.check = check;
        this.content = content;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getContent() {
        return content;
    }
}
