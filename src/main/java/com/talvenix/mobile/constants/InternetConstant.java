/*
 * Collects the lower-case parameter names sent with network requests: device and session fields,
 * customer, identity and bank-account fields, file upload fields, and paging fields. It also holds
 * value codes: news category codes, fund type codes and the string period codes. Each entry is a
 * plain string constant, so it goes onto the request exactly as written.
 */
package com.talvenix.mobile.constants;

/**
 * 网络访问传递参数字段
 * <p/>
 */
public interface InternetConstant {


    String KEY_APPKEY = "appkey";
    String KEY_DEVICETYPE = "devicetype";

    String KEY_SESSIONKEY = "sessionkey";
    String KEY_MOBILENO = "mobileno";
    String KEY_PASSWD = "passwd";
    String KEY_BANKACCO = "bankacco";

    String KEY_BANKID = "bankid";
    String KEY_BANKFLAG = "bankflag";
    String KEY_TRADECCO = "tradeacco";
    String KEY_SERIALNO = "serialno";
    String KEY_CUSTNO = "custno";
    String KEY_CUSTNAME = "custname";
    String KEY_IDTYPE = "idtype";
    String KEY_IDNO = "idno";
    String KEY_BIZCODE = "bizcode";
    String KEY_AUTHCODE = "authcode";
    String KEY_SMSBIZCODE = "smsbizcode";
    String KEY_ACCOUNTTYPE = "accounttype";
    String KEY_MCTCUSTNO = "mctcustno";
    String KEY_FROM = "from";
    String KEY_FUND_ID = "fundid";
    String KEY_PERIOD = "period"; //查询收益呈现（1：一日，2：一周，3：一月，4：三月，5：半年，6：一年，7：今年，8：成立以来，9：近一年，10：近2年，11：近三年）
    String KEY_FILE_TYPE = "filetype";
    String KEY_FILE_DATA = "filedata";
    String KEY_MEDIA_TYPE = "mediatype";
    String KEY_UPLOAD_TO_DB = "filepatharr";



    /**
     * AUTH_CODE, IDNO, MOBILENO and SMSBIZCODE in this block carry the same strings as
     * KEY_AUTHCODE, KEY_IDNO, KEY_MOBILENO and KEY_SMSBIZCODE above, so either name sets the same
     * request field.
     */
    String ADDRESS	= "address";
    String	AUTH_CODE	= "authcode";
    String	AVAILABLYENDDATE	= "availablyenddate";
    String	AVAILABLYSTARTDATE	= "availablystartdate";
    String	BIRTH	= "birth";
    String	GENDER	= "gender";
    String	IDNO	= "idno";
    String	INVITE_MODE	= "invitemode";
    String	INVNM	= "invnm";
    String	ISSUE	= "issue";
    String	MOBILENO	= "mobileno";
    String	NATIONALITY	= "nationality";
    String	PACKAGENAME	= "packagename";
    String	PAGEINDEX	= "pageindex";
    String	PAGESIZE	= "pagesize";
    String	SMSBIZCODE	= "smsbizcode";

    //============新闻资讯相关↓================↓

    //新闻资讯相关    zlyj ：周报月报   tjcl:推介策略    jjtj:基金快讯    zlgc:自律公告   smzx:首席研究员说
    String NEWS_TYPE_ZLYJ = "zlyj";
    String NEWS_TYPE_TZCL = "tjcl";
    String NEWS_TYPE_JJTJ = "jjtj";
    String NEWS_TYPE_SMZX = "smzx";
    String NEWS_TYPE_ZLGC = "zlgc" ;
    //============新闻资讯相关↑================↑

    //=====基金详情 ↓============↓
    String FUND_TYPE_BONDS = "BND"; //债券型
    /**
     * Each fund type is a short upper-case code; the FUND_TYPE_ names do not always spell their
     * code, for example FUND_TYPE_MIXING holds "HYB".
     */
    String FUND_TYPE_CAP = "CAP"; //货币市场型
    String FUND_TYPE_GRADING = "GRA"; //分级基金型
    String FUND_TYPE_INV = "INV"; //保本保息型
    String FUND_TYPE_LOF = "LOF";
    String FUND_TYPE_ETF = "ETF";
    String FUND_TYPE_QDII = "QDII";
    String FUND_TYPE_FIN = "FIN"; //理财型
    String FUND_TYPE_IND = "IND"; //指数型
    String FUND_TYPE_MIXING = "HYB"; //混合型
    String FUND_TYPE_STK = "STK"; //股票型
    String FUND_TYPE_MON = "MON"; //货币型

    /**
     * Strings "1" to "11" follow the period codes listed at KEY_PERIOD; for example
     * FUND_PERIOD_SEASON is "4", the three-month view, and FUND_PERIOD_AIP_THREE_YEAR is "11".
     * They are strings, not ints, so they go into a request as text.
     */
    String FUND_PERIOD_DAY = "1";
    String FUND_PERIOD_WEEK = "2";
    String FUND_PERIOD_MONTH = "3";
    String FUND_PERIOD_SEASON = "4";
    String FUND_PERIOD_HALF_YEAR = "5";
    String FUND_PERIOD_YEAR = "6";
    String FUND_PERIOD_THIS_YEAR = "7";
    String FUND_PERIOD_SINCE_START = "8";
    String FUND_PERIOD_AIP_ONE_YEAR = "9";
    String FUND_PERIOD_AIP_TWO_YEAR = "10";
    String FUND_PERIOD_AIP_THREE_YEAR = "11";


    //=====基金详情 ↑============↑


}
