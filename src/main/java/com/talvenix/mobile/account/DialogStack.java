/*
 * Tags every dialog it shows with one fixed tag, so dismiss can find whichever dialog is showing
 * and close it. Calling dismiss before show keeps one dialog on screen at a time.
 */
package com.talvenix.mobile.account;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * 页面上的对话框：一次只显示一个，新的显示前关闭旧的
 */
class DialogStack {
    private static final String TAG = "dialog";
    private final FragmentActivity activity;

    private DialogStack(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns a fresh wrapper on each call. It keeps no state besides the activity, so any two
     * instances for one activity act the same.
     */
    static DialogStack retrieve(FragmentActivity activity) {
        return new DialogStack(activity);
    }

    void dismiss() {
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        // dismissAllowingStateLoss lets this run even after the activity has saved its state,
        // where a plain dismiss would throw.
        if (shown instanceof DialogFragment) {
            ((DialogFragment) shown).dismissAllowingStateLoss();
        }
    }

    void show(FragmentActivity owner, DialogFragment fragment) {
        fragment.show(owner.getSupportFragmentManager(), TAG);
    }
}
