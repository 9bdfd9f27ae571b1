/*
 * Shows one regular-investment product: a header with its name, holdings and profit, a list of the
 * funds it contains, and a bottom bar of action labels. The ZlPdtInfo arrives as a Serializable
 * extra keyed by its simple class name. initData reads it, fills the adapter and the header, then
 * initBottom sets up the labels. Tapping a fund row opens FundDetailWebActivity for that fund, and
 * goRed builds a MyFundInfo from the product and its first fund and hands it to ProcessManager for
 * redemption.
 */
package com.talvenix.mobile.ui.fund;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.HappyMipDetailAdapter;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.bean.ZlPdtInfo;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.util.ArrayList;

/**
 * 乐定投详情页
 */
public class HappyMipDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_left_icon)
    ImageView mIvLeftIcon;
    @BindView(R.id.tv_fund_name)
    TextView mTvFundName;
    @BindView(R.id.tv_left_profit_percent)
    TextView mTvLeftProfitPercent;

    @BindView(R.id.ll_top)
    ViewGroup mVgTop;

    @BindView(R.id.tv_all_money)
    TextView mTvAllMoney;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.tv_left_label)
    TextView mTvLeftLabel;
    @BindView(R.id.tv_middle_label)
    TextView mTvMiddleLabel;
    @BindView(R.id.tv_right_label)
    TextView mTvRightLabel;

    /**
     * Created in initData; attached to the RecyclerView only when the product has a non-null fund
     * list.
     */
    HappyMipDetailAdapter mAdapter;
    private ZlPdtInfo mZlPdtInfo;

    @Override
    protected void setListener() {
        mLlBack.setOnClickListener(this);
        mTvLeftLabel.setOnClickListener(this);
        mTvMiddleLabel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTvTitle.setText("乐定投");
        // The key is the class's simple name, "ZlPdtInfo", so the sender must use the same key.
        mZlPdtInfo = (ZlPdtInfo) getIntent().getSerializableExtra(ZlPdtInfo.class.getSimpleName());

        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HappyMipDetailAdapter(this);
        // Final so the item-click lambda below can index the same list that was given to the
        // adapter.
        final ArrayList<MyFundInfo> myFunds = mZlPdtInfo.getMyFunds();
        if (myFunds != null) {
            mAdapter.addData(myFunds);
            mRvContent.setAdapter(mAdapter);
        }
        if (mZlPdtInfo != null) {
            // Header views are reached by id through the ll_top group rather than through the
            // bound fields; the name becomes "乐定投 - " followed by the product name.
            ViewUtil.setChildText(mVgTop, R.id.tv_fund_name, "乐定投 - " + mZlPdtInfo.getPdtNm());
            ViewUtil.setChildText(mVgTop, R.id.tv_all_money, DoubleUtils.formatTotal(mZlPdtInfo.getHolds()));
            ViewUtil.setChildText(mVgTop, R.id.tv_profit, DoubleUtils.formatProfit(mZlPdtInfo.getProfit()));

            ViewUtil.getChildView(mVgTop, R.id.iv_left_icon).setVisibility(View.GONE);
            // Colors the profit text according to the product's profit value.
            Utilities.setTextColor(this,
                    (TextView) ViewUtil.getChildView(mVgTop, R.id.tv_profit), mZlPdtInfo.getProfit()
            );
        }

        initBottom();

        mAdapter.setOnItemClickListener((adapter1, view1, position) -> {
            MyFundInfo myFundInfo = myFunds.get(position);
            startActivity(FundDetailWebActivity
                    .newIntent(mActivity,
                            myFundInfo.getFundId(),
                            myFundInfo.getFundName()));
                });
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_happy_mip_detail);
    }

    /**
     * The middle label's enabled state follows isMipable, and the left label first follows
     * isRedable. The last three lines then disable, recolor and hide the left label whatever
     * isRedable returned, so the redeem entry never shows.
     */
    private void initBottom() {
        mTvLeftLabel.setText("赎回");
        mTvMiddleLabel.setText("定投");
        mTvRightLabel.setVisibility(View.GONE);
        if (mZlPdtInfo.isMipable()) {
            mTvMiddleLabel.setEnabled(true);
        } else {
            mTvMiddleLabel.setEnabled(false);
        }
        if (mZlPdtInfo.isRedable()) {
            mTvLeftLabel.setTextColor(getResources().getColor(R.color._000000));
            mTvLeftLabel.setEnabled(true);
        } else {
            mTvLeftLabel.setEnabled(false);
        }
        // 不显示赎回入口
        mTvLeftLabel.setEnabled(false);
        mTvLeftLabel.setTextColor(getResources().getColor(R.color.white));
        mTvLeftLabel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The back bar finishes the screen and the left label starts redemption.
        switch (v.getId()) {
            case R.id.tv_left_label:
                goRed();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * Needs at least one element in the product's fund list, since the pay name and trade account
     * come from index 0; the available quantity is the product's total holdings. Example: holds
     * 1000.0 with funds [A, B] gives the product id and name, A's pay name and trade account, and
     * availQty 1000.0.
     */
    private void goRed() {
        MyFundInfo myFundInfo = new MyFundInfo();
        myFundInfo.setFundId(mZlPdtInfo.getPdtId());
        ArrayList<MyFundInfo> myFunds = mZlPdtInfo.getMyFunds();
        myFundInfo.setFundName(mZlPdtInfo.getPdtNm());
        myFundInfo.setPayName(myFunds.get(0).getPayName());
        myFundInfo.setTradeAcco(myFunds.get(0).getTradeAcco());
        myFundInfo.setAvailQty(mZlPdtInfo.getHolds());
        // The fund info is set before nextStep, so the first step of the redeem process already
        // has it.
        ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.REDEEM, "赎回");
        processManager.setMyFundInfo(myFundInfo);
        processManager.nextStep();
    }

}
