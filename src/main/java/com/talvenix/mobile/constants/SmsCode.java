package com.talvenix.mobile.constants;

/**
 * 短信验证码类型
 * <p>
 */

public interface SmsCode {
    /**
     * Codes are zero-padded three-digit strings. There is no "006", so CODE6 does not exist.
     */
    String CODE1 = "001";               //注册
    String CODE2 = "002";               //购买
    String CODE3 = "003";               //取现
    String CODE4 = "004";               //转账
    String CODE5 = "005";              //挂失
    String CODE7 = "007";              //修改主银行卡号
    String CODE8 = "008";              //修改取现单笔限额
    String CODE9 = "009";               //三方平台方登陆
    String CODE10 = "010";              //修改用户名
    /**
     * Both constants hold the same value as CODE1 (register), so checking a code and requesting
     * one use the same business type.
     */
    String MODULE_REGISTER_CHECK_CODE = "001";
    String MODULE_REGISTER_GET_CODE = "001";
}
