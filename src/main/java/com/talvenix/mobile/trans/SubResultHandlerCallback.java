/*
 * Reuses ResultHandlerCallback for the purchase confirm page, with that page's showResult as the
 * success step.
 */
package com.talvenix.mobile.trans;

/**
 * 购买提交的结果：1 成功（结果页），6 业务错误，其他失败（同 ResultHandlerCallback）
 */
class SubResultHandlerCallback extends ResultHandlerCallback {

    SubResultHandlerCallback(SubConfActivity activity) {
        // The supplier reads activity.busyDialog each time it is called, so a dialog created after
        // construction is still found.
        super(activity, () -> activity.busyDialog, activity::showResult);
    }
}
