/*
 * Models a payment-option response: a result code and message plus a list of DatalistBean entries.
 * Each entry holds fee, discount, balance, time and payment fields as strings, and a list of
 * FeaturesBean items that each carry a text description. All three levels are plain mutable
 * holders with getters and setters; nothing is computed, so fees and discounts stay as text that
 * must be parsed before any arithmetic.
 */
package com.talvenix.mobile.bean;

import java.util.List;

public class NewPayNameBean {

    private String rstmsg;
    private String rstcode;
    /**
     * Null until set, and each nested features list can also be null, so walking datalist and then
     * features needs a null check at each level.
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

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    /**
     * A static nested type, usable without an outer NewPayNameBean instance.
     */
    public static class DatalistBean {

        private String fundid;
        /**
         * zlfee, orifee and the discount fields are independent strings. No method derives a
         * discounted fee from orifee and a discount, so any such calculation lives with the
         * caller.
         */
        private String zlfee;
        private String zldiscount;
        private String balance;
        private String tradeacco;
        private String actdiscount;
        private String discountdesc;
        /**
         * payName and payType use camel case while the other fields are all lower case, so a
         * mapper that matches by exact field name needs keys spelled payName and payType.
         */
        private String payName;
        /**
         * starttime and endtime are unparsed strings; nothing checks their format or that one
         * comes before the other.
         */
        private String starttime;
        private String exdiscount;

        /**
         * The accessors for endtime sit before its field declaration; Java allows this, and the
         * order has no effect.
         */
        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        private String endtime;
        private String bankid;
        private String orifee;
        private String discounttype;
        private String payType;

        //产品折扣优惠条件说明
        private List<FeaturesBean> features;

        public String getExdiscount() {
            return exdiscount;
        }

        public void setExdiscount(String exdiscount) {
            this.exdiscount = exdiscount;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getPayName() {
            return payName;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public String getDiscountdesc() {
            return discountdesc;
        }

        public void setDiscountdesc(String discountdesc) {
            this.discountdesc = discountdesc;
        }


        public String getZlfee() {
            return zlfee;
        }

        public void setZlfee(String zlfee) {
            this.zlfee = zlfee;
        }

        public String getFundid() {
            return fundid;
        }

        public void setFundid(String fundid) {
            this.fundid = fundid;
        }

        public String getZldiscount() {
            return zldiscount;
        }

        public void setZldiscount(String zldiscount) {
            this.zldiscount = zldiscount;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getTradeacco() {
            return tradeacco;
        }

        public void setTradeacco(String tradeacco) {
            this.tradeacco = tradeacco;
        }

        public String getDiscounttype() {
            return discounttype;
        }

        public void setDiscounttype(String discounttype) {
            this.discounttype = discounttype;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getOrifee() {
            return orifee;
        }

        public void setOrifee(String orifee) {
            this.orifee = orifee;
        }

        public String getActdiscount() {
            return actdiscount;
        }

        public void setActdiscount(String actdiscount) {
            this.actdiscount = actdiscount;
        }

        public String getBankid() {
            return bankid;
        }

        public void setBankid(String bankid) {
            this.bankid = bankid;
        }

        public List<FeaturesBean> getFeatures() {
            return features;
        }

        /**
         * Stores the given list itself, not a copy, so changes to the caller's list show through
         * getFeatures.
         */
        public void setFeatures(List<FeaturesBean> features) {
            this.features = features;
        }

        /**
         * Holds only one description string; as a static nested class it can be built on its own.
         */
        public static class FeaturesBean {
            /**
             * 特征描述
             */

            private String desc;


            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
