/*
 * Drives the account page: it binds the layout with ButterKnife, fills six product rows from a
 * server classification list and from the user's holdings, and routes taps to web pages or product
 * screens. initViews sets things up in a fixed order, and initRequest then starts the ad,
 * current-transaction and risk presenters and fetches the classification list. That fetch,
 * onResume and onRefresh ask the base presenter for the product list, whose result comes back
 * through onPresentSuccess and is spread over the rows by initAllData. Each row has two kinds of
 * flag: isLoginShow* comes from the server's commonFlag and isShow*Position from whether the user
 * holds that product, and onClick reads both plus the stored description URLs. Lifecycle and click
 * methods build AspectJ join points and hand them to analytics aspects.
 */
package com.talvenix.mobile.ui.start;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.api.CommonUseApi;
import com.talvenix.mobile.bean.ClassifiedPosition;
import com.talvenix.mobile.bean.HomeAdImg;
import com.talvenix.mobile.bean.RiskBean;
import com.talvenix.mobile.bean.TodolistBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.FundProductModel;
import com.talvenix.mobile.model.HomeModel;
import com.talvenix.mobile.mvpcontract.RiskCheckContract;
import com.talvenix.mobile.mvpcontract.TradeRecordContract;
import com.talvenix.mobile.mvppresenter.HomeAdImgPresenter;
import com.talvenix.mobile.mvppresenter.ProductListPresenter;
import com.talvenix.mobile.mvppresenter.RiskCheckPresenter;
import com.talvenix.mobile.mvppresenter.ZlProcessPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.account.CommonTradeActivity;
import com.talvenix.mobile.ui.account.MctActivity;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.common.GcSubHistoryActivity;
import com.talvenix.mobile.ui.common.RiskTestActivity;
import com.talvenix.mobile.ui.fund.MyZybActivity;
import com.talvenix.mobile.ui.loginstate.LoginStateUtil;
import com.talvenix.mobile.ui.news.NewsHomeActivity;
import com.talvenix.mobile.ui.news.ToDoListActivity;
import com.talvenix.mobile.ui.set.FeedbackActivity;
import com.talvenix.mobile.util.CallUtil;
import com.talvenix.mobile.util.CodeBlockUtil;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.IpUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.TaskManager;
import com.talvenix.mobile.util.UrlUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.mobile.widget.VpSwipeRefreshLayout;
import com.talvenix.zlfundlibrary.bean.AccountInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * 我的
 */

public class MineFragment extends BaseFragment<ProductListPresenter, AccountModel, AccountInfo> implements SwipeRefreshLayout.OnRefreshListener, IViewCallback<AccountInfo>, View.OnClickListener, IViewProgress {
    /* 埋点切面使用的连接点 */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;

    @BindView(R.id.swiplayout_home)
    VpSwipeRefreshLayout mSwiplayout;
    @BindView(R.id.tv_contact_customer)
    TextView mTvContactCustomer;
    @BindView(R.id.tv_current_transaction)
    TextView mTvCurrentTransaction;
    @BindView(R.id.tv_costumer_name)
    TextView mTvCostumerName;
    @BindView(R.id.ll_notice)
    RelativeLayout mLlNotice;
    @BindView(R.id.tv_feedback)
    TextView mTvFeedback;
    @BindView(R.id.tv_help_center)
    TextView mTvHelpCenter;
    @BindView(R.id.iv_close_notice)
    ImageButton mIvCloseNotice;
    @BindView(R.id.notice_title)
    TextView mNoticeTitle;
    @BindView(R.id.iv_msg_center)
    ImageButton mIvMsgCenter;
    @BindView(R.id.item_unlogin_setting)
    ViewGroup mItemUnloginSetting;
    @BindView(R.id.tv_left_item_name)
    TextView mTvLeftItemName;
    @BindView(R.id.tv_left_item_value)
    TextView mTvLeftItemValue;
    @BindView(R.id.tv_login_register)
    TextView mTvLoginRegister;
    @BindView(R.id.tv_middle_item_name)
    TextView mTvMiddleItemName;
    @BindView(R.id.tv_middle_item_value)
    TextView mTvMiddleItemValue;
    @BindView(R.id.tv_middle_item)
    TextView mTvMiddleItem;
    @BindView(R.id.tv_top_item)
    TextView mTvTopItem;
    @BindView(R.id.ll_left_item)
    LinearLayout mLlLeftItem;
    @BindView(R.id.item_trade_record)
    ViewGroup mItemTradeRecord;
    @BindView(R.id.ll_middle_item)
    LinearLayout mLlMiddleItem;
    @BindView(R.id.item_aip)
    ViewGroup mItemAip;
    @BindView(R.id.item_gc_reservation)
    ViewGroup mItemGcReservation;
    @BindView(R.id.item_my_favorite)
    ViewGroup mItemFavorite;

    @BindView(R.id.ll_market_add)
    LinearLayout llMarketAdd;
    @BindView(R.id.home_advise_img)
    ImageView homeAdviseImg;

    /**
     * The six product rows share one item layout with children iv_left_icon, tv_fund_name,
     * tv_marketing_copy, tv_all_money and tv_profit; indexes 0 to 5 of the account details in
     * initAllData map onto them in this declaration order (cash, fund product, gc sub, xzg, zyb,
     * mct).
     */
    @BindView(R.id.item_cash)
    ViewGroup mItemCash;
    @BindView(R.id.item_fund_product)
    ViewGroup mItemFundProduct;
    @BindView(R.id.item_gc_sub)
    ViewGroup mItemGcSub;
    @BindView(R.id.item_xzg)
    ViewGroup mItemXZG;
    @BindView(R.id.item_zyb)
    ViewGroup mItemZyb;
    @BindView(R.id.item_mct)
    ViewGroup mItemMct;
    @BindView(R.id.item_setting)
    ViewGroup mItemSetting;

    @BindView(R.id.ll_has_login)
    LinearLayout mLlHasLogin;
    @BindView(R.id.protocal_layout)
    LinearLayout mllProtocal;
    /**
     * Customer-service popup currently on screen; set by showCallPop and set back to null by
     * closePopupWindow after it dismisses.
     */
    private PopupWindow pop;

    /**
     * Last non-null product-list result. initAllData and the mct click read its getAccountDetails
     * list by index. It is null before the first success and again after onDestroy.
     */
    private AccountInfo mAccountInfo;
    /**
     * Server-side visibility for each product row, set from commonFlag in showCurrentModuleType.
     * True keeps the row visible even when the user holds nothing; false lets initAllData hide an
     * empty row. XZG starts as true, so its row stays visible until a classification entry for it
     * says "0".
     */
    private boolean isLoginShowXJB;
    private boolean isLoginShowFundProduct;
    private boolean isLoginShowGcSub;
    private boolean isLoginShowXZG = true;
    private boolean isLoginShowZYB;
    private boolean isLoginShowMct;
    /**
     * Whether the user holds each product, meaning a total above zero in initAllData. When false
     * and a description URL exists, a tap opens the marketing page instead of the product flow.
     * onResume clears all of them for a logged-out user.
     */
    private boolean isShowXJBPosition;
    private boolean isShowFundProductPosition;
    private boolean isShowGcSubPosition;
    private boolean isShowXZGPosition;
    private boolean isShowZYBPosition;
    /**
     * Set to true once a classification request has finished, with success or error. onResume
     * refreshes positions only after that, and sets it back to false when the user is logged out.
     */
    private boolean isGetMarketDesc;

    /**
     * Marketing page URL for each row, taken from the classification list. An empty value skips
     * the marketing-page branch in onClick.
     */
    private String xjbMakertDescUrl;
    private String fundProductMakertDescUrl;
    private String gcSubMakertDescUrl;
    private String xzgMakertDescUrl;
    private String zybMakertDescUrl;
    private String mctMakertDescUrl;

    /**
     * Task currently shown in the notice bar, or null when none is shown. The notice click, the
     * close button and showNoticeView all read it.
     */
    private TodolistBean showTaskBean;
    private ZlProcessPresenter mZlProcessPresenter;
    private RiskCheckPresenter mRiskPresenter;
    /**
     * Latest risk-check response; only riskCheckView writes it.
     */
    private RiskBean mRiskBean;

    private HomeAdImgPresenter mHomeAdImgPresenter;
    /**
     * Target of the ad banner click. A later null ad hides the banner but leaves this value as it
     * was.
     */
    private String adUrl;
    private TaskManager mTaskManager;
    Unbinder unbinder;
    /**
     * Shared callback for every TaskManager task-list request, whether it comes from onResume,
     * onRefresh or sendUninterestRequest.
     */
    private TaskManager.TaskRequestListener mTaskRequestListener
        = new TaskManager.TaskRequestListener() {
        @Override
        public void showTaskInfo(TodolistBean taskBean) {
            // This is assigned before showNoticeView runs, because that method reads the title
            // from showTaskBean.
            showTaskBean = taskBean;
            if (taskBean == null) {
                showNoticeView(false);
            }
            else {
                showNoticeView(true);
            }
        }

    };
    /**
     * Set by initAllData when index 5 of the account details has a positive total; like the other
     * position flags it starts as false.
     */
    private boolean isShowMctPosition = false;

    static {
        // Builds the join-point static parts once, when the class loads, before any advised method
        // can run.
        ajc$preClinit();
    }

    /**
     * Each factory.makeSJP call records the kind and signature of one advised method, plus a
     * source position. Factory.makeJP later combines that static part with the runtime target and
     * arguments.
     */
    private static void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MineFragment.java",
            MineFragment.class);
        // Static part for this fragment's onClick. It is used with the view passed in.
        ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.talvenix.mobile.ui.start.MineFragment", "android.view.View",
                "v", "", "void"), 558);
        // Static part for onCreateView, whose three parameters are listed in the order used by the
        // closure state in onCreateView.
        ajc$tjp_1 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onCreateView", "com.talvenix.mobile.ui.start.MineFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 807);
        ajc$tjp_2 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onViewClicked", "com.talvenix.mobile.ui.start.MineFragment",
                "android.view.View", "view", "", "void"), 820);
        ajc$tjp_3 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onResume", "com.talvenix.mobile.ui.start.MineFragment", "", "", "", "void"),
            979);
        ajc$tjp_4 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onHiddenChanged", "com.talvenix.mobile.ui.start.MineFragment", "boolean",
                "hidden", "", "void"), 1086);
        /* 客服弹窗中点击监听的连接点 */
        ajc$tjp_5 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.talvenix.mobile.ui.start.MineFragment$6",
                "android.view.View", "view", "", "void"), 765);
    }

    /**
     * The order matters: initView labels the fixed rows, initTask sets mTaskManager, initListener
     * wires the clicks, setUpViews resets the product rows, and initRequest starts the network
     * work whose callbacks assume the previous steps are done.
     */
    @Override
    public void initViews(View view) {
        initView();
        // mTaskManager is null until this runs, and onResume, onRefresh and sendUninterestRequest
        // all dereference it.
        initTask();
        initListener();
        setUpViews();
        initRequest();
    }

    /**
     * 设置默认界面
     */
    private void setUpViews() {
        setDefaultView();
    }

    /**
     * Creates the three helper presenters with their callbacks, then starts two requests: the ad
     * image and the classification list. The current-transaction and risk presenters only get
     * requests later, from responeSuccess and onHiddenChanged.
     */
    private void initRequest() {
        /*当前交易*/
        mZlProcessPresenter = new ZlProcessPresenter();
        // Callback for the count of transactions in progress. Only zlProcessList and
        // responseZlProcessFail change the view; the generic callbacks are empty.
        mZlProcessPresenter.setViewModel(new TradeRecordContract.ZlProcessDate() {
            @Override
            public void zlProcessList(ArrayList<TransInfo> transInfos) {
                try {
                    // Both null checks cover a response that arrives after the views are unbound.
                    // For example, a list of 3 transactions formats current_transaction with "3"
                    // and shows the label.
                    if (transInfos != null && mTvCurrentTransaction != null) {
                        int size = transInfos.size();
                        String transactionListInfo
                            = String.format(getResources().getString(R.string.current_transaction), size + "");
                        if (StringUtils.isNotBlank(transactionListInfo)) {
                            mTvCurrentTransaction.setText(transactionListInfo);
                            mTvCurrentTransaction.setVisibility(View.VISIBLE);
                        }
                    }
                }
                catch (Exception e) {
                    // If formatting or setting the text fails, the label is hidden rather than
                    // left with stale text; that hiding step has its own guard.
                    try {
                        if (mTvCurrentTransaction != null) {
                            mTvCurrentTransaction.setVisibility(View.INVISIBLE);
                        }
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void responseZlProcessFail(Exception e) {
                try {
                    // On a failed request the label is hidden. INVISIBLE keeps the space it takes
                    // in the layout.
                    if (mTvCurrentTransaction != null) {
                        mTvCurrentTransaction.setVisibility(View.INVISIBLE);
                    }
                }
                catch (Exception es) {
                    es.printStackTrace();
                }
            }

            @Override
            public void onPresentSuccess(Object o) {

            }

            @Override
            public void onPresentFailure(Exception e) {

            }
        }, new AccountModel());
        /*风测获取*/
        mRiskPresenter = new RiskCheckPresenter();
        // Risk-check callback. A response opens the compliance dialogs, and a failure to save an
        // acknowledgement shows the error message as a toast.
        mRiskPresenter.setViewModel(new RiskCheckContract.RiskCheckViewCallback() {
            @Override
            public void riskCheckView(RiskBean riskCheck) {
                // A null response leaves mRiskBean as it was and shows nothing.
                if (riskCheck == null) {
                    return;
                }
                mRiskBean = riskCheck;
                List<RiskBean.DatalistBean> datalistBeen = mRiskBean.getDatalist();
                // Each entry in the data list gets its own showRiskCompliance call, so several
                // entries can open several dialogs in a row.
                for (int i = 0; i < datalistBeen.size(); i++) {
                    showRiskCompliance(datalistBeen.get(i));
                }
            }

            @Override
            public void response(Exception error) {
            }

            @Override
            public void saveRiskSuccess() {
            }

            @Override
            public void saveRiskFaile(Exception error) {
                ToastUtil.showShort(error.getMessage());
                Logger.e(error);
            }

            @Override
            public void onPresentSuccess(Object o) {

            }

            @Override
            public void onPresentFailure(Exception e) {

            }
        }, new FundProductModel());

        // initMVP is given the presenter class, the model class and the callback that receives the
        // banner result.
        mHomeAdImgPresenter = initMVP(HomeAdImgPresenter.class, HomeModel.class, new IViewCallback<HomeAdImg>() {
            @Override
            public void onPresentSuccess(HomeAdImg homeAdImg) {
                // A null ad hides the whole banner container; a non-null one shows it before the
                // image starts loading.
                if (homeAdImg != null) {
                    if (llMarketAdd != null) {
                        llMarketAdd.setVisibility(View.VISIBLE);
                    }
                    // The click target is stored before the image load, so the banner click still
                    // works if Glide throws.
                    adUrl = homeAdImg.getUrl();
                    try {
                        // Exceptions from starting the Glide load are caught and printed, so they
                        // never leave this callback.
                        Glide.with(getActivity()).load(homeAdImg.getImage()).into(homeAdviseImg);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    if (llMarketAdd != null) {
                        llMarketAdd.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPresentFailure(Exception e) {
                if (llMarketAdd != null) {
                    llMarketAdd.setVisibility(View.GONE);
                }
            }
        });
        // initAllData requests the banner again after each account refresh.
        mHomeAdImgPresenter.getHomeAdImg(UrlUtils.getMineAdviseImgUrl());
        getMarketDesc();
    }

    /**
     * Requests the classification list for this app's package name. Both outcomes configure the
     * rows first, then request positions, and only then set isGetMarketDesc, so onResume never
     * asks for positions before the rows are configured.
     */
    private void getMarketDesc() {
        CommonUseApi.getMineClassification(getContext().getPackageName(), new CommonBodyParserCallBack<ClassifiedPosition>() {
            @Override
            public void onResponse(ClassifiedPosition response) {
                // isSuccessful comes from CommonBodyParserCallBack. A response that is not
                // successful falls back to the default names and icons.
                if (isSuccessful()) {
                    showRecommendView(response);
                }
                else {
                    setDefaultView();
                }
                // Positions are requested after the rows are configured, so initAllData sees the
                // new isLoginShow* flags; for a logged-out user this does nothing.
                updateMinePosition();
                isGetMarketDesc = true;

            }

            @Override
            public void onError(Exception exception) {
                // The parent callback's error handling runs first, and then the same fallback as a
                // response that is not successful.
                super.onError(exception);
                setDefaultView();
                updateMinePosition();
                isGetMarketDesc = true;
            }
        });
    }
    /**
     * 展示推荐位信息
     *
     * @param clazzied
     */
    private void showRecommendView(ClassifiedPosition clazzied) {
        // A null response or an empty list resets the rows to defaults. Entries are applied in
        // list order, so a later entry for the same module overwrites the name, URL and flag set
        // by an earlier one.
        if (clazzied != null && clazzied.getDatalist().size() > 0) {
            List<ClassifiedPosition.DatalistBean> clzList = clazzied.getDatalist();
            for (ClassifiedPosition.DatalistBean classListBean : clzList) {
                String commonFlag = classListBean.getCommonFlag();
                String description = classListBean.getMarketDesc();
                String moduleName = classListBean.getModuleName();
                String moduleTypeString = classListBean.getModuleType();
                String url = classListBean.getUrl();
                // A type string that is unknown or empty gives null, which matches no branch in
                // showCurrentModuleType, so that entry changes nothing.
                ModuleType module = getModuleType(moduleTypeString);
                showCurrentModuleType(commonFlag, module, moduleName, description, url);
            }
        }
        else {
            setDefaultView();
        }
    }

    /**
     * 根据moduleTypeString赋值moduleType
     *
     * @param moduleTypeString
     * @return
     */
    private ModuleType getModuleType(String moduleTypeString) {
        // Maps the server strings with case-sensitive equals: "zlpay" gives XJB, "fund" gives
        // FUND, "cfp" gives CFP, "xzg" gives XZG, "zxgs" gives ZYB and "mct" gives MCT. Anything
        // else, and null or empty input, returns null.
        ModuleType moduleType = null;
        if (!TextUtils.isEmpty(moduleTypeString)) {
            if (moduleTypeString.equals("zlpay")) {
                moduleType = ModuleType.MODULE_TYPE_XJB;
            }
            else if (moduleTypeString.equals("fund")) {
                moduleType = ModuleType.MODULE_TYPE_FUND;
            }
            else if (moduleTypeString.equals("cfp")) {
                moduleType = ModuleType.MODULE_TYPE_CFP;
            }
            else if (moduleTypeString.equals("xzg")) {
                moduleType = ModuleType.MODULE_TYPE_XZG;
            }
            else if (moduleTypeString.equals("zxgs")) {
                moduleType = ModuleType.MODULE_TYPE_ZYB;
            }
            else if (moduleTypeString.equals("mct")) {
                moduleType = ModuleType.MODULE_TYPE_MCT;
            }
        }
        return moduleType;
    }

    /**
     * Puts the built-in icon and name on all six product rows and hides their marketing copy. It
     * runs at startup and whenever the classification list fails or comes back empty.
     */
    private void setDefaultView() {
        /*使用ViewUtil.setChildIvRes(ViewGroup v, int childId, int imgId)为 item 中 ImageView 设置图片*/
        ViewUtil.setChildIvRes(mItemCash, R.id.iv_left_icon, R.mipmap.xjb_new);
        ViewUtil.setChildIvRes(mItemFundProduct, R.id.iv_left_icon, R.mipmap.jjlc);
        ViewUtil.setChildIvRes(mItemGcSub, R.id.iv_left_icon, R.mipmap.gdlc);
        ViewUtil.setChildIvRes(mItemXZG, R.id.iv_left_icon, R.mipmap.xzg);
        ViewUtil.setChildIvRes(mItemZyb, R.id.iv_left_icon, R.mipmap.zyb_new);
        ViewUtil.setChildIvRes(mItemMct, R.id.iv_left_icon, R.mipmap.friend_fund);
        /*使用ViewUtil.setChildText(ViewGroup v, int childId, String text)为 item 中 TextView 设置文本*/
        ViewUtil.setChildText(mItemCash, R.id.tv_fund_name, getResources().getString(R.string.xjb));
        ViewUtil.setChildText(mItemFundProduct, R.id.tv_fund_name, getResources().getString(R.string.jjlc));
        ViewUtil.setChildText(mItemGcSub, R.id.tv_fund_name, getResources().getString(R.string.gdlc));
        ViewUtil.setChildText(mItemXZG, R.id.tv_fund_name, getResources().getString(R.string.xzg));
        ViewUtil.setChildText(mItemZyb, R.id.tv_fund_name, getResources().getString(R.string.zyb));
        ViewUtil.setChildText(mItemMct, R.id.tv_fund_name, getResources().getString(R.string.mct));
        // Hiding the copy here matters because showCurrentModuleType only ever makes it visible.
        ViewUtil.getChildView(mItemCash, R.id.tv_marketing_copy).setVisibility(View.GONE);
        ViewUtil.getChildView(mItemFundProduct, R.id.tv_marketing_copy).setVisibility(View.GONE);
        ViewUtil.getChildView(mItemGcSub, R.id.tv_marketing_copy).setVisibility(View.GONE);
        ViewUtil.getChildView(mItemXZG, R.id.tv_marketing_copy).setVisibility(View.GONE);
        ViewUtil.getChildView(mItemZyb, R.id.tv_marketing_copy).setVisibility(View.GONE);
        ViewUtil.getChildView(mItemMct, R.id.tv_marketing_copy).setVisibility(View.GONE);
    }

    /**
     * 展示当前模块信息
     *
     * @param commonFlag 0:未登录时页面隐藏；1:页面可见
     * @param type
     * @param moduleName 推荐位名称
     * @param marketDesc 营销文案
     * @param descUrl 需要跳转的描述url
     */
    private void showCurrentModuleType(String commonFlag, ModuleType type, String moduleName, String marketDesc, String descUrl) {
        // Each branch applies one classification entry to its row, and the six branches follow the
        // same pattern. A name or copy is only written when it is non-empty, so empty values keep
        // what the row already shows.
        if (type == ModuleType.MODULE_TYPE_XJB ) {
            if (!TextUtils.isEmpty(moduleName)) {
                ViewUtil.setChildText(mItemCash, R.id.tv_fund_name, moduleName);
            }
            // Empty copy leaves the marketing text view as it was; only setDefaultView hides it.
            if (!TextUtils.isEmpty(marketDesc)) {
                ViewUtil.getChildView(mItemCash, R.id.tv_marketing_copy).setVisibility(View.VISIBLE);
                ViewUtil.setChildText(mItemCash, R.id.tv_marketing_copy, marketDesc);
            }
            // The URL is stored even when empty or null, which turns off the marketing-page branch
            // in onClick for this row.
            xjbMakertDescUrl = descUrl;
            // "1" always shows the row. "0" hides it only for a logged-out user and leaves a
            // logged-in user's row for initAllData to decide. Any other value changes neither the
            // visibility nor the flag.
            if (commonFlag.equals("1")) {
                mItemCash.setVisibility(View.VISIBLE);
                isLoginShowXJB = true;
            }
            else if (commonFlag.equals("0")) {
                // For a logged-in user the row stays as it is, and initAllData hides it later only
                // if the user holds nothing in that product.
                if (!UserManager.isLogin()) {
                    mItemCash.setVisibility(View.GONE);
                }
                isLoginShowXJB = false;
            }
        }
        else if (type == ModuleType.MODULE_TYPE_FUND ) {
            if (!TextUtils.isEmpty(moduleName)) {
                ViewUtil.setChildText(mItemFundProduct, R.id.tv_fund_name, moduleName);
            }
            if (!TextUtils.isEmpty(marketDesc)) {
                ViewUtil.getChildView(mItemFundProduct, R.id.tv_marketing_copy).setVisibility(View.VISIBLE);
                ViewUtil.setChildText(mItemFundProduct, R.id.tv_marketing_copy, marketDesc);
            }
            fundProductMakertDescUrl = descUrl;
            if (commonFlag.equals("1")) {
                mItemFundProduct.setVisibility(View.VISIBLE);
                isLoginShowFundProduct = true;
            }
            else if (commonFlag.equals("0")) {
                if (!UserManager.isLogin()) {
                    mItemFundProduct.setVisibility(View.GONE);
                }
                isLoginShowFundProduct = false;
            }
        }
        else if (type == ModuleType.MODULE_TYPE_CFP ) {
            if (!TextUtils.isEmpty(moduleName)) {
                ViewUtil.setChildText(mItemGcSub, R.id.tv_fund_name, moduleName);
            }
            if (!TextUtils.isEmpty(marketDesc)) {
                ViewUtil.getChildView(mItemGcSub, R.id.tv_marketing_copy).setVisibility(View.VISIBLE);
                ViewUtil.setChildText(mItemGcSub, R.id.tv_marketing_copy, marketDesc);
            }
            gcSubMakertDescUrl = descUrl;
            if (commonFlag.equals("1")) {
                mItemGcSub.setVisibility(View.VISIBLE);
                isLoginShowGcSub = true;
            }
            else if (commonFlag.equals("0")) {
                if (!UserManager.isLogin()) {
                    mItemGcSub.setVisibility(View.GONE);
                }
                isLoginShowGcSub = false;
            }
        }
        else if (type == ModuleType.MODULE_TYPE_XZG ) {
            if (!TextUtils.isEmpty(moduleName)) {
                ViewUtil.setChildText(mItemXZG, R.id.tv_fund_name, moduleName);
            }
            if (!TextUtils.isEmpty(marketDesc)) {
                ViewUtil.getChildView(mItemXZG, R.id.tv_marketing_copy).setVisibility(View.VISIBLE);
                ViewUtil.setChildText(mItemXZG, R.id.tv_marketing_copy, marketDesc);
            }
            xzgMakertDescUrl = descUrl;
            if (commonFlag.equals("1")) {
                mItemXZG.setVisibility(View.VISIBLE);
                isLoginShowXZG = true;
            }
            else if (commonFlag.equals("0")) {
                if (!UserManager.isLogin()) {
                    mItemXZG.setVisibility(View.GONE);
                }
                isLoginShowXZG = false;
            }
        }
        else if (type == ModuleType.MODULE_TYPE_ZYB ) {
            if (!TextUtils.isEmpty(moduleName)) {
                ViewUtil.setChildText(mItemZyb, R.id.tv_fund_name, moduleName);
            }
            if (!TextUtils.isEmpty(marketDesc)) {
                ViewUtil.getChildView(mItemZyb, R.id.tv_marketing_copy).setVisibility(View.VISIBLE);
                ViewUtil.setChildText(mItemZyb, R.id.tv_marketing_copy, marketDesc);
            }
            zybMakertDescUrl = descUrl;
            if (commonFlag.equals("1")) {
                mItemZyb.setVisibility(View.VISIBLE);
                isLoginShowZYB = true;
            }
            else if (commonFlag.equals("0")) {
                if (!UserManager.isLogin()) {
                    mItemZyb.setVisibility(View.GONE);
                }
                isLoginShowZYB = false;
            }
        }
        else if (type == ModuleType.MODULE_TYPE_MCT ) {
            if (!TextUtils.isEmpty(moduleName)) {
                ViewUtil.setChildText(mItemMct, R.id.tv_fund_name, moduleName);
            }
            if (!TextUtils.isEmpty(marketDesc)) {
                ViewUtil.getChildView(mItemMct, R.id.tv_marketing_copy).setVisibility(View.VISIBLE);
                ViewUtil.setChildText(mItemMct, R.id.tv_marketing_copy, marketDesc);
            }
            mctMakertDescUrl = descUrl;
            if (commonFlag.equals("1")) {
                mItemMct.setVisibility(View.VISIBLE);
                isLoginShowMct = true;
            }
            else if (commonFlag.equals("0")) {
                if (!UserManager.isLogin()) {
                    mItemMct.setVisibility(View.GONE);
                }
                isLoginShowMct = false;
            }
        }
    }

    /**
     * Handles every view registered in initListener. The join point is built before the switch and
     * given to the click aspect in finally, so the tap is reported even if a branch throws, and
     * any Throwable is rethrown unchanged through rethrow$.
     */
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                switch (view.getId()) {
                    case R.id.tv_feedback: {
                        /* 常见问题与反馈 */
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.suggestion_feedback));
                        SensorAnalyticsManager.newTrackClickContent(getActivity(), getResources().getString(R.string.suggestion_feedback),
                            getResources().getString(R.string.suggestion_feedback));
                        startActivity(new Intent(getActivity(), FeedbackActivity.class));
                        break;
                    }
                    case R.id.tv_help_center: {
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.help_center));
                        SensorAnalyticsManager.newTrackClickContent(getActivity(), getResources().getString(R.string.help_center),
                            getResources().getString(R.string.help_center));
                        CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.URL_HELPCENTER, getActivity(),
                            getResources().getString(R.string.help_center));
                        break;
                    }

                    // The close button does something only while a task is shown; otherwise the
                    // tap is just reported.
                    case R.id.iv_close_notice:
                        if (showTaskBean != null) {
                            sendUninterestRequest();
                        }
                        break;
                    case R.id.iv_msg_center:
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.msg_center));
                        SensorAnalyticsManager.newTrackClickContent(getActivity(), getResources().getString(R.string.msg_center),
                            getResources().getString(R.string.msg_center));
                        startActivity(new Intent(getActivity(), NewsHomeActivity.class));
                        break;
                    case R.id.notice_title:

                        if (showTaskBean != null) {

                            /* 通知栏 */

                            SensorAnalyticsManager.trackCheckHTMLContent(getActivity(), showTaskBean.getTitle(),
                                "我的页通知栏", showTaskBean.getUrl());
                            Intent mIntent = new Intent(getActivity(), ToDoListActivity.class);
                            mIntent.putExtra("MSG_ID_KEY", showTaskBean);
                            startActivity(mIntent);
                        }
                        break;
                    // Opens the same trade list as the trade-record row, with "intent_mct" set to
                    // false.
                    case R.id.tv_current_transaction:
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.label_trans_in_process));
                        // 直接跳转交易列表
                        startActivity(new Intent(getActivity(), CommonTradeActivity.class).putExtra("intent_mct", false));
                        break;
                    case R.id.tv_contact_customer:
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.contract_customer_service));
                        SensorAnalyticsManager.newTrackClickContent(getActivity(), getResources().getString(R.string.contract_customer_service),
                            getResources().getString(R.string.contract_customer_service));
                        showCallPop();
                        break;
                    case R.id.item_unlogin_setting:
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.label_settings));
                        LoginStateUtil.state().onPressSetting(getActivity());
                        break;
                    case R.id.item_trade_record:
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.transaction_record));
                        startActivity(new Intent(getActivity(), CommonTradeActivity.class).putExtra("intent_mct", false));
                        break;
                    case R.id.item_aip:
                        LoginStateUtil.state().onPressAIP(getActivity());
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.label_account_my_zlpdt));
                        break;
                    case R.id.item_gc_reservation:
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.label_gc_reservation));
                        startActivity(new Intent(getActivity(), GcSubHistoryActivity.class));
                        break;
                    // Example: a logged-in user with cash total 0 and a non-empty xjbMakertDescUrl
                    // gets the marketing page. With a positive total, the same user goes to
                    // onPressCashProduct. With no URL and no login, the fixed web page opens.
                    case R.id.item_cash:
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.title_activity_zl_pay));
                        if (!TextUtils.isEmpty(xjbMakertDescUrl) && !isShowXJBPosition) {
                            /* 现金宝对外介绍 */
                            SensorAnalyticsManager.trackFundDetail(getActivity(), getString(R.string.title_activity_zl_pay), "");
                            CommonWebViewActivity.startCommonWebViewActivity(xjbMakertDescUrl, getActivity(), getString(R.string.title_activity_zl_pay));
                        }
                        else {
                            if (UserManager.isLogin()) {
                                LoginStateUtil.state().onPressCashProduct(getActivity());
                            }
                            else {
                                /* 现金宝对外介绍 */
                                SensorAnalyticsManager.trackFundDetail(getActivity(), getString(R.string.title_activity_zl_pay), "");
                                CommonWebViewActivity.startCommonWebViewActivity("https://resources.fundapp.example/media/campaign/m_xjb/?sfrom=app", getActivity(), getString(R.string.title_activity_zl_pay));
                            }
                        }
                        break;
                    case R.id.item_fund_product:
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.jjlc));
                        // The marketing page opens only when a URL exists and the user holds no
                        // fund product; otherwise LoginStateUtil gets mAccountInfo, which may
                        // still be null before the first result.
                        if (!TextUtils.isEmpty(fundProductMakertDescUrl) && !isShowFundProductPosition) {
                            //进入介绍页面
                            CommonWebViewActivity.startCommonWebViewActivity(fundProductMakertDescUrl, getActivity(),getString(R.string.jjlc));
                        }
                        else {
                            LoginStateUtil.state().onPressFundProduct(mAccountInfo, getActivity());
                        }
                        break;
                    case R.id.item_gc_sub:
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.gdlc));
                        // Same rule as the fund row, except that the position flag itself is also
                        // passed on to onPressBrokerProduct.
                        if (!TextUtils.isEmpty(gcSubMakertDescUrl) && !isShowGcSubPosition) {
                            //进入介绍页面
                            CommonWebViewActivity.startCommonWebViewActivity(gcSubMakertDescUrl, getActivity(),getString(R.string.gdlc));
                        }
                        else {
                            LoginStateUtil.state().onPressBrokerProduct(isShowGcSubPosition,mAccountInfo, getActivity());
                        }
                        break;
                    case R.id.item_xzg:
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.xzg));
                        // Same rule, but the web page is opened with an empty title.
                        if (!TextUtils.isEmpty(xzgMakertDescUrl) && !isShowXZGPosition) {
                            /*若无持仓，进入介绍页面*/
                            CommonWebViewActivity.startCommonWebViewActivity(xzgMakertDescUrl, getActivity(), "");
                        }
                        else {
                            LoginStateUtil.state().onPressXZGProduct(mAccountInfo, getActivity());
                        }
                        break;
                    case R.id.item_zyb:
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.zyb));
                        // When a position or isShow exists, or there is no URL, MyZybActivity
                        // opens directly, whatever the login state.
                        if (!TextUtils.isEmpty(zybMakertDescUrl) && !isShowZYBPosition) {
                            CommonWebViewActivity.startCommonWebViewActivity(zybMakertDescUrl, getActivity(), getString(R.string.zyb));
                        }
                        else {
                            startActivity(new Intent(getActivity(), MyZybActivity.class));
                        }
                        break;
                    case R.id.item_mct:
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.mct));
                        // With a URL and no position the intro page opens. Otherwise the branch
                        // below needs loaded account data, and when that is missing the tap only
                        // sends the analytics event.
                        if (!TextUtils.isEmpty(mctMakertDescUrl) && !isShowMctPosition) {
                            //进入介绍页面
                            CommonWebViewActivity.startCommonWebViewActivity(mctMakertDescUrl, getActivity(),getString(R.string.mct));
                        }
                        else if (UserManager.isLogin() && mAccountInfo != null
                            && mAccountInfo.getAccountDetails().size() > 5) {
                            // Index 5 of getAccountDetails is the slot read for the mct item in
                            // initAllData. This branch runs only for a logged-in user whose
                            // mAccountInfo is loaded and has at least six entries.
                            AccountInfo accountInfo = mAccountInfo.getAccountDetails().get(5);
                            Intent intent = new Intent();
                            intent.setClass(getActivity(),MctActivity.class);
                            intent.putExtra(AccountInfo.class.getSimpleName(),accountInfo);
                            startActivity(intent);
                        }
                        break;
                    case R.id.item_my_favorite:
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.label_account_my_favorite));
                        LoginStateUtil.state().onPressFavorite(getActivity());
                        break;
                    case R.id.item_setting:
                        SensorAnalyticsManager.trackClickMenu(getActivity(), getResources().getString(R.string.label_settings));
                        LoginStateUtil.state().onPressSetting(getActivity());
                        break;
                    // The banner does something only after an ad with a non-empty URL has arrived.
                    case R.id.ll_market_add:
                        //跳转网页
                        if (!TextUtils.isEmpty(adUrl)) {
                            CommonWebViewActivity.startCommonWebViewActivity(adUrl, getActivity(), "示例基金");
                            SensorAnalyticsManager.trackCheckHTMLContent(getActivity(), "banner",
                                "我的页广告条", adUrl);
                        }
                        break;
                }
            }
            finally {
                // The click aspect gets the join point whether the switch finished or threw.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
            }
        }
        catch (Throwable undeclared$) {
            // rethrow$ passes checked exceptions through without wrapping them; the throw keyword
            // here only satisfies the compiler, because rethrow$ never returns.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Reuses the upload-dialog layout as a bottom contact sheet, dims the activity window while it
     * is open, and restores the dimming whatever way it closes.
     */
    private void showCallPop() {
        View contentView = View.inflate(getActivity(), R.layout.layout_upload_dialog, null);
        TextView tvAlbum = ((TextView)contentView.findViewById(R.id.tv_album));
        TextView tvCamera = ((TextView)contentView.findViewById(R.id.tv_camera));
        TextView mtvCancel = (TextView)contentView.findViewById(R.id.tv_cancel);
        // The tv_date row and its divider are hidden by default in this layout and are shown for
        // this sheet.
        contentView.findViewById(R.id.tv_date).setVisibility(View.VISIBLE);
        contentView.findViewById(R.id.tv_date_line).setVisibility(View.VISIBLE);
        // The two option views are relabelled: tv_camera becomes online customer service and
        // tv_album becomes the company phone number.
        tvCamera.setText(R.string.customer_service);
        tvAlbum.setText(R.string.company_tel);
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background, here fully transparent, is given together with
        // setOutsideTouchable so that touching outside the popup can dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // Dims the whole activity window to half opacity while the popup is open.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        //当弹出popuwindow时，背景变半透明
        params.alpha = 0.5f;
        getActivity().getWindow().setAttributes(params);
        //设置popuwindow关闭监听，当popuwindow关闭，恢复正常
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        // 显示窗口
        pop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // One listener serves all three buttons. Cancel matches no case, so it only closes the
        // popup.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Here the join point's target is the listener itself rather than the
                    // fragment.
                    JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_5, this, this, view);
                    try {
                        switch (view.getId()) {
                            case R.id.tv_camera:
                                /* 在线客服 */

                                SensorAnalyticsManager.trackInfoCenter(getActivity(), getResources().getString(R.string.customer_service));
                                CodeBlockUtil.toCustomerServiceActivity(getActivity(), getTitle().toString(), true);
                                break;
                            case R.id.tv_album:
                                /* 客服电话 */

                                SensorAnalyticsManager.newTrackClickContent(getActivity(), getResources().getString(R.string.contract_customer_service),
                                    getResources().getString(R.string.contract_customer_service));
                                CallUtil.callPhone(getActivity());
                                break;
                        }
                        // Closes the popup after any of the three buttons, and before the finally
                        // block reports the click.
                        closePopupWindow();
                    }
                    finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                    }
                }
                catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }
        };
        tvAlbum.setOnClickListener(l);
        tvCamera.setOnClickListener(l);
        mtvCancel.setOnClickListener(l);
    }

    /**
     * 关闭popupWindow
     */
    private void closePopupWindow() {
        // The checks make repeated calls do nothing, and setting pop to null drops the reference
        // to the dismissed window.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Marks the shown task as not wanted, then requests the list again; the listener then shows
     * the next task or hides the bar when null comes back.
     */
    private void sendUninterestRequest() {
        mTaskManager.saveUninterstTask(showTaskBean);
        mTaskManager.sendTaskListRequest(mTaskRequestListener);
    }

    /* onCreateView 的实际逻辑，由切面闭包调用 */
    static final View onCreateView_aroundBody0(MineFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        // A static method cannot call super directly, so the parent's onCreateView is reached
        // through super$onCreateView. The returned view is then bound, and the Unbinder is kept
        // for onDestroyView.
        View inflaterView = fragment.super$onCreateView(inflater, container, savedInstanceState);
        fragment.unbinder = ButterKnife.bind(fragment, inflaterView);
        return inflaterView;
    }

    /**
     * Packs this fragment, the three arguments and the join point into a closure and passes it to
     * FragmentAspectj.fragmentOnCreateViewMethod; the view returned is whatever that aspect method
     * returns. The order of the closure state must match the casts in
     * MineFragment$AjcClosure1.run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_1, this, this,
                new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] closureState = {this, inflater, container, savedInstanceState, point};
            return (View) aspectj.fragmentOnCreateViewMethod(new MineFragment$AjcClosure1(closureState)
                .linkClosureAndJoinPoint(69648));
        }
        catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which assumes onCreateView bound this fragment.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_new_mine;
    }

    /**
     * ButterKnife connects the two protocol links to this method, so they are left out of
     * initListener, and their taps go to onButterknifeClickAOP rather than onViewClickAOP.
     */
    @OnClick({
        R.id.service_protocal_btn, R.id.privacy_protocal_btn
    })
    public void onViewClicked(View view) {
        try {
            JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_2, this, this, view);
            try {
                switch (view.getId()) {
                    case R.id.privacy_protocal_btn:
                        // The analytics call uses ActivitysManager.currentActivity() while the
                        // page itself is started from getActivity().
                        SensorAnalyticsManager.trackClickContent(ActivitysManager.currentActivity(),
                            getResources().getString(R.string.privacy_title));
                        CommonWebViewActivity
                            .startCommonWebViewActivity(UrlConstant.BASE_URL + "/agreement/privacy", getActivity(), getString(R.string.privacy_title));
                        break;
                    case R.id.service_protocal_btn:
                        SensorAnalyticsManager.trackClickContent(ActivitysManager.currentActivity(),
                            getResources().getString(R.string.service_protocal_title));
                        CommonWebViewActivity
                            .startCommonWebViewActivity(UrlConstant.BASE_URL + "/agreement/open-account/?sfrom=app",
                                getActivity(), getString(R.string.service_protocal_title));
                        break;
                }
            }
            finally {
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(point);
            }
        }
        catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * One constant per configurable product row; getModuleType maps the server strings onto them.
     */
    private enum ModuleType {
        MODULE_TYPE_XJB, MODULE_TYPE_FUND, MODULE_TYPE_CFP, MODULE_TYPE_XZG, MODULE_TYPE_ZYB, MODULE_TYPE_MCT
    }

    /**
     * 风险测评
     */
    private void showRiskCompliance(RiskBean.DatalistBean datalistBean) {
        /*判断不符合风测者，并弹出提示框*/
        if (datalistBean == null) {
            // A null entry is skipped, and so is a fragment that is no longer attached, because
            // the dialogs need an activity.
            return;
        }
        else if (getActivity() == null) {
            return;
        }

        // NoticeType "4" opens a dialog whose confirm starts the risk test. Every other value goes
        // to riskUnconformity, which ignores empty and higher values; for example, "2" shows the
        // mismatch dialog and "5" shows nothing.
        if ("4".equals(datalistBean.getNoticeType())) {
            DialogUtils.normalDotDialog(getActivity(), getActivity().getString(R.string.dialog_risk_tip),
                getActivity().getString(R.string.risk_deadline_tip),
                getActivity().getString(R.string.dialog_risk_test),
                getActivity().getString(R.string.next_query), new DialogUtils.ButtonLister() {
                    @Override
                    public void submit() {
                        goRisktest();
                    }

                    @Override
                    public void cancel() {
                    }
                });
        }
        else {
            riskUnconformity(datalistBean);
        }

    }

    /**
     * 进行风险测试
     */
    private void goRisktest() {
        // Records the start of a risk test before opening the test screen.
        SensorAnalyticsManager.newTrackStartRiskTest(ActivitysManager.currentActivity(), "风险测评已经过期");
        startActivity(new Intent(getActivity(), RiskTestActivity.class));
    }

    /**
     * 风测是否符合提示
     */
    private void riskUnconformity(final RiskBean.DatalistBean datalistBean) {
        // Only non-empty notice types below 4 reach the mismatch dialog.
        if (StringUtils.isNullOrEmpty(datalistBean.getNoticeType()) || Integer.parseInt(datalistBean.getNoticeType()) >= 4) {
            return;
        }
        // The message is built by joining dialog_risk_wenan1, the customer's risk name,
        // dialog_risk_wenan2, the product's buy risk level and risk_useless, and the cancel button
        // text is empty.
        DialogUtils.normalDotDialog(getActivity(), getString(R.string.dialog_risk_tip),
            getString(R.string.dialog_risk_wenan1)
                + datalistBean.getCustRiskName()
                + getString(R.string.dialog_risk_wenan2)
                + datalistBean.getBuyRiskLevel()
                + getString(R.string.risk_useless),
            getString(R.string.i_know), "",
            new DialogUtils.ButtonLister() {
                @Override
                public void submit() {
                    // The acknowledgement is sent to the server only on confirm; cancelling
                    // records nothing.
                    toSaveRiskCompliance(datalistBean);
                }

                @Override
                public void cancel() {
                }
            });
    }

    /**
     * 通知后台 风险等级提示过了
     */
    private void toSaveRiskCompliance(RiskBean.DatalistBean datalistBean) {
        // Sends the device IP, the entry id as a string and the numeric notice type through the
        // risk presenter, whose failure callback shows a toast.
        mRiskPresenter.saveRiskCompliance(IpUtils.getIpAddr(getContext()),
            String.valueOf(datalistBean.getId()), Integer.parseInt(datalistBean.getNoticeType()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start with the current mAccountInfo, which is still null before the first
        // product-list result; rootFrame comes from BaseFragment.
        LoginStateUtil.state().topItem(mAccountInfo, rootFrame, getContext());

    }

    /**
     * Each resume refreshes the task notice. A logged-out user gets all position flags and
     * displayed data reset and a new classification fetch, while a logged-in user gets positions
     * refreshed once a classification request has finished.
     */
    @Override
    public void onResume() {
        try {
            JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_3, this, this);
            try {
                super.onResume();
                mTaskManager.sendTaskListRequest(mTaskRequestListener);
                // Clearing the position flags makes every row with a URL open its marketing page
                // until a new position list says otherwise.
                if (!UserManager.isLogin()) {
                    isGetMarketDesc = false;
                    isShowXJBPosition = false;
                    isShowFundProductPosition = false;
                    isShowGcSubPosition = false;
                    isShowXZGPosition = false;
                    isShowMctPosition = false;
                    isShowZYBPosition = false;
                    LoginStateUtil.state().onResetData(rootFrame);
                    getMarketDesc();

                }
                // After a logout this is already false, so positions are refreshed only for a
                // logged-in user whose classification has loaded.
                if (isGetMarketDesc) {
                    updateMinePosition();
                }
            }
            finally {
                // The resume aspect gets the join point even if the body throws.
                FragmentAspectj.aspectOf().onResumeMethod(point);
            }
        }
        catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /*当前登录的人的名字*/
    private void setUserName() {
        try {
            // A logged-in user without account data sees the stored customer name; a logged-out
            // user sees blank text. Once account data has loaded the text is left alone, and any
            // exception is printed and swallowed.
            if (UserManager.isLogin() && mAccountInfo == null) {
                mTvCostumerName.setText(UserManager.getUserInfo().getCustname());
            }
            else if (!UserManager.isLogin()) {
                mTvCostumerName.setText("");
            }
            else if (mAccountInfo == null) {
                mTvCostumerName.setText("");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mPresenter comes from BaseFragment, and its result comes back through onPresentSuccess or
     * onPresentFailure. A logged-out user triggers no request.
     */
    private void updateMinePosition() {
        if (UserManager.isLogin()) {
            mPresenter.getProductList();
        }
    }

    /**
     * Labels and icons for the fixed rows that take no server configuration. The unlogged settings
     * row uses the product-row children, while the others use tv_label.
     */
    private void initView() {
        /*设置默认界面*/
        ViewUtil.setChildIvRes(mItemUnloginSetting, R.id.iv_left_icon, R.mipmap.zhsz);
        ViewUtil.setChildText(mItemUnloginSetting, R.id.tv_fund_name, getResources().getString(R.string.label_settings));
        ViewUtil.getChildView(mItemUnloginSetting, R.id.tv_marketing_copy).setVisibility(View.GONE);
        ViewUtil.setChildText(mItemTradeRecord, R.id.tv_label, getResources().getString(R.string.trade_record));
        ViewUtil.setChildIvRes(mItemTradeRecord, R.id.iv_left_icon, R.mipmap.jyjl);
        ViewUtil.setChildText(mItemAip, R.id.tv_label, getResources().getString(R.string.label_account_my_zlpdt));
        ViewUtil.setChildIvRes(mItemAip, R.id.iv_left_icon, R.mipmap.dt);
        ViewUtil.setChildText(mItemGcReservation, R.id.tv_label, getResources().getString(R.string.label_gc_reservation));
        ViewUtil.setChildIvRes(mItemGcReservation, R.id.iv_left_icon, R.mipmap.xjbyy);
        ViewUtil.setChildText(mItemSetting, R.id.tv_label, getResources().getString(R.string.label_settings));
        ViewUtil.setChildIvRes(mItemSetting, R.id.iv_left_icon, R.mipmap.zhgl);
        ViewUtil.setChildText(mItemFavorite, R.id.tv_label, getResources().getString(R.string.label_account_my_favorite));
        ViewUtil.setChildIvRes(mItemFavorite, R.id.iv_left_icon, R.mipmap.icon_zixuan);
        // The protocol links are always shown.
        mllProtocal.setVisibility(View.VISIBLE);
    }

    /**
     * Every view registered here goes to onClick, and the swipe layout goes to onRefresh. The two
     * protocol links are handled by onViewClicked instead.
     */
    private void initListener() {

        mSwiplayout.setOnRefreshListener(this);
        mTvContactCustomer.setOnClickListener(this);
        mTvFeedback.setOnClickListener(this);
        mTvHelpCenter.setOnClickListener(this);
        mIvCloseNotice.setOnClickListener(this);
        mNoticeTitle.setOnClickListener(this);
        mIvMsgCenter.setOnClickListener(this);

        llMarketAdd.setOnClickListener(this);

        mItemUnloginSetting.setOnClickListener(this);

        mItemTradeRecord.setOnClickListener(this);
        mItemAip.setOnClickListener(this);
        mItemGcReservation.setOnClickListener(this);
        mItemSetting.setOnClickListener(this);
        mItemFavorite.setOnClickListener(this);

        mItemCash.setOnClickListener(this);
        mItemFundProduct.setOnClickListener(this);
        mItemGcSub.setOnClickListener(this);
        mItemXZG.setOnClickListener(this);
        mItemZyb.setOnClickListener(this);
        mItemMct.setOnClickListener(this);


        mTvCurrentTransaction.setOnClickListener(this);
    }

    private void initTask() {
        mTaskManager = TaskManager.getInstance();

    }

    /**
     * Becoming visible while logged in triggers a new risk check, which can open compliance
     * dialogs; hiding does nothing extra.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            JoinPoint point = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_4, this, this,
                Conversions.booleanObject(hidden));
            try {
                super.onHiddenChanged(hidden);
                if (UserManager.isLogin() && !hidden) {
                    mRiskPresenter.getRiskCheck();
                }
            }
            finally {
                FragmentAspectj.aspectOf().onHiddenChangedMethod(point);
            }
        }
        catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Does nothing once the views are unbound. Showing reads showTaskBean, so the caller must set
     * it first.
     */
    private void showNoticeView(boolean isShow) {
        if (mNoticeTitle != null && mLlNotice != null) {
            if (isShow) {
                mNoticeTitle.setText(showTaskBean.getTitle());
                mLlNotice.setVisibility(View.VISIBLE);
            }
            else {
                mLlNotice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A logged-out user gets no product request, so the spinner is stopped here. A logged-in
     * user's spinner is stopped later by responeSuccess or onPresentFailure. The task list is
     * refreshed in both cases.
     */
    @Override
    public void onRefresh() {

        if (UserManager.isLogin()) {
            mPresenter.getProductList();
        }
        else {
            if (mSwiplayout != null) {
                if (mSwiplayout.isRefreshing()) {
                    mSwiplayout.setRefreshing(false);
                }
            }
        }
        mTaskManager.sendTaskListRequest(mTaskRequestListener);
    }

    @Override
    public void onPresentSuccess(AccountInfo accountInfo) {
        // Result of mPresenter.getProductList.
        responeSuccess(accountInfo);
    }

    /**
     * Stops the spinner, then stores a non-null result and updates the header, the rows, the
     * transaction count and, when MainActivity.mCheckIndex equals 3, the risk check. A null result
     * resets the displayed data and keeps the previous mAccountInfo.
     */
    private void responeSuccess(AccountInfo accountInfo) {
        if (mSwiplayout != null) {
            if (mSwiplayout.isRefreshing()) {
                mSwiplayout.setRefreshing(false);
            }
        }
        if (accountInfo != null) {
            mAccountInfo = accountInfo;
            if (rootFrame != null) {
                LoginStateUtil.state().topItem(mAccountInfo, rootFrame, getContext());
            }
            initAllData();
            if (mZlProcessPresenter != null) {
                // Asks for the count of transactions in progress, which zlProcessList shows.
                mZlProcessPresenter.zlProcess("", false);
            }
            if (MainActivity.mCheckIndex == 3) {
                if (mRiskPresenter != null) {
                    mRiskPresenter.getRiskCheck();
                }
            }
        }
        else {
            if (rootFrame != null) {
                LoginStateUtil.state().onResetData(rootFrame);
            }
        }
    }

    /**
     * Spreads account details 0 to 5 over cash, fund product, gc sub, xzg, zyb and mct, each only
     * if the list is long enough. For example, a list of size 4 updates the first four rows, and
     * for zyb and mct only the zyb profit view gets hidden. Assumes mAccountInfo is non-null,
     * which responeSuccess ensures.
     */
    private void initAllData() {

        TextView left_item_value = (TextView)ViewUtil.getChildView(mItemCash, R.id.tv_profit);
        TextView middle_item_value = (TextView)ViewUtil.getChildView(mItemFundProduct, R.id.tv_profit);
        TextView top_item_value = (TextView)ViewUtil.getChildView(mItemGcSub, R.id.tv_profit);
        TextView item_value = (TextView)ViewUtil.getChildView(mItemXZG, R.id.tv_profit);
        TextView zyb_item_value = (TextView)ViewUtil.getChildView(mItemZyb, R.id.tv_profit);
        TextView mct_profit = (TextView)ViewUtil.getChildView(mItemMct, R.id.tv_profit);


        if (mAccountInfo.getAccountDetails().size() > 0) {
            AccountInfo accountInfo = mAccountInfo.getAccountDetails().get(0);
            // A positive total marks the product as held, hides the marketing copy and shows the
            // formatted total and profit. Otherwise the row is hidden only if the server did not
            // mark it visible, and its amounts are cleared.
            if (accountInfo.getTotal() > 0) {
                isShowXJBPosition = true;
                ViewUtil.getChildView(mItemCash, R.id.tv_marketing_copy).setVisibility(View.GONE);
                ViewUtil.setChildText(mItemCash, R.id.tv_all_money, DoubleUtils.formatTotal( accountInfo.getTotal()));
                ViewUtil.setChildText(mItemCash, R.id.tv_profit,DoubleUtils.formatProfit(accountInfo.getProfit()));
            }
            else {
                if (!isLoginShowXJB) {
                    mItemCash.setVisibility(View.GONE);
                }
                isShowXJBPosition = false;
                ViewUtil.setChildText(mItemCash, R.id.tv_all_money, "");
                ViewUtil.setChildText(mItemCash, R.id.tv_profit, "");
            }
            // The profit view is coloured from the profit value even when its text was just
            // cleared.
            Utilities.setTextColorLightZero(getContext(), left_item_value, accountInfo.getProfit());
        }
        if (mAccountInfo.getAccountDetails().size() > 1) {
            AccountInfo accountInfo = mAccountInfo.getAccountDetails().get(1);
            if (accountInfo.getTotal() > 0) {
                isShowFundProductPosition = true;
                ViewUtil.getChildView(mItemFundProduct, R.id.tv_marketing_copy).setVisibility(View.GONE);
                ViewUtil.setChildText(mItemFundProduct, R.id.tv_all_money, DoubleUtils.formatTotal( accountInfo.getTotal()));
                ViewUtil.setChildText(mItemFundProduct, R.id.tv_profit,DoubleUtils.formatProfit( accountInfo.getProfit()));
            }
            else {
                if (!isLoginShowFundProduct) {
                    mItemFundProduct.setVisibility(View.GONE);
                }
                isShowFundProductPosition = false;
                ViewUtil.setChildText(mItemFundProduct, R.id.tv_all_money, "");
                ViewUtil.setChildText(mItemFundProduct, R.id.tv_profit, "");
            }
            Utilities.setTextColorLightZero(getContext(), middle_item_value, accountInfo.getProfit());
        }
        if (mAccountInfo.getAccountDetails().size() > 2) {
            AccountInfo accountInfo = mAccountInfo.getAccountDetails().get(2);
            if (accountInfo.getTotal() > 0) {
                isShowGcSubPosition = true;
                ViewUtil.getChildView(mItemGcSub, R.id.tv_marketing_copy).setVisibility(View.GONE);
                ViewUtil.setChildText(mItemGcSub, R.id.tv_all_money, DoubleUtils.formatTotal( accountInfo.getTotal()));
                ViewUtil.setChildText(mItemGcSub, R.id.tv_profit,DoubleUtils.formatProfit( accountInfo.getProfit()));
            }
            else {
                if (!isLoginShowGcSub) {
                    mItemGcSub.setVisibility(View.GONE);
                }
                isShowGcSubPosition = false;
                ViewUtil.setChildText(mItemGcSub, R.id.tv_all_money, "");
                ViewUtil.setChildText(mItemGcSub, R.id.tv_profit, "");
            }
            Utilities.setTextColorLightZero(getContext(), top_item_value, accountInfo.getProfit());
        }

        // Only the XZG block is wrapped. An exception here clears its amounts and colours the
        // profit view with 0.0, and the rows after it still update.
        try {
            if (mAccountInfo.getAccountDetails().size() > 3) {
                AccountInfo accountInfo = mAccountInfo.getAccountDetails().get(3);
                if (accountInfo.getTotal() > 0) {
                    isShowXZGPosition = true;
                    ViewUtil.getChildView(mItemXZG, R.id.tv_marketing_copy).setVisibility(View.GONE);
                    ViewUtil.setChildText(mItemXZG, R.id.tv_all_money, DoubleUtils.formatTotal( accountInfo.getTotal()));
                    ViewUtil.setChildText(mItemXZG, R.id.tv_profit,DoubleUtils.formatProfit( accountInfo.getProfit()));
                }
                else {
                    if (!isLoginShowXZG) {
                        mItemXZG.setVisibility(View.GONE);
                    }
                    isShowXZGPosition = false;
                    // Unlike the other rows, an empty XZG position shows the marketing copy again.
                    ViewUtil.getChildView(mItemXZG, R.id.tv_marketing_copy).setVisibility(View.VISIBLE);
                    ViewUtil.setChildText(mItemXZG, R.id.tv_all_money, "");
                    ViewUtil.setChildText(mItemXZG, R.id.tv_profit, "");
                }
                Utilities.setTextColorLightZero(getContext(), item_value, accountInfo.getProfit());
            }
        }
        catch (Exception e) {
            ViewUtil.setChildText(mItemXZG, R.id.tv_all_money, "");
            ViewUtil.setChildText(mItemXZG, R.id.tv_profit, "");
            Utilities.setTextColorLightZero(getContext(), item_value, 0.0);
            e.printStackTrace();
        }

        // The ZYB row never shows profit, only the total.
        ViewUtil.getChildView(mItemZyb, R.id.tv_profit).setVisibility(View.GONE);
        if (mAccountInfo.getAccountDetails().size() > 4) {
            AccountInfo accountInfo = mAccountInfo.getAccountDetails().get(4);
            int isShow = accountInfo.getIsShow();
            // isShow above zero keeps ZYB visible and marked as held even with a zero total; for
            // example, total 0 with isShow 1 shows the row, and a tap opens MyZybActivity.
            if (accountInfo.getTotal() > 0 || isShow > 0) {
                isShowZYBPosition = true;
                mItemZyb.setVisibility(View.VISIBLE);
                ViewUtil.getChildView(mItemZyb, R.id.tv_marketing_copy).setVisibility(View.GONE);
                ViewUtil.setChildText(mItemZyb, R.id.tv_all_money, DoubleUtils.formatTotal( accountInfo.getTotal()));
            }
            else {
                if (!isLoginShowZYB) {
                    mItemZyb.setVisibility(View.GONE);
                }
                isShowZYBPosition = false;
                ViewUtil.setChildText(mItemZyb, R.id.tv_all_money, "");
            }
            Utilities.setTextColorLightZero(getContext(), zyb_item_value, accountInfo.getProfit());
        }

        if (mAccountInfo.getAccountDetails().size() > 5) {
            // The same index the mct click reads before opening MctActivity.
            AccountInfo accountInfo = mAccountInfo.getAccountDetails().get(5);
            if (accountInfo.getTotal() > 0) {

                isShowMctPosition = true;
                // ZYB and MCT are set visible explicitly when held; the other rows keep whatever
                // visibility they already had.
                mItemMct.setVisibility(View.VISIBLE);
                ViewUtil.getChildView(mItemMct, R.id.tv_marketing_copy).setVisibility(View.GONE);
                ViewUtil.setChildText(mItemMct, R.id.tv_all_money, DoubleUtils.formatTotal( accountInfo.getTotal()));
                ViewUtil.setChildText(mItemMct, R.id.tv_profit,DoubleUtils.formatProfit( accountInfo.getProfit()));
            }
            else {
                if (!isLoginShowMct) {
                    mItemMct.setVisibility(View.GONE);
                }
                isShowMctPosition = false;
                ViewUtil.setChildText(mItemMct, R.id.tv_all_money, "");
                ViewUtil.setChildText(mItemMct, R.id.tv_profit, "");
            }
            Utilities.setTextColorLightZero(getContext(), mct_profit, accountInfo.getProfit());
        }

        // The ad is requested again after every account refresh, so the banner follows the current
        // response.
        mHomeAdImgPresenter.getHomeAdImg(UrlUtils.getMineAdviseImgUrl());

    }

    @Override
    public void onPresentFailure(Exception e) {
        // Runs the base handling first, then stops the pull-to-refresh spinner if it is still
        // running.
        super.onPresentFailure(e);
        if (mSwiplayout != null) {
            if (mSwiplayout.isRefreshing()) {
                mSwiplayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the account data means the mct branch that opens MctActivity needs a new result
        // before it can run again.
        mAccountInfo = null;
    }

    /* 原样抛出受检异常 */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable be thrown from methods that do not
        // declare it; the method never returns normally.
        throw (T) thrown;
    }

    private View super$onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Gives the static onCreateView_aroundBody0 a way to run the parent's onCreateView, which
        // a static method cannot reach through super.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
