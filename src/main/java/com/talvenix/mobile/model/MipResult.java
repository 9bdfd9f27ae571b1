/*
 * Holds the result of setting up a fixed-investment plan: agreement number, status, next debit
 * date and, for a portfolio product, its member funds.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旧版的定投结果（当前 bean.SubBackInfo 的值）：协议号、状态、下次扣款日（yyyyMMdd）与组合产品的各基金
 */
public class MipResult implements Serializable {

    private String serialNo;
    private String status;
    private String mipDate;
    /**
     * Starts empty and has no setter. Callers add FundHolding rows to the returned list, and it
     * stays empty for a single-fund plan.
     */
    private ArrayList<FundHolding> funds = new ArrayList<>();

    public String getSerialNo() { return serialNo; }
    public void setSerialNo(String serialNo) { this.serialNo = serialNo; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMipDate() { return mipDate; }
    public void setMipDate(String mipDate) { this.mipDate = mipDate; }
    public ArrayList<FundHolding> getFunds() { return funds; }
}
