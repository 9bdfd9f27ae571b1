/*
 * Holds one new fund product's record as plain mutable fields, with a getter and setter for each
 * field. Nothing is computed, validated or parsed, so each getter returns exactly what its setter
 * last stored, or the field's default if it was never set.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

public class FundNewProduct extends BaseBean {

    private String name_abbr;
    private String code;
    /**
     * The issue start and end dates stay as raw strings: no format is checked and no order between
     * them is enforced.
     */
    private String issue_startdate;
    private String issue_enddate;
    private String mjgm;
    /**
     * Defaults to false, so a record whose flag was never set reads as not buyable.
     */
    private boolean can_buy;
    private String executivesName;
    /**
     * An int, so an unset id reads as 0 rather than null.
     */
    private int executivesId;

    public String getName_abbr() {
        return name_abbr;
    }

    public void setName_abbr(String name_abbr) {
        this.name_abbr = name_abbr;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIssue_startdate() {
        return issue_startdate;
    }

    public void setIssue_startdate(String issue_startdate) {
        this.issue_startdate = issue_startdate;
    }

    public String getIssue_enddate() {
        return issue_enddate;
    }

    public void setIssue_enddate(String issue_enddate) {
        this.issue_enddate = issue_enddate;
    }

    public String getMjgm() {
        return mjgm;
    }

    public void setMjgm(String mjgm) {
        this.mjgm = mjgm;
    }

    public boolean isCan_buy() {
        return can_buy;
    }

    public void setCan_buy(boolean can_buy) {
        this.can_buy = can_buy;
    }

    public String getExecutivesName() {
        return executivesName;
    }

    public void setExecutivesName(String executivesName) {
        this.executivesName = executivesName;
    }

    public int getExecutivesId() {
        return executivesId;
    }

    public void setExecutivesId(int executivesId) {
        this.executivesId = executivesId;
    }
}
