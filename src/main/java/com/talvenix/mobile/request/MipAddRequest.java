/*
 * Creates a regular investment plan on gateway code 2115 through TradeCall and converts the reply
 * to a MipResult; the conversion in result is shared with MipModifyRequest.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.model.MipResult;

import org.json.JSONObject;

/**
 * 新增定投（2115）：周期（WW、2W、MM）、扣款日序号与定投种类（20 普通，40 组合产品）
 */
public class MipAddRequest {
    private final String password;
    private final String tradeAccount;
    private final String fundCode;
    private final double amount;
    private final String cycle;
    private final String day;
    private final String kind;

    public MipAddRequest(String password, String tradeAccount, String fundCode, double amount, String cycle,
                         String day, String kind) {
        this.password = password;
        this.tradeAccount = tradeAccount;
        this.fundCode = fundCode;
        this.amount = amount;
        this.cycle = cycle;
        this.day = day;
        this.kind = kind;
    }

    public MipResult submit() throws ServiceException {
        // The first deduction date is derived from cycle and day by TradeCall.firstMipDate before
        // the request is built.
        return result(TradeCall.of("2115", password, tradeAccount).param("agreerisk", "1").param("mipamtmid", "")
                .param("mipamthigh", "").param("serialnoex", "").param("fundid", fundCode)
                .param("mipdate", TradeCall.firstMipDate(cycle, day)).param("mipcycle", cycle).param("mipamt", amount)
                .param("mipkind", kind).body());
    }

    /** 当前 bean.SubBackInfo 的值 */
    static MipResult result(JSONObject body) {
        // Missing fields become empty strings; the next deduction date from the reply is stored as
        // mipDate.
        MipResult r = new MipResult();
        r.setSerialNo(body.optString("serialno"));
        r.setStatus(body.optString("mipst"));
        r.setMipDate(body.optString("nextmipdate"));
        return r;
    }
}
