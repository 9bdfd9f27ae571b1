/*
 * Shared helpers for trade requests. of() builds a gateway call carrying the session, the trade
 * account and password, the customer number and the current time, and callers add their own
 * params. execute() sends the call, and result() maps the reply into a TradeResult. firstMipDate()
 * picks the first debit date for a periodic plan.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.TradeResult;
import com.talvenix.zlfundlibrary.util.DateUtils;

import org.json.JSONObject;

import java.util.Calendar;
import java.util.Date;

/**
 * 旧版交易请求的共同部分：登录与交易授权（交易账号、交易密码），返回当前 bean.TransResult 的值
 */
final class TradeCall {

    private TradeCall() {
    }

    static GatewayCall of(String bizCode, String password, String tradeAccount) {
        return new GatewayCall(bizCode).session().trade(tradeAccount, password)
                .param("mctcustno", AppSession.getInstance().getUserId())
                .param("opertime", DateUtils.formatDateTime(new Date()));
    }

    static TradeResult result(JSONObject body) {
        TradeResult r = new TradeResult();
        r.setSerialNo(body.optString("serialno"));
        r.setStatus(body.optString("applyst"));
        // apdt and aptm are joined with no separator, so the value is the date text followed
        // directly by the time text.
        r.setTransDateTime(body.optString("apdt") + body.optString("aptm"));
        r.setWorkDate(body.optString("workdate"));
        r.setConfirmDate(body.optString("ackdt"));
        r.setTransferDate(body.optString("transferdt"));
        return r;
    }

    static TradeResult execute(GatewayCall call) throws ServiceException {
        return result(call.body());
    }

    /** 定投的首次扣款日：从明天起第一个符合周期（按月为几日，按周为星期几）的日子，yyyyMMdd */
    static String firstMipDate(String cycle, String day) {
        // Any day value below 1, as returned by toInt, is raised to 1 before matching.
        int d = Math.max(1, com.talvenix.mobile.util.NumberUtils.toInt(day));
        Calendar c = Calendar.getInstance();
        // Stepping begins with tomorrow, so today never matches. If nothing matches in 366 steps,
        // the loop ends and the date 366 days ahead is returned.
        for (int i = 0; i < 366; i++) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            // For the weekly case, Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7. d%7+1
            // therefore maps 1 to 2 (Monday), 6 to 7 (Saturday) and 7 to 1 (Sunday). Any cycle
            // other than "MM" is treated as weekly.
            boolean match = "MM".equals(cycle) ? c.get(Calendar.DAY_OF_MONTH) == d
                    : c.get(Calendar.DAY_OF_WEEK) == (d % 7) + 1;
            if (match) {
                break;
            }
        }
        return DateUtils.formatDate(c.getTime());
    }

}
