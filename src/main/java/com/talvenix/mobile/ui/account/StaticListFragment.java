/*
 * Shared base for the paged product lists. Subclasses supply the adapter, the tap action and the
 * request for page index, then feed each reply back through onPage or onPageFailed. initViews
 * hides the top bar and card and wires the RecyclerView, and initData hooks up pull-to-refresh and
 * asks for the first page. After a page arrives, index points at the next page. A scroll that ends
 * at the bottom requests that next page, with mLoadingMore blocking repeats, while pull-to-refresh
 * restarts at page 1. dataList and the adapter hold the same items in the same order, so a tap
 * position maps to the right product.
 */
package com.talvenix.mobile.ui.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;
import com.talvenix.zlfundlibrary.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Not generic: MvpFragment reads its subclasses' type arguments as presenter and model.
 * Desc: 稳健理财的分页产品列表（StaticFragment、FinanceFundFragment）：没有筛选按钮和现金宝卡片，可下拉刷新，滑到底部加载下一页
 */
public abstract class StaticListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, IViewProgress {

    /**
     * Mirrors the adapter's contents so item clicks can look up the tapped product by position.
     */
    protected ArrayList<Object> dataList;
    /**
     * 1-based number of the next page to request; it only grows when a non-empty page arrives.
     */
    protected int index = 1;
    /**
     * Page size sent with every request; the list has no end-of-data check of its own.
     */
    protected int pageSize = 20;
    /**
     * Raw type, because subclasses return adapters over different item types.
     */
    @SuppressWarnings("rawtypes")
    private BaseQuickAdapter mAdapter;
    /**
     * True from a bottom-of-list request until its reply or failure arrives, so repeated scroll
     * events don't pile up requests.
     */
    private boolean mLoadingMore;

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

    /** Creates the list's adapter. */
    @SuppressWarnings("rawtypes")
    protected abstract BaseQuickAdapter createAdapter();

    /** Opens the detail page of a tapped product. */
    protected abstract void onItemClick(Object item);

    /** Asks for page {@link #index}. */
    protected abstract void requestData();

    @Override
    public void initViews(View view) {
        // 没有筛选按钮和现金宝卡片
        topBgView.setVisibility(View.GONE);
        mXjbBg.setVisibility(View.GONE);
        dataList = new ArrayList<>();
        mAdapter = createAdapter();
        // The position indexes dataList, which works only because onPage adds to dataList and the
        // adapter in the same order.
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> onItemClick(dataList.get(position)));
        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Checks for more only when the scroll state changes, not on every scrolled pixel.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The visible height plus the scrolled distance reaching the content height means
                // the end is in view: for example 800 + 1200 >= 2000.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                        >= recyclerView.computeVerticalScrollRange() && !mLoadingMore) {
                    Logger.i("达到底部了，加载更多");
                    mLoadingMore = true;
                    requestData();
                }
            }
        });
    }

    /**
     * Asks for page 1 as soon as the view is ready; a later pull-to-refresh goes through
     * onRefresh.
     */
    @Override
    protected void initData() {
        mSrFresh.setOnRefreshListener(this);
        requestData();
    }

    /** A page arrived: page 1 replaces the list, later pages append; an empty page leaves index unchanged. */
    @SuppressWarnings("unchecked")
    protected void onPage(List<?> list) {
        // Both the load-more guard and the refresh spinner are reset first, so a null or empty
        // reply still releases them.
        mLoadingMore = false;
        if (mSrFresh != null && mSrFresh.isRefreshing()) {
            mSrFresh.setRefreshing(false);
        }
        // A reply arriving after the list was torn down, or a null list, changes nothing.
        if (list == null || mAdapter == null || dataList == null) {
            return;
        }
        // An empty page leaves both the list and index as they are, so the next bottom scroll asks
        // for the same page again.
        if (list.size() > 0) {
            // Page 1 comes from the first load or a pull-to-refresh, so it replaces whatever was
            // shown; later pages append.
            if (index == 1) {
                dataList.clear();
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            dataList.addAll(list);
            // For example, after page 1 arrives index becomes 2, and the next bottom scroll asks
            // for page 2.
            index++;
            mAdapter.notifyDataSetChanged();
        }
        // Run even for an empty page, so the empty tip shows when nothing was loaded before.
        updateNoDataView();
    }

    /** The page could not be read. */
    protected void onPageFailed() {
        // Same resets as onPage; index is not touched, so the same page can be asked for again.
        mLoadingMore = false;
        if (mSrFresh != null && mSrFresh.isRefreshing()) {
            mSrFresh.setRefreshing(false);
        }
        updateNoDataView();
    }

    @Override
    public void onRefresh() {
        // With index at 1, the reply takes the page-1 branch in onPage, which clears dataList and
        // replaces the adapter's data.
        index = 1;//重置页码,重新请求数据
        requestData();
    }

    /**
     * The tip depends on dataList, so a failed load over existing items keeps them visible.
     */
    private void updateNoDataView() {
        if (dataList != null && dataList.size() > 0) {
            hideNoDataTip();
        } else {
            showNoDataTip();
        }
    }
}
