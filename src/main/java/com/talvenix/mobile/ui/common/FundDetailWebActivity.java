/*
 * Fund detail screen built on CommonWebViewActivity. The static factories pack the fund id, fund
 * name, analytics source and a from-position flag into extras. initData reads them back, derives
 * the page URL and title, and reports an analytics event that depends on where the user came from.
 * initPresenter wires OptionalRankPresenter so that add-favorite and remove-favorite results
 * update UserManager.Favor, the check box and a toast.
 */
package com.talvenix.mobile.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.BestFundBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.OptionalContract;
import com.talvenix.mobile.mvppresenter.OptionalRankPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.util.CodeBlockUtil;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.UrlUtils;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.ToastUtil;

/**
 * 基金详情页面
 */
public class FundDetailWebActivity extends CommonWebViewActivity {
    /**
     * These extra keys are shared by the factories and initData. Renaming one side alone makes
     * initData read null.
     */
    private static final String kFundIdKey = "fundIdKey";
    private static final String kFundNameKey = "fundNameKey";
    private static final String kTrackPositionKey = "trackPositionKey";
    private static final String kFromPositionKey = "trackFromPositionKey";
    //基金名称
    private String mFundName;
    //基金id
    private String mFundId;
    //当前是否来源于持仓页
    private boolean isFromPosition;
    // 来源于哪个栏目
    private String mTrackPosition;
    private OptionalRankPresenter mPresenter = new OptionalRankPresenter();

    public static Intent newIntent(Context context, FundInfo mFundInfo) {
        // A null track position makes sensorTrack fall back to the fund name.
        return newIntent(context, mFundInfo, null);
    }

    public static Intent newIntent(Context context, String mFundId, String mFundName) {
        return newIntent(context, mFundId, mFundName, null);
    }

    /**
     * @param trackPostion 神策分析：当前点击来源区间
     */
    public static Intent newIntent(Context context, String mFundId, String mFundName, String
            trackPostion) {
        // Id and name are wrapped in a FundInfo so every path goes through the same putExtra code.
        FundInfo mFundInfo = new FundInfo();
        mFundInfo.setFundId(mFundId);
        mFundInfo.setFundName(mFundName);
        return newIntent(context, mFundInfo, trackPostion);
    }

    public static Intent newIntent(Context context, FundInfo mFundInfo, String trackPostion) {
        Intent intent = new Intent(context, FundDetailWebActivity.class);
        // With a null FundInfo, no id or name extras are written. initData then reads null, and
        // the title fields keep their base values.
        if (mFundInfo != null) {
            intent.putExtra(kFundIdKey, mFundInfo.getFundId());
            intent.putExtra(kFundNameKey, mFundInfo.getFundName());
        }
        intent.putExtra(kTrackPositionKey, trackPostion);
        return intent;
    }

    /**
     * Same as newIntent plus the from-position flag, which selects trackPositionFundDetail instead
     * of trackFundDetail.
     */
    public static Intent newPositionIntent(boolean isFromPosition, Context context, FundInfo
            mFundInfo, String trackPostion) {
        Intent intent = new Intent(context, FundDetailWebActivity.class);
        if (mFundInfo != null) {
            intent.putExtra(kFundIdKey, mFundInfo.getFundId());
            intent.putExtra(kFundNameKey, mFundInfo.getFundName());
        }
        intent.putExtra(kTrackPositionKey, trackPostion);
        intent.putExtra(kFromPositionKey, isFromPosition);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置联系客服按钮
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.lxtg);
        // On click, the customer-service tap is recorded, then the customer-service screen opens
        // with the current window title.
        mIvRight.setOnClickListener(view -> {
            //神策埋点-资讯中心--基金详情--联系客服
            SensorAnalyticsManager.trackInfoCenter(FundDetailWebActivity.this, getResources()
                    .getString(R.string.customer_service));
            CodeBlockUtil.toCustomerServiceActivity(FundDetailWebActivity.this,
                    getTitle().toString(), true);
        });

    }

    //根据trakPosition判断不同的神策归属区间
    private void sensorTrack() {
        String mPositionTemp;
        // A blank track position falls back to the fund name as the analytics section.
        if (StringUtils.isBlank(mTrackPosition)) {
            mPositionTemp = mFundName;
        } else {
            mPositionTemp = mTrackPosition;
        }
        // getActivityNum() - 2 picks the entry one below the last. For example, with 3 activities
        // held it reads index 1.
        Activity mlastActivity = ActivitysManager.getActivityAtIndex(ActivitysManager
                .getActivityNum() - 2);
        if (isFromPosition) {
            SensorAnalyticsManager.trackPositionFundDetail(mlastActivity, mPositionTemp, mFundId);
        } else {
            SensorAnalyticsManager.trackFundDetail(mlastActivity, mPositionTemp, mFundId);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Intent mIntent = getIntent();
        mFundName = mIntent.getStringExtra(kFundNameKey);
        mFundId = mIntent.getStringExtra(kFundIdKey);
        // The URL comes only from the fund id, so a missing id extra gives getFundUrl a null.
        mUrl = UrlUtils.getFundUrl(mFundId);
        mTrackPosition = mIntent.getStringExtra(kTrackPositionKey);
        isFromPosition = mIntent.getBooleanExtra(kFromPositionKey, false);
        mIsGc = false;
        mIvRight.setVisibility(View.GONE);
        // Blank name or id leaves the base class's title or detail untouched.
        if (StringUtils.isNotBlank(mFundName)) {
            mTitle = mFundName;
        }
        if (StringUtils.isNotBlank(mFundId)) {
            mTitleDetail = mFundId;
        }
        //神策埋点--跳出基金详情区分所在区间
        sensorTrack();
    }

    /**
     * 自选请求初始化
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter.setViewModel(new OptionalContract.OptionalRankIViewCallback() {
            @Override
            public void OptionalRankSuccess(BaseBean bean, BestFundBean.ResultBean baseBean) {
                FundInfo mFundInfo = new FundInfo();
                mFundInfo.setFavorited(true);
                mFundInfo.setFundId(baseBean.getCode());
                mFundInfo.setFundName(baseBean.getName_abbr());
                // Type 1 means the add succeeded, and any other type is treated as a removal. The
                // FundInfo built above is used only on the add path.
                if (bean.getType() == 1) {
                    //添加自选成功
                    UserManager.Favor.addFavor(mFundInfo);
                    mCkRight.setChecked(true);
                    ToastUtil.showShort("添加自选成功");
                } else {
                    //删除自选
                    UserManager.Favor.removeFavor(baseBean.getCode());
                    mCkRight.setChecked(false);
                    ToastUtil.showShort("取消自选成功");
                }
            }

            @Override
            public void OptionalRankFail(Exception e) {
                // The exception's message is shown as-is, so an exception without a message gives
                // an empty or null toast text.
                ToastUtil.showShort(e.getMessage());
            }

            // Only the rank-specific callbacks act. The generic success and failure hooks do
            // nothing.
            @Override
            public void onPresentSuccess(Object result) {
            }

            @Override
            public void onPresentFailure(Exception e) {
            }
        }, new AccountModel());
    }
}
