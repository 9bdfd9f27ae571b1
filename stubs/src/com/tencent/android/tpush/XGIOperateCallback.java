/*
 * Stand-in for XG push's XGIOperateCallback (the SDK is served by no registry here): the outcome
 * of a push operation.
 */
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
