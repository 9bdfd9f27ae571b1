/*
 * Plain data holder for a fixed-investment submission. Every value, including the amount, date and
 * cycle, is a String, so no number or date conversion happens here. The fields have no access
 * modifier, which makes them package-private: classes in com.talvenix.mobile.bean can read or
 * write them directly, bypassing the setters. Unlike AipChangeStatusBean, it does not extend
 * BaseBean.
 */
package com.talvenix.mobile.bean;

/**
 * @ClassName: AipSubmitBean
 * @Description: 定投申请提交
 */

public class AipSubmitBean {

    /**
     * serialno : 03201612201818535236
     * mipdate : 20161220
     * fundid : 000003
     * mipcycle : 1
     * mipamt : 100
     * type : 01
     * mipkind : M
     */

    String serialno;
    /**
     * mipamt and mipcycle are also strings, so a caller that needs arithmetic must parse them
     * itself.
     */
    String mipdate;
    String fundid;
    String mipcycle;
    String mipamt;
    String type;
    String mipkind;
    /**
     * tradeacco and password are not in the sample above. They are filled only through their
     * setters or by direct package access.
     */
    String tradeacco;
    String password;

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getMipdate() {
        return mipdate;
    }

    public void setMipdate(String mipdate) {
        this.mipdate = mipdate;
    }

    public String getFundid() {
        return fundid;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public String getMipcycle() {
        return mipcycle;
    }

    public void setMipcycle(String mipcycle) {
        this.mipcycle = mipcycle;
    }

    public String getMipamt() {
        return mipamt;
    }

    public void setMipamt(String mipamt) {
        this.mipamt = mipamt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMipkind() {
        return mipkind;
    }

    public void setMipkind(String mipkind) {
        this.mipkind = mipkind;
    }

    public String getTradeacco() {
        return tradeacco;
    }

    public void setTradeacco(String tradeacco) {
        this.tradeacco = tradeacco;
    }

    /**
     * The password is returned exactly as stored. This class applies no encoding or masking.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
