/*
 * Renders a fund home screen with a top image banner, a notice bar, two news headlines, a
 * cash-product rate card, a recommended portfolio-service card, up to two FOF cards and three
 * fixed badge tiles. ButterKnife binds the views in onCreateView and initViews wires the
 * listeners. refreshData then fires independent network requests on every onResume,
 * pull-to-refresh and auth-success event. Each response writes its views and also stores the
 * loaded item in a field, which the click handlers read, so a tap before that data arrives does
 * nothing. The FOF figures and FOF clicks require a logged-in user whose investor-auth status is
 * not "N"; other users get an auth dialog built into the layout.
 */
package com.talvenix.mobile.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;
import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.api.CommonUseApi;
import com.talvenix.mobile.bean.FofId;
import com.talvenix.mobile.bean.FundNewsBean;
import com.talvenix.mobile.bean.HomeAdBannerInfo;
import com.talvenix.mobile.bean.HomeBannerBean;
import com.talvenix.mobile.bean.HomeFofBean;
import com.talvenix.mobile.bean.HomeNoticeBean;
import com.talvenix.mobile.bean.XjbRecommendBean;
import com.talvenix.mobile.bean.XjbRecommendRateBean;
import com.talvenix.mobile.bean.XzgRecommendBean;
import com.talvenix.mobile.event.AuthSuccessEvent;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.mobile.model.HomeModel;
import com.talvenix.mobile.mvppresenter.HomeNewsInfoInfoPresenter;
import com.talvenix.mobile.parsercallback.AbstractHomeBannerParserCallback;
import com.talvenix.mobile.parsercallback.AbstractHomeFOFListParserCallback;
import com.talvenix.mobile.parsercallback.AbstractHomeFofParserCallback;
import com.talvenix.mobile.parsercallback.AbstractHomeNoticeParserCallback;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.ui.fund.SearchFundActivity;
import com.talvenix.mobile.ui.news.NewsHomeActivity;
import com.talvenix.mobile.util.CodeBlockUtil;
import com.talvenix.mobile.util.DateUtil;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.UrlUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.mobile.widget.CenterTextView;
import com.talvenix.mobile.widget.CornerXbanner;
import com.talvenix.mobile.widget.VpSwipeRefreshLayout;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyDataListParserCallBack;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonParserCallback;
import com.talvenix.zlfundlibrary.util.ActivitysManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own SwipeRefreshLayout listener. A pull calls onRefresh, which reruns the
 * same refreshData used by onResume, so every section reloads. The spinner is cleared only at the
 * end of the FOF request chain.
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 是否已经显示
     */
    private boolean isShow = false;

    /**
     * ButterKnife fills each BindView field when onCreateView binds, and unbind in onDestroyView
     * sets them back to null. That is why several network callbacks, which may arrive after the
     * view is gone, test these fields before touching them.
     */
    @BindView(R.id.et_search)
    EditText                            mEtSearch;
    @BindView(R.id.iv_contact)
    ImageButton                         mIv_contact;
    @BindView(R.id.iv_message)
    ImageButton                         mIv_message;
    @BindView(R.id.home_banner)
    CornerXbanner                       mBanner;
    @BindView(R.id.ll_notice)
    RelativeLayout                      mLlNotice;
    @BindView(R.id.sw_refresh_layout)
    VpSwipeRefreshLayout                mRefreshLayout;
    @BindView(R.id.tv_risk_tips)
    TextView                            mTvRiskTips;
    @BindView(R.id.notice_logo)
    ImageView                           mNoticeLogo;
    @BindView(R.id.content_root_layout)
    LinearLayout                        mRootLayout;
    @BindView(R.id.zl_focus_tv)
    TextView                            mTvFocusNews;
    @BindView(R.id.zl_focus_btn)
    Button                              mLlFocusBtn;
    @BindView(R.id.zl_dao_type)
    TextView                            mTvLeadType;
    @BindView(R.id.zl_dao_tv)
    TextView                            mTvLeadNews;
    @BindView(R.id.zl_dao_layout)
    LinearLayout                        mLlLeadLayout;
    @BindView(R.id.home_bottom_item1)
    LinearLayout                        mBottomLinearLayout1;
    @BindView(R.id.home_bottom_item2)
    LinearLayout                        mBottomLinearLayout2;
    @BindView(R.id.home_bottom_item3)
    LinearLayout                        mBottomLinearLayout3;
    @BindView(R.id.first_zl_fund_name)
    TextView                            mTvFirstFof_name;
    @BindView(R.id.zl_first_fund_recommand)
    TextView                            mTvFirstFofComment;
    @BindView(R.id.zl_fund_rate)
    TextView                            mTvFirstFofRate;
    @BindView(R.id.zl_fund_rate_des)
    TextView                            mTvFirstFofRateDes;
    @BindView(R.id.zl_fund_limit)
    TextView                            mTvFirstFofBidAmt;
    @BindView(R.id.zl_fund_limit_des)
    TextView                            mTvFirstFofBidDes;
    @BindView(R.id.second_zl_fund_name)
    TextView                            mTvSecondFofName;
    @BindView(R.id.zl_second_fund_recommand)
    TextView                            mTvSecondFofComment;
    @BindView(R.id.second_zl_fund_rate)
    TextView                            mTvSecondFofRate;
    @BindView(R.id.second_zl_fund_rate_des)
    TextView                            mTvSecondFofRateDes;
    @BindView(R.id.second_zl_fund_limit)
    TextView                            mTvSecondFofBidAmt;
    @BindView(R.id.second_zl_fund_limit_des)
    TextView                            mTvSecondFofBidDes;
    @BindView(R.id.xjb_fund_rate)
    TextView                            mTvXjbRate;
    @BindView(R.id.xjb_fund_rate_des)
    TextView                            mTvXjbRateDes;
    @BindView(R.id.notice_title)
    TextView                            mTvNoticeTitle;
    @BindView(R.id.zl_focus_type)
    TextView                            mTvFocusType;
    @BindView(R.id.zxg_fund_name)
    TextView                            mTvXzgFundName;
    @BindView(R.id.zxg_fund_recommend)
    TextView                            mTvXzgFundRecommend;
    @BindView(R.id.zxg_fund_rate)
    TextView                            mTvXzgFundRate;
    @BindView(R.id.zxg_fund_rate_des)
    TextView                            mTvXzgFundRateDes;
    @BindView(R.id.zxg_fund_limit)
    TextView                            mTvXzgFundMinBid;
    @BindView(R.id.auth_dialog)
    RelativeLayout                      mLlAuthDialog;
    @BindView(R.id.btn_submit)
    Button                              mSubmitbtn;
    /**
     * Holds the first item of the last notice response, stored whether or not its show flag is
     * set, and read by the notice tap case.
     */
    private HomeNoticeBean              mHomeNoticeBean;
    /**
     * Items 0 and 1 of the FOF detail list. Both stay null until that response arrives, and the
     * card click cases do nothing while they are null.
     */
    private HomeFofBean                 firstFofBean;
    private HomeFofBean                 secondFofBean;
    /**
     * Rebuilt on each banner response and index-aligned with the positions XBanner reports to the
     * click listener, which bounds-checks against it.
     */
    private List<HomeAdBannerInfo>      bannerInfos;
    private HomeNewsInfoInfoPresenter   mHomeNewsInfoPresenter;
    /**
     * The first and second headlines from the news presenter, read by the two headline tap
     * handlers.
     */
    private FundNewsBean                firstNewsBean;
    private FundNewsBean                secondNewsBean;
    /**
     * Fund id from the cash-rate response. While it is blank, both the cash card tap and its
     * recharge button do nothing.
     */
    private String                      mXjbFundId;
    /**
     * First item of the portfolio recommendation response. Its service id builds the detail page
     * link.
     */
    private XzgRecommendBean            mXzgRecommendBean;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    /**
     * Builds the news presenter. refreshData calls mHomeNewsInfoPresenter without a null check, so
     * it relies on this having run first.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        mHomeNewsInfoPresenter = new HomeNewsInfoInfoPresenter();
        mHomeNewsInfoPresenter.setViewModel(new IViewCallback<ArrayList<FundNewsBean>>() {
            @Override
            public void onPresentSuccess(ArrayList<FundNewsBean> bean) {
                // Item 0 fills the focus row and item 1 the lead row. A one-item list leaves the
                // lead row and secondNewsBean unchanged, and an empty list changes nothing.
                if(bean.size() >= 1){
                    firstNewsBean = bean.get(0);
                    mTvFocusType.setText(firstNewsBean.getApp_catalog());
                    mTvFocusNews.setText(firstNewsBean.getTitle());

                }

                if(bean.size() >= 2){
                    secondNewsBean = bean.get(1);
                    mTvLeadType.setText(secondNewsBean.getApp_catalog());
                    mTvLeadNews.setText(secondNewsBean.getTitle());
                }
            }

            // Errors are ignored, so any headlines already shown stay on screen.
            @Override
            public void onPresentFailure(Exception e) {

            }
        }, new HomeModel());
    }

    /**
     * The three badge layouts share the same child ids, so each lookup is scoped to its own
     * container rather than the fragment root. Each tip uses a newline to split into two lines.
     */
    @Override
    protected void initData() {
        super.initData();
        ImageView imageView1 = (ImageView) mBottomLinearLayout1.findViewById(R.id.home_bottom_item_icon);
        imageView1.setImageResource(R.mipmap.ic_bottom_item1);
        CenterTextView homeItemTips = (CenterTextView) mBottomLinearLayout1.findViewById(R.id.home_bottom_item_tips1);
        homeItemTips.setText("中国证监会核准首批\n独立基金销售机构");

        ImageView imageView2 = (ImageView) mBottomLinearLayout2.findViewById(R.id.home_bottom_item_icon);
        imageView2.setImageResource(R.mipmap.ic_bottom_item3);
        homeItemTips = (CenterTextView) mBottomLinearLayout2.findViewById(R.id.home_bottom_item_tips1);
        homeItemTips.setText("基金销售监督银行\n中国工商银行");

        ImageView imageView3 = (ImageView) mBottomLinearLayout3.findViewById(R.id.home_bottom_item_icon);
        imageView3.setImageResource(R.mipmap.ic_bottom_item2);
        homeItemTips = (CenterTextView) mBottomLinearLayout3.findViewById(R.id.home_bottom_item_tips1);
        homeItemTips.setText("持牌机构\n首批独立基金销售机构");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving while the view is
        // destroyed between onDestroyView and onDestroy. authSuccess checks getView for that
        // window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initViews(View rootView) {

        mRefreshLayout.setOnRefreshListener(this);

        // Gaining focus, not a click, opens search, so the first touch that focuses the box
        // launches SearchFundActivity. onStart clears the focus again.
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    SensorAnalyticsManager.newTrackClickContent(getActivity(), "搜索框","搜索框");
                    startActivity(new Intent(getActivity(), SearchFundActivity.class));
                }
            }
        });


        mIv_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorAnalyticsManager.newTrackClickContent(getActivity(), "人工客服","人工客服");
                // Logs the tap, then hands off to the customer-service screen.
                contactOnlineService();
            }
        });

        mIv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorAnalyticsManager.newTrackClickContent(getActivity(), "消息中心","消息中心");
                startActivity(new Intent(getActivity(), NewsHomeActivity.class));
            }
        });

        //风险提示
        mTvRiskTips.setOnClickListener((v -> {
            CommonWebViewActivity.startCommonWebViewActivity("https://m.fundmall.example/zt/m_risk/", getActivity(), "风险揭示");
        }));

        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Returns when bannerInfos is null, empty or shorter than the position. For
                // example, a response whose images are all blank empties the list but leaves the
                // old images in the banner, so taps on them are ignored.
                if (bannerInfos == null || bannerInfos.size() <= 0 || position >= bannerInfos.size()) {
                    return;
                }

                // The click can arrive after the fragment detaches, when getActivity is null and
                // no activity can be started.
                if (getActivity() == null) {
                    return;
                }

                SensorAnalyticsManager.trackCheckHTMLContent(getActivity(), bannerInfos.get(position).getName(), "顶部banner", bannerInfos.get(position).getToUrl());
                // Entries are built with an empty name, so the tracking call gets an empty title.
                // The empty last argument leaves the page title blank.
                CommonWebViewActivity.startCommonWebViewActivity(bannerInfos.get(position).getToUrl(), getActivity(), "");
            }
        });

        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // model is the HomeAdBannerInfo handed over by setBannerData. Loading is skipped
                // once the fragment is detached or has no context, because Glide.with needs a live
                // context. Any load failure is only logged.
                if (!isAdded() || model == null) {
                    return;
                }

                if (getContext() == null) {
                    return;
                }

                try {
                    Glide.with(getContext())
                            .load(((HomeAdBannerInfo) model).getImgUrl())
                            .into((ImageView) view);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!isAdded()) {
                    return;
                }

                if (getContext() == null) {
                    return;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTvFocusNews.setText("");
        mTvFocusNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mLlFocusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the first headline's article page, built from its id. Nothing happens
                // until a headline has loaded.
                if (firstNewsBean != null){
                    String url = UrlUtils.getNewsUrl(String.valueOf(firstNewsBean.getId()));
                    SensorAnalyticsManager.trackCheckHTMLContent(getActivity(), firstNewsBean.getTitle(), getString(R.string.zl_focus_title), url);
                    CommonWebViewActivity.startCommonWebViewActivity(url,
                            getActivity(), "");
                }

            }
        });

        mLlLeadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lead row does the same for the second headline, with the same tracking
                // label.
                if (secondNewsBean != null){
                    String url = UrlUtils.getNewsUrl(String.valueOf(secondNewsBean.getId()));
                    SensorAnalyticsManager.trackCheckHTMLContent(getActivity(), secondNewsBean.getTitle(), getString(R.string.zl_focus_title), url);
                    CommonWebViewActivity.startCommonWebViewActivity(url,
                            getActivity(), "");
                }

            }
        });
    }


    /**
     * Uses the activity on top of the ActivitysManager stack instead of getActivity. Its resources
     * supply the tracking label and its title is passed to the customer-service screen.
     */
    private void contactOnlineService() {
        SensorAnalyticsManager.trackInfoCenter(ActivitysManager.currentActivity(), ActivitysManager.currentActivity().getResources()
                .getString(R.string.customer_service));
        CodeBlockUtil.toCustomerServiceActivity(ActivitysManager.currentActivity(), ActivitysManager.currentActivity().getTitle().toString(), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-play runs only between onResume and onStop.
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
        // Reloads every section on each resume, so returning from any screen refreshes the page.
        refreshData();

        // The event with code 102 is posted only on the first resume of this instance, because
        // isShow is never reset.
        if (!isShow) {
            EventBus.getDefault().post(new MessageEvent(102));
            isShow = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    /**
     * Starts seven requests with no ordering between them: notice, banner, FOF ids, portfolio
     * recommendation, news, cash rate and cash date. Each response updates only its own views and
     * field. Overlapping refreshes let whichever response arrives last win.
     */
    private void refreshData() {
        new FundModel().queryHomeBanner(UrlUtils.getHomeNoticeUrl(), new AbstractHomeNoticeParserCallback(new IViewCallback<ArrayList<HomeNoticeBean>>() {
            @Override
            public void onPresentSuccess(ArrayList<HomeNoticeBean> bean) {
                // The bar is shown, with the full logo, only when the first item's show flag is
                // set. Otherwise it is hidden and the alternate logo is used. An empty list leaves
                // the bar as it was.
                if (bean != null && bean.size() > 0) {
                    mHomeNoticeBean = bean.get(0);
                    if (mLlNotice != null && mTvNoticeTitle != null && mHomeNoticeBean.isShow()) {
                        mTvNoticeTitle.setText(mHomeNoticeBean.getTitle());
                        mLlNotice.setVisibility(View.VISIBLE);

                        mNoticeLogo.setImageResource(R.mipmap.index_halflogo);
                    } else if (mLlNotice != null && mNoticeLogo != null) {
                        mLlNotice.setVisibility(View.GONE);
                        mNoticeLogo.setImageResource(R.mipmap.index_halflogo2);
                    }
                }

            }

            @Override
            public void onPresentFailure(Exception e) {
                // On failure the bar is hidden and the alternate logo used, unless the views are
                // already unbound.
                if (mLlNotice == null || mNoticeLogo == null) {
                    return;
                }
                mLlNotice.setVisibility(View.GONE);
                mNoticeLogo.setImageResource(R.mipmap.index_halflogo2);
            }
        }) {
        });

        new FundModel().queryHomeBanner(UrlUtils.getHomeBannerUrl(), new AbstractHomeBannerParserCallback(new IViewCallback<ArrayList<HomeBannerBean>>() {
            @Override
            public void onPresentSuccess(ArrayList<HomeBannerBean> bean) {
                // The list is reused and cleared rather than replaced, and items with a blank
                // image are skipped. For example, three items where the second has no image give
                // two entries, and banner positions 0 and 1 map to items one and three.
                if (bean != null && bean.size() > 0) {
                    if (bannerInfos == null) {
                        bannerInfos = new ArrayList<>();
                    } else {
                        bannerInfos.clear();
                    }
                    for (HomeBannerBean item : bean) {
                        if (StringUtils.isNotBlank(item.getImg())) {
                            HomeAdBannerInfo info = new HomeAdBannerInfo();
                            info.setImgUrl(item.getImg());
                            info.setToUrl(item.getUrl());
                            info.setName("");
                            bannerInfos.add(info);
                        }
                    }
                    // The banner is only updated with at least one entry, so an all-blank response
                    // keeps the previous images on screen.
                    if (bannerInfos != null && bannerInfos.size() > 0) {
                        mBanner.setBannerData(bannerInfos);
                    }
                }
            }

            @Override
                public void onPresentFailure(Exception e) {

                }
            }) {
        });

        new FundModel().queryHomeFof(UrlUtils.getHomeFofUrl(), new AbstractHomeFofParserCallback(new IViewCallback<ArrayList<FofId>>() {
            @Override
            public void onPresentSuccess(ArrayList<FofId> bean) {
                // A non-empty id list chains into getFofInfoDetail, whose callbacks end the
                // spinner. An empty list or a failure ends it here, so every path of this chain
                // turns the spinner off.
                if (bean != null && bean.size() > 0) {
                    getFofInfoDetail(bean);
                } else if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onPresentFailure(Exception e) {
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        }) {
        });

        CommonUseApi.getHomeXzgRecommend(new CommonBodyDataListParserCallBack<ArrayList<XzgRecommendBean>>() {
            @Override
            public void onResponse(ArrayList<XzgRecommendBean> bean) {
                // Only a successful response with at least one item updates the card, and only the
                // first item is used.
                if (isSuccessful() && bean != null && bean.size() > 0) {
                    mXzgRecommendBean = bean.get(0);
                    mTvXzgFundName.setText(mXzgRecommendBean.getServiceNameAbbr());
                    mTvXzgFundRecommend.setText(mXzgRecommendBean.getFundPortfolioDesc());
                    mTvXzgFundRateDes.setText(mXzgRecommendBean.getYieldPerioDesc());

                    if (StringUtils.isNotBlank(mXzgRecommendBean.getYieldShow())) {
                        // The yield string is a fraction scaled to percent, so "0.0523" becomes
                        // 5.23 before setHomeTextColor formats and colours it. A blank value shows
                        // a dash placeholder instead.
                        double percent = Double.parseDouble(mXzgRecommendBean.getYieldShow()) * 100;
                        Utilities.setHomeTextColor(getActivity(), mTvXzgFundRate, percent);
                    } else {
                        mTvXzgFundRate.setText("- -");
                    }
                    // The minimum bid goes through formatNotDecimalTotal before being shown with
                    // setHomeRedTextColor.
                    Utilities.setHomeRedTextColor(getActivity(), mTvXzgFundMinBid, DoubleUtils.formatNotDecimalTotal(mXzgRecommendBean.getMinBidAmt()));
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });

        //加载最新头条
        mHomeNewsInfoPresenter.getNewsInfo("1","2", "app_home");


        // Two requests fill the cash card. This one supplies the rate and the fund id that enables
        // both cash taps, and the next one supplies the date label. year_yld is passed on without
        // the ×100 scaling applied to the portfolio yield.
        new FundModel().queryZlPayRate(new CommonParserCallback<XjbRecommendRateBean>(null) {
            @Override
            public void onResponse(XjbRecommendRateBean resultBean) {
                if (resultBean == null) {
                    return;
                }
                mXjbFundId = resultBean.getFundid();
                if (mTvXjbRate != null) {
                    Utilities.setHomeTextColor(getActivity(), mTvXjbRate, resultBean.getYear_yld());
                }
            }

            @Override
            public void onError(Exception exception) {
                super.onError(exception);
            }
        });

        new FundModel().queryZlPayData(new CommonParserCallback<XjbRecommendBean>(null) {
            @Override
            public void onResponse(XjbRecommendBean resultBean) {
                if (resultBean != null && mTvXjbRateDes != null) {
                    // The formatted date is wrapped in full-width parentheses after the label
                    // text.
                    mTvXjbRateDes.setText("七日年化收益率（" + DateUtil.getDateFormatString2(resultBean.getDate()) + "）");
                }
            }

            @Override
            public void onError(Exception exception) {
                super.onError(exception);
            }
        });
    }

    /**
     * The detail query is started from a new background thread, and its callback writes the card
     * views directly. Only items 0 and 1 are shown; any further items are ignored.
     */
    private void getFofInfoDetail(ArrayList<FofId> bean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                new HomeModel().queryFofInfoDetail(bean, new AbstractHomeFOFListParserCallback(new IViewCallback<ArrayList<HomeFofBean>>() {
                    @Override
                    public void onPresentSuccess(ArrayList<HomeFofBean> bean) {
                        if (bean != null && bean.size() > 0) {
                            for (int i = 0; i < bean.size(); i++) {
                                HomeFofBean item = bean.get(i);
                                if (i == 0) {
                                    firstFofBean = item;
                                    mTvFirstFof_name.setText(firstFofBean.getFund_short_name());

                                    // A fixed FOF shows return since inception, stored as a
                                    // fraction and scaled, so "0.125" becomes 12.5. Any other FOF
                                    // shows the expected annual yield unscaled. A blank value
                                    // shows a dash placeholder, and the label under the rate
                                    // changes with the branch.
                                    if (firstFofBean.isFixFof()) {
                                        if (StringUtils.isNotBlank(firstFofBean.getRet_incep())) {
                                            double percent = DoubleUtils.parseDouble(firstFofBean.getRet_incep()) * 100;
                                            Utilities.setHomeTextColor(getActivity(), mTvFirstFofRate, percent);
                                        } else {
                                            mTvFirstFofRate.setText("- -");
                                        }
                                        mTvFirstFofRateDes.setText("累计收益");
                                    } else {
                                        if (StringUtils.isNotBlank(firstFofBean.getSimu_exp_year_yield())) {
                                            double percent = DoubleUtils.parseDouble(firstFofBean.getSimu_exp_year_yield());
                                            Utilities.setHomeTextColor(getActivity(), mTvFirstFofRate, percent);
                                        } else {
                                            mTvFirstFofRate.setText("- -");
                                        }
                                        mTvFirstFofRateDes.setText("业绩比较基准年化");
                                    }
                                    // Minimum investment is parsed with DoubleUtils and formatted
                                    // by formatNotDecimalTotal.
                                    Utilities.setHomeRedTextColor(getActivity(), mTvFirstFofBidAmt, DoubleUtils.formatNotDecimalTotal(DoubleUtils.parseDouble(firstFofBean.getMin_investment_share())));

                                    // Figures are shown only to a logged-in user whose auth status
                                    // is not "N"; a null status also passes. Otherwise the rate
                                    // text set above is replaced by a prompt in the increase
                                    // colour. The label and both bid views become INVISIBLE rather
                                    // than GONE, so the card keeps its size.
                                    if (!"N".equals(UserManager.getUserInfo().getInvestorauthstatus()) && UserManager.isLogin()) {
                                        mTvFirstFofRateDes.setVisibility(View.VISIBLE);
                                        mTvFirstFofBidAmt.setVisibility(View.VISIBLE);
                                        mTvFirstFofBidDes.setVisibility(View.VISIBLE);
                                    } else {
                                        mTvFirstFofRate.setText("认证可见");
                                        mTvFirstFofRate.setTextColor(getResources().getColor(R.color.increase_color));
                                        mTvFirstFofRateDes.setVisibility(View.INVISIBLE);
                                        mTvFirstFofBidAmt.setVisibility(View.INVISIBLE);
                                        mTvFirstFofBidDes.setVisibility(View.INVISIBLE);
                                    }
                                } else if (i == 1) {
                                    // The second card follows the same rules as the first, with
                                    // its own views and field.
                                    secondFofBean = item;
                                    mTvSecondFofName.setText(secondFofBean.getFund_short_name());
                                    if (secondFofBean.isFixFof()) {
                                        if (StringUtils.isNotBlank(secondFofBean.getRet_incep())) {
                                            double percent = DoubleUtils.parseDouble(secondFofBean.getRet_incep()) * 100;
                                            Utilities.setHomeTextColor(getActivity(), mTvSecondFofRate, percent);
                                        } else {
                                            mTvSecondFofRate.setText("- -");
                                        }
                                        mTvSecondFofRateDes.setText("累计收益");
                                    } else {
                                        if (StringUtils.isNotBlank(secondFofBean.getSimu_exp_year_yield())) {
                                            double percent = DoubleUtils.parseDouble(secondFofBean.getSimu_exp_year_yield());
                                            Utilities.setHomeTextColor(getActivity(), mTvSecondFofRate, percent);
                                        } else {
                                            mTvSecondFofRate.setText("- -");
                                        }
                                        mTvSecondFofRateDes.setText("业绩比较基准年化");
                                    }
                                    Utilities.setHomeRedTextColor(getActivity(), mTvSecondFofBidAmt, DoubleUtils.formatNotDecimalTotal(DoubleUtils.parseDouble(secondFofBean.getMin_investment_share())));

                                    if (!"N".equals(UserManager.getUserInfo().getInvestorauthstatus()) && UserManager.isLogin()) {
                                        mTvSecondFofRateDes.setVisibility(View.VISIBLE);
                                        mTvSecondFofBidAmt.setVisibility(View.VISIBLE);
                                        mTvSecondFofBidDes.setVisibility(View.VISIBLE);
                                    } else {
                                        mTvSecondFofRate.setText("认证可见");
                                        mTvSecondFofRate.setTextColor(getResources().getColor(R.color.increase_color));
                                        mTvSecondFofRateDes.setVisibility(View.INVISIBLE);
                                        mTvSecondFofBidAmt.setVisibility(View.INVISIBLE);
                                        mTvSecondFofBidDes.setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                        }
                        // Only the FOF callbacks turn off the pull-to-refresh indicator; none of
                        // the other requests in refreshData end it.
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onPresentFailure(Exception e) {
                        // Failure only logs; the card keeps its previous content and the spinner
                        // is turned off.
                        e.printStackTrace();
                        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                }) {
                });
            }
        }).start();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_fragment_activity_main_home;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are bound to the view the base class returns and stay valid until onDestroyView
        // unbinds them.
        View fragment = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, fragment);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field. Later callbacks that null-check their views skip safely;
        // the others write to null.
        unbinder.unbind();
    }

    @OnClick({R.id.bottom_ad, R.id.tv_intro, R.id.tv_research, R.id.tv_comb_fund, R.id.tv_safe,
            R.id.more_comb_list, R.id.more_fof_list, R.id.btn_recharge_xjb, R.id.xjb_recharge_layout,
            R.id.ll_notice, R.id.xzg_fund_layout, R.id.xzg_detail_btn, R.id.first_fund_layout,
            R.id.second_fund_layout})
    public void onViewClicked(View view) {
        // One handler serves every id in the OnClick list. Each case logs the tap, then opens a
        // web page or starts a ProcessManager flow. Cases that need loaded data do nothing until
        // it has arrived.
        switch (view.getId()) {
            case R.id.first_fund_layout:
                if (firstFofBean != null) {
                    SensorAnalyticsManager.trackFundDetail(getActivity(),  "汇达资产配置FOF", firstFofBean.getFund_code());
                    // Same gate as the card figures: a logged-in user whose status is not "N"
                    // opens the fund detail, and anyone else gets the auth dialog for this fund.
                    // The tracking call is made either way.
                    if (!"N".equals(UserManager.getUserInfo().getInvestorauthstatus()) && UserManager.isLogin()) {
                        startActivity(FundDetailWebActivity.newIntent(getActivity(), firstFofBean.getFund_code(), firstFofBean.getFund_short_name()));
                    } else {
                        showAuthDialog(firstFofBean);
                    }
                }

                break;
            case R.id.second_fund_layout:
                if (secondFofBean != null) {
                    SensorAnalyticsManager.trackFundDetail(getActivity(),  "汇达资产配置FOF", secondFofBean.getFund_code());
                    if (!"N".equals(UserManager.getUserInfo().getInvestorauthstatus()) && UserManager.isLogin()) {
                        startActivity(FundDetailWebActivity.newIntent(getActivity(), secondFofBean.getFund_code(), secondFofBean.getFund_short_name()));
                    } else {
                        showAuthDialog(secondFofBean);
                    }
                }

                break;
            case R.id.tv_intro:
                String introUrl = UrlConstant.BASE_URL + "/aboutZl/company";
                SensorAnalyticsManager.trackCheckHTMLContent(getActivity(), "汇达简介", "汇达简介", introUrl);
                CommonWebViewActivity.startCommonWebViewActivity(introUrl,
                        getActivity(), "");
                break;
            case R.id.tv_comb_fund:
                String combUrl = UrlConstant.BASE_URL + "/aboutZl/xzg";
                SensorAnalyticsManager.trackCheckHTMLContent(getActivity(), "基金组合", "基金组合", combUrl);
                CommonWebViewActivity.startCommonWebViewActivity(combUrl,
                        getActivity(), "");
                break;
            case R.id.tv_safe:
                String safeUrl = UrlConstant.BASE_URL + "/aboutZl/guarantee";
                SensorAnalyticsManager.trackCheckHTMLContent(getActivity(), "安全保障", "安全保障", safeUrl);
                CommonWebViewActivity.startCommonWebViewActivity(safeUrl,
                        getActivity(), "");
                break;
            case R.id.tv_research:
                String researchUrl = UrlConstant.BASE_URL + "/aboutZl/institute";
                SensorAnalyticsManager.trackCheckHTMLContent(getActivity(), "汇达研究院", "汇达研究院", researchUrl);
                CommonWebViewActivity.startCommonWebViewActivity(researchUrl,
                        getActivity(), "");
                break;
            case R.id.more_fof_list:
                SensorAnalyticsManager.trackClickHomeMenu(getActivity(), "汇达资产配置FOF");
                String fofListUrl = UrlConstant.BASE_URL + "/simu/fof" + "?sfrom=app";
                CommonWebViewActivity.startCommonWebViewActivity(fofListUrl,
                        getActivity(), "");
                break;
            case R.id.xjb_recharge_layout:
                // The cash card opens a fixed web page and uses the fund id only for tracking. The
                // recharge button passes the id to a top-up flow. Both need the id to be
                // non-blank.
                if (StringUtils.isNotBlank(mXjbFundId)) {
                    SensorAnalyticsManager.trackFundDetail(getActivity(),  "现金宝", mXjbFundId);
                    String xjbUrl = "https://resources.fundportal.example/media/campaign/m_cash/?sfrom=app";
                    CommonWebViewActivity.startCommonWebViewActivity(xjbUrl,
                            getActivity(), "现金宝");
                }
                break;
            case R.id.btn_recharge_xjb:
                if (StringUtils.isNotBlank(mXjbFundId)) {
                    ProcessManager manager = new ProcessManager(ProcessManager.ProcessType.ZLPAY_TOPUP, "立即充值");
                    manager.setFundId(mXjbFundId);
                    manager.nextStep();
                }

                break;
            case R.id.xzg_fund_layout:
            // The card and its detail button share one case. Both open the service detail page
            // built from the loaded service id.
            case R.id.xzg_detail_btn:
                if (mXzgRecommendBean != null) {
                    SensorAnalyticsManager.trackFundDetail(getActivity(),  "金管家基金组合专家", mXzgRecommendBean.getServiceId());
                    String xzgUrl = UrlConstant.XZG_SERVICE_URL + "/service-detail4.0?serviceid=" + mXzgRecommendBean.getServiceId();
                    CommonWebViewActivity.startCommonWebViewActivity(xzgUrl, getActivity(), "");
                }
                break;
            case R.id.ll_notice:
                if (mHomeNoticeBean != null) {
                    SensorAnalyticsManager.trackCheckHTMLContent(getActivity(), mHomeNoticeBean.getTitle(), "通知栏", mHomeNoticeBean.getUrl());
                    CommonWebViewActivity.startCommonWebViewActivity(mHomeNoticeBean.getUrl(),
                            getActivity(), "");
                }
                break;
            case R.id.more_comb_list:
                SensorAnalyticsManager.trackClickHomeMenu(getActivity(), "金管家基金组合服务");
                String xzgListUrl = UrlConstant.XZG_SERVICE_URL + "/combination-list";
                CommonWebViewActivity.startCommonWebViewActivity(xzgListUrl,
                        getActivity(), "");
                break;
            // Needs no loaded data: it logs two tracking events and starts the custom-order flow.
            case R.id.bottom_ad:
                SensorAnalyticsManager.trackClickHomeMenu(getActivity(), "立即定制");
                SensorAnalyticsManager.newTrackClickContent(getActivity(), "立即定制", "立即定制");
                ProcessManager manager = new ProcessManager(ProcessManager.ProcessType.CUSTOM_ORDER, "立即定制");
                manager.nextStep();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing if the dialog view is unbound. The button label depends on login state. Each
     * call replaces the button's listener, so the button acts for the most recently tapped fund,
     * starting an investor-auth flow with that fund's code and short name. The dialog stays
     * visible until hideAuthDialog.
     */
    private void showAuthDialog(HomeFofBean fofBean) {
        if (mLlAuthDialog != null) {
            String submitBtnTitle;
            if (UserManager.isLogin()) {
                submitBtnTitle = getActivity().getString(R.string.gc_submit_title);
            } else {
                submitBtnTitle = getActivity().getString(R.string.gc_submit_title2);
            }

            mSubmitbtn.setText(submitBtnTitle);

            mSubmitbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.INVESTOR_AUTH, submitBtnTitle);
                    MyFundInfo myFundInfo = new MyFundInfo();
                    myFundInfo.setFundId(fofBean.getFund_code());
                    myFundInfo.setFundName(fofBean.getFund_short_name());
                    processManager.setMyFundInfo(myFundInfo);
                    processManager.nextStep();
                }
            });

            mLlAuthDialog.setVisibility(View.VISIBLE);
        }
    }

    public void hideAuthDialog() {
        if (mLlAuthDialog != null) {
            mLlAuthDialog.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread. It hides the dialog, then reloads only while the view exists,
     * because refreshData writes bound views. If the view is gone, the next onResume reloads
     * instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void authSuccess(AuthSuccessEvent event) {
        hideAuthDialog();
        if (getView() != null) {
            refreshData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The search listener reacts only to focus changes. Without this, the box could still hold
        // focus on return, and the next touch would not open search.
        mEtSearch.clearFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus stops holding and calling this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
