/*
 * Collects shared constants as fields of an interface, so each one is implicitly public static
 * final and a class that implements it can use them unqualified. The values fall into groups:
 * integer view and status codes, string keys for saved settings and screen arguments, Chinese
 * title strings, tracking event names with their property keys, and request codes for screens that
 * return a result. Several groups reuse the same number or string, so a value alone does not
 * always tell which constant produced it.
 */
package com.talvenix.mobile.constants;

public interface Constants {

    /**
     * The two section kinds differ only by 1 versus 0; a new section kind needs a value other than
     * these two.
     */
    int TIME_SECTION_TYPE = 1;
    int CONTENT_SECTION_TYPE = 0;

    /**
     * SINGLE_FUND_CONTENT_TYPE through SINGLE_FUND_DIVIDER_VIEW_TYPE take each value from 0 to 5
     * exactly once, so together they can be case labels in one switch or indexes into a six-entry
     * array; a new kind in this group would take 6.
     */
    int SINGLE_FUND_FOOT_VIEW_TYPE = 4;
    int SINGLE_FUND_TITLE_TYPE = 2;
    int SINGLE_FUND_TOP_TYPE = 1;
    int SINGLE_FUND_DIVIDER_VIEW_TYPE = 5;
    int SINGLE_FUND_CONTENT_TYPE = 0;
    int SINGLE_FUND_NOT_CONTENT_TYPE = 3;
    /**
     * Holds 2, the same number as SINGLE_FUND_TITLE_TYPE, so the two cannot both be case labels in
     * one switch, and an int holding 2 does not say which was meant.
     */
    int SINGLE_FUND_DAILY_INCOME = 2;
    /**
     * The five check states are numbered 0 to 4 in the order waiting, checking, passed, not
     * passed, invalid, each value used once.
     */
    int WAIT_CHECK = 0;
    int CHECKING = 1;
    int CHECK_PASS = 2;
    int CHECK_NOT_PASS = 3;
    int CHECK_INVALID = 4;
    int INDEX_PRO = 0;
    int INDEX_HIS = 1;


    int TOTAL_DAILY_INCOME = 1;


    String TODO_ITEM_KEY = "MSG_ID_KEY";

    String RECHARGE_FROM_TYPE_KEY_FUNDID="RECHARGE_FROM_TYPE_KEY_FUNDID";
    /**
     * RECHARGE_FROM_TYPE_GC (1) is the one value given here for RECHARGE_FROM_TYPE_KEY, whose
     * string drops the _KEY ending of the constant's name.
     */
    String RECHARGE_FROM_TYPE_KEY="RECHARGE_FROM_TYPE";
    int RECHARGE_FROM_TYPE_GC=1;
    String SHOW_BACK_BTN_KEY = "SHOW_BACK_BTN_KEY";
    String TITLE_KEY="title";
    String FUND_ID_KEY="fundId";
    String TASK_ID_KEY = "taskId";
    String FUND_DETAIL_TITLE="FUND_DETAIL_TITLE";
    String GC_FUND_TITLE = "众禄高端精品";
    String FROM_GC_BUY_KEY="FROM_GC_BUY_KEY";
    String NO_AMOUNT_LIMIT = "无限额";
    String COLUMN_FUND_ID = "无限额";
    String GRID_FUND_RANK_TITLE = "基金排行";

    String ZL_FUND_TITLE = "众禄基金";
    String GRID_AIP_RANK_TITLE = "定投排行";
    String GRID_ADVANCE_FUND_TITLE = "高端理财";

    String SUGGEST_TYPE = "suggest";
    String MINE_POSITION = "minePosition";
    String PROPERTY = "property";
    String GRID_STATIC_FUND_TITLE = "稳健理财";
    String SALARY = "salary";

    /**
     * The network classes run 0 to 4, and unknown is 0, which is also the default of an int field
     * never assigned, so such a field reads as unknown.
     */
    int NETWORK_CLASS_UNKNOWN = 0;
    int NETWORK_WIFI = 1;
    int NETWORK_CLASS_2_G = 2;
    int NETWORK_CLASS_3_G = 3;
    int NETWORK_CLASS_4_G = 4;
    String BEST_FUND_TITLE = "众禄精选";
    String NEW_FUND_TITLE = "新发基金";
    String HOT_FUND_TITLE = "热销基金";
    String RESEARCH_INFO_TITLE = "研究&资讯";
    String THEME_ACTIVE_TITLE = "专题活动";
    String THEME_CIRCLE_TITLE = "主题轮动";
    String SENSORPRODUCTPERFORMANCE = "ClientZLProductPerformanceIndex";
    String MODULE_MAIN_GRID_ITEM_AIP_RANKING = "main_grid_item_aip_ranking";
    String MODULE_MAIN_GRID_ITEM_FUND_VALUE = "main_grid_item_fund_value";
    String MODULE_MAIN_GRID_ITEM_STATIC_FUND = "main_grid_item_static_fund";
    String MODULE_MAIN_GRID_ITEM_SUPER_SERVER = "main_grid_item_super_server";
    /**
     * The strings "0" to "9" match the ints NUM_ZER to NUM_NINE below, e.g.
     * Integer.parseInt(SEVEN) returns 7, equal to NUM_SEVEN.
     */
    String ZERO = "0";
    String ONE = "1";
    String TWO = "2";
    String THREE = "3";
    String FOUR = "4";
    String FIVE = "5";
    String SIX = "6";
    String SEVEN = "7";
    String EIGHT = "8";
    String NINE = "9";
    String NONE = "";

    int NUM_ZER = 0;
    int NUM_ONE = 1;
    int NUM_TWO = 2;
    int NUM_THREE = 3;
    int NUM_FOUR = 4;
    int NUM_FIVE = 5;
    int NUM_SIX = 6;
    int NUM_SEVEN = 7;
    int NUM_EIGHT = 8;
    int NUM_NINE = 9;


    String STATE_FAILURE = "F";
    /**
     * Each media type string is "media/" followed by the matching TYPE_ suffix, e.g.
     * MEDIA_TYPE_JPEG is "media/" plus TYPE_JPEG; JPG and JPEG are separate entries, so a check
     * for one does not match the other.
     */
    String MEDIA_TYPE_PNG = "media/png";
    String MEDIA_TYPE_JPG = "media/jpg";
    String MEDIA_TYPE_JPEG = "media/jpeg";

    String TYPE_PNG = "png";
    String TYPE_JPG = "jpg";
    String TYPE_JPEG = "jpeg";

    String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * Fund inner type codes are upper-case strings; compared with String.equals, a lower-case
     * "net" matches none of them.
     */
    String FUND_INNER_TYPE_NETBND = "NETBND";
    String FUND_INNER_TYPE_NET = "NET";
    String FUND_INNER_TYPE_PFZG = "PFZG";
    String FUND_INNER_TYPE_CFPFIX = "CFPFIX";
    String FUND_INNER_TYPE_INCM = "INCM";
    String FUND_INNER_TYPE_PFZQ = "PFZQ";
    String FUND_INNER_TYPE_PFGQ = "PFGQ";

    String TASK_SP_NAME = "TASK_SP_NAME";
    String HAS_OPEN_NOTIFY_SET= "HAS_OPEN_NOTIFY_SET";

    /**
     * Event names from here to CLIENTFINISHZLOCRRECOGNITION all begin with "Client"; the
     * snake_case property keys start at SENSOR_PLATFORM_KEY further down.
     */
    String CLIENTZLAUTOMATICLOGIN = "ClientZLAutomaticLogin";//自动登录

    String SENSORFUNDDETAILE = "ClientProductDetailsPage";//产品详情页
    String SENSORGETPHONECODE = "ClientGetRegisterVerificationCode";//获取注册验证码
    String SENSORCHANNEL = "ClientZLAppInstallation";//渠道点击上报

    /*注册*/
    String SENSORSTARTREGISTER = "ClientZLStartRegister";//开始注册
    /**
     * Shares its trailing comment with SENSORGETPHONECODE but holds a different string, so the two
     * name separate events.
     */
    String SENSORREGISTSMSCODE = "ClientZLGetRegisterVerificationCode";//获取注册验证码
    String SENSORSTARTRISK= "ClientZLStartRiskAppraisal";//开始风险测评
    String SENSORSUBMITRISK = "ClientZLSubmitRiskAppraisal";//提交风险测评
    String SENSORFINISHRISK= "ClientZLFinishRiskAppraisal";//完成风险测评
    String SENSORSTARTLOGIN = "ClientZLStartLogin";//开始登录
    String SENSORCONFIRMREGISTER = "ClientZLConfirmRegister";//注册确认按钮
    String SENSORSTARTBINDCARD = "ClientZLStartBindBankCard";//开始绑定银行卡
    String SENSORBINDCARDSMSCODE = "ClientZLGetBankVerificationCode";//绑卡获取验证码
    String SENSORSUBMITBINDCARD = "ClientZLSubmitBindBank";//提交绑卡
    String SENSORCONFIRMLOGIN = "ClientZLConfirmLogin";//确认登录
    /*交易*/
    String SENSORSTARTTRADE = "ClientZLStartTransaction";//开始交易起始
    String SENSORCONFIRMBUY = "ClientZLConfirmParticipate";//点击交易确认按钮
    String SENSORCONFIRMTRADE = "ClientZLConfirmTransaction";//交易确认
    String SENSORSTARTBUY = "ClientZLStartParticipate";//产品/组合详情页-开始交易(点击申购)
    String SENSORADDOPTIONAL = "ClientZLAddOptional";//添加自选


    String SENSORSTARTMIP = "ClientZLStartAutomaticInvestment";//开始定投


    /*资产账户*/
    String SENSORUPLOADASSERT = "ClientZLStarteAssets";//开始提交认资
    String SENSORASSERTMETHOD = "ClientZLChooseMethod";//选择提交认证方式
    String SENSORASSERTCONFIRM = "ClientZLConfirmAssets";//确认提交

    String SENSORCLICKCONTNET = "ClientZLClickContent";//点击事件
    String SENSORCLICKTEXTVIEW = "ClientZLClickTextView";//点击输入框点击（输入框有没有被点击过）

    /* 基金筛选*/
    String SENSORFUNDFILTER = "ClientZLFilterCondition";//筛选条件

    /* 投教信息*/
    String SENSORINFOCENTER = "ClientZLEnterInformationCenter";//进入投教中心
    String SENSORINFOCENTERDURATION = "ClientZLCheckInformationDetail";//查看投教资讯详情
    String SENSORINFORECEIVEMSG = "ClientZLReceiveMessage";//接收消息
    String SENSORCLICKMENU = "ClientZLMenuClick";//菜单栏点击
    String SENSORFEEDBACK = "ClientZLFeedBack";//意见反馈

    String SENSORCHECKCONTENT = "ClientZLCheckContent";//查看内容
    String SENSORZLEXPOUSE = "ClientZLExposure";//曝光


    String CLIENTZLSTARTINVITATION = "ClientZLStartInvitation";//开始邀请
    String CLIENTZLSENDINVITATIONCODE = "ClientZLSendInvitationCode";//发送邀请码
    String CLIENTZLSUBMITINVITATION = "ClientZLSubmitInvitation";//提交邀请
    String CLIENTENTERZLOCRRECOGNITION =  "ClientEnterZLOcrRecognition";//进入orc识别
    String CLIENTFINISHZLOCRRECOGNITION =  "ClientFinishZLOcrRecognition";//orc识别完成


    /**
     * sensor event key
     */
    String SENSOR_PLATFORM_KEY = "platform_type";
    String SENSOR_PLATFORM_VALUE = "zl_app_android";

    String SENSOR_PAGEVIEW_TITLE = "entrance_pageview_title";
    String SENSOR_PAGEVIEW_NAME = "entrance_pageview_name";
    String SENSOR_PAGEVIEW_URL = "pageview_url";

    String SENSOR_POSITION_NAME = "entrance_position_name";
    /**
     * Holds the same string as SENSOR_POSITION_NAME and SENSOR_ENTRANCE_POSITION_NAME; likewise
     * SENSOR_PAGEVIEW_TITLE and SENSOR_PAGEVIEW_NAME equal the two SENSOR_ENTRANCE_ page keys, so
     * setting both names of such a pair on one property map writes a single entry.
     */
    String SENSOR_LOGIN_POSITION = "entrance_position_name";

    String SENSOR_CURRENT_PAGEVIEW_TITLE = "current_pageview_title";
    String SENSOR_CURRENT_PAGEVIEW_NAME = "current_pageview_name";
    String SENSOR_CURRENT_POSITION_NAME = "current_position_name";

    String SENSOR_ENTRANCE_PAGEVIEW_TITLE = "entrance_pageview_title";
    String SENSOR_ENTRANCE_PAGEVIEW_NAME = "entrance_pageview_name";
    String SENSOR_ENTRANCE_POSITION_NAME = "entrance_position_name";

    String SENSOR_ELEMENT_CONTENT_NAME = "element_content";

    String SENSOR_TARGET_PAGE_TITLE = "target_pageview_title";
    String SENSOR_TARGET_PAGE_NAME = "target_pageview_name";

    //opt event key
    String SENSOR_FUND_NAME = "fund_name";
    String SENSOR_PAYTYPE = "payment_type";
    String SENSOR_MAC_ID = "mac_id";
    String SENSOR_FUND_ID = "fundid";
    String SENSOR_TRADE_TYPE = "transaction_type";
    String SENSOR_INFO_NUM = "information_number";
    String SENSOR_INFO_TYPE = "information_type";
    String SENSOR_INFO_ID = "information_id";


    String SENSOR_WEB_PAGE_URL = "target_pageview_url";
    String SENSOR_WEB_LOAD_TIME = "loading_time";


    /**
     * SENSOR_REGIST_RESULT and SENSOR_IS_REGISTER_SUCCESS hold the same key, as do
     * SENSOR_SMS_CODE_RESULT and IS_GET_CODE_SUCCESS; changing one string leaves its twin as it
     * was.
     */
    String SENSOR_REGIST_RESULT = "is_register_success_server";
    String SENSOR_LOGIN_RESULT = "is_login_success_server";
    String SENSOR_OCR_PASSED = "is_identification_pass_server";
    /**
     * SENSOR_OCR_NOTICE, SENSOR_NOTE_INFORMATITON and NOTE_INFORMATION all hold
     * "note_information".
     */
    String SENSOR_OCR_NOTICE = "note_information";


    String SENSOR_INFO_TITLE = "information_title";

    String SENSOR_TEXT_LENGTH = "text_length";
    String SENSOR_TEXTVIEW_STATE = "textview_focus_state";
    String SENSOR_INPUT_CONTENT = "input_content";
    String SENSOR_IS_LOGIN = "is_already_login";
    String SENSOR_ALREADY_REGIST = "is_already_register";


    String SENSOR_FILTER_CONTENT_NAME = "filter_content_name";
    String SENSOR_FILTER_CONTENT_RESULT = "filter_content_result";

    String SENSOR_NOTE_INFORMATITON = "note_information";
    String SENSOR_PLATE_NAME = "plate_name";

    String SENSOR_FEED_BACK_HAS_CONTACT = "feedback_contact_way";
    String SENSOR_FEED_BACK_LEN ="feedback_length";
    String SENSOR_FEED_BACK_CONTENT ="feedback_content";

    String SENSOR_BANK_NAME ="bank_name";
    String SENSOR_IS_REGISTER_SUCCESS ="is_register_success_server";
    String SENSOR_IS_UPLOAD_SUCCESS ="is_upload_success";
    String SENSOR_SMS_CODE_RESULT ="is_get_code_success";
    String SENSOR_CAT_CUSTNO ="cat_custno";
    String SENSOR_ASSERT_INVESTOR ="is_accredited_investor";

    String SENSOR_ARTICLE_CHECK_DURATION ="article_check_duration";
    String SENSOR_INFO_CHECK_DURATION ="information_check_duration";



    String IS_GET_CODE_SUCCESS = "is_get_code_success";


    String SEND_PHONE_NUMBER = "send_phone_number";




    String USER_REDEEM_METHOD = "USER_REDEEM_METHOD";
    /**
     * Request codes 0 to 3 are each used once among the REQUEST_CODE constants, and
     * PEOPLETYPE_RESULT_CODE shares 0 with PEOPLETYPE_REQUEST_CODE; a new request code needs a
     * value other than 0 to 3.
     */
    int PEOPLETYPE_REQUEST_CODE = 0;
    int PEOPLETYPE_RESULT_CODE = 0;
    int ADDRESS_REQUEST_CODE = 1;
    int EMAIL_ADDRESS_REQUEST_CODE = 2;//邮箱地址
    int USER_CONTROLLER_REQUEST_CODE = 3;//受控人类型


    String QIYUKEY = "YOUR_QIYU_APP_KEY";

    String BIND_CARD = "BIND_CARD";//是否已经绑卡

    String SP_AGREE_PRIVACY_KEY = "SP_AGREE_PRIVACY_KEY";//是否已同意隐私协议

    /**
     * Category strings do not all follow the constant names, e.g. POSITION_CATEGORY_ZYB is "zxgs"
     * and POSITION_CATEGORY_XJB is "zlpay", so match on the string.
     */
    String POSITION_CATEGORY_FUND = "fund";
    String POSITION_CATEGORY_PF= "cfp";
    String POSITION_CATEGORY_XZG= "xzg";
    String POSITION_CATEGORY_MCT= "mct";
    String POSITION_CATEGORY_ZYB= "zxgs";
    String POSITION_CATEGORY_XJB= "zlpay";

    int OPERATION_ADD = 0;
    int OPERATION_UPDATE = 2;


    /**
     * The key strings differ from the constant names: USE_BACKGROUND_TIME stores under
     * "gesturetime".
     */
    String USE_BACKGROUND_TIME="gesturetime";
    String USE_GUESTURE="useGuesture";

    String AUTH_AMOUNT = "authenticateidentity_amount";
    String BANNER_ID = "banner_id";

    String MSG_TITLE = "MSG_TITLE";
    String MSG_CONTENT = "MSG_CONTENT";
    String MSG_CUSTOM= "MSG_CUSTOM";

    String TO_BUY = "buy";

    String INTENT_RECORD_KEY = "INTENT_RECORD_KEY";

    String DAILY_INCOME_TYPE = "daily_income_type";

    String CAPITAL_FLOWS = "capital_flows";

    String NOTE_INFORMATION = "note_information";

    /** 旧版风险测评的等级名称，按等级（0 未测评）取 */
    String[] riskLevels = {"未测评", "保守型", "稳健型", "平衡型", "成长型", "进取型"};

}
