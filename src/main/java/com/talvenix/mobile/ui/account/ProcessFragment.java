/*
 * Shows a list of in-progress trades with pull-to-refresh, and lets the user open a trade or
 * cancel it. Tapping a row opens a result screen. Tapping a row's child view starts a cancel: the
 * position is stored, a password dialog opens, and the password goes to VeridataPresenter for
 * checking. On success, AipDetailVeridata calls one of two withdraw requests, and withdrawSuccess
 * marks the row as cancelled and reloads the pay records. The fragment registers with EventBus in
 * initData and unregisters in onDestroy, and onCreateView runs through FragmentAspectj advice.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.ZlProcessAdapter;
import com.talvenix.mobile.event.MessageEvent;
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
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.common.OfflineBuySuccessActivity;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：进行中
 */
public class ProcessFragment
        extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, ZlPayTradeProcessContract.TradeRecordDateViewCallback, TradeRecordContract.ZlProcessDate, AipDetailContract.AipDetailVeridata, WithdrawContract.WithdrawIViewCallback, IViewProgress {

    /**
     * Static join-point description for onCreateView, built once by ajc$preClinit and reused by
     * every onCreateView call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private InputDealPwdDialog mVerifyDialog;
    private ZlPayTradeProcessPresenter mZlPayTradeProcessPresenter;
    private ZlProcessPresenter mZlProcessPresenter;
    private ZlProcessAdapter mZlProcessAdapter;
    private WithdrawPresenter mWithdrawPresenter; // 撤单
    private VeridataPresenter mVerifydataPresenter; // 验证密码
    private ArrayList<FundInfo> mInfo;
    /**
     * Rows shown by the adapter, replaced on each zlProcessList result; the click listeners and
     * withdraw callbacks index into it by adapter position.
     */
    private List<TransInfo> mTransInfos;
    /**
     * Position of the row whose cancel was tapped last, read later by AipDetailVeridata and
     * withdrawSuccess, so another tap before those callbacks changes which row they act on.
     */
    private int mItemposition;
    /**
     * Read from the "intent_mct" argument, defaulting to false when absent, and passed to every
     * zlProcess query.
     */
    private boolean mIsMct;

    @BindView(R.id.rv)
    RecyclerView mRv;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        // The signature strings describe the public onCreateView(LayoutInflater, ViewGroup,
        // Bundle) returning View, which is the metadata the aspect sees for this join point.
        ajc$tjp_0 = (factory = new Factory("ProcessFragment.java", ProcessFragment.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.talvenix.mobile.ui.account.ProcessFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 309);
    }

    /**
     * Stores isMct under "intent_mct", the same key initViews reads back.
     */
    public static ProcessFragment newInstance(boolean isMct) {
        Bundle args = new Bundle();
        args.putBoolean("intent_mct", isMct);
        ProcessFragment fragment = new ProcessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        // mRefreshLayout is not declared here, so it is a field inherited from BaseFragment.
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.rv_transaction_record);  // 刷新
        mVerifyDialog = new InputDealPwdDialog(getContext(), R.style.dialogStyle);
        mZlProcessAdapter = new ZlProcessAdapter(getActivity());

        mWithdrawPresenter = new WithdrawPresenter();
        mWithdrawPresenter.setViewModel(this, new AccountModel());

        mZlProcessPresenter = new ZlProcessPresenter();
        mZlProcessPresenter.setViewModel(this, new AccountModel());

        mZlPayTradeProcessPresenter = new ZlPayTradeProcessPresenter();
        mZlPayTradeProcessPresenter.setViewModel(this, new AccountModel());
        // The pay-record query starts here; its result arrives in tradeRecord, and failures arrive
        // in responseZlPayFail.
        mZlPayTradeProcessPresenter.getRecord("");

        mIsMct = getArguments().getBoolean("intent_mct", false);

        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(mZlProcessAdapter);
        Utilities.conflictResolution(mRefreshLayout, mRv); // 解决滑动冲突
        // A paytype of exactly "1" opens OfflineBuySuccessActivity; blank, null or any other
        // value, for example "2", opens CommonTradeResultActivity.
        mZlProcessAdapter.setOnItemClickListener((adapter, view1, position) -> {
            TransInfo transInfo = mTransInfos.get(position);
            Intent intent = new Intent();
            String paytype = transInfo.getPaytype();
            if (StringUtils.isNotBlank(paytype) && paytype.equals("1")) {// 线下交易
                intent.setClass(getActivity(), OfflineBuySuccessActivity.class);
            } else {
                intent.setClass(getActivity(), CommonTradeResultActivity.class);
            }
            Bundle bundle = new Bundle();
            // The trade is passed under its simple class name as the key, so the receiving screen
            // must read that same key.
            bundle.putSerializable(TransInfo.class.getSimpleName(), transInfo);
            // 用来标识从交易列表进入交易结果
            intent.putExtra("FROM_TRADE_LIST", true);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        mVerifydataPresenter = new VeridataPresenter();
        mVerifydataPresenter.setViewModel(this, new AipModel());
        // Only the stored position and the dialog happen here; the actual withdraw request waits
        // for the password-verification callback.
        mZlProcessAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // 撤单
            SensorAnalyticsManager.trackStartTrade(getActivity(), "\u64a4\u5355", "\u64a4\u5355", mTransInfos.get(position).getFundId());
            mItemposition = position;
            confirm();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        initFirstData();
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化数据
     */
    public void initFirstData() {
        // onRefresh and the EventBus event also come through here, so every refresh re-queries
        // with an empty first argument and sets the refresh listener again.
        mZlProcessPresenter.zlProcess("", mIsMct);
        initRefresh();
    }

    /**
     * 刷新监听
     */
    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(this);

    }

    /**
     * 撤单，输入密码
     */
    private void confirm() {
        // The finish listener is replaced on each call; the entered password goes to verification
        // with an empty third argument, and the dialog stays in PAYING mode with its animation
        // until changeFail, withdrawSuccess or withdrawPayfail ends it.
        mVerifyDialog.show();
        mVerifyDialog.setCanceledOnTouchOutside(true);
        mVerifyDialog.setInputFinishListener((password) -> {
            mVerifyDialog.startAnim();
            mVerifyDialog.setMode(InputDealPwdDialog.PAYING);

            mVerifydataPresenter.VeriyPassWord(getActivity(), password, "");
        });
        mVerifyDialog.show();
    }

    @Override
    public void tradeRecord(ArrayList<FundInfo> fundInfos) {
        // A null result is ignored, and so is a result that arrives before initViews has created
        // the adapter.
        if (fundInfos != null) {
            if (mZlProcessAdapter != null) {
                mInfo = fundInfos;
                mZlProcessAdapter.setApkind(fundInfos);
            }
        }
    }

    /**
     * 查询进行中交易 成功
     *
     * @param zlTransInfo
     */
    @Override
    public void zlProcessList(ArrayList<TransInfo> zlTransInfo) {
        // The refresh spinner is stopped even when the list is null or the adapter is missing.
        if (zlTransInfo != null) {
            if (mZlProcessAdapter != null) {
                mTransInfos = zlTransInfo;
                mZlProcessAdapter.setNewData(mTransInfos);
            }
        }
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 失败处理
     *
     * @param e
     */
    @Override
    public void responseZlPayFail(Exception e) {
        // The no-data tip, toast and log all use the same exception, and the refresh spinner is
        // left as it is.
        showNoDataTip(e);
        ToastUtil.showShort(e.getMessage());
        Logger.e(e);
    }

    /**
     * 失败处理
     *
     * @param e
     */
    @Override
    public void responseZlProcessFail(Exception e) {
        // The spinner is stopped before the tip is shown so a failed pull-to-refresh does not keep
        // spinning.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        showNoDataTip(e);
        ToastUtil.showShort(e.getMessage());
        Logger.e(e);
    }

    /**
     * 验证密码 成功
     *
     * @param baseBean
     */
    @Override
    public void AipDetailVeridata(BaseBean baseBean, boolean isReSet, String mTvPsw, String transForm) {
        // The bounds check skips the request when a refresh has shrunk the list below the stored
        // position; isIspf picks withDrawGc or withdraw, and both get the serial number, trade
        // account and the password string returned by verification.
        if (mTransInfos == null) {
            return;
        }
        if (mTransInfos.size() > mItemposition) {
            SensorAnalyticsManager.trackConfirmTrade("\u64a4\u5355", mTransInfos.get(mItemposition).getFundId());
            if (mTransInfos.get(mItemposition).isIspf()) {

                mWithdrawPresenter.withDrawGc(mTransInfos.get(mItemposition).getSerialNo(), mTransInfos.get(mItemposition).getTradeAcco(), mTvPsw);
            } else {
                mWithdrawPresenter.withdraw(mTransInfos.get(mItemposition).getSerialNo(), mTransInfos.get(mItemposition).getTradeAcco(), mTvPsw);
            }
        }
    }

    /**
     * A failed password check stops the animation and prompts again instead of closing the dialog.
     */
    @Override
    public void changeFail(Exception e) {
        if (mVerifyDialog != null) {
            mVerifyDialog.endAnim();
            mVerifyDialog.againShow();
        }
    }

    /**
     * 撤单成功
     *
     * @param baseBean
     */
    @Override
    public void withdrawSuccess(BaseBean baseBean) {
        // The row is changed in place, with withdraw status "0", not cancellable, and status text
        // from trans_status_C, and then set on the adapter again so it redraws.
        if (mTransInfos == null) {
            return;
        }
        if (mTransInfos.size() > mItemposition) {
            if (mZlProcessAdapter != null) {

                mTransInfos.get(mItemposition).setWithdrawStatus("0");//撤单状态
                mTransInfos.get(mItemposition).setCancelable(false);
                mTransInfos.get(mItemposition).setTransStatus(getString(R.string.trans_status_C));//交易状态变为撤单
                mZlProcessAdapter.setNewData(mTransInfos);
            }
        }
        if (mVerifyDialog != null) {
            mVerifyDialog.endAnim();
            mVerifyDialog.dismiss();
        }
        // When the fragment is detached, getActivity returns null, so the host call, toast and
        // record reload are skipped.
        if (getActivity() == null) {
            return;
        }
        // Only a CommonTradeActivity host is told about the withdraw; other hosts are not
        // notified.
        if (getActivity() instanceof CommonTradeActivity) {
            ((CommonTradeActivity) getActivity()).onWithdrawAction();
        }

        ToastUtil.showShort("\u64a4\u5355\u6210\u529f");
        mZlPayTradeProcessPresenter.getRecord("");
    }

    /**
     * A failed withdraw closes the dialog rather than prompting again, so the user must tap cancel
     * to retry.
     */
    @Override
    public void withdrawPayfail(Exception e) {
        if (mVerifyDialog != null) {
            mVerifyDialog.endAnim();
            mVerifyDialog.dismiss();
        }
        Logger.e(e);
        ToastUtil.showShort(e.getMessage());
    }

    /**
     * Body run when the advice proceeds through ProcessFragment$AjcClosure1; it reaches the base
     * implementation through super$onCreateView because a static method cannot call super.
     */
    static final View onCreateView_aroundBody0(ProcessFragment fragment, LayoutInflater inflater, ViewGroup group,
            Bundle bundle, JoinPoint point) {
        return fragment.super$onCreateView(inflater, group, bundle);
    }

    /**
     * 经 FragmentAspectj 切面调用父类 onCreateView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The array order must match the casts in ProcessFragment$AjcClosure1.run, and any
        // Throwable from the advice is thrown again unchanged through rethrow$.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{inflater, group, bundle});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] os = {this, inflater, group, bundle, point};
            return (View) aspectj.fragmentOnCreateViewMethod(new ProcessFragment$AjcClosure1(os)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_zl_process;

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh and the EventBus event share this path.
        initFirstData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus no longer holds this fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(MessageEvent event) {
        // Delivered on the main thread; events with any other action value are ignored.
        if (event.action == 30031) {
            onRefresh();
        }
    }

    /**
     * Because of erasure the cast to T is unchecked, so the original throwable is thrown as is;
     * the RuntimeException return type lets callers write throw rethrow$(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static around-body method access to the base class onCreateView.
     */
    private View super$onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return super.onCreateView(inflater, group, bundle);
    }
}
