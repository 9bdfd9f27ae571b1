/*
 * Shows the user's paged transaction history as a list with pinned section headers, filtered by
 * transaction type, order status, time range and bank card. initPresenter creates the presenters,
 * and initData then fetches the fund list, the user's cards and page 1. Each page request sends
 * pageIndex and the current filter fields. zlHistoryList groups each reply under header rows
 * through filter() before passing it to the adapter. Scrolling to the last row asks for the next
 * page, and mLoading blocks a second request while one is pending. Choosing a popup option
 * rewrites one filter field and reloads from page 1.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.PopupWindowHistoryAdapter;
import com.talvenix.mobile.adapter.ZlHistoryAdapter;
import com.talvenix.mobile.bean.BankCard;
import com.talvenix.mobile.bean.HistoryFilterBean;
import com.talvenix.mobile.bean.MenuPermission;
import com.talvenix.mobile.enums.EnumHistoryOrderType;
import com.talvenix.mobile.event.BindCardSuccessEvent;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.CardModel;
import com.talvenix.mobile.mvpcontract.CardContract;
import com.talvenix.mobile.mvpcontract.TradeRecordContract;
import com.talvenix.mobile.mvpcontract.ZlPayTradeProcessContract;
import com.talvenix.mobile.mvppresenter.UserCardPresenter;
import com.talvenix.mobile.mvppresenter.ZlPayTradeProcessPresenter;
import com.talvenix.mobile.mvppresenter.ZlhistoryPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.mobile.widget.HistoryPopupwindow;
import com.talvenix.mobile.widget.pinnedrecycleview.PinnedHeaderItemDecoration;
import com.talvenix.mobile.widget.pinnedrecycleview.PinnedHeaderRecyclerView;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.RemindUtil;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史订单
 */
public class HistoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ZlPayTradeProcessContract.TradeRecordDateViewCallback, TradeRecordContract.ZlHistoryDate, IViewProgress, ZlHistoryAdapter.OnItemClickListener {
    /**
     * Join point description for onCreateView, built once in ajc$preClinit and passed to
     * Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Join point description for onViewClicked, used the same way as ajc$tjp_0.
     */
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * ButterKnife fills these views in onCreateView_aroundBody0, and onDestroyView unbinds them,
     * so they are only usable between those two calls.
     */
    @BindView(R.id.rv_list)
    PinnedHeaderRecyclerView mRvList;
    @BindView(R.id.order_type)
    TextView orderType;
    @BindView(R.id.status_type)
    TextView statusType;
    @BindView(R.id.time_type)
    TextView timeType;
    @BindView(R.id.card_type)
    TextView cardType;
    /**
     * Hidden with the divider in merchant mode, and used as the anchor the filter popup is shown
     * against.
     */
    @BindView(R.id.filter_layout)
    ConstraintLayout filterLayout;
    @BindView(R.id.divide_line)
    View divider;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    /**
     * Fetches the fund list with getRecord; the reply arrives in tradeRecord or responseZlPayFail.
     */
    private ZlPayTradeProcessPresenter mZlPayTradeProcessPresenter;
    /**
     * Runs the page requests; its view model is attached in requestListData rather than in
     * initPresenter.
     */
    private ZlhistoryPresenter mZlhistoryPresenter;
    private ZlHistoryAdapter mAdapter;
    /**
     * List the adapter is built on; filter() reassigns it to filterTransInfos, and
     * onItemClickListener indexes into it by adapter position.
     */
    private ArrayList<TransInfo> mTransInfos = new ArrayList<>();

    /**
     * Flattened header-and-row list rebuilt from timeMap after every page.
     */
    private ArrayList<TransInfo> filterTransInfos = new ArrayList<>();
    /**
     * Header row of the section currently being filled; it is reused while consecutive rows share
     * the same header text, and set to null on a page-1 reload.
     */
    private TransInfo filterTimeTransInfo = new TransInfo();
    /**
     * Insertion-ordered map from header row to its rows; it keeps entries across pages so later
     * pages append, and is cleared only when page 1 returns data.
     */
    Map<TransInfo, ArrayList<TransInfo>> timeMap = new LinkedHashMap<>();
    /**
     * 记录当前类型的码数
     */
    private String mTransTypeId;
    /**
     * Filter param of the chosen status option; null until the user picks one.
     */
    private String orderStatus;
    /**
     * Fund list from tradeRecord, shared with the adapter and used for the "zlpay" check in
     * filterMct.
     */
    private ArrayList<FundInfo> mFundInfos = new ArrayList<>();
    /**
     * Read from the "intent_mct" argument; it hides the filter bar and is sent with every history
     * request.
     */
    private boolean mIsMct;
    private HistoryPopupwindow mPopupwindow;
    private int lastPosition = 0;
    /**
     * Which filter popup is open; set on click and read by showPopWindow and by the popup's
     * selection callback.
     */
    private EnumHistoryOrderType defaultType = EnumHistoryOrderType.ORDER_TYPE;
    /**
     * Option lists for the four popups, where list index equals popup position; the first three
     * are filled in initFilterData, the card list in getUserCardSuccess.
     */
    private ArrayList<HistoryFilterBean> orderTypeDataList = new ArrayList<>();
    private ArrayList<HistoryFilterBean> statusTypeDataList = new ArrayList<>();
    private ArrayList<HistoryFilterBean> timeTypeDataList = new ArrayList<>();
    private ArrayList<HistoryFilterBean> cardTypeDataList = new ArrayList<>();
    /**
     * One-based page number: onRefresh sets it to 1, reaching the bottom increments it, and a
     * failed later page decrements it.
     */
    private int pageIndex = 1;
    /** A page request is awaiting its reply. */
    private boolean mLoading;
    /**
     * Trade account of the chosen card; the empty string, also carried by the "all" card option,
     * sends no card filter.
     */
    private String tradeAcc = "";

    /**
     * Range bounds as formatted by DateUtils; initFilterData defaults them to three months back
     * through today.
     */
    private String startOrderTime;
    private String endOrderTime;
    /**
     * Static, so shared by every instance; this class only ever clears these two fields, on a
     * preset time choice and on detach.
     */
    public static Date identifyStartTime;
    public static Date identifyEndTime;
    private UserCardPresenter cardPresenter;

    static {
        ajc$preClinit();
    }

    /**
     * 神策埋点切面所用的连接点信息
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("HistoryFragment.java", HistoryFragment.class);
        // Each static part describes one method-execution join point: the method name, declaring
        // class, parameter types and names, and return type.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.talvenix.mobile.ui.account.HistoryFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 582);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onViewClicked", "com.talvenix.mobile.ui.account.HistoryFragment",
                        "android.view.View", "view", "", "void"), 601);
    }

    /**
     * Stores the merchant flag under "intent_mct", which initViews reads back with a default of
     * false.
     */
    public static HistoryFragment newInstance(boolean isMct) {
        Bundle args = new Bundle();
        args.putBoolean("intent_mct", isMct);
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delivered on the main thread after a card is bound; it refetches the cards so the card
     * filter lists the new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(BindCardSuccessEvent event) {
        cardPresenter.getUserCard();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mZlPayTradeProcessPresenter = new ZlPayTradeProcessPresenter();
        mZlPayTradeProcessPresenter.setViewModel(this, new AccountModel());
        mZlhistoryPresenter = new ZlhistoryPresenter();
        //查询用户持有银行卡接口
        cardPresenter = new UserCardPresenter();
        cardPresenter.setViewModel(new CardContract.UserCardViewCallback() {

            @Override
            public void getUserCardSuccess(List<BankCard> result) {
                // Clears first, so a refetch after BindCardSuccessEvent replaces the list rather
                // than appending a second copy.
                cardTypeDataList.clear();
                if (result.size() >= 1) {
                    for (BankCard info : result) {
                        String title = info.getName();
                        String num = info.getBankAcco();
                        HistoryFilterBean bankDataBean = new HistoryFilterBean();
                        bankDataBean.setFilterType(EnumHistoryOrderType.CARD_TYPE);
                        // The param is the card's index in the reply; after the "all" entry is
                        // inserted at 0, the card at reply index k sits at popup position k+1
                        // while keeping param k.
                        bankDataBean.setFilterParam(result.indexOf(info) + "");
                        bankDataBean.setTitle(title + num);
                        // Icon name is "_" plus the lower-cased bank id, e.g. id "ABC" gives
                        // "_abc".
                        int iconResourceId = CommonHelper.getBankIconResId(getContext(), "_" + info.getBankid().toLowerCase());
                        bankDataBean.setIconResId(iconResourceId);
                        bankDataBean.setSelected(false);
                        bankDataBean.setTradeacco(info.getTradeacco());
                        cardTypeDataList.add(bankDataBean);
                    }
                }

                // "All" goes in front and starts selected with an empty tradeacco, so choosing
                // position 0 clears the card filter; it is added even when the reply is empty.
                HistoryFilterBean bankDataBean = new HistoryFilterBean();
                bankDataBean.setFilterType(EnumHistoryOrderType.CARD_TYPE);
                bankDataBean.setFilterParam("");
                bankDataBean.setTitle(getString(R.string.all));
                bankDataBean.setSelected(true);
                bankDataBean.setTradeacco("");
                cardTypeDataList.add(0, bankDataBean);
            }

            @Override
            public void getUserCardFailed(Exception error) {
                RemindUtil.onError(error);
            }

            @Override
            public void getMenuPermissionSuccess(MenuPermission result) {

            }

            @Override
            public void getMenuPermissionFailed(Exception error) {

            }


            @Override
            public void onPresentSuccess(Object result) {

            }

            @Override
            public void onPresentFailure(Exception error) {

            }
        }, new CardModel());
    }

    @Override
    public void initViews(View v) {
        mRefreshLayout = v.findViewById(R.id.rv_refresh);
        mIsMct = getArguments().getBoolean("intent_mct", false);
        if (mIsMct) {
            divider.setVisibility(View.GONE);
            filterLayout.setVisibility(View.GONE);
        }
        mAdapter = new ZlHistoryAdapter(getActivity(), mTransInfos, this);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        Utilities.conflictResolution(mRefreshLayout, mRvList);
        mRvList.setAdapter(mAdapter);
        mRvList.addItemDecoration(new PinnedHeaderItemDecoration());

        // onScrolled records the last visible position and onScrollStateChanged checks it once
        // scrolling stops; e.g. with 20 items and last visible position 19, 19 + 1 == 20 triggers
        // the next page.
        mRvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page once scrolling stops with the last row visible, unless a page
                // is still awaiting its reply.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount() && !mLoading) {
                    //滑动到底部时加载下一页
                    pageIndex++;
                    requestListData();


                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Object layoutManger = mRvList.getLayoutManager();
                // The cast relies on the LinearLayoutManager set above.
                lastVisibleItem = ((LinearLayoutManager) layoutManger).findLastVisibleItemPosition();

            }
        });
        // The option lists are filled here, before any filter can be clicked; initFilterData
        // appends, so each call adds another copy of each option.
        resetCategoryIcon();
        initFilterData();
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * UI重置
     */
    private void resetCategoryIcon() {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_down_gray);
        // setCompoundDrawables draws using the drawable's bounds, so these must be set or the icon
        // has no size; here it is 34 by 17 pixels.
        drawable.setBounds(0, 0, 34, 17);
        orderType.setCompoundDrawables(null, null, drawable, null);
        statusType.setCompoundDrawables(null, null, drawable, null);
        timeType.setCompoundDrawables(null, null, drawable, null);
        cardType.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 选中状态UI
     *
     * @param type 选中的筛选类型
     */
    private void selectCategoryIcon(EnumHistoryOrderType type) {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_arrow_up_gray);
        drawable.setBounds(0, 0, 34, 17);
        switch (type) {
            case ORDER_TYPE:
                orderType.setCompoundDrawables(null, null, drawable, null);
                break;
            case ORDER_STATUS:
                statusType.setCompoundDrawables(null, null, drawable, null);
                break;
            case TIME_TYPE:
                timeType.setCompoundDrawables(null, null, drawable, null);
                break;
            case CARD_TYPE:
                cardType.setCompoundDrawables(null, null, drawable, null);
                break;
        }

    }

    /**
     * Pairs each title array with its id array by index, so every id array must be at least as
     * long as its title array.
     */
    private void initFilterData() {
        //数据初始化
        endOrderTime = DateUtils.formatDate(new Date());
        // Default range is three months back to today, which matches the time option preselected
        // below.
        startOrderTime = DateUtils.getPassMonthDate(new Date(), -3);
        String[] orderTypeArr = getResources().getStringArray(R.array.trans_type);
        String[] orderTypeIds = getResources().getStringArray(R.array.trans_type_id);
        String[] orderStatusArr = getResources().getStringArray(R.array.order_status_type);
        String[] orderStatusIds = getResources().getStringArray(R.array.order_status_id);
        String[] orderTimeArr = getResources().getStringArray(R.array.order_time_type);
        String[] orderTimeIds = getResources().getStringArray(R.array.order_time_id);
        for (int i = 0; i < orderTypeArr.length; i++) {
            HistoryFilterBean bankDataBean = new HistoryFilterBean();
            bankDataBean.setFilterType(EnumHistoryOrderType.ORDER_TYPE);
            if (i == 0) {
                bankDataBean.setSelected(true);
            } else {
                bankDataBean.setSelected(false);
            }
            bankDataBean.setTitle(orderTypeArr[i]);
            bankDataBean.setFilterParam(orderTypeIds[i]);
            orderTypeDataList.add(bankDataBean);
        }
        for (int i = 0; i < orderStatusArr.length; i++) {
            HistoryFilterBean bankDataBean = new HistoryFilterBean();
            bankDataBean.setFilterType(EnumHistoryOrderType.ORDER_STATUS);
            if (i == 0) {
                bankDataBean.setSelected(true);
            } else {
                bankDataBean.setSelected(false);
            }
            bankDataBean.setTitle(orderStatusArr[i]);
            bankDataBean.setFilterParam(orderStatusIds[i]);
            statusTypeDataList.add(bankDataBean);
        }
        for (int i = 0; i < orderTimeArr.length; i++) {
            HistoryFilterBean bankDataBean = new HistoryFilterBean();
            bankDataBean.setFilterType(EnumHistoryOrderType.TIME_TYPE);
            // Preselects index 1 of the time options, which the popup handler treats as the
            // three-month preset.
            if (i == 1) {
                bankDataBean.setSelected(true);
            } else {
                bankDataBean.setSelected(false);
            }
            bankDataBean.setTitle(orderTimeArr[i]);
            bankDataBean.setFilterParam(orderTimeIds[i]);
            timeTypeDataList.add(bankDataBean);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mZlPayTradeProcessPresenter.getRecord("");
        cardPresenter.getUserCard();
        onRefresh();
    }

    /**
     * 请求列表数据
     */
    public void requestListData() {
        if (mZlhistoryPresenter != null) {
            mZlhistoryPresenter.setViewModel(this, new AccountModel());
            // Set before the call, so the scroll listener does not request again until
            // zlHistoryList or responseHistoryFail clears it.
            mLoading = true;
            mZlhistoryPresenter.zlHistory("", mIsMct, pageIndex + "", mTransTypeId, orderStatus, startOrderTime, endOrderTime, tradeAcc);
        }
    }

    /**
     * Stops the spinner only if it is running.
     */
    private void StopRrefresh() {
        //停止刷新动画
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 按当前交易类型过滤交易记录
     */
    private ArrayList<TransInfo> filterMct() {
        if (mTransInfos == null) {
            return null;
        }

        ArrayList<TransInfo> resultList = new ArrayList<>();
        if (!TextUtils.isEmpty(mTransTypeId)) {
            for (TransInfo transInfo : mTransInfos) {
                // 过滤 zlpay 和 other 类型
                if ("zlpay".equals(mTransTypeId)) {
                    if (CommonHelper.isZlPayFund(transInfo.getFundId(), mFundInfos)) {
                        resultList.add(transInfo);
                    }
                } else if ("other".equals(mTransTypeId)) {
                    if (isOther(transInfo.getApKind())) {
                        resultList.add(transInfo);
                    }
                } else {
                    if (CommonHelper.contain(CommonHelper.getTransTypeCodes(getActivity(), mTransTypeId), transInfo.getApKind())) {
                        resultList.add(transInfo);
                    }
                }
            }
        } else {
            resultList.addAll(mTransInfos);
        }

        return resultList;
    }

    /**
     * Assigns each row a header text and files it under a header object in timeMap, then flattens
     * the map into header, rows, header, rows. Consecutive rows with equal text share one header,
     * e.g. texts A, A, B give H1 with r1 and r2, then H2 with r3. The result holds every page
     * loaded since the last page-1 reset.
     */
    private ArrayList<TransInfo> filter(ArrayList<TransInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            TransInfo transInfo = list.get(i);
            String time = "";
            // 先用时间，如果没有就用确认日期
            if (transInfo.getApDtTm() != null) {
                time = DateUtils.formatSectionDate(transInfo.getApDtTm());
            } else {
                time = DateUtils.formatSectionDate(transInfo.getAckDt());
            }

            if (!TextUtils.isEmpty(transInfo.getMctname())) {
                // A merchant name, when present, goes in front of the date, separated by eight
                // spaces.
                time = transInfo.getMctname() + "        " + time;
            }

            transInfo.setOrdertime(time);
            // Section type 0 marks a data row and 1 a header; onItemClickListener ignores headers.
            transInfo.setSectionType(0);

            // Null right after a page-1 reset, so a new header is started.
            if (filterTimeTransInfo == null) {
                filterTimeTransInfo = new TransInfo();
            }

            String beforeTime = filterTimeTransInfo.getOrdertime();
            // A blank text means the header is new and unlabelled, so it is labelled rather than
            // replaced.
            if (StringUtils.isNotBlank(beforeTime)) {
                if (!time.equals(beforeTime)) {
                    filterTimeTransInfo = new TransInfo();
                }
            }


            filterTimeTransInfo.setOrdertime(time);
            filterTimeTransInfo.setSectionType(1);

            ArrayList<TransInfo> filterInfoList = timeMap.get(filterTimeTransInfo);
            if (filterInfoList == null) {
                filterInfoList = new ArrayList<>();
            }
            filterInfoList.add(transInfo);
            // Putting the same key again keeps its original position, because LinkedHashMap order
            // is set by first insertion.
            timeMap.put(filterTimeTransInfo, filterInfoList);
        }

        filterTransInfos.clear();
        for (Map.Entry<TransInfo, ArrayList<TransInfo>> entry : timeMap.entrySet()) {
            TransInfo key = entry.getKey();
            filterTransInfos.add(key);
            ArrayList<TransInfo> value = entry.getValue();
            for (TransInfo transInfo : value) {
                filterTransInfos.add(transInfo);
            }
        }

        // After this, mTransInfos and filterTransInfos are the same list object.
        return mTransInfos = filterTransInfos;
    }

    /**
     * Returns true when apkind is in none of the code lists of the non-empty type ids, and also
     * when the fragment has no activity.
     */
    private boolean isOther(String apkind) {
        if (getActivity() != null) {
            // 获取主题化交易类型ID集合
            String[] mctTypes = getActivity().getResources().getStringArray(R.array.trans_type_id);
            for (String type : mctTypes) {
                if (!TextUtils.isEmpty(type)) {
                    // 获取某一主题化交易类型码数
                    String[] codes = CommonHelper.getTransTypeCodes(getActivity(), type);
                    if (CommonHelper.contain(codes, apkind)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /*
     *获取交易记录的回调接口  设置类别数据
     */
    @Override
    public void tradeRecord(ArrayList<FundInfo> fundInfos) {
        if (fundInfos != null) {
            mFundInfos = fundInfos;
            mAdapter.setApkind(mFundInfos);
        }
    }

    /**
     * 失败
     */
    @Override
    public void responseZlPayFail(Exception e) {
        ToastUtil.showShort(e.getMessage());
        // 停止刷新动画
        StopRrefresh();
        // 记录日志
        Logger.e(e);
    }

    /*
     *获取交易记录的回调接口
     */
    @Override
    public void zlHistoryList(ArrayList<TransInfo> transInfos) {
        mLoading = false;
        // 判空
        if (transInfos != null && transInfos.size() > 0) {
            // 第一页数据需要先清空
            if (pageIndex == 1) {
                // Page 1 drops all earlier sections so the list starts over instead of appending.
                timeMap.clear();
                filterTimeTransInfo = null;
                mAdapter.setNewData(filter(transInfos));
            } else {
                mAdapter.setNewData(filter(transInfos));
            }
            // 停止刷新动画
            StopRrefresh();
            // 隐藏无数据提示
            hideNoDataTip();
        } else {
            // 停止刷新动画
            StopRrefresh();
            // 如果第一页为空时显示无历史交易记录
            if (pageIndex == 1) {
                // An empty first page clears the list shown by the adapter before the no-data tip
                // appears; an empty later page keeps the rows and only shows a toast.
                mTransInfos.clear();
                mAdapter.setNewData(mTransInfos);
                showNoDataTip();
            } else {
                // 提示无交易记录
                ToastUtil.showShort(getString(R.string.no_history_data));
            }
        }
    }

    /**
     * 失败
     */
    @Override
    public void responseHistoryFail(Exception e) {
        mLoading = false;
        // 停止刷新动画
        StopRrefresh();
        if (pageIndex > 1) {
            // 下一页失败时回退页码，保留已有数据
            pageIndex--;
            ToastUtil.showShort(e.getMessage());
            return;
        }
        // 显示无数据提示信息
        showNoDataTip(e);
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * The real onCreateView body: the base class inflates the view, ButterKnife binds the fields
     * and keeps the Unbinder for onDestroyView; OnCreateViewClosure.run calls it.
     */
    static final View onCreateView_aroundBody0(HistoryFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        View view = fragment.super$onCreateView(inflater, container, savedInstanceState);
        fragment.unbinder = ButterKnife.bind(fragment, view);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{inflater, container, savedInstanceState});
            // 由神策埋点切面执行原方法体
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspectj.fragmentOnCreateViewMethod(new OnCreateViewClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_zl_history;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestListData();
    }

    /**
     * Set in onCreateView_aroundBody0 and used in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.order_type, R.id.status_type, R.id.time_type, R.id.card_type})
    public void onViewClicked(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
            try {
                switch (view.getId()) {
                    case R.id.order_type:
                        defaultType = EnumHistoryOrderType.ORDER_TYPE;
                        break;
                    case R.id.status_type:
                        defaultType = EnumHistoryOrderType.ORDER_STATUS;
                        break;
                    case R.id.time_type:
                        defaultType = EnumHistoryOrderType.TIME_TYPE;
                        break;
                    case R.id.card_type:
                        defaultType = EnumHistoryOrderType.CARD_TYPE;
                        break;
                }
                showPopWindow();
                selectCategoryIcon(defaultType);
            } finally {
                // 神策点击埋点
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Builds a new popup on each click from the option list of defaultType; choosing an option
     * updates one filter field and reloads page 1.
     */
    private void showPopWindow() {
        mPopupwindow = new HistoryPopupwindow(getActivity());
        switch (defaultType) {
            case ORDER_TYPE:
                mPopupwindow.setList(orderTypeDataList);
                break;
            case ORDER_STATUS:
                mPopupwindow.setList(statusTypeDataList);
                break;
            case TIME_TYPE:
                mPopupwindow.setList(timeTypeDataList);
                break;
            case CARD_TYPE:
                mPopupwindow.setList(cardTypeDataList);
                break;
        }
        mPopupwindow.setPopupwindowLister(new HistoryPopupwindow.PopupwindowLister() {
            @Override
            public void popupwindowPosition(int position) {
                // Each case updates only its own filter field, and onRefresh then requests page 1
                // with all current filters.
                lastPosition = position;
                backgroundAlpha(1f);
                switch (defaultType) {
                    case ORDER_TYPE:
                        //交易类型id
                        String[] orderTypeIds = getResources().getStringArray(R.array.trans_type_id);
                        mTransTypeId = orderTypeIds[position];
                        // Position 0 shows the generic category label rather than the option
                        // title.
                        if (position == 0) {
                            orderType.setText(getString(R.string.category_title));
                        } else {
                            orderType.setText(orderTypeDataList.get(position).getTitle());
                        }
                        SensorAnalyticsManager.trackFundFilter(getActivity(),
                                "历史交易菜单",
                                getString(R.string.category_title),
                                orderTypeDataList.get(position).getTitle());
                        break;
                    case ORDER_STATUS:
                        if (position == 0) {
                            statusType.setText(getString(R.string.trade_status));
                        } else {
                            statusType.setText(statusTypeDataList.get(position).getTitle());
                        }
                        orderStatus = statusTypeDataList.get(position).getFilterParam();

                        SensorAnalyticsManager.trackFundFilter(getActivity(),
                                "历史交易菜单",
                                getString(R.string.trade_status),
                                statusTypeDataList.get(position).getTitle());
                        break;
                    case TIME_TYPE:
                        timeType.setText(timeTypeDataList.get(position).getTitle());
                        // Positions 0 to 2 set a range of one, three or six months back to today,
                        // e.g. position 2 starts six months ago, and clear the static custom
                        // times; other positions keep whatever confirmTime stored.
                        if (position == 0) {
                            //近1月
                            endOrderTime = DateUtils.formatDate(new Date());
                            startOrderTime = DateUtils.getPassMonthDate(new Date(), -1);
                            resetIdentifyTime();
                        } else if (position == 1) {
                            //近3月
                            endOrderTime = DateUtils.formatDate(new Date());
                            startOrderTime = DateUtils.getPassMonthDate(new Date(), -3);
                            resetIdentifyTime();
                        } else if (position == 2) {
                            //近6月
                            endOrderTime = DateUtils.formatDate(new Date());
                            startOrderTime = DateUtils.getPassMonthDate(new Date(), -6);
                            resetIdentifyTime();
                        }
                        SensorAnalyticsManager.trackFundFilter(getActivity(),
                                "历史交易菜单",
                                "时间",
                                timeTypeDataList.get(position).getTitle());
                        break;
                    case CARD_TYPE:
                        // Position 0, the "all" entry, gives "" and sends no card filter.
                        tradeAcc = cardTypeDataList.get(position).getTradeacco();
                        SensorAnalyticsManager.trackFundFilter(getActivity(),
                                "历史交易菜单",
                                "银行卡",
                                cardTypeDataList.get(position).getTitle());
                        break;
                }
                onRefresh();
            }
        });
        // confirmTime only stores the custom range and sends no request; dialogDismiss puts the
        // down arrows back.
        mPopupwindow.initDate(new PopupWindowHistoryAdapter.TimePickSelectListener() {
            @Override
            public void confirmTime(String startTime, String endTime) {
                startOrderTime = startTime;
                endOrderTime = endTime;
            }

            @Override
            public void dialogDismiss() {

                resetCategoryIcon();

            }
        });
        mPopupwindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.module_hot_list_item_bg_normal));
        mPopupwindow.showPopupwindow(filterLayout);
        mPopupwindow.setAlpha(0.5f);
    }

    /**
     * Clears the static custom range shared by all instances.
     */
    private void resetIdentifyTime() {
        identifyStartTime = null;
        identifyEndTime = null;
    }

    @Override
    public void onItemClickListener(View view, int position) {
        TransInfo item = mTransInfos.get(position);
        if (item.getSectionType() == 1) {
            return;
        }

        // 跳转到交易结果界面
        Intent intent = new Intent();
        intent.setClass(getActivity(), CommonTradeResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(TransInfo.class.getSimpleName(), item);
        intent.putExtras(bundle);
        intent.putExtra("FROM_TRADE_LIST", true);

        startActivity(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        resetIdentifyTime();
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown unchanged; it never
     * returns, and the return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static body in onCreateView_aroundBody0 reach BaseFragment.onCreateView.
     */
    private View super$onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
