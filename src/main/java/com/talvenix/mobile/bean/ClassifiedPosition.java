/*
 * Response holder extending BaseBean. Its datalist has one entry per module, each with a name, a
 * type, marketing text, a link and a common flag, all read-only strings.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.util.List;

/**
 * 我的页面资产分类推荐位（3087）。每项按 moduleType（zlpay、fund、cfp、xzg、zxgs、mct）对应一行。
 */
public class ClassifiedPosition extends BaseBean {

    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public static class DatalistBean {
        /**
         * Kept as a string; its values are not interpreted in this class.
         */
        private String commonFlag;
        private String marketDesc;
        private String moduleName;
        private String moduleType;
        private String url;

        public String getCommonFlag() {
            return commonFlag;
        }

        public String getMarketDesc() {
            return marketDesc;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getModuleType() {
            return moduleType;
        }

        public String getUrl() {
            return url;
        }
    }
}
