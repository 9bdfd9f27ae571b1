/*
 * Applies the cash account load result on the handler thread. Code 1 replaces fundsData and tells
 * the adapter to redraw; any other value shows the Exception stored under its simple class name.
 */
package com.talvenix.mobile.zlpay;

import android.os.Handler;
import android.os.Message;

import com.talvenix.mobile.model.FundList;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 现金宝账户的加载结果：1 账户（刷新列表），5 失败（异常在数据中）；两者都结束下拉刷新
 */
class ZlPayHandlerCallback implements Handler.Callback {
    private final ZlPayActivity activity;

    ZlPayHandlerCallback(ZlPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Called first so the pull-to-refresh spinner stops on success and on failure alike.
        activity.refreshView.finishRefreshing();
        if (msg.what == 1) {
            activity.fundsData = (FundList) msg.getData().getSerializable("data");
            activity.fundAdapter.notifyDataSetChanged();
        } else {
            ViewUtils.showDefaultDialog(activity, (Exception) msg.getData().getSerializable(Exception.class.getSimpleName()));
        }
        return true;
    }
}
