/*
 * Maps an applyStatus string to one of three EnumStatus results: accepted, failed or cancelled.
 * The string is parsed by EnumApplyStatus.parse, and the resulting constant is switched on, with
 * cases grouped by fall-through so that each group shares one return.
 */
package com.talvenix.mobile.bean;

import com.talvenix.mobile.enums.EnumApplyStatus;
import com.talvenix.mobile.enums.EnumStatus;

/**
 * 根据applyStatus判断交易状态
 */
public class OrderStatus {
    public static EnumStatus getOrderStatus(String applyStatus){
        EnumApplyStatus status=EnumApplyStatus.parse(applyStatus);
        // A case without a return falls through to the next one. For example, TradeStatusSuccess
        // and TradeStatusAccepting both reach the ENUM_APPLY_ACCEPT return under
        // TradeStatusPartial.
        switch (status){
            case TradeStatusSuccess:
                // 交易成功
            case TradeStatusProcessed:
                // 已受理
            case TradeStatusAccepting:
            case TradeStatusPurchaseSuccess:
                // 申购已确认
            case TradeStatusPurchaseSerail:
                // 申购已受理
            case TradeStatusAcceptingUnpay:
                // 已受理待付款
            case TradeStatusRedemptionSuccess:
                // 赎回已确认
            case TradeStatusRedemptionSerial:
                // 赎回已受理
            case TradeStatusPurchaseOfflineSuccess:
            case TradeStatusPartial:
                return EnumStatus.ENUM_APPLY_ACCEPT;//已受理

            case TradeStatusFail:
                //  交易失败
            case TradeStatusPurchaseFail:
                // 申购失败
            case TradeStatusKuaQiFail:
                // 跨期校验失败
                return EnumStatus.ENUM_APPLY_UN_ACCEPT;//失败

            case TradeStatusCancel:
                // 已撤销
            case TradeStatusOfflineCancel:
                // 线下取消
                return EnumStatus.ENUM_APPLY_CANCEL;//已取消

            // Any constant not listed above is reported as accepted, the same result as the first
            // group.
            default:
                return EnumStatus.ENUM_APPLY_ACCEPT;//已受理

        }
    }
}
