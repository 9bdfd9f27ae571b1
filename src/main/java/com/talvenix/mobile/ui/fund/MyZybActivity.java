/*
 * Shows the user's holdings for the account category "zxgs": a total asset figure, an expected
 * total profit coloured by its sign, and a list of that account's funds. initData styles the nav
 * bar, wires the pull-to-refresh layout and calls refreshData, which asks the presenter for
 * product data. The activity is the presenter's IViewCallback, so the reply arrives in
 * onPresentSuccess or onPresentFailure, and a pull repeats the same request. mAccountCategory is
 * the filter that refreshData sets and the success handler reads.
 */
package com.talvenix.mobile.ui.fund;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.adapter.NewMyZybAdapter;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvppresenter.ProductListPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.zlfundlibrary.bean.AccountInfo;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.List;

/**
 * 我zyb
 *
 */

public class MyZybActivity extends
		BaseActivity<ProductListPresenter, AccountModel, AccountInfo>
		implements IViewCallback<AccountInfo>,
		SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Filled by MyZybActivity_ViewBinding from these ids; null before binding and after unbind.
	 */
	@BindView(R.id.current_assert)
	TextView mTvCurrentAssert;
	@BindView(R.id.expect_total_profit)
	TextView mTvExpertTotalProfit;
	@BindView(R.id.rl_fund_item)
	RecyclerView mRlFundItem;
	@BindView(R.id.tv_encashment)
	TextView mTvEncashment;
	@BindView(R.id.tv_pay)
	TextView mTvPay;

	/**
	 * Replaced by a fresh adapter on every successful reply, so the list never keeps funds from an
	 * earlier load.
	 */
	private NewMyZybAdapter mAdapter;
	private AccountInfo mAccountInfo;

	// 账户类型，用于筛选账户明细
	private String mAccountCategory;

	@Override
	protected void setListener() {
		// Opens the product list page in the shared web view, with the zyb_list string as its
		// title.
		mTvEncashment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonWebViewActivity
						.startCommonWebViewActivity(
								UrlConstant.PYTHON_BASE_URL + "/zxgs/?sfrom=app",
								MyZybActivity.this,
								getResources()
										.getString(R.string.zyb_list));
			}
		});

		mTvPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyZybActivity.this, ZybReservationActivity.class));
			}
		});
	}

	@Override
	protected void initData() {
		mTvTitle.setText(getResources().getString(R.string.zyb));
		mTvTitle.setTextColor(getResources().getColor(
						R.color.color_title_465064));
		mLlNavBar.setBackgroundColor((getResources().getColor(R.color.white)));

		mTvEncashment.setText(getResources().getString(R.string.zyb_product_list));
		mTvPay.setText(getResources().getString(R.string.reservation_zyb));

		// The listener is set before the first refreshData, so a pull works from the start.
		mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiplayout_home);
		mRefreshLayout.setOnRefreshListener(this);
		refreshData();
	}

	private void refreshData() {
		// 只展示 zxgs 类型的账户数据
		mAccountCategory = "zxgs";

		mAdapter = new NewMyZybAdapter();
		mRlFundItem.setLayoutManager(new LinearLayoutManager(this));
		// The result comes back through onPresentSuccess or onPresentFailure, not as a return
		// value.
		mPresenter.getProductList();
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.module_activity_zyb_position);
	}

	@Override
	public void onPresentSuccess(AccountInfo accountInfo) {
		// Both outcomes stop the spinner, so a pull never leaves it running.
		if (mRefreshLayout.isRefreshing()) {
			mRefreshLayout.setRefreshing(false);
		}
		// An empty detail list still installs an empty adapter, but the two totals keep their
		// previous text.
		List<AccountInfo> list = accountInfo.getAccountDetails();
		mAdapter = new NewMyZybAdapter();
		for (AccountInfo account : list) {
			// If several details match, the totals show the last match while the adapter collects
			// funds from all of them.
			if (account.getCategory().equals(mAccountCategory)) {
				mAccountInfo = account;
				// 资产总额和预期总收益
				mTvCurrentAssert.setText(DoubleUtils.formatTotal(mAccountInfo.getTotal()));
				// The total uses the app's DoubleUtils, but the profit uses the fund library's
				// DoubleUtils.
				mTvExpertTotalProfit.setText(com.talvenix.zlfundlibrary.util.DoubleUtils.formatProfit(mAccountInfo.getTotalExpprofit()));
				// Only a strictly positive profit gets increase_color; for example 12.5 is shown
				// that way, while 0.0 and -3.2 both get reduce_color.
				if (mAccountInfo.getTotalExpprofit() > 0.0) {
					mTvExpertTotalProfit.setTextColor(getResources().getColor(
							R.color.increase_color));
				} else {
					mTvExpertTotalProfit.setTextColor(getResources().getColor(
							R.color.reduce_color));
				}
				// 获取基金列表
				for (MyFundInfo myFundInfo : mAccountInfo.getMyFunds()) {
					// The display name and type come from the local fund lookup; funds it does not
					// know are left out of the list.
					FundInfo fundinfo = Utilities.getFundinfoBean(myFundInfo
							.getFundId());
					if (fundinfo != null) {
						myFundInfo.setFundName(fundinfo.getFundName());
						myFundInfo.setZlType(fundinfo.getZlType());
						mAdapter.addData(myFundInfo);
					}
				}
			}
		}

		// Set after the loop, so the list is swapped in one step and replaces the previous one.
		mRlFundItem.setAdapter(mAdapter);
	}

	@Override
	public void onPresentFailure(Exception e) {
		if (mRefreshLayout.isRefreshing()) {
			mRefreshLayout.setRefreshing(false);
		}
		// Shows the exception's message as a short toast.
		ToastUtil.showShort(e.getMessage());
	}

	@Override
	public void onRefresh() {
		refreshData();
	}
}
