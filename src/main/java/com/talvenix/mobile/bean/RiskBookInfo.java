/*
 * Wraps one ResultBean of seven string fields behind a single result property. No value is parsed
 * or checked, and the accessors keep the underscore names of the fields, so name_abbr is reached
 * through getName_abbr and setName_abbr.
 */
package com.talvenix.mobile.bean;

public class RiskBookInfo {

    /**
     * Null until setResult is called; toString then prints result=null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "RiskBookInfo{" +
                "result=" + result +
                '}';
    }

    /**
     * Every field is a String, including specification_url, so no URL format is enforced at this
     * level.
     */
    public static class ResultBean {

        private String riskbook;
        private String name_abbr;
        private String contract;
        private String contract_name;
        private String specification_name;
        /**
         * Stored as given; nothing here joins it with specification_name or checks it.
         */
        private String specification_url;
        private String riskbook_name;

        public String getRiskbook() {
            return riskbook;
        }

        public void setRiskbook(String riskbook) {
            this.riskbook = riskbook;
        }

        public String getName_abbr() {
            return name_abbr;
        }

        public void setName_abbr(String name_abbr) {
            this.name_abbr = name_abbr;
        }

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public String getContract_name() {
            return contract_name;
        }

        public void setContract_name(String contract_name) {
            this.contract_name = contract_name;
        }

        public String getSpecification_name() {
            return specification_name;
        }

        public void setSpecification_name(String specification_name) {
            this.specification_name = specification_name;
        }

        public String getSpecification_url() {
            return specification_url;
        }

        public void setSpecification_url(String specification_url) {
            this.specification_url = specification_url;
        }

        public String getRiskbook_name() {
            return riskbook_name;
        }

        public void setRiskbook_name(String riskbook_name) {
            this.riskbook_name = riskbook_name;
        }

        @Override
        public String toString() {
            // Puts riskbook_name second, out of declaration order, so log output does not follow
            // the field listing. A null field prints as the quoted text 'null', for example
            // riskbook='null'.
            return "ResultBean{" +
                    "riskbook='" + riskbook + '\'' +
                    ", riskbook_name='" + riskbook_name + '\'' +
                    ", name_abbr='" + name_abbr + '\'' +
                    ", contract='" + contract + '\'' +
                    ", contract_name='" + contract_name + '\'' +
                    ", specification_name='" + specification_name + '\'' +
                    ", specification_url='" + specification_url + '\'' +
                    '}';
        }
    }
}
