/*
 * Shows a paged list of fixed-income funds and marks the ones the user has favored. For a
 * logged-in user the favorites are loaded first if not yet initialized, and only then, whether
 * that load succeeds or fails, is the list set up and page one requested. Each successful page is
 * appended and advances the page counter that load-more uses.
 */
package com.talvenix.mobile.ui.fund;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.FixedFundAdapter;
import com.talvenix.mobile.bean.FixedFundBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.mobile.mvppresenter.FundRankPresenter;
import com.talvenix.mobile.mvppresenter.MyFavorPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.viewcallback.MyFavorViewCallBack;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.util.RemindUtil;

import java.util.ArrayList;
import java.util.List;

public class FixedFundListActivity extends BaseActivity<FundRankPresenter, FundModel, List<FixedFundBean>> implements
        IViewCallback<List<FixedFundBean>> {
    /**
     * Next page to request, starting at 1. The first success moves it to 2, so the next load-more
     * sends "2" and "10".
     */
    private int index = 1;
    private int size = 10;
    private FixedFundAdapter mAdapter;
    @BindView(R.id.rv)
    RecyclerView mRv;

    @Override
    protected void setListener() {
        // RefreshData attaches this adapter and registers load-more on it, so the adapter must
        // exist before data loading starts.
        mAdapter = new FixedFundAdapter(this);
    }

    @Override
    protected void initData() {
        // Favorite flags come from UserManager.Favor in onPresentSuccess, so a logged-in user's
        // favorites are loaded before the first page request.
        if (UserManager.isLogin()) {
            initFavor();
        } else {
            RefreshData();
        }
    }

    private void RefreshData() {
        mTvTitle.setText("固定收益");
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mAdapter);
        mPresenter.queryFixedFund(String.valueOf(this.index), String.valueOf(this.size));
        //添加分割线
        DividerItemDecoration decoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        mRv.addItemDecoration(decoration);
        //加载更多
        mAdapter.setOnLoadMoreListener(() -> mPresenter.queryFixedFund(String.valueOf(index), String.valueOf(size)), mRv);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_fixed_fund_list);
    }

    private void initFavor() {
        if (UserManager.Favor.hasNotInitFavor()) {
            MyFavorPresenter presenter = new MyFavorPresenter();
            presenter.setViewModel(new MyFavorViewCallBack() {
                @Override
                public void onPresentSuccess(ArrayList<FundInfo> fundInfos) {
                    super.onPresentSuccess(fundInfos);
                    // Also continues to the list on failure, so a favorites error still shows
                    // funds, only without favorite marks.
                    RefreshData();
                }

                @Override
                public void onPresentFailure(Exception e) {
                    super.onPresentFailure(e);
                    RefreshData();
                }
            }, new AccountModel());
            presenter.getMyFavoriteList();
        } else {
            RefreshData();
        }
    }

    @Override
    public void onPresentSuccess(List<FixedFundBean> data) {
        // Only ever sets the flag to true; funds not in the favorites keep whatever value the bean
        // already has.
        for (FixedFundBean fund : data) {
            if (UserManager.Favor.isFavored(fund.getCode())) {
                fund.setFavorate(true);
            }
        }
        setNotShowProgress(true);
        mAdapter.addData(data);
        mAdapter.loadMoreComplete();
        index++;
    }

    @Override
    public void onPresentFailure(Exception e) {
        // Leaves index unchanged, so the load-more retry asks for the same page again.
        mAdapter.loadMoreFail();
        RemindUtil.onError(e);
    }
}
