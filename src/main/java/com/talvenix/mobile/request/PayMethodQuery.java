/*
 * Collects payment methods three ways: query() lists bound bank cards from gateway code 2307,
 * queryPayMethods reads code 2313 rows through PayMethodListRequest.from, and query(fundCode)
 * delegates to PayMethodListRequest. Every card from query() has belong 1 and no fund code.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.PayMethod;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 支付方式：不指定基金时为已绑定的银行卡（2307，定投扣款），指定基金时为购买它的支付方式（2303），质押宝的为 2313
 */
public class PayMethodQuery {

    public ArrayList<PayMethod> query() throws ServiceException {
        ArrayList<PayMethod> list = new ArrayList<>();
        for (JSONObject card : new GatewayCall("2307").session().param("mctcustno", AppSession.getInstance().getUserId())
                .param("accounttype", "1").datalist()) {
            PayMethod m = new PayMethod();
            String acco = card.optString("bankAcco");
            // Shows the card name with the account's last four characters, e.g. an account ending
            // 7890 gives "name(7890)"; an account shorter than four characters is shown whole.
            m.setPayName(card.optString("name") + "(" + acco.substring(Math.max(0, acco.length() - 4)) + ")");
            m.setTradeAccount(card.optString("tradeacco"));
            m.setFundCode("");
            m.setBelong(1);
            // A missing limit becomes 0.
            m.setLimit(card.optDouble("perlimitamt", 0));
            list.add(m);
        }
        return list;
    }

    /** 质押宝可用的支付方式（2313，同当前的预约页）：已绑定的银行卡与现金宝（类型 2，限额为其可用余额） */
    public ArrayList<PayMethod> queryPayMethods(String fundCode) throws ServiceException {
        ArrayList<PayMethod> list = new ArrayList<>();
        for (JSONObject row : new GatewayCall("2313").session().param("mctcustno", AppSession.getInstance().getUserId())
                .param("fundid", fundCode).datalist()) {
            list.add(PayMethodListRequest.from(row));
        }
        return list;
    }

    public ArrayList<PayMethod> query(String fundCode) throws ServiceException {
        return new PayMethodListRequest(fundCode).execute();
    }
}
