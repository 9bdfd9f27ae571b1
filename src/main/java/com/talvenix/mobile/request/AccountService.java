package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.AccountCategory;
import com.talvenix.mobile.model.FundHolding;
import com.talvenix.mobile.model.ProductInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账户总览（3099）：总额与收益，所给的各分类（3099 的分类代码）的合计与持仓；组合产品（cfp）的每行为一个 ProductInfo
 */
public class AccountService {

    public AccountCategory getAccountCategory(String[] codes) throws ServiceException {
        JSONObject body = new GatewayCall("3099").session().param("mctcustno", AppSession.getInstance().getUserId()).body();
        AccountCategory root = fill(new AccountCategory(), body);
        for (String code : codes) {
            JSONObject c = body.optJSONObject(code);
            if (c == null) {
                continue;
            }
            AccountCategory child = fill(new AccountCategory(), c);
            child.setCode(code);
            JSONArray rows = c.optJSONArray("datalist");
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                FundHolding h = new FundHolding();
                h.setTradeAccount(row.optString("tradeacco"));
                h.setFundCode(row.optString("fundid"));
                h.setFundName(row.optString("fundid"));
                h.setRedeemToName(row.optString("banknameandbankno"));
                h.setQuantity(row.optDouble("balance", 0));
                h.setAvailQty(row.optDouble("avaliableamt", 0));
                h.setAmount(row.optDouble("balance", 0) * row.optDouble("unitnet", 1));
                if (AccountCategory.ZL_PDTS.equals(code)) {
                    ProductInfo p = new ProductInfo(h.getFundCode(), h.getAmount(), row.optDouble("totalprofit", 0));
                    p.e().add(h);
                    child.getFunds().add(p);
                } else {
                    child.getFunds().add(h);
                }
            }
            root.getChildren().add(child);
        }
        return root;
    }

    public AccountCategory queryAccount(String[] codes) throws ServiceException {
        return getAccountCategory(codes);
    }

    private static AccountCategory fill(AccountCategory category, JSONObject json) {
        category.setTotal(json.optDouble("total", 0));
        category.setProfit(json.optDouble("profit", 0));
        category.setDayProfit(json.optDouble("dayprofit", 0));
        return category;
    }
}
