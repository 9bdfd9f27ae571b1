/*
 * Requests the asset check result; the empty anonymous subclass leaves all response handling to
 * AbstractZlAssertCheckParserCallback.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.mvpcontract.ZlAssertContract;
import com.talvenix.mobile.parsercallback.AbstractZlAssertCheckParserCallback;

/**
 * 资产确认
 */
public class ZlAssertPresenter extends ZlAssertContract.ZlAssertPresenter {

    @Override
    public void getZlAssertCheckResult() {
        getModel().getZlAssertCheckResult(new AbstractZlAssertCheckParserCallback(getView()) {
        });
    }
}
