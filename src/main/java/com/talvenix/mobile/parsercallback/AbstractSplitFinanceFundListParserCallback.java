/*
 * Maps the "result" array of a raw JSON response onto FundInfo objects. Name, code and minimum bid
 * are read for every item, while fin_type, year_yield_by7d and oneyear_income are copied only when
 * the key is present. fin_type goes to setEstabDate and year_yield_by7d to setNetValue. Only
 * JSONException and NumberFormatException are converted by throwParseException, and other
 * exceptions leave the method.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 自定义接口父类  拆分
 */

public abstract class AbstractSplitFinanceFundListParserCallback extends AbstractBaseParserCallback<List<FundInfo>> {

    public AbstractSplitFinanceFundListParserCallback(IViewCallback callback) {
        super(callback);
    }

    @Override
    public ArrayList<FundInfo> parse(@NonNull String callbackStr, Type type) throws IOException {
        ArrayList<FundInfo> fundInfoList = new ArrayList<FundInfo>();
        try {
            JSONObject object = new JSONObject(callbackStr);
            // A missing "result" throws a JSONException, so that error is routed through
            // throwParseException.
            JSONArray arra = object.getJSONArray("result");


            for(int i=0 ;i<arra.length();i++){
                JSONObject fundobject = arra.optJSONObject(i);
                FundInfo fundInfo = new FundInfo();

                // getString throws JSONException when "name_abbr" or "code" is absent, so both
                // keys are required in every item.
                fundInfo.setFundName(fundobject.optString("name_abbr")==null?"":fundobject.getString("name_abbr"));
                fundInfo.setFundId(fundobject.optString("code")==null?"":fundobject.getString("code"));
                // The literal text "null" becomes 0. Other non-numeric text throws
                // NumberFormatException, which is reported as a parse error.
                fundInfo.setMinBidAmount(fundobject.optString("min_bid_amt")==null||fundobject.getString("min_bid_amt").equals("null")?0:Double.parseDouble(fundobject.getString("min_bid_amt")));

                if(fundobject.has("fin_type")){
                    fundInfo.setEstabDate(fundobject.optString("fin_type")==null||fundobject.getString("fin_type").equals("null")?"":fundobject.getString("fin_type"));
                }

                if(fundobject.has("year_yield_by7d")){
                    // As with the minimum bid, the text "null" gives 0 and "3.25" gives 3.25.
                    fundInfo.setNetValue(fundobject.optString("year_yield_by7d")==null||fundobject.getString("year_yield_by7d").equals("null")?0:Double.parseDouble(fundobject.getString("year_yield_by7d")));
                }

                if(fundobject.has("oneyear_income")){
                    // Kept as text without numeric parsing, unlike the fields above.
                    fundInfo.setYearProfit(fundobject.optString("oneyear_income"));
                }

                fundInfoList.add(fundInfo);
            }
            return fundInfoList;
        } catch (JSONException | NumberFormatException e) {
            return throwParseException(e);
        }
    }
}
