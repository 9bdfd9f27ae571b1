/*
 * Parses a datalist string of pipe-delimited records into TransInfo objects flagged as not
 * history. Records are split on a newline followed by a carriage return, then on '|', and fields
 * are read by position. At least 22 fields are required, and the positions differ from the history
 * layout. Shorter records are skipped, and any conversion exception goes to throwParseException
 * and fails the whole list.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;
import com.talvenix.zlfundlibrary.util.BoolUtils;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.StringUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

public abstract class AbstractSpliteMctProcessListParserCallback extends
        AbstractBodyJsonParserCallback<ArrayList<TransInfo>> {
    public AbstractSpliteMctProcessListParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public ArrayList<TransInfo> parseBodyJson(@NonNull JSONObject jsonObject, Type type)
            throws IOException {
        try {
            ArrayList<TransInfo> processList = new ArrayList<>();
            String processDataList = jsonObject.optString("datalist");
            if (StringUtils.isNotBlank(processDataList)) {
                // The -1 limit keeps empty pieces, including one after a final separator. Such a
                // piece splits into a single field and is dropped by the length check below.
                String[] dataList = processDataList.split("\n\r", -1);
                if (dataList != null && dataList.length > 0) {
                    for (String mctTransData : dataList) {
                        String[] dataArray = mctTransData.split("\\|", -1);
                        // At least 22 fields, indexes 0 through 21, are required for the fixed
                        // positions read next.
                        if (dataArray.length >= 22) {
                            TransInfo transInfo = new TransInfo();
                            transInfo.setApDtTm(DateUtils.parseDateTime(dataArray[1] + dataArray[2]));
                            transInfo.setSerialNo(dataArray[3]);
                            transInfo.setApKind(dataArray[4]);
                            transInfo.setFundId(dataArray[5]);
                            transInfo.setFundName(dataArray[6]);
                            transInfo.setSubQty(DoubleUtils.parseDouble(dataArray[7]));
                            transInfo.setSubAmt(DoubleUtils.parseDouble(dataArray[8]));
                            transInfo.setWorkdate(dataArray[9]);
                            transInfo.setApplySt(dataArray[10]);
                            transInfo.setPaySt(dataArray[11]);
                            transInfo.setAckDt(DateUtils.parseDate(dataArray[12]));
                            transInfo.setExpAccDt(DateUtils.parseDate(dataArray[15]));
                            transInfo.setOfundid(dataArray[16]);
                            transInfo.setWithdrawStatus(dataArray[18]);
                            transInfo.setTradeAcco(dataArray[19]);
                            transInfo.setCancelable(BoolUtils.parseBool(dataArray[20]));
                            transInfo.setTransStatus(dataArray[21]);
                            // The tail is optional. With 23 or 24 fields only the remark at index
                            // 22 is read; from 25 fields the partner number and name at 23 and 24
                            // are read as well. For example, a 24-field record gets a remark but
                            // no partner fields.
                            if (dataArray.length >= 23) {
                                transInfo.setTransRemark(dataArray[22]);
                            }
                            if (dataArray.length >= 25) {
                                transInfo.setPartnerno(dataArray[23]);
                                transInfo.setMctname(dataArray[24]);
                            }
                            // The fee is set to NaN, not 0, because no field in this layout is
                            // read as a fee.
                            transInfo.setFee(Double.NaN);
                            // The history flag is false here, which separates these records from
                            // those built by the two history parsers, which set it to true.
                            transInfo.setHistory(false);
                            processList.add(transInfo);
                        }
                    }
                }
            }
            return processList;
        } catch (Exception e) {
            return (ArrayList<TransInfo>) throwParseException(e);
        }
    }
}
