/*
 * Fetches one fund's details (1009) by code and copies the name, minimum subscription amount and
 * issue start date into a new FundInfo.
 */
package com.talvenix.mobile.service;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.request.GatewayCall;

import org.json.JSONObject;

/**
 * 一只产品的发行信息（1009，同当前的定向预约页）：名称、最低认购金额与发行时间
 */
public class FundInfoQuery {
    private final String fundCode;

    public FundInfoQuery(String fundCode) {
        this.fundCode = fundCode;
    }

    public FundInfo execute() throws ServiceException {
        // No session is attached to this query.
        JSONObject body = new GatewayCall("1009").param("fundid", fundCode).body();
        FundInfo info = new FundInfo();
        info.setFundCode(fundCode);
        info.setFundName(body.optString("fundname"));
        // A missing or non-numeric minsubamt becomes 0.
        info.setMinPurchaseAmount(body.optDouble("minsubamt", 0));
        info.setPurchaseDate(body.optString("iss_startdate"));
        return info;
    }
}
