/*
 * Turns one-letter trade application status codes into enum constants through parse, a
 * case-sensitive switch in which every constant except the fallback TradeStatusUnkown has exactly
 * one letter. Any unlisted code, including lowercase or multi-letter strings, gives
 * TradeStatusUnkown. A null status throws NullPointerException, because a String switch
 * dereferences its argument.
 */
package com.talvenix.mobile.enums;

public enum EnumApplyStatus {
    /**
     * Fallback value that parse returns for any code without its own case.
     */
    TradeStatusUnkown,
    TradeStatusRedemptionSerial,//赎回入围
    TradeStatusRedemptionSuccess,//赎回成功
    TradeStatusCancel,//撤单
    TradeStatusPurchaseSerail,//申购入围
    TradeStatusPurchaseSuccess,//申购成功
    TradeStatusFail,//失败
    TradeStatusKuaQiFail,//跨期失败
    TradeStatusOfflineCancel,//离线前撤单
    TradeStatusAcceptingUnpay,//待付款,受理中
    TradeStatusAccepting,//受理中
    TradeStatusPartial,//部分成功
    TradeStatusSuccess,//成功
    TradeStatusRedemptionFail,//赎回失败
    TradeStatusProcessed,//处理中
    TradeStatusPurchaseFail,//申购失败
    TradeStatusPurchaseOfflineOnway,//离线在途
    TradeStatusPurchaseOfflineSuccess,//离线已处理
    ;


    /**
     * Example: parse("A") gives TradeStatusRedemptionSerial, but parse("a") gives
     * TradeStatusUnkown. The letters H, J, L, O, Q, R, T, U and V have no case.
     */
    public static EnumApplyStatus parse(String status) {
        switch (status) {
            case "Y":
                return TradeStatusProcessed;
            case "S":
                return TradeStatusSuccess;
            case "C":
                return TradeStatusCancel;
            case "A":
                return TradeStatusRedemptionSerial;
            case "B":
                return TradeStatusRedemptionSuccess;
            case "Z":
                return TradeStatusPurchaseFail;
            case "X":
                return TradeStatusRedemptionFail;
            case "F":
                return TradeStatusFail;
            case "P":
                return TradeStatusPartial;
            case "N":
                return TradeStatusAccepting;
            case "K":
                return TradeStatusAcceptingUnpay;
            case "D":
                return TradeStatusPurchaseSerail;
            case "E":
                return TradeStatusPurchaseSuccess;
            case "G":
                return TradeStatusKuaQiFail;
            case "I":
                return TradeStatusOfflineCancel;
            case "W":
                return TradeStatusPurchaseOfflineOnway;
            case "M":
                return TradeStatusPurchaseOfflineSuccess;
            default:
                return TradeStatusUnkown;
        }
    }

}
