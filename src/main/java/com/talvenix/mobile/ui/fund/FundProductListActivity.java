/*
 * Shows the user's fund holdings as a list, under a header with total assets, cumulative profit
 * and latest daily income. The intent's "ismct" flag, read in setListener, sets the adapter mode.
 * In initData it also decides whether the holdings come straight from the passed AccountInfo or
 * from its fund-category account details. initData fills the list and totals, then updateSubview
 * picks either the list-with-header layout or the no-data view. Tapping a row opens
 * CommonPositionDetailActivity; the add button and the no-data button both open
 * FundRankListActivity with type "fundRank".
 */
package com.talvenix.mobile.ui.fund;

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
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.start.FundRankListActivity;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.zlfundlibrary.base.BaseTalveNixActivity;
import com.talvenix.zlfundlibrary.bean.AccountInfo;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;

import java.util.ArrayList;

/**
 * 基金理财持仓列表页
 */
public class FundProductListActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.v_divide_line)
    View divideView;
    @BindView(R.id.fund_top)
    ViewGroup mFundTop; // 基金理财顶部
    @BindView(R.id.tv_top_item)
    TextView mTvTopItem;
    @BindView(R.id.tv_middle_item)
    TextView mTvMiddleItem;
    @BindView(R.id.tv_left_item_name)
    TextView mTvLeftItemName;
    @BindView(R.id.tv_fund_product_id)
    TextView mTvFundProductId;
    @BindView(R.id.tv_left_item_value)
    TextView mTvLeftItemValue;
    @BindView(R.id.ll_left_item)
    LinearLayout mLlLeftItem;
    @BindView(R.id.tv_middle_item_name)
    TextView mTvMiddleItemName;
    @BindView(R.id.tv_middle_item_value)
    TextView mTvMiddleItemValue;
    @BindView(R.id.divider1)
    View divider1;

    @BindView(R.id.ll_top)
    ViewGroup mVgTop;

    /**
     * Created in setListener with a mode string chosen by mIsmct, so it must exist before initData
     * adds data to it.
     */
    private NewFundProductAdapter mProductAdapter;
    private AccountInfo mAccountInfo;
    /**
     * Holdings behind the list; row clicks index into it by adapter position, and a null or empty
     * value selects the no-data layout.
     */
    private ArrayList<MyFundInfo> mMyFunds;
    /**
     * Summary figures copied from the fund-category account; in the "ismct" mode no account
     * details are scanned, so they stay 0.0.
     */
    private double mTotal;
    private double mProfit;
    private double mDayprofit;
    /**
     * Replaced by the partner-holdings title in initData when mIsmct is true; used for both the
     * nav title and the header name.
     */
    private String titleStr = "基金理财";
    private boolean mIsmct;

    @Override
    protected void setListener() {
        // Read here because the adapter mode below depends on it; initData reuses the same flag
        // and the adapter, so this method has to run before initData.
        mIsmct = getIntent().getBooleanExtra("ismct", false);
        if (mIsmct) {
            mProductAdapter = new NewFundProductAdapter("fundmct");
        } else {
            mProductAdapter = new NewFundProductAdapter("fund");
        }
        mBtnAddFund.setOnClickListener(this);
        // The position is used directly against mMyFunds, so mMyFunds must match the list given to
        // the adapter; the flag is passed on so the detail screen opens in the same mode.
        mProductAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, CommonPositionDetailActivity.class)
                    .putExtra("intent_fund_product_info", mMyFunds.get(position));
            intent.putExtra("ismct", mIsmct);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        mTvTitle.setTextColor(getResources().getColor(R.color.color_title_465064));
        if (mIsmct) {
            titleStr = "合作机构持仓";
        }
        mTvTitle.setText(titleStr);
        mTvFundName.setText(titleStr);
        mRvProduct.setLayoutManager(new LinearLayoutManager(this));
        // In the "ismct" mode the holdings come from this object itself; otherwise they come from
        // its account details.
        mAccountInfo = (AccountInfo) getIntent().getSerializableExtra("intent_fund_product");
        // Starts hidden; updateSubview decides later whether the no-data view appears.
        mLlNothing.setVisibility(View.GONE);
        if (mIsmct) {
            mMyFunds = mAccountInfo.getMyFunds();
            mProductAdapter.addData(mMyFunds);
        } else {
            if (mAccountInfo != null) {
                // Every detail whose category equals ACCOUNT_CATEGORY_FUND adds its holdings to
                // the adapter and overwrites the totals and mMyFunds. With one matching entry, the
                // header and the list describe that account. A null mAccountInfo leaves the totals
                // at 0.0 and mMyFunds null.
                for (AccountInfo accountInfo : mAccountInfo.getAccountDetails()) {
                    if (AccountInfo.ACCOUNT_CATEGORY_FUND.equals(accountInfo.getCategory())) {
                        mTotal = accountInfo.getTotal();
                        mProfit = accountInfo.getProfit();
                        mDayprofit = accountInfo.getDayprofit();
                        mMyFunds = accountInfo.getMyFunds();
                        mProductAdapter.addData(mMyFunds);
                    }
                }
            }
        }
        mRvProduct.setAdapter(mProductAdapter);
        // The total uses the app's DoubleUtils and the profit uses the fund library's class of the
        // same name; the fully qualified call keeps the two apart.
        mTvAllMoney.setText(DoubleUtils.formatTotal(mTotal));
        mTvProfit.setText(com.talvenix.zlfundlibrary.util.DoubleUtils.formatProfit(mProfit));
        // Set up before updateSubview, so the button already has its title and target if the empty
        // state is shown.
        setupNoDataBtnView();
        updateSubview();

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_list_product);
    }

    /**
     * Always hides the ll_top block. With no holdings (null or size 0) it hides the header and the
     * list and shows the no-data view. Otherwise it shows the header on the fund_bg background,
     * the list and the summary values. In the "ismct" mode the header is hidden afterwards in both
     * cases, leaving only the list.
     */
    private void updateSubview() {
        mVgTop.setVisibility(View.GONE);
        if (mMyFunds == null || mMyFunds.size() <= 0) {
            mFundTop.setVisibility(View.GONE);
            mRvProduct.setVisibility(View.GONE);
            showNoDataBtnView();
        } else {
            // 有基金理财，显示
            mFundTop.setVisibility(View.VISIBLE);
            mFundTop.setBackground(getResources().getDrawable(R.mipmap.fund_bg));
            mRvProduct.setVisibility(View.VISIBLE);
            // 隐藏
            divider1.setVisibility(View.GONE);
            hideNoDataBtnView();
            showFundDatas();
        }
        // 如果显示合作机构持仓，则只显示列表
        if (mIsmct) {
            mFundTop.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles the nav bar and the three label colors, then fills the header: assets from mTotal,
     * latest daily income from mDayprofit and cumulative income from mProfit. With the defaults,
     * all three show the formatting of 0.0.
     */
    private void showFundDatas() {
        mLlNavBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTvTopItem.setTextColor(getResources().getColor(R.color._ffcfb9));
        mTvLeftItemName.setTextColor(getResources().getColor(R.color._ffcfb9));
        mTvMiddleItemName.setTextColor(getResources().getColor(R.color._ffcfb9));
        divideView.setVisibility(View.GONE);
        mTvTopItem.setText(R.string.assets);
        mTvLeftItemName.setText(getResources().getString(R.string.latest_daily_income));
        mTvMiddleItemName.setText(R.string.cumulative_income);
        mTvLeftItemValue.setText(com.talvenix.zlfundlibrary.util.DoubleUtils.formatProfit(mDayprofit));
        mTvMiddleItem.setText(DoubleUtils.formatTotal(mTotal));
        mTvMiddleItemValue.setText(com.talvenix.zlfundlibrary.util.DoubleUtils.formatProfit(mProfit));

    }

    /**
     * 设置无数据时跳转基金排行的按钮
     */
    private void setupNoDataBtnView() {
        setGoBtnTitle("基金排行  >>");
        // Handler for the base activity's empty-state button; it opens the ranking list with the
        // same extra as the add button.
        setGoBtnClickListner(new BaseTalveNixActivity.GoBtnClickListner() {
            @Override
            public void clickGoBtn() {
                startActivity(new Intent(FundProductListActivity.this, FundRankListActivity.class)
                        .putExtra("type", "fundRank"));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the add-fund button is registered with this listener in setListener.
        if (v.getId() == R.id.btn_add_fund) {
            startActivity(new Intent(this, FundRankListActivity.class).putExtra("type", "fundRank"));
        }
    }
}
