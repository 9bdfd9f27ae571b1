/*
 * Builds a single FundInfo from a flat JSON object, taking year_yld as the net value and fundid as
 * the fund id.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

public abstract class AbstractZlPayFundInfoParserCallback extends AbstractBaseParserCallback<FundInfo> {

    public AbstractZlPayFundInfoParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public FundInfo parse(@NonNull String body, Type type) throws IOException {
        try {
            JSONObject jsonObject = new JSONObject(body);
            FundInfo info = new FundInfo();
            //1.获取year_yld
            info.setNetValue(jsonObject.getString("year_yld") != null && !jsonObject.getString("year_yld").equals("null") ? Double.parseDouble(jsonObject.getString("year_yld")) : 0);
            //2、获取fundid
            info.setFundId(jsonObject.getString("fundid") == null ? "" : jsonObject.getString("fundid"));
            return info;
        } catch (Exception e) {
            return (FundInfo) throwParseException(e);
        }
    }
}
