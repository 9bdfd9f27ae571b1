/*
 * Plain holder for six string fields of a notice record, extending BaseBean, with no logic beyond
 * getters and setters.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

public class SingleFundNotice extends BaseBean {

    private String _id;
    private String title;
    private String txt_content;
    private String source;
    /**
     * The two declare-date fields are independent strings. Nothing here derives one from the other
     * or parses either, so each must be set on its own.
     */
    private String declare_date_display2;
    private String declare_date_display3;

    /**
     * Accessor names keep the field's leading underscore, giving get_id and set_id.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTxt_content() {
        return txt_content;
    }

    public void setTxt_content(String txt_content) {
        this.txt_content = txt_content;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDeclare_date_display2() {
        return declare_date_display2;
    }

    public void setDeclare_date_display2(String declare_date_display2) {
        this.declare_date_display2 = declare_date_display2;
    }

    public String getDeclare_date_display3() {
        return declare_date_display3;
    }

    public void setDeclare_date_display3(String declare_date_display3) {
        this.declare_date_display3 = declare_date_display3;
    }
}
