/*
 * Builds a list of FundInfo from the body JSON's "fundlist" array, one entry per element. Each
 * element carries a fund id and a pipe-delimited "datalist" string. The leading fields of that
 * string fill the trading flags, net value, value date and net value rate. A missing or empty
 * array yields an empty list, not null.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;
import com.talvenix.zlfundlibrary.util.BoolUtils;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.DoubleUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Favor list ParserCallback.
 */

public abstract class AbstractFavorListParserCallback extends AbstractBodyJsonParserCallback<ArrayList<FundInfo>> {
    public AbstractFavorListParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    /**
     * Any JSON or conversion failure inside the loop aborts the whole list and goes to
     * throwParseException, so one malformed element drops every element.
     */
    @Override
    public ArrayList<FundInfo> parseBodyJson(@NonNull JSONObject bodyJsonObject, Type type) throws IOException {
        ArrayList<FundInfo> fundInfos = new ArrayList<>();
        try {
            JSONArray fundList = bodyJsonObject.optJSONArray("fundlist");
            if (fundList != null && fundList.length() > 0) {
                for (int i = 0; i < fundList.length(); i++) {
                    JSONObject singleObj = fundList.getJSONObject(i);

                    FundInfo fundInfo = new FundInfo();
                    fundInfo.setFundId(singleObj.getString("fundid"));

                    String dataList = singleObj.getString("datalist");
                    // The -1 limit keeps trailing empty fields. For example, "a|b||" splits into
                    // four parts instead of two, so the field count checked below matches the raw
                    // record.
                    String dataArr[] = dataList.split("\\|", -1);
                    // Records with fewer than 14 fields are still added but carry only the fund
                    // id. Only the first seven fields are read here.
                    if (dataArr.length >= 14) {
                        fundInfo.setSubable(BoolUtils.parseBool(dataArr[0]));
                        fundInfo.setRedable(BoolUtils.parseBool(dataArr[1]));
                        fundInfo.setMipable(BoolUtils.parseBool(dataArr[2]));
                        fundInfo.setSellable(BoolUtils.parseBool(dataArr[3]));
                        fundInfo.setNetValue(DoubleUtils.parseDouble(dataArr[4]));
                        fundInfo.setValueDate(DateUtils.parseDate(dataArr[5]));
                        fundInfo.setNetValueRate(DoubleUtils.parseDouble(dataArr[6]));
                    }

                    fundInfos.add(fundInfo);
                }
            }
            return fundInfos;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
