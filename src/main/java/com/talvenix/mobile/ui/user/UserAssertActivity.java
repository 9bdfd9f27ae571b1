/*
 * Shows three routes for proving a user's assets: the platform's own asset check, an uploaded
 * asset proof and an uploaded income proof. On start it asks two presenters for status, one for
 * the platform check and one for the upload review results, and turns each answer into a status
 * icon and a stored status code. Taps then open either a result page or an upload page, depending
 * on those stored codes. An event received on the main thread can later change the platform-check
 * state without reloading the screen.
 */
package com.talvenix.mobile.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.CheckAssertBean;
import com.talvenix.mobile.bean.ZlCheckAssertBean;
import com.talvenix.mobile.event.CheckResultEvent;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.UploadModel;
import com.talvenix.mobile.mvppresenter.UserAssertPresenter;
import com.talvenix.mobile.mvppresenter.ZlAssertPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.common.AssetsUploadActivity;
import com.talvenix.mobile.ui.common.AssetsUploadRecordActivity;
import com.talvenix.mobile.ui.common.AssetsVerificationResultActivity;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserAssertActivity extends BaseActivity<UserAssertPresenter, UploadModel, CheckAssertBean> implements IViewCallback<CheckAssertBean> {

    @BindView(R.id.zl_check_assert)
    ViewGroup mItemCheckAssert;
    @BindView(R.id.zl_assert_prove)
    ViewGroup mItemAssertProve;
    @BindView(R.id.zl_income_prove)
    ViewGroup mItemIncomeProve;
    @BindView(R.id.investor_choose_tip_tv)
    TextView mTvChooseTip;
    @BindView(R.id.upload_record)
    TextView mTvUploadRecord;

    /**
     * Set from the platform-check response or from a CheckResultEvent, and passed to the result
     * page when that row is tapped.
     */
    private boolean isZlAssertCheckPassed = false;

    /**
     * Set from a "2" material type in showCheckFlag; a value of 1 makes a tap open the result page
     * instead of the upload page.
     */
    private int propertyAssertCheckStatus = 0; //0:默认状态，1:审核中，2:审核通过，3:审核失败，4:已撤销
    /**
     * Same codes as the property status, set from a "1" material type.
     */
    private int salaryAssertCheckStatus = 0; //0:默认状态，1:审核中，2:审核通过，3:审核失败，4:已撤销
    /**
     * Reset and then set on every showCheckFlag call, so the last entry processed decides its
     * final value.
     */
    private boolean isShowUploadHistory = false;
    /**
     * Filled from the platform-check response and passed to the result page as a string, for
     * example 1500.0 becomes "1500.0".
     */
    private double mAssetgap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the activity opened just before this one together with the upload-proof label.
        SensorAnalyticsManager.trackUploadAssert(ActivitysManager.previousActivity(),this.getString(R.string.upload_assert_prove));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_user_assert);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {

        mTvTitle.setText("资产收入证明");

        // Shows a view that the base class owns.
        mRlContract.setVisibility(View.VISIBLE);

        SpannableString s = new SpannableString(getString(R.string.investor_choose_tip));
        // Colors characters 7 through 12, because the end index 13 is exclusive; the string
        // resource must be at least 13 characters long, or setSpan throws.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#ff641e")), 7, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvChooseTip.setText(s);

        // All three rows share one item layout, so only the child title text tells them apart.
        ViewUtil.setChildText(mItemCheckAssert, R.id.tv_title, "众禄验资");
        ViewUtil.setChildText(mItemAssertProve, R.id.tv_title, "资产证明");
        ViewUtil.setChildText(mItemIncomeProve, R.id.tv_title, "收入证明");

        getCheckAssertResult();
    }

    @Override
    protected void initPresenter() {
        initMVP(ZlAssertPresenter.class, UploadModel.class, new IViewCallback<ZlCheckAssertBean>() {
            @Override
            public void onPresentSuccess(ZlCheckAssertBean result) {
                if (null != result) {
                    showZlCheckAssertResult(result);
                }
            }

            @Override
            public void onPresentFailure(Exception e) {

            }
        }).getZlAssertCheckResult();
    }

    private void showZlCheckAssertResult(ZlCheckAssertBean result) {
        mAssetgap=result.getAssetgap();
        // On a pass the icon image is replaced but its visibility is not changed; on a fail the
        // icon is hidden.
        if(result.isResultflag()){  //验资结果：true-验资通过，false-验资不通过
            isZlAssertCheckPassed = true;
            //刷新持久化存储用户验资状态
            UserManager.refreshAssertStatus("Y");

            //显示验资成功图标
            ImageView ivStatus = (ImageView) ViewUtil.getChildView(mItemCheckAssert, R.id.iv_status);
            ivStatus.setImageResource(R.mipmap.check_passed);
        }else{
            isZlAssertCheckPassed = false;
            ImageView ivStatus = (ImageView) ViewUtil.getChildView(mItemCheckAssert, R.id.iv_status);
            ivStatus.setVisibility(View.GONE);
        }
    }

    /**
     * 获取资产收入上传的结果
     */
    private void getCheckAssertResult() {
        mPresenter.getCheckAssertResult();
    }

    @Override
    public void onPresentSuccess(CheckAssertBean bean) {
        if (null != bean) {
            showCheckAssertResult(bean);
        }
    }

    private void showCheckAssertResult(CheckAssertBean bean) {
        List<CheckAssertBean.DatalistBean> dataList = bean.getDatalist();
        // A null or empty list changes nothing, so all rows keep their previous status.
        if (null != dataList && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                CheckAssertBean.DatalistBean data = dataList.get(i);
                String checkFlag = data.getCheckflag();
                String mateType = data.getMatetype();
                // Entries with an empty flag are skipped. The material type is matched by
                // substring: a type of "12" passes the "1" test here, but inside showCheckFlag the
                // "2" test runs first, so it is treated as property.
                if (!TextUtils.isEmpty(checkFlag)) {
                    if (mateType.contains("1")) {
                        showCheckFlag(checkFlag, mateType);
                    }else if (mateType.contains("2")) {
                        showCheckFlag(checkFlag, mateType);
                    }
                }
            }
        }
    }

    private String showCheckFlag(String checkFlag, String mateType) {
        String msg = "";
        // Returns the empty message without touching any state when either argument is empty.
        if (TextUtils.isEmpty(checkFlag) || TextUtils.isEmpty(mateType))
            return msg;
        isShowUploadHistory = false;
        // The flags are tested in order with contains, so a flag holding several letters takes the
        // first match: N, then I, then Y, then F. Only "C" (any case) is compared exactly.
        if (checkFlag.contains("N")) { //未上传
            if (mateType.contains("2")) {
                propertyAssertCheckStatus = 0;
                ImageView ivStatus = (ImageView) ViewUtil.getChildView(mItemAssertProve, R.id.iv_status);
                ivStatus.setVisibility(View.GONE);
            } else if (mateType.contains("1")) {
                salaryAssertCheckStatus = 0;
                ImageView ivStatus = (ImageView) ViewUtil.getChildView(mItemIncomeProve, R.id.iv_status);
                ivStatus.setVisibility(View.GONE);
            }

        } else if (checkFlag.contains("I")) {
            // Only the reviewing, passed and failed states mark upload history as shown; not
            // uploaded and revoked leave it false.
            isShowUploadHistory = true;
            msg = getResources().getString(R.string.under_review);//审核中
            if (mateType.contains("2")) {
                propertyAssertCheckStatus = 1;
                ImageView ivStatus = (ImageView) ViewUtil.getChildView(mItemAssertProve, R.id.iv_status);
                ivStatus.setVisibility(View.VISIBLE);
                // The icon is visible only for reviewing and passed; every other state hides it.
                ivStatus.setImageResource(R.mipmap.checking);
            } else if (mateType.contains("1")) {
                salaryAssertCheckStatus = 1;
                ImageView ivStatus = (ImageView) ViewUtil.getChildView(mItemIncomeProve, R.id.iv_status);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.checking);
            }

        } else if (checkFlag.contains("Y")) {
            isShowUploadHistory = true;
            msg = getResources().getString(R.string.check_passed);//审核通过
            if (mateType.contains("2")) {
                propertyAssertCheckStatus = 2;
                ImageView ivStatus = (ImageView) ViewUtil.getChildView(mItemAssertProve, R.id.iv_status);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.check_passed);
            } else if (mateType.contains("1")) {
                ImageView ivStatus = (ImageView) ViewUtil.getChildView(mItemIncomeProve, R.id.iv_status);
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.check_passed);
                salaryAssertCheckStatus = 2;
            }

        } else if (checkFlag.contains("F")) {
            isShowUploadHistory = true;
            msg = getResources().getString(R.string.check_not_passed);//审核不通过
            if (mateType.contains("2")) {
                propertyAssertCheckStatus = 3;
                ImageView ivStatus = (ImageView) ViewUtil.getChildView(mItemAssertProve, R.id.iv_status);
                ivStatus.setVisibility(View.GONE);
            } else if (mateType.contains("1")) {
                salaryAssertCheckStatus = 3;
                ImageView ivStatus = (ImageView) ViewUtil.getChildView(mItemIncomeProve, R.id.iv_status);
                ivStatus.setVisibility(View.GONE);
            }
        }else if (checkFlag.equalsIgnoreCase("C")) {  //已撤销
            if (mateType.contains("2")) {
                propertyAssertCheckStatus = 4;
                ImageView ivStatus = (ImageView) ViewUtil.getChildView(mItemAssertProve, R.id.iv_status);
                ivStatus.setVisibility(View.GONE);
            } else if (mateType.contains("1")) {
                salaryAssertCheckStatus = 4;
                ImageView ivStatus = (ImageView) ViewUtil.getChildView(mItemIncomeProve, R.id.iv_status);
                ivStatus.setVisibility(View.GONE);
            }

        }

        return msg;
    }

    @OnClick({R.id.zl_check_assert, R.id.zl_assert_prove, R.id.zl_income_prove, R.id.upload_record})
    public void onViewClicked(View view) {
        Intent assertsVerifyIntent = new Intent();
        switch (view.getId()) {
            case R.id.zl_check_assert:
                // The result page gets the platform-check flag and the asset gap from the last
                // response or event.
                assertsVerifyIntent.putExtra("ZL_CHECK_ASSERT", isZlAssertCheckPassed);
                assertsVerifyIntent.putExtra("ZL_ASSERT_GAP",String.valueOf(mAssetgap));
                assertsVerifyIntent.setClass(this, AssetsVerificationResultActivity.class);
                startActivity(assertsVerifyIntent);

                SensorAnalyticsManager.trackAssertMethod(mActivity,"众禄验资",
                        UserManager.getUserInfo().passAssertProve());
                break;

            case R.id.zl_assert_prove:
                // Only status 1 (under review) opens the result page; every other code, including
                // passed and failed, starts a new upload.
                if (propertyAssertCheckStatus == 1) {
                    assertsVerifyIntent.putExtra("PROPERTY_CHECK_ASSERT", propertyAssertCheckStatus);
                    assertsVerifyIntent.setClass(this, AssetsVerificationResultActivity.class);
                    startActivity(assertsVerifyIntent);

                } else {
                    // The type string is passed to the upload page unchanged.
                    uploadFile("property");

                    SensorAnalyticsManager.trackAssertMethod(mActivity,"资产证明",
                            UserManager.getUserInfo().passAssertProve());
                }
                break;

            case R.id.zl_income_prove:
                if (salaryAssertCheckStatus == 1) {
                    assertsVerifyIntent.putExtra("SALARY_CHECK_ASSERT", salaryAssertCheckStatus);
                    assertsVerifyIntent.setClass(this, AssetsVerificationResultActivity.class);
                    startActivity(assertsVerifyIntent);

                } else {
                    uploadFile("salary");

                    SensorAnalyticsManager.trackAssertMethod(mActivity,"收入证明",
                            UserManager.getUserInfo().passAssertProve());
                }
                break;
            case R.id.upload_record:
                startActivity(new Intent(this, AssetsUploadRecordActivity.class));
                break;
        }

    }

    /**
     * Delivered on the main thread, so the icon can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(CheckResultEvent result) {
        //更新验资状态
        if(result.isZlAssertChecked()){
            isZlAssertCheckPassed = true;
            //刷新持久化存储用户验资状态
            UserManager.refreshAssertStatus("Y");

            ImageView ivStatus = (ImageView) ViewUtil.getChildView(mItemCheckAssert, R.id.iv_status);
            // Unlike the initial platform-check response, this path also makes the icon visible,
            // because an earlier failure may have hidden it.
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.check_passed);
        }else{
            isZlAssertCheckPassed = false;
            ImageView ivStatus = (ImageView) ViewUtil.getChildView(mItemCheckAssert, R.id.iv_status);
            ivStatus.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the material type to the upload page under the "UPLOAD_FILE_TYPE" extra.
     */
    private void uploadFile(String filetype) {
        Intent intent = new Intent(this, AssetsUploadActivity.class);
        intent.putExtra("UPLOAD_FILE_TYPE", filetype);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen in both cases; when the base class has a process object, it is also
        // told to move to its next step.
        if (null == mProcess) {
            finish();
        } else {
            finish();
            mProcess.nextStep();
        }
    }
    @Override
    public void onPresentFailure(Exception e) {

    }
}
