/*
 * Lists the products that can be reserved, each with a default flag, description, term and
 * expected yield. The JSON key default is mapped onto defaultX through Gson's SerializedName,
 * because default is a Java keyword.
 */
package com.talvenix.mobile.bean;

import com.google.gson.annotations.SerializedName;
import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.util.List;

/**
 * 质押宝可预约产品（3017）。
 */
public class ZYBProductBean extends BaseBean {

    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public static class DatalistBean {
        /**
         * 1 为默认选中的产品
         */
        @SerializedName("default")
        private int defaultX;
        private String desc;
        /**
         * 期限（月）
         */
        private String closperiod;
        /**
         * 预期年化收益率（%）
         */
        private String preyield;

        public int getDefaultX() {
            return defaultX;
        }

        public String getDesc() {
            return desc;
        }

        public String getClosperiod() {
            return closperiod;
        }

        public String getPreyield() {
            return preyield;
        }
    }
}
