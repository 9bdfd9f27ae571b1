/*
 * Holds the app's web addresses as static string fields. Nine base addresses start empty, and most
 * other fields are relative paths that begin with a slash. A path is only a usable address once
 * one of those bases is put in front of it. A smaller set are complete https addresses that need
 * no base, and two paths contain %s, which String.format must fill first. Many paths already carry
 * a query string, so further parameters have to be joined with '&' rather than '?'.
 */
package com.talvenix.mobile;

/**
 * Every member is static, so values are read straight off the class and no instance is ever
 * needed.
 */
public class UrlConstant {
	/**
	 * These bases are neither final nor initialised, so each stays null until assigned elsewhere.
	 * Concatenating a null base does not throw in Java: NEWS_URL + NEWS_DETAIL_URL would give
	 * "null/news/" silently.
	 */
	public static  String BASE_URL;
	public static  String BASE_PC_PYTHON_URL;
	public static  String PYTHON_BASE_URL;
	public static  String PYTHON_BASE_URL_API;
	public static  String XZG_SERVICE_URL;
	public static  String SA_SERVER_URL;
	public static  String BASE_SNIP_API_URL;
	public static  String SERVICE_URL;
	public static  String NEWS_URL;
	/**
	 * Paths begin with '/', so a base joined to them should not end with one, or the address gets
	 * a double slash.
	 */
	public static final String ABOUT_ME = "/special/about/about";

	/**
	 * 主站-首页类配置
	 */
	public static final String HOME_BANNER="/jjmmw:app-newHome-recommend/";
	public static final String HOME_ADVISE_IMG="/jjmmw:app-xinshou-guide/";
	public static final String HOME_NEW_PRODUCT="/jjmmw:app-xinpin-index/";
	public static final String HOME_THEME_CIRCLE="/fund/themeindex/";
	public static final String HOME_FOF="/jjmmw:mjjmmw-simuList/";
	/**
	 * The query is already part of the path, so any id or extra parameter has to follow with '&'.
	 */
	public static final String HOME_FOF_FUND_MORE="/simu/fof?sfrom=app";
	public static final String HOME_NOTICE="/jjmmw:talvenix-app-home-notify/";
	public static final String HOME_NEWS_URL="/api/news_paginator_app/";
	public static final String HOME_FOF_FUND_DETAIL="/api/simu/products/";
	public static final String HOME_ABOUT_ZL="/aboutZl/company";
	public static final String HOME_SAFTE="/aboutZl/guarantee";
	public static final String HOME_COMB="/aboutZl/xzg";
	public static final String HOME_RESEARCH="/aboutZl/institute";
	/**
	 * Ends in "serviceid=" so the id goes straight after it: an id of 42 gives
	 * "/service-detail4.0?serviceid=42".
	 */
	public static final String HOME_XZG_FUND_DETAIL="/service-detail4.0?serviceid=";
	/**
	 * These two paths carry no trailing slash or query, unlike the home paths around them, so they
	 * are used exactly as written.
	 */
	public static final String XZG_PRDUCT_LIST="/accounts-query/total-market-value-v2";
	public static final String XZG_TRADE_HISTORY="/accounts-query/history";
	public static final String MAIN_HOME_TOPIC="/jjmmw:app-zhuanti-index/";
	//用户协议
	public static String USER_PROMISE_AGREEMENT="/agreement/invest-promise";
	/**
	 * 新闻相关
	 */
    public static final String NEWS_DETAIL_URL ="/news/";

	/**
	 * H5风险测评
	 */
	public static final String RISK_LEVEL = "/accounts-v2/risk-test/?sfrom=app";
	/**
	 * Like RISK_LEVEL above, this already ends in "?sfrom=app" and needs a base before it
	 * resolves.
	 */
	public static final String XZG_RISK_TEST = "/zhfw/risk/?sfrom=app";
	/**
	 * 基金详情-到期提醒
	 */
	public static final String SINGLE_FUND_NOTICE_URL = "/notice/";
	/**
	 * 基金详情-预约扣款
	 */
	public static final String RESERVE_URL = "/fund/%s/order/?sfrom=app";
	/**
	 * 基金详情-基金
	 */
	public static final String FUND = "/fund/%s?sfrom=app";
	/**
	 * 公告
	 */
	public static final String NOTICES_URL = "/notices/?sfrom=app";
	/**
	 * 开户协议
	 */
	public static final String REGISTER_AGREEMENT = "/agreement/open-account/?sfrom=app";
	/**
	 * 签约协议
	 */
	public static final String SIGN_AGREEMENT = "/agreement/signature/?sfrom=app";
	/**
	 * 客户须知
	 */
	public static final String REGISTER_KNOW = "/agreement/cust-know/?sfrom=app";
	/**
	 * 主站法务-信托协议
	 */
	public static final String TRUST_AGREEMENT = "/agreement/trade-delegation";
	/**
	 * 主站法务-指纹协议
	 */
	public static final String FINGER_PROTOCOL = "/agreement/auth";
	/**
	 * 主站法务-隐私协议
	 */
	public static final String PRIVACY_RULE = "/agreement/privacy";
	/**
	 * 主站法务-交易规则
	 */
	public static final String TRADE_RULE = "/agreement/trade-rule";
	/**
	 * 主站法务-定投协议
	 */
	public static final String AIP_AGREEMENT = "/agreement/fixed/?sfrom=app";
	/**
	 * 基金风险测评
	 */
	public static String  GG_RISK_CONTRACT= "/?fields=name_abbr,riskbook,riskbook_name,contract,contract_name,specification_name,specification_url";
	/**
	 * 公募基金两融认购协议
	 */
	public static final String ZYB_AGREEMENT= "https://resources.fundsite.example/media/campaign/m_agreement_zxgs/?sfrom=app";

	/**
	 * 公募基金两融认购协议
	 */
	public static final String ZYB_SERVICE= "https://www.assetexchange.example/agreements/product/some.html?sfrom=app";
	/**
	 * 主站轮播图
	 */
	public static final String BANNER= "https://resources.fundsite.example/media/campaign/m_slide/?sfrom=app";
	/**
	 * 主站定投协议
	 */
	public static final String HAPPY_AIP_URL= "/zlproduct/?sfrom=app";

	/**
	 * 收银台增值服务协议
	 */
	public static final String ZXGS = "/zxgs/?sfrom=app";

	/**
	 * 产品列表 组合
	 */
	public static final String GC_LIST = "/product-list/gc/?sfrom=app";
	/**
	 * Unlike GC_LIST above, these two carry no query string, so a parameter added to them starts
	 * with '?'.
	 */
	public static final String GC_LIST_NEW = "/simu";
	public static final String GC_PRODUCT_LIST = "/product-list/simu";
	/**
	 * A complete download address for a file, so no base is prefixed; the file name holds
	 * non-ASCII characters.
	 */
	public static final String  APPLY_CHANGE_MOBILE_FILE="https://www.fundsite.example/media/upload/特殊业务申请表.doc";

	/**
	 * 产品列表 FOF
	 */
	public static final String CFP = "/product-list/cfp/?sfrom=app";

	/**
	 * 零钱宝 协议
	 */
	public static final String XJB_PAY_AGREEMENT = "/t0zlpaynotice/?sfrom=app";
	/**
	 * Has no query string, unlike XJB_PAY_AGREEMENT just above.
	 */
	public static final String XJB_BACK_AGREEMENT = "/mobile/quickredeemnotice";

	/**
	 * 零钱宝赎回协议
	 */
	public static final String CUSTOMER_AGREEMENT = "/agreement/zlpaynotice";

	/**
	 * 零钱宝活动页
	 */
	public static final String MINE_XJB="https://resources.fundsite.example/media/campaign/m_zlxjb/?sfrom=app";
	//我的-引导图
	public static final String MINE_ADVISE_IMG="/jjmmw:app-home-guide/";
	public static final String XZG="https://www.advisorsite.example";
	public static final String XZG_PRODUCT_LIST="/combination-list";
	/**
	 * 风险提示
	 */
	public static final String RISK_TIPS="https://m.fundmarket.example/zt/m_talvenix_rish/";

	/**
	 * 主题活动详情
	 */
	public static final String THEME_ACT_MORE="/jjmmw:app-zhuanti-detail/";

	/**
	 * Already holds "?sfrom=app", while ABOUT_ZL below holds no query.
	 */
	public static final String CONTACT="/special/about/contact/?sfrom=app";
	public static final String ABOUT_ZL="/aboutZl";

	/**
	 * 帮助中心
	 */
	public static final String URL_HELPCENTER="https://resources.fundsite.example/media/campaign/m_help/?sfrom=app";

	/**
	 * 版本更新与启动页
	 */
	public static String VERSION_UPDATE="https://m.fundsite.example/static/mobi/apk_update.json";
	/**
	 * Not final, so both JSON addresses can be replaced at runtime, unlike the final constants
	 * around them.
	 */
	public static String BOOT_SPLASH="https://resources.fundsite.example/media/talvenix/app/bootsplash.json";

	//更多主题资讯
	public static final String MORE_TOPIC="https://snip.fundsite.example//jjmmw:mjjmmw-zt/";
	//每周基金推荐
	public static final String HOT_FUND_WEEK_RECOMMOND="https://snip.fundsite.example/jjmmw:pc-index-jrtj/";
	//热门基金主题
	public static final String HOT_FUND_TOPIC="https://snip.fundsite.example/jjmmw:pc-index-yxjj/";
	// 新产品列表
	public static final String NEW_PRODUCT_LIST = "/api/products/";
	//更多主题
	public static final String THEME_CIRCLE_MORE = "/fund/themelist/";
	//主题广告
	public static final String THEME_CIRCLE_AD = "/jjmmw:app-zhuti-topad/";
}
