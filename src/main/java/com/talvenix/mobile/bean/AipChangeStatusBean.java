/*
 * Plain data holder with four string fields and matching getters and setters, used for the result
 * of pausing, resuming or closing a fixed investment. It extends BaseBean, as other response beans
 * here do. nextmipdate is kept as a string, so no date parsing happens in this class.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

/**
 * @ClassName: AipChangeStatusBean
 * @Description: 定投暂停、开启、关闭
 */

public class AipChangeStatusBean extends BaseBean {
    private String tserialno;
    private String nextmipdate;
    private String mipst;
    private String serialno;

    public String getTserialno() {
        return tserialno;
    }

    public void setTserialno(String tserialno) {
        this.tserialno = tserialno;
    }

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
