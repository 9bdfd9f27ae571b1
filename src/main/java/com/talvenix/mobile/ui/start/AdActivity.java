/*
 * Shows an ad page: onCreate reads a "url" extra and puts a WebFragment loading that address into
 * the webFragment container. Leaving through the back key or the home button also starts
 * MainActivity, and onDestroy destroys the fragment's WebView.
 */
package com.talvenix.mobile.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.WebFragment;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.zlfundlibrary.base.IgnoreSecurityCheck;

/**
 * 类描述：启动页广告
 */
public class AdActivity extends BaseActivity implements IgnoreSecurityCheck {

    private WebFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller passes the page address under the "url" key.
        String url = getIntent().getStringExtra("url");
        if (StringUtils.isNullOrEmpty(url)) {
            this.finish();
            return;
        }
        webFragment = WebFragment.webViewInstance(url, true);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever fragment is already in the container, such as one restored
        // after recreation, before adding this one.
        transaction.replace(R.id.webFragment, webFragment);
        transaction.commit();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.ad_fragment);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back first closes the ad and then opens the main screen, so leaving the ad lands there.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            // The home button takes the same path as the back key and reports the item as handled.
            super.onBackPressed();
            startActivity(new Intent(this, MainActivity.class));
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both checks cover an onDestroy that runs before the fragment or its WebView exists.
        if (webFragment != null && webFragment.getmWebView() != null) {
            webFragment.getmWebView().destroy();
        }
    }
}
