/*
 * Turns the JSON body of a transaction-history response into a list of TransInfo records, one for
 * each element of its datalist array. The base AbstractBodyJsonParserCallback hands the parsed
 * body object to parseBodyJson. Each array element is copied field by field into a new TransInfo
 * that is flagged as history. Any exception while reading a record goes to throwParseException, so
 * one bad element fails the whole list instead of being skipped.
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

public abstract class AbstractSpliteHistoryListParserCallBack extends
        AbstractBodyJsonParserCallback<ArrayList<TransInfo>> {
    public AbstractSpliteHistoryListParserCallBack(IViewCallback viewCallback) {
        super(viewCallback);
    }

    /**
     * Returns an empty list, not null, when datalist is missing, null or empty. Otherwise it
     * returns one TransInfo per element, in array order.
     */
    @Override
    public ArrayList<TransInfo> parseBodyJson(@NonNull JSONObject jsonObject, Type type)
            throws IOException {
        try {
            ArrayList<TransInfo> transInfoList = new ArrayList<>();
            // has() is true for an explicit JSON null as well, and then optJSONArray returns null,
            // which is treated the same as an empty list.
            if (jsonObject.has("datalist")) {
                JSONArray datalistArray = jsonObject.optJSONArray("datalist");
                if (datalistArray != null && datalistArray.length() > 0) {
                    for (int i = 0; i < datalistArray.length(); i++) {
                        // getJSONObject throws if an element is not an object, and each getString
                        // or getDouble below throws when its key is absent. So every key listed is
                        // required in every element, and getDouble also throws on a value that is
                        // not numeric.
                        JSONObject dataObject = datalistArray.getJSONObject(i);
                        TransInfo transInfo = new TransInfo();
                        // apdt and aptm are joined with no separator to form the single input to
                        // parseDateTime. The two raw strings are also stored separately just
                        // below.
                        transInfo.setApDtTm(DateUtils.parseDateTime(dataObject.getString("apdt")
                                + dataObject.getString("aptm")));
                        transInfo.setSerialNo(dataObject.getString("serialno"));
                        transInfo.setApdt(dataObject.getString("apdt"));
                        transInfo.setAptm(dataObject.getString("aptm"));
                        transInfo.setApKind(dataObject.getString("apkind"));
                        transInfo.setFundId(dataObject.getString("fundid"));
                        transInfo.setFundName(dataObject.getString("fundnm"));
                        // capretdate is stored twice: parsed as a date for expAccDt and as the raw
                        // string for transferdtLine. ackdate is handled the same way a few lines
                        // down, raw first and then parsed.
                        transInfo.setExpAccDt(DateUtils.parseDate(dataObject.getString("capretdate")));
                        transInfo.setTransferdtLine(dataObject.getString("capretdate"));
                        transInfo.setExackdt(dataObject.getString("ackdate"));
                        transInfo.setAckDt(DateUtils.parseDate(dataObject.getString("ackdate")));
                        transInfo.setAckNav(dataObject.getDouble("acknav"));
                        transInfo.setAckQty(dataObject.getDouble("ackquty"));
                        transInfo.setAckAmt(dataObject.getDouble("ackamt"));
                        transInfo.setSubQty(dataObject.getDouble("subquty"));
                        transInfo.setSubAmt(dataObject.getDouble("subamt"));
                        transInfo.setWorkdate(dataObject.getString("workdate"));
                        transInfo.setApplySt(dataObject.getString("applyst"));
                        transInfo.setPaySt(dataObject.getString("payst"));
                        transInfo.setOfundid(dataObject.getString("ofundid"));
                        transInfo.setOfundnm(dataObject.getString("ofundnm"));
                        transInfo.setWithdrawStatus(dataObject.getString("chkflag"));
                        transInfo.setTradeAcco(dataObject.getString("tradeacco"));
                        // cancelable, and ispf below, are read as strings and converted through
                        // BoolUtils.parseBool, not through getBoolean.
                        transInfo.setCancelable(BoolUtils.parseBool(dataObject.getString("cancelable")));
                        transInfo.setTransStatus(dataObject.getString("tradestatus"));
                        transInfo.setTransRemark(dataObject.getString("summary"));
                        transInfo.setIspf(BoolUtils.parseBool(dataObject.getString("ispf")));
                        transInfo.setPaytype(dataObject.getString("paytype"));
                        transInfo.setPayname(dataObject.getString("payname"));
                        transInfo.setTransferdt(dataObject.getString("transferdt"));
                        transInfo.setTransfertm(dataObject.getString("transfertm"));
                        transInfo.setZLAccountName(dataObject.getString("bankacconame"));
                        transInfo.setZLAccountBank(dataObject.getString("banknm"));
                        transInfo.setZLAccountNum(dataObject.getString("banknum"));
                        transInfo.setZltype(dataObject.getString("zltype"));
                        transInfo.setProfitshowdate(dataObject.getString("profitshowdate"));
                        // partnerNo and partnerName are the only mixed-case keys in this record.
                        // Key lookups are case-sensitive, so the response must use exactly this
                        // spelling.
                        transInfo.setPartnerno(dataObject.getString("partnerNo"));
                        transInfo.setMctname(dataObject.getString("partnerName"));
                        transInfo.setTradebuystatus(dataObject.getString("tradebuystatus"));
                        transInfo.setTraderesultstatus(dataObject.getString("traderesultstatus"));
                        transInfo.setApkinddisplay(dataObject.getString("apkinddisplay"));
                        transInfo.setInfundid(dataObject.getString("infundid"));
                        transInfo.setInfundnm(dataObject.getString("infundnm"));
                        transInfo.setDividendtype(dataObject.getString("dividendtype"));
                        transInfo.setRechargeackdate(dataObject.getString("rechargeackdate"));
                        transInfo.setFee(dataObject.getDouble("fee"));
                        // Every record from this parser is flagged as history; the pipe-delimited
                        // in-progress parser sets the flag to false instead.
                        transInfo.setHistory(true);
                        transInfoList.add(transInfo);
                    }
                }
            }
            return transInfoList;
        } catch (Exception e) {
            // Any exception, including the JSONException from a missing key, is passed to
            // throwParseException, and whatever it returns is cast to the list type. No partly
            // filled list is returned.
            return (ArrayList<TransInfo>) throwParseException(e);
        }
    }
}
