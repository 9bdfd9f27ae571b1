/*
 * Lists the cash funds the user can withdraw from quickly via gateway code 1021 with quickred=1,
 * taking each name from the local FundDao and the minimum withdrawal from quickApplyMinAmount.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.dao.FundDao;
import com.talvenix.mobile.model.Fund;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 可取现的现金宝（1021，quickred 1，同当前的取现页）：代码、名称（本地基金库）与最低取现金额
 */
public class FundListRequest {

    public ArrayList<Fund> fetchFunds() throws ServiceException {
        ArrayList<Fund> list = new ArrayList<>();
        JSONObject body = new GatewayCall("1021").session().param("mctcustno", AppSession.getInstance().getUserId())
                .param("quickred", "1").bodyOrNull();
        // A no-data reply leaves infos null, so the loop runs zero times and the list is empty.
        JSONArray infos = body == null ? null : body.optJSONArray("fundinfo");
        FundDao dao = new FundDao(ZlApplication.getInstance());
        for (int i = 0; infos != null && i < infos.length(); i++) {
            JSONObject info = infos.optJSONObject(i);
            Fund fund = new Fund();
            fund.setFundCode(info.optString("fundid"));
            fund.setFundName(dao.getFundName(fund.getFundCode()));
            // A missing minimum becomes 0.
            fund.setMinAmount(info.optDouble("quickApplyMinAmount", 0));
            list.add(fund);
        }
        return list;
    }
}
