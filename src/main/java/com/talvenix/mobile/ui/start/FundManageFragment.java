/*
 * Builds a fund-sales home screen as a fragment. It shows a web banner, a menu grid stored in a
 * local database, a cash-product card, several fund sections, news, a theme carousel and a task
 * notice. initViews looks up views and wires click and touch handlers. initData then fires every
 * network request at once through the main FundRankPresenter and four helper presenters. Each
 * success or failure callback fills or hides only its own section, and most also stop the
 * pull-to-refresh spinner; onRefresh simply reruns initData. The static fields mFundInfo and
 * hotFunds carry the cash product and the top hot funds from callbacks to later clicks, and
 * onDestroy releases the receiver, EventBus subscription and banner web view set up here.
 */
package com.talvenix.mobile.ui.start;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.adapter.ZlChoiceFundToFundInfoAdapter;
import com.talvenix.mobile.bean.FixedFundBean;
import com.talvenix.mobile.bean.FundNewsBean;
import com.talvenix.mobile.bean.FundTopicBean;
import com.talvenix.mobile.bean.HomeAdImg;
import com.talvenix.mobile.bean.HomeNewProduct;
import com.talvenix.mobile.bean.HomeThemeCircle;
import com.talvenix.mobile.bean.HomeWeekRecommmondBean;
import com.talvenix.mobile.bean.HotFund;
import com.talvenix.mobile.bean.HotFundMoreBean;
import com.talvenix.mobile.bean.TodolistBean;
import com.talvenix.mobile.bean.ZlChoiceFundBean;
import com.talvenix.mobile.event.initDataBaseEvent;
import com.talvenix.mobile.manager.ActivityIntentManager;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.mobile.model.HomeModel;
import com.talvenix.mobile.mvpcontract.FundRankContract;
import com.talvenix.mobile.mvpcontract.FundTopicContract;
import com.talvenix.mobile.mvppresenter.FundRankPresenter;
import com.talvenix.mobile.mvppresenter.FundTopicPresenter;
import com.talvenix.mobile.mvppresenter.HomeAdImgPresenter;
import com.talvenix.mobile.mvppresenter.HomeNewProductPresenter;
import com.talvenix.mobile.mvppresenter.HomeNewsInfoInfoPresenter;
import com.talvenix.mobile.mvppresenter.HomeThemeCirclePresenter;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.account.StaticFundActivity;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.base.CommonWebViewClient;
import com.talvenix.mobile.ui.base.WebFragment;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.ui.common.GCActivity;
import com.talvenix.mobile.ui.fund.SearchFundActivity;
import com.talvenix.mobile.ui.fund.ThemeCircleMoreActivity;
import com.talvenix.mobile.ui.news.NewsHomeActivity;
import com.talvenix.mobile.ui.news.ToDoListActivity;
import com.talvenix.mobile.ui.set.FeedbackActivity;
import com.talvenix.mobile.util.CallUtil;
import com.talvenix.mobile.util.CodeBlockUtil;
import com.talvenix.mobile.util.SpUtils;
import com.talvenix.mobile.util.TaskManager;
import com.talvenix.mobile.util.UrlUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.mobile.widget.AutoNewLineLayout;
import com.talvenix.mobile.widget.BorderTextView;
import com.talvenix.mobile.widget.CenterTextView;
import com.talvenix.mobile.widget.ThemeActBanner;
import com.talvenix.mobile.widget.VpSwipeRefreshLayout;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.bean.GridItemBean;
import com.talvenix.zlfundlibrary.greenDAO.GreenDAOManager;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.util.DateHelper;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements one callback interface per home section so that the single FundRankPresenter, plus
 * the topic presenter attached in initAllData, can report each request's result straight to this
 * fragment; the refresh listener ties the pull gesture to initData.
 */
public class FundManageFragment extends BaseFragment<FundRankPresenter, FundModel, Object> implements
        FundRankContract.HotFundViewCallback,
        FundRankContract.FundRankViewCallback,
        FundRankContract.HotTopicViewCallback,
        FundRankContract.HomeWeekRecommondViewCallback,
        FundRankContract.FixedFundViewCallback,
        FundRankContract.ZlChoiceFundViewCallback,
        FundRankContract.ZlPayFundViewCallback,
        FundTopicContract.FundTopicViewCallback,
        FundRankContract.HomeFundViewCallback,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Section wrappers found in initAllData, each holding a tv_label title, a set_container for
     * rows and a set_more link; callbacks toggle their visibility and fill the inner containers
     * below.
     */
    ViewGroup mFixedProfitSet;
    ViewGroup mZlChoiceSet;
    ViewGroup mHottestTopicSet;
    ViewGroup mAipRankSet;
    ViewGroup mFundNewsSet;
    ViewGroup mHotFundSet;
    /**
     * Assigned in initViews after initAllData has run; nearly every success and failure callback
     * checks isRefreshing and stops the spinner, so a refresh ends when the first of those
     * responses arrives.
     */
    private VpSwipeRefreshLayout mRefreshLayout;
    private AutoNewLineLayout mFundNewsLayout;
    private AutoNewLineLayout mFixedProfitLayout;
    private AutoNewLineLayout mZlChoiceLayout;
    /**
     * Static so that it outlives this instance; holds at most the first three funds after
     * onGetHotListSuccess sorts by year rate, and is cleared and refilled on each success instead
     * of being reallocated.
     */
    public static List<FundInfo> hotFunds;
    private AutoNewLineLayout mHottestTopicLayout;
    private AutoNewLineLayout mAipRankLayout;
    private ViewGroup mHotFundLayout;
    /**
     * Created in initData only when the network is available and placed into
     * fm_viewpager_container; resetBanner detaches it once its foreground page finishes loading,
     * and onDestroy destroys its web view.
     */
    private WebFragment bg_banner;
    /**
     * Singleton fetched in initViews; onResume, initData and sendUninterestRequest all use it, so
     * initViews must have run before any of them.
     */
    private TaskManager mTaskManager;
    //---new_product
    private RequestOptions mOptions;
    /**
     * Set by the new-product callback and read by the new-product clicks; stays null until the
     * first successful response.
     */
    private String newProductId;
    private String newProductName;
    /**
     * Read once from shared preferences in initAllData; onEvent later writes the preference but
     * does not update this field.
     */
    private Boolean isInitdataBaseSuccess;
    //theme_circle
    private String firstThemeCircleName;
    /**
     * The task most recently handed back by TaskManager; the notice row and its close button act
     * only while this is non-null.
     */
    private TodolistBean showTaskBean;
    /**
     * These four presenters are created in initPresenter and queried in initData, each with its
     * own anonymous callback rather than through this class's interfaces.
     */
    private HomeNewProductPresenter mHomeNewProductPresenter;
    private HomeAdImgPresenter mHomeAdImgPresenter;
    private HomeThemeCirclePresenter mHomeThemeCirclePresenter;
    private HomeNewsInfoInfoPresenter mHomeNewsInfoPresenter;
    /**
     * Request codes checked in onActivityResult; the theme-banner code is sent when a carousel
     * item opens a web page, so the carousel restarts on return.
     */
    public static final int START_ACTIVITY_GRID = 1;
    private static final int START_THEME_BANNER = 2;
    @BindView(R.id.iv_message)
    ImageButton mIv_message;
    /**
     * Gaining focus opens the search screen, so onStart clears focus to let the next tap fire the
     * focus listener again.
     */
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_recharge_right_now)
    TextView mRecharge;
    @BindView(R.id.tv_cash_tips)
    TextView mTvCashTips;
    @BindView(R.id.tv_year_rate)
    TextView mTvYearRate;
    @BindView(R.id.tv_cash_label)
    TextView mTvCashLabel;
    /**
     * Cash-product card, made visible only by onGetZlPayFundSuccess and hidden by its failure
     * callback.
     */
    @BindView(R.id.xjb_id)
    RelativeLayout mXjbBg;
    @BindView(R.id.home_bottom_item1)
    LinearLayout mBottomLinearLayout1;
    @BindView(R.id.home_bottom_item2)
    LinearLayout mBottomLinearLayout2;
    @BindView(R.id.home_bottom_item3)
    LinearLayout mBottomLinearLayout3;
    @BindView(R.id.grid_container)
    AutoNewLineLayout mGridContainer;//宫格菜单
    @BindView(R.id.home_item_top)
    RelativeLayout mTopView;
    @BindView(R.id.tv_risk_tips)
    TextView mTvRiskTips;
    @BindView(R.id.fm_viewpager_container)
    LinearLayout mFmViewpagerContainer;
    @BindView(R.id.tv_year_rate_tips)
    TextView mTvYearRateTips;
    @BindView(R.id.tv_recharge_regular)
    TextView mRechargeRegular;
    private ViewGroup mZLWeekRecommond;
    private TextView mHotFundMore;
    private View mRootView;
    //通知栏
    @BindView(R.id.ll_notice)
    RelativeLayout mLlNotice;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.iv_close_notice)
    ImageButton mCloseNotice;
    @BindView(R.id.notice_title)
    TextView mNoticeTitle;
    /**
     * Target of the ad image tap; null until the ad response arrives, and the tap is ignored while
     * null.
     */
    private String adUrl;
    @BindView(R.id.home_newproduct_id)
    TextView homeNewproductId;
    @BindView(R.id.home_newproduct_name)
    TextView homeNewproductName;
    @BindView(R.id.home_newproduct_desc)
    TextView homeNewproductDesc;
    @BindView(R.id.home_advise_img)
    ImageView homeAdviseImg;
    @BindView(R.id.home_themecircle_name)
    TextView homeThemecircleName;
    @BindView(R.id.home_themecircle_desc)
    TextView homeThemecircleDesc;
    @BindView(R.id.themecircle_profit)
    TextView themecircleProfit;
    @BindView(R.id.themecircle_profit_desc)
    TextView themecircleProfitDesc;
    @BindView(R.id.home_theme_act_banner)
    ThemeActBanner homeThemeActBanner;
    @BindView(R.id.tv_contact_customer)
    TextView mTvContactCustomer;
    @BindView(R.id.tv_feedback)
    TextView mTvFeedback;
    @BindView(R.id.tv_help_center)
    TextView mTvHelpCenter;
    @BindView(R.id.home_newproduct_layout)
    RelativeLayout homeNewproductLayout;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.search_right_container)
    FrameLayout mSearchRightContainer;

    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.home_newproduct_more)
    RelativeLayout homeNewproductMore;
    /**
     * Static cash-product record set by onGetZlPayFundSuccess and read by the cash card, both
     * recharge buttons and the grid's static-fund item; each reader handles null because it is
     * empty until that response arrives.
     */
    public static FundInfo mFundInfo;
    /**
     * Maps TaskManager's answer onto the notice row: a null bean hides it, any other bean is
     * stored and its title shown.
     */
    private TaskManager.TaskRequestListener mTaskRequestListener = new TaskManager.TaskRequestListener() {
        @Override
        public void showTaskInfo(TodolistBean bean) {
            showTaskBean = bean;
            if (bean == null) {
                showNoticeView(false);
            } else {
                showNoticeView(true);
            }
        }

    };
    /**
     * Registered for the "updatefund" action in initAllData and unregistered in onDestroy.
     */
    private BroadcastReceiver MESSAGE = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            Integer.parseInt(message);

        }

    };
    /**
     * The customer-contact popup currently on screen; closePopupWindow nulls it after dismissing,
     * so each showCallPop builds a fresh one.
     */
    private PopupWindow pop;
    /**
     * Becomes true only when a non-empty topic list arrives while the banner view is bound;
     * lifecycle methods restart the carousel only when it is set.
     */
    private boolean isCanTopicRun=false;

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Restarts the carousel only once topics have loaded, then asks for the task list again so the
     * notice row matches the latest task state on every return to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (homeThemeActBanner != null) {
            if (isCanTopicRun) {
                homeThemeActBanner.start();
            }
        }
       mTaskManager.sendTaskListRequest(mTaskRequestListener);
    }

    /**
     * Pauses the carousel when the fragment is hidden or no topics exist, and resumes it when
     * shown again with topics; for example hidden=false with isCanTopicRun=true starts it, while
     * hidden=true always stops it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isCanTopicRun || hidden) {
            if (homeThemeActBanner != null) {
                homeThemeActBanner.stop();
            }
        } else {
            if (isCanTopicRun) {
                if (homeThemeActBanner != null) {
                    homeThemeActBanner.start();
                }
            }
        }
    }

    /**
     * Stops the carousel on every pause whether or not it was running; onResume decides whether to
     * start it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (homeThemeActBanner != null) {
            homeThemeActBanner.stop();
        }
    }

    /**
     * Returns early when ButterKnife views are not bound; showing reads the title from
     * showTaskBean, which the listener has just set to a non-null bean, and any exception while
     * updating the views is only printed.
     */
    private void showNoticeView(boolean show) {
        if (mNoticeTitle == null || mLlNotice == null) {
            return;
        }
        try {
            if (show) {
                //显示Item
                mNoticeTitle.setText(showTaskBean.getTitle());
                mLlNotice.setVisibility(View.VISIBLE);
            } else {

                //隐藏Item
                mLlNotice.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Creates the four helper presenters with anonymous callbacks; the new-product, ad and
     * theme-circle failures are ignored and leave whatever was shown before, while the news
     * failure still stops the refresh spinner.
     */
    @Override
    protected void initPresenter() {
        mHomeNewProductPresenter = initMVP(HomeNewProductPresenter.class,
                FundModel.class, new IViewCallback<HomeNewProduct>() {
                    @Override
                    public void onPresentSuccess(HomeNewProduct homeNewProduct) {
                        // A null result leaves the stored id, name and the views unchanged; each
                        // view is null-checked because the response can arrive after the views are
                        // unbound.
                        if (homeNewProduct != null) {
                            newProductId = homeNewProduct.getCode();
                            newProductName = homeNewProduct.getName();
                            if (homeNewproductId != null) {
                                // The code is wrapped in parentheses, so code "X" shows as "(X)"
                                // beside the name.
                                homeNewproductId.setText("(" + newProductId + ")");
                            }
                            if (homeNewproductName != null) {
                                homeNewproductName.setText(newProductName);
                            }
                            if (homeNewproductDesc != null) {
                                homeNewproductDesc.setText(homeNewProduct.getNote());
                            }
                        }
                    }

                    @Override
                    public void onPresentFailure(Exception e) {

                    }
                });
        mHomeAdImgPresenter = initMVP(HomeAdImgPresenter.class,
                HomeModel.class, new IViewCallback<HomeAdImg>() {
                    @Override
                    public void onPresentSuccess(HomeAdImg homeAdImg) {
                        if (homeAdImg != null) {
                            // The URL is kept even when the image cannot be loaded, so the ad tap
                            // still works.
                            adUrl = homeAdImg.getUrl();
                            if (homeAdviseImg != null) {
                                if (getActivity() != null) {
                                    // Glide.with throws for an activity that is being destroyed,
                                    // so the load is wrapped and any error only printed.
                                    try {
                                        Glide.with(getActivity()).load(homeAdImg.getImage()).into(homeAdviseImg);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onPresentFailure(Exception e) {

                    }
                });
        mHomeThemeCirclePresenter = initMVP(HomeThemeCirclePresenter.class,
                HomeModel.class, new IViewCallback<HomeThemeCircle>() {
                    @Override
                    public void onPresentSuccess(HomeThemeCircle homeThemeCircle) {
                        if (homeThemeCircle != null) {
                            // first_theme is saved for the theme-circle click, while the visible
                            // name comes from getTheme.
                            firstThemeCircleName = homeThemeCircle.getFirst_theme();
                            if (homeThemecircleName != null) {
                                homeThemecircleName.setText(homeThemeCircle.getTheme());
                            }
                            if (homeThemecircleDesc != null) {
                                homeThemecircleDesc.setText(homeThemeCircle.getTheme_note());
                            }
                            if (themecircleProfit != null) {
                                themecircleProfit.setText(homeThemeCircle.getIncome_rank());
                            }
                            if (themecircleProfitDesc != null) {
                                themecircleProfitDesc.setText(homeThemeCircle.getIncome_note());
                            }
                        }

                    }

                    @Override
                    public void onPresentFailure(Exception e) {

                    }
                });
        mHomeNewsInfoPresenter = initMVP(HomeNewsInfoInfoPresenter.class,
                HomeModel.class, new IViewCallback<ArrayList<FundNewsBean>>() {
                    @Override
                    public void onPresentSuccess(ArrayList<FundNewsBean> fundNewsBeans) {
                        // Stops the spinner before rebuilding the news rows, so a pull-to-refresh
                        // can end here while other requests are still in flight.
                        if (mRefreshLayout != null) {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        }
                        //更改布局
                        fillNewsContainer(fundNewsBeans);
                    }

                    @Override
                    public void onPresentFailure(Exception e) {
                        if (mRefreshLayout != null) {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        }
                    }
                });
    }

    public WebFragment getBg_banner() {
        return bg_banner;
    }

    /**
     * Clears the inherited loading-dialog flag on attach so the base class does not show a dialog
     * for this fragment's requests.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mShowLoadingDialog = false;
    }

    /**
     * Rebuilds a section: clears set, then for each fund looks up the locally stored fund by id
     * and copies its name in when the incoming name is empty. The key "hotfund" selects the
     * hot-fund row builder; every other key uses createView, so fundmanage must not be null. Rows
     * come back null when the fragment is detached and are then skipped.
     */
    private void fillSetContainer(ViewGroup set, final List<FundInfo> mData, String fundmanage) {
        if (set != null) {
            set.removeAllViews();
            if (null != mData) {
                for (int i = 0; i < mData.size(); i++) {


                    final FundInfo mFundInfo = mData.get(i);
                    // A new FundRepo is built for every row, and the stored record is used only to
                    // fill a missing fund name.
                    FundRepo fundRepo = new FundRepo(getActivity());
                    FundInfo fundInfo = fundRepo.getFund(mFundInfo.getFundId());
                    if (TextUtils.isEmpty(mFundInfo.getFundName())) {
                        mFundInfo.setFundName(fundInfo.getFundName());
                    }
                    View recyclerItem = null;
                    if (!fundmanage.equals("hotfund")) {
                        recyclerItem = createView(mFundInfo);
                    } else {
                        recyclerItem = createHotFundView(mFundInfo, i);

                    }
                    if (null != recyclerItem) {
                        set.addView(recyclerItem);
                    }
                }
            }
        }
    }

    /*热销爆款重新渲染*/
    private View createHotFundView(final FundInfo mFundInfo, int i) {
        if (getActivity() == null) {
            return null;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.module_recycler_item_main_home_hot_fund_set, mHottestTopicLayout, false);
        TextView tv_profit = (TextView) view.findViewById(R.id.tv_profit);
        TextView tv_hottest_topic_value = (TextView) view.findViewById(R.id.tv_fund_name);
        TextView tv_fund_id = (TextView) view.findViewById(R.id.tv_fund_id);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_fund_desc);
        if (mFundInfo != null) {
            String fundDesc = mFundInfo.getDesc();
            if (TextUtils.isEmpty(fundDesc)) {
                fundDesc = mFundInfo.getFundId();
            }

            Utilities.setHomeTextColor(getActivity(), tv_profit, mFundInfo.getYearRate());
            tv_hottest_topic_value.setText(mFundInfo.getFundName());
            tv_fund_id.setText("(" + mFundInfo.getFundId() + ")");
            tv_desc.setText(fundDesc);
        }
        view.setOnClickListener(v -> {
            getActivity().startActivity(FundDetailWebActivity.newIntent(getActivity(), mFundInfo, "热销基金"));
        });

        return view;
    }

    /**
     * Clears the news rows first so a refresh replaces rather than appends; a null or empty list
     * leaves the section blank.
     */
    private void fillNewsContainer(List<FundNewsBean> mData) {
        if (mFundNewsLayout != null) {
            mFundNewsLayout.removeAllViews();
            if (null != mData && mData.size() > 0) {
                for (FundNewsBean newsBean : mData) {
                    View newsView = createNewsView(newsBean);
                    mFundNewsLayout.addView(newsView);
                }
            }
        }
    }

    /**
     * Same clear-then-add pattern for fixed-income rows; null data only clears the container.
     */
    private void fillFixedContainer(List<FixedFundBean> mData) {
        if (mFixedProfitLayout != null) {
            mFixedProfitLayout.removeAllViews();
            if (null != mData) {
                for (FixedFundBean fixedFundBean : mData) {
                    View fixedView = createFixedView(fixedFundBean);
                    mFixedProfitLayout.addView(fixedView);
                }
            }
        }
    }

    /**
     * Shows name, expected yearly yield with "%" appended (5.2 becomes "5.2%"), product period in
     * days, open window and minimum amount; a tap opens the fund detail page by code.
     */
    private View createFixedView(FixedFundBean fundBean) {
        RelativeLayout recyclerItemView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.module_include_main_fixed_item, mFixedProfitLayout, false);
        TextView fundName = (TextView) recyclerItemView.findViewById(R.id.tv_fund_name);
        TextView yearRate = (TextView) recyclerItemView.findViewById(R.id.tv_year_rate);
        TextView timeLimit = (TextView) recyclerItemView.findViewById(R.id.tv_time_limit);
        TextView openTime = (TextView) recyclerItemView.findViewById(R.id.tv_open_time);
        TextView amountLimit = (TextView) recyclerItemView.findViewById(R.id.tv_amount_limit);

        fundName.setText(fundBean.getNameabbr());
        yearRate.setText(String.valueOf(fundBean.getExpyearyield()) + "%");
        timeLimit.setText(String.format("产品期限:%s天", fundBean.getProductperiod()));
        // Both dates are cast to long and passed to Date(long), which reads them as milliseconds
        // since the epoch, then formatted as month.day hour:minute.
        long startDate = (long) fundBean.getExpopenstartdate();
        long endDate = (long) fundBean.getExpopenenddate();
        openTime.setText(String.format("开放日: %s ~ %s", DateHelper.formatDate(new Date(startDate), "MM.dd HH:mm"), DateHelper.formatDate(new Date(endDate), "MM.dd HH:mm")));
        amountLimit.setText("起购金额: " + fundBean.getDoubleAmtString());

        recyclerItemView.setOnClickListener(v -> {
            getActivity().startActivity(FundDetailWebActivity.newIntent(getActivity(), fundBean.getCode(), fundBean.getNameabbr()));
        });
        return recyclerItemView;
    }

    /**
     * Shows the catalog as a bordered tag, the title, and the release timestamp as text from
     * DateHelper; a tap builds the article URL from the news id, records the view in analytics and
     * opens it in the shared web view.
     */
    private View createNewsView(final FundNewsBean newsBean) {
        View newsView = LayoutInflater.from(getActivity()).inflate(R.layout.module_include_main_news_tv, mFundNewsLayout, false);
        BorderTextView tv_news_type = (BorderTextView) newsView.findViewById(R.id.home_news_type);
        TextView tv_news_text = (TextView) newsView.findViewById(R.id.home_news_text);
        TextView tv_news_desc = (TextView) newsView.findViewById(R.id.home_news_desc);
        tv_news_type.setText(newsBean.getApp_catalog());
        tv_news_text.setText(newsBean.getTitle());
        tv_news_desc.setText(DateHelper.judgeTodayWithTimeTamp(newsBean.getRelease_timestamp()));

        newsView.setOnClickListener(v -> {
            String url = UrlUtils.getNewsUrl(String.valueOf(newsBean.getId()));
            SensorAnalyticsManager.trackCheckHTMLContent(getActivity(), newsBean.getTitle(), "研究&资讯", url);
            CommonWebViewActivity.startCommonWebViewActivity(url, getActivity(), "研究&资讯");

        });
        return newsView;
    }

    /**
     * Loads the menu grid off the main thread: GreenDAO is queried on the io scheduler and the
     * list is delivered on the main thread, where the grid is cleared and rebuilt. Each item's
     * click is routed by its icon name and then recorded in analytics with its label text.
     */
    private void initGridContainer() {
        Observable.create((ObservableOnSubscribe<List<GridItemBean>>) e -> {
            GreenDAOManager daoManager = GreenDAOManager.singleTon();
            List<GridItemBean> mData = daoManager.queryAll(GridItemBean.class);
            // An empty table is seeded with four default items and queried again, so the first
            // launch and later launches both show a grid.
            if (mData.size() == 0) {
                daoManager.insert(new GridItemBean("main_grid_item_fund_value", "基金排行"));
                daoManager.insert(new GridItemBean("main_grid_item_aip_ranking", "定投排行"));
                daoManager.insert(new GridItemBean("main_grid_item_static_fund", "稳健理财"));
                daoManager.insert(new GridItemBean("main_grid_item_super_server", "高端理财"));
                mData.addAll(daoManager.queryAll(GridItemBean.class));
            }
            e.onNext(mData);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The query finishes asynchronously, so the container is null-checked both
                    // before clearing and before each addView.
                    if (mGridContainer != null) {
                        mGridContainer.removeAllViews();
                    }
                    for (final GridItemBean bean : list) {
                        View itemView = createGridItemView(bean);
                        // Ids start at 1, giving the first item id 1, the second id 2, and so on.
                        itemView.setId(list.indexOf(bean) + 1);
                        itemView.setOnClickListener(v -> {
                            // The label is read from the tapped view rather than the bean, so
                            // analytics records exactly the text on screen.
                            String labelName = ((TextView) (v.findViewById(R.id.tv_label))).getText().toString();
                            if ("main_grid_item_aip_ranking".equals(bean.getIconName())) {
                                startActivity(new Intent(getActivity(), MipRankListActivity.class).putExtra("type","mipRank"));
                            } else if ("main_grid_item_fund_value".equals(bean.getIconName())) {
                                // 点击基金排行
                                startActivity(new Intent(getActivity(), FundRankListActivity.class).putExtra("type","fundRank"));
                            } else if ("main_grid_item_static_fund".equals(bean.getIconName())) {
                                // Passes 0 when the cash product has not loaded yet, otherwise its
                                // net value.
                                double netValue = mFundInfo == null ? 0 : mFundInfo.getNetValue();
                                startActivity(new Intent(getActivity(), StaticFundActivity.class).putExtra("NetValue", netValue));
                            } else if ("main_grid_item_super_server".equals(bean.getIconName())) {
                                Intent intent = new Intent();
                                intent.putExtra("GC_LIST", true);
                                intent.setClass(getActivity(), GCActivity.class);
                                startActivity(intent);
                            }
                            // Runs after every item tap, including an icon name that matches none
                            // of the branches above.
                            SensorAnalyticsManager.trackClickMenu(getActivity(), labelName);
                        });
                        if (mGridContainer != null) {
                            mGridContainer.addView(itemView);
                        }
                    }
                });
    }

    /**
     * The bean supplies a drawable resource id and label; inflating against mGridContainer without
     * attaching only borrows its layout params.
     */
    private View createGridItemView(GridItemBean bean) {
        RelativeLayout mainItemView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.module_include_main_grid_item, mGridContainer, false);
        TextView label = (TextView) mainItemView.findViewById(R.id.tv_label);
        ImageView icon = (ImageView) mainItemView.findViewById(R.id.iv_icon);
        icon.setImageResource(bean.getIconId());
        label.setText(bean.getLabel());
        return mainItemView;
    }

    /**
     * A cancelled return from a grid-started screen reloads the grid from the database; a return
     * from a carousel web page restarts the carousel that onPause stopped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_ACTIVITY_GRID:
                // 新开页面返回之后，宫格也要刷新
                if (resultCode == Activity.RESULT_CANCELED) {
                    initGridContainer();
                }
                break;
            case START_THEME_BANNER:
                if(homeThemeActBanner!=null){
                    homeThemeActBanner.start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 推荐基金
     */
    private View createView(final FundInfo mFundInfo) {
        if (getActivity() == null) {
            return null;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.module_recycler_item_main_home_hot_fund_set, mHottestTopicLayout, false);
        TextView tv_profit = (TextView) view.findViewById(R.id.tv_profit);
        TextView tv_hottest_topic_value = (TextView) view.findViewById(R.id.tv_fund_name);
        TextView tv_fund_id = (TextView) view.findViewById(R.id.tv_fund_id);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_fund_desc);
        Double aDouble = 0d;
        if (mFundInfo.getYearRate() == 0) {
            aDouble = mFundInfo.getNetValueRate();
        } else {
            aDouble = mFundInfo.getYearRate();
        }
        String fundDesc = mFundInfo.getDesc();
        if (TextUtils.isEmpty(fundDesc)) {
            fundDesc = mFundInfo.getFundId();
        }
        Utilities.setHomeTextColor(getActivity(), tv_profit, aDouble);
        tv_hottest_topic_value.setText(mFundInfo.getFundName());
        tv_fund_id.setText("(" + mFundInfo.getFundId() + ")");
        tv_desc.setText(fundDesc);
        view.setOnClickListener(v -> {
            getActivity().startActivity(FundDetailWebActivity.newIntent(getActivity(), mFundInfo, "安泰精选"));
        });

        return view;
    }

    /**
     * Builds a hottest-topic row; the fund code is taken as the last path segment of the bean URL
     * and used both as the description and as the id for the detail page.
     */
    private View createHotView(HotFund.FundsBean bean) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.module_recycler_item_main_home_set, mHottestTopicLayout, false);
        TextView tv_profit = (TextView) view.findViewById(R.id.tv_profit);
        TextView tv_hottest_topic_value = (TextView) view.findViewById(R.id.tv_fund_name);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_fund_desc);
        TextView tv_profit_desc = (TextView) view.findViewById(R.id.tv_profit_desc);
        Utilities.setHomeTextColorWithUnit(getActivity(), tv_profit, bean.getRate());
        // String.split drops trailing empty strings, so a URL ending in "a/b/" still yields "b" as
        // its last element.
        String[] split = bean.getUrl().split("/");
        String str = split[split.length - 1];
        tv_hottest_topic_value.setText(bean.getName());
        tv_desc.setText(str);
        tv_profit_desc.setText(bean.getState());
        view.setOnClickListener(v -> {
            getActivity().startActivity(FundDetailWebActivity.newIntent(getActivity(), str, bean.getName(), "主题轮动"));
        });

        return view;
    }

    /**
     * Runs only when the banner view is bound and the list has items, so topicList must not be
     * null. It hands the topics to the carousel, loads each image center-cropped with Glide, and
     * opens a tapped topic's URL in the shared web view.
     */
    private void setThemeActData(final List<FundTopicBean> topicList) {
        if (homeThemeActBanner != null && topicList.size() > 0) {
            homeThemeActBanner.initBanner(topicList, getActivity());
            homeThemeActBanner.setImageLoader(new ThemeActBanner.ImageLoader() {
                @Override
                public void loadImage(ImageView imageView, String url) {
                    RequestOptions options = new RequestOptions();
                    options.centerCrop();
                    if (getActivity() != null && imageView != null) {
                        try {
                            Glide.with(getActivity()).load(url).apply(options).into(imageView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            homeThemeActBanner.setOnItemClickListener(new ThemeActBanner.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Ignores positions past the end of the list captured here, since the carousel
                    // reports positions by its own count.
                    if (position < topicList.size()) {
                        FundTopicBean bean = topicList.get(position);
                        SensorAnalyticsManager.trackCheckHTMLContent(getActivity(), bean.getName(), "专题活动", bean.getUrl());
                        Intent intent = new Intent(getActivity(), CommonWebViewActivity.class);
                        intent.putExtra("commonwebview_title", bean.getName());
                        intent.putExtra("commonwebview_url", bean.getUrl());
                        // Passes the calling activity's class name and title to the web view, and
                        // starts it for a result so that coming back triggers the carousel restart
                        // in onActivityResult.
                        intent.putExtra("commonwebview_CLASS_NAME", getActivity().getClass().getSimpleName());
                        intent.putExtra("commonwebview_pre_title", getActivity().getTitle());
                        startActivityForResult(intent, START_THEME_BANNER);
                    }
                }
            });
        }
    }

    /**
     * Clears focus each time the fragment starts, so returning from the search screen does not
     * leave the box focused and the next tap fires the focus listener again.
     */
    @Override
    public void onStart() {
        super.onStart();
        mEtSearch.clearFocus();
    }


    /**
     * Fetches TaskManager, subscribes to EventBus (paired with unregister in onDestroy), builds
     * all sections in initAllData, then finds the refresh layout. The swipe touch listener set
     * inside initAllData reads mRefreshLayout only when a touch arrives, so assigning it
     * afterwards is enough.
     */
    @Override
    public void initViews(View view) {
        mTaskManager = TaskManager.getInstance();
        EventBus.getDefault().register(this);
        mRootView = view;
        initAllData(view);
        mRefreshLayout = view.findViewById(R.id.swiplayout_home);
        mRefreshLayout.setOnRefreshListener(this);
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Opening search on focus gain means the box itself is never typed into here;
                // typing happens in SearchFundActivity.
                if (b) {
                    SensorAnalyticsManager.newTrackClickContent(getActivity(), "搜索框", "搜索框");
                    startActivity(new Intent(getActivity(), SearchFundActivity.class));
                }
            }
        });
        //风险提示
        mTvRiskTips.setOnClickListener((View v) -> {
            CommonWebViewActivity.startCommonWebViewActivity("https://m.fundmall.example/zt/m_rish/", getActivity(), "风险揭示");

        });
        //点击现金宝的跳转到相关的申购界面
        mXjbBg.setOnClickListener(v -> {
            // Each cash-product action requires a loaded cash product with a non-empty fund id;
            // before onGetZlPayFundSuccess a tap does nothing.
            if (mFundInfo != null) {
                if (!TextUtils.isEmpty(mFundInfo.getFundId()) && mFundInfo.getFundId().length() != 0) {
                    SensorAnalyticsManager.trackFundDetail(getActivity(), mTvCashLabel.getText(), mFundInfo.getFundId());
                    CommonWebViewActivity.startCommonWebViewActivity("https://resources.fundhouse.example/media/campaign/m_xjb/?sfrom=app", getActivity(), "现金宝");
                }

            }
        });
        mRechargeRegular.setOnClickListener(v -> {
            if (mFundInfo != null) {
                if (!TextUtils.isEmpty(mFundInfo.getFundId()) && mFundInfo.getFundId().length() != 0) {
                    // The MIP flow receives the button text and the cash product's fund id before
                    // nextStep starts it.
                    ProcessManager pm = new ProcessManager(ProcessManager.ProcessType.MIP, mRechargeRegular.getText());
                    pm.setFundId(mFundInfo.getFundId());
                    pm.nextStep();
                }

            }
        });
        mRecharge.setOnClickListener(v -> {
            if (mFundInfo != null) {
                if (!TextUtils.isEmpty(mFundInfo.getFundId()) && mFundInfo.getFundId().length() != 0) {
                    // The top-up flow takes the tapped view's own text as its label.
                    ProcessManager pm = new ProcessManager(ProcessManager.ProcessType.ZLPAY_TOPUP, ((TextView) v).getText());
                    pm.setFundId(mFundInfo.getFundId());
                    pm.nextStep();
                }

            }

        });
        setHomeTextViewDatas();
        mIv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorAnalyticsManager.newTrackClickContent(getActivity(), "消息中心", "消息中心");
                startActivity(new Intent(getActivity(), NewsHomeActivity.class));
            }
        });

    }

    /**
     * Starts the grid load first, then finds each section wrapper and its inner container and
     * "more" link, sets the section titles and registers the "updatefund" receiver. It also
     * installs the banner touch handling, attaches a FundTopicPresenter to the main presenter and
     * reads the database flag. Every findViewById cast assumes the layout holds these ids.
     */
    private void initAllData(View mRootView) {
        initGridContainer();
        mFixedProfitSet = (ViewGroup) mRootView.findViewById(R.id.set_fixed_profit);
        mAipRankSet = (ViewGroup) mRootView.findViewById(R.id.set_aip_rank);
        mFundNewsSet = (ViewGroup) mRootView.findViewById(R.id.fund_news);
        mHottestTopicSet = (ViewGroup) mRootView.findViewById(R.id.set_hottest_topic);
        mZlChoiceSet = (ViewGroup) mRootView.findViewById(R.id.set_zl_choice);
        mHotFundSet = (ViewGroup) mRootView.findViewById(R.id.set_hot_fund);
        mZLWeekRecommond = (ViewGroup) mRootView.findViewById(R.id.set_zl_week_recommond);
        //首页底部的组装外壳
        mFixedProfitSet.setVisibility(View.GONE);
        IntentFilter filter = new IntentFilter();
        filter.addAction("updatefund");
        // Registered on the host activity, so onDestroy must unregister it there.
        getActivity().registerReceiver(MESSAGE, filter);

        ViewUtil.setChildText(mFixedProfitSet, R.id.tv_label, "固定收益");
        ViewUtil.setChildText(mZlChoiceSet, R.id.tv_label, "安泰精选");
        ViewUtil.setChildText(mHottestTopicSet, R.id.tv_label, "最热主题");
        ViewUtil.setChildText(mAipRankSet, R.id.tv_label, "定投排行");
        ViewUtil.setChildText(mFundNewsSet, R.id.tv_label, "研究&资讯");
        ViewUtil.setChildText(mZLWeekRecommond, R.id.tv_label, "本周推荐");
        ViewUtil.setChildText(mHotFundSet, R.id.tv_label, "热销基金");
        // Every set_container is cast to AutoNewLineLayout except the hot-fund one, which stays a
        // plain ViewGroup as fillSetContainer needs only addView.
        mFixedProfitLayout = (AutoNewLineLayout) ViewUtil.getChildView(mFixedProfitSet, R.id.set_container);
        mZlChoiceLayout = (AutoNewLineLayout) ViewUtil.getChildView(mZlChoiceSet, R.id.set_container);
        mHottestTopicLayout = (AutoNewLineLayout) ViewUtil.getChildView(mHottestTopicSet, R.id.set_container);
        mAipRankLayout = (AutoNewLineLayout) ViewUtil.getChildView(mAipRankSet, R.id.set_container);
        mFundNewsLayout = (AutoNewLineLayout) ViewUtil.getChildView(mFundNewsSet, R.id.set_container);
        mHotFundLayout = (ViewGroup) ViewUtil.getChildView(mHotFundSet, R.id.set_container);
        TextView zlChoiceMore = (TextView) ViewUtil.getChildView(mZlChoiceSet, R.id.set_more);
        TextView hotTopicMore = (TextView) ViewUtil.getChildView(mHottestTopicSet, R.id.set_more);
        TextView fundNewsMore = (TextView) ViewUtil.getChildView(mFundNewsSet, R.id.set_more);
        mHotFundMore = (TextView) ViewUtil.getChildView(mHotFundSet, R.id.set_more);
        // The hottest-topic section has no "more" link; all the other wrappers keep theirs.
        hotTopicMore.setVisibility(View.GONE);
        mFmViewpagerContainer.setOnTouchListener((v, event) -> {
            mFmViewpagerContainer.requestDisallowInterceptTouchEvent(true);
            return false;
        });
        initSwipelistener();
        //向presenter中添加一个FundTopicPresenter
        mPresenter.setTopicPresenter(new FundTopicPresenter(), this);
        isInitdataBaseSuccess = SpUtils.getBoolean("initDataBasesuccess", false, "talvenix");

        //查看更多
        zlChoiceMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorAnalyticsManager.trackClickMenu(getActivity(), "安泰精选");
                // Opens the shared fund list with type 3 and the section label as its title; the
                // news link below does the same with type 5.
                ActivityIntentManager.startCommonFundListActivity(getActivity(), 3, "安泰精选");
            }
        });
        fundNewsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorAnalyticsManager.trackClickMenu(getActivity(), "研究&资讯");
                ActivityIntentManager.startCommonFundListActivity(getActivity(), 5, "研究&资讯");
            }
        });
        mIv_message.setOnClickListener(v -> {
        });


    }

    /**
     * Detaches the banner fragment after its foreground page loads; a missing activity or a commit
     * after state save throws, and the exception is only logged.
     */
    private void resetBanner() {
        if (bg_banner != null) {
            try {
                getActivity().getSupportFragmentManager().beginTransaction().detach(bg_banner).commit();
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }

    /**
     * Keeps pull-to-refresh from stealing horizontal swipes on the banner. On down it records the
     * start point; on move, when horizontal travel exceeds vertical (40px across against 10px
     * down, say) refresh is disabled; up or cancel re-enables it. Returning false lets the events
     * continue to the banner.
     */
    private void initSwipelistener() {
        mFmViewpagerContainer.setOnTouchListener(new View.OnTouchListener() {
            float startX, startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveY = event.getY();
                        float distanceX = Math.abs(event.getX() - startX);
                        float distanceY = Math.abs(moveY - startY);
                        // 左右滑动
                        if (distanceX > distanceY) {
                            mRefreshLayout.setEnabled(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mRefreshLayout.setEnabled(true);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Fills the static texts: the cash tip gets one colored character, and the three bottom badges
     * each get an icon and a two-line caption. The local mTvCashTips shadows the bound field of
     * the same id.
     */
    private void setHomeTextViewDatas() {
        TextView mTvCashTips = (TextView) mTopView.findViewById(R.id.tv_cash_tips);
        SpannableString sp = new SpannableString("通过现金宝购买其他基金1折起");
        String tv_des = "通过现金宝购买其他基金1折起";
        // indexOf returns the first "1" in the tip, and the span covers just that one character.
        int startPosition = tv_des.indexOf("1");
        int endPosition = startPosition + 1;
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_main_ff641e)), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCashTips.setText(sp);
        //底部数据添加
        ((ImageView) mBottomLinearLayout1.findViewById(R.id.home_bottom_item_icon)).setImageResource(R.mipmap.ic_bottom_item1);
        CenterTextView textView3 = (CenterTextView) mBottomLinearLayout1.findViewById(R.id.home_bottom_item_tips1);
        textView3.setText("中国证监会核准首批\n独立基金销售机构");

        ((ImageView) mBottomLinearLayout2.findViewById(R.id.home_bottom_item_icon)).setImageResource(R.mipmap.ic_bottom_item2);
        CenterTextView textView = (CenterTextView) mBottomLinearLayout2.findViewById(R.id.home_bottom_item_tips1);
        textView.setText("中国证监投资基金业\n协会自律组织");

        ((ImageView) mBottomLinearLayout3.findViewById(R.id.home_bottom_item_icon)).setImageResource(R.mipmap.ic_bottom_item3);
        CenterTextView textView2 = (CenterTextView) mBottomLinearLayout3.findViewById(R.id.home_bottom_item_tips1);
        textView2.setText("基金销售监督银行\n中国工商银行");

    }


    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_activity_main_fund_manage;
    }

    /**
     * Rebuilds the banner when online, then fires every section request and the task request at
     * once; responses arrive in any order, and each callback touches only its own section.
     * onRefresh reruns this whole method.
     */
    @Override
    protected void initData() {
        if (ZlApplication.getInstance().isNetworkAvailable()) {
            bg_banner = WebFragment.webViewInstance(UrlConstant.BANNER, true, new CommonWebViewClient.OnWebLoadListener() {
                @Override
                public void onForegroundWebLoadFinish(boolean isFinished) {
                    if (isFinished) {
                        resetBanner();
                    }
                }

                @Override
                public void onBackgroundWebLoadFinish(boolean isFinished) {

                }
            });

            bg_banner.setShowLoadingDialog(false);
            bg_banner.setCacheMode(2);
            // replace swaps out the banner fragment from a previous run, so repeated refreshes do
            // not stack banners in the container.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fm_viewpager_container, bg_banner).commit();
        }
        mPresenter.queryZlChoiceFund(3);
        mPresenter.queryZlpay();
        mPresenter.queryHotFund();
        mPresenter.queryWeekData();
        mPresenter.queryFundTopic(UrlUtils.getThemeActUrl());
        mHomeNewProductPresenter.getHomeNewProduct(UrlUtils.getHomeNewProductUrl());
        mHomeAdImgPresenter.getHomeAdImg(UrlUtils.getHomeAdviseImgUrl());
        mHomeThemeCirclePresenter.getHomeThemeCircle(UrlUtils.getHomeThemeCircleUrl());
        mHomeNewsInfoPresenter.getNewsInfo("1", "3", "app_home");
        mTaskManager.sendTaskListRequest(mTaskRequestListener);

    }

    /**
     * Starts the carousel and sets isCanTopicRun only when the list is non-empty and the banner
     * view is bound, then hands the topics to setThemeActData; an empty or null list leaves the
     * carousel as it was.
     */
    @Override
    public void getTopicSuccess(List<FundTopicBean> topicList) {
        if (topicList != null && topicList.size() > 0) {
            if (homeThemeActBanner != null) {
                homeThemeActBanner.start();
                isCanTopicRun = true;
            }
            setThemeActData(topicList);
        }
        Logger.i("getTopicSuccess ok");
    }

    /**
     * Only the spinner is reset; the carousel keeps any topics it already had.
     */
    @Override
    public void getTopicFailed(Exception e) {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        initData();
    }

    //本周推荐数据返回
    @Override
    public void onGetHomeWeekRecommondViewSuccess(HomeWeekRecommmondBean recommmondBean) {
        if (mZLWeekRecommond != null) {
            String code = recommmondBean.getCode();
            String name = recommmondBean.getName();

            mZLWeekRecommond.setVisibility(View.VISIBLE);
            ViewUtil.setChildText(mZLWeekRecommond, R.id.tv_label, "本周推荐");
            ViewUtil.setChildText(mZLWeekRecommond, R.id.tv_week_title, name + "  " + code);
            ViewUtil.setChildText(mZLWeekRecommond, R.id.tv_week_profit, name + "  " + code);
            ViewUtil.setChildText(mZLWeekRecommond, R.id.tv_week_buy, "立即购买");
            mZLWeekRecommond.setOnClickListener(v -> {
                getActivity().startActivity(FundDetailWebActivity.newIntent(getActivity(), code, name));
            });
            TextView tv_week_buy = (TextView) ViewUtil.getChildView(mZLWeekRecommond, R.id.tv_week_buy);
            tv_week_buy.setOnClickListener(view -> {
                ProcessManager pm = new ProcessManager(ProcessManager.ProcessType.BUY, tv_week_buy.getText());
                pm.setFundId(code);
                pm.nextStep();
            });
            TextView tv_week_profit = (TextView) ViewUtil.getChildView(mZLWeekRecommond, R.id.tv_week_profit);
            Utilities.setHomeTextColorWithUnit(getActivity(), tv_week_profit, recommmondBean.getRate());

        }
    }

    @Override
    public void onGetHomeWeekRecommondViewFailed(Exception e) {
        // On failure the weekly section is hidden entirely instead of keeping older content.
        if (mZLWeekRecommond != null) {
            mZLWeekRecommond.setVisibility(View.GONE);
        }
    }

    //最热主题的
    @Override
    public void onGetHotTopicSuccess(List<HotFund.FundsBean> hotfund) {
        if (mHottestTopicLayout != null) {
            mHottestTopicLayout.removeAllViews();
            for (int i = 0; i < hotfund.size(); i++) {
                HotFund.FundsBean rioFundBean = hotfund.get(i);
                View hotView = createHotView(rioFundBean);
                mHottestTopicLayout.addView(hotView);
            }
        }
    }

    @Override
    public void onGetHotTopicFailed(Exception e) {

    }

    /**
     * Unregisters EventBus, unregisters the receiver from the host activity and destroys the
     * banner's web view, in that order inside one try block, so an exception in an earlier step
     * skips the later ones.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
            if (MESSAGE != null && getActivity() != null) {
                getActivity().unregisterReceiver(MESSAGE);
            }
            if (bg_banner != null && bg_banner.getmWebView() != null) {
                bg_banner.getmWebView().destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Delivered on the main thread; stores the database-ready flag in preferences so the next
     * initAllData reads true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(initDataBaseEvent event) {
        SpUtils.putBoolean("initDataBasesuccess", true, "talvenix");

    }

    @Override
    public void onGetHomeFundFailed(Exception e) {

    }

    @Override
    public void onGetHomeFundSuccess(List<HotFund.FundsBean> funds) {

    }

    /**
     * Sorts the incoming list in place by year rate, highest first, then builds a HotFundMoreBean
     * for every fund for the "more" screen and copies only the first three into hotFunds for
     * display. For rates 3.1, 5.0, 4.2 and 1.0 the section shows 5.0, 4.2 and 3.1, and all four go
     * to the "more" screen.
     */
    @Override
    public void onGetHotListSuccess(List<FundInfo> funds) {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
        if (hotFunds == null) {
            hotFunds = new ArrayList<>();
        } else {
            hotFunds.clear();
        }
        final List<HotFundMoreBean> hotfundList = new ArrayList<>();
        //按照年化收益率降序排序
        Collections.sort(funds, (o1, o2) -> {
            // Returning 1 when o1 has the smaller rate puts larger rates first; equal rates return
            // 0 and keep their relative order, since Collections.sort is stable.
            double d = o1.getYearRate() - o2.getYearRate();
            if (d == 0) {
                return 0;
            } else if (d < 0) {
                return 1;
            } else {
                return -1;
            }
        });

        for (int i = 0; i < funds.size(); i++) {
            FundInfo fundInfo = funds.get(i);
            final HotFundMoreBean fundsBean = new HotFundMoreBean();
            fundsBean.setFundid(fundInfo.getFundId());
            fundsBean.setFundname(fundInfo.getFundName());
            fundsBean.setDesc(fundInfo.getDesc());
            fundsBean.setYearRate(fundInfo.getYearRate());
            hotfundList.add(fundsBean);
            if (i < 3) { //只需要前3条数据
                if (hotFunds != null) {
                    hotFunds.add(funds.get(i));
                }
            }
        }
        if (mHotFundLayout != null) {
            fillSetContainer(mHotFundLayout, hotFunds, "hotfund");
        }
        if (mHotFundSet != null) {
            mHotFundSet.setVisibility(View.VISIBLE);
        }
        if (mHotFundMore != null) {
            // The listener is replaced on each success so the "more" screen always gets the list
            // from the latest response.
            mHotFundMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SensorAnalyticsManager.trackClickMenu(getActivity(), "热销基金");
                    jumpToBlockFund(hotfundList, "热销基金");
                }
            });
        }


    }

    /**
     * The caller always passes an ArrayList, which implements Serializable, so the cast succeeds;
     * the list and title go into one Bundle for the detail activity.
     */
    private void jumpToBlockFund(List<HotFundMoreBean> hotfundList, String titlename) {
        Intent intent = new Intent(getActivity(), HomeHotFundDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("hotfund", (Serializable) hotfundList);
        bundle.putString("FUND_DETAIL_TITLE", titlename);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onGetHotListFailed(Exception e) {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
        // A failed hot-fund request hides the whole section, including rows from any earlier
        // success.
        if (mHotFundSet != null) {
            mHotFundSet.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the aip-rank section; the "fundrank" key makes fillSetContainer use createView, so
     * rows fall back to net value rate when the year rate is 0.
     */
    @Override
    public void onGetFundListSuccess(List<FundInfo> funds) {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
        if (mAipRankLayout != null) {
            fillSetContainer(mAipRankLayout, funds, "fundrank");
        }

    }

    @Override
    public void onGetFundListFailed(Exception e) {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Fills the fixed-income rows; the wrapper stays hidden as set in initAllData, since this
     * callback does not change its visibility.
     */
    @Override
    public void onGetFixedListSuccess(List<FixedFundBean> funds) {
        fillFixedContainer(funds);
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onGetFixedListFailed(Exception e) {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onGetZlChoiceFundSuccess(List<ZlChoiceFundBean> funds) {
        // The adapter converts the choice beans to FundInfo so the shared fillSetContainer and
        // createView path can render them.
        List<FundInfo> data = new ZlChoiceFundToFundInfoAdapter().translate(funds);
        if (mZlChoiceLayout != null) {
            fillSetContainer(mZlChoiceLayout, data, "zlchoice");
        }
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onGetZlChoiceFundFailed(Exception e) {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Stores the cash product in the static mFundInfo read by the card, recharge buttons and grid,
     * colors its net value into the rate view and shows the card; a null result keeps the previous
     * record.
     */
    @Override
    public void onGetZlPayFundSuccess(FundInfo fundinfo) {
        if (fundinfo == null) {
            return;
        }
        mFundInfo = fundinfo;
        mFundInfo.setFundId(fundinfo.getFundId());

        if (mTvYearRate != null) {
            Utilities.setHomeTextColor(getActivity(), mTvYearRate, fundinfo.getNetValue());
        }

        if (mXjbBg != null) {
            mXjbBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetZlPayFundFailed(Exception e) {
        // Hiding the card on failure also removes the tap targets that depend on mFundInfo.
        if (mXjbBg != null) {
            mXjbBg.setVisibility(View.GONE);
        }
    }


    /**
     * ButterKnife routes taps on these ids here. Ad and new-product taps need their response data
     * first; the close button marks the current task as not wanted and re-requests the list; the
     * notice title opens the task screen with the bean.
     */
    @OnClick({R.id.tv_feedback, R.id.tv_help_center, R.id.tv_contact_customer,
            R.id.theme_act_title, R.id.home_themecircle_more, R.id.home_themecircle_layout,
            R.id.home_newproduct_more, R.id.home_newproduct_layout, R.id.home_advise_layout, R.id.notice_title, R.id.iv_close_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_advise_layout:
                //点击公募页广告条，进入指定的Url
                if (adUrl != null) {
                    CommonWebViewActivity.startCommonWebViewActivity(adUrl, getActivity(), "安泰基金");
                    SensorAnalyticsManager.trackCheckHTMLContent(getActivity(), "banner", "公募页广告条", adUrl);
                }
                break;
            case R.id.home_newproduct_layout:
                //新品推荐进入Fund进入
                if (newProductId != null) {
                    getActivity().startActivity(FundDetailWebActivity.newIntent(getActivity(), newProductId, newProductName, "新发基金"));
                }
                break;
            case R.id.home_newproduct_more:
                //新品推荐更多
                SensorAnalyticsManager.trackClickMenu(getActivity(), "新发基金");
                // Unlike the new-product layout tap, this opens the list even when no new product
                // has loaded, passing a null id in that case.
                ActivityIntentManager.startNewProductListActivity(getActivity(), 7, "新发基金", newProductId);
                break;
            case R.id.home_themecircle_layout:
                //主题轮动->进入相关的基金
                ActivityIntentManager.startCommonFundListActivity(getActivity(), 8, firstThemeCircleName);
                break;
            case R.id.home_themecircle_more:
                //主题轮动更多
                SensorAnalyticsManager.trackClickMenu(getActivity(), "主题轮动");
                startActivity(new Intent(getActivity(), ThemeCircleMoreActivity.class));
                break;
            case R.id.theme_act_title:
                //专题活动首页
                SensorAnalyticsManager.trackClickMenu(getActivity(), "专题活动");
                ActivityIntentManager.startCommonFundListActivity(getActivity(), 9, "专题活动");

                break;
            case R.id.iv_close_notice:
                if (showTaskBean != null) {
                    sendUninterestRequest();
                }
                break;
            case R.id.notice_title:
                if (showTaskBean != null) {
                    Intent intent = new Intent(getActivity(), ToDoListActivity.class);
                    intent.putExtra("MSG_ID_KEY", showTaskBean);
                    startActivity(intent);
                }
                break;

            case R.id.tv_feedback:
                SensorAnalyticsManager.newTrackClickContent(getActivity(), getResources().getString(R.string.suggestion_feedback), getResources().getString(R.string.suggestion_feedback));
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;

            case R.id.tv_help_center:
                SensorAnalyticsManager.newTrackClickContent(getActivity(), getResources().getString(R.string.help_center), getResources().getString(R.string.help_center));
                CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.URL_HELPCENTER, getActivity(), "帮助中心");
                break;
            case R.id.tv_contact_customer:
                showCallPop();
                break;
            default:
                break;
        }
    }

    /**
     * Reuses the upload dialog layout, relabelling its two choices as company phone and customer
     * service. The popup is shown at the bottom while the window is dimmed to alpha 0.5, and
     * dismissing it restores full opacity. Every option, cancel included, ends in
     * closePopupWindow.
     */
    private void showCallPop() {
        View pipView = View.inflate(getActivity(), R.layout.layout_upload_dialog, null);
        TextView tv_album = (TextView) pipView.findViewById(R.id.tv_album);
        TextView tv_camera = (TextView) pipView.findViewById(R.id.tv_camera);
        TextView tv_cancel = (TextView) pipView.findViewById(R.id.tv_cancel);
        // The camera slot now means customer service and the album slot means the company phone,
        // matching the branches in the click listener.
        tv_camera.setText(R.string.customer_service);
        tv_album.setText(R.string.company_tel);
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        SensorAnalyticsManager.newTrackClickContent(getActivity(), getResources().getString(R.string.contract_customer_service), getResources().getString(R.string.contract_customer_service));
                        // The album slot places the phone call; the camera slot opens the
                        // customer-service screen with this screen's title.
                        CallUtil.callPhone(getActivity());
                        break;
                    case R.id.tv_camera:
                        SensorAnalyticsManager.trackInfoCenter(getActivity(), getResources().getString(R.string.customer_service));
                        CodeBlockUtil.toCustomerServiceActivity(getActivity(), getTitle().toString(), true);
                        break;
                    default:
                        break;
                }
                closePopupWindow();
            }
        };
        pop = new PopupWindow(pipView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        android.view.WindowManager.LayoutParams params = getActivity().getWindow()
                .getAttributes();
        params.alpha = 0.5f;
        getActivity().getWindow().setAttributes(params);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming, whether the popup closed through an option or through an
                // outside touch allowed by setOutsideTouchable.
                android.view.WindowManager.LayoutParams params = getActivity().getWindow()
                        .getAttributes();
                params.alpha = 1.0f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        // 在底部显示
        pop.showAtLocation(getActivity().getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);

        tv_album.setOnClickListener(l);
        tv_camera.setOnClickListener(l);
        tv_cancel.setOnClickListener(l);
    }

    /**
     * Dismisses only a popup that is still showing, which also fires the dismiss listener that
     * restores the window alpha, then drops the reference.
     */
    private void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    //发送取消兴趣请求
    private void sendUninterestRequest() {
        mTaskManager.saveUninterstTask(showTaskBean);
        mTaskManager.sendTaskListRequest(mTaskRequestListener);
    }


}
