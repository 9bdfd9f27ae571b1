/*
 * Adds a bank card's id, account number, name, default flag and two limits to what Bank holds,
 * each with a getter and setter.
 */
package com.talvenix.mobile.bean;

public class NewBankCard extends Bank {

    private String bank_id;//银行代码
    private String bnk_no;//银行账号
    private String bnk_nm;//银行名称
    private String mode;//是否默认 1 是 0 否

    /**
     * The limits are strings, so comparing an amount against them needs parsing, and an unset
     * limit is null rather than zero.
     */
    private String perlimitamt;//单笔限额
    private String daylimitamt;//每日限额

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBnk_nm() {
        return bnk_nm;
    }

    public String getDaylimitamt() {
        return daylimitamt;
    }

    public void setDaylimitamt(String daylimitamt) {
        this.daylimitamt = daylimitamt;
    }

    public String getPerlimitamt() {
        return perlimitamt;
    }

    public void setPerlimitamt(String perlimitamt) {
        this.perlimitamt = perlimitamt;
    }

    public String getBnk_no() {
        return bnk_no;
    }

    public void setBnk_no(String bnk_no) {
        this.bnk_no = bnk_no;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setBnk_nm(String bnk_nm) {
        this.bnk_nm = bnk_nm;

    }

}
