/*
 * Read-only holder for the audit list. Each entry pairs a material type code with its check flag,
 * both kept as strings.
 */
package com.talvenix.mobile.bean;

import java.util.List;

/**
 * 合格投资者材料审核结果（5227），每种材料一项
 */
public class CheckAssertBean {

    /**
     * There is no setter, so the list stays null unless it is filled by other means.
     */
    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public static class DatalistBean {
        /**
         * 审核状态：N 未上传，I 审核中，Y 通过，F 未通过，C 已撤销
         */
        private String checkflag;
        /**
         * 材料类型：1 收入证明，2 资产证明
         */
        private String matetype;

        public String getCheckflag() {
            return checkflag;
        }

        public String getMatetype() {
            return matetype;
        }
    }
}
