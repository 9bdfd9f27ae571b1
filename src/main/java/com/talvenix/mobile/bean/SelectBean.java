/*
 * Carries one string, selectContent, set through the only constructor or the setter; the class
 * extends BaseBean and is Serializable.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.io.Serializable;

public class SelectBean extends BaseBean implements Serializable {
    private String selectContent;

    public String getSelectContent() {
        return selectContent;
    }

    public void setSelectContent(String selectContent) {
        this.selectContent = selectContent;
    }

    public SelectBean(String selectContent) {
        this.selectContent = selectContent;
    }
}
