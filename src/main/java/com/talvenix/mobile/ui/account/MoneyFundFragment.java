/*
 * Shows a paged list of money funds plus a separate pay-fund entry block, sending requests to two
 * presenters and taking their results back through the callback methods. initViews builds the
 * adapter, the scroll listener and both presenters, and initData then starts the pay-fund lookup
 * and the first page request, so initData relies on initViews having run first. Page state lives
 * in index and isLoading: requestData sets isLoading and asks for page index, and either list
 * callback clears it. dataList mirrors the adapter's rows, so a tapped position can be turned into
 * the FundInfo that opens its detail page.
 */
package com.talvenix.mobile.ui.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.MoneyFundAdapter;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.mobile.mvpcontract.FundRankContract;
import com.talvenix.mobile.mvpcontract.MonFundContract;
import com.talvenix.mobile.mvppresenter.FundRankPresenter;
import com.talvenix.mobile.mvppresenter.MonFundPresenter;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;
import com.talvenix.zlfundlibrary.util.Logger;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MoneyFundFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MonFundContract.MonFundListViewCallback, FundRankContract.ZlPayFundViewCallback, FundRankContract.FundRankViewCallback, IViewProgress {

    private MonFundPresenter mPresenter;
    private MoneyFundAdapter mAdapter;
    /**
     * Copy of the adapter's rows in the same order; the item click listener reads it by position,
     * and updateNoDataView uses it to decide whether the empty tip shows.
     */
    private ArrayList<FundInfo> dataList;
    /**
     * 1-based number of the next page to request; it moves forward only after a non-empty page
     * arrives, and pull-to-refresh resets it to 1.
     */
    private int index = 1;
    private int pageSize = 20;
    /**
     * True from requestData until either list callback returns; the scroll listener checks it so
     * reaching the bottom sends no second request in the meantime.
     */
    private boolean isLoading;

    /**
     * Set only by onGetZlPayFundSuccess with a non-empty fund id; until then a tap on the
     * regular-recharge button does nothing.
     */
    private FundInfo mFundInfo;
    private FundRankPresenter fPresenter;
    @BindView(R.id.sr_fresh)
    SwipeRefreshLayout mSrFresh;

    @BindView(R.id.tv_recharge_regular)
    TextView mRechargeRegular;

    @BindView(R.id.tv_recharge_right_now)
    TextView mRecharge;

    @BindView(R.id.static_xjb_id)
    RelativeLayout mXjbBg;

    @BindView(R.id.id_top_view)
    LinearLayout topBgView;

    @BindView(R.id.rv_product)
    RecyclerView mRv;

    @BindView(R.id.ll_nothing)
    LinearLayout mLlNothing;


    @BindView(R.id.tv_year_rate)
    TextView mTvYearRate;

    /**
     * Read from the fragment arguments in onCreate; getDouble yields 0 if the bundle lacks the
     * key.
     */
    private double netvalue;

    private static final String ParamNetValue = "ParamNetValue";

    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_static_list;
    }

    @Override
    public void onGetFundListSuccess(List<FundInfo> fundInfoList) {

    }

    @Override
    public void onGetFundListFailed(Exception e) {

    }

    /**
     * onCreate calls getDouble on getArguments(), which is null when no arguments were set, so
     * instances must be built through this method.
     */
    public static MoneyFundFragment newInstance(double netValue) {
        MoneyFundFragment fragment = new MoneyFundFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble(ParamNetValue, netValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        netvalue = getArguments().getDouble(ParamNetValue);
    }

    @Override
    public void initViews(View mView) {
        topBgView.setVisibility(View.GONE);
        dataList = new ArrayList<>();
        Utilities.setHomeTextColor(getContext(), mTvYearRate, netvalue);
        // Runs after setHomeTextColor, so the white set here overrides any colour that call
        // applied.
        mTvYearRate.setTextColor(getResources().getColor(R.color.white));
        mRechargeRegular.setOnClickListener((View) -> {
            // Without a fund id from the pay-fund lookup, the MIP process is not started.
            if (mFundInfo == null || TextUtils.isEmpty(mFundInfo.getFundId()) || mFundInfo.getFundId().length() == 0) {
                return;
            }

            ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.MIP, mRechargeRegular.getText());
            processManager.setFundId(mFundInfo.getFundId());
            processManager.nextStep();
        });
        // Starts the top-up process with the tapped TextView's own text; unlike the
        // regular-recharge button, it needs no fund info.
        mRecharge.setOnClickListener((View) -> new ProcessManager(ProcessManager.ProcessType.ZLPAY_TOPUP, ((TextView) View).getText()).nextStep());
        mXjbBg.setOnClickListener((View) -> CommonWebViewActivity.startCommonWebViewActivity("https://resources.fund-app.example/media/campaign/m_cash/?sfrom=app", getActivity(), this.getString(R.string.title_activity_zl_pay)));
        mPresenter = new MonFundPresenter();
        mPresenter.setViewModel(this, new AccountModel());

        mAdapter = new MoneyFundAdapter(getContext());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is valid for dataList because it holds the same rows in the same order
            // as the adapter.
            FundInfo info = dataList.get(position);
            getActivity().startActivity(FundDetailWebActivity.newIntent(getActivity(), info));
        });

        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires on every scroll-state change while the list sits at the bottom; no further
                // request goes out while one is still awaiting its reply.
                if (!isLoading && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                        >= recyclerView.computeVerticalScrollRange()) {
                    Logger.i("达到底部了，加载更多");
                    requestData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        fPresenter = new FundRankPresenter();
        fPresenter.setViewModel(this, new FundModel());
    }

    /**
     * Asks for page index with pageSize rows; for example, after two full pages index is 3, so the
     * strings "3" and "20" are sent.
     */
    private void requestData() {
        isLoading = true;
        mPresenter.getMonFundList(String.valueOf(index), String.valueOf(pageSize), "MON_FND");
    }

    @Override
    protected void initData() {
        mSrFresh.setOnRefreshListener(this);
        // Both requests go out together, and each result comes back through its own callback.
        fPresenter.queryZlpay();
        requestData();
    }

    @Override
    public void responeMonSuccess(List<FundInfo> monFundList) {
        isLoading = false;
        if (this.mSrFresh != null && mSrFresh.isRefreshing())
            mSrFresh.setRefreshing(false);
        // An empty page changes neither dataList nor index, so the rows already shown stay and the
        // next bottom scroll asks for the same page again.
        if (monFundList.size() > 0) {
            if (mAdapter != null && dataList != null) {
                // Page 1, from the first load or a refresh, replaces every row; later pages are
                // appended.
                if (index == 1) {
                    dataList.clear();
                    mAdapter.setNewData(monFundList);
                } else {
                    mAdapter.addData(monFundList);
                }
                dataList.addAll(monFundList);
                // With 20 rows returned for page 1, index becomes 2, so the next bottom scroll
                // requests page 2.
                index++;
                mAdapter.notifyDataSetChanged();
            }
        }
        updateNoDataView();
    }

    @Override
    public void responeMonException(Exception e) {
        // index is left unchanged, so the next bottom scroll or refresh asks for the page that
        // failed again.
        isLoading = false;
        if (this.mSrFresh != null && mSrFresh.isRefreshing())
            mSrFresh.setRefreshing(false);
        updateNoDataView();
    }

    @Override
    public void onGetZlPayFundSuccess(FundInfo fundInfo) {
        // The binding nulls this view on unbind, so a reply that arrives afterwards does nothing.
        if (mXjbBg == null) return;
        if (fundInfo == null || TextUtils.isEmpty(fundInfo.getFundId()) || fundInfo.getFundId().length() == 0) {
            mXjbBg.setVisibility(View.GONE);
            return;
        }
        // Keeps the fund for the regular-recharge click, then shows the entry block.
        this.mFundInfo = fundInfo;
        mFundInfo.setFundId(fundInfo.getFundId());
        mXjbBg.setVisibility(View.VISIBLE);

    }

    @Override
    public void onGetZlPayFundFailed(Exception e) {
        if (mXjbBg == null) return;
        mXjbBg.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes responeMonSuccess replace the list rather than append to it.
        index = 1;
        requestData();
    }

    /**
     * Decides from dataList, not from the last reply, so a failed or empty reply after earlier
     * pages keeps the existing rows and hides the tip.
     */
    private void updateNoDataView() {
        if (dataList != null && dataList.size() > 0) {
            hideNoDataTip();
        } else {
            showNoDataTip();
        }
    }
}
