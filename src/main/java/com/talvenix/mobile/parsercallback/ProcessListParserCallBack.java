/*
 * Turns a transaction-detail response body into a list of TransInfo records, one per element of
 * the "datalist" array. Each element is copied field by field: strings stay as strings, numbers
 * are read as doubles, date fields go through DateUtils and yes/no flags through BoolUtils. Every
 * record is marked as non-history. Any exception is handed to throwParseException, whose result
 * replaces the list, so a single bad element discards the whole list instead of just that entry.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;
import com.talvenix.zlfundlibrary.util.BoolUtils;
import com.talvenix.zlfundlibrary.util.DateUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交易明细数据解析器
 */
public class ProcessListParserCallBack extends AbstractBodyJsonParserCallback<ArrayList<TransInfo>> {

    /**
     * The view callback is only passed up to the base parser.
     */
    public ProcessListParserCallBack(IViewCallback viewCallBack) {
        super(viewCallBack);
    }

    /**
     * Builds the list in response order, with an empty list rather than null as the result when
     * there is nothing to show.
     */
    @Override
    public ArrayList<TransInfo> parseBodyJson(@NonNull JSONObject jo, Type javaType) throws IOException {
        try {
            ArrayList<TransInfo> processList = new ArrayList<>();
            // A body without a "datalist" key skips straight to returning the empty list.
            if (jo.has("datalist")) {
                // If "datalist" is an explicit JSON null, optJSONArray returns null, which is
                // treated the same as an empty list.
                JSONArray jsonArray = jo.optJSONArray("datalist");
                if (jsonArray != null && jsonArray.length() > 0) {
                    // Each element must carry every key read below, because getString and
                    // getDouble throw on a missing key and that aborts the whole parse.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // getJSONObject throws if an array entry is not an object, for example a
                        // bare string or number.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        TransInfo info = new TransInfo();
                        // The "apdt" and "aptm" strings are joined into one timestamp before
                        // parsing, and the raw strings are also kept separately just below.
                        info.setApDtTm(DateUtils.parseDateTime(jsonObject.getString("apdt") + jsonObject.getString("aptm")));
                        info.setSerialNo(jsonObject.getString("serialno"));
                        info.setApdt(jsonObject.getString("apdt"));
                        info.setAptm(jsonObject.getString("aptm"));
                        info.setApKind(jsonObject.getString("apkind"));
                        info.setFundId(jsonObject.getString("fundid"));
                        info.setFundName(jsonObject.getString("fundnm"));
                        // "capretdate" is stored twice: parsed into a date here and as the raw
                        // string on the next line. "ackdate" is handled the same way below.
                        info.setExpAccDt(DateUtils.parseDate(jsonObject.getString("capretdate")));
                        info.setTransferdtLine(jsonObject.getString("capretdate"));
                        info.setExackdt(jsonObject.getString("ackdate"));
                        info.setAckDt(DateUtils.parseDate(jsonObject.getString("ackdate")));
                        // org.json getDouble also accepts numeric strings, so a value sent as
                        // "1.5" or as 1.5 both work, while a non-numeric string throws.
                        info.setAckNav(jsonObject.getDouble("acknav"));
                        info.setAckQty(jsonObject.getDouble("ackquty"));
                        info.setAckAmt(jsonObject.getDouble("ackamt"));
                        info.setSubQty(jsonObject.getDouble("subquty"));
                        info.setSubAmt(jsonObject.getDouble("subamt"));
                        info.setWorkdate(jsonObject.getString("workdate"));
                        info.setApplySt(jsonObject.getString("applyst"));
                        info.setPaySt(jsonObject.getString("payst"));
                        info.setOfundid(jsonObject.getString("ofundid"));
                        info.setOfundnm(jsonObject.getString("ofundnm"));
                        info.setWithdrawStatus(jsonObject.getString("chkflag"));
                        info.setTradeAcco(jsonObject.getString("tradeacco"));
                        // The flag arrives as a string and BoolUtils turns it into a boolean.
                        info.setCancelable(BoolUtils.parseBool(jsonObject.getString("cancelable")));
                        info.setTransStatus(jsonObject.getString("tradestatus"));
                        info.setTransRemark(jsonObject.getString("summary"));
                        info.setIspf(BoolUtils.parseBool(jsonObject.getString("ispf")));
                        info.setPaytype(jsonObject.getString("paytype"));
                        info.setPayname(jsonObject.getString("payname"));
                        info.setTransferdt(jsonObject.getString("transferdt"));
                        info.setTransfertm(jsonObject.getString("transfertm"));
                        info.setZLAccountName(jsonObject.getString("bankacconame"));
                        info.setZLAccountBank(jsonObject.getString("banknm"));
                        info.setZLAccountNum(jsonObject.getString("banknum"));
                        info.setZltype(jsonObject.getString("zltype"));
                        info.setProfitshowdate(jsonObject.getString("profitshowdate"));
                        // These two keys are camel-case, unlike the others, and JSON keys are
                        // case-sensitive, so they must match the server exactly.
                        info.setPartnerno(jsonObject.getString("partnerNo"));
                        info.setMctname(jsonObject.getString("partnerName"));
                        info.setTradebuystatus(jsonObject.getString("tradebuystatus"));
                        info.setTraderesultstatus(jsonObject.getString("traderesultstatus"));
                        info.setApkinddisplay(jsonObject.getString("apkinddisplay"));
                        info.setInfundid(jsonObject.getString("infundid"));
                        info.setInfundnm(jsonObject.getString("infundnm"));

                        info.setDividendtype(jsonObject.getString("dividendtype"));
                        info.setRechargeackdate(jsonObject.getString("rechargeackdate"));
                        info.setFee(jsonObject.getDouble("fee"));

                        //标记当前非历史记录
                        info.setHistory(false);

                        processList.add(info);
                    }
                }
            }
            // Records are added in array order, so element 0 of "datalist" ends up at index 0.
            return processList;
        } catch (Exception e) {
            // Exceptions from missing keys, wrong types or date parsing all end up here.
            return throwParseException(e);
        }
    }
}
