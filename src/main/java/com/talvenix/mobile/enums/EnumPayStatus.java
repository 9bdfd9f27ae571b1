/*
 * Maps one-letter payment status codes to payment status constants through getPayStatus, returning
 * TradePaymentStatusNone for any unlisted code.
 */
package com.talvenix.mobile.enums;

/**
 *类描述：支付状态类
 */
public enum  EnumPayStatus {
    TradePaymentStatusNone,
    TradePaymentStatusReturn,
    TradePaymentStatusProcessing,
    TradePaymentStatusNotCheck,
    TradePaymentStatusFail,
    TradePaymentStatusSuccess;

    public static EnumPayStatus getPayStatus(String status){
        switch (status){
            case "Y":
                return TradePaymentStatusSuccess;
            case "I":
                return TradePaymentStatusReturn;
            case "K":
                return TradePaymentStatusProcessing;
            // F and E both map to failure, so the mapping is many-to-one; a null status throws
            // NullPointerException.
            case "F":
            case "E":
                return TradePaymentStatusFail;
            case "N":
                return TradePaymentStatusNotCheck;
            default:
                return TradePaymentStatusNone;
        }
    }

}
