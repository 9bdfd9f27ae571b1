package com.talvenix.mobile.account;

/**
 * 注册结果页的“绑定银行卡”：与短信绑卡页（AddBank2Activity）是同一页面
 */
public class AddBank3Activity extends AddBank2Activity {
}
