/*
 * Shows one account category's holdings as a list. initViews asks the presenter for the product
 * list and builds the adapter. The presenter later calls onPresentSuccess with an AccountInfo,
 * whose detail entries are searched for the category held in mAccountCategory. The matching entry
 * fills the header total and profit, and each of its funds that has a known fund record gets a
 * name and type and is added to the adapter. An empty-state layout is shown or hidden by the fund
 * count, tapping a row opens FundProductActivity with that fund, and the add button posts an
 * IndexEvent on the default EventBus.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.MyZybAdapter;
import com.talvenix.mobile.event.IndexEvent;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvppresenter.ProductListPresenter;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.fund.FundProductActivity;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.zlfundlibrary.bean.AccountInfo;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class MyZybFragment extends BaseFragment<ProductListPresenter, AccountModel, AccountInfo>
        implements IViewCallback<AccountInfo> {

    @BindView(R.id.tv_fund_name)
    TextView mTvFundName;
    @BindView(R.id.tv_left_profit_percent)
    TextView mTvLeftProfitPercent;
    @BindView(R.id.tv_all_money)
    TextView mTvAllMoney;
    @BindView(R.id.tv_profit)
    TextView mTvProfit;
    @BindView(R.id.ll_top)
    ViewGroup mVpTop;
    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    @BindView(R.id.ll_nothing)
    LinearLayout mLlNothing;
    @BindView(R.id.btn_add_fund)
    Button mBtnAddFund;

    /**
     * Detail entry picked from the last successful result; stays null until a detail with the
     * matching category arrives.
     */
    private AccountInfo mAccountInfo;
    private MyZybAdapter mAdapter;

    /**
     * Category code compared against each detail's category in onPresentSuccess.
     */
    private String mAccountCategory;

    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_myzyb_list;
    }

    @Override
    public void initViews(View view) {
        // onPresentSuccess reads mAccountCategory and mAdapter, both assigned just below, so the
        // result has to arrive after this method returns.
        mPresenter.getProductList();
        mAccountCategory = "zxgs";
        mAdapter = new MyZybAdapter(getContext());
        mRvProduct.setLayoutManager(new LinearLayoutManager(getContext()));
        // The button only posts an IndexEvent; whatever subscribes to that event decides what
        // happens next.
        mBtnAddFund.setOnClickListener(v -> EventBus.getDefault().post(new IndexEvent()));
    }

    @Override
    protected void initData() {
        // The header title is set through the parent container, by child id, to a fixed literal
        // text.
        ViewUtil.setChildText(mVpTop, R.id.tv_fund_name, "\u8d28\u62bc\u5b9d");
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // The divider between rows uses this custom drawable instead of the default list divider.
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.decoration_drawable));
        mRvProduct.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onPresentSuccess(AccountInfo result) {
        // Every detail is walked, so if several share the category, each match overwrites
        // mAccountInfo and appends its funds, and the last match drives the header.
        for (AccountInfo info : result.getAccountDetails()) {
            if (info.getCategory().equals(mAccountCategory)) {
                mAccountInfo = info;

                ViewUtil.setChildText(mVpTop, R.id.tv_all_money, DoubleUtils.formatTotal(mAccountInfo.getTotal()));
                ViewUtil.setChildText(mVpTop, R.id.tv_profit, DoubleUtils.formatProfit(mAccountInfo.getProfit()));
                // The profit text colour depends on the profit value, chosen inside Utilities.
                Utilities.setTextColor(getContext(),mTvProfit,mAccountInfo.getProfit());

                for (MyFundInfo fundInfo : mAccountInfo.getMyFunds()) {
                    // Funds whose id has no FundInfo record are dropped, so adapter positions can
                    // differ from the order of getMyFunds.
                    FundInfo bean = Utilities.getFundinfoBean(fundInfo.getFundId());
                    if (null != bean) {
                        fundInfo.setFundName(bean.getFundName());
                        fundInfo.setZlType(bean.getZlType());
                        mAdapter.addData(fundInfo);
                    }
                }

                // This counts all funds in the entry, not only those added above; for example, two
                // funds without records show no rows and no empty-state layout either.
                if(mAccountInfo.getMyFunds().size()>0){
                    mLlNothing.setVisibility(View.GONE);
                }
                else{
                    mLlNothing.setVisibility(View.VISIBLE);
                }
            }
        }

        // The adapter is attached even when no detail matched; the list is then empty and the
        // empty-state layout keeps its layout-file visibility.
        mRvProduct.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), FundProductActivity.class);
            // Funds without fund info are skipped by the adapter, so take the shown item
            intent.putExtra("intent_fund_product_info", (Serializable) mAdapter.getData().get(position));
            // Two boolean extras describe the caller to FundProductActivity: ismct is false and
            // IS_ZYB is true.
            intent.putExtra("ismct", false);
            intent.putExtra("IS_ZYB",true);
            startActivity(intent);
        });
    }

    @Override
    public void onPresentFailure(Exception e) {
        // A failure shows the exception message as a short toast and logs it, leaving the header
        // and list untouched.
        ToastUtil.showShort(e.getMessage());
        Logger.e(e);
    }
}
