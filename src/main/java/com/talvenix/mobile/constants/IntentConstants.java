/*
 * Collects the string keys used to pass extras between Android screens (names, bank and fund ids,
 * product beans, titles, web addresses, tab and mode values), together with int ids for list
 * fragments and one request code. Interface fields are implicitly public static final, and these
 * compile-time constants are copied into every class that uses them, so a changed value reaches a
 * caller only when that caller is recompiled.
 */
package com.talvenix.mobile.constants;

public interface IntentConstants {

    String INTENT_NAME = "name";
    String INTENT_LABEL = "label";
    String INTENT_MOBILE = "mobile";
    String INTENT_BANK_ID = "bankId";
    String INTENT_BANK_ACCOUNT = "bankAccount";
    String INTENT_ACCOUNT_NUM = "accountNum";
    String INTENT_IDNO = "idNo";
    String INTENT_FLAG = "flag";
    String INTENT_FROM = "from";
    String INTENT_BEAN = "bean";
    String INTENT_FUND_PRODUCT = "intent_fund_product";
    String INTENT_FUND_PRODUCT_INFO = "intent_fund_product_info";
    String INTENT_ZLCOMBITION_PRODUCT = "intent_zlcombition_product";
    /**
     * Holds the same string as INTENT_BROKER_PRODUCT_INFO, so both names read and write one extra
     * slot in an Intent or Bundle.
     */
    String INTENT_ZLCOMBITION_PRODUCT_INFO = "intent_broker_product_info";
    String INTENT_BROKER_PRODUCT = "intent_broker_product";
    String INTENT_BROKER_PRODUCT_INFO = "intent_broker_product_info";
    String INTENT_FUND_ID = "intent_fund_id";
    String INTENT_FUND_NAME = "intent_fund_name";
    String INTENT_FUND_TYPE = "intent_fund_type";
    String INTENT_MAIN_CHECK_INDEX = "mainCheckIndex";
    String INTENT_TITLE = "title";
    String INTENT_DATA_LIST = "dataList";
    String INTENT_WEB_URL = "intent_web_url";
    String INTENT_TYPE = "intent_type";
    String INTENT_TIME = "time";
    String INTENT_IC_NUMBER = "icNumber";
    String INTENT_MAIN = "main";
    String INTENT_INVEST = "invest";
    String INTENT_ENTRANCE_NAME = "entranceName";
    String INTENT_ACTIVITY = "activity";
    String INTENT_CONTRACTNO = "intent_contractno";
    String INTENT_VOTE_CHANGE = "change";  //问卷调查

    String INTENT_NEWS_TITLE = "intent_news_title";
    String INTENT_AIP_BEAN = "intent_aip_bean";

    /**
     * The six keys from here to PROPERTY_CHECK_ASSERT use their own upper-case names as values,
     * unlike the lower-case keys above.
     */
    String NEED_GESTURE = "NEED_GESTURE";
    String IS_ZYB = "IS_ZYB";
    String ZL_ASSERT_GAP = "ZL_ASSERT_GAP";
    String ZL_CHECK_ASSERT = "ZL_CHECK_ASSERT";
    String SALARY_CHECK_ASSERT = "SALARY_CHECK_ASSERT";
    String PROPERTY_CHECK_ASSERT = "PROPERTY_CHECK_ASSERT";
    int INTENT_ACTIVITY_FUND_LIST_HAIP = 1;

    String FRAGMENT_KEY_SUFFIX = "fragment_suffix_";
    /**
     * Fragment ids run 0 to 9 through FRAGMENT_THEME_ACTIVE, one distinct int each.
     */
    int FRAGMENT_RANK = 0;
    int FRAGMENT_RANK_FUND_VALUE = 1; //基金估值
    int FRAGMENT_HOT = 2;
    int FRAGMENT_ZLCHOICE = 3;
    int FRAGMENT_AIP_RANK = 4;
    int FRAGMENT_NEWS = 5;
    int FRAGMENT_BEST_FUND = 6;
    int FRAGMENT_NEW_FUND = 7;
    int FRAGMENT_THEME_CIRCLE = 8;
    int FRAGMENT_THEME_ACTIVE = 9;
    /**
     * Sits at 100, outside the 0 to 9 fragment range, so it cannot equal any fragment id.
     */
    int INTENT_TO_BUY = 100;
    String INTENT_LOGOUT = "intent_logout";
    String INTENT_TAB_INDEX = "intent_tab_index";
    String INTENT_MARKET = "market";
    String INTENT_MODE = "intent_mode";
    String INTENT_LEAD_TOBUY = "lead_to_buy";
    String INTENT_STATE = "intent_state";
    String INTENT_MCT = "intent_mct";
    /**
     * Same string as INTENT_TYPE, so either name addresses one extra.
     */
    String INTENT_FRAGMENT_TYPE = "intent_type";
    String INTENT_POSITION = "position";




}
