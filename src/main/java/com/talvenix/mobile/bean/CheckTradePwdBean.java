/*
 * Carries one flag, isOpenFinger, which stays false until setOpenFinger(true) is called.
 */
package com.talvenix.mobile.bean;

public class CheckTradePwdBean {

    private boolean isOpenFinger;

    public boolean isOpenFinger() {
        return isOpenFinger;
    }

    public void setOpenFinger(boolean openFinger) {
        isOpenFinger = openFinger;
    }
}
