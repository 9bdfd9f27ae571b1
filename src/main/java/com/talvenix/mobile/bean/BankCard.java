/*
 * One row in the bank card list. It implements MultiItemEntity from BaseRecyclerViewAdapterHelper,
 * so the adapter picks a layout from getItemType. Card data sits in the plain fields, and the row
 * kind comes from the separate type field, which only setItemType changes.
 */
package com.talvenix.mobile.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 银行卡列表的data数据
 */

public class BankCard implements MultiItemEntity {
    /**
     * The two row kinds returned by getItemType. The type field defaults to 0, so a card never
     * passed to setItemType is treated as TYPE_CARD_INFO, and only setItemType(TYPE_ADD_CARD)
     * gives the add-card row.
     */
    public static final int TYPE_CARD_INFO = 0;
    public static final int TYPE_ADD_CARD = 1;

    private String tradeacco;      // 卡号
    private String bankKey;        // 银行key
    private String pzbid;          // 票证备份号
    private String opendt;         // 绑卡日期：20161102
    private String bankAcco;       // 银行账号
    private String tradeaccost;    // 卡状态
    /**
     * The amounts are doubles, so a missing value reads as 0.0 rather than null.
     */
    private double sumAvailable;   // 总可用金额
    private String bankid;         // 银行id
    private double daylimitamt;    // 单日限额
    private String accounttype;
    private String name;           // 银行名称
    private double perlimitamt;    // 支付限额
    private List<FeaturesBean> features;
    /**
     * Holds the adapter's row kind. It is read by getItemType and written only by setItemType, not
     * by any card-data setter.
     */
    private int type;

    public double getDaylimitamt() {
        return daylimitamt;
    }

    public void setDaylimitamt(double daylimitamt) {
        this.daylimitamt = daylimitamt;
    }

    public String getBankid() {
        return bankid;
    }

    public void setBankid(String bankid) {
        this.bankid = bankid;
    }

    public double getSumAvailable() {
        return sumAvailable;
    }

    public void setSumAvailable(double sumAvailable) {
        this.sumAvailable = sumAvailable;
    }

    public String getTradeaccost() {
        return tradeaccost;
    }

    public void setTradeaccost(String tradeaccost) {
        this.tradeaccost = tradeaccost;
    }

    public String getBankAcco() {
        return bankAcco;
    }

    public void setBankAcco(String bankAcco) {
        this.bankAcco = bankAcco;
    }

    public String getOpendt() {
        return opendt;
    }

    public void setOpendt(String opendt) {
        this.opendt = opendt;
    }

    public String getPzbid() {
        return pzbid;
    }

    public void setPzbid(String pzbid) {
        this.pzbid = pzbid;
    }

    public String getBankKey() {
        return bankKey;
    }

    public void setBankKey(String bankKey) {
        this.bankKey = bankKey;
    }

    public String getTradeacco() {
        return tradeacco;
    }

    public void setTradeacco(String tradeacco) {
        this.tradeacco = tradeacco;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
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
     * The adapter calls this to choose the row layout. It returns the type field, defaulting to
     * TYPE_CARD_INFO.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Named for the MultiItemEntity getter even though the backing field is type.
     */
    public void setItemType(int type){
        this.type = type;
    }

    /**
     * One feature entry of a card, holding only a description string.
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
