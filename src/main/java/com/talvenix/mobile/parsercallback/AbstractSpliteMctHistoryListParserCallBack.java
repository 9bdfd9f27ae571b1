/*
 * Parses a history list whose datalist is one string of pipe-delimited records, not a JSON array,
 * and turns it into TransInfo objects flagged as history. Records are separated by a newline
 * followed by a carriage return. Each record is then split on '|' and read by field position.
 * Records with fewer than 20 fields are skipped, while an exception from any conversion goes to
 * throwParseException and fails the whole result.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.StringUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public abstract class AbstractSpliteMctHistoryListParserCallBack extends
        AbstractBodyJsonParserCallback<ArrayList<TransInfo>> {
    public AbstractSpliteMctHistoryListParserCallBack(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public ArrayList<TransInfo> parseBodyJson(@NonNull JSONObject jsonObject, Type type)
            throws IOException {
        try {
            ArrayList<TransInfo> transInfoList = new ArrayList<>();
            // optString gives an empty string when datalist is absent, so a missing or blank value
            // returns an empty list.
            String historyDataList = jsonObject.optString("datalist");
            if (StringUtils.isNotBlank(historyDataList)) {
                // The separator must appear as "\n\r" in that order; a "\r\n" pair would not
                // split. With no limit argument, trailing empty strings are dropped from the
                // result.
                String[] dataList = historyDataList.split("\n\r");
                if (dataList != null && dataList.length > 0) {
                    for (String mctTransData : dataList) {
                        // The -1 limit keeps trailing empty fields, so "a|b|" yields three fields.
                        // This keeps the positional indexes stable even when the last values are
                        // empty.
                        String[] dataArray = mctTransData.split("\\|", -1);
                        // A record needs indexes 0 through 19. Shorter pieces, such as a blank
                        // line that splits into a single field, are skipped without error.
                        if (dataArray.length >= 20) {
                            TransInfo transInfo = new TransInfo();
                            // Fields 1 and 2 are concatenated with no separator before
                            // parseDateTime.
                            transInfo.setApDtTm(DateUtils.parseDateTime(dataArray[1] + dataArray[2]));
                            transInfo.setApKind(dataArray[4]);
                            transInfo.setFundId(dataArray[5]);
                            transInfo.setFundName(dataArray[6]);
                            transInfo.setSubQty(DoubleUtils.parseDouble(dataArray[7]));
                            transInfo.setSubAmt(DoubleUtils.parseDouble(dataArray[8]));
                            transInfo.setWorkdate(dataArray[9]);
                            transInfo.setApplySt(dataArray[10]);
                            transInfo.setPaySt(dataArray[11]);
                            transInfo.setAckDt(DateUtils.parseDate(dataArray[12]));
                            transInfo.setAckAmt(DoubleUtils.parseDouble(dataArray[13]));
                            transInfo.setAckQty(DoubleUtils.parseDouble(dataArray[14]));
                            transInfo.setAckNav(DoubleUtils.parseDouble(dataArray[15]));
                            transInfo.setFee(DoubleUtils.parseDouble(dataArray[16]));
                            transInfo.setOfundid(dataArray[18]);//转出基金代码
                            transInfo.setTransType(dataArray[19]);
                            // The partner number and name sit at positions 22 and 23 and are read
                            // only when at least 24 fields exist. A record with 20 to 23 fields
                            // leaves them unset.
                            if (dataArray.length >= 24) {
                                transInfo.setPartnerno(dataArray[22]);
                                transInfo.setMctname(dataArray[23]);
                            }
                            transInfo.setHistory(true);
                            transInfoList.add(transInfo);
                        }
                    }
                }
            }
            return transInfoList;
        } catch (Exception e) {
            return (ArrayList<TransInfo>) throwParseException(e);
        }
    }
}
