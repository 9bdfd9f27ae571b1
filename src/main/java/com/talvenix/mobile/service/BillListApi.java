/*
 * Lists the funds from the 1021 reply, which is requested with the session and user id. Each fund
 * is enriched from the local fund database and given the net value from the reply.
 */
package com.talvenix.mobile.service;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.dao.FundDao;
import com.talvenix.mobile.model.FundInfo;
import com.talvenix.mobile.request.GatewayCall;
import com.talvenix.mobile.AppSession;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 可充值的现金宝（1021，同当前充值页）；名称与最低金额取自本地基金库
 */
public class BillListApi {

    public ArrayList<FundInfo> fetch() throws ServiceException {
        ArrayList<FundInfo> list = new ArrayList<>();
        JSONObject body = new GatewayCall("1021").session().param("mctcustno", AppSession.getInstance().getUserId())
                .bodyOrNull();
        // A null body or a missing fundnet array gives an empty list, not an error.
        JSONArray nets = body == null ? null : body.optJSONArray("fundnet");
        FundDao dao = new FundDao(ZlApplication.getInstance());
        for (int i = 0; nets != null && i < nets.length(); i++) {
            String code = nets.optJSONObject(i).optString("fundid");
            // A code that is not in the local database gets a new FundInfo whose name is the code
            // itself, so the list keeps one entry per reply row.
            FundInfo info = dao.findByCode(code);
            if (info == null) {
                info = new FundInfo();
                info.setFundCode(code);
                info.setFundName(code);
            }
            // The net value is set on the object returned by the DAO, overwriting whatever value
            // it carried.
            info.setNetValue(nets.optJSONObject(i).optDouble("netvalue", 0));
            list.add(info);
        }
        return list;
    }
}
