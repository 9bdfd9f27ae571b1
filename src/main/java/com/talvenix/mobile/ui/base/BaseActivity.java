/*
 * Supplies the shared base for the app's screens, built on the library base activity and typed by
 * presenter, model and result type T. onCreate runs a fixed sequence: it reads an optional
 * ProcessManager from the intent, registers on EventBus, then calls the subclass hooks for the
 * layout, navigation bar, view binding, listeners, data, status bar and presenter. Network state
 * comes from onResume and from EventBus connect/disconnect events. Both feed one static error
 * dialog that every instance shares, so at most one such dialog is tracked at a time. Presenter
 * results come back through onPresentSuccess and onPresentFailure.
 */
package com.talvenix.mobile.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.talvenix.mobile.FundApplication;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.util.CallUtil;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.zlfundlibrary.base.BaseTalveNixActivity;
import com.talvenix.zlfundlibrary.event.NetworkConnectEvent;
import com.talvenix.zlfundlibrary.event.NetworkDisconnectEvent;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.RemindUtil;
import com.talvenix.zlfundlibrary.util.StatusBarUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.security.InvalidParameterException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Super Activity Class
 */
public abstract class BaseActivity<P extends AbstractBasePresenter, M extends BaseModel,T> extends BaseTalveNixActivity<P,M> {
    /* Widget */
    protected TextView mTvTitle;
    protected TextView mTvDetail;
    protected LinearLayout mLlClose;
    protected LinearLayout mLlBack;
    protected LinearLayout mLlRight;
    protected ImageView mIvRight;
    protected CheckBox mCkRight;
    protected TextView mTxtRight;
    protected LinearLayout mLlNavBar;
    protected ImageView mIvBack;
    protected RelativeLayout mRlContract;

    /**
     * Static, so it outlives any single activity: whichever screen shows the dialog last owns it,
     * and any later screen can dismiss it.
     */
    private static Dialog netWorkDialog;

    /**
     * Stays null when the intent has no "process_intent" extra; onBackPressed uses that to decide
     * between finishing and cancelling the process.
     */
    protected ProcessManager mProcess;

    /**
     * Returns an empty string, never null, when the layout has no title view.
     */
    public CharSequence getPageTitle() {
        if (mTvTitle == null) {
            return "";
        } else {
            return mTvTitle.getText();
        }
    }

    public void setPageTitle(String title) {
        if (mTvTitle == null) {
            return;
        }
        mTvTitle.setText(title);
    }

    /**
     * Also makes the detail view visible, so calling this is enough to reveal a subtitle that the
     * layout hides.
     */
    public void setPageTitleContent(String title) {
        if (mTvDetail == null) {
            return;
        }
        mTvDetail.setText(title);
        mTvDetail.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any subclass hook runs, so initData and setListener can already rely on
        // mProcess.
        mProcess = (ProcessManager) getIntent().getSerializableExtra("process_intent");
        EventBus.getDefault().register(this);
        // The layout must be set before initNavigationBar and ButterKnife.bind, because both look
        // views up in the content view.
        setContentView();
        initNavigationBar();
        ButterKnife.bind(this);
        setListener();
        // initData runs before initPresenter, so a presenter created in initPresenter does not
        // exist yet inside initData.
        initData();
        setImmersionStatus();
        initPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            MobclickAgent.onResume(this);
            // When offline, the method returns early, so this activity is not recorded as the top
            // activity until a later resume finds the network.
            if (!ZlApplication.getInstance().isNetworkAvailable()){
                // reCheckNetwork checks the network again and shows the error dialog only if it is
                // still unavailable.
                reCheckNetwork();
                return;
            }
            if (netWorkDialog != null){
                netWorkDialog.dismiss();
            }
            FundApplication.getInstance().setTopActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Cleared on pause so the application holds no reference to a screen that is no longer in
        // front.
        FundApplication.getInstance().setTopActivity(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed; with a ProcessManager attached, back cancels the whole
        // process rather than only finishing this screen.
        if (mProcess == null) {
            finish();
        } else {
            mProcess.cancleProcess();
        }
    }

    protected void initNavigationBar() {
        mLlNavBar = (LinearLayout) findViewById(R.id.navigation_bar);
        // Only layouts that contain navigation_bar get these fields. In that case ll_back and
        // rl_contact are used without null checks, so such a layout must include both.
        if (mLlNavBar != null) {
            mLlBack = (LinearLayout) findViewById(R.id.ll_back);
            mLlBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            mTvTitle = (TextView) findViewById(R.id.tv_title);
            mTvDetail = (TextView) findViewById(R.id.tv_detail);
            mLlClose = (LinearLayout) findViewById(R.id.ll_close);
            mLlRight = (LinearLayout) findViewById(R.id.ll_nav_right);
            mIvRight = (ImageView) findViewById(R.id.iv_nav_right);
            mCkRight = (CheckBox) findViewById(R.id.iv_nav_ck);
            mTxtRight = (TextView) findViewById(R.id.txt_nav_right);
            mIvBack = (ImageView) findViewById(R.id.iv_back);
            mRlContract = (RelativeLayout) findViewById(R.id.rl_contact);
            mRlContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the tap through the sensor analytics manager before starting the phone
                    // call.
                    SensorAnalyticsManager.trackClickContent(mActivity, "联系投顾");
                    CallUtil.callPhone(BaseActivity.this);
                }
            });
        }
    }

    protected void setImmersionStatus() {
        //设置页面状态栏背景为透明,如果不需要该效果隐藏或者修改
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        StatusBarUtils.setStatusBarLightMode(this);
    }

    /**
     * Subclass hook, called from onCreate after the views and listeners are bound.
     */
    protected abstract void initData();

    /**
     * Must call the framework setContentView with the subclass layout; onCreate calls it before
     * any findViewById.
     */
    public abstract void setContentView();

    protected abstract void setListener();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (netWorkDialog != null && netWorkDialog.getOwnerActivity() == this) {
            netWorkDialog.dismiss();
            netWorkDialog = null;
        }
    }

    /**
     * 注意，这里必须overwrite对应的此方法，以免解析服务返回的数据错误
     */
    @SuppressWarnings("unchecked")
    public void onPresentSuccess(T result) {
        // Reached only when a subclass has not overridden this method: it logs an error and shows
        // a toast instead of using the result.
        Logger.e("you can not use default onPresentSuccess method,are u overwrite it in " + getClass().getName() + "?", new InvalidParameterException());
        ToastUtil.showShort("U must overwrite method(onPresentSuccess) in subClass.");
    }

    public void onPresentFailure(Exception e) {
        RemindUtil.onError(e);
    }

    /* 子类可以overwrite下面的方法以初始化MVP */
    protected void initPresenter() {
    }

    /**
     * Builds a presenter and a model by reflection, so both classes need accessible no-argument
     * constructors. It then links the presenter to the callback and the model. If either creation
     * fails, it logs the error, shows a toast naming both classes and returns null, so callers
     * must handle null. These type parameters shadow the class-level P and M.
     */
    public <P extends AbstractBasePresenter, M extends BaseModel> P initMVP(Class<P> iPresenter, Class<M> model, IViewCallback iPresentResult) {
        AbstractBasePresenter abstractBasePresenter = null;
        try {
            abstractBasePresenter = iPresenter.newInstance();
            BaseModel o = model.newInstance();
            abstractBasePresenter.setViewModel(iPresentResult, o);
            return (P) abstractBasePresenter;
        } catch (Exception e) {
            Logger.e("initMVP fail", e);
            ToastUtil.showLong("initMVP fail: P=" + iPresenter.getName() + " M=" + model.getName());
            return null;
        }
    }

    /**网络连接 断开、连接监听处理*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(NetworkDisconnectEvent event) {
        Logger.w("network disconnect!");
        showNetWorkErrDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(NetworkConnectEvent event) {
        // The connect event does not on its own mean the network is available, so availability is
        // checked again before the dialog is dismissed.
        if (ZlApplication.application.isNetworkAvailable()){
            if (netWorkDialog != null){
                netWorkDialog.dismiss();
            }
            // Web screens reload here so that a page that failed while offline is fetched again.
            if (this instanceof CommonWebViewActivity){
                ((CommonWebViewActivity) this).reloadWebView();
            }
        }
    }

    private void reCheckNetwork(){
        if (ZlApplication.application.isNetworkAvailable()){
            if (netWorkDialog != null){
                netWorkDialog.dismiss();
            }
        }else{
            showNetWorkErrDialog();
        }

    }
    private void showNetWorkErrDialog() {
        // Any earlier dialog is dismissed before the field is replaced, so a repeated disconnect
        // leaves only one dialog open.
        if (netWorkDialog != null){
            netWorkDialog.dismiss();
        }
        netWorkDialog = DialogUtils.normalCenterDialog(BaseActivity.this, "", "似乎已断开与互联网的链接，请检查网络。", "检查网络", "重试", new DialogUtils.ButtonLister() {
            @Override
            public void submit() {
                // While online, this button only reloads a web screen; while offline, it opens the
                // system wireless settings.
                if (ZlApplication.application.isNetworkAvailable()){
                    if (BaseActivity.this instanceof CommonWebViewActivity){
                        ((CommonWebViewActivity) BaseActivity.this).reloadWebView();
                    }
                }else {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            }

            @Override
            public void cancel() {
                if (ZlApplication.application.isNetworkAvailable()){
                    if (BaseActivity.this instanceof CommonWebViewActivity){
                        ((CommonWebViewActivity) BaseActivity.this).reloadWebView();
                    }
                }else {
                    // While still offline, reCheckNetwork calls showNetWorkErrDialog again, which
                    // dismisses this dialog and opens a new one.
                    reCheckNetwork();
                }
            }
        });
        // Not cancelable, so the back key cannot close the dialog; it closes only through the
        // callbacks or once the network is back.
        netWorkDialog.setCancelable(false);
        netWorkDialog.setOwnerActivity(this);

    }

    /**子类可以调用此方法打开输入法*/
    protected void showSoftInput(EditText editText) {
        // Enables and focuses the field before the request, because the input method only shows
        // for the focused view.
        editText.setEnabled(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public Resources getResources() {
        // Every call resets the resources to a default Configuration, for example a font scale of
        // 1, so text sizes do not follow the system font setting.
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
