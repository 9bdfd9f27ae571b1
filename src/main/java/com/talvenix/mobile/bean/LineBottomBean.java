/*
 * An immutable pair of an axis label and the point index it marks, set once in the constructor and
 * only read afterwards.
 */
package com.talvenix.mobile.bean;

/**
 * 折线图横轴上的一个刻度：显示文字和它对应的点下标。
 */
public class LineBottomBean {

    private String label;
    private int index;

    public LineBottomBean(String label, int index) {
        this.label = label;
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }
}
