/*
 * Shows a web page in a WebView, with a progress spinner, an optional placeholder image and an
 * error panel that replace it when loading stalls. onCreateView reads the URL and the caller's
 * name from the arguments, sets up the WebView and starts the first load. startLoading and
 * handleLoadTimeout share the handler and the loadFailed flag: each load clears pending callbacks
 * and, unless the caller is NewHomeActivity, posts a timeout task that may later hide the page.
 */
package com.talvenix.mobile.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UserAgentHolder;
import com.talvenix.mobile.home.NewHomeActivity;
import com.talvenix.mobile.util.StringUtils;

public class WebFragment extends Fragment {

    static final String TAG = WebFragment.class.getSimpleName();
    private String url;
    WebView webView;
    ProgressBar progressBar;
    ImageView loadingImage;
    RelativeLayout errorPanel;
    Handler handler = new Handler();
    boolean loadFailed;
    Intent pendingIntent;
    String sourceActivity;

    Uri uri;
    ListView listView;

    /**
     * Resets the view state for a new load. The caller name decides two things: NewHomeActivity
     * keeps the placeholder image visible and gets no timeout.
     */
    final void startLoading() {
        loadFailed = false;
        webView.loadUrl(url);
        progressBar.setVisibility(View.VISIBLE);
        if(NewHomeActivity.class.getSimpleName().equals(sourceActivity)) {
            loadingImage.setVisibility(View.VISIBLE);
        }
        else {
            loadingImage.setVisibility(View.GONE);
        }
        errorPanel.setVisibility(View.GONE);
        // Removing everything pending first keeps a timeout left by an earlier load from cutting
        // off this one.
        handler.removeCallbacksAndMessages(null);
        if(!NewHomeActivity.class.getSimpleName().equals(sourceActivity))
            handler.postDelayed(new LoadTimeoutTask(this), 30000);
    }

    final void handleLoadTimeout() {
        // Only a page still below 100 percent counts as failed; a finished page is left alone.
        // Home callers see the placeholder image instead of the error panel.
        if(webView.getProgress() < 100) {
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            if(NewHomeActivity.class.getSimpleName().equals(sourceActivity)) {
                loadingImage.setVisibility(View.VISIBLE);
            }
            else {
                errorPanel.setVisibility(View.VISIBLE);
            }
            loadFailed = true;
            webView.stopLoading();
        }
    }

    /**
     * 清除webview现有内容
     */
    public void clearContent() {
        webView.loadData("", "text/html", "UTF-8");
    }

    /**
     * Must be called before onCreateView, which is the only place the touch listener is attached
     * when a list view is set.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // Only request code 7 with result code 1 is handled, and then only when a pendingIntent
        // has been stored; other results are ignored.
        case 7:
            if (resultCode == 1) {
                if (pendingIntent != null)
                    startActivity(pendingIntent);
            }
            break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View retView = inflater.inflate(R.layout.fragment_web, container,
                false);

        webView = (WebView) retView.findViewById(R.id.webView);
        progressBar = (ProgressBar) retView.findViewById(R.id.spin);
        loadingImage = (ImageView) retView.findViewById(R.id.imgHolder);
        errorPanel = (RelativeLayout) retView.findViewById(R.id.panError);

        // 获取上一个activity传过来的url
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            // The caller name is stored under the key "Activity"; CommonWebActivity and
            // WebActivity put only "url", so for them it stays null and the timeout applies.
            sourceActivity = bundle.getString(Activity.class.getSimpleName());
        }

        // 设置本地显示的界面，当webview加载的时候会替换之前显示的界面
        webView.setWebViewClient(new PageWebViewClient(this));

        int verki1 = Build.VERSION.SDK_INT;
        // With a null or empty URL nothing is loaded and no timeout is posted.
        if (!StringUtils.isEmpty(url))
            startLoading();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);

        // Built once from the WebView's default agent plus an app name and the text_version
        // string, then kept in the static holder so later fragments reuse it.
        if(UserAgentHolder.userAgent == null) {
            String uaBak = webSettings.getUserAgentString();
            UserAgentHolder.userAgent = uaBak + " " + "ExampleApp" + "/" + getResources().getString(R.string.text_version);
        }

        if (UserAgentHolder.userAgent != null) {
            webSettings.setUserAgentString(UserAgentHolder.userAgent);
        }

        TextView btnRetry = (TextView) retView.findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(new RetryClickListener(this));

        if (listView != null) {
            webView.setOnTouchListener(new WebTouchListener(this));
        }

        return retView;
    }
}
