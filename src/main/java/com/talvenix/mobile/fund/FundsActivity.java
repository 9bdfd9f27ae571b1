package com.talvenix.mobile.fund;

/**
 * 旧版的基金列表页：仅以类名作日志标签（ZybActivity），无页面内容
 */
public class FundsActivity {
}
