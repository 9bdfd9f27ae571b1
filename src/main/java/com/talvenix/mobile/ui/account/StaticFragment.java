package com.talvenix.mobile.ui.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.StaticAdapter;
import com.talvenix.mobile.bean.FixedFundBean;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.mobile.mvpcontract.FundRankContract;
import com.talvenix.mobile.mvppresenter.FundRankPresenter;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;
import com.talvenix.zlfundlibrary.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 固定收益（稳健理财第一页），分页的定期产品列表，可下拉刷新
 */
public class StaticFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FundRankContract.FundRankViewCallback, FundRankContract.FixedFundViewCallback, IViewProgress {

    private FundRankPresenter mPresenter;
    private StaticAdapter mAdapter;
    /**
     * Mirrors the adapter's contents so item clicks can look up the tapped product by position.
     */
    private ArrayList<FixedFundBean> dataList;
    private int index = 1;
    private int pageSize = 20;

    @BindView(R.id.sr_fresh)
    SwipeRefreshLayout mSrFresh;

    @BindView(R.id.static_xjb_id)
    RelativeLayout mXjbBg;

    @BindView(R.id.id_top_view)
    LinearLayout topBgView;

    @BindView(R.id.rv_product)
    RecyclerView mRv;

    @BindView(R.id.ll_nothing)
    LinearLayout mLlNothing;

    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_static_list;
    }

    @Override
    public void onGetFundListSuccess(List<FundInfo> list) {

    }

    @Override
    public void onGetFundListFailed(Exception exception) {

    }

    @Override
    public void initViews(View view) {
        // 没有筛选按钮和现金宝卡片
        topBgView.setVisibility(View.GONE);
        mXjbBg.setVisibility(View.GONE);
        dataList = new ArrayList<>();
        mPresenter = new FundRankPresenter();
        mPresenter.setViewModel(this, new FundModel());

        // The adapter opens the reservation page with its context cast to Activity.
        mAdapter = new StaticAdapter(getActivity());
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            FixedFundBean bean = dataList.get(position);
            getActivity().startActivity(FundDetailWebActivity.newIntent(getActivity(), bean.getCode(), bean.getNameabbr()));
        });
        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                        >= recyclerView.computeVerticalScrollRange()) {
                    Logger.i("达到底部了，加载更多");
                    requestData();
                }
            }
        });
    }

    private void requestData() {
        mPresenter.queryFixedFund(String.valueOf(index), String.valueOf(pageSize));
    }

    @Override
    protected void initData() {
        mSrFresh.setOnRefreshListener(this);
        requestData();
    }

    @Override
    public void onGetFixedListSuccess(List<FixedFundBean> list) {
        if (mSrFresh != null && mSrFresh.isRefreshing()) {
            mSrFresh.setRefreshing(false);
        }
        if (mAdapter == null || dataList == null) {
            return;
        }
        // Page 1 replaces the list, later pages append; an empty page leaves index unchanged.
        if (list.size() > 0) {
            if (index == 1) {
                dataList.clear();
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            dataList.addAll(list);
            index++;
            mAdapter.notifyDataSetChanged();
        }
        updateNoDataView();
    }

    @Override
    public void onGetFixedListFailed(Exception exception) {
        if (mSrFresh != null && mSrFresh.isRefreshing()) {
            mSrFresh.setRefreshing(false);
        }
        updateNoDataView();
    }

    @Override
    public void onRefresh() {
        index = 1;//重置页码,重新请求数据
        requestData();
    }

    private void updateNoDataView() {
        if (dataList != null && dataList.size() > 0) {
            hideNoDataTip();
        } else {
            showNoDataTip();
        }
    }
}
