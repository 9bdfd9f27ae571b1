/*
 * Maps each constant to a URL made by joining a UrlConstant base with a path. MipCalc and PzbBuy
 * contain %s placeholders that the caller fills in order.
 */
package com.talvenix.mobile;

/**
 * 旧版页面的网页地址，按当前的 UrlConstant 基础地址拼出（%s 由调用方填入）
 */
public enum WebUrl {
    Fund, Zxgs, MipCalc, PzbBuy, RiskClassify, EntrustAgreement;

    public String getUrl() {
        switch (this) {
            case Fund:
                return UrlConstant.BASE_URL + UrlConstant.FUND;
            case Zxgs:
                return UrlConstant.PYTHON_BASE_URL + "/zxgs/?sfrom=app";
            case MipCalc:
                return UrlConstant.BASE_URL + "/tools/mipcalc/?fundid=%s&cycle=%s&begindate=%s&enddate=%s&amount=%s&sfrom=app";
            case PzbBuy:
                return UrlConstant.BASE_URL + "/pzb/buy/?sessionid=%s&fundid=%s&sfrom=app";
            case RiskClassify:
                return UrlConstant.BASE_URL + "/agreement/risk-classify/?sfrom=app";
            // Only EntrustAgreement reaches this default, since every other constant has its own
            // case.
            default:
                return UrlConstant.BASE_URL + "/agreement/entrust/?sfrom=app";
        }
    }
}
