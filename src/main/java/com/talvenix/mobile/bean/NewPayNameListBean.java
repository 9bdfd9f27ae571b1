/*
 * Holds a set of payment choices as plain fields: a defaultPayment string, a list of
 * PaymentMethodListBean entries and a list of DatalistBean account entries, each of which may
 * carry a list of FeaturesBean descriptions. The classes only store and return what is set on
 * them; no method filters, sorts or validates. Data goes in through the setters and out through
 * the getters, and toString renders the whole tree. Each nested class is static, so entries can be
 * built without an outer instance.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NewPayNameListBean extends BaseBean {

    /**
     * Stored as a string with no link enforced to any paymentMethodList entry; matching it against
     * a paymentMethod value is left to callers.
     */
    private String defaultPayment;
    /**
     * Null until set. The setter keeps the caller's list reference rather than a copy, so later
     * changes to that list show through getPaymentMethodList.
     */
    private List<PaymentMethodListBean> paymentMethodList;
    /**
     * Behaves like paymentMethodList: null until set, and it shares the reference passed to the
     * setter.
     */
    private List<DatalistBean> datalist;

    public String getDefaultPayment() {
        return defaultPayment;
    }

    public void setDefaultPayment(String defaultPayment) {
        this.defaultPayment = defaultPayment;
    }

    public List<PaymentMethodListBean> getPaymentMethodList() {
        return paymentMethodList;
    }

    public void setPaymentMethodList(List<PaymentMethodListBean> paymentMethodList) {
        this.paymentMethodList = paymentMethodList;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    @Override
    public String toString() {
        // The list fields print through List.toString, which calls each element's own toString, so
        // the nested beans appear in full; a list that was never set prints as null.
        return "NewPayNameListBean{" +
                "defaultPayment='" + defaultPayment + '\'' +
                ", paymentMethodList=" + paymentMethodList +
                ", datalist=" + datalist +
                '}';
    }

    /**
     * One payment method entry. It is Serializable, so it can be written with standard Java
     * serialization on its own, apart from the outer bean.
     */
    public static class PaymentMethodListBean extends BaseBean implements Serializable {
        /**
         * paymentMethod : 10
         * payType : 1
         * payDesc : 绑卡
         * sort : 20
         */

        private String paymentMethod;
        private String payType;
        private String payDesc;
        /**
         * Plain int that is 0 when never set. No code here orders entries by it, so any sorting
         * happens outside this class.
         */
        private int sort;
        private String invalidDesc;

        /**
         * Starts true, so isDisplay reports true unless setDisplay(false) is called.
         * DatalistBean's display field, by contrast, starts false.
         */
        private boolean display=true;

        public boolean isDisplay() {
            return display;
        }

        public void setDisplay(boolean display) {
            this.display = display;
        }

        public String getInvalidDesc() {
            return invalidDesc;
        }

        public void setInvalidDesc(String invalidDesc) {
            this.invalidDesc = invalidDesc;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayDesc() {
            return payDesc;
        }

        public void setPayDesc(String payDesc) {
            this.payDesc = payDesc;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        @Override
        public String toString() {
            return "PaymentMethodListBean{" +
                    "paymentMethod='" + paymentMethod + '\'' +
                    ", payType='" + payType + '\'' +
                    ", payDesc='" + payDesc + '\'' +
                    ", sort=" + sort +
                    ", display=" + display +
                    ", invalidDesc='" + invalidDesc + '\'' +
                    '}';
        }
    }

    /**
     * One account entry. Its display field is reached only through isValidFlag and setValidFlag;
     * there is no isDisplay or setDisplay here, so code written against PaymentMethodListBean's
     * accessor names will not compile against this class.
     */
    public static class DatalistBean extends BaseBean implements Serializable {

        private String invalidDesc;
        /**
         * Kept as text, not a number. Any arithmetic needs the caller to parse it and to handle a
         * null or non-numeric value.
         */
        private String balance;
        private int sort;
        /**
         * Primitive boolean that is false until setValidFlag changes it.
         */
        private boolean display;
        private String bankno;
        private String payName;
        private String tradeacco;
        private String payType;
        private String fundid;
        /**
         * Both limits are int, so they hold whole numbers only, up to 2147483647.
         * PayListNameBean.DatalistBean keeps limits of the same names as double.
         */
        private int daylimitamt;
        private String bankid;
        private int perlimitamt;
        /**
         * Null until set; each element holds only a desc string.
         */
        private List<FeaturesBean> features;

        public String getInvalidDesc() {
            return invalidDesc;
        }

        public void setInvalidDesc(String invalidDesc) {
            this.invalidDesc = invalidDesc;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        /**
         * Returns the display field itself, the same value that toString prints as display=.
         */
        public boolean isValidFlag() {
            return display;
        }

        public void setValidFlag(boolean display) {
            this.display = display;
        }

        public String getBankno() {
            return bankno;
        }

        public void setBankno(String bankno) {
            this.bankno = bankno;
        }

        public String getPayName() {
            return payName;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public String getTradeacco() {
            return tradeacco;
        }

        public void setTradeacco(String tradeacco) {
            this.tradeacco = tradeacco;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getFundid() {
            return fundid;
        }

        public void setFundid(String fundid) {
            this.fundid = fundid;
        }

        public int getDaylimitamt() {
            return daylimitamt;
        }

        public void setDaylimitamt(int daylimitamt) {
            this.daylimitamt = daylimitamt;
        }

        public String getBankid() {
            return bankid;
        }

        public void setBankid(String bankid) {
            this.bankid = bankid;
        }

        public int getPerlimitamt() {
            return perlimitamt;
        }

        public void setPerlimitamt(int perlimitamt) {
            this.perlimitamt = perlimitamt;
        }

        public List<FeaturesBean> getFeatures() {
            return features;
        }

        public void setFeatures(List<FeaturesBean> features) {
            this.features = features;
        }

        @Override
        public String toString() {
            return "DatalistBean{" +
                    "invalidDesc='" + invalidDesc + '\'' +
                    ", balance='" + balance + '\'' +
                    ", sort=" + sort +
                    ", display=" + display +
                    ", bankno='" + bankno + '\'' +
                    ", payName='" + payName + '\'' +
                    ", tradeacco='" + tradeacco + '\'' +
                    ", payType='" + payType + '\'' +
                    ", fundid='" + fundid + '\'' +
                    ", daylimitamt=" + daylimitamt +
                    ", bankid='" + bankid + '\'' +
                    ", perlimitamt=" + perlimitamt +
                    ", features=" + features +
                    '}';
        }

        /**
         * Minimal holder for one desc string, printed by toString as FeaturesBean{desc='...'}.
         */
        public static class FeaturesBean extends BaseBean implements Serializable {
            /**
             * desc : 支持债基/保本基金定投
             */

            private String desc;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            @Override
            public String toString() {
                return "FeaturesBean{" +
                        "desc='" + desc + '\'' +
                        '}';
            }
        }
    }
}
