/*
 * Four int constants numbered 0 to 3 in order, one for each tab position.
 */
package com.talvenix.mobile.event;

public class MainTabIndex {

    public static final int HOME_TAB_INDEX = 0;
    public static final int GC_TAB_INDEX = 1;
    public static final int FAVOR_TAB_INDEX = 2;
    public static final int MIN_TAB_INDEX = 3;
}
