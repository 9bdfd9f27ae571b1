/*
 * Business codes for interface requests are kept as string constants in one interface, so each
 * request type is named once and referenced by that name. Fields of an interface are implicitly
 * public, static and final, and these String literals are compile-time constants that the Java
 * compiler inlines into each class that reads them, so changing a value needs those classes to be
 * recompiled too. Values are mostly four-digit numeric strings.
 */
package com.talvenix.mobile.constants;

/**
 * 此类用于定义业务代码,凡是接口的业务代码都必须统一定义在此处,以及相关结构体必须放在此处.
 *
 */

public interface BizCode {


    // 请求数据类型-热点基金
    String CODE_HOT_FUND = "1033";

    /**
     * The misspelled name is part of what callers compile against; renaming it, or
     * CODE_MCT_HSITORY and UPDTAE_TOKEN, breaks every caller that refers to it by name.
     */
    String CODE_DETIAL_FUNDINFO = "1009";

    String CODE_REGISTER = "2009";

    String CODE_GET_USER_PAY_WAY = "2303";

    String CODE_LOGIN = "2301";

    String CODE_BUY_BANKCARD_SUB = "2103";//购买认申下单

    String CODE_ZLPAY_PROCESS_PROFIT = "1021";//活期宝收益

    String CODE_MCT_PROCESS = "5107";//万能通七日年化收益率走势

    String CODE_BIND_CARD = "2209";//绑卡

    String CODE_BIND_CARD_GET_SMS_CODE = "2215";//绑卡-获取短信验证码

    String CODE_CASH_TAKE_NORMAL = "2105";//普通取现

    String CODE_CASH_TAKE_QUICK = "2109";//快速取现

    String CODE_FUND_PROFIT = "1025";//基金模块历史收益接口和七日年化收益率走势工

    String CODE_HOME_DATA = "   1033";
    String CODE_SEND_SMS = "3011";//发送验证码
    String CODE_SINGLE_FUND_NOTICE = "1211";//单支产品公告查询
    String CODE_SINGLE_FUND_PROCESS_DIVIDEND = "2151";//过程分红查询
    String CODE_SINGLE_FUND_DIVIDEND = "2123";//红利再投资查询
    /**
     * This constant and the next share the same trailing comment yet carry distinct codes, 3023
     * and 3021, so the constant's name is what picks the request.
     */
    String CODE_DELETE_NEW = "3023";//MessageNew
    String CODE_READ_NEW = "3021";//MessageNew
    String CODE_CHECK_SMS = "3013";//校验验证码正确性
    String CODE_CHANGE_PLAN_STATUS = "2119";//修改自动申购计划状态

    String CODE_CHANGE_PHONE = "3033";//修改手机号

    String TOTAL_DAILY_INCOME = "1193";//万能通昨日收益

    String SINGLE_FUND_DAILY_INCOME = "1195";//新增-万能通单只基金昨日收益


    String NOTICE_LIST = "1201";//公告-消息推送
    String CODE_GET_FUN_FEE = "1061";//获取基金手续费信息

    String CODE_CHANGE_LOGIN_PWD = "2305";//修改登录密码

    String CODE_GET_USER_CARD_INFO = "2307";//获取用户银行卡信息

    String CODE_GET_USERINFO = "2309";//获取用户信息

    String QUIT_LOGIN = "2311";//退出登录
    String CODE_GET_USER_ZYB_PAY_WAY = "2313";//查协议：可付款银行卡查询

    String CODE_CHECK_LOGIN_TRADE = "2317";//校验是否可以登录交易

    String CODE_GET_CARD_INFO = "3015";//查询银行卡限额详情

    String CODE_ZYB_PRODUCT = "3017";//支+宝产品介绍


    String CODE_FEEDBACK = "3005";//意见反馈


    String NEWS_LIST_DATA = "3019";//消息中心数据接口


    /**
     * As with 3023 and 3021, the same comment sits on 3093 here and 3091 below; likewise 2329 and
     * 2333 for the two trade password codes further down.
     */
    String AGREE_XJB_AGREEMENT = "3093";//支+宝协议


    String XJB_AGREEMENT = "3091";//支+宝协议


    String CODE_MCT_HSITORY = "5103";//历史收益接口


    String CODE_CHANGE_ADDRESS = "2347";//变更地址
    String CODE_HISTORY = "3095";//交易记录


    String CODE_ZYB_DIRCTOR_REV = "2127";//支+宝立即认申


    String CODE_ZYB_NO_DIRCTOR_REV = "2131";//支+宝非直赎认申


    String CODE_RESER_BUY = "2129";//支+宝交易预约认申


    String CODE_RESER_PLAN = "2133";//预约定投


    String CODE_AIP_SUBMIT = "2115";


    String CODE_CHECK_VERSION = "3039";//update


    String CODE_HOME_XZG_RECOMMEND = "4017";


    String CODE_TRADE_PWD = "2329";//交易密码


    String CODE_VERIFY_TRADE_PWD = "2333";//交易密码


    String CODE_SET_LOGIN_PWD = "2331"; //设置登录密码


    String CODE_TRADE_RESET_PWD = "2327";//重置交易密码


    String CODE_BUY_FUND_CONVERT_SUB = "2125";//转换交易


    String CODE_BUY_TO_CONVERT_SUB = "2135";//购买转兑


    String CODE_GET_COMMON_PAY_WAY = "2377";//购买获取常用银行卡


    String CODE_AIP_SUBMIT_UPDATE = "2117";//update


    String CODE_CASH_LIST_DETAIL = "1121";//历史查询


    String CODE_CASH_PAY = "1119";//支+宝历史收益 走势


    String GC_PRODUCT_LIST = "1183";//ZLgc


    String GC_FIRST_BUY = "2371";


    String CODE_CASH_RED_TOFUND = "2137";//ZL转化


    String CODE_CUSTOMER_MCT_AIP = "5109";//zl  定投


    String CODE_CUSTOMER_AIP = "4109";//gu  定投


    String UPLOAD_ID_CARD_INFO = "2379";//update


    /**
     * From here on, several comments sit on the line after a constant and describe that constant,
     * not the one that follows it.
     */
    String GET_CLASSIFICATION = "3087";
    //修改密码页面分类信息获取


    String GET_INVITE_FRIEND_LIST = "3081";
    //获取邀请好友列表


    String GET_INVITE_FRIEND_PERMISSION = "3083";
    //获取邀请好友的资格验证


    String VERIFICATION_CODE = "3079";
    //验证码验证


    String SEND_INVITE_FRIEND_CODE = "3077";


    String CODE_MESSAGE_UNREAD_COUNT = "3063";


    String CODE_CASH_TAKE_GC = "5005";
    //新增取现


    String CODE_GC_CASH_RED_TOFUND = "5015";


    String CHANGE_TASK_INTERST_FLAG = "3073";
    //任务状态:常用


    String CHANGE_TASK_RELATIVE_FLAG = "3075";
    //任务状态:关联


    String TASK_LIST = "3069";


    String CODE_PAY_SMS = "3067";


    String CHECK_USER_RISK = "3047";


    String SAVE_USER_RISK = "3049";


    String CODE_GET_NEW_USER_PAY_WAY = "2325";


    String CODE_USER_CERTIFICATION = "5007";


    String CODE_GET_PEOPLE_TYPE = "2351";

    /**
     * The four ASSETS codes take the odd numbers 5221 to 5227 out of declaration order, while
     * ZL_ASSETS_CHECK_RESULT below uses 5201.
     */
    String ASSETS_CHECK_RESULT = "5227";

    String ASSETS_UPLOAD = "5223";

    String ASSETS_UPLOAD_RECORD = "5221";

    String CODE_GET_RECOMMEND_PAY_WAY = "3071";

    String ASSETS_UPLOAD_TO_DB = "5225";

    String ZL_ASSETS_CHECK_RESULT = "5201";

    String UPDTAE_TOKEN = "3041";


    String CODE_TRADE_DETAIL = "3105";
    //交易记录详情


    String CODE_REDEEM_METHOD = "3101";


    String CODE_PRODUCT_LIST = "3099";


    String CODE_PROCESS = "3097";


    /**
     * The two ZL_GC result codes sit in different ranges, 1189 and 5003, so one cannot be found
     * from the other by position in a range.
     */
    String ZL_GC_SUB_RESULT = "1189";


    String ZL_GC_BUY_RESULT = "5003";


}
