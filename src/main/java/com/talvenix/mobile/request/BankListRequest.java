/*
 * Lists supported banks from 3015 as name and value pairs, with the plain bank name as the label.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 支持的银行（3015）：名称与银行代码
 */
public class BankListRequest {

    public ArrayList<NameValuePair> execute() throws ServiceException {
        ArrayList<NameValuePair> list = new ArrayList<>();
        for (JSONObject bank : new GatewayCall("3015").datalist()) {
            list.add(new SerializablePair(bank.optString("bnk_nm"), bank.optString("bank_id")));
        }
        return list;
    }

    /** 放入 Bundle 的银行项 */
    static class SerializablePair extends BasicNameValuePair implements java.io.Serializable {
        SerializablePair(String name, String value) {
            super(name, value);
        }
    }
}
