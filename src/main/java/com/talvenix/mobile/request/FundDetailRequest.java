/*
 * Reads a fund's trading details from gateway code 1061 into a FundInfo: purchase and plan flags
 * from fundst, the minimum amount from quota, and charge type and discount from fee.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.FundInfo;

import org.json.JSONObject;

/**
 * 一只基金的交易信息（1061）：状态、最低金额与收费方式
 */
public class FundDetailRequest {
    private final String fundCode;

    public FundDetailRequest(String fundCode) {
        this.fundCode = fundCode;
    }

    public FundInfo fetch() throws ServiceException {
        FundInfo info = new FundInfo();
        info.setFundCode(fundCode);
        // Rows are applied in order, so a later row overwrites fields set by an earlier one; with
        // no rows only the fund code is set.
        for (JSONObject row : new GatewayCall("1061").param("fundid", fundCode).datalist()) {
            JSONObject st = row.optJSONObject("fundst");
            JSONObject quota = row.optJSONObject("quota");
            JSONObject fee = row.optJSONObject("fee");
            if (st != null) {
                // Only the exact text "1" counts as open; any other or missing status gives false.
                info.setCanBuy("1".equals(st.optString("sub_status")));
                info.setCanPlan("1".equals(st.optString("mip_status")));
            }
            if (quota != null) {
                info.setMinPurchaseAmount(quota.optDouble("min_purchase_amt", 0));
            }
            if (fee != null) {
                info.setChargeType(fee.optString("feetype"));
                // discount stays null rather than empty when the field is absent.
                info.setDiscount(fee.optString("discount", null));
            }
        }
        return info;
    }

    /**
     * Delegates to fetch.
     */
    public FundInfo execute() throws ServiceException {
        return fetch();
    }
}
