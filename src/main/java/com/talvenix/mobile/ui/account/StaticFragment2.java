package com.talvenix.mobile.ui.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.StaticAdapter2;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.FinanceFundContract;
import com.talvenix.mobile.mvppresenter.FinanceFundPresenter;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;
import com.talvenix.zlfundlibrary.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 理财基金（稳健理财第三页），按七日年化排序的分页列表，可下拉刷新
 */
public class StaticFragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FinanceFundContract.FinanceFundListViewCallback, IViewProgress {

    private FinanceFundPresenter mPresenter;
    private StaticAdapter2 mAdapter;
    private ArrayList<FundInfo> dataList;
    private int index = 1;
    private int pageSize = 20;
    /**
     * 理财基金的产品类型
     */
    private String mZlType = "APP_LC";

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
    public void initViews(View view) {
        topBgView.setVisibility(View.GONE);
        mXjbBg.setVisibility(View.GONE);
        dataList = new ArrayList<>();
        mPresenter = new FinanceFundPresenter();
        mPresenter.setViewModel(this, new AccountModel());

        mAdapter = new StaticAdapter2(getContext());
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            FundInfo info = dataList.get(position);
            getActivity().startActivity(FundDetailWebActivity.newIntent(getActivity(), info));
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
        mPresenter.getFinanceFundList(String.valueOf(index), String.valueOf(pageSize), mZlType);
    }

    @Override
    protected void initData() {
        mSrFresh.setOnRefreshListener(this);
        requestData();
    }

    @Override
    public void responeSuccess(List<FundInfo> fundInfoList) {
        if (mSrFresh != null && mSrFresh.isRefreshing()) {
            mSrFresh.setRefreshing(false);
        }
        if (fundInfoList == null || dataList == null || mAdapter == null) {
            return;
        }
        // Page 1 replaces the list, later pages append; an empty page leaves index unchanged.
        if (fundInfoList.size() > 0) {
            if (index == 1) {
                dataList.clear();
                mAdapter.setNewData(fundInfoList);
            } else {
                mAdapter.addData(fundInfoList);
            }
            dataList.addAll(fundInfoList);
            index++;
            mAdapter.notifyDataSetChanged();
        }
        updateNoDataView();
    }

    @Override
    public void responeException(Exception exception) {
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
