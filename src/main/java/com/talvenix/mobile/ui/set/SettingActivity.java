/*
 * Settings screen that shows the app version and routes taps on its menu rows: each handled row
 * records a menu-click analytics event, then opens a web page, the feedback screen or a share
 * dialog. The base activity calls setContentView for the layout and initData to fill in the title
 * and version. The row fields and the click routing are wired by the matching view binding, so the
 * ids used here must match those in that binding and in the layout.
 */
package com.talvenix.mobile.ui.set;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.model.ShareInfo;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.mobile.widget.ShareDialogWX;
import com.talvenix.zlfundlibrary.util.CommonHelper;

/**
 * 类描述：设置页面
 */
public class SettingActivity extends BaseActivity {
    /**
     * The rows are FrameLayout containers, not text views; the binding casts each id to
     * FrameLayout, so changing a row's view type in the layout means changing its field type too.
     */
    @BindView(R.id.tv_intro)
    FrameLayout mTvIntro;       // 公司简介
    @BindView(R.id.tv_feedback)
    FrameLayout mTvFeedback;    // 意见反馈
    @BindView(R.id.tv_call)
    FrameLayout mTvCall;        // 联系我们
    @BindView(R.id.tv_share)
    FrameLayout mTvShare;       // 分享好友
    @BindView(R.id.tv_good)
    FrameLayout mTvAbout;       // 关于我们
    @BindView(R.id.tv_appversion)
    TextView mTvVersion;        // 应用版本

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_setting);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        // mTvTitle is inherited from the base activity, so initData has to run after the layout is
        // set and the views are bound.
        mTvTitle.setText("设置");
        mTvVersion.setText(CommonHelper.getVersion(this));
    }

    @OnClick({R.id.tv_intro, R.id.tv_feedback, R.id.tv_call, R.id.tv_share, R.id.tv_good})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_intro: // 公司简介
                SensorAnalyticsManager.trackClickMenu(this, "众禄简介");
                // Both web pages are built on UrlConstant.BASE_URL, so changing it moves the intro
                // and contact pages together.
                CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.BASE_URL + "/aboutZl", this, getString(R.string.module_setting_intro));
                break;
            case R.id.tv_feedback:  // 意见反馈
                SensorAnalyticsManager.trackClickMenu(this, "意见反馈");
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.tv_call:  // 联系我们
                SensorAnalyticsManager.trackClickMenu(this, "联系我们");
                CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.BASE_URL + "/special/about/contact/?sfrom=app", this, "联系我们");
                break;
            case R.id.tv_share: // 分享好友
                share();
                break;
            case R.id.tv_good: // 给个好评
                jumpToMarket(getPackageName(), null);
                break;
        }
    }

    /**
     * 描述：分享
     */
    private void share() {
        // Returns before building the dialog when no network is available, so nothing is shown
        // from here in that case.
        if (!Utilities.checkNetwork(this)) {
            return;
        }

        ShareDialogWX dialogWX = new ShareDialogWX();
        ShareInfo info = new ShareInfo("众禄基金移动客户端，掌上理财首选。", "2000多只产品，手指一动，轻松理财。证监会保障资质安全，工商银行保障资金安全。 已有几十万小伙伴正在通过它赚钱，赶紧到手机应用商店下载“众禄基金”吧~", "share_zllogo", "http://a.app.qq.com/o/simple.jsp?pkgname=com.talvenix.mobile");
        // genShareBg is called with the resources before setShareInfo, so the info is complete
        // when the dialog receives it.
        info.genShareBg(getResources());

        dialogWX.setShareInfo(info);
        // Uses the platform fragment manager, with the class's simple name as the dialog tag.
        dialogWX.show(getFragmentManager(), ShareDialogWX.class.getSimpleName());
    }

    /**
     * Opens the store details page for appPkg through a market URI; a null marketPkg lets the
     * system pick any handler, otherwise the intent is limited to that package.
     */
    private void jumpToMarket(String appPkg, String marketPkg) {
        Uri uri = Uri.parse("market://details?id=" + appPkg);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (marketPkg != null)
            goToMarket.setPackage(marketPkg);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
