/*
 * Stores eight string fields, among them fundid and dividendtype, with plain getters and setters
 * and no validation or conversion.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

/**
 * Unlike the cash-take beans, this class does not itself declare Serializable. Java serialization
 * can write it only if BaseBean provides that.
 */
public class ChangeDividendBean extends BaseBean {
    private String serialno;
    private String workdate;
    private String apdt;
    private String aptm;
    private String applyst;
    private String apkind;
    /**
     * dividendtype is an unparsed string. Any mapping of its values to options happens outside
     * this class.
     */
    private String dividendtype;
    private String fundid;

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getWorkdate() {
        return workdate;
    }

    public void setWorkdate(String workdate) {
        this.workdate = workdate;
    }

    public String getApdt() {
        return apdt;
    }

    public void setApdt(String apdt) {
        this.apdt = apdt;
    }

    public String getAptm() {
        return aptm;
    }

    public void setAptm(String aptm) {
        this.aptm = aptm;
    }

    public String getApplyst() {
        return applyst;
    }

    public void setApplyst(String applyst) {
        this.applyst = applyst;
    }

    public String getApkind() {
        return apkind;
    }

    public void setApkind(String apkind) {
        this.apkind = apkind;
    }

    public String getDividendtype() {
        return dividendtype;
    }

    public void setDividendtype(String dividendtype) {
        this.dividendtype = dividendtype;
    }

    public String getFundid() {
        return fundid;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }
}
