/*
 * Holds a string array and an int array by reference. Nothing copies them on set or checks that
 * their lengths match.
 */
package com.talvenix.mobile.bean;

public class CycleBean {
    String[] mItemTexts;
    int[] mItemValues;


    public String[] getItemTexts() {
        return mItemTexts;
    }

    public void setItemTexts(String[] itemTexts) {
        mItemTexts = itemTexts;
    }

    public int[] getItemValues() {
        return mItemValues;
    }

    public void setItemValues(int[] itemValues) {
        mItemValues = itemValues;
    }
}
