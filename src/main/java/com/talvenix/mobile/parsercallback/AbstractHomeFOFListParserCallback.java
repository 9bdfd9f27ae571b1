/*
 * Turns the "result" array of a response into a list of HomeFofBean. Each object supplies name,
 * code, return, comment, expected yield and minimum investment fields. Entries whose "zltype"
 * contains "PFZQ" are flagged. Text fields fall back to "" when absent, and the list is null when
 * result is absent or empty.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.mobile.bean.HomeFofBean;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home page FOF fund data ParserCallback.
 *
 */

public abstract class AbstractHomeFOFListParserCallback extends AbstractBaseParserCallback<ArrayList<HomeFofBean>> {
    public AbstractHomeFOFListParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public ArrayList<HomeFofBean> parse(@NonNull String responseContent, Type type) throws IOException {
        try {
            String unicodeToString = CommonHelper.unicodeToString(responseContent);
            JSONObject jsonObject = new JSONObject(unicodeToString);
            JSONArray result = jsonObject.optJSONArray("result");
            if (result != null && result.length() > 0) {
                ArrayList<HomeFofBean> homeFofBeen = new ArrayList<HomeFofBean>();
                for (int i = 0; i < result.length(); i++) {
                    // Every element must be an object; getJSONObject throws otherwise and the
                    // whole list is abandoned.
                    JSONObject resultObject = result.getJSONObject(i);
                    HomeFofBean homeFofBean = new HomeFofBean();
                    homeFofBean.setFund_name(resultObject.optString("fund_name", ""));
                    homeFofBean.setFund_short_name(resultObject.optString("fund_short_name", ""));
                    homeFofBean.setFund_code(resultObject.optString("fund_code", ""));
                    homeFofBean.setRet_incep(resultObject.optString("ret_incep", ""));
                    homeFofBean.setTalvenix_comment(resultObject.optString("talvenix_comment", ""));
                    homeFofBean.setSimu_exp_year_yield(resultObject.optString("simu_exp_year_yield", ""));
                    // The "fee" object is required: an element without it throws and sends the
                    // response to throwParseException. A missing min_investment_share inside it
                    // just gives "".
                    homeFofBean.setMin_investment_share(resultObject.getJSONObject("fee").optString("min_investment_share", ""));
                    // optString without a default gives "" for a missing zltype, so contains is
                    // false and the flag keeps the bean's initial value. The test is a substring
                    // match, so "XPFZQY" also sets it.
                    if (resultObject.optString("zltype").contains("PFZQ")) {
                        homeFofBean.setFixFof(true);
                    }
                    homeFofBeen.add(homeFofBean);
                }
                return homeFofBeen;
            }
            return null;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
