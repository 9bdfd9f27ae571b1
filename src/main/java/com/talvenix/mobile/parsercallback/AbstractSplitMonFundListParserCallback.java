/*
 * Maps each object in the "result" array of a raw JSON response to a FundInfo holding name, code
 * and minimum bid, with year_yield_by7d stored as net value. All four keys are read with
 * getString, so each is required. A missing key, a missing "result" array or a non-numeric amount
 * throws and goes to throwParseException.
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
import org.json.JSONObject;

/**
 自定义接口父类  拆分
 */

public abstract class AbstractSplitMonFundListParserCallback extends AbstractBaseParserCallback<List<FundInfo>> {

    public AbstractSplitMonFundListParserCallback(IViewCallback callback) {
        super(callback);
    }

    @Override
    public ArrayList<FundInfo> parse(@NonNull String callbackStr, Type type) throws IOException {
        ArrayList<FundInfo> fundInfoList = new ArrayList<>();
        try{
            JSONObject object = new JSONObject(callbackStr);
            JSONArray arra = object.optJSONArray("result");
            // An empty "result" array returns an empty list.
            for(int i=0 ;i<arra.length();i++){
                JSONObject fundobject = arra.getJSONObject(i);
                FundInfo fundInfo = new FundInfo();

                fundInfo.setFundName(fundobject.getString("name_abbr")==null?"":fundobject.getString("name_abbr"));
                fundInfo.setFundId(fundobject.getString("code")==null?"":fundobject.getString("code"));
                // The literal text "null" becomes 0, and other text is parsed as a double, so
                // "1000.00" gives 1000.0.
                fundInfo.setMinBidAmount(fundobject.getString("min_bid_amt")==null||fundobject.getString("min_bid_amt").equals("null")?0:Double.parseDouble(fundobject.getString("min_bid_amt")));
                fundInfo.setNetValue(fundobject.getString("year_yield_by7d")==null||fundobject.getString("year_yield_by7d").equals("null")?0:Double.parseDouble(fundobject.getString("year_yield_by7d")));
                fundInfoList.add(fundInfo);
            }
            return fundInfoList;
        }catch (Exception e){
            return throwParseException(e);
        }

    }
}
