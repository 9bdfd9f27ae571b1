/*
 * Builds a list of FundNewProduct from the "result" array, after Unicode escapes in the raw
 * response are converted back to text. For each element, name_abbr, code, mjgm and can_buy are
 * copied, the two issue timestamps become date strings, and the executives' names are joined into
 * one comma-separated string. A missing key or wrong type throws inside the loop and goes to
 * throwParseException.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.mobile.bean.FundNewProduct;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.DateHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AbstractNewProductListParserCallback extends AbstractBaseParserCallback<List<FundNewProduct>> {
    public AbstractNewProductListParserCallback(IViewCallback callback) {
        super(callback);
    }

    @Override
    public List<FundNewProduct> parse(@NonNull String callbackStr, Type type) throws IOException {
        List<FundNewProduct> list = new ArrayList<>();
        try {
            String json = CommonHelper.unicodeToString(callbackStr);
            JSONObject object = new JSONObject(json);
            JSONArray jsonArray = object.optJSONArray("result");
            // A missing or empty "result" returns null rather than an empty list, so callers must
            // handle null.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    FundNewProduct product = new FundNewProduct();
                    JSONObject obj = jsonArray.optJSONObject(i);
                    product.setName_abbr(obj.getString("name_abbr"));
                    product.setCode(obj.getString("code"));
                    product.setMjgm(obj.getString("mjgm"));
                    String startTime = DateHelper.timeStamp2Date(obj.getDouble("issue_startdate"));
                    String endTime = DateHelper.timeStamp2Date(obj.getDouble("issue_enddate"));
                    product.setIssue_startdate(startTime);
                    product.setIssue_enddate(endTime);
                    product.setCan_buy(obj.getBoolean("can_buy"));

                    // getJSONArray makes "executives" required, so an item without it fails the
                    // whole parse.
                    JSONArray executivesArray = obj.getJSONArray("executives");
                    if(executivesArray.length() > 0){
                        StringBuilder builder = new StringBuilder("");
                        for(int j = 0; j < executivesArray.length(); j++){
                            JSONObject executive = (JSONObject)executivesArray.get(j);
                            builder.append(executive.getString("name") + ",");
                        }
                        String result = builder.toString();
                        // Drops the trailing comma left by the loop: names "A" and "B" build
                        // "A,B," and become "A,B". This branch runs only when at least one name
                        // was appended, so the string is never empty here.
                        result = result.substring(0, result.length() - 1);
                        product.setExecutivesName(result);
                    }else{
                        product.setExecutivesName("");
                    }
                    list.add(product);
                }
                return list;
            }
            return null;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
