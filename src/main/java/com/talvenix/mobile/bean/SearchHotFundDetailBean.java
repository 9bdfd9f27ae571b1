/*
 * Holds the result list of a product query, each entry pairing a fund code with its one-year
 * income; setters allow the list and the entries to be built or replaced in code.
 */
package com.talvenix.mobile.bean;

import java.util.List;

/**
 * 热搜基金的近一年收益（/api/products/?fields=name_abbr,code,oneyear_income）
 */
public class SearchHotFundDetailBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Because oneyear_income is a primitive double, a missing value reads as 0.0, so a real 0
     * cannot be told apart from no data.
     */
    public static class ResultBean {
        private String code;
        private double oneyear_income; // 近一年收益率，null 时为 0

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getOneyear_income() {
            return oneyear_income;
        }

        public void setOneyear_income(double oneyear_income) {
            this.oneyear_income = oneyear_income;
        }
    }
}
