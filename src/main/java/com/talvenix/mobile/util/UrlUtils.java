/*
 * Builds full request and page addresses by joining a base address constant from UrlConstant with
 * a path constant, plus query text or an id for a few pages. No method adds separators or encodes
 * its id. The constants must already carry their slashes, the id goes in as given, and a null id
 * appears as the text "null".
 */
package com.talvenix.mobile.util;

import com.talvenix.mobile.UrlConstant;

/**
 * 拼接完整地址：CMS配置（"/jjmmw:…/"）在BASE_SNIP_API_URL下，数据接口在PYTHON_BASE_URL_API下，
 * 资讯接口在NEWS_URL下，H5页面在BASE_URL下。基础地址启动时才由AppEnvConfig赋值，所以每次调用时再拼接。
 */
public class UrlUtils {

    /**
     * 首页公告
     */
    public static String getHomeNoticeUrl() {
        return UrlConstant.BASE_SNIP_API_URL + UrlConstant.HOME_NOTICE;
    }

    /**
     * 首页轮播图
     */
    public static String getHomeBannerUrl() {
        return UrlConstant.BASE_SNIP_API_URL + UrlConstant.HOME_BANNER;
    }

    /**
     * 首页私募FOF推荐（基金代码列表）
     */
    public static String getHomeFofUrl() {
        return UrlConstant.BASE_SNIP_API_URL + UrlConstant.HOME_FOF;
    }

    /**
     * 私募产品详情接口，参数fund_code由调用者添加
     */
    public static String getHomeFofDetailUrl() {
        // Shares its path constant with getGcContractUrl, which appends an id to the same
        // constant.
        return UrlConstant.PYTHON_BASE_URL_API + UrlConstant.HOME_FOF_FUND_DETAIL;
    }

    /**
     * 基金页新手引导图
     */
    public static String getHomeAdviseImgUrl() {
        return UrlConstant.BASE_SNIP_API_URL + UrlConstant.HOME_ADVISE_IMG;
    }

    /**
     * 我的页引导图
     */
    public static String getMineAdviseImgUrl() {
        return UrlConstant.BASE_SNIP_API_URL + UrlConstant.MINE_ADVISE_IMG;
    }

    /**
     * 基金页新品推荐
     */
    public static String getHomeNewProductUrl() {
        return UrlConstant.BASE_SNIP_API_URL + UrlConstant.HOME_NEW_PRODUCT;
    }

    /**
     * 基金页主题圈
     */
    public static String getHomeThemeCircleUrl() {
        return UrlConstant.PYTHON_BASE_URL_API + UrlConstant.HOME_THEME_CIRCLE;
    }

    /**
     * 资讯列表接口
     */
    public static String getHomeNewsInfoUrl() {
        return UrlConstant.NEWS_URL + UrlConstant.HOME_NEWS_URL;
    }

    /**
     * 产品列表接口（新发基金、主题基金）
     */
    public static String getNewProductListUrl() {
        return UrlConstant.PYTHON_BASE_URL_API + UrlConstant.NEW_PRODUCT_LIST;
    }

    /**
     * 基金页专题活动
     */
    public static String getThemeActUrl() {
        return UrlConstant.BASE_SNIP_API_URL + UrlConstant.MAIN_HOME_TOPIC;
    }

    /**
     * 更多专题活动
     */
    public static String getThemeActMoreUrl() {
        return UrlConstant.BASE_SNIP_API_URL + UrlConstant.THEME_ACT_MORE;
    }

    /**
     * 主题广告
     */
    public static String getThemeCircleAdUrl() {
        return UrlConstant.BASE_SNIP_API_URL + UrlConstant.THEME_CIRCLE_AD;
    }

    /**
     * 更多主题
     */
    public static String getThemeCircleMoreUrl() {
        return UrlConstant.PYTHON_BASE_URL_API + UrlConstant.THEME_CIRCLE_MORE;
    }

    /**
     * 高端理财页（web标签页）
     */
    public static String getGcUrl() {
        // The address already carries sfrom=app as its query, so any further parameter must be
        // joined with &.
        return UrlConstant.BASE_URL + UrlConstant.GC_LIST_NEW + "?sfrom=app";
    }

    /**
     * 组合产品列表页
     */
    public static String getGcList() {
        return UrlConstant.BASE_URL + UrlConstant.GC_LIST;
    }

    /**
     * 交易规则页，type参数由调用者添加
     */
    public static String getTradeRuleUrl() {
        return UrlConstant.BASE_URL + UrlConstant.TRADE_RULE;
    }

    /**
     * 券商理财产品列表页
     */
    public static String getBrokeFundUrl() {
        return UrlConstant.BASE_URL + UrlConstant.CFP;
    }

    /**
     * 资讯详情页
     */
    public static String getNewsUrl(String id) {
        // The id sits between the detail path and the query: getNewsUrl("123") yields BASE_URL +
        // NEWS_DETAIL_URL + "123?sfrom=app".
        return UrlConstant.BASE_URL + UrlConstant.NEWS_DETAIL_URL + id + "?sfrom=app";
    }

    /**
     * 基金详情页
     */
    public static String getFundUrl(String id) {
        // FUND is a format pattern; String.format puts the id where its specifier is, so FUND
        // needs a specifier for the id to appear.
        return UrlConstant.BASE_URL + String.format(UrlConstant.FUND, id);
    }

    /**
     * 组合产品的风险揭示书、合同与说明书信息（接口）
     */
    public static String getGcContractUrl(String id) {
        // The result has the form PYTHON_BASE_URL_API + HOME_FOF_FUND_DETAIL + id +
        // GG_RISK_CONTRACT.
        return UrlConstant.PYTHON_BASE_URL_API + UrlConstant.HOME_FOF_FUND_DETAIL + id + UrlConstant.GG_RISK_CONTRACT;
    }
}
