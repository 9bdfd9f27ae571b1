/*
 * Holds three strings, riskbook, name_abbr and contract, each with a plain getter and setter;
 * unlike the other beans it extends no bean base class.
 */
package com.talvenix.zlfundlibrary.bean;

public class CFPBean {

    private String riskbook;
    private String name_abbr;
    private String contract;

    public String getRiskbook() {
        return riskbook;
    }

    public void setRiskbook(String riskbook) {
        this.riskbook = riskbook;
    }

    public String getName_abbr() {
        return name_abbr;
    }

    public void setName_abbr(String name_abbr) {
        this.name_abbr = name_abbr;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }
}
