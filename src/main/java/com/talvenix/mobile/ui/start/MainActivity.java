/*
 * Hosts the app's main screen, where a four-button radio group drives switchFragment to show one
 * of four tab fragments built in initData and hide the rest in one container. Data URIs on the
 * launch, new or returned intent go to WebRequestMediator through dealIntent. Startup prompts run
 * off EventBus messages: action 102 shows the privacy agreement until it is accepted, then the
 * notification prompt and the permission request. Those grants lead to reading device identifiers
 * and an app version check. The static mCheckIndex records the shown tab and picks the page title.
 */
package com.talvenix.mobile.ui.start;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.common.GCWebFragment;
import com.talvenix.mobile.ui.web.webviewstrategy.WebRequestMediator;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.UpdateChecker;
import com.talvenix.mobile.util.ZlCommonUtils;
import com.talvenix.mobile.widget.AutoRadioGroup;
import com.talvenix.mobile.widget.RadioButton;
import com.talvenix.mobile.widget.RemindDialog;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ResourceUtil;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Order matters: onRequestPermissionsResult treats result index 0 as the phone-state grant and
     * any other index as the storage grant.
     */
    private static final String[] requestPermissions = {Manifest.permission.READ_PHONE_STATE, Manifest
            .permission.WRITE_EXTERNAL_STORAGE };
    /**
     * Static, so every instance shares it and it outlives a recreated activity; only
     * switchFragment writes it and getPageTitle reads it.
     */
    public static int mCheckIndex = 0;

    @BindView(R.id.rb_home)
    RadioButton mRbHome;
    @BindView(R.id.rb_fund)
    RadioButton mRbFund;
    @BindView(R.id.rb_optional)
    RadioButton mRbOptional;
    @BindView(R.id.rb_mine)
    RadioButton mRbMine;
    @BindView(R.id.rg_main_tab)
    AutoRadioGroup mRgMainTab;

    /**
     * A fragment's index here equals its radio button's child index in mRgMainTab: 0 home, 1 fund,
     * 2 web, 3 mine, as filled in initData.
     */
    private List<Fragment> mTabFragments;
    private HomeFragment mHomeFragment;
    private GCWebFragment mWebFragment;
    private MineFragment mMineFragment;
    private FundManageFragment mFundManageFragment;
    private FragmentManager mFragmentManager;

    /**
     * Set by the first back press and cleared by a delayed task two seconds later.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.mudule_activity_main);
    }

    @Override
    public CharSequence getPageTitle() {
        // Titles follow the tab indexes of mTabFragments; any other value falls back to the base
        // title.
        if (mCheckIndex == 0) {
            return getString(R.string.module_main_tab_home);
        } else if (mCheckIndex == 1) {
            return getString(R.string.gm);
        } else if (mCheckIndex == 2) {
            return getString(R.string.module_main_tab_gc);
        } else if (mCheckIndex == 3) {
            return getString(R.string.module_main_tab_mine_tips);
        }
        return super.getPageTitle();
    }

    public GCWebFragment getWebFragment() {
        return mWebFragment;
    }

    @SuppressLint("NewApi")
    @Override
    protected void setListener() {
        // Fires on every check change, including the setChecked calls in initData and onNewIntent,
        // so those also switch fragments and send the analytics click.
        mRgMainTab.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton checkRb = group.findViewById(checkedId);
            String btnName = checkRb.getText().toString();
            setPageTitle(btnName);
            SensorAnalyticsManager.trackClickHomeMenu(mActivity, btnName);
            // The button's position among the group's children is used as the fragment index, so
            // the layout order of the buttons must match mTabFragments.
            int checkIndex = group.indexOfChild(checkRb);
            switchFragment(checkIndex);

            if (checkIndex == 0) {
                mHomeFragment.hideAuthDialog();
            }

            // Only the fund tab (index 1) gets dark status-bar icons; every other tab resets the
            // flags.
            if (checkIndex == 1) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        });
    }

    /**
     * Hides every added fragment, adds the target on first use and shows it, all in one
     * transaction, so tabs keep their state between switches instead of being recreated. Allowing
     * state loss keeps a switch made after state saving from throwing.
     */
    private void switchFragment(int position) {
        mCheckIndex = position;
        // An index outside 0..3, such as an out-of-range intent_tab_index, throws here.
        Fragment fragment = mTabFragments.get(position);
        if (fragment != null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            // 隐藏其他界面
            for (Fragment otherFragment : mTabFragments) {
                if (otherFragment != null && otherFragment.isAdded()) {
                    ft.hide(otherFragment);
                }
            }
            // 添加 fragment
            if (!fragment.isAdded()) {
                ft.add(R.id.fragment_container, fragment);
            }
            // The fragment was taken from this list, so the check normally finds it and adds
            // nothing.
            if (!mTabFragments.contains(fragment)) {
                mTabFragments.add(fragment);
            }
            ft.show(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within two seconds of the first falls through to the default back
        // behavior.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        ToastUtil.showShort(getResources().getString(R.string.toast_double_back_to_exit));
        // After 2000 ms the flag resets, so a later single press shows the toast again instead of
        // exiting.
        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }

    @Override
    protected void initData() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        try {
            SpUtils.saveDbInited(this, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Gives the tab bar an outline matching its full bounds, used for its shadow shape
                // on API 21 and later.
                mRgMainTab.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        int width = view.getWidth();
                        int height = view.getHeight();
                        outline.setRect(0, 0, width, height);
                    }
                });
            }

            mFragmentManager = getSupportFragmentManager();
            mTabFragments = new ArrayList<>();
            // 基金
            mFundManageFragment = (FundManageFragment) Fragment.instantiate(mActivity, FundManageFragment.class.getCanonicalName());
            // 首页
            mHomeFragment = (HomeFragment) Fragment.instantiate(mActivity, HomeFragment.class.getCanonicalName());
            // Web页，不显示返回按钮
            mWebFragment = new GCWebFragment();
            // The web tab is built directly, with an argument that hides its back button.
            Bundle bundleGc = new Bundle();
            bundleGc.putBoolean("SHOW_BACK_BTN_KEY", false);
            mWebFragment.setArguments(bundleGc);
            // 我的
            mMineFragment = (MineFragment) Fragment.instantiate(mActivity, MineFragment.class.getCanonicalName());
            // 添加到 list, 实现 fragment 之间的切换
            mTabFragments.add(mHomeFragment);
            // The order of these adds fixes the tab indexes used by switchFragment, getPageTitle
            // and the change listener.
            mTabFragments.add(mFundManageFragment);
            mTabFragments.add(mWebFragment);
            mTabFragments.add(mMineFragment);
            // Checking home fires the change listener, which shows the home fragment; this must
            // follow the list setup because the listener reads mTabFragments.
            mRbHome.setChecked(true);

            // -1 means no tab was requested; an extra of 2 checks the third button and shows the
            // web fragment. An index past the group's children fails and is caught below.
            final int tabIndex = getIntent().getIntExtra("intent_tab_index", -1);
            if (tabIndex != -1) {
                ((RadioButton) mRgMainTab.getChildAt(tabIndex)).setChecked(true);
            }

        } catch (Exception e) {
            // Any setup failure is only printed, and dealIntent still runs afterwards.
            e.printStackTrace();
        }
        dealIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the tab lookup and dealIntent read the new one rather than
        // the launch intent. Unlike initData, a bad tab index here is not caught.
        setIntent(intent);
        final int tabIndex = getIntent().getIntExtra("intent_tab_index", -1);
        if (tabIndex != -1) {
            ((RadioButton) mRgMainTab.getChildAt(tabIndex)).setChecked(true);
        }
        dealIntent();
    }

    /**
     * Passes a non-empty data URI to WebRequestMediator, giving the same string for both URL
     * arguments; exceptions are printed and swallowed.
     */
    private void dealIntent() {
        // The intent can be null after onActivityResult has called setIntent(null).
        if (getIntent() == null) return;
        try {
            Uri uri = getIntent().getData();
            if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                WebRequestMediator mediator = new WebRequestMediator(this, uri.toString(), uri.toString());
                mediator.interruptUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestUserAuth() {
        // When both permissions are already held, device info and the version check run at once;
        // otherwise both are requested with code 1 and the follow-ups happen in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager
                .PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission
                .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            getDeviceInfo();
            UpdateChecker.checkAppVersion(this);
        } else {
            ActivityCompat.requestPermissions(this, requestPermissions, 1);
        }
    }

    //获取设备信息
    public void getDeviceInfo() {
        //已经有IMEI了
        if (!StringUtils.isBlank(ResourceUtil.getIMEI())) {
            return;
        }
        // Identifiers are read only when no IMEI is stored yet, so a saved value is reused.
        doGetAndSaveIMEI();
    }

    /**
     * On API 26 and later reads getImei and Build.getSerial; older versions use getDeviceId and
     * read the ro.serialno system property by reflection, since SystemProperties is not public
     * SDK. Any exception, such as a missing permission, is logged and the IMEI is not saved.
     */
    @SuppressLint("MissingPermission")
    private void doGetAndSaveIMEI() {
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            String imei;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = telephonyManager.getImei();
                ZlApplication.deviceId = Build.getSerial();
            } else {
                imei = telephonyManager.getDeviceId();
                Class<?> ClassType = Class.forName("android.os.SystemProperties");
                ZlApplication.deviceId = (String) ClassType.getMethod("get", String.class).invoke(ClassType, "ro.serialno");
            }
            Log.i("get IMEI:", imei);
            Log.i("get DeviceId:", ZlApplication.deviceId);
            Logger.w("get IMEI:" + imei);
            ResourceUtil.putIMEI(imei);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Prompts only while notifications are off and the prompt was never answered. Either button
     * sets HAS_OPEN_NOTIFY_SET, but closing the dialog another way leaves it unset, so it can
     * appear again.
     */
    private void checkNotifySet() {
        final boolean hasOpenNotifySet = SpUtils.getBooleanFromGlobal(this, "HAS_OPEN_NOTIFY_SET", false);
        boolean isSet = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!hasOpenNotifySet && !isSet) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.notify_set_alert_title)
                    .setMessage(R.string.notify_set_alert_message)
                    .setNegativeButton(R.string.notify_set_alert_not_allow, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SpUtils.putBooleanToGlobal(MainActivity.this, "HAS_OPEN_NOTIFY_SET", true);
                        }
                    })
                    .setPositiveButton(R.string.notify_set_alert_allow, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ZlCommonUtils.goToOPenSettings(MainActivity.this);
                            SpUtils.putBooleanToGlobal(MainActivity.this, "HAS_OPEN_NOTIFY_SET", true);
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted result triggers its own follow-up, so granting only storage runs the
        // version check without reading device info.
        if (requestCode == 1) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (i == 0) {
                        //已授权--获取设备信息
                        getDeviceInfo();
                    } else {
                        //已授权--检测APP升级
                        UpdateChecker.checkAppVersion(this);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful result the current intent's URI is handled again, then the intent is
        // cleared so later calls skip it.
        if (resultCode == Activity.RESULT_OK) {
            dealIntent();
            setIntent(null);
        }
    }

    /**
     * Delivered on the main thread. Action 101 asks UpdateChecker for the agreement; 102 starts
     * the privacy, notification and permission chain; other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(MessageEvent event) {
        switch (event.action) {
            case 101:
                UpdateChecker.getXJBAgreement(this);
                break;
            case 102:
                boolean zldzsbAgree = SpUtils.getBooleanFromGlobal(this, "SP_AGREE_PRIVACY_KEY", false);
                if (!zldzsbAgree) {
                    showUserPrivateDialog();
                } else {
                    checkNotifySet();
                    requestUserAuth();
                }
                break;
        }
    }

    /**
     * 显示服务协议与隐私政策弹窗，拒绝则退出应用
     */
    private void showUserPrivateDialog() {
        final String content = getString(R.string.privacy_protocal_content);
        final String serviceTitle = getString(R.string.service_protocal_title);
        final String privacyTitle = getString(R.string.privacy_title);
        // Each link span covers its title plus one character on each side: a title of length 4
        // found at index 10 gives start 9 and end 15.
        final int start1 = content.indexOf(serviceTitle) - 1;
        final int end1 = start1 + serviceTitle.length() + 2;
        final int start2 = content.indexOf(privacyTitle) - 1;
        final int end2 = start2 + privacyTitle.length() + 2;
        // Touching outside cannot dismiss this dialog, so the user must accept or decline.
        new RemindDialog.Build(this)
                .setMessage(getString(R.string.fwxy_yszc))
                .setTwoSubContent(content, start1, end1, start2, end2, getResources().getColor(R.color._4664a0))
                .setSubmitText(getString(R.string.agree_private))
                .setCancelText(getString(R.string.denity_private))
                .setOnSubmitListener(new RemindDialog.OnSubmitListener() {
                    @Override
                    public void onSubmit(View view) {
                        // Storing agreement makes later 102 events skip this dialog and go
                        // straight to the same two steps.
                        SpUtils.putBooleanToGlobal(MainActivity.this, "SP_AGREE_PRIVACY_KEY", true);
                        checkNotifySet();
                        requestUserAuth();
                    }
                }).setOnCancelListener(new RemindDialog.OnCancelListener() {
            @Override
            public void onCancel(View view) {
                // Declining ends the whole process at once.
                System.exit(0);
            }
        }).setOnContentListener(new RemindDialog.OnContentListener() {
                    @Override
                    public void onContentClick(View view) {
                        SensorAnalyticsManager.trackClickContent(ActivitysManager.currentActivity(), getResources().getString(R.string.service_protocal_title));
                        // The first highlighted span opens the service agreement page; the second
                        // listener below opens the privacy page.
                        CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.BASE_URL + "/agreement/open-account/?sfrom=app", mActivity, getString
                                (R.string.service_protocal_title));
                    }
                }
        ).setOnContentListener2(new RemindDialog.OnContentListener() {
            @Override
            public void onContentClick(View view) {
                SensorAnalyticsManager.trackClickContent(ActivitysManager.currentActivity(), getResources().getString(R.string.privacy_title));
                CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.BASE_URL + "/agreement/privacy", mActivity, getString(R.string
                        .privacy_title));
            }
        })
        .setTouchOutsideCancelable(false).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Overwrites the support library's saved-fragments entry with null so a recreated activity
        // does not restore old tab fragments; initData then builds fresh ones without stacking
        // duplicates in the container.
        outState.putParcelable("android:support:fragments", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebViews held by the web tab and by the fund tab's banner, checking each
        // link in the chain for null first.
        if (mWebFragment != null && mWebFragment.getmWebView() != null) {
            mWebFragment.getmWebView().destroy();
        }

        if (mFundManageFragment != null && mFundManageFragment.getBg_banner() != null && mFundManageFragment.getBg_banner().getmWebView() != null) {
            mFundManageFragment.getBg_banner().getmWebView().destroy();
        }
        // 重置安全检查标记
        ZlApplication.FIRST_PASS_SECURITY_CHECK = false;
    }

}
