/*
 * Reads the plan products from gateway code 3017 for the logged-in user, one FundProduct per
 * datalist row with description, period and yield rate kept as text; no data gives an empty list.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.FundProduct;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 质押宝的计划产品（3017，同当前的预约计划页）：各期限与预期年化收益率
 */
public class ProductQueryService {

    public ArrayList<FundProduct> queryProducts() throws ServiceException {
        ArrayList<FundProduct> list = new ArrayList<>();
        for (JSONObject row : new GatewayCall("3017").session().param("mctcustno", AppSession.getInstance().getUserId())
                .datalist()) {
            FundProduct p = new FundProduct();
            p.setName(row.optString("desc"));
            p.setPeriod(row.optString("closperiod"));
            p.setYieldRate(row.optString("preyield"));
            list.add(p);
        }
        return list;
    }
}
