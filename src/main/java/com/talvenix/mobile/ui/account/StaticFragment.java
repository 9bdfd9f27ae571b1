/*
 * Fills the shared paged list with fixed-income products from FundRankPresenter.queryFixedFund.
 * Pages arrive through the fixed-list callbacks, which go to onPage and onPageFailed. The
 * fund-list callbacks from FundRankViewCallback have empty bodies here. Tapping a product opens
 * its detail page by code and abbreviated name.
 */
package com.talvenix.mobile.ui.account;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.adapter.StaticAdapter;
import com.talvenix.mobile.bean.FixedFundBean;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.mobile.mvpcontract.FundRankContract;
import com.talvenix.mobile.mvppresenter.FundRankPresenter;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.zlfundlibrary.bean.FundInfo;

import java.util.List;

/**
 * Desc: 固定收益（稳健理财第一页），分页的定期产品列表，可下拉刷新
 */
public class StaticFragment extends StaticListFragment implements FundRankContract.FundRankViewCallback, FundRankContract.FixedFundViewCallback {

    /**
     * Created in initViews before super.initViews, then used by every page request.
     */
    private FundRankPresenter mPresenter;

    /**
     * Required by FundRankViewCallback; fixed-product pages come through onGetFixedListSuccess
     * instead.
     */
    @Override
    public void onGetFundListSuccess(List<FundInfo> list) {

    }

    @Override
    public void onGetFundListFailed(Exception exception) {

    }

    @Override
    public void initViews(View view) {
        mPresenter = new FundRankPresenter();
        mPresenter.setViewModel(this, new FundModel());
        super.initViews(view);
    }

    @Override
    protected BaseQuickAdapter<FixedFundBean, ?> createAdapter() {
        // The adapter opens the reservation page with its context cast to Activity.
        return new StaticAdapter(getActivity());
    }

    /**
     * The list holds FixedFundBean items, so the cast matches what onGetFixedListSuccess fed into
     * dataList.
     */
    @Override
    protected void onItemClick(Object item) {
        FixedFundBean bean = (FixedFundBean) item;
        getActivity().startActivity(FundDetailWebActivity.newIntent(getActivity(), bean.getCode(), bean.getNameabbr()));
    }

    /**
     * The page number and page size are sent as strings, for example "1" and "20" for the first
     * page.
     */
    @Override
    protected void requestData() {
        mPresenter.queryFixedFund(String.valueOf(index), String.valueOf(pageSize));
    }

    /**
     * Each page, whether empty or not, goes through onPage, which decides between replacing,
     * appending or keeping the list.
     */
    @Override
    public void onGetFixedListSuccess(List<FixedFundBean> list) {
        onPage(list);
    }

    @Override
    public void onGetFixedListFailed(Exception exception) {
        onPageFailed();
    }
}
