/*
 * Runs the cash-account screen. initData styles the header, hooks up pull-to-refresh and calls
 * refreshDatas, which asks the presenter for account data and installs an empty list adapter. The
 * presenter answers through cashPayList, which stops the spinner, stores the result, fills the
 * header amounts and lists only holdings with a positive balance; changeFail only stops the
 * spinner. The click handlers from setListener read mCashPayInfo, so taps before a successful
 * response do nothing, except top-up, which never checks it. Top-up, withdraw and conversion start
 * ProcessManager flows, and the profit figure opens CashListDetailActivity.
 */
package com.talvenix.mobile.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.NewCashPayAdapter;
import com.talvenix.mobile.bean.CashPayInfo;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.model.FundProductModel;
import com.talvenix.mobile.mvpcontract.CashPayContract;
import com.talvenix.mobile.mvppresenter.CashPayPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CashPayActivity extends BaseActivity<CashPayPresenter
    , FundProductModel, Object>
    implements SwipeRefreshLayout.OnRefreshListener
        ,CashPayContract.CashPayViewCallback, IViewProgress{



  @BindView(R.id.tv_top_item)
  TextView mTvTopItem;
  @BindView(R.id.tv_middle_item)
  TextView mTvMiddleItem;
  @BindView(R.id.tv_left_item_name)
  TextView mTvLeftItemName;
  @BindView(R.id.tv_left_item_value)
  TextView mTvLeftItemValue;
  @BindView(R.id.ll_left_item)
  LinearLayout mLlLeftItem;
  @BindView(R.id.tv_middle_item_name)
  TextView mTvMiddleItemName;
  @BindView(R.id.tv_middle_item_value)
  TextView mTvMiddleItemValue;
  @BindView(R.id.ll_middle_item)
  LinearLayout mLlMiddleItem;
  @BindView(R.id.rl_fund_item)
  RecyclerView mRlFundItem;
  @BindView(R.id.tv_encashment)
  TextView mTvEncashment;
  @BindView(R.id.tv_conversion)
  TextView mTvConversion;
  @BindView(R.id.tv_pay)
  TextView mTvPay;
  @BindView(R.id.tv_right_item_name)
  TextView mTvRightItemName;
  @BindView(R.id.tv_right_item_value)
  TextView mTvRightItemValue;
  @BindView(R.id.ll_right_item)
  LinearLayout mLlRightItem;
  @BindView(R.id.vertical_divide)
  View verticalView;
  @BindView(R.id.fund_top)
  ViewGroup mFundTop;
  @BindView(R.id.divider1)
  View divider1;

  private NewCashPayAdapter mPayAdapter;
  /**
   * Latest result from cashPayList. It stays null until the first response arrives and is set back
   * to null by a null response, which disables the guarded click handlers again.
   */
  private CashPayInfo mCashPayInfo;


  @Override
  protected void setListener() {


    mTvMiddleItem.setOnClickListener(view -> {
      if (null == mCashPayInfo) {
        return;
      }
      Intent intent = new Intent(CashPayActivity.this
          , CashListDetailActivity.class);
      Bundle bundle = new Bundle();
      // Both amounts are formatted here with formatTotal and sent as strings, so the detail screen
      // shows them without further formatting; the keys must match the ones read in
      // CashListDetailActivity.initData.
      String total = DoubleUtils.formatTotal(mCashPayInfo.getProfit());
      String avaliable = DoubleUtils.formatTotal(mCashPayInfo.getAvaliable());
      bundle.putString("totalProfit", total);
      bundle.putString("useableProfit", avaliable);
      intent.putExtras(bundle);
      startActivity(intent);
    });

    mTvPay.setOnClickListener(view -> {
      // Top-up is not gated on loaded data; the flow type and the tapped view's text are handed to
      // ProcessManager.
      new ProcessManager(ProcessManager.ProcessType.ZLPAY_TOPUP, ((TextView) view).getText()).nextStep();
    });


    mTvEncashment.setOnClickListener(view -> {

      if (null == mCashPayInfo){
          return;
      }

      // A zero or negative available balance stops the withdraw flow with a toast instead of
      // starting it.
      if (mCashPayInfo.getAvaliable() <=0) {
        ToastUtil.showShort("余额不足，请先充值");
        return;
      }

      new ProcessManager(ProcessManager.ProcessType.ZLPAY_WITHDRAW, ((TextView) view).getText()).nextStep();
    });

    mTvConversion.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mCashPayInfo != null){
          new ProcessManager(ProcessManager.ProcessType.CASHPAY_CONVERSION,
              ((TextView) view).getText()).nextStep();
        }
      }
    });
  }

  @Override
  protected void initData() {

    mTvTitle.setText("现金宝");

    mFundTop.setBackground(getResources().getDrawable(R.mipmap.fund_bg));

    // 隐藏分割线
    divider1.setVisibility(View.GONE);

    // 设置title文字颜色
    mTvTitle.setTextColor(getResources().getColor(R.color.color_title_465064));

    // 设置navBar颜色
    mLlNavBar.setBackgroundColor(getResources().getColor(R.color.white));

    mTvTopItem.setTextColor(getResources().getColor(R.color._ffcfb9));
    mTvLeftItemName.setTextColor(getResources().getColor(R.color._ffcfb9));
    mTvMiddleItemName.setTextColor(getResources().getColor(R.color._ffcfb9));
    mTvConversion.setVisibility(View.VISIBLE);

    // The refresh layout is looked up by id rather than bound, and it is assigned before
    // refreshDatas because both response callbacks query it.
    mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiplayout_home);

    // 下拉刷新
    mRefreshLayout.setOnRefreshListener(this);

    refreshDatas();

  }

  @Override
  public void setContentView() {
    setContentView(R.layout.module_activity_cash_pay);
  }

  @Override
  public void cashPayList(CashPayInfo cashPayInfo) {
    // This covers both a pull-to-refresh and the initial load, and it only calls setRefreshing
    // when a spinner is actually showing.
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(false);
    }
    mCashPayInfo = cashPayInfo;
    if (null == mCashPayInfo) {
      return;
    }
    mTvTopItem.setText(getString(R.string.latest_daily_income));

    mTvLeftItemName.setText(R.string.cash_pay_assets);
    // Profit figures go through formatProfit and account amounts through formatTotal. The
    // right-hand value is the same available amount that gates withdrawals.
    mTvMiddleItem.setText(DoubleUtils.formatProfit(mCashPayInfo.getTodayProfit()));
    mTvLeftItemValue.setText(DoubleUtils.formatTotal(mCashPayInfo.getBanlace()));
    mTvMiddleItemValue.setText(DoubleUtils.formatProfit(mCashPayInfo.getProfit()));
    mTvRightItemValue.setText(DoubleUtils.formatTotal(mCashPayInfo.getAvaliable()));
    // 过滤持仓数据为0的数据
    List<CashPayInfo.DatalistBean> datalist = cashPayInfo.getDatalist();
    List<CashPayInfo.DatalistBean> validData = getPositionData(datalist);
    // If filtering leaves nothing, the no-data tip is shown instead of a list. For example, three
    // holdings all with balance 0 produce that tip.
    if (validData != null && validData.size() > 0) {
      // A fresh adapter per response, so overlapping loads do not stack rows from earlier loads.
      mPayAdapter = new NewCashPayAdapter();
      mRlFundItem.setAdapter(mPayAdapter);
      mPayAdapter.addData(validData);
    } else {
      showNoDataTip(getString(R.string.no_cash_pay));
    }
  }

  /**
   * 从datalist中取出分额>0的数据
   */
  private List<CashPayInfo.DatalistBean> getPositionData(List<CashPayInfo.DatalistBean> datalist) {
    // Builds a new list keeping, in their original order, only the entries whose balance is
    // strictly greater than 0. For balances 5.0, 0 and 12.3, the first and third are kept.
    List<CashPayInfo.DatalistBean> validData = new ArrayList<CashPayInfo.DatalistBean>();
    validData.clear();
    for (CashPayInfo.DatalistBean datalistBean : datalist) {
      if (datalistBean.getBalance() > 0) {
        validData.add(datalistBean);
      }
    }
    return validData;
  }


  @Override
  public void changeFail(Exception flag) {
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onRefresh() {
    refreshDatas();
  }

  private void refreshDatas() {
    // 请求数据
    mPresenter.getCashPay();
    mRlFundItem.setLayoutManager(new LinearLayoutManager(this));
    // A new empty adapter is installed on every refresh, so the list clears while the request is
    // pending. cashPayList then installs another adapter once it has rows to show.
    mPayAdapter = new NewCashPayAdapter();
    mRlFundItem.setAdapter(mPayAdapter);

  }
}
