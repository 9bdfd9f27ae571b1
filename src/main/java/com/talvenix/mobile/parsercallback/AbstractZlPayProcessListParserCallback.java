/*
 * Builds one FundInfo per element of the fundnet array and adds two lookups keyed by fundid.
 * Whether the fundid is in the t0fundid array sets the T0 flag, and a matching fundinfo element
 * supplies quickApplyMinAmount. containsFundId does the membership scan. A missing required key in
 * a fundnet element, or in any fundinfo element scanned, fails the whole result through
 * throwParseException.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBodyJsonParserCallback;
import com.talvenix.zlfundlibrary.util.DateUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbstractZlPayProcessListParserCallback extends
        AbstractBodyJsonParserCallback<ArrayList<FundInfo>> {

    public AbstractZlPayProcessListParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public ArrayList<FundInfo> parseBodyJson(@NonNull JSONObject jsonObject, Type type)
            throws IOException {
        // An absent or empty fundnet array returns this empty list.
        ArrayList<FundInfo> processList = new ArrayList<>();
        try {
            JSONArray fundNetArray = jsonObject.optJSONArray("fundnet");
            JSONArray fundInfoArray = jsonObject.optJSONArray("fundinfo");
            JSONArray t0FundidArray = jsonObject.optJSONArray("t0fundid");
            if (fundNetArray != null && fundNetArray.length() > 0) {
                for (int i = 0; i < fundNetArray.length(); i++) {
                    JSONObject transData = fundNetArray.getJSONObject(i);
                    FundInfo info = new FundInfo();
                    String fundId = transData.getString("fundid");
                    // When t0fundid is absent or empty, setT0FundId is not called and the flag
                    // keeps whatever value a new FundInfo starts with.
                    if (t0FundidArray != null && t0FundidArray.length() > 0) {
                        // Each array element is compared with the fundid as a whole value.
                        if (containsFundId(t0FundidArray, fundId)) {
                            info.setT0FundId(true);
                        } else {
                            info.setT0FundId(false);
                        }
                    }
                    info.setFundId(transData.getString("fundid"));
                    info.setNetValue(transData.getDouble("netvalue"));
                    info.setCumValue(transData.getDouble("cumvalue"));
                    info.setValueDate(DateUtils.parseDate(transData.getString("valuedate")));

                    if (fundInfoArray != null && fundInfoArray.length() > 0) {
                        // Every fundinfo element is scanned without stopping, so if two share a
                        // fundid the later amount wins. Each scanned element needs a fundid, and a
                        // matching one needs a numeric quickApplyMinAmount.
                        for (int n = 0; n < fundInfoArray.length(); n++) {
                            if (fundInfoArray.getJSONObject(n).getString("fundid")
                                    .equals(transData.getString("fundid"))) {
                                info.setQuickApplyMinAmount(fundInfoArray
                                        .getJSONObject(n).getDouble("quickApplyMinAmount"));
                            }
                        }
                    }
                    processList.add(info);
                }
            }
            return processList;
        } catch (Exception e) {
            return (ArrayList<FundInfo>) throwParseException(e);
        }
    }

    /**
     * Scans in order and returns true at the first element whose text equals fundId; for example,
     * ["000001","000002"] with "000002" matches at index 1. optString turns each element into
     * text, so a numeric element 1 would match fundId "1".
     */
    private static boolean containsFundId(JSONArray array, String fundId) {
        for (int j = 0; j < array.length(); j++) {
            if (fundId.equals(array.optString(j))) {
                return true;
            }
        }
        return false;
    }
}
