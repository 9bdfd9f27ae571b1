/*
 * Holds a refundxjbflag string and exposes it as a boolean through isXjbFlag.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

public class RedeemMethodBean extends BaseBean {

    private boolean isXjbFlag;
    private String refundxjbflag;

    public String getRefundxjbflag() {
        return refundxjbflag;
    }

    public void setRefundxjbflag(String refundxjbflag) {
        this.refundxjbflag = refundxjbflag;
    }

    /**
     * Case-insensitive match: "Y" or "y" gives true, while "N", an empty string or null gives
     * false.
     */
    public boolean isXjbFlag() {
        return "Y".equalsIgnoreCase(refundxjbflag);
    }
}
