/*
 * Reads the user's reservations and cancels one. queryPlans() fetches 1125, unpacks the zipdata
 * field and keeps the pending rows. cancelPlan() calls queryPlans() again to find the plan, then
 * sends 2129 or 2133 depending on the plan's type.
 */
package com.talvenix.mobile.service;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.PlanOrder;
import com.talvenix.mobile.request.GatewayCall;
import com.talvenix.zlfundlibrary.util.security.Base64Helper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 质押宝的预约（同当前的预约列表与详情页）：列表 1125（zipdata），撤销定向预约 2129、预约计划 2133
 */
public class TransRequest {

    /** 受理中的预约（状态 N） */
    public ArrayList<PlanOrder> queryPlans() throws ServiceException {
        // A null body or an empty zipdata gives an empty list.
        ArrayList<PlanOrder> list = new ArrayList<>();
        JSONObject body = new GatewayCall("1125").session().param("mctcustno", AppSession.getInstance().getUserId())
                .bodyOrNull();
        if (body == null || body.optString("zipdata").length() == 0) {
            return list;
        }
        try {
            // zipdata is passed through Base64Helper.ungzip and parsed as a JSON array.
            // getJSONObject throws if an element is not an object.
            JSONArray rows = new JSONArray(Base64Helper.ungzip(body.optString("zipdata")));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // Only rows whose status is exactly "N" are kept; every other status is skipped.
                if (!"N".equals(row.optString("status"))) {
                    continue;
                }
                PlanOrder p = new PlanOrder();
                p.setPlanId(row.optString("serialno"));
                p.setType(row.optString("drcltype"));
                p.setStatus(row.optString("status"));
                p.setFundCode(row.optString("destfundid"));
                p.setFundName(row.optString("destfundnm"));
                p.setPayFundCode(row.optString("srcfundid"));
                p.setTradeAccount(row.optString("tradeacco"));
                p.setAmount(row.optDouble("subquty", 0));
                p.setOrderTime(row.optString("inserttimestamp"));
                p.setPeriod(row.optString("closperiod"));
                p.setYieldRate(row.optString("preyield"));
                p.setRemark(row.optString("remark"));
                list.add(p);
            }
        } catch (JSONException | IOException e) {
            // Any parse or unpack failure reaches the caller as a ServiceException with a fixed
            // message.
            throw new ServiceException("服务器返回数据无效");
        }
        return list;
    }

    /** 撤销一笔预约：按其类型（定向预约或预约计划）与交易账号 */
    public void cancelPlan(String password, String planId) throws ServiceException {
        // The plan list is fetched again here, so only plans still pending (status N) can be
        // cancelled.
        for (PlanOrder p : queryPlans()) {
            if (p.getPlanId().equals(planId)) {
                // The trade account used for authorisation comes from the stored plan, not from
                // the caller. TYPE_RESERVE selects 2129 and any other type selects 2133.
                new GatewayCall(PlanOrder.TYPE_RESERVE.equals(p.getType()) ? "2129" : "2133").session()
                        .trade(p.getTradeAccount(), password).param("mctcustno", AppSession.getInstance().getUserId())
                        .param("serialno", planId).body();
                return;
            }
        }
        // Reached when no pending plan has this id, including an id that was already cancelled.
        throw new ServiceException("该预约不可撤销");
    }
}
