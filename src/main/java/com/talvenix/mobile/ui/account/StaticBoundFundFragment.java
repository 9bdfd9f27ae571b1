/*
 * Shows a paged list of funds from FinanceFundPresenter, 20 per page, with pull-to-refresh and
 * loading more when scrolled to the bottom. index holds the next page number: responeSuccess
 * advances it after each non-empty page, while refresh and the five filter buttons reset it to 1.
 * dataList mirrors the adapter's data, so clicks can look up the fund by position and the no-data
 * tip can follow it. onCreateView is routed through FragmentAspectj's around advice, using the
 * static join point built at class load and a closure that calls back into the superclass view
 * creation.
 */
package com.talvenix.mobile.ui.account;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.StaticBoundFundAdapter;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Desc: 固收类
 */
public class StaticBoundFundFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, FinanceFundContract.FinanceFundListViewCallback, IViewProgress {
    /**
     * Static join point for onCreateView; ajc$preClinit fills it once when the class loads, and
     * every onCreateView call uses it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private FinanceFundPresenter mPresenter;
    private StaticBoundFundAdapter mAdapter;
    @BindView(R.id.ll_nothing)
    LinearLayout mLlNothing;
    @BindView(R.id.sr_fresh)
    SwipeRefreshLayout mSrFresh;
    @BindView(R.id.rv_product)
    RecyclerView mRv;
    @BindView(R.id.top_btn_1)
    TextView btn1;
    @BindView(R.id.top_btn_2)
    TextView btn2;
    @BindView(R.id.top_btn_3)
    TextView btn3;
    @BindView(R.id.top_btn_4)
    TextView btn4;
    @BindView(R.id.top_btn_5)
    TextView btn5;

    @BindView(R.id.id_top_view)
    LinearLayout topBgView;
    private ArrayList<FundInfo> dataList;
    /**
     * Product type sent with every list request; nothing here changes it, so the filter buttons
     * request again with the same value.
     */
    private String mZlType = "APP_ZQ";

    @BindView(R.id.static_xjb_id)
    RelativeLayout mXjbBg;

    static {
        ajc$preClinit();
    }

    // onCreateView 的切点信息，供 FragmentAspectj 使用
    private static void ajc$preClinit() {
        // The signature describes execution of the public onCreateView with its three parameter
        // types and names, returning View.
        Factory factory = new Factory("StaticBoundFundFragment.java", StaticBoundFundFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.talvenix.mobile.ui.account.StaticBoundFundFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 155);
    }

    @Override
    public void initViews(View view) {
        topBgView.setVisibility(View.GONE);
        mXjbBg.setVisibility(View.GONE);
        dataList = new ArrayList<FundInfo>();
        mPresenter = new FinanceFundPresenter();
        mPresenter.setViewModel(this, new AccountModel());

        // The first of the five top buttons starts selected in the main color; addBtnClickListener
        // moves the selection later.
        btn1.setSelected(true);//默认一个选中状态
        btn1.setTextColor(getResources().getColor(R.color.color_main_ff641e));

        mAdapter = new StaticBoundFundAdapter(getContext());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes dataList, which responeSuccess keeps in the same order as
                // the adapter data.
                FundInfo info = dataList.get(position);
                getActivity().startActivity(FundDetailWebActivity.newIntent(getActivity(), info));

            }
        });
        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Extent plus offset reaching the range means the list is at its end; for example,
                // range 3000, extent 1200 and offset 1800 give 3000 >= 3000. A page is then
                // requested only if no earlier bottom request is pending.
                if ((recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()) >= recyclerView.computeVerticalScrollRange()) {
                    Logger.i("达到底部了，加载更多");
                    if (!mLoadingMore) {
                        mLoadingMore = true;
                        requestData();
                    }

                }
            }
        });
    }

    /**
     * Next page to request, starting at 1.
     */
    private int index = 1;

    /**
     * True while a page requested from the list bottom has not yet been answered.
     */
    private boolean mLoadingMore = false;

    private void requestData() {
        // index and pageSize are sent as decimal strings, for example "2" and "20".
        mPresenter.getFinanceYearFundList(String.valueOf(index), String.valueOf(pageSize), mZlType);

    }

    @Override
    protected void initData() {
        requestData();
        mSrFresh.setOnRefreshListener(this);
        addBtnClickListener(btn1);
        addBtnClickListener(btn2);
        addBtnClickListener(btn3);
        addBtnClickListener(btn4);
        addBtnClickListener(btn5);
    }

    private void addBtnClickListener(TextView btn) {
        // Each button deselects all five and greys their text, then marks itself selected in the
        // main color and reloads from page 1.
        btn.setOnClickListener(view -> {
            btn1.setSelected(false);
            btn2.setSelected(false);
            btn3.setSelected(false);
            btn4.setSelected(false);
            btn5.setSelected(false);

            btn1.setTextColor(getResources().getColor(R.color.color_explain_mark_a7aebc));
            btn2.setTextColor(getResources().getColor(R.color.color_explain_mark_a7aebc));
            btn3.setTextColor(getResources().getColor(R.color.color_explain_mark_a7aebc));
            btn4.setTextColor(getResources().getColor(R.color.color_explain_mark_a7aebc));
            btn5.setTextColor(getResources().getColor(R.color.color_explain_mark_a7aebc));
            btn.setSelected(true);
            btn.setTextColor(getResources().getColor(R.color.color_main_ff641e));
            index = 1;
            requestData();


        });
    }

    /**
     * Runs the real onCreateView body; the closure calls it from run, and it reaches the
     * superclass method through super$onCreateView, because a static method cannot use super.
     */
    static final View onCreateView_aroundBody0(StaticBoundFundFragment fragment, LayoutInflater inflater,
                                               ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        return fragment.super$onCreateView(inflater, container, savedInstanceState);
    }

    // 经 FragmentAspectj 切面包装后的 onCreateView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Wraps the call in a join point with the three arguments and passes a closure to
            // FragmentAspectj's around advice, whose result is returned as the view; any Throwable
            // is rethrown unchanged.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspect = FragmentAspectj.aspectOf();
            // This order must match the indexes that StaticBoundFundFragment$AjcClosure1.run
            // reads.
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspect.fragmentOnCreateViewMethod(new StaticBoundFundFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_static_list;

    }

    private int pageSize = 20;

    @Override
    public void responeSuccess(List<FundInfo> fundInfoList) {
        // Cleared before the null checks, so a null result does not block later bottom loads.
        mLoadingMore = false;
        if (mSrFresh != null && mSrFresh.isRefreshing()) {
            mSrFresh.setRefreshing(false);
        }
        if (null == fundInfoList || dataList == null || mAdapter == null) {
            return;
        }
        // For example, index 1 with 20 funds replaces the data, dataList then holds 20 and index
        // becomes 2. The next bottom scroll requests page 2, appends its funds and raises index to
        // 3. An empty page changes neither index nor the data and only updates the tip.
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
    public void responeException(Exception t) {
        // A failure leaves index unchanged, so the next bottom scroll asks for the same page
        // again.
        if (mSrFresh != null && mSrFresh.isRefreshing()) {
            mSrFresh.setRefreshing(false);
        }
        mLoadingMore = false;
        updateNoDataView();

    }


    @Override
    public void onRefresh() {
        index = 1;//重置页码,重新请求数据
        requestData();

    }

    private void updateNoDataView() {

        // The tip depends on dataList alone, so it also shows when a null or failed first response
        // left no funds.
        if (dataList == null || dataList.size() <= 0) {
            showNoDataTip();
        } else {
            hideNoDataTip();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static around-body method access to BaseFragment's onCreateView on this instance.
     */
    private View super$onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
