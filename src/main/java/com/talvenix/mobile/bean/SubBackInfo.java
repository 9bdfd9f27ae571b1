/*
 * Holds three string fields on top of BaseBean, read and written only through plain accessors. No
 * value is parsed, checked or derived.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

public class SubBackInfo extends BaseBean {


    /**
     * Kept as an unparsed string; any format rules are left to callers.
     */
    private String nextmipdate;
    private String mipst;
    private String serialno;

    public String getNextmipdate() {
        return nextmipdate;
    }

    public void setNextmipdate(String nextmipdate) {
        this.nextmipdate = nextmipdate;
    }

    public String getMipst() {
        return mipst;
    }

    public void setMipst(String mipst) {
        this.mipst = mipst;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

}
