/*
 * Plain holder for a point: a value pair xVal and yVal, a location pair xLoc and yLoc, a date
 * string and an optional mBuyOrSale marker. The constructors set only the values, the date and
 * optionally the marker, so the locations have to be filled in later through their setters.
 */
package com.talvenix.mobile.bean;

public class Point {
    /**
     * No constructor sets xLoc or yLoc, so both stay 0 until setxLoc and setyLoc are called.
     */
    private float xLoc;
    private float yLoc;
    private float xVal;

    public float getXVal() {
        return xVal;
    }

    public void setxVal(float xVal) {
        this.xVal = xVal;
    }

    private float yVal;

    public float getYVal() {
        return yVal;
    }

    public void setyVal(float yVal) {
        this.yVal = yVal;
    }

    public String getmBuyOrSale() {
        return mBuyOrSale;
    }

    public void setmBuyOrSale(String mBuyOrSale) {
        this.mBuyOrSale = mBuyOrSale;
    }

    private String mBuyOrSale;

    public float getxLoc() {
        return xLoc;
    }

    public void setxLoc(float xLoc) {
        this.xLoc = xLoc;
    }

    public float getyLoc() {
        return yLoc;
    }

    public void setyLoc(float yLoc) {
        this.yLoc = yLoc;
    }

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Leaves every float at 0 and both strings null.
     */
    public Point() {
        super();
    }

    /**
     * Leaves mBuyOrSale null; use the four-argument form when that marker is needed.
     */
    public Point(float xVal, float yVal, String date) {
        super();
        this.xVal = xVal;
        this.yVal = yVal;
        this.date = date;
    }

    public Point(float xVal, float yVal, String date, String mBuyOrSale) {
        super();
        this.xVal = xVal;
        this.yVal = yVal;
        this.date = date;
        this.mBuyOrSale = mBuyOrSale;
    }
}
