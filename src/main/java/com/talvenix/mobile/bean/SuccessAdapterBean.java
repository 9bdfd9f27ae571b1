/*
 * An immutable pair of date text and status text, set only in the constructor, for one step of the
 * result timeline.
 */
package com.talvenix.mobile.bean;

/**
 * 交易结果页时间轴的一个节点：日期文字和状态描述。
 */
public class SuccessAdapterBean {

    private String date;
    private String desc;

    public SuccessAdapterBean(String date, String desc) {
        this.date = date;
        this.desc = desc;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }
}
