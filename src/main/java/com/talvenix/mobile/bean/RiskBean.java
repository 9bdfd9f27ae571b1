/*
 * Holds a parsed result made of a message string, a code string, one RiskNoticeBean and a list of
 * DatalistBean entries. The two nested classes carry the same six fields with the same types and
 * accessors, but they are separate types, so one cannot be assigned to the other. Nothing here
 * validates or derives values; toString is the only method beyond plain accessors.
 */
package com.talvenix.mobile.bean;

import java.util.List;

public class RiskBean {

    private String rstmsg;
    private String rstcode;
    /**
     * Single notice object. RiskNoticeBean defines no toString, so RiskBean.toString embeds it
     * through Object.toString, printing a class name and hash rather than its fields.
     */
    private RiskNoticeBean riskNotice;
    /**
     * May be null if never set, and string concatenation then writes null. A non-null list prints
     * through its own toString, which for standard lists calls each DatalistBean.toString.
     */
    private List<DatalistBean> datalist;

    public String getRstmsg() {
        return rstmsg;
    }

    public void setRstmsg(String rstmsg) {
        this.rstmsg = rstmsg;
    }

    public String getRstcode() {
        return rstcode;
    }

    public void setRstcode(String rstcode) {
        this.rstcode = rstcode;
    }

    public RiskNoticeBean getRiskNotice() {
        return riskNotice;
    }

    public void setRiskNotice(RiskNoticeBean riskNotice) {
        this.riskNotice = riskNotice;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes but nested values are not. With rstmsg null,
        // the output reads rstmsg='null'.
        return "RiskBean{" +
                "rstmsg='" + rstmsg + '\'' +
                ", rstcode='" + rstcode + '\'' +
                ", riskNotice=" + riskNotice +
                ", datalist=" + datalist +
                '}';
    }

    /**
     * An int field left unset reads as 0 and a boolean as false, so an absent value cannot be told
     * apart from a real zero or false.
     */
    public static class RiskNoticeBean {

        private int id;
        private int custRiskLevel;
        private boolean riskInvalid;
        private String custRiskName;
        private String buyRiskLevel;
        private String noticeType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCustRiskLevel() {
            return custRiskLevel;
        }

        public void setCustRiskLevel(int custRiskLevel) {
            this.custRiskLevel = custRiskLevel;
        }

        public boolean isRiskInvalid() {
            return riskInvalid;
        }

        public void setRiskInvalid(boolean riskInvalid) {
            this.riskInvalid = riskInvalid;
        }

        public String getCustRiskName() {
            return custRiskName;
        }

        public void setCustRiskName(String custRiskName) {
            this.custRiskName = custRiskName;
        }

        public String getBuyRiskLevel() {
            return buyRiskLevel;
        }

        public void setBuyRiskLevel(String buyRiskLevel) {
            this.buyRiskLevel = buyRiskLevel;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }
    }

    /**
     * Same field set as RiskNoticeBean; code that copies between the two must move each field by
     * hand.
     */
    public static class DatalistBean {

        private int id;
        private int custRiskLevel;
        private boolean riskInvalid;
        private String custRiskName;
        private String buyRiskLevel;
        private String noticeType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCustRiskLevel() {
            return custRiskLevel;
        }

        public void setCustRiskLevel(int custRiskLevel) {
            this.custRiskLevel = custRiskLevel;
        }

        public boolean isRiskInvalid() {
            return riskInvalid;
        }

        public void setRiskInvalid(boolean riskInvalid) {
            this.riskInvalid = riskInvalid;
        }

        public String getCustRiskName() {
            return custRiskName;
        }

        public void setCustRiskName(String custRiskName) {
            this.custRiskName = custRiskName;
        }

        public String getBuyRiskLevel() {
            return buyRiskLevel;
        }

        public void setBuyRiskLevel(String buyRiskLevel) {
            this.buyRiskLevel = buyRiskLevel;
        }

        public String getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }

        @Override
        public String toString() {
            // Lists all six fields in declaration order, quoting only the String ones.
            return "DatalistBean{" +
                    "id=" + id +
                    ", custRiskLevel=" + custRiskLevel +
                    ", riskInvalid=" + riskInvalid +
                    ", custRiskName='" + custRiskName + '\'' +
                    ", buyRiskLevel='" + buyRiskLevel + '\'' +
                    ", noticeType='" + noticeType + '\'' +
                    '}';
        }
    }
}
