/*
 * Names the SharedPreferences keys under which the signed-in user's profile is cached: session,
 * identity, risk and verification states, contact details, bank-card count, beneficiary and
 * controller data, third-party platform types, and the nationality and tax-residence answers. A
 * value saved under a key is found again only under that exact string, so changing a key's text
 * leaves data already stored under the old key unreachable.
 */
package com.talvenix.mobile.constants;

/**
 * SharedPreference参数存储的key,操作信息对应的字段
 * <p>
 */

public interface UserConstant {

    String SP_USER_SESSION_KEY = "sp_user_session";        //session_key
    String SP_USER_CUST_NAME = "sp_user_name";         //用户姓名
    String SP_USER_CUST_ST = "sp_user_custst";         //实名验证状态
    String SP_USER_ID_NO = "sp_user_id_no";           //身份证号
    String SP_USER_PEOPL_TYPE = "sp_user_people_type";   //用户类型
    String SP_USER_ID_TYPE = "sp_user_id_type";       //证照类型
    String SP_USER_RISK_LEVEL = "sp_user_risk_level";   //风险等级,在交易平台的风险等级 zt_RPM_txt字段
    /**
     * Separate from SP_USER_RISK_LEVEL: the two keys hold different level systems, so reading one
     * in place of the other mixes formats.
     */
    String SP_USER_XZG_RISK_LEVEL = "sp_user_xzg_risk_level"; //xzg风险等级, 数字等级 0 ~ 5 risklevel字段
    String SP_USER_UNREAD_COUNT = "sp_user_unread_count";   // 未读数量
    String SP_USER_HASRISKTEST = "sp_user_hasrisktest";   // 是否有效的测评报告
    String SP_USER_HASTRADEPASSWD = "sp_user_hastradepasswd";   // 是否有交易账户密码
    String SP_USER_XZGTRADEFLAG = "sp_user_xzgtradeflag";   // 是否有xzg交易密码
    String SP_USER_ISUPLOADIDENTITYCARD = "sp_user_isuploadidentitycard";   // 是否必须上传身份证照
    String SP_USER_IDENTITYCARDVALID = "sp_user_identitycardvalid";   // 身份证信息
    String SP_USER_INVESTORAUTHSTATUS = "sp_user_investorauthstatus";   // 风险等级开通状态
    String SP_USER_MOBILE_VERIFY = "sp_user_mobile_verify"; //手机号验证状态
    String SP_USER_GENDER = "sp_user_gender"; //性别
    /**
     * The stored key is "sp_user_id_age", not "sp_user_age"; code that reads preferences by
     * literal string must use the value.
     */
    String SP_USER_AGE = "sp_user_id_age";           //年龄
    String SP_USER_HOMETEL = "sp_user_hometel";         //电话
    String SP_USER_MOBILE = "sp_user_mobile";    //手机
    String SP_USER_EMAIL = "sp_user_email";     //邮箱
    /**
     * Stored as "sp_user_mctcust_no", which differs from the constant name.
     */
    String SP_USER_MCTCUSTNO_KEY = "sp_user_mctcust_no"; //联合登录需要用到mctcustno
    /**
     * Unlike its neighbours this key has no "sp_user_" prefix.
     */
    String SP_CONFIG_ISNEEDCHECK = "isneedcheck"; //是否需要验证短信

    String SP_USER_ASSERT_CHECK = "sp_user_assert_check";           //资金密码,1设置过资金密码，0，没有设置过资金密码
    String SP_USER_ASSERT_ECONTRACTSTATUS = "sp_user_econtractstatus";         //是否签过电子合同 1:设置过 0:没设置过

    /**
     * Stored as "sp_user_bank_card_amount", without the "bind" in the constant name.
     */
    String SP_USER_BIND_BANK_CARD_AMOUNT = "sp_user_bank_card_amount";   // 绑定银行卡数量
    String SP_USER_FAVORATE_LIST = "sp_user_favorate_list";              //偏好列表

    String SP_USER_ADDR = "sp_user_addr";
    String SP_USER_AVAILABLYDATE = "sp_user_availablydate";
    String SP_USER_BENEFICIARYIDNO = "sp_user_beneficiaryidno";         //受益人id
    String SP_USER_BENEFICIARYNAME = "sp_user_beneficiaryname";         //受益人姓名
    String SP_USER_CONTROLLERIDNO = "sp_user_controlleridno";        //控制人id
    String SP_USER_CONTROLLERNAME = "sp_user_controllername";       //控制人姓名
    String SP_USER_QUESTION = "sp_user_question";
    /**
     * This and the next two keys share one comment but are three distinct keys, so each platform
     * type is saved and read on its own.
     */
    String SP_USER_SPTYPE = "sp_user_sptype";  //第三方平台类型
    String SP_USER_SPZLPAYTYPE = "sp_user_spzlpaytype";  //第三方平台类型
    String SP_USER_SPXZGTYPE = "sp_user_spxzgtype";  //第三方平台类型
    String SP_USER_VOCATION = "sp_user_vocation";  // 职业

    /**
     * Keys from here to SP_USER_NATIONALITY_WRITER all share the "sp_user_nationality_" prefix and
     * hold the nationality and tax-residence answers.
     */
    String SP_USER_NATIONALITY_BIRTHDAY = "sp_user_nationality_birthday";
    String SP_USER_NATIONALITY_BIRTHPLACEENGLISH = "sp_user_nationality_birthplaceenglish";
    String SP_USER_NATIONALITY_BIRTHPLACECHINESE = "sp_user_nationality_birthplacechinese";
    String SP_USER_NATIONALITY_CANPROVIDETAXPAYERIDNO = "sp_user_nationality_canprovidetaxpayeridno";
    String SP_USER_NATIONALITY_FAILPROVIDEDESC = "sp_user_nationality_failprovidedesc";
    String SP_USER_NATIONALITY_FAILPROVIDEREASON = "sp_user_nationality_failprovidereason";
    String SP_USER_NATIONALITY_FIRSTNAME = "sp_user_nationality_firstname";
    String SP_USER_NATIONALITY_PERMANENTADDRESS = "sp_user_nationality_permanentaddress";
    String SP_USER_NATIONALITY_RESIDENTTYPE = "sp_user_nationality_residenttype";
    String SP_USER_NATIONALITY_SURNAME = "sp_user_nationality_surname";
    String SP_USER_NATIONALITY_TAXPAYERCOUNTRY = "sp_user_nationality_taxpayercountry";
    String SP_USER_NATIONALITY_TAXPAYERIDNO = "sp_user_nationality_taxpayeridno";
    String SP_USER_NATIONALITY_WRITER = "sp_user_nationality_writer";
    String SP_USER_ACTUALBENEFICIARY = "sp_user_actualbeneficiary";  //实际受益
    String SP_USER_ACTUALCONTROLLER = "sp_user_actualcontroller"; //实际控制

    //---------------------------xzg自定义
    String XZG_ADDRESS = "KEY_ADDRESS";  // 用户地址

}
