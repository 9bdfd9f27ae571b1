package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.FundInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 现金宝的基金（1021）：代码与最新净值
 */
public class BillListApi {

    public ArrayList<FundInfo> execute() throws ServiceException {
        JSONObject body = new GatewayCall("1021").session().param("mctcustno", AppSession.getInstance().getUserId())
                .param("quickred", "1").body();
        ArrayList<FundInfo> list = new ArrayList<>();
        JSONArray nets = body.optJSONArray("fundnet");
        for (int i = 0; nets != null && i < nets.length(); i++) {
            FundInfo f = new FundInfo();
            f.setFundCode(nets.optJSONObject(i).optString("fundid"));
            f.setNetValue(nets.optJSONObject(i).optDouble("netvalue", 0));
            list.add(f);
        }
        return list;
    }
}
