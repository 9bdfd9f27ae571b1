/*
 * Holds two preference keys; values stored earlier are found only under these exact strings.
 */
package com.talvenix.mobile.constants;

/**
 * SharedPreference参数的key ,不涉及到接口问题
 */
public interface SpConstant {
    String SP_MODULE_ACCOUNT_LOGIN_STATE = "moduleAccountLoginState"; //账户登录状态
    /**
     * 数据库初始化数据成功标识
     */
    String SP_MODULE_INITDATABASE_SUCCESS="initDataBasesuccess";

}
