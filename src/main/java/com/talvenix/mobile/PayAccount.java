package com.talvenix.mobile;

/**
 * 旧版的扣款账户选择框（列表为 PayMethod）；以本类的简名为数据集回调页面
 */
public class PayAccount extends BankSearchDialog {
}
