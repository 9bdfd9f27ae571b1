/*
 * Shows the outcome of an asset verification, choosing the status icon, headline, detail text and
 * button visibility from intent extras. If the ZL_ASSERT_GAP extra is non-empty, it asks
 * ZlAssertPresenter for the result and fills the screen when a bean arrives; that path also
 * refreshes the user's asset status and posts a CheckResultEvent on EventBus. Otherwise a salary
 * or property result code picks fixed texts straight away. The isNeedZlCharge flag left by the
 * result decides whether the back button opens RechargeActivity before the account pages and this
 * screen are finished.
 */
package com.talvenix.mobile.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.ZlCheckAssertBean;
import com.talvenix.mobile.event.CheckResultEvent;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.UploadModel;
import com.talvenix.mobile.mvppresenter.ZlAssertPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.fund.RechargeActivity;
import com.talvenix.mobile.ui.user.UserAssertActivity;
import com.talvenix.mobile.ui.user.UserManagerActivity;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;
import com.talvenix.zlfundlibrary.util.ActivitysManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 资产审核结果提示界面
 */

public class AssetsVerificationResultActivity extends BaseActivity implements View
        .OnClickListener, IViewProgress {
    @BindView(R.id.tv_upload_message)
    TextView mTvUploadMessage;
    @BindView(R.id.tv_upload_tips)
    TextView mTvUploadTips;
    @BindView(R.id.iv_verification_status)
    ImageView mIvVerificationStatus;
    @BindView(R.id.tv_back_account_manager)
    TextView mTvBackAccountManager;
    @BindView(R.id.tv_choose_upload)
    TextView mTvChooseUpload;
    /**
     * Becomes true only when the remote check reports failure. backToAccountManager reads it to
     * decide whether to open the recharge screen first.
     */
    private boolean isNeedZlCharge = false;//指令宝充值
    /**
     * Records which branch initData took: true for the remote gap check, false for the
     * salary/property codes.
     */
    private boolean isZlCheck = false; //是否指令宝

    @Override
    protected void setListener() {
        mTvBackAccountManager.setOnClickListener(this);
        mTvChooseUpload.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mRlContract.setVisibility(View.VISIBLE);
        String zlAssertGap = getIntent().getStringExtra("ZL_ASSERT_GAP");//指令宝验证
        // -1 is the default when the extra is absent. The branches below treat 1 as checking, 2 as
        // passed, 3 as not passed and 4 as invalid.
        int salaryCheckResult = getIntent().getIntExtra("SALARY_CHECK_ASSERT", -1); //工资审核结果提醒
        int propertyCheckResult = getIntent().getIntExtra("PROPERTY_CHECK_ASSERT", -1); //房产审核结果提醒

        // A non-empty gap string takes priority, and the salary and property codes are then
        // ignored. The texts stay at their layout defaults until showZlCheckAssertResult runs.
        if (!TextUtils.isEmpty(zlAssertGap)) {//资产验证结果提醒
            initZlCheckPresenter();
            isZlCheck = true;
        } else {
            isZlCheck = false;
            isNeedZlCharge = false;
            // The property code is used only when no salary code was passed. A value outside 1–4
            // matches no branch, so the layout defaults stay. For example, property 3 shows
            // asset_not_passed with the choose-upload button visible.
            if (salaryCheckResult == -1) {//没有工资审核结果提醒
                if (propertyCheckResult == 1) {//房产审核中
                    mTvUploadTips.setText(R.string.property_checking);
                    mTvUploadMessage.setText(R.string.upload_message);
                    mIvVerificationStatus.setImageResource(R.mipmap.icon_sccg);
                    mTvChooseUpload.setVisibility(View.GONE);
                } else if (propertyCheckResult == 2) {//房产审核通过
                    mTvUploadTips.setText(R.string.zl_assets_check_passed);
                    mTvUploadMessage.setText(R.string.assert_check_passed);
                    mIvVerificationStatus.setImageResource(R.mipmap.icon_rztg);
                    mTvChooseUpload.setVisibility(View.GONE);
                } else if (propertyCheckResult == 3) {//房产审核不通过
                    mIvVerificationStatus.setImageResource(R.mipmap.asset_not_passed);
                    mTvUploadTips.setText(R.string.assets_check_not_passed);
                    mTvUploadMessage.setText(R.string.assets_check_not_passed_detail);
                    mTvChooseUpload.setVisibility(View.VISIBLE);
                } else if (propertyCheckResult == 4) {//房产审核无效
                    mIvVerificationStatus.setImageResource(R.mipmap.asset_not_passed);
                    mTvUploadTips.setText(R.string.assets_check_not_passed);
                    mTvUploadMessage.setText(R.string.assets_check_invaild_detail);
                    mTvChooseUpload.setVisibility(View.VISIBLE);
                }
            } else {
                // The salary code is shown only when the property extra is absent. If both extras
                // are present, nothing is set here and the screen keeps its defaults. For example,
                // salary 2 with property -1 shows icon_rztg and hides the choose-upload button.
                if (propertyCheckResult == -1) {
                    if (salaryCheckResult == 1) {//工资审核中
                        mTvUploadTips.setText(R.string.salary_checking);
                        mTvUploadMessage.setText(R.string.upload_message);
                        mIvVerificationStatus.setImageResource(R.mipmap.icon_sccg);
                        mTvChooseUpload.setVisibility(View.GONE);
                    } else if (salaryCheckResult == 2) {//工资审核通过
                        mTvUploadTips.setText(R.string.zl_assets_check_passed);
                        mTvUploadMessage.setText(R.string.assert_check_passed);
                        mIvVerificationStatus.setImageResource(R.mipmap.icon_rztg);
                        mTvChooseUpload.setVisibility(View.GONE);
                    } else if (salaryCheckResult == 3) {//工资审核不通过
                        mIvVerificationStatus.setImageResource(R.mipmap.asset_not_passed);
                        mTvUploadTips.setText(R.string.assets_check_not_passed);
                        mTvUploadMessage.setText(R.string.assets_check_not_passed_detail);
                        mTvChooseUpload.setVisibility(View.VISIBLE);
                    } else if (salaryCheckResult == 4) {//工资审核无效
                        mIvVerificationStatus.setImageResource(R.mipmap.asset_not_passed);
                        mTvUploadTips.setText(R.string.assets_check_not_passed);
                        mTvUploadMessage.setText(R.string.assets_check_invaild_detail);
                        mTvChooseUpload.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // The title is set the same way on every path, including the remote-check path.
        mTvTitle.setText(R.string.user_verification);
    }

    /**
     * 初始化指令宝审核请求
     */
    private void initZlCheckPresenter() {
        // The callback ignores failures and null beans. In those cases the screen keeps its layout
        // defaults, isNeedZlCharge stays false and no event is posted.
        ZlAssertPresenter mZlAssertPresenter = (ZlAssertPresenter) initMVP(ZlAssertPresenter.class, UploadModel
                .class, new IViewCallback<ZlCheckAssertBean>() {
            @Override
            public void onPresentSuccess(ZlCheckAssertBean bean) {
                if (bean != null) {
                    showZlCheckAssertResult(bean);
                }
            }

            @Override
            public void onPresentFailure(Exception e) {

            }
        });
        // The request starts at once. Texts change only when onPresentSuccess delivers a non-null
        // bean.
        mZlAssertPresenter.getZlAssertCheckResult();
    }

    /**
     * 指令宝审核结果提醒界面
     */
    private void showZlCheckAssertResult(ZlCheckAssertBean bean) {
        // On a pass, the user's asset status becomes "Y" and the choose-upload button is hidden.
        // On a failure, the asset gap, turned into text with String.valueOf, fills the detail
        // string's placeholder. The back button is also relabelled with the charge text, because a
        // click now leads to recharge.
        if (bean.isResultflag()) {
            UserManager.refreshAssertStatus("Y");
            isNeedZlCharge = false;//不需充值
            mTvUploadTips.setText(R.string.zl_assets_check_passed);//审核通过
            mTvUploadMessage.setText(R.string.zl_assets_check_passed_detail);
            mIvVerificationStatus.setImageResource(R.mipmap.icon_rztg);
            mTvChooseUpload.setVisibility(View.GONE);
        } else {
            isNeedZlCharge = true;//需要充值
            String message = String.format(getString(R.string
                    .zl_assets_check_not_passed_detail), String.valueOf(bean.getAssetgap()));
            mIvVerificationStatus.setImageResource(R.mipmap.asset_not_passed);//审核不通过
            mTvUploadTips.setText(R.string.zl_assets_check_not_passed);
            mTvUploadMessage.setText(message);
            mTvChooseUpload.setVisibility(View.VISIBLE);
            mTvBackAccountManager.setText(R.string.charge_zjb);
        }
        //发送指令宝审核结果event
        CheckResultEvent checkResultEvent = new CheckResultEvent();
        checkResultEvent.setZlAssertChecked(bean.isResultflag());
        EventBus.getDefault().post(checkResultEvent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_assets_verification_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the content view. Any field access before this call sees
        // null.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The analytics event is recorded against the current activity before this screen
            // closes.
            case R.id.tv_choose_upload:
                //神策埋点-上传资产页面--选择其他验证方式按钮
                SensorAnalyticsManager.trackUploadAssert(ActivitysManager.currentActivity(),
                        getString(R.string.choose_other_verification));
                chooseOtherVerification();
                break;
            case R.id.tv_back_account_manager:
                backToAccountManager();
                break;
        }
    }

    private void chooseOtherVerification() {
        // Finishing returns to whichever screen opened this one, so the user can pick another
        // verification method.
        finish();
    }

    private void backToAccountManager() {
        // After a failed remote check, RechargeActivity is started with RECHARGE_FROM_TYPE 1. The
        // account pages and this screen are still finished right afterwards.
        if (isNeedZlCharge) {
            Intent intent = new Intent(mActivity, RechargeActivity.class);
            intent.putExtra("RECHARGE_FROM_TYPE", 1);
            startActivity(intent);
        }
        backToAccount();
    }

    /**
     * 返回至账户管理页面
     */
    private void backToAccount() {
        //如果账户管理页面不在栈顶，需要把资产页面和账户管理finish之后出栈，返回上个页面
        Activity assetActivity = ActivitysManager.getActivityWithClass(UserAssertActivity.class);
        // Both pages are looked up through ActivitysManager. The instanceof checks are false for
        // null, so a page that is not open is simply skipped.
        Activity currentActivity = ActivitysManager.getActivityWithClass(UserManagerActivity
                .class);
        if (assetActivity instanceof UserAssertActivity) {
            assetActivity.finish();
        }
        if (currentActivity instanceof UserManagerActivity) {
            currentActivity.finish();
        }
        // This screen finishes last, after the pages beneath it, so the user lands on whatever
        // preceded the account manager.
        finish();
    }
}
