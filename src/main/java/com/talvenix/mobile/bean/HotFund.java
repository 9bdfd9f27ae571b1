/*
 * Changeable holder for a hot topic: a list of fund entries, each with a link, a name, a rate and
 * a line describing the rate.
 */
package com.talvenix.mobile.bean;

import java.util.List;

/**
 * 热门主题，来自 CMS items[0].content = [{funds:[...]}]
 */
public class HotFund {

    private List<FundsBean> funds;

    public List<FundsBean> getFunds() {
        return funds;
    }

    public void setFunds(List<FundsBean> funds) {
        this.funds = funds;
    }

    public static class FundsBean {
        /**
         * The code comes from the last path segment, so a url ending in /abc gives abc.
         */
        private String url;   // 基金详情地址，最后一段是基金代码
        private String name;
        /**
         * Text, not a number, so it has to be parsed before any comparison or arithmetic.
         */
        private String rate;  // 收益率，不带 %
        private String state; // 收益说明，如 近一年涨幅

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
