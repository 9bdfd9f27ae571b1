/*
 * Reads one fund's basic details into a new FundInfo: id, name, status, minimum subscription
 * amount and issue start time, all from flat fields of the body JSON. Both constructors forward to
 * the base class, with or without a view callback.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.IntUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Fund body data ParserCallback.
 */

public abstract class AbstractFundBodyParserCallback extends AbstractBodyJsonParserCallback<FundInfo> {
    public AbstractFundBodyParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    public AbstractFundBodyParserCallback() {
        super();
    }

    @Override
    public FundInfo parseBodyJson(@NonNull JSONObject bodyJsonObject, Type type) throws IOException {
        try {
            FundInfo fundInfo = new FundInfo();
            // Only the fund id is optional: optString gives "" when the key is absent.
            fundInfo.setFundId(bodyJsonObject.optString("fundid"));
            // Each getString from here on throws JSONException on a missing key. Parsing stops at
            // the first missing key and the error goes to throwParseException.
            fundInfo.setFundName(bodyJsonObject.getString("fundname"));
            fundInfo.setFundStatus(IntUtils.parseInt(bodyJsonObject.getString("fundst")));
            fundInfo.setMinAmount(DoubleUtils.parseDouble(bodyJsonObject.getString("minsubamt")));
            fundInfo.setStartIssueDate(DateUtils.parseDateTime(bodyJsonObject.getString("iss_startdate")));
            return fundInfo;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
