/*
 * Holds a list of payment-source entries and can turn it into a list of BottomBean objects that
 * carry only each entry's payName. Each DatalistBean stores its limits as doubles, along with a
 * display string, fee and discount texts and account identifiers. Its only derived check is
 * canPayOffline. The outer bean does no filtering, and getBottomBean walks datalist in order.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayListNameBean extends BaseBean {

    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * Builds a new list on each call, one BottomBean per entry in datalist order, passing payName
     * and null for the other two constructor arguments. datalist must be set first: if it is null
     * the size call throws NullPointerException, while an empty list gives an empty result.
     */
    public List<BottomBean> getBottomBean() {
        List<BottomBean> datalistbottom = new ArrayList<>();
        for (int i = 0; i < datalist.size(); i++) {
            BottomBean bottomBean = new BottomBean(datalist.get(i).getPayName(), null, null);
            datalistbottom.add(bottomBean);
        }
        return datalistbottom;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }


    /**
     * Nothing in this class compares payType against these constants; they are only exposed for
     * callers.
     */
    public static class DatalistBean extends BaseBean implements Serializable {
        /**
         * 账户来源 1 银行账号 2 众邻账号
         */
        public static final String PAY_TYPE_BANK_ACCO = "1";
        public static final String PAY_TYPE_ZL_PAY = "2";
        public static final String PAY_TYPE_ZL_PAY_T0 = "3";

        /**
         * The limits are doubles here, so fractional amounts are kept, unlike the int limits in
         * NewPayNameListBean.DatalistBean.
         */
        private double perlimitamt;

        public double getPerlimitamt() {
            return perlimitamt;
        }

        public void setPerlimitamt(double perlimitamt) {
            this.perlimitamt = perlimitamt;
        }

        public double getDaylimitamt() {
            return daylimitamt;
        }

        public void setDaylimitamt(double daylimitamt) {
            this.daylimitamt = daylimitamt;
        }

        private double daylimitamt;
        /**
         * Starts as the string "10" rather than null, so getDisplay returns "10" until setDisplay
         * replaces it.
         */
        private String display = "10";

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        private String payName;
        private String tradeacco;
        private String payType;
        private String fundid;
        private String bankno;
        /**
         * The fee values are kept as text and are never parsed in this class.
         */
        private String orifee;
        private String zlfee;

        public String getOrifee() {
            return orifee;
        }

        public void setOrifee(String orifee) {
            this.orifee = orifee;
        }
        public String getZlfee() {
            return zlfee;
        }

        public void setZlfee(String zlfee) {
            this.zlfee = zlfee;
        }
        private String discountdesc;

        public String getDiscountdesc() {
            return discountdesc;
        }

        public void setDiscountdesc(String discountdesc) {
            this.discountdesc = discountdesc;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        private String balance;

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

        public String getBankno() {
            return bankno;
        }

        public void setBankno(String bankno) {
            this.bankno = bankno;
        }

        /**
         * Returns true for every bankno except exactly "002". A null bankno also gives true, since
         * "002".equals(null) is false, and "0020" gives true because the match is exact.
         */
        public boolean canPayOffline() {
            return !"002".equals(getBankno());
        }

    }
}
