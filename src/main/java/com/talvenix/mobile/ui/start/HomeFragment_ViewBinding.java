/*
 * Ties the home fragment's view fields to the views in its layout and sends taps on fourteen of
 * those views to the fragment's single onViewClicked handler, then undoes both. The constructor
 * runs once per view tree: it looks up each id under source, casts the view to the field's type
 * and stores it on target. For each clickable view it also keeps the view in its own field, so
 * unbind can reach it later. unbind may be called once after construction; it clears every field
 * the constructor set and detaches every listener it installed, and a second call throws.
 */
package com.talvenix.mobile.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.CornerXbanner;
import com.talvenix.mobile.widget.VpSwipeRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private HomeFragment target;

  /**
   * Each of these fields holds a view whose listener this binding installed; only ll_notice is
   * also handed to the fragment, as mLlNotice.
   */
  private View llNoticeView;
  private View bottomAdView;
  private View tvIntroView;
  private View tvResearchView;
  private View tvCombFundView;
  private View tvSafeView;
  private View moreCombListView;
  private View moreFofListView;
  private View btnRechargeXjbView;
  private View xjbRechargeLayoutView;
  private View xzgFundLayoutView;
  private View xzgDetailBtnView;
  private View firstFundLayoutView;
  private View secondFundLayoutView;

  /**
   * Must run on the main thread because it touches views and installs listeners. Any id not found
   * under source makes the lookup throw, and the quoted field or method description is used in
   * that error message; fields assigned before the failure stay set.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for every click target, so each one can be stored in its own field and also given a
    // listener.
    View view;
    // The AsType lookups find and cast in one step, so a view of the wrong class fails here rather
    // than later inside the fragment.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIv_contact = Utils.findRequiredViewAsType(source, R.id.iv_contact, "field 'mIv_contact'", ImageButton.class);
    target.mIv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIv_message'", ImageButton.class);
    target.mTvRiskTips = Utils.findRequiredViewAsType(source, R.id.tv_risk_tips, "field 'mTvRiskTips'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mBanner'", CornerXbanner.class);
    target.mTvXzgFundName = Utils.findRequiredViewAsType(source, R.id.zxg_fund_name, "field 'mTvXzgFundName'", TextView.class);
    target.mTvXzgFundRecommend = Utils.findRequiredViewAsType(source, R.id.zxg_fund_recommend, "field 'mTvXzgFundRecommend'", TextView.class);
    target.mTvXzgFundRate = Utils.findRequiredViewAsType(source, R.id.zxg_fund_rate, "field 'mTvXzgFundRate'", TextView.class);
    target.mTvXzgFundRateDes = Utils.findRequiredViewAsType(source, R.id.zxg_fund_rate_des, "field 'mTvXzgFundRateDes'", TextView.class);
    target.mTvXzgFundMinBid = Utils.findRequiredViewAsType(source, R.id.zxg_fund_limit, "field 'mTvXzgFundMinBid'", TextView.class);
    target.mTvFirstFof_name = Utils.findRequiredViewAsType(source, R.id.first_zl_fund_name, "field 'mTvFirstFof_name'", TextView.class);
    target.mTvFirstFofRate = Utils.findRequiredViewAsType(source, R.id.zl_fund_rate, "field 'mTvFirstFofRate'", TextView.class);
    target.mTvFirstFofRateDes = Utils.findRequiredViewAsType(source, R.id.zl_fund_rate_des, "field 'mTvFirstFofRateDes'", TextView.class);
    target.mTvFirstFofBidAmt = Utils.findRequiredViewAsType(source, R.id.zl_fund_limit, "field 'mTvFirstFofBidAmt'", TextView.class);
    target.mTvFirstFofBidDes = Utils.findRequiredViewAsType(source, R.id.zl_fund_limit_des, "field 'mTvFirstFofBidDes'", TextView.class);
    target.mTvFirstFofComment = Utils.findRequiredViewAsType(source, R.id.zl_first_fund_recommand, "field 'mTvFirstFofComment'", TextView.class);
    target.mTvSecondFofName = Utils.findRequiredViewAsType(source, R.id.second_zl_fund_name, "field 'mTvSecondFofName'", TextView.class);
    target.mTvSecondFofRate = Utils.findRequiredViewAsType(source, R.id.second_zl_fund_rate, "field 'mTvSecondFofRate'", TextView.class);
    target.mTvSecondFofRateDes = Utils.findRequiredViewAsType(source, R.id.second_zl_fund_rate_des, "field 'mTvSecondFofRateDes'", TextView.class);
    target.mTvSecondFofBidAmt = Utils.findRequiredViewAsType(source, R.id.second_zl_fund_limit, "field 'mTvSecondFofBidAmt'", TextView.class);
    target.mTvSecondFofBidDes = Utils.findRequiredViewAsType(source, R.id.second_zl_fund_limit_des, "field 'mTvSecondFofBidDes'", TextView.class);
    target.mTvSecondFofComment = Utils.findRequiredViewAsType(source, R.id.zl_second_fund_recommand, "field 'mTvSecondFofComment'", TextView.class);
    // ll_notice is the only view that is both a fragment field and a click target, so it is found
    // untyped first, then cast for the field, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_notice, "field 'mLlNotice' and method 'onViewClicked'");
    target.mLlNotice = Utils.castView(view, R.id.ll_notice, "field 'mLlNotice'", RelativeLayout.class);
    llNoticeView = view;
    // ButterKnife's debouncing listeners share one enabled flag. A tap is dropped if it arrives
    // before an earlier tap's re-enable, posted to the main thread, has run, so rapid double taps
    // across all these targets reach the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, so onViewClicked must tell the targets
        // apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.mNoticeLogo = Utils.findRequiredViewAsType(source, R.id.notice_logo, "field 'mNoticeLogo'", ImageView.class);
    target.mTvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'mTvNoticeTitle'", TextView.class);
    target.mLlAuthDialog = Utils.findRequiredViewAsType(source, R.id.auth_dialog, "field 'mLlAuthDialog'", RelativeLayout.class);
    target.mSubmitbtn = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitbtn'", Button.class);
    target.mTvFocusType = Utils.findRequiredViewAsType(source, R.id.zl_focus_type, "field 'mTvFocusType'", TextView.class);
    target.mTvFocusNews = Utils.findRequiredViewAsType(source, R.id.zl_focus_tv, "field 'mTvFocusNews'", TextView.class);
    target.mLlFocusBtn = Utils.findRequiredViewAsType(source, R.id.zl_focus_btn, "field 'mLlFocusBtn'", Button.class);
    target.mTvLeadType = Utils.findRequiredViewAsType(source, R.id.zl_dao_type, "field 'mTvLeadType'", TextView.class);
    target.mTvLeadNews = Utils.findRequiredViewAsType(source, R.id.zl_dao_tv, "field 'mTvLeadNews'", TextView.class);
    target.mLlLeadLayout = Utils.findRequiredViewAsType(source, R.id.zl_dao_layout, "field 'mLlLeadLayout'", LinearLayout.class);
    target.mTvXjbRate = Utils.findRequiredViewAsType(source, R.id.xjb_fund_rate, "field 'mTvXjbRate'", TextView.class);
    target.mTvXjbRateDes = Utils.findRequiredViewAsType(source, R.id.xjb_fund_rate_des, "field 'mTvXjbRateDes'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sw_refresh_layout, "field 'mRefreshLayout'", VpSwipeRefreshLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.content_root_layout, "field 'mRootLayout'", LinearLayout.class);
    target.mBottomLinearLayout1 = Utils.findRequiredViewAsType(source, R.id.home_bottom_item1, "field 'mBottomLinearLayout1'", LinearLayout.class);
    target.mBottomLinearLayout2 = Utils.findRequiredViewAsType(source, R.id.home_bottom_item2, "field 'mBottomLinearLayout2'", LinearLayout.class);
    target.mBottomLinearLayout3 = Utils.findRequiredViewAsType(source, R.id.home_bottom_item3, "field 'mBottomLinearLayout3'", LinearLayout.class);
    // From here on the targets are click-only: the fragment has no field for them, and the
    // descriptions name only the method.
    view = Utils.findRequiredView(source, R.id.bottom_ad, "method 'onViewClicked'");
    bottomAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intro, "method 'onViewClicked'");
    tvIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_research, "method 'onViewClicked'");
    tvResearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comb_fund, "method 'onViewClicked'");
    tvCombFundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_safe, "method 'onViewClicked'");
    tvSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_comb_list, "method 'onViewClicked'");
    moreCombListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_fof_list, "method 'onViewClicked'");
    moreFofListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge_xjb, "method 'onViewClicked'");
    btnRechargeXjbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xjb_recharge_layout, "method 'onViewClicked'");
    xjbRechargeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xzg_fund_layout, "method 'onViewClicked'");
    xzgFundLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xzg_detail_btn, "method 'onViewClicked'");
    xzgDetailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_fund_layout, "method 'onViewClicked'");
    firstFundLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click target; every view stored in this constructor needs a matching detach step in
    // unbind.
    view = Utils.findRequiredView(source, R.id.second_fund_layout, "method 'onViewClicked'");
    secondFundLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and clearing the field before any other work means a second call
    // sees null and throws instead of touching the views again.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields leaves it holding no references into the old view tree.
    target.mEtSearch = null;
    target.mIv_contact = null;
    target.mIv_message = null;
    target.mTvRiskTips = null;
    target.mBanner = null;
    target.mTvXzgFundName = null;
    target.mTvXzgFundRecommend = null;
    target.mTvXzgFundRate = null;
    target.mTvXzgFundRateDes = null;
    target.mTvXzgFundMinBid = null;
    target.mTvFirstFof_name = null;
    target.mTvFirstFofRate = null;
    target.mTvFirstFofRateDes = null;
    target.mTvFirstFofBidAmt = null;
    target.mTvFirstFofBidDes = null;
    target.mTvFirstFofComment = null;
    target.mTvSecondFofName = null;
    target.mTvSecondFofRate = null;
    target.mTvSecondFofRateDes = null;
    target.mTvSecondFofBidAmt = null;
    target.mTvSecondFofBidDes = null;
    target.mTvSecondFofComment = null;
    target.mLlNotice = null;
    target.mNoticeLogo = null;
    target.mTvNoticeTitle = null;
    target.mLlAuthDialog = null;
    target.mSubmitbtn = null;
    target.mTvFocusType = null;
    target.mTvFocusNews = null;
    target.mLlFocusBtn = null;
    target.mTvLeadType = null;
    target.mTvLeadNews = null;
    target.mLlLeadLayout = null;
    target.mTvXjbRate = null;
    target.mTvXjbRateDes = null;
    target.mRefreshLayout = null;
    target.mRootLayout = null;
    target.mBottomLinearLayout1 = null;
    target.mBottomLinearLayout2 = null;
    target.mBottomLinearLayout3 = null;

    // Each anonymous listener captured target, so clearing it removes the views' path back to the
    // fragment; the stored view reference is dropped right after.
    llNoticeView.setOnClickListener(null);
    llNoticeView = null;
    bottomAdView.setOnClickListener(null);
    bottomAdView = null;
    tvIntroView.setOnClickListener(null);
    tvIntroView = null;
    tvResearchView.setOnClickListener(null);
    tvResearchView = null;
    tvCombFundView.setOnClickListener(null);
    tvCombFundView = null;
    tvSafeView.setOnClickListener(null);
    tvSafeView = null;
    moreCombListView.setOnClickListener(null);
    moreCombListView = null;
    moreFofListView.setOnClickListener(null);
    moreFofListView = null;
    btnRechargeXjbView.setOnClickListener(null);
    btnRechargeXjbView = null;
    xjbRechargeLayoutView.setOnClickListener(null);
    xjbRechargeLayoutView = null;
    xzgFundLayoutView.setOnClickListener(null);
    xzgFundLayoutView = null;
    xzgDetailBtnView.setOnClickListener(null);
    xzgDetailBtnView = null;
    firstFundLayoutView.setOnClickListener(null);
    firstFundLayoutView = null;
    secondFundLayoutView.setOnClickListener(null);
    secondFundLayoutView = null;
  }
}
