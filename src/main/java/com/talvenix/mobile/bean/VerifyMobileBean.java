/*
 * Adds a single serialno string with a getter and setter to BaseBean; nothing here checks its
 * format or whether it is present.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

/**
 * 绑卡短信验证码（2215）的返回；serialno 随验证码一起在 2209 绑卡时回传
 */
public class VerifyMobileBean extends BaseBean {

    private String serialno;

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }
}
