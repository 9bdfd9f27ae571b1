/*
 * Loads theme-circle ads and the more-list from caller-supplied urls. Both use the same
 * queryCommonUrl model call, and the callback class passed decides which list type the response is
 * parsed into.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.ThemeCircleAd;
import com.talvenix.mobile.bean.ThemeCircleMore;
import com.talvenix.mobile.mvpcontract.ThemeCircleMoreContract;
import com.talvenix.mobile.parsercallback.AbstractThemeCircleAdCallback;
import com.talvenix.mobile.parsercallback.AbstractThemeCircleMoreCallback;

import java.util.List;

public class ThemeCircleMorePresenter extends ThemeCircleMoreContract.AbThemeCircleMorePresenter {
    @Override
    public void queryThemeCircleAd(String url) {
        getModel().queryCommonUrl(url, new AbstractThemeCircleAdCallback(getView()) {
            @Override
            public void onResponse(List<ThemeCircleAd> response) {
                // No isSuccessful check is made here: every parsed response, whatever its code, is
                // forwarded as a success.
                getView().getThemeAdSuccess(response);
            }

            @Override
            public void onError(Exception exception) {
                getView().getThemeAdFail(exception);
            }
        });
    }

    @Override
    public void queryThemeCircleMore(String url) {
        getModel().queryCommonUrl(url, new AbstractThemeCircleMoreCallback(getView()) {
            @Override
            public void onResponse(List<ThemeCircleMore> response) {
                // As on the ad path, the parsed list goes straight to getThemeMoreSuccess without
                // a success check.
                getView().getThemeMoreSuccess(response);
            }

            @Override
            public void onError(Exception e) {
                getView().getThemeMoreFail(e);
            }
        });
    }
}
