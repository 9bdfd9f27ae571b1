/*
 * Loads the user's cash-fund account from gateway code 1119: account-level totals go on a FundList
 * and each datalist row becomes a Fund added to its funds list, named from the local FundDao.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.dao.FundDao;
import com.talvenix.mobile.model.Fund;
import com.talvenix.mobile.model.FundList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 现金宝账户（1119，同当前的现金宝页）：总额、可用、收益与所持的各只现金宝；名称取自本地基金库
 */
public class FundSummaryRequest {

    public FundList fetchSummary() throws ServiceException {
        FundList account = new FundList();
        JSONObject body = new GatewayCall("1119").session().param("mctcustno", AppSession.getInstance().getUserId())
                .bodyOrNull();
        // With no data the caller gets an empty FundList whose values keep their defaults.
        if (body == null) {
            return account;
        }
        // The keys are read exactly as spelled here, and any missing number becomes 0.
        account.setBalance(body.optDouble("banlace", 0));
        account.setAvailableAmount(body.optDouble("avaliable", 0));
        account.setProfit(body.optDouble("profit", 0));
        account.setTodayProfit(body.optDouble("todayProfit", 0));
        JSONArray rows = body.optJSONArray("datalist");
        FundDao dao = new FundDao(ZlApplication.getInstance());
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            Fund fund = new Fund();
            fund.setFundCode(row.optString("fundid"));
            String name = dao.getFundName(fund.getFundCode());
            // Falls back to the fund code when the local store has no name, e.g. code "123456"
            // with name "" is shown as "123456".
            fund.setFundName(name.length() == 0 ? fund.getFundCode() : name);
            fund.setBalance(row.optDouble("balance", 0));
            fund.setAvailableAmount(row.optDouble("avaliable", 0));
            fund.setProfit(row.optDouble("profit", 0));
            account.getFunds().add(fund);
        }
        return account;
    }
}
