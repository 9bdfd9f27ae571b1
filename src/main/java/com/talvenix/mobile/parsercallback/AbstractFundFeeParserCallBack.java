/*
 * Fills a FundInfo with trading status flags, purchase limits and fee tables, all taken from the
 * first element of the body's "datalist" array. The status, quota and fee sit in nested objects
 * that must all be present. The buy-fee object is keyed by code; each code's inner object is
 * flattened into a JSONArray and stored in one of three fee slots. An absent or empty "datalist"
 * returns a FundInfo with nothing set.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;
import com.talvenix.zlfundlibrary.util.BoolUtils;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.IntUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fund buy info ParserCallback.
 */

public abstract class AbstractFundFeeParserCallBack extends AbstractBodyJsonParserCallback<FundInfo> {

    public AbstractFundFeeParserCallBack(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public FundInfo parseBodyJson(@NonNull JSONObject bodyJsonObject, Type type) throws IOException {
        try {
            FundInfo fundInfo = new FundInfo();

            JSONArray dataArray = bodyJsonObject.optJSONArray("datalist");
            // Later elements of datalist are ignored; only index 0 is read.
            if (dataArray != null && dataArray.length() > 0) {
                JSONObject arrayObject = dataArray.getJSONObject(0);

                JSONObject stateObject = arrayObject.getJSONObject("fundst");
                fundInfo.setSubable(BoolUtils.parseBool(stateObject.getString("sub_status")));
                fundInfo.setRedable(BoolUtils.parseBool(stateObject.getString("red_status")));
                fundInfo.setMipable(BoolUtils.parseBool(stateObject.getString("mip_status")));
                fundInfo.setSellable(BoolUtils.parseBool(stateObject.getString("sales_status")));
                fundInfo.setFundStatus(IntUtils.parseInt(stateObject.getString("fundst")));

                JSONObject quotaObject = arrayObject.getJSONObject("quota");
                fundInfo.setMinAmount(DoubleUtils.parseDouble(quotaObject.getString("min_purchase_amt")));
                fundInfo.setMaxAmount(DoubleUtils.parseDouble(quotaObject.getString("max_purchase_amt")));

                JSONObject feeObject = arrayObject.getJSONObject("fee");
                JSONObject buyFeeObject = feeObject.getJSONObject("buyfee");
                fundInfo.setFeeType(feeObject.getString("feetype"));
                // Each key of buyfee is a fee code. Its value must itself be an object, or
                // getJSONObject throws.
                Iterator<String> iterator = buyFeeObject.keys();

                while (iterator.hasNext()) {
                    String key = iterator.next();
                    JSONObject buyFeeObjectJson = buyFeeObject.getJSONObject(key);
                    Iterator<String> keyIterator = buyFeeObjectJson.keys();
                    // Inner values are collected in the order keys() yields them and their keys
                    // are dropped, so consumers of the array see the values by position only.
                    JSONArray buyFeeArrayJson = new JSONArray();
                    while (keyIterator.hasNext()) {
                        buyFeeArrayJson.put(buyFeeObjectJson.get(keyIterator.next()));
                    }
                    // Codes other than the five listed are skipped. If two codes for the same slot
                    // both appear, the one iterated last wins, because each setter call replaces
                    // the earlier array.
                    if ("020".equals(key) || "022".equals(key)) {
                        fundInfo.setBuyFeeArray(buyFeeArrayJson);
                    } else if ("322".equals(key) || "320".equals(key)) {
                        fundInfo.setT0FeeArray(buyFeeArrayJson);
                    } else if ("039".equals(key)) {
                        fundInfo.setMibFeeArray(buyFeeArrayJson);
                    }
                }
            }
            return fundInfo;
        } catch (JSONException e) {
            return throwParseException(e);
        }
    }
}
