package com.talvenix.mobile.bean;

/**
 * 首页 FOF 配置 {"FOF":[ids]} 中的一个基金代码
 */
public class FofId {

    private String fundId;

    public String getFundId() {
        return fundId;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }
}
