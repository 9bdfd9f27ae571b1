/*
 * Fills the shared paged list with fund products of type APP_LC from FinanceFundPresenter. Each
 * request passes the base class's current page number and page size. Replies go to onPage, and
 * errors go to onPageFailed. Tapping a fund opens its detail page with the FundInfo itself.
 */
package com.talvenix.mobile.ui.account;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.adapter.FinanceFundAdapter;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.FinanceFundContract;
import com.talvenix.mobile.mvppresenter.FinanceFundPresenter;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.zlfundlibrary.bean.FundInfo;

import java.util.List;

/**
 * Desc: 理财基金（稳健理财第三页），按七日年化排序的分页列表，可下拉刷新
 */
public class FinanceFundFragment extends StaticListFragment implements FinanceFundContract.FinanceFundListViewCallback {

    /**
     * Created in initViews before the base class wires the list, and used by every later page
     * request.
     */
    private FinanceFundPresenter mPresenter;
    /**
     * 理财基金的产品类型
     */
    private String mZlType = "APP_LC";

    @Override
    public void initViews(View view) {
        mPresenter = new FinanceFundPresenter();
        mPresenter.setViewModel(this, new AccountModel());
        super.initViews(view);
    }

    @Override
    protected BaseQuickAdapter<FundInfo, ?> createAdapter() {
        return new FinanceFundAdapter(getContext());
    }

    @Override
    protected void onItemClick(Object item) {
        FundInfo info = (FundInfo) item;
        getActivity().startActivity(FundDetailWebActivity.newIntent(getActivity(), info));
    }

    /**
     * The page number and page size are sent as strings, for example "2" and "20" for the second
     * page.
     */
    @Override
    protected void requestData() {
        mPresenter.getFinanceFundList(String.valueOf(index), String.valueOf(pageSize), mZlType);
    }

    /**
     * A successful reply always goes to onPage, which handles empty and null lists itself.
     */
    @Override
    public void responeSuccess(List<FundInfo> fundInfoList) {
        onPage(fundInfoList);
    }

    @Override
    public void responeException(Exception exception) {
        onPageFailed();
    }
}
