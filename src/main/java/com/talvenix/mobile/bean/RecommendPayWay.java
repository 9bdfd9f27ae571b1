/*
 * Read-only data: the list and each entry expose getters only. Nothing here guarantees that an
 * entry exists, so callers have to check datalist for null or empty before taking the first item.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.util.List;

/**
 * 推荐支付方式（3071）。datalist 的第一项是推荐的支付方式及其活动说明。
 */
public class RecommendPayWay extends BaseBean {

    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * paymentMethod 与 2377 支付方式列表中的 paymentMethod 同码；activityUrl 为空时不显示“查看详情”。
     */
    public static class DatalistBean {
        private String paymentMethod;
        private String activityDesc;
        private String activityUrl;

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getActivityDesc() {
            return activityDesc;
        }

        public String getActivityUrl() {
            return activityUrl;
        }
    }
}
