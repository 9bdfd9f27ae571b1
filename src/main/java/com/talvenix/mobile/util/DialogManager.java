/*
 * Shows a ZlDialogFragment built from the dividing-line layout; content is passed as the fragment
 * transaction tag, not as displayed text.
 */
package com.talvenix.mobile.util;

import android.support.v7.app.AppCompatActivity;

import com.talvenix.mobile.R;

/**
 * 通用弹窗管理器
 */
public class DialogManager {
    /*
    * 显示普通虚线样式弹窗
    * */
    public void showDialog(AppCompatActivity mActivity, String content) {
        ZlDialogFragment.newInstance(R.layout.include_dividing_line)
                .show(mActivity.getSupportFragmentManager(), content);
    }
}
