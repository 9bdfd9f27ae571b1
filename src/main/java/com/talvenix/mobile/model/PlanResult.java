/*
 * Holds the serial number and order time returned by reservation calls 2131 and 2127, with no
 * checks on either.
 */
package com.talvenix.mobile.model;

import java.io.Serializable;

/**
 * 旧版的预约结果（2131 / 2127 的返回）：流水号与下单时间
 */
public class PlanResult implements Serializable {

    private String serialNo;
    private String orderTime;

    public String getSerialNo() { return serialNo; }
    public void setSerialNo(String serialNo) { this.serialNo = serialNo; }
    public String getOrderTime() { return orderTime; }
    public void setOrderTime(String orderTime) { this.orderTime = orderTime; }
}
