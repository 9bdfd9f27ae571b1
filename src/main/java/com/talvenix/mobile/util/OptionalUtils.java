/*
 * Handles a tap on a favourite checkbox in two kinds of list row, each tied to its own presenter.
 * When the user is logged in, the presenter receives the item code, the action code from the box's
 * new state, an empty third argument and the item itself. Otherwise no request is sent and the
 * login screen opens.
 */
package com.talvenix.mobile.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.talvenix.mobile.bean.BestFundBean;
import com.talvenix.mobile.bean.FixedFundBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.mvppresenter.OptionalCommonPresenter;
import com.talvenix.mobile.mvppresenter.OptionalRankPresenter;
import com.talvenix.mobile.ui.account.LoginActivity;

/**
 * 列表里的自选星标：点击后按勾选状态加入（"1"）或取消（"2"）自选，未登录时取消勾选并打开登录页
 */

public class OptionalUtils {

    /**
     * 基金排行的一行；结果回到 presenter 的 OptionalRankIViewCallback
     */
    public static void optional(Activity activity, OptionalRankPresenter presenter, CheckBox checkBox, BestFundBean.ResultBean item) {
        if (UserManager.isLogin()) {
            // The box state after the click decides the action.
            presenter.OptionalRank(item.getCode(), checkBox.isChecked() ? "1" : "2", "", item);
        } else {
            toLogin(activity, checkBox);
        }
    }

    /**
     * 固定收益的一行；结果回到 presenter 的 OptionalCommonIViewCallback
     */
    public static void optional(Activity activity, OptionalCommonPresenter presenter, CheckBox checkBox, FixedFundBean item) {
        if (UserManager.isLogin()) {
            presenter.OptionalCommon(item.getCode(), checkBox.isChecked() ? "1" : "2", "", item);
        } else {
            toLogin(activity, checkBox);
        }
    }

    private static void toLogin(Activity activity, CheckBox checkBox) {
        // 未登录：撤销这次勾选，再打开登录页
        checkBox.setChecked(false);
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
