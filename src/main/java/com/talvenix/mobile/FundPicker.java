package com.talvenix.mobile;

/**
 * 旧版的基金选择框（列表为 FundInfo）；以本类的简名为数据集回调页面
 */
public class FundPicker extends BankSearchDialog {
}
