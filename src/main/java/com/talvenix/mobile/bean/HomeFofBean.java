/*
 * Holds one fund's display data as strings plus one boolean flag, with a getter and setter for
 * each field; it extends no base class and implements no interface.
 */
package com.talvenix.mobile.bean;

public class HomeFofBean {

    private String fund_code;//基金代码
    private String fund_name;//基金名称
    private String fund_short_name;
    private String talvenix_comment;//基金评价
    /**
     * Returns and yields are strings, not numbers, so any arithmetic or sorting on them needs
     * parsing and null handling by the caller.
     */
    private String ret_incep;//成立以来收益
    private String simu_exp_year_yield;//预期年化收益
    private String min_investment_share;//起投金额
    /**
     * The boolean field is named isFixFof, while its accessors follow the JavaBeans pattern as
     * isFixFof and setFixFof. A mapper that works through properties sees fixFof; one that reads
     * fields sees isFixFof.
     */
    private boolean isFixFof;

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getFund_name() {
        return fund_name;
    }

    public void setFund_name(String fund_name) {
        this.fund_name = fund_name;
    }

    public String getFund_short_name() {
        return fund_short_name;
    }

    public void setFund_short_name(String fund_short_name) {
        this.fund_short_name = fund_short_name;
    }

    public String getTalvenix_comment() {
        return talvenix_comment;
    }

    public void setTalvenix_comment(String talvenix_comment) {
        this.talvenix_comment = talvenix_comment;
    }

    public String getRet_incep() {
        return ret_incep;
    }

    public void setRet_incep(String ret_incep) {
        this.ret_incep = ret_incep;
    }

    public String getSimu_exp_year_yield() {
        return simu_exp_year_yield;
    }

    public void setSimu_exp_year_yield(String simu_exp_year_yield) {
        this.simu_exp_year_yield = simu_exp_year_yield;
    }

    public String getMin_investment_share() {
        return min_investment_share;
    }

    public void setMin_investment_share(String min_investment_share) {
        this.min_investment_share = min_investment_share;
    }

    public boolean isFixFof() {
        return isFixFof;
    }

    public void setFixFof(boolean fixFof) {
        isFixFof = fixFof;
    }
}
