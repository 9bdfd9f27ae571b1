/*
 * Holds the outcome of one transaction as independent slots: a pay-name entry from either of two
 * list types, a fund id, up to three success beans, a TransResult and a free-form type string.
 * Every slot stays null until its setter runs, and nothing checks that the filled slots agree with
 * each other.
 */
package com.talvenix.mobile.bean;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so each object stored here must itself be
 * Serializable at write time. No serialVersionUID is declared, so the JVM derives one from the
 * class shape, and changing any field makes previously serialized copies fail to read back.
 */
public class BuySuccessBean implements Serializable {
    private NewPayNameListBean.DatalistBean mNewPayName;
    private PayListNameBean.DatalistBean mPayName;
    private String mFundid;
    private CashTakeSuccessBean mCashTakeSuccessBean;
    private RechargeSuccessBean mRechargeSuccessBean;
    private CashTakeNormalSuccessBean mCashTakeNormalSuccessBean;
    private TransResult info;


    /**
     * Package-private, so any class in this package can set it directly without calling setType.
     */
    String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public CashTakeNormalSuccessBean getCashTakeNormalSuccessBean() {
        return mCashTakeNormalSuccessBean;
    }

    public void setCashTakeNormalSuccessBean(CashTakeNormalSuccessBean cashTakeNormalSuccessBean) {
        mCashTakeNormalSuccessBean = cashTakeNormalSuccessBean;
    }

    public RechargeSuccessBean getRechargeSuccessBean() {
        return mRechargeSuccessBean;
    }

    public void setRechargeSuccessBean(RechargeSuccessBean rechargeSuccessBean) {
        mRechargeSuccessBean = rechargeSuccessBean;
    }


    public CashTakeSuccessBean getCashTakeSuccessBean() {
        return mCashTakeSuccessBean;
    }

    public void setCashTakeSuccessBean(CashTakeSuccessBean cashTakeSuccessBean) {
        mCashTakeSuccessBean = cashTakeSuccessBean;
    }

    public PayListNameBean.DatalistBean getPayName() {
        return mPayName;
    }

    public void setPayName(PayListNameBean.DatalistBean payName) {
        this.mPayName = payName;
    }

    public void setNewPayName(NewPayNameListBean.DatalistBean newPayName) {
        mNewPayName = newPayName;
    }

    public NewPayNameListBean.DatalistBean getNewPayName() {
        return mNewPayName;
    }

    public String getFundid() {
        return mFundid;
    }

    public void setFundid(String fundid) {
        this.mFundid = fundid;
    }

    public TransResult getInfo() {
        return info;
    }

    public void setInfo(TransResult info) {
        this.info = info;
    }
}
