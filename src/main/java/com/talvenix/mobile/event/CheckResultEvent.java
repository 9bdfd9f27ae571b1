/*
 * Carries one mutable flag that stays false until setZlAssertChecked is called.
 */
package com.talvenix.mobile.event;

/**
 *类描述：资产开通情况的检查
 */
public class CheckResultEvent {
    private boolean isZlAssertChecked;// true:此用户已经开通该资产服务

    public boolean isZlAssertChecked() {
        return isZlAssertChecked;
    }

    public void setZlAssertChecked(boolean zlAssertChecked) {
        isZlAssertChecked = zlAssertChecked;
    }
}
