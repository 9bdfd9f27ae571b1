/*
 * Shows one fund's trade records as one list, with in-transit trades on top and paged history
 * below, and lets the user cancel a record after entering the trade password. A load starts in
 * requestListData, which builds the header rows and asks for in-transit records. That callback, on
 * success or failure, calls requestHistory, whose callback appends history rows, and scrolling to
 * the end asks for the next history page. All rows, headings and placeholders live in mTransInfos,
 * which goes whole to the adapter after each change. A cancel runs child click, password dialog,
 * password check, withdraw request and withdrawSuccess in that order, with mItemposition carrying
 * the chosen row between them.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.ZlSingleFundHistoryAdapter;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvpcontract.TradeRecordContract;
import com.talvenix.mobile.mvpcontract.WithdrawContract;
import com.talvenix.mobile.mvpcontract.ZlPayTradeProcessContract;
import com.talvenix.mobile.mvppresenter.VeridataPresenter;
import com.talvenix.mobile.mvppresenter.WithdrawPresenter;
import com.talvenix.mobile.mvppresenter.ZlPayTradeProcessPresenter;
import com.talvenix.mobile.mvppresenter.ZlProcessPresenter;
import com.talvenix.mobile.mvppresenter.ZlhistoryPresenter;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.common.OfflineBuySuccessActivity;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.mobile.widget.pinnedrecycleview.PinnedHeaderItemDecoration;
import com.talvenix.mobile.widget.pinnedrecycleview.PinnedHeaderRecyclerView;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.ArrayList;

/**
 * 单只基金交易记录
 */
public class SingleFundTradeRecordActivity extends BaseActivity implements ZlPayTradeProcessContract.TradeRecordDateViewCallback, SwipeRefreshLayout.OnRefreshListener, TradeRecordContract.ZlProcessDate, TradeRecordContract.ZlHistoryDate, AipDetailContract.AipDetailVeridata, WithdrawContract.WithdrawIViewCallback, ZlSingleFundHistoryAdapter.OnItemClickListener, ZlSingleFundHistoryAdapter.OnChildItemClickListener, IViewProgress {
    @BindView(R.id.rv_list)
    PinnedHeaderRecyclerView mRvList;
    @BindView(R.id.rv_refresh)
    SwipeRefreshLayout rvRefresh;


    /**
     * Read from the "intent_fund_product_info" extra; its fund id keys the local fund lookup for
     * the header and every in-transit and history request.
     */
    private MyFundInfo mMyFundInfo;
    /**
     * Read from the "intent_mct" extra and passed unchanged to the in-transit and history
     * requests.
     */
    private boolean mIsMct;
    private ZlProcessPresenter mZlProcessPresenter;
    private ZlhistoryPresenter mZlhistoryPresenter;
    private ZlPayTradeProcessPresenter mZlPayTradeProcessPresenter;
    private ZlSingleFundHistoryAdapter mAdapter;
    /**
     * History page to request, starting at 1. Page 1 is also the only page that builds header
     * rows, accepts in-transit data and gets the empty placeholder row instead of the footer.
     */
    private int pageIndex = 1;
    /**
     * True while in-transit or history records are being requested; no further page is requested
     * until the response arrives.
     */
    private boolean mHistoryLoading;
    /**
     * True once a history page came back empty; pull-to-refresh clears it.
     */
    private boolean mHistoryEnd;
    /**
     * The one footer row (section type 4), reused so that setNotData can find it already in the
     * list and add it at most once.
     */
    private TransInfo mFootBean;
    /**
     * Every row the adapter shows, in display order: section type 1 is the fund header, 5 and 2
     * are group headings, 3 is the empty placeholder, 4 is the footer, and rows of type 0 open a
     * detail page when clicked.
     */
    private ArrayList<TransInfo> mTransInfos;
    private InputDealPwdDialog mVerifyDialog;

    private VeridataPresenter mVerifydataPresenter;
    private WithdrawPresenter mWithdrawPresenter;
    /**
     * Index of the row whose cancel button was pressed; it is read again after the password check
     * and after the withdraw succeeds, so it must still point at that row then.
     */
    private int mItemposition;
    /**
     * Last list received in tradeRecord; the same list is also handed to the adapter.
     */
    private ArrayList<FundInfo> mInfo;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_single_trade_history);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mVerifydataPresenter = new VeridataPresenter();
        mVerifydataPresenter.setViewModel(this, new AipModel());

        mWithdrawPresenter = new WithdrawPresenter();
        mWithdrawPresenter.setViewModel(this, new AccountModel());

        mZlProcessPresenter = new ZlProcessPresenter();
        mZlProcessPresenter.setViewModel(this, new AccountModel());
        mZlPayTradeProcessPresenter = new ZlPayTradeProcessPresenter();
        mZlPayTradeProcessPresenter.setViewModel(this, new AccountModel());
        mZlhistoryPresenter = new ZlhistoryPresenter();
        mZlhistoryPresenter.setViewModel(this, new AccountModel());
        // Runs only after all presenters exist, because it calls two of them and requestHistory
        // then calls a third.
        requestListData();
    }

    @Override
    protected void initData() {
        mTvTitle.setText("交易记录");
        mIsMct = getIntent().getBooleanExtra("intent_mct", false);

        mMyFundInfo = (MyFundInfo) getIntent().getSerializableExtra("intent_fund_product_info");
        mRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.rv_refresh);

        mRefreshLayout.setOnRefreshListener(this);

        handleListView();
        mAdapter = new ZlSingleFundHistoryAdapter(this, mTransInfos, this, this);
        Utilities.conflictResolution(mRefreshLayout, mRvList);
        mRvList.setAdapter(mAdapter);
        mRvList.addItemDecoration(new PinnedHeaderItemDecoration());
        mRvList.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated by onScrolled on every movement, so the idle check below sees the position
            // where scrolling stopped.
            int lastVisibleItem;


            /**
             * 滚动状态改变时调用
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling stopped, the last adapter item is
                // visible, no request is pending and the previous page was not empty. For example,
                // with 25 items and lastVisibleItem 24, 24 + 1 == 25, so pageIndex goes from 1 to
                // 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount() && !mHistoryLoading && !mHistoryEnd) {
                    pageIndex++;
                    requestHistory();

                }

            }


            /**
             * 滚动时一直回调
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = ((LinearLayoutManager) mRvList.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
        mVerifyDialog = new InputDealPwdDialog(this, R.style.dialogStyle);
        mVerifyDialog.setCanceledOnTouchOutside(true);
        // 完成输密码回调监听器
        mVerifyDialog.setInputFinishListener(pwd -> {
            // 进入动画
            mVerifyDialog.startAnim();
            mVerifyDialog.setMode(InputDealPwdDialog.PAYING);
            // 校验交易密码
            mVerifydataPresenter.VeriyPassWord(SingleFundTradeRecordActivity.this, pwd, "");

        });

    }

    /**
     * On page 1 only, this replaces mTransInfos with a new list holding the fund-name header (name
     * looked up locally by fund id), a type 5 row and the "在途交易" heading. In-transit rows appended
     * later then sit under that heading. Later pages keep the existing list.
     */
    private void initSectionData() {
        if (pageIndex == 1) {
            FundInfo fund = new FundRepo(this).getFund(mMyFundInfo.getFundId());
            mTransInfos = new ArrayList<TransInfo>();


            TransInfo info = new TransInfo();
            info.setSectionType(1);
            info.setFundName(fund.getFundName());
            info.setFundId(mMyFundInfo.getFundId());
            mTransInfos.add(info);

            TransInfo info1 = new TransInfo();
            info1.setSectionType(5);
            mTransInfos.add(info1);

            TransInfo info2 = new TransInfo();
            info2.setSectionType(2);
            info2.setTransType("在途交易");
            mTransInfos.add(info2);

        }

    }

    @Override
    public void onRefresh() {
        // Goes back to page 1 and allows further history pages again; initSectionData then builds
        // a new list to replace the cleared one.
        pageIndex = 1;
        mHistoryEnd = false;
        mTransInfos.clear();
        requestListData();
    }


    private void requestListData() {
        // Set before any request, so the scroll listener cannot start a history page during this
        // load; it stays set through requestHistory until a history callback clears it.
        mHistoryLoading = true;
        initSectionData();
        mZlPayTradeProcessPresenter.getRecord("");
        // Both the success and the failure callback go on to requestHistory, so history is
        // requested only after this request has answered.
        mZlProcessPresenter.zlProcess(mMyFundInfo.getFundId(), mIsMct);
    }

    private void stopRrefresh() {
        // Turns the spinner off only when one is showing; both history callbacks call this.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void setListener() {

    }

    private void handleListView() {
        mRvList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onItemClickListener(View v, int i) {
        TransInfo info = mTransInfos.get(i);
        // Only rows of section type 0 react; header, heading, placeholder and footer rows ignore
        // the click.
        if (info.getSectionType() == 0) {
            Intent intent = new Intent();
            String paytype = info.getPaytype();
            // A paytype of "1" opens the offline transfer page; a blank or any other value opens
            // the common trade result page.
            if (StringUtils.isNotBlank(paytype) && paytype.equals("1")) {
                //进入线下转账页面
                intent.setClass(this, OfflineBuySuccessActivity.class);
            } else {
                intent.setClass(this, CommonTradeResultActivity.class);
            }


            Bundle bundle = new Bundle();
            // The whole record is stored under the simple class name of TransInfo, and
            // "FROM_TRADE_LIST" is set to true for the opened page.
            bundle.putSerializable(TransInfo.class.getSimpleName(), info);
            intent.putExtras(bundle);
            intent.putExtra("FROM_TRADE_LIST", true);
            startActivity(intent);
        }
    }

    @Override
    public void tradeRecord(ArrayList<FundInfo> mInfo) {
        // Ignores a null list, and any list that arrives before the adapter exists.
        if (mInfo == null || mAdapter == null) {
            return;
        }
        this.mInfo = mInfo;
        mAdapter.setApkind(mInfo);

    }

    @Override
    public void AipDetailVeridata(BaseBean data, boolean errorCode, String desc, String fundId) {
        if (mTransInfos == null) {
            return;
        }

        // The stored position is checked against the current size, because a refresh can rebuild
        // the list after the click. ispf chooses withDrawGc over withdraw; both get the row's
        // serial number and trade account plus desc from the password check.
        if (mTransInfos.size() > mItemposition) {
            SensorAnalyticsManager.trackConfirmTrade("撤单", mTransInfos.get(mItemposition).getFundId());

            if (mTransInfos.get(mItemposition).isIspf()) {
                mWithdrawPresenter.withDrawGc(mTransInfos.get(mItemposition).getSerialNo(), mTransInfos.get(mItemposition).getTradeAcco(), desc);
            } else {
                mWithdrawPresenter.withdraw(mTransInfos.get(mItemposition).getSerialNo(), mTransInfos.get(mItemposition).getTradeAcco(), desc);

            }
        }
    }

    @Override
    public void changeFail(Exception e) {
        if (mVerifyDialog != null) {
            mVerifyDialog.endAnim();
            mVerifyDialog.againShow();
        }
    }

    @Override
    public void zlHistoryList(ArrayList<TransInfo> listInfo) {
        // A null or empty page marks the end, so the scroll listener asks for nothing more until a
        // refresh. setResponseData then adds the rows, or a placeholder.
        mHistoryLoading = false;
        mHistoryEnd = listInfo == null || listInfo.isEmpty();
        stopRrefresh();
        setResponseData(false, listInfo);

    }

    @Override
    public void responseHistoryFail(Exception e) {
        // Clears the pending flag without marking the end, so a later scroll tries again;
        // setNotData adds the placeholder on page 1 or the footer on later pages. For example, if
        // page 3 fails, pageIndex drops back to 2 and the next bottom scroll raises it to 3 again.
        // Page 1 is never lowered.
        mHistoryLoading = false;
        stopRrefresh();
        setNotData();
        // A failed later page is asked for again on the next scroll.
        if (pageIndex > 1) pageIndex--;
    }

    @Override
    public void zlProcessList(ArrayList<TransInfo> listInfo) {
        // On page 1 the in-transit rows are appended before requestHistory adds the history
        // headings, which keeps the two groups in order.
        setResponseData(true, listInfo);
        requestHistory();
    }

    @Override
    public void responseZlProcessFail(Exception e) {
        // An in-transit failure still adds a placeholder under its heading, and history is still
        // requested.
        setNotData();
        requestHistory();
    }

    /**
     * Only page 1 gets the "历史交易" heading (a type 5 row, then a type 2 row), appended after the
     * in-transit rows or placeholder already in the list.
     */
    private void addHistoryTitle() {
        //添加历史交易头布局
        if (pageIndex == 1) {

            TransInfo info2 = new TransInfo();
            info2.setSectionType(5);
            mTransInfos.add(info2);

            TransInfo info3 = new TransInfo();
            info3.setSectionType(2);
            info3.setTransType("历史交易");
            mTransInfos.add(info3);

        }

    }

    private void requestHistory() {
        mHistoryLoading = true;
        addHistoryTitle();
        // pageIndex is sent as a decimal string, for example "2".
        mZlhistoryPresenter.zlHistory(mMyFundInfo.getFundId(), mIsMct, pageIndex + "", "", "", "", "", "");
    }


    /**
     * @param fromCz          true:在途交易数据，只在第一页添加
     * @param currencyListBox 返回的交易记录
     */
    private void setResponseData(boolean fromCz, ArrayList<TransInfo> currencyListBox) {
        // In-transit data is accepted only while pageIndex is 1, so it is never appended after
        // history pages.
        if (fromCz) {
            if (pageIndex != 1) {
                return;
            }
        }

        // A non-empty list is appended and the whole list goes to the adapter; an empty or null
        // list, or a missing adapter, falls through to setNotData.
        if (currencyListBox != null && mAdapter != null) {
            if (currencyListBox.size() > 0) {
                mTransInfos.addAll(currencyListBox);
                mAdapter.setNewData(mTransInfos);

            } else {
                setNotData();

            }
        } else {
            setNotData();


        }

    }

    private void setNotData() {
        // On page 1 a type 3 placeholder row is appended under the current heading; later pages
        // get the shared footer instead.
        if (pageIndex == 1) {


            TransInfo info3 = new TransInfo();
            info3.setSectionType(3);
            mTransInfos.add(info3);

            mAdapter.setNewData(mTransInfos);

        } else {
            if (mFootBean == null) {
                mFootBean = new TransInfo();
                mFootBean.setSectionType(4);
            }
            // The footer is added only once; for example, two empty later pages in a row add it a
            // single time.
            if (!mTransInfos.contains(mFootBean)) {
                mTransInfos.add(mFootBean);
                mAdapter.setNewData(mTransInfos);

            }
        }


    }

    @Override
    public void withdrawSuccess(BaseBean bean) {
        if (mTransInfos == null) {
            return;
        }

        // Marks the cancelled row: withdraw status "0", no longer cancelable, and trans status
        // taken from trans_status_C, then redraws. The dialog is closed and the toast shown even
        // when the index is out of range.
        if (mTransInfos.size() > mItemposition && mAdapter != null) {
            mTransInfos.get(mItemposition).setWithdrawStatus("0");
            mTransInfos.get(mItemposition).setCancelable(false);
            mTransInfos.get(mItemposition).setTransStatus(getString(R.string.trans_status_C));

            mAdapter.setNewData(mTransInfos);

        }

        if (mVerifyDialog != null) {
            mVerifyDialog.endAnim();
            mVerifyDialog.dismiss();
        }

        ToastUtil.showShort("撤单成功");
    }

    @Override
    public void withdrawPayfail(Exception e) {
        // Closes the dialog and shows the exception's message as a toast.
        if (mVerifyDialog != null) {
            mVerifyDialog.endAnim();
            mVerifyDialog.dismiss();
        }
        ToastUtil.showShort(e.getMessage());

    }

    @Override
    public void onChildItemClickListener(View v, int position) {
        // Remembers the row before showing the password dialog; the cancel goes on in the dialog's
        // input listener.
        mItemposition = position;
        confirm();


    }

    private void confirm() {
        mVerifyDialog.show();


    }

    @Override
    public void responseZlPayFail(Exception e) {

    }
}
