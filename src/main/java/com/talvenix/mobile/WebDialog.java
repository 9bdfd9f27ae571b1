/*
 * Loads the URL argument into a WebView inside an alert dialog titled by the title argument, with
 * a close button.
 */
package com.talvenix.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;

/**
 * 旧版的网页对话框（协议等）：参数 KEY_TITLE、KEY_URL
 */
public class WebDialog extends DialogFragment {

    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // Arguments must be set before the dialog is created, because both keys are read from
        // them.
        webView.loadUrl(getArguments().getString(KEY_URL));
        return new AlertDialog.Builder(getActivity()).setTitle(getArguments().getString(KEY_TITLE))
                .setView(webView).setPositiveButton("关闭", null).create();
    }
}
