package com.talvenix.mobile.constants;

/**
 * Event codes in the 100 range; unique within this set.
 */
public interface EventConstants {
    //ocr识别成功后更新卡号
    int EVENT_CHECKED_BANK_CARD = 100;
    //登录成功
    int EVENT_LOGIN_SUCCESS = 101;
    //首页 Fragment 已创建
    int EVENT_HOME_FRAGMENT_CREATED = 102;

}
