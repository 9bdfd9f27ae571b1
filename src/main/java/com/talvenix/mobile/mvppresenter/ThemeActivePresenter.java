/*
 * Passes the url to the model with a ThemeActiveParserCallback bound to the view and returns the
 * model's list directly, so the caller gets what queryThemeActList returns in addition to any
 * callback updates.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.ThemeActive;
import com.talvenix.mobile.mvpcontract.ThemeActiveContract;
import com.talvenix.mobile.parsercallback.ThemeActiveParserCallback;

import java.util.List;

public class ThemeActivePresenter extends ThemeActiveContract.ThemeActivePresenter {

    @Override
    public List<ThemeActive> queryThemeActiveMore(String url) {
        return getModel().queryThemeActList(url, new ThemeActiveParserCallback(getView()) {
        });
    }
}
