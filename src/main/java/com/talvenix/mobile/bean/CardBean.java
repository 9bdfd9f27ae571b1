/*
 * Holds one bindable bank entry: its id, name, key, daily and per-transaction limits, and a list
 * of feature descriptions.
 */
package com.talvenix.mobile.bean;

import java.util.List;

/**
 * 可绑定的银行（3015 datalist 的一项），UserBankAdapter 把它转换成 BankCard
 */
public class CardBean {

    private String bank_id;        // 银行代码
    private String bnk_nm;         // 银行名称
    private String bnk_no;         // 银行key
    /**
     * Both limits are doubles that stay 0 when never set, so 0 cannot be told apart from a missing
     * value here.
     */
    private double daylimitamt;    // 单日限额
    private double perlimitamt;    // 单笔限额
    /**
     * Stays null when never set, so callers must check it before iterating.
     */
    private List<FeaturesBean> features;

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBnk_nm() {
        return bnk_nm;
    }

    public void setBnk_nm(String bnk_nm) {
        this.bnk_nm = bnk_nm;
    }

    public String getBnk_no() {
        return bnk_no;
    }

    public void setBnk_no(String bnk_no) {
        this.bnk_no = bnk_no;
    }

    public double getDaylimitamt() {
        return daylimitamt;
    }

    public void setDaylimitamt(double daylimitamt) {
        this.daylimitamt = daylimitamt;
    }

    public double getPerlimitamt() {
        return perlimitamt;
    }

    public void setPerlimitamt(double perlimitamt) {
        this.perlimitamt = perlimitamt;
    }

    public List<FeaturesBean> getFeatures() {
        return features;
    }

    public void setFeatures(List<FeaturesBean> features) {
        this.features = features;
    }

    /**
     * Each feature carries only a text description.
     */
    public static class FeaturesBean {
        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
