/*
 * Shows the holdings of the ZLPDT account category. initData reads the AccountInfo passed under
 * the intent extra "intent_zlcombition_product". It takes the total, profit and product list from
 * each detail entry whose category is ACCOUNT_CATEGORY_ZLPDT, fills the header and the adapter,
 * then switches between the list and the empty state. initData calls addData on mProductAdapter,
 * so it relies on setListener having already created the adapter. The add-fund button and the
 * empty-state button both lead to the same screen through pushToZlpdtActivity.
 */
package com.talvenix.mobile.ui.zlcombination;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.ZLPdtAdapter;
import com.talvenix.mobile.manager.ActivityIntentManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.zlfundlibrary.base.BaseTalveNixActivity;
import com.talvenix.zlfundlibrary.bean.AccountInfo;
import com.talvenix.zlfundlibrary.bean.ZlPdtInfo;

import java.util.ArrayList;

/**
 * 持仓界面基金产品item Activity
 */

public class ZLCombinationListActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.tv_left_profit_percent)
    TextView mTvLeftProfitPercent;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.ll_top)
    ViewGroup mVgTop;

    private static final String titleStr = "乐定投";
    private ZLPdtAdapter mProductAdapter;
    private AccountInfo mAccountInfo;
    /**
     * mTotal and mProfit stay 0 when no detail entry matches the category.
     */
    private double mTotal;
    private double mProfit;
    /**
     * mZlPdts remains null when the extra is missing or no entry matches, and that selects the
     * empty state below.
     */
    private ArrayList<ZlPdtInfo> mZlPdts;


    @Override
    protected void initData() {
        mTvTitle.setText(titleStr);
        mTvFundName.setText(titleStr);
        mRvProduct.setLayoutManager(new LinearLayoutManager(this));
        mAccountInfo = (AccountInfo) getIntent().getSerializableExtra("intent_zlcombition_product");
        // mLlNothing is hidden here and not touched again in this class; the empty state is driven
        // by showNoDataBtnView and hideNoDataBtnView instead.
        mLlNothing.setVisibility(View.GONE);
        setupNoDataBtnView();
        
        if (mAccountInfo != null) {
            // If several entries match, the totals and the mZlPdts reference keep only the last
            // one, but addData runs for each, so the adapter accumulates every matching list.
            for (AccountInfo info : mAccountInfo.getAccountDetails()) {
                if (AccountInfo.ACCOUNT_CATEGORY_ZLPDT.equals(info.getCategory())) {
                    mTotal = info.getTotal();
                    mProfit = info.getProfit();
                    mZlPdts = info.getZlPdts();
                    mProductAdapter.addData(mZlPdts);
                }
            }

            mRvProduct.setAdapter(mProductAdapter);
            mTvAllMoney.setText(DoubleUtils.formatTotal(mTotal));
            // Zero counts as a gain, so a profit of 0 is shown with a "+" prefix.
            String symbol = mProfit >= 0 ? "+" : "-";
            mTvProfit.setText(symbol + DoubleUtils.formatTotal(mProfit));
            Utilities.setTextColor(this,mTvProfit,mProfit);
        }

        // The list, header and add-fund button show only for a non-empty product list; a missing
        // extra, no matching entry or an empty list all show the empty-state view.
        if (mZlPdts != null && mZlPdts.size() > 0) {
            mVgTop.setVisibility(View.VISIBLE);
            mRvProduct.setVisibility(View.VISIBLE);
            mBtnAddFund.setVisibility(View.VISIBLE);
            hideNoDataBtnView();
        } else {
            mVgTop.setVisibility(View.GONE);
            mRvProduct.setVisibility(View.GONE);
            mBtnAddFund.setVisibility(View.GONE);
            showNoDataBtnView();
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_list_product);
    }

    @Override
    protected void setListener() {
        // The adapter is created here, not in initData, which only adds data to it.
        mProductAdapter = new ZLPdtAdapter(this);
        mBtnAddFund.setText("去定投");
        mBtnAddFund.setOnClickListener(this);
    }

    private void setupNoDataBtnView(){
        setHintText("您还没有定投");
        setGoBtnTitle("乐定投  >>");
        setGoBtnClickListner(new BaseTalveNixActivity.GoBtnClickListner() {
            @Override
            public void clickGoBtn() {
                pushToZlpdtActivity();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only btn_add_fund registers this listener; the empty-state button uses the callback set
        // in setupNoDataBtnView.
        if (view.getId() == R.id.btn_add_fund) {
            pushToZlpdtActivity();
        }
    }

    private void pushToZlpdtActivity() {
        ActivityIntentManager.startHappyAIPActivity(this);
    }
}
