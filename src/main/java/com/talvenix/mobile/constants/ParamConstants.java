/*
 * Lists the field names for trade requests to the third-party interface: payment type, fund ids,
 * large-order and postpone flags, agreement confirmations, password, amounts, quantities and
 * service fields. Each value is a lower-case string used as the field name exactly as written.
 */
package com.talvenix.mobile.constants;

/**
 * 三方上传接口参数字段
 */
public interface ParamConstants {

    String PAYTYPE = "paymenttp";
    String OFUNDID = "ofundid";
    String FUNDID = "fundid";
    String LARGEFLAG = "largeflag";
    String LARGEREDEEMFLAG = "largeredeemflag";
    String POSTPONEFLAG = "postponeflag";



    String AGREECONTRACT = "agreecontract";
    String AGREERISKBOOK =  "agreeriskbook";
    String AGREERISK = "agreerisk";
    String SERIALNOEX="serialnoex";
    String PASSWD = "passwd";
    String PAYMENTMETHOD = "paymentmethod";
    String DATE = "date";
    String TRANSFERTP = "transfertp";
    String OPERTIME = "opertime";
    String BANKCMD = "bankcmd";
    String SUBAMT = "subamt";
    String SUBQUTY = "subquty";
    String SERVICEID = "serviceid";
    String ZLTYPE = "zltype";
    String CAPBAL = "capbal";
    String FORCEDEAL = "forcedeal ";
}
