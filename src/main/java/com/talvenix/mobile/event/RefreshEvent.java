/*
 * Carries one public boolean flag, set by its constructor.
 */
package com.talvenix.mobile.event;

public class RefreshEvent {

    public boolean isCanbuy ;

    public RefreshEvent(boolean isCanbuy) {
        this.isCanbuy = isCanbuy;
    }
}
