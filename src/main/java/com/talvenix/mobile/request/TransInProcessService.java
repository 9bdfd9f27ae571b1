/*
 * Loads a user's trade records from the gateway, either pending trades (3097) or the first page of
 * history (3095). The public getters differ only in the mainflag they pass, "1" or "2", and
 * execute() is the same as getInProcess(). Both queries attach the session and the current user
 * id, then share items() to turn each returned row into a TransItem. The trade type is resolved
 * against the trans_type_id resource list.
 */
package com.talvenix.mobile.request;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ServiceException;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.model.TransItem;
import com.talvenix.mobile.util.ResourceUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 交易记录：进行中的交易（3097）与历史交易（3095 第一页）；商户账户（mct）的记录以 mainflag 2 查询
 */
public class TransInProcessService {

    public ArrayList<TransItem> execute() throws ServiceException {
        return getInProcess();
    }

    public ArrayList<TransItem> getInProcess() throws ServiceException {
        return inProcess("1");
    }

    public ArrayList<TransItem> getMctInProcess() throws ServiceException {
        return inProcess("2");
    }

    public ArrayList<TransItem> getHistory() throws ServiceException {
        return history("1");
    }

    public ArrayList<TransItem> getMctHistory() throws ServiceException {
        return history("2");
    }

    /**
     * The pending query sends an empty serialno and fixed flags (needretcapital, expand, needpf
     * set to "1", isneedxzgtrade "0"). Only mainflag varies.
     */
    private ArrayList<TransItem> inProcess(String mainFlag) throws ServiceException {
        return items(new GatewayCall("3097").session().param("needretcapital", "1")
                .param("mctcustno", AppSession.getInstance().getUserId()).param("expand", "1").param("needpf", "1")
                .param("serialno", "").param("isneedxzgtrade", "0").param("mainflag", mainFlag));
    }

    /**
     * History is fixed to page 1 with 20 rows. Status, date range, trade account and trade type
     * are sent empty, so no filter is applied on those fields here.
     */
    private ArrayList<TransItem> history(String mainFlag) throws ServiceException {
        return items(new GatewayCall("3095").session().param("mctcustno", AppSession.getInstance().getUserId())
                .param("expand", "1").param("needpf", "1").param("serialno", "").param("isneedxzgtrade", "0")
                .param("pagesize", "20").param("pageindex", "1").param("applyst", "").param("startdate", "")
                .param("enddate", "").param("tradeacco", "").param("tradetype", "").param("mainflag", mainFlag));
    }

    private static ArrayList<TransItem> items(GatewayCall call) throws ServiceException {
        ArrayList<TransItem> list = new ArrayList<>();
        // The type-id array is read once per call and reused for every row.
        String[] typeIds = ZlApplication.getInstance().getResources().getStringArray(R.array.trans_type_id);
        for (JSONObject row : call.datalist()) {
            TransItem item = new TransItem();
            item.setSerialNo(row.optString("serialno"));
            item.setFundCode(row.optString("fundid"));
            item.setFundName(row.optString("fundnm"));
            item.setBusinessCode(row.optString("apkind"));
            item.setBusinessName(row.optString("apkinddisplay"));
            // The trade type first defaults to the raw apkind code. It changes only if some type
            // id lists that code below.
            item.setTransType(row.optString("apkind"));
            // Every id is checked with no break, so when several ids list the same apkind, the
            // last one in trans_type_id wins. Example: if both id A and id B list the code and B
            // comes later, the type becomes B.
            for (String id : typeIds) {
                String[] codes = ResourceUtils.getTransTypeCodes(ZlApplication.getInstance(), id);
                if (codes != null && Arrays.asList(codes).contains(item.getBusinessCode())) {
                    item.setTransType(id);
                }
            }
            // optDouble with a fallback of 0 gives 0 for a missing or non-numeric quantity, amount
            // or fee.
            item.setSubQty(row.optDouble("subquty", 0));
            item.setSubAmt(row.optDouble("subamt", 0));
            // The submit time is apdt followed directly by aptm, with no separator.
            item.setSubTime(row.optString("apdt") + row.optString("aptm"));
            item.setAckDate(row.optString("ackdate"));
            item.setAckQty(row.optDouble("ackquty", 0));
            item.setAckAmt(row.optDouble("ackamt", 0));
            item.setFee(row.optDouble("fee", 0));
            item.setStatusCode(row.optString("applyst"));
            item.setStatusText(row.optString("tradestatus"));
            item.setPayStatusCode(row.optString("payst"));
            item.setPeerFundId(row.optString("ofundid"));
            // Unlike the other string fields, which become "" when absent, the trade date falls
            // back to null when workdate is missing.
            item.setTransDate(row.optString("workdate", null));
            item.setRemark(row.optString("summary"));
            list.add(item);
        }
        return list;
    }
}
