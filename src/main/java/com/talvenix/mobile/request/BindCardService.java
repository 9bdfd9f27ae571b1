/*
 * Binds a bank card in two calls that must run in order. execute sends the SMS code via 2215 using
 * the card and identity details given to the constructor, and returns a serial number. The static
 * bind then sends that serial number with the code the user received via 2209. The instance keeps
 * no state between the two calls, so the caller must carry the serial number across.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;

/**
 * 短信绑卡：先向银行预留手机号发送验证码（2215，返回流水号），再以流水号与验证码绑定（2209）
 */
public class BindCardService {

    private final String bankId;
    private final String bankAcco;
    private final String mobile;
    private final String name;
    private final String idNo;

    public BindCardService(String bankId, String bankAcco, String mobile, String name, String idNo) {
        this.bankId = bankId;
        this.bankAcco = bankAcco;
        this.mobile = mobile;
        this.name = name;
        this.idNo = idNo;
    }

    /** 发送验证码，返回绑卡流水号 */
    public String execute() throws ServiceException {
        // Uses the current user id from AppSession. If the reply lacks serialno, optString returns
        // an empty string rather than null.
        return new GatewayCall("2215").session().param("mctcustno", AppSession.getInstance().getUserId())
                .param("bankid", bankId).param("bankacco", bankAcco).param("custname", name).param("idno", idNo)
                .param("mobileno", mobile).param("idtype", "0").body().optString("serialno");
    }

    /** 以流水号与验证码绑定 */
    public static void bind(String serialNo, String code) throws ServiceException {
        // The reply body is not read. The only outcome reported to the caller is a
        // ServiceException if the call throws one.
        new GatewayCall("2209").session().param("authcode", code).param("serialno", serialNo).bodyOrNull();
    }
}
