package com.talvenix.zlfundlibrary.util;

/**
 * Display settings per transaction kind: whether a quantity is shown, whether the large-amount
 * limit applies, and the unit label "元" or "份".
 */
public enum TransDisplayOption {

    //交易业务类型标识  是否展示份额  是否巨额限制    展示单位
    ApKind020(false, true, "元"), //转托管
    ApKind022(false, true, "元"), //转托管
    ApKind320(false, true, "元"), //转托管
    ApKind024(true, true, "份"),  //份额转换
    /**
     * The _PZB variants share the number of their base kind but differ in flags or unit, so
     * lookups by kind alone cannot tell them apart.
     */
    ApKind024_PZB(true, true, "元"),//份额转换
    ApKind026(true, true, "份"),  //赎回
    ApKind027(true, true, "份"),  //分红方式变更
    ApKind028(true, true, "份"),  //红利再投资分红
    ApKind032(false, true, "元"),//协议退款
    ApKind033(true, true, "份"),  //分红现金
    ApKind034(true, true, "份"),  //超赎
    ApKind035(true, true, "份"),  //对账分红
    ApKind036(true, true, "份"),  //对账补登份额
    ApKind039(false, true, "元"),//撤销超赎
    ApKind098(true, true, "元"),  //活期宝转换
    ApKind120(false, false, "元"),//货币基金当日扣减
    ApKind122(false, false, "元"),//货币基金转托管
    ApKind124(true, false, "份"),  //货币基金份额转换
    ApKind124_PZB(false, true, "元"), //货币基金份额转换
    ApKind126(true, false, "份"),  //货币基金赎回认购
    ApKind127(true, false, "份"),  //货币基金分红
    ApKind128(true, false, "份"),  //货币基金定投
    ApKind130(false, false, "元"),//货币基金推收
    ApKind133(true, false, "份"),  //货币基金赎回
    ApKind134(true, false, "份"),  //货币基金超赎
    ApKind135(true, false, "份"),  //货币基金对账分红
    ApKind137(true, false, "份"),  //货币顾问
    ApKind138(true, false, "份"),  //货币基金预约赎回
    ApKind139(false, false, "元"),//货币基金推收
    ApKind142(true, false, "份"),  //货币基金意外险赎回
    ApKind143(true, false, "份"),  //货币基金意外险转认申购
    /**
     * Constant name differs in case and spelling from the ApKind pattern; any lookup built from
     * the pattern name will not find it.
     */
    APKIND143_MOENY(false, false, "元"),//货币基金意外险转认申购
    ApKind144(true, false, "份"),  //货币基金意外险约定赎回
    ApKind145(true, false, "份"),  //货币基金保险理赔金领取
    ApKind198(true, false, "元"),  //活期宝买人
    ApKind622(false, false, "元"),// 零钱罐 本金投入
    ApKind624(true, false, "份"),  // 零钱罐   本金赎出
    ApKind820(false, false, "元"),// 零钱罐
    ApKind822(false, false, "元"),// 零钱罐
    ApKind824(true, false, "份"),  // 零钱罐
    ApKind955(true, true, "份"),   //约定赎回
    ApKind998(true, false, "份"),  //约定赎回
    ApKind230(false, true, "元"),  //金额转托管
    ApKind220(false, true, "元"),  //未过户金额转托管
    ApKind239(false, true, "元"),  //未过户金额转托管
    ApKind222(false, true, "元"),  //金额配对转出
    ApKind242(false, true, "元"),  //金额配对转入
    ApKind243(false, true, "元"),  //金额配对转入
    ApKind252(false, true, "元"),  //未过户配对转入
    ApKind224(false, true, "元"),  //未过户配对转出
    ApKind322(false, true, "元"),  //积存金Ap定投
    ApKind088(true, true, "份"),   //货币基金定投
    ApKind188(true, true, "份"),   //货币基金计划定投
    ;


    //是否展示份额
    private final boolean displayQty;
    //是否巨额限制
    private final boolean displaySub;
    //展示单位
    private final String displayUnit;

    TransDisplayOption(boolean displayQty, boolean displaySub, String displayUnit) {
        this.displayQty = displayQty;
        this.displaySub = displaySub;
        this.displayUnit = displayUnit;
    }

    public boolean isDisplayQty() {
        return displayQty;
    }

    public boolean isDisplaySub() {
        return displaySub;
    }

    public String getDisplayUnit() {
        return displayUnit;
    }

    /**
     * Omits the constant name, so two kinds with the same flags print identically.
     */
    @Override
    public String toString() {
        return "TransDisplayOption{" +
                "displayQty=" + displayQty +
                ", displaySub=" + displaySub +
                ", displayUnit='" + displayUnit + '\'' +
                '}';
    }
}
