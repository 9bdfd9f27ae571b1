/*
 * onDataSelected is the single entry point and fans each selection out to four no-op default
 * hooks. An implementer overrides only the hook it uses.
 */
package com.talvenix.mobile;

/**
 * 旧版选择框（BankSearchDialog、MipCycleDialog 等）的选定回调：数据集（选择框的标签）、代码与名称。
 * 各页面以不同的名字实现同一回调，这些名字都在此，未实现的什么也不做。
 */
public interface BankSearchListener {

    default void onDataSelected(String dataset, String code, String value) {
        // All four hooks run in this order on every call, so overriding more than one gives each
        // the same selection.
        onSelected(dataset, code, value);
        onResultReceived(dataset, code, value);
        onResult(dataset, code, value);
        onItemSelected(dataset, code, value);
    }

    default void onSelected(String dataset, String code, String value) {
    }

    default void onResultReceived(String dataset, String code, String value) {
    }

    default void onResult(String dataset, String code, String value) {
    }

    default void onItemSelected(String dataset, String code, String value) {
    }
}
