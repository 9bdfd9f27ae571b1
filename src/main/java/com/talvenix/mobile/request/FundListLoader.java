/*
 * Reads and edits the user's favourite funds through gateway code 1115: fetch uses operatetype 0
 * and setFavorite sends 1 to add or 2 to remove. Both start from call, which adds session
 * authorisation and the customer number to a fresh GatewayCall.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.FundInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 自选基金（1115，operatetype 0）：各基金的可申购、可定投标志与最新净值；
 * 也用于加入（1）或移出（2）自选
 */
public class FundListLoader {

    private final boolean expand;

    public FundListLoader(boolean expand) {
        this.expand = expand;
    }

    private GatewayCall call(String operateType) {
        return new GatewayCall("1115").session().param("mctcustno", AppSession.getInstance().getUserId())
                .param("operatetype", operateType);
    }

    public ArrayList<FundInfo> fetch() throws ServiceException {
        ArrayList<FundInfo> list = new ArrayList<>();
        GatewayCall call = call("0");
        if (expand) {
            call.param("expand", "1");
        }
        // No data gives a null body and so an empty list.
        JSONObject body = call.bodyOrNull();
        JSONArray funds = body == null ? null : body.optJSONArray("fundlist");
        for (int i = 0; funds != null && i < funds.length(); i++) {
            JSONObject f = funds.optJSONObject(i);
            // Columns by index: 0 purchase, 2 plan, 3 tradable, 4 net value, 7 name;
            // "1|x|0|1|1.0523|a|b|Fund A" gives true, false, true, 1.0523 and "Fund A", and a
            // column past the end leaves false, 0 or "".
            String[] row = f.optString("datalist").split("\\|", -1);
            FundInfo info = new FundInfo();
            info.setFundCode(f.optString("fundid"));
            info.setFundName(row.length > 7 ? row[7] : "");
            info.setCanBuy(row.length > 0 && "1".equals(row[0]));
            info.setCanPlan(row.length > 2 && "1".equals(row[2]));
            info.setTradable(row.length > 3 && "1".equals(row[3]));
            info.setNetValue(row.length > 4 ? parse(row[4]) : 0);
            info.setFavorite(true);
            list.add(info);
        }
        return list;
    }

    /**
     * Text that Double.parseDouble rejects, such as "", becomes 0.
     */
    private static double parse(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public ArrayList<FundInfo> load() throws ServiceException {
        return fetch();
    }

    /** 加入或移出自选 */
    public void setFavorite(String fundCode, boolean favorite) throws ServiceException {
        call(favorite ? "1" : "2").param("fundid", fundCode).bodyOrNull();
    }
}
