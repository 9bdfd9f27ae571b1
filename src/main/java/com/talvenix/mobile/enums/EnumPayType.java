/*
 * Maps a numeric payment type string to one of three payment constants.
 */
package com.talvenix.mobile.enums;

/**
 *类描述：支付方式类
 */
public enum  EnumPayType {
    BANK_PAY_ONLINE,
    BANK_PAY_OFFLINE,
    XJB_PAY;

    public static EnumPayType getPayType(String type){
        switch (type){
            case "0":
                return BANK_PAY_ONLINE;
            case "1":
                return BANK_PAY_OFFLINE;
            // Both "2" and any unlisted string give XJB_PAY.
            case  "2":
            default:
                return XJB_PAY;
        }
    }
}
