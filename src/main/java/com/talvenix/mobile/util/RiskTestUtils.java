/*
 * Decides which risk-warning dialog to show before a fund purchase by comparing the user's risk
 * level mRisk with the product's level mProduckRisk. The caller sets both, along with mContext,
 * before checkRiskLevel runs. Level 0 sends the user to the risk test, and level-1 users are
 * stopped from buying anything above level 1. Level-5 products force a five-second countdown
 * before the buy button works, and any other product above the user's level shows a warning and
 * sets the flag read by needsToShowRiskCheckBox. The countdown uses a Handler that posts a
 * runnable every second to update the shared dialog and click fields.
 */
package com.talvenix.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.talvenix.mobile.R;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.common.RiskTestActivity;
import com.talvenix.mobile.widget.RiskRemindDialog;
import com.talvenix.zlfundlibrary.util.ActivitysManager;

public class RiskTestUtils implements RiskRemindDialog.onBackPressLister {
    /**
     * Must be an Activity for the purchase-cancel paths, which cast it and call finish.
     */
    public Context mContext;
    public int mProduckRisk;
    /**
     * 0 means the user has not taken the risk test.
     */
    public int mRisk;
    /**
     * The countdown dialog that the runnable updates; assigned in forceWaitFiveSecond.
     */
    private RiskRemindDialog dialog;// 倒计时的dialog
    /**
     * Turns true only when the countdown text reaches the final label, so the submit listener
     * ignores taps until then.
     */
    private boolean click = false;// 倒计时结束后可点击
    /**
     * Set true when the user chooses to buy anyway in the warning dialog from tipsFundRisk.
     */
    private boolean isContinute;
    /**
     * Keeps its value from the last checkRiskLevel call that reached the final comparison;
     * branches that return early leave it unchanged.
     */
    private boolean showRiskCheckBox = false;

    public boolean isContinute() {
        return isContinute;
    }

    public void setContinute(boolean continute) {
        isContinute = continute;
    }

    /**
     * Built once by tipsFundRisk and reused on later calls.
     */
    private RiskRemindDialog.Build build = null;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public int getmRisk() {
        return mRisk;
    }

    public void setmRisk(int mRisk) {
        this.mRisk = mRisk;
    }

    public int getmProduckRisk() {
        return mProduckRisk;
    }

    public void setmProduckRisk(int mProduckRisk) {
        this.mProduckRisk = mProduckRisk;
    }
    /**
     * Initial label for the five-second countdown; the runnable replaces it each second.
     */
    private String countdownText = "继续购买 ( 5s ) ";
    private int mCount;

    /**
     * 对产品风险等级提醒的一些处理
     */
    public void checkRiskLevel() {

        // 先判断是否测试
        if (mRisk == 0) {  // 未进行测评  去测评购买
            // Order matters: an untested user never sees other dialogs, and a level-1 user looking
            // at a level-5 product gets the level-1 dialog rather than the countdown.
            toRiskTest();
            return;
        }
        // 货币可以购买所有风险公募
        if (mRisk == 1 && mProduckRisk > 1) { // 购买高于货币
            currencyRiskToRisk();
            return;
        }
        // 必输风险提示
        if (mProduckRisk == 5) { // 必输风险提示
            forceWaitFiveSecond();
            return;
        }
        // 超出承受等级 非超出不做处理
        if (mProduckRisk > mRisk) {//有check事件
            // For example, mRisk 2 with product 4 shows the warning and sets the flag; mRisk 4
            // with product 3 clears it and shows nothing.
            showRiskCheckBox = true;
            tipsFundRisk();
        } else if (mProduckRisk <= mRisk) {
            showRiskCheckBox = false;
        }
    }

    /**
     * 对产品风险等级提醒的一些处理
     */
    public void checkRiskLevel(boolean isCFP) {

        // 先判断是否测试
        if (mRisk == 0) {  // 未进行测评  去测评购买
            toRiskTest();
            return;
        }
        // 货币可以购买所有风险公募
        if (mRisk == 1 && mProduckRisk > 1) { // 购买高于货币
            currencyRiskToRisk();
            return;
        }
        // 必输风险提示
        if (mProduckRisk == 5) { // 必输风险提示
            forceWaitFiveSecond();
            return;
        }
        // 超出承受等级 非超出不做处理
        if (mProduckRisk > mRisk) {//有check事件
            showRiskCheckBox = true;
            // Only this branch differs from checkRiskLevel(): regular-investment purchases get a
            // dialog offering the test or quitting, instead of buying anyway.
            if (isCFP) { //基金定投购买
                tipsCFPFundRisk();
            } else {
                tipsFundRisk();

            }
        } else if (mProduckRisk <= mRisk) {
            showRiskCheckBox = false;

        }
    }

    public boolean needsToShowRiskCheckBox() {
        return showRiskCheckBox;
    }


    /**
     * The content text is only applied when the builder is first created, so later calls hide and
     * reshow the dialog with the text from the first call.
     */
    private void tipsFundRisk() {
        String risk = ResourceUtils.getRiskName(mContext, mRisk);
        String riskTest = ResourceUtils.getRiskLevel(mContext, mRisk);
        String product = mContext.getString(R.string.dialog_risk_wenan1) + risk +
                mContext.getString(R.string.dialog_risk_wenan2) + riskTest + mContext.getString(R.string.dialog_risk_wenan3_new);

        if (build == null) {
            build = new RiskRemindDialog.Build(mContext)
                    .setTitle(mContext.getString(R.string.dialog_risk_tip))
                    .setContent(product)
                    .setSubmitText(mContext.getString(R.string.dialog_risk_buy))
                    .setCancelText(mContext.getString(R.string.dialog_risk_test))
                    .setOnCancelListener(new RiskRemindDialog.OnCancelListener() {

                        @Override
                        public void onCancel(View v) {

                            SensorAnalyticsManager.trackClickContent(ActivitysManager.currentActivity(), mContext.getString(R.string.dialog_risk_test));
                            SensorAnalyticsManager.newTrackStartRiskTest(ActivitysManager.currentActivity(), mContext.getString(R.string.dialog_risk_test));

                            mContext.startActivity(new Intent(mContext, RiskTestActivity.class));
                        }
                    }).setOnSubmitListener(v -> {
                        SensorAnalyticsManager.trackClickContent(ActivitysManager.currentActivity(), mContext.getString(R.string.dialog_risk_buy));
                        // Records the choice to buy despite the risk; readable through
                        // isContinute.
                        setContinute(true);
                    }).onbackPress(this);
            build.show();
        } else {
            build.hide();
            build.show();
        }
    }

    // 定投购买承受能力低于产品风险
    private void tipsCFPFundRisk() {
        String risk = ResourceUtils.getRiskName(mContext, mRisk);
        String product = mContext.getString(R.string.dialog_risk_wenan1) + risk +
                mContext.getString(R.string.dialog_risk_wenan_cfp);

        // A new dialog is built on every call, unlike tipsFundRisk.
        new RiskRemindDialog.Build(mContext)
                .setTitle(mContext.getString(R.string.dialog_risk_tip))
                .setContent(product)
                .setSubmitText(mContext.getString(R.string.dialog_risk_test))
                .setCancelText(mContext.getString(R.string.dialog_risk_not_buy))
                .setOnSubmitListener(v -> {
                    SensorAnalyticsManager.newTrackStartRiskTest(ActivitysManager.currentActivity(), "重新进行风险测评");
                    mContext.startActivity(new Intent(mContext, RiskTestActivity.class));
                })
                .setOnCancelListener(v -> {
                    SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(), product, mContext.getString(R.string.dialog_risk_not_buy));
                    ((Activity) mContext).finish();// 取消购买返回详情页
                }).onbackPress(this).show();
    }


    private void forceWaitFiveSecond() {
        // The first tick is posted before the dialog is built; the Handler runs it on this
        // thread's looper a second later, after dialog has been assigned below.
        mCount = 5;
        mAutoRefreshHandle.postDelayed(mAutoRefreshRunnable, 1000);

        dialog = new RiskRemindDialog.Build(mContext)
                .setTitle(mContext.getString(R.string.dialog_risk_tip))
                .setSubmitText(countdownText)
                .setSubmitTextUnclick()
                .setCancelText(mContext.getString(R.string.dialog_risk_test))
                .setContent(mContext.getString(R.string.investor_most_risk))
                .setOnSubmitColor(ContextCompat.getColor(mContext, R.color.cccccc))
                .setOnSubmitListener(v -> {
                    // Taps during the countdown are ignored because click is still false.
                    if (click) {
                        // 购买事件
                        toBuy();
                    }
                }).setOnCancelListener(v -> {
                    // 先取消handle
                    mAutoRefreshHandle.removeCallbacks(mAutoRefreshRunnable);
                    // The countdown was stopped just above, so the runnable no longer updates a
                    // dialog the user has left.
                    SensorAnalyticsManager.newTrackStartRiskTest(ActivitysManager.currentActivity(), "重新进行风险测评");

                    mContext.startActivity(new Intent(mContext, RiskTestActivity.class));
                }).onbackPress(this)
                .show();
    }

    /**
     * Created with no looper argument, so this object must be constructed on a thread that has a
     * Looper.
     */
    private Handler mAutoRefreshHandle = new Handler();
    private Runnable mAutoRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace from mCount 5: ticks at 1 to 4 seconds show 4s down to 1s and repost; the
            // fifth tick reaches 0, shows the plain label and enables submit.
            mCount--;
            if (mCount > 0) {  // 刷新倒计时
                change("继续购买" + " (" + mCount + "s )");
                mAutoRefreshHandle.postDelayed(this, 1000);
            } else {
                change("继续购买");
                dialog.setSubClick();
            }
        }
    };

    /**
     * Only the exact final label switches the color and sets click, so the countdown labels leave
     * the button in its grey, inactive state.
     */
    private void change(String x) {
        dialog.setSubmitText(x);
        if (x.equals("继续购买")) {
            dialog.setSubmitColor(ContextCompat.getColor(mContext, R.color._4664a0));
            click = true;
        }
    }

    // 货币基金购买大于货币的风险
    private void currencyRiskToRisk() {
        // Level-1 users facing a higher-risk product may only retake the test or cancel the
        // purchase.
        new RiskRemindDialog.Build(mContext)
                .setTitle(mContext.getString(R.string.dialog_risk_tip))
                .setContent(mContext.getString(R.string.dialog_risk_wenan4))
                .setSubmitText(mContext.getString(R.string.dialog_risk_test))
                .setCancelText(mContext.getString(R.string.dialog_risk_not_buy))
                .setOnSubmitListener(v -> {
                    SensorAnalyticsManager.newTrackStartRiskTest(ActivitysManager.currentActivity(), "重新进行风险测评");
                    mContext.startActivity(new Intent(mContext, RiskTestActivity.class));
                })
                .setOnCancelListener(v -> {
                    SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(), mContext.getString(R.string.dialog_risk_wenan4), mContext.getString(R.string.dialog_risk_not_buy));
                    ((Activity) mContext).finish();// 取消购买返回详情页
                }).onbackPress(this).show();
    }

    // 去测评  仅有一个确认
    private void toRiskTest() {
        // Shown when mRisk is 0; its only action opens RiskTestActivity.
        new RiskRemindDialog.Build(mContext)
                .setTitle(mContext.getString(R.string.dialog_risk_tip))
                .setContent(mContext.getString(R.string.dialog_test))
                .setSubmitText(mContext.getString(R.string.dialog_risk_test2))
                .setOneNote()
                .onbackPress(this)
                .setOnSubmitListener(new RiskRemindDialog.OnSubmitListener() {
                    @Override
                    public void onSubmit(View v) {
                        SensorAnalyticsManager.newTrackStartRiskTest(ActivitysManager.currentActivity(), "进行风险测评");
                        mContext.startActivity(new Intent(mContext, RiskTestActivity.class));
                    }
                }).show();
    }


    @Override
    public void finishDialog() {
    }

    private void toBuy() {
    }
}
