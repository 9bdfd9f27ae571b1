/*
 * Forwards the url with paging and risk-type filters, all as strings, to queryThemeCircleList and
 * returns the model's list; the empty anonymous subclass leaves response handling to
 * AbstractThemeCircleListParserCallback with the view.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.ThemeCircleFund;
import com.talvenix.mobile.mvpcontract.ThemeCircleListContract;
import com.talvenix.mobile.parsercallback.AbstractThemeCircleListParserCallback;

import java.util.List;

public class ThemeCircleListPresenter extends ThemeCircleListContract.AbstractThemeCircleListPresenter {
    @Override
    public List<ThemeCircleFund> getThemeCircleList(String url, String pageNum, String pageSize, String riskType) {
        return getModel().queryThemeCircleList(url, pageNum, pageSize, riskType, new AbstractThemeCircleListParserCallback(getView()) {
        });
    }
}
