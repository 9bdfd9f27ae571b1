/*
 * Carries the outcome of an asset check: a boolean result, the gap between configured and actual
 * assets, and a result code and message. The getters and setters only read and write these four
 * fields, and toString prints all of them.
 */
package com.talvenix.mobile.bean;

/**
 * 验资返回信息bean
 */

public class ZlCheckAssertBean {

    /**
     * 配置资产与实际资产的差额结果
     */
    private boolean resultflag;

    /**
     * 配置资产与实际资产的差额
     */
    private double assetgap;

    /**
     * 结果代码
     */
    private String rstcode;

    /**
     * 结果描述
     */
    private String rstmsg;

    public boolean isResultflag() {
        return resultflag;
    }

    public void setResultflag(boolean resultflag) {
        this.resultflag = resultflag;
    }

    public double getAssetgap() {
        return assetgap;
    }

    public void setAssetgap(double assetgap) {
        this.assetgap = assetgap;
    }

    public String getRstcode() {
        return rstcode;
    }

    public void setRstcode(String rstcode) {
        this.rstcode = rstcode;
    }

    public String getRstmsg() {
        return rstmsg;
    }

    public void setRstmsg(String rstmsg) {
        this.rstmsg = rstmsg;
    }

    @Override
    public String toString() {
        // Only the two string fields are quoted, so a null code prints as rstcode='null' while the
        // flag and gap print bare.
        return "ZlCheckAssertBean{" +
                "resultflag=" + resultflag +
                ", assetgap=" + assetgap +
                ", rstcode='" + rstcode + '\'' +
                ", rstmsg='" + rstmsg + '\'' +
                '}';
    }
}
