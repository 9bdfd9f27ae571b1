/*
 * A plain holder for ten reservation fields, eight strings and two doubles, readable through
 * getters and printable through toString. It does not declare Serializable, unlike CommonBuyBean
 * and BuySuccessBean.
 */
package com.talvenix.mobile.bean;

public class DirecterReservationBean {
    private String serialno;
    private String ordertime;
    private String fundid;
    private String rstmsg;
    /**
     * rstcode and rstmsg are stored as given; nothing here interprets the code.
     */
    private String rstcode;
    private String ofundid;
    /**
     * subquty and preyield are doubles and default to 0.0. closperiod and validperiod stay strings
     * and are never parsed.
     */
    private double subquty;
    private String closperiod;
    private String validperiod;
    private double preyield;


    public double getSubquty() {
        return subquty;
    }

    public void setSubquty(double subquty) {
        this.subquty = subquty;
    }


    public String getRstcode() {
        return rstcode;
    }

    public void setRstcode(String rstcode) {
        this.rstcode = rstcode;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getFundid() {
        return fundid;
    }

    public void setFundid(String fundid) {
        this.fundid = fundid;
    }

    public String getRstmsg() {
        return rstmsg;
    }

    public void setRstmsg(String rstmsg) {
        this.rstmsg = rstmsg;
    }

    public String getOfundid() {
        return ofundid;
    }

    public void setOfundid(String ofundid) {
        this.ofundid = ofundid;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getClosperiod() {
        return closperiod;
    }

    public void setClosperiod(String closperiod) {
        this.closperiod = closperiod;
    }

    public String getValidperiod() {
        return validperiod;
    }

    public void setValidperiod(String validperiod) {
        this.validperiod = validperiod;
    }

    public double getPreyield() {
        return preyield;
    }

    public void setPreyield(double preyield) {
        this.preyield = preyield;
    }

    @Override
    public String toString() {
        // Prints the fields in a different order from their declarations, with strings in single
        // quotes and doubles bare. A null string shows as 'null', so a fresh instance starts
        // DirecterReservationBean{subquty=0.0, rstcode='null'. A new field must be added here by
        // hand, or it will be missing from the output.
        return "DirecterReservationBean{" +
            "subquty=" + subquty +
            ", rstcode='" + rstcode + '\'' +
            ", ordertime='" + ordertime + '\'' +
            ", fundid='" + fundid + '\'' +
            ", rstmsg='" + rstmsg + '\'' +
            ", ofundid='" + ofundid + '\'' +
            ", serialno='" + serialno + '\'' +
            ", closperiod='" + closperiod + '\'' +
            ", validperiod='" + validperiod + '\'' +
            ", preyield=" + preyield +
            '}';
    }
}
