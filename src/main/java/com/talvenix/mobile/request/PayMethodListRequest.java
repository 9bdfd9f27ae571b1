/*
 * Lists the payment methods for buying one fund from gateway code 2303, turning each row into a
 * PayMethod through from, which PayMethodQuery also uses for code 2313 rows.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.PayMethod;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 购买一只基金可用的支付方式（2303）
 */
public class PayMethodListRequest {
    private final String fundCode;

    public PayMethodListRequest(String fundCode) {
        this.fundCode = fundCode;
    }

    public ArrayList<PayMethod> execute() throws ServiceException {
        ArrayList<PayMethod> list = new ArrayList<>();
        for (JSONObject row : new GatewayCall("2303").session().param("mctcustno", AppSession.getInstance().getUserId())
                .param("fundid", fundCode).datalist()) {
            list.add(from(row));
        }
        return list;
    }

    /** 2303 的一行（PayListNameBean.DatalistBean）：payType 2 以基金（fundid）支付，限额为其余额 */
    static PayMethod from(JSONObject row) {
        PayMethod m = new PayMethod();
        String payType = row.optString("payType");
        m.setPayName(row.optString("payName"));
        m.setTradeAccount(row.optString("tradeacco"));
        m.setFeeRate(row.optString("zlfee"));
        m.setOriginalFeeRate(row.optString("orifee"));
        // Types "2" and "3" are fund-backed: belong takes the type number and the limit is the
        // fund balance. Any other value, including a missing payType, is treated as a bank card
        // with belong 1, no fund code and the limit perlimitamt.
        if ("2".equals(payType) || "3".equals(payType)) {
            // parseInt cannot fail here because payType is "2" or "3".
            m.setBelong(Integer.parseInt(payType));
            m.setFundCode(row.optString("fundid"));
            m.setLimit(row.optDouble("balance", 0));
        } else {
            m.setBelong(1);
            m.setFundCode("");
            m.setLimit(row.optDouble("perlimitamt", 0));
        }
        return m;
    }
}
