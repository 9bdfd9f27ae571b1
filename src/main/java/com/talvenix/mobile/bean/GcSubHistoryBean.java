/*
 * Represents a history response: a result code, a result message and a list of DatalistBean
 * records. Each record is a flat set of identifiers, fund names, dates, a quantity and payment
 * fields. Both levels implement Serializable so instances can be written with Java serialization,
 * and both override toString to print their fields. Nothing is computed or validated.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also writes the list, so at runtime the List implementation held in
 * datalist must itself be serializable, or writing fails with NotSerializableException.
 */
public class GcSubHistoryBean implements Serializable {

    /**
     * rstcode and rstmsg are plain strings; this class does not define which code means success,
     * so callers compare text.
     */
    private String rstcode;
    private String rstmsg;
    private List<DatalistBean> datalist;

    public String getRstcode() {
        return rstcode;
    }

    public void setRstcode(String rstcode) {
        this.rstcode = rstcode;
    }

    public String getRstmsg() {
        return rstmsg;
    }

    public void setRstmsg(String rstmsg) {
        this.rstmsg = rstmsg;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    @Override
    public String toString() {
        // Includes the list through its own toString, which for the usual List types prints each
        // DatalistBean's toString in turn; a null list prints as null.
        return "GcSubHistoryBean{" +
                "rstcode='" + rstcode + '\'' +
                ", rstmsg='" + rstmsg + '\'' +
                ", datalist=" + datalist +
                '}';
    }

    /**
     * Static nested and serializable on its own. With no explicit serialVersionUID, Java derives
     * one from the class structure, so adding or renaming fields changes it, and data serialized
     * earlier will then fail to load.
     */
    public static class DatalistBean extends BaseBean implements Serializable {

        private String fundid;
        private String serialno;
        private String ordertime;
        private String tradeacco;
        private String status;
        private String custno;
        private String destfundid;
        /**
         * converttype is the only int among the record's fields and reads as 0 when unset; its
         * codes are not defined here.
         */
        private int converttype;
        private String destfundnm;
        /**
         * A double, so an unset quantity reads as 0.0, and decimal amounts may not be exact in
         * binary.
         */
        private double subquty;
        private String remark;
        /**
         * srcfundid/srcfundnm and destfundid/destfundnm are independent pairs; nothing here keeps
         * an id matched with its name.
         */
        private String srcfundid;
        private String srcfundnm;
        private String ofundid;
        private String opendt;
        private String apkind;
        private String payname;
        private String paytype;
        /**
         * Shares its name with GcProInfo.GcDetail's reservefinaldt but is a separate string field;
         * nothing links the two.
         */
        private String reservefinaldt;

        public String getApkind() {
            return apkind;
        }

        public void setApkind(String apkind) {
            this.apkind = apkind;
        }

        public int getConverttype() {
            return converttype;
        }

        public void setConverttype(int converttype) {
            this.converttype = converttype;
        }

        public String getCustno() {
            return custno;
        }

        public void setCustno(String custno) {
            this.custno = custno;
        }

        public String getDestfundid() {
            return destfundid;
        }

        public void setDestfundid(String destfundid) {
            this.destfundid = destfundid;
        }

        public String getDestfundnm() {
            return destfundnm;
        }

        public void setDestfundnm(String destfundnm) {
            this.destfundnm = destfundnm;
        }

        public String getFundid() {
            return fundid;
        }

        public void setFundid(String fundid) {
            this.fundid = fundid;
        }

        public String getOfundid() {
            return ofundid;
        }

        public void setOfundid(String ofundid) {
            this.ofundid = ofundid;
        }

        public String getOpendt() {
            return opendt;
        }

        public void setOpendt(String opendt) {
            this.opendt = opendt;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        public String getPayname() {
            return payname;
        }

        public void setPayname(String payname) {
            this.payname = payname;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getReservefinaldt() {
            return reservefinaldt;
        }

        public void setReservefinaldt(String reservefinaldt) {
            this.reservefinaldt = reservefinaldt;
        }

        public String getSerialno() {
            return serialno;
        }

        public void setSerialno(String serialno) {
            this.serialno = serialno;
        }

        public String getSrcfundid() {
            return srcfundid;
        }

        public void setSrcfundid(String srcfundid) {
            this.srcfundid = srcfundid;
        }

        public String getSrcfundnm() {
            return srcfundnm;
        }

        public void setSrcfundnm(String srcfundnm) {
            this.srcfundnm = srcfundnm;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public double getSubquty() {
            return subquty;
        }

        public void setSubquty(double subquty) {
            this.subquty = subquty;
        }

        public String getTradeacco() {
            return tradeacco;
        }

        public void setTradeacco(String tradeacco) {
            this.tradeacco = tradeacco;
        }

        @Override
        public String toString() {
            // Prints all nineteen fields in alphabetical order of name rather than declaration
            // order. Strings are quoted and the int and double are not, so a null string prints as
            // 'null' inside quotes.
            return "DatalistBean{" +
                    "apkind='" + apkind + '\'' +
                    ", converttype=" + converttype +
                    ", custno='" + custno + '\'' +
                    ", destfundid='" + destfundid + '\'' +
                    ", destfundnm='" + destfundnm + '\'' +
                    ", fundid='" + fundid + '\'' +
                    ", ofundid='" + ofundid + '\'' +
                    ", opendt='" + opendt + '\'' +
                    ", ordertime='" + ordertime + '\'' +
                    ", payname='" + payname + '\'' +
                    ", paytype='" + paytype + '\'' +
                    ", remark='" + remark + '\'' +
                    ", reservefinaldt='" + reservefinaldt + '\'' +
                    ", serialno='" + serialno + '\'' +
                    ", srcfundid='" + srcfundid + '\'' +
                    ", srcfundnm='" + srcfundnm + '\'' +
                    ", status='" + status + '\'' +
                    ", subquty=" + subquty +
                    ", tradeacco='" + tradeacco + '\'' +
                    '}';
        }
    }
}
