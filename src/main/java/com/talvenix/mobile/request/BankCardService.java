/*
 * Lists bindable banks from 3015 as serializable name and value pairs, in the reply's order.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.ServiceException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 可绑定的银行（3015）：名称（其后空一行为限额说明）与银行代码
 */
public class BankCardService {

    public ArrayList getBankList() throws ServiceException {
        ArrayList list = new ArrayList();
        for (JSONObject bank : new GatewayCall("3015").datalist()) {
            JSONArray features = bank.optJSONArray("features");
            // Takes only the first feature's desc, or an empty string when features is missing or
            // empty.
            String desc = features == null || features.length() == 0 ? "" : features.optJSONObject(0).optString("desc");
            // The label is the bank name, a blank line, then the desc. For example, a bank named A
            // with a desc of B becomes "A\n\nB", and a bank with no features ends in two newlines.
            // The value is bank_id.
            list.add(new BankListRequest.SerializablePair(bank.optString("bnk_nm") + "\n\n" + desc, bank.optString("bank_id")));
        }
        return list;
    }
}
