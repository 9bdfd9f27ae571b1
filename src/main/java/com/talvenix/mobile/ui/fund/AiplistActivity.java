/*
 * Shows the user's 定投 entries (MipInfo) in a RecyclerView, with swipe-to-refresh and an empty
 * state that links to the rank list. initData reads an optional fund from the launching intent and
 * calls refreshDatas, which asks AipDetailPresenter for the list. aipDetailDataSuccess or
 * getAipFail receive the answer, and updateSubview then decides whether the add button or the
 * empty state shows. Kind "40" records are merged per contract number before display. A swipe, an
 * AipResultEvent or a return from the detail screen each request the list again.
 */
package com.talvenix.mobile.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.AipListAdapter;
import com.talvenix.mobile.event.AipResultEvent;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvppresenter.AipDetailPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.start.MipRankListActivity;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.widget.FullyLinearLayoutManager;
import com.talvenix.mobile.widget.MyScrollView;
import com.talvenix.zlfundlibrary.base.BaseTalveNixActivity;
import com.talvenix.zlfundlibrary.bean.MipInfo;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AiplistActivity extends BaseActivity<AipDetailPresenter, AipModel, Object>
        implements AipDetailContract.AipDetailData,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_myaip)
    RecyclerView mRvMyaip;
    @BindView(R.id.ll_nothing)
    LinearLayout mLlNothing;
    @BindView(R.id.btn_add_fund)
    Button mBtnAddFund;
    @BindView(R.id.srollview)
    MyScrollView mSrollview;
    private AipListAdapter mAdapter;
    /**
     * Grouped list last handed to the adapter; null until the first successful load, and adapter
     * positions index straight into it.
     */
    private ArrayList<MipInfo> mInfo;
    /**
     * Taken from the launching intent's "ismct" extra; when true, the add button stays hidden and
     * item clicks do nothing.
     */
    private boolean mIsmct;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Null when the intent carries no fund info; passed to the presenter unchanged either way.
     */
    private String fundId;
    private FullyLinearLayoutManager fullyLinearLayoutManager;
    private MyFundInfo mMyFundInfo;

    @Override
    protected void setListener() {
        mIvBack.setOnClickListener(this);
        mBtnAddFund.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTvTitle.setText("我的定投");
        mMyFundInfo = (MyFundInfo) getIntent().getSerializableExtra("intent_fund_product_info");
        if (null != mMyFundInfo) {
            fundId = mMyFundInfo.getFundId();
        }
        // Not a @BindView field, so it is looked up here; group uses it without a null check, so
        // it must be set before any result arrives.
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiplayout_home);
        mRefreshLayout.setOnRefreshListener(this);

        fullyLinearLayoutManager = new FullyLinearLayoutManager(this);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fullyLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mRvMyaip.setLayoutManager(fullyLinearLayoutManager);


        mLlNothing.setVisibility(View.GONE);
        refreshDatas();
        setupNoDataBtnView();
    }

    private void setupNoDataBtnView() {
        super.setHintText("您还没有定投");
        super.setGoBtnTitle("定投排行  >>");
        super.setGoBtnClickListner(new BaseTalveNixActivity.GoBtnClickListner() {//跳转到定投排行
            @Override
            public void clickGoBtn() {
                startActivity(new Intent(mActivity, MipRankListActivity.class).putExtra("type", "mipRank"));

            }
        });
    }

    /**
     * Re-reads "ismct", then sends the request. The list itself is delivered to
     * aipDetailDataSuccess or getAipFail, which update the adapter, so the notify call here
     * redraws what the adapter already holds. The adapter is created once and reused on later
     * refreshes.
     */
    private void refreshDatas() {
        mIsmct = getIntent().getBooleanExtra("ismct", false);
        mPresenter.getAipDetailList(fundId, mIsmct);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new AipListAdapter(mIsmct);
            mRvMyaip.setAdapter(mAdapter);
        }
        mRvMyaip.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemChildClickListener(this);
        //ismct 为 true 时隐藏添加定投按钮
        if (mIsmct) {
            mBtnAddFund.setVisibility(View.GONE);
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_myaip);
    }


    /**
     * Non-empty data shows the add button and hides the no-data view; null or empty data does the
     * reverse. ismct then forces the button hidden in both cases, and the refresh spinner is
     * stopped last.
     */
    private void updateSubview() {
        if (mInfo != null && mInfo.size() > 0) {
            this.mBtnAddFund.setVisibility(View.VISIBLE);
            hideNoDataBtnView();
        } else {
            this.mBtnAddFund.setVisibility(View.GONE);
            showNoDataBtnView();
        }
        //ismct 为 true 时隐藏添加定投按钮
        if (mIsmct) {
            mBtnAddFund.setVisibility(View.GONE);
        }
        if (mRefreshLayout != null)
            mRefreshLayout.setRefreshing(false);
    }


    /**
     * A null list leaves mInfo and the adapter as they were, so the screen keeps the previous
     * data, or shows the empty state if nothing was ever loaded.
     */
    @Override
    public void aipDetailDataSuccess(ArrayList<MipInfo> list) {
        if (list != null) {
            mInfo = group(list);
            mAdapter.setList(mInfo);
            mAdapter.notifyDataSetChanged();
        }
        updateSubview();
    }

    /**
     * Runs on the main thread and re-requests with the current fundId and mIsmct, without
     * re-reading the intent as refreshDatas does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(AipResultEvent event) {
        mPresenter.getAipDetailList(fundId, mIsmct);
    }

    @Override
    public void getAipFail(Exception e) {
        // The toast appears on every failure. Without earlier data the empty state is not shown;
        // only the spinner is stopped.
        if (e != null) {
            ToastUtil.showShort(e.getMessage());
        }
        // With data already loaded, updateSubview keeps the current list's visibility rules and
        // stops the spinner.
        if (mInfo != null) {
            updateSubview();
        } else if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Returns a new list in input order. Each kind "40" record is replaced, at the first
     * appearance of its contract number, by one merged record, and later kind "40" records with
     * that number are dropped; other kinds pass through unchanged. For example, [c1 kind 40 amount
     * 100, c2 kind 10 amount 20, c1 kind 40 amount 50] becomes [c1 kind 40 amount 150, c2 kind 10
     * amount 20].
     */
    private ArrayList<MipInfo> group(ArrayList<MipInfo> list) {
        // 取消刷新动画
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // 按合同号去重，kind 为 40 的记录合并为一条
        HashSet<String> hashSet = new HashSet<String>();
        ArrayList<MipInfo> mlist = new ArrayList<MipInfo>();

        for (MipInfo fundInfo : list) {
            if ("40".equals(fundInfo.getKind())) {
                if (!hashSet.contains(fundInfo.getContractNo())) {
                    final MipInfo mipInfo = new MipInfo();
                    mipInfo.setFundName(fundInfo.getKindName());
                    // Merged rows have an empty fund id and show the kind name as their fund name;
                    // the other fields are copied from the first record of the contract.
                    mipInfo.setFundId("");
                    mipInfo.setKind(fundInfo.getKind());
                    mipInfo.setKindName(fundInfo.getKindName());
                    mipInfo.setContractNo(fundInfo.getContractNo());
                    mipInfo.setSerialNo(fundInfo.getSerialNo());
                    mipInfo.setCycle(fundInfo.getCycle());
                    mipInfo.setFirstDate(fundInfo.getFirstDate());
                    mipInfo.setNextDate(fundInfo.getNextDate());
                    mipInfo.setStatus(fundInfo.getStatus());
                    mipInfo.setTradeAcco(fundInfo.getTradeAcco());
                    // Starts at zero because the loop below also meets the record itself.
                    mipInfo.setAmount(0.0);

                    // 计算总和
                    for (MipInfo fundInfo2 : list) {
                        // Matches on contract number alone, so any record with this number is
                        // added in, whatever its kind.
                        if (mipInfo.getContractNo().equals(fundInfo2.getContractNo())) {
                            double cha = mipInfo.getAmount();
                            mipInfo.setAmount(cha + fundInfo2.getAmount());
                        }
                    }

                    hashSet.add(mipInfo.getContractNo());
                    // mctname comes from the first record only and is set only when it is
                    // non-empty.
                    if (!StringUtils.isNullOrEmpty(fundInfo.getMctname()))
                        mipInfo.setMctname(fundInfo.getMctname());
                    mlist.add(mipInfo);
                }
            } else {
                mlist.add(fundInfo);
            }
        }
        return mlist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_add_fund:
                startActivity(new Intent(mActivity, MipRankListActivity.class).putExtra("type", "mipRank"));
                break;


            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // In ismct mode item clicks open nothing; otherwise the position indexes mInfo, the same
        // list given to the adapter.
        if (!mIsmct) {
            MipInfo mipInfo = mInfo.get(position);
            // 跳转到详情
            Bundle bundle = new Bundle();
            bundle.putSerializable("mipInfo", mipInfo);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            intent.setClass(AiplistActivity.this, AipDetailActivity.class);
            intent.putExtra("ismct", mIsmct);
            intent.putExtra("isLDT", false);
            // Request code 0 is what onActivityResult checks before reloading the list.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, including a cancelled detail screen.
        if (requestCode == 0) {
            mPresenter.getAipDetailList(fundId, mIsmct);
        }
    }

    @Override
    public void onRefresh() {
        refreshDatas();
    }
}
