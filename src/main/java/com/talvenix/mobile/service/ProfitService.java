/*
 * Loads income data (1121) for the session user into a ProfitData: two totals plus one DayProfit
 * per datalist row, in reply order.
 */
package com.talvenix.mobile.service;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.ProfitData;
import com.talvenix.mobile.request.GatewayCall;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 现金宝收益明细（1121，同当前的收益明细页）
 */
public class ProfitService {

    public ProfitData load() throws ServiceException {
        ProfitData data = new ProfitData();
        JSONObject body = new GatewayCall("1121").session().param("mctcustno", AppSession.getInstance().getUserId())
                .bodyOrNull();
        // With no body, a fresh ProfitData is returned, keeping whatever defaults that class sets.
        if (body == null) {
            return data;
        }
        data.setProfit(body.optDouble("profit", 0));
        // The setUnprofit field is filled from incomeamt; totals missing from the reply become 0.
        data.setUnprofit(body.optDouble("incomeamt", 0));
        JSONArray rows = body.optJSONArray("datalist");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            data.getDays().add(new ProfitData.DayProfit(row.optString("valuedt"), row.optDouble("dayIncome", 0)));
        }
        return data;
    }
}
