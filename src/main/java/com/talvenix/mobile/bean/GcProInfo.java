/*
 * Models a product-list response: the outer object holds a list of GcDetail entries, and each
 * entry is a flat set of mutable fields for one product, used only through getters and setters. No
 * method derives, validates or converts a value. Dates, flags and codes stay as strings, amounts
 * and rates as doubles, and the one timestamp as a long. A caller walks getDatalist and reads each
 * detail's fields.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.util.List;

public class GcProInfo extends BaseBean {

    /**
     * Null until set, so a caller must tell an unset list apart from an empty one.
     */
    private List<GcDetail> datalist;

    public List<GcDetail> getDatalist() {
        return datalist;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to that list show
     * through getDatalist.
     */
    public void setDatalist(List<GcDetail> data) {
        datalist = data;
    }

    /**
     * Static nested, so it has no link to an outer GcProInfo and can be created and used on its
     * own.
     */
    public static class GcDetail extends BaseBean {

        private String reserveapkind;
        private String servicetype;
        /**
         * Yes/no style attributes such as ifmultiple, canbuy and supportta are strings, not
         * booleans. Their accepted values are not defined in this class, so callers compare text
         * and must handle null.
         */
        private String ifmultiple;
        private String fundst;
        private String servicenameabbr;
        private String configdesc;
        private String risklevel;
        private String canbuy;
        private String servicename;
        private String supportta;
        private String reservefinaldt;  //到期日
        /**
         * Like reservefinaldt, the opendt, closedt and navdt fields are kept as unparsed strings,
         * so comparing or sorting them depends on their text format.
         */
        private String opendt;
        private String closedt;
        private String navdt;
        private String serviceid;
        private String risklevelnm;

        /**
         * The amount and rate fields below are primitives, so any that are unset read as 0.0, and
         * a real zero cannot be told apart from a missing value.
         */
        private double targetannualyield;//年化参考收益率
        private double maxbidamt;//最大认购金额
        private double minbidamt;//最小认购金额
        private double minaddbidamt;//认购增加金额
        private double nav;//单位净值
        private double minmipamt;//最小持有金额
        private double profitdivrate;//产品管理费
        private double yield1y;//一年期的回报率
        private double minholdamt;
        private double buyfee;//认购费
        private double sharperatio;//夏普比率
        private double orifee; //原手续费
        private long currenttimemillis; //当前时间毫秒

        public String getReserveapkind() {
            return reserveapkind;
        }

        public void setReserveapkind(String reserveapkind) {
            this.reserveapkind = reserveapkind;
        }

        public double getOrifee() {
            return orifee;
        }

        public void setOrifee(double orifee) {
            this.orifee = orifee;
        }

        /**
         * buyfee and orifee are separate values; nothing here derives one from the other or
         * computes a discount between them.
         */
        public double getBuyfee() {
            return buyfee;
        }

        public void setBuyfee(double buyfee) {
            this.buyfee = buyfee;
        }

        public String getCanbuy() {
            return canbuy;
        }

        public void setCanbuy(String canbuy) {
            this.canbuy = canbuy;
        }

        public String getClosedt() {
            return closedt;
        }

        public void setClosedt(String closedt) {
            this.closedt = closedt;
        }

        public String getConfigdesc() {
            return configdesc;
        }

        public void setConfigdesc(String configdesc) {
            this.configdesc = configdesc;
        }

        /**
         * Returns whatever was last stored, or 0 if nothing was stored; nothing in this class
         * fills it from the device clock.
         */
        public long getCurrenttimemillis() {
            return currenttimemillis;
        }

        public void setCurrenttimemillis(long currenttimemillis) {
            this.currenttimemillis = currenttimemillis;
        }

        public String getFundst() {
            return fundst;
        }

        public void setFundst(String fundst) {
            this.fundst = fundst;
        }

        public String getIfmultiple() {
            return ifmultiple;
        }

        public void setIfmultiple(String ifmultiple) {
            this.ifmultiple = ifmultiple;
        }

        /**
         * maxbidamt, minbidamt and minaddbidamt have independent setters; no check keeps the
         * minimum below the maximum or the step positive.
         */
        public double getMaxbidamt() {
            return maxbidamt;
        }

        public void setMaxbidamt(double maxbidamt) {
            this.maxbidamt = maxbidamt;
        }

        public double getMinaddbidamt() {
            return minaddbidamt;
        }

        public void setMinaddbidamt(double minaddbidamt) {
            this.minaddbidamt = minaddbidamt;
        }

        public double getMinbidamt() {
            return minbidamt;
        }

        public void setMinbidamt(double minbidamt) {
            this.minbidamt = minbidamt;
        }

        public double getMinholdamt() {
            return minholdamt;
        }

        public void setMinholdamt(double minholdamt) {
            this.minholdamt = minholdamt;
        }

        public double getMinmipamt() {
            return minmipamt;
        }

        public void setMinmipamt(double minmipamt) {
            this.minmipamt = minmipamt;
        }

        public double getNav() {
            return nav;
        }

        public void setNav(double nav) {
            this.nav = nav;
        }

        public String getNavdt() {
            return navdt;
        }

        public void setNavdt(String navdt) {
            this.navdt = navdt;
        }

        public String getOpendt() {
            return opendt;
        }

        public void setOpendt(String opendt) {
            this.opendt = opendt;
        }

        public String getReservefinaldt() {
            return reservefinaldt;
        }

        public void setReservefinaldt(String reservefinaldt) {
            this.reservefinaldt = reservefinaldt;
        }

        public double getProfitdivrate() {
            return profitdivrate;
        }

        public void setProfitdivrate(double profitdivrate) {
            this.profitdivrate = profitdivrate;
        }

        public String getRisklevel() {
            return risklevel;
        }

        public void setRisklevel(String risklevel) {
            this.risklevel = risklevel;
        }

        public String getRisklevelnm() {
            return risklevelnm;
        }

        public void setRisklevelnm(String risklevelnm) {
            this.risklevelnm = risklevelnm;
        }

        public String getServiceid() {
            return serviceid;
        }

        public void setServiceid(String serviceid) {
            this.serviceid = serviceid;
        }

        public String getServicename() {
            return servicename;
        }

        public void setServicename(String servicename) {
            this.servicename = servicename;
        }

        public String getServicenameabbr() {
            return servicenameabbr;
        }

        public void setServicenameabbr(String servicenameabbr) {
            this.servicenameabbr = servicenameabbr;
        }

        public String getServicetype() {
            return servicetype;
        }

        public void setServicetype(String servicetype) {
            this.servicetype = servicetype;
        }

        public double getSharperatio() {
            return sharperatio;
        }

        public void setSharperatio(double sharperatio) {
            this.sharperatio = sharperatio;
        }

        public String getSupportta() {
            return supportta;
        }

        public void setSupportta(String supportta) {
            this.supportta = supportta;
        }

        public double getTargetannualyield() {
            return targetannualyield;
        }

        public void setTargetannualyield(double targetannualyield) {
            this.targetannualyield = targetannualyield;
        }

        /**
         * Reads the timeseries field declared at the end of the class; Java lets a field be
         * declared after the methods that use it, so the position has no effect.
         */
        public String getTimeseries() {
            return timeseries;
        }

        public void setTimeseries(String timeseries) {
            this.timeseries = timeseries;
        }

        public double getYield1y() {
            return yield1y;
        }

        public void setYield1y(double yield1y) {
            this.yield1y = yield1y;
        }

        /**
         * Held as one string, so any structure inside it is left to the caller to parse; null
         * until set.
         */
        private String timeseries;
    }
}
