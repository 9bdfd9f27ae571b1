/*
 * Lists the funds held under the CFP-category account detail of an AccountInfo passed in the
 * intent, and shows their totals on a header card. initData reads the extra, fills mProductAdapter
 * and the total, profit and daily-profit fields, then picks either the list with a restyled header
 * or the no-data go button. It adds data to the adapter that setListener creates, so setListener
 * must already have run. Tapping a fund opens CommonPositionDetailActivity for it, while the
 * add-fund button and the go button both open StaticFundActivity.
 */
package com.talvenix.mobile.ui.brokerproduct;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.NewFundProductAdapter;
import com.talvenix.mobile.ui.account.StaticFundActivity;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.fund.CommonPositionDetailActivity;
import com.talvenix.mobile.ui.start.FundManageFragment;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.zlfundlibrary.base.BaseTalveNixActivity;
import com.talvenix.zlfundlibrary.bean.AccountInfo;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;

import java.util.ArrayList;

public class GcProductListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used both as the navigation title and as the fund name on the header card.
     */
    private static final String titleStr = "高端理财";
    @BindView(R.id.tv_fund_name)
    TextView mTvFundName;
    @BindView(R.id.tv_all_money)
    TextView mTvAllMoney;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    @BindView(R.id.ll_nothing)
    LinearLayout mLlNothing;
    @BindView(R.id.btn_add_fund)
    Button mBtnAddFund;
    private NewFundProductAdapter mProductAdapter;

    @BindView(R.id.ll_top)
    ViewGroup mVgTop;
    @BindView(R.id.fund_top)
    ViewGroup mFundTop;

    private AccountInfo mAccountInfo;
    @BindView(R.id.tv_top_item)
    TextView mTvTopItem;
    @BindView(R.id.tv_fund_product_id)
    TextView mTvFundProductId;
    @BindView(R.id.tv_left_item_name)
    TextView mTvLeftItemName;
    @BindView(R.id.tv_middle_item_name)
    TextView mTvMiddleItemName;
    @BindView(R.id.tv_left_item_value)
    TextView mTvLeftItemValue;
    @BindView(R.id.tv_middle_item)
    TextView mTvMiddleItem;
    @BindView(R.id.tv_middle_item_value)
    TextView mTvMiddleItemValue;
    @BindView(R.id.ll_left_item)
    LinearLayout mLlLeftItem;

    @BindView(R.id.divider1)
    View divider1;

    /**
     * Stays null when no CFP detail is found, which sends initData into the empty state; item
     * clicks look up funds in it by adapter position.
     */
    private ArrayList<MyFundInfo> mMyFunds;
    /**
     * These three totals stay 0.0 when no detail matches, so the header then shows formatted
     * zeros.
     */
    private double mTotal;
    private double mProfit;
    private double mDayprofit;

    @Override
    protected void setListener() {
        mProductAdapter = new NewFundProductAdapter("product");
        // Position i indexes straight into mMyFunds, and the chosen fund is sent with a FROM_GC
        // flag set to true.
        mProductAdapter.setOnItemClickListener((adapter, view, i) ->
                startActivity(new Intent(GcProductListActivity.this, CommonPositionDetailActivity.class)
                        .putExtra("intent_fund_product_info", mMyFunds.get(i))
                        .putExtra("FROM_GC", true))
        );
        mBtnAddFund.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTvTitle.setTextColor(getResources().getColor(R.color.color_title_465064));
        mTvTitle.setText(titleStr);
        mTvFundName.setText(titleStr);
        mRvProduct.setLayoutManager(new LinearLayoutManager(this));
        // Is null when the extra is absent, and then the account loop is skipped entirely.
        mAccountInfo = (AccountInfo) getIntent().getSerializableExtra("intent_broker_product");

        // Configures the base class's go button before initData decides whether to show it.
        setupNoDataBtnView();

        mLlNothing.setVisibility(View.GONE);
        mVgTop.setVisibility(View.GONE);
        if (null != mAccountInfo) {
            // Each matching detail appends its funds to the adapter, while the totals and mMyFunds
            // keep only the values of the last match.
            for (AccountInfo info : mAccountInfo.getAccountDetails()) {
                if (AccountInfo.ACCOUNT_CATEGORY_CFP.equals(info.getCategory())) {
                    mTotal = info.getTotal();
                    mProfit = info.getProfit();
                    mDayprofit = info.getDayprofit();
                    mMyFunds = info.getMyFunds();
                    mProductAdapter.addData(mMyFunds);
                }
            }
        }

        // The adapter is attached after its data has been added.
        mRvProduct.setAdapter(mProductAdapter);
        mTvAllMoney.setText(DoubleUtils.formatProfit(mTotal));
        mTvProfit.setText(DoubleUtils.formatProfit(mProfit));
        Utilities.setTextColor(this, mTvProfit, mProfit);

        // A null list and an empty list both take the no-data branch, and the header card is shown
        // in either case.
        if (mMyFunds != null && mMyFunds.size() > 0) {
            mRvProduct.setVisibility(View.VISIBLE);
            mFundTop.setVisibility(View.VISIBLE);
            hideNoDataBtnView();
            showGcPositionData();
        } else {
            mRvProduct.setVisibility(View.GONE);
            mFundTop.setVisibility(View.VISIBLE);
            showNoDataBtnView();
        }
        // Applied after either branch, so both states get the same header background.
        mFundTop.setBackground(getResources().getDrawable(R.mipmap.gc_bg));
    }

    /**
     * Recolours the shared header item views for this screen by setting a white nav bar, blue
     * labels and gold values, and hiding the divider. It then fills in the daily income, total
     * assets and cumulative income.
     */
    private void showGcPositionData() {
        mLlNavBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTvTopItem.setTextColor(getResources().getColor(R.color._7995ca));

        mTvLeftItemName.setTextColor(getResources().getColor(R.color._7995ca));
        mTvMiddleItemName.setTextColor(getResources().getColor(R.color._7995ca));
        mTvLeftItemValue.setTextColor(getResources().getColor(R.color._ecc581));
        mTvMiddleItem.setTextColor(getResources().getColor(R.color._ecc581));
        mTvMiddleItemValue.setTextColor(getResources().getColor(R.color._ecc581));
        divider1.setVisibility(View.GONE);

        mTvTopItem.setText(R.string.assets);
        mTvLeftItemName.setText(getResources().getString(R.string.latest_daily_income));
        mTvMiddleItemName.setText(R.string.cumulative_income);

        // The profit values use the library's DoubleUtils, while the total uses the app's
        // formatTotal.
        mTvLeftItemValue.setText(com.talvenix.zlfundlibrary.util.DoubleUtils.formatProfit(mDayprofit));
        mTvMiddleItem.setText(DoubleUtils.formatTotal(mTotal));
        mTvMiddleItemValue.setText(com.talvenix.zlfundlibrary.util.DoubleUtils.formatProfit(mProfit));
    }


    /**
     * Makes the base class's no-data button lead to the same screen as the add-fund button.
     */
    private void setupNoDataBtnView() {
        setGoBtnTitle("精选固收  >>");
        setGoBtnClickListner(new BaseTalveNixActivity.GoBtnClickListner() {
            @Override
            public void clickGoBtn() {
                pushToStaticFundActivity();
            }
        });
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_list_product);
    }


    @Override
    public void onClick(View view) {
        // Handles views by id: btn_add_fund is registered in setListener, and ll_back closes the
        // screen.
        switch (view.getId()) {
            case R.id.btn_add_fund:
                pushToStaticFundActivity();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void pushToStaticFundActivity() {
        // Falls back to a net value of 0 when the static FundManageFragment.mFundInfo is null, so
        // the call never dereferences null.
        double netValue = (FundManageFragment.mFundInfo == null) ? 0 : FundManageFragment.mFundInfo.getNetValue();
        startActivity(new Intent(mActivity, StaticFundActivity.class).putExtra("NetValue", netValue));
    }
}
