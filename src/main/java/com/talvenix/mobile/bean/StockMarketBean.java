package com.talvenix.mobile.bean;

/**
 * 大盘指数（stockindex/000001,399001,399006.json 的一项）；没有页面读取它的字段
 */
public class StockMarketBean {
}
