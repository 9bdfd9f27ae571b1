package com.talvenix.mobile.constants;

/**
 * URI跳转时的key值
 *
 */

public interface UriConstant {


    //Scheme  hostname  query
    String SCHEMEAPI = "api://"; // 不唤起客户端
    /**
     * APP and XZG schemes both open the client first and then the external app. They differ only
     * in the scheme string that is matched.
     */
    String SCHEMEAPP = "app://"; // 先唤起客户端，再通过外部应用打开
    String SCHEMETEL = "tel:"; // 唤起拨号
    String SCHEMEZLFUND = "talvenix://"; // 内部跳转协议
    String SCHEMEXZG = "zlxzg://"; // 先唤起客户端，再通过外部应用打开

    String SCHEMEYYB = "http://a.app.qq.com";   //应用宝地址

    String HOSTBROWSER = "browser";  // 是否登录, 打开浏览器
    String HOSTSABROWSER = "sa_browser";  // 是否登录, 打开浏览器 ,从活动页数据查询
    String HOSTRISK = "risk";    //风险告知
    String HOSTMIP = "mip";      //ModuleMain
    String HOSTBUY = "buy";    // 购买
    String HOSTXZGBUY = "xzg_buy";    // xzg购买通道
    String HOSTSERVICE = "service";  // 联系客服
    String HOSTRISKTEST = "risktest";  //风险测试

    //============news↓
    String HOST_NEWS_DETAIL = "news_detail";    // 资讯详情
    //============news↑

    String SHARE_WFROM = "wfrom";   // 分享的时候拼接 wfrom 字段， action：search  搜索提取码， subscribe 订阅



    String RISKLEVEL = "risklevel";
    String BIND_CARD = "bindCard";
    String CANCEL = "cancel";
    String DEPOSIT = "deposit";    //充值
    String ONLINE_SERVICE = "onlineService";
    /**
     * Same value as ONLINE_SERVICE, so both names route to the same action and cannot be told
     * apart when a URI is parsed.
     */
    String LXTG = "onlineService";    // 联系天狗
    String SUBSCRIBE = "subscribe";   // 订阅

    String MESSAGE = "message";    // 消息中心
    String SEARCH = "search";    // 搜索界面  Activity版

    /**
     * The same string "main" is used in IntentConstants.INTENT_MAIN, but the two live in separate
     * namespaces.
     */
    String MAIN = "main";    // 主页面
    String HELP_CENTER = "helpCenter";    // 帮助中心

    String APP_SHARE = "share";    //app分享
    String APP_COMMENT = "storeComment";    //app去评论

    String FEED_BACK = "feedback";    //反馈
    String QUESTION = "question";    // 常见问题

    String LOGIN = "login";    // 登录
    String REGIST = "regist";    // 注册
    String KYC = "kyc";
    String MCTCUSTNO = "mctcustno";

    String INVEST = "invest";	//基金跳价格列表页
    String FUND = "fund";
    String RESERVE = "reserve";

    String GC = "gc";    //全球精选单品
    String GC_BUY = "gcBuy";
    String GC_SUB = "gcSub";

    String RISKOUTTIME = "riskOutTime";   //过期时间
    String HISROTY_TRADE_LIST = "history_trade_list";   // 历史订单的列表  Activity版

    String ONWAY_RECORD = "onwayRecord";    // 正在记录  Activity版

    String HIS_RECORD = "hisRecord";    // 历史记录  Activity版

    String ANSWER = "answer";  //风险测试
    String EVALUATE_RISK = "evaluateRisk";
    String FUNDTYPE = "fundtype";
    String MINE_POSITION = "minePosition";
    String POSITIONTITLE = "positionTitle";

    String INVESTORAUTH = "investorAuth";
    String UPLOAD_MATERIAL = "uploadMaterial"; //上传资料


    //地址拼写关键字
    String	FROM	= "from";
    String  FUND_OPTIONAL = "fundOptional"; //我的自选
}
