/*
 * Shows the earnings-detail screen. initData fires the presenter's detail request and sets up a
 * vertical list. It then fills the two header amounts from the "totalProfit" and "useableProfit"
 * extras that CashPayActivity formats and passes in. When the presenter delivers its result
 * through cashPayListDetail, each entry of the returned list is appended to the adapter.
 */
package com.talvenix.mobile.ui.fund;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.CashListDetailAdapter;
import com.talvenix.mobile.bean.CashPayListDetailInfo;
import com.talvenix.mobile.model.FundProductModel;
import com.talvenix.mobile.mvpcontract.CashPayContract;
import com.talvenix.mobile.mvppresenter.CashPayListDetailPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益明细
 */

public class CashListDetailActivity extends BaseActivity<CashPayListDetailPresenter
        , FundProductModel, CashPayListDetailInfo>
        implements CashPayContract.CashPayListDetailViewCallback {

    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_available)
    TextView mTvAvalable;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    private List<Double> mDatalistBeans;
    private CashListDetailAdapter mAdapter;

    @Override
    protected void setListener() {

    }

    @Override
    public void response(Exception e) {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_cash_list_detail);
    }

    @Override
    protected void initData() {
        mTvTitle.setText("收益明细");
        mDatalistBeans = new ArrayList<>();
        mPresenter.getCashPayListDeatil();
        // 初始化内容列表的adapter
        mAdapter = new CashListDetailAdapter();
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(this));

        // The two strings arrive already formatted by CashPayActivity, so they are shown as they
        // are; getString returns null for an absent key, and setText then shows empty text.
        Bundle bundle = this.getIntent().getExtras();
        mTvTotalMoney.setText(bundle.getString("totalProfit"));
        mTvAvalable.setText(bundle.getString("useableProfit"));
    }

    @Override
    public void cashPayListDetail(CashPayListDetailInfo cashPayListDetailInfo) {
        // A null result leaves the list untouched. Entries are appended rather than replacing
        // earlier ones, so a second delivery would add its rows after the rows already shown.
        if (cashPayListDetailInfo != null) {
            for (CashPayListDetailInfo.DatalistBean datalistBean : cashPayListDetailInfo.getDatalist()) {
                mAdapter.addData(datalistBean);
            }
        }
    }
}
