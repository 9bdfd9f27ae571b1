/*
 * Binds the views of a fragment's inflated layout to fields on that fragment and routes clicks on
 * eleven of those views to its single onViewClicked(View) handler. The constructor must run after
 * the layout exists, since every lookup is required and fails when its view is absent. The
 * numbered View fields keep the clickable views so that unbind() can detach their listeners later.
 * unbind() reverses the constructor: it clears the fragment's view fields and the listeners, and
 * it may be called only once per binding.
 */
package com.talvenix.mobile.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.AutoNewLineLayout;
import com.talvenix.mobile.widget.ThemeActBanner;

/**
 * Holds the link between one fragment and the views of one inflated layout, from binding until
 * unbind() breaks it.
 */
public class FundManageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; null after unbind(), which is how a second unbind() call
   * is detected.
   */
  private FundManageFragment target;

  /**
   * Each numbered field keeps one view that was given a click listener, since unbind() must reach
   * that view again to remove it; views without listeners need no such field.
   */
  private View view2131296764;

  private View view2131297068;

  private View view2131296588;

  private View view2131296587;

  private View view2131297565;

  private View view2131297601;

  private View view2131297631;

  private View view2131296577;

  private View view2131296596;

  private View view2131296595;

  private View view2131297449;

  /**
   * Must run on the main thread, as the annotation states, because it looks up views and attaches
   * listeners. Every lookup throws if source lacks the id or the view has the wrong type, and the
   * quoted description names the field in that error.
   */
  @UiThread
  public FundManageFragment_ViewBinding(final FundManageFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the plain lookup result so that the same view can
    // be cast into a field, kept for unbind(), and given a listener.
    View view;
    // Plain field bindings like this one only assign the typed view; these views get no listener
    // and no numbered field.
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    target.mSearchRightContainer = Utils.findRequiredViewAsType(source, R.id.search_right_container, "field 'mSearchRightContainer'", FrameLayout.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mFmViewpagerContainer = Utils.findRequiredViewAsType(source, R.id.fm_viewpager_container, "field 'mFmViewpagerContainer'", LinearLayout.class);
    target.mLlNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mLlNotice'", RelativeLayout.class);
    // Lookup and cast are split here because this view serves both a field and a click method; the
    // description mentions both so a failure shows each use.
    view = Utils.findRequiredView(source, R.id.iv_close_notice, "field 'mCloseNotice' and method 'onViewClicked'");
    target.mCloseNotice = Utils.castView(view, R.id.iv_close_notice, "field 'mCloseNotice'", ImageButton.class);
    // Kept so that unbind() can clear this listener; without it the view would keep the anonymous
    // listener, and through it the fragment.
    view2131296764 = view;
    // The ButterKnife debouncing listener drops rapid repeat clicks before they reach doClick, so
    // a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same method with the clicked view, so onViewClicked must
        // tell the sources apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_title, "field 'mNoticeTitle' and method 'onViewClicked'");
    target.mNoticeTitle = Utils.castView(view, R.id.notice_title, "field 'mNoticeTitle'", TextView.class);
    view2131297068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCashLabel = Utils.findRequiredViewAsType(source, R.id.tv_cash_label, "field 'mTvCashLabel'", TextView.class);
    target.mTvCashTips = Utils.findRequiredViewAsType(source, R.id.tv_cash_tips, "field 'mTvCashTips'", TextView.class);
    target.mTvYearRate = Utils.findRequiredViewAsType(source, R.id.tv_year_rate, "field 'mTvYearRate'", TextView.class);
    target.mTvYearRateTips = Utils.findRequiredViewAsType(source, R.id.tv_year_rate_tips, "field 'mTvYearRateTips'", TextView.class);
    target.mTvRiskTips = Utils.findRequiredViewAsType(source, R.id.tv_risk_tips, "field 'mTvRiskTips'", TextView.class);
    // The field name and the layout id differ here; the binding follows the id, so renaming either
    // side means keeping this pair in step.
    target.mXjbBg = Utils.findRequiredViewAsType(source, R.id.xjb_id, "field 'mXjbBg'", RelativeLayout.class);
    target.mRechargeRegular = Utils.findRequiredViewAsType(source, R.id.tv_recharge_regular, "field 'mRechargeRegular'", TextView.class);
    target.mRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge_right_now, "field 'mRecharge'", TextView.class);
    target.mBottomLinearLayout1 = Utils.findRequiredViewAsType(source, R.id.home_bottom_item1, "field 'mBottomLinearLayout1'", LinearLayout.class);
    target.mBottomLinearLayout2 = Utils.findRequiredViewAsType(source, R.id.home_bottom_item2, "field 'mBottomLinearLayout2'", LinearLayout.class);
    target.mBottomLinearLayout3 = Utils.findRequiredViewAsType(source, R.id.home_bottom_item3, "field 'mBottomLinearLayout3'", LinearLayout.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.home_item_top, "field 'mTopView'", RelativeLayout.class);
    target.mGridContainer = Utils.findRequiredViewAsType(source, R.id.grid_container, "field 'mGridContainer'", AutoNewLineLayout.class);
    target.mIv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIv_message'", ImageButton.class);
    target.homeAdviseImg = Utils.findRequiredViewAsType(source, R.id.home_advise_img, "field 'homeAdviseImg'", ImageView.class);
    // Same pattern as the notice views: this layout is both stored on the fragment and made
    // clickable.
    view = Utils.findRequiredView(source, R.id.home_newproduct_more, "field 'homeNewproductMore' and method 'onViewClicked'");
    target.homeNewproductMore = Utils.castView(view, R.id.home_newproduct_more, "field 'homeNewproductMore'", RelativeLayout.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeNewproductName = Utils.findRequiredViewAsType(source, R.id.home_newproduct_name, "field 'homeNewproductName'", TextView.class);
    target.homeNewproductId = Utils.findRequiredViewAsType(source, R.id.home_newproduct_id, "field 'homeNewproductId'", TextView.class);
    target.homeNewproductDesc = Utils.findRequiredViewAsType(source, R.id.home_newproduct_desc, "field 'homeNewproductDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_newproduct_layout, "field 'homeNewproductLayout' and method 'onViewClicked'");
    target.homeNewproductLayout = Utils.castView(view, R.id.home_newproduct_layout, "field 'homeNewproductLayout'", RelativeLayout.class);
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.themecircleProfit = Utils.findRequiredViewAsType(source, R.id.themecircle_profit, "field 'themecircleProfit'", TextView.class);
    target.themecircleProfitDesc = Utils.findRequiredViewAsType(source, R.id.themecircle_profit_desc, "field 'themecircleProfitDesc'", TextView.class);
    target.homeThemecircleName = Utils.findRequiredViewAsType(source, R.id.home_themecircle_name, "field 'homeThemecircleName'", TextView.class);
    target.homeThemecircleDesc = Utils.findRequiredViewAsType(source, R.id.home_themecircle_desc, "field 'homeThemecircleDesc'", TextView.class);
    // The view is bound as ThemeActBanner, so the layout must declare that widget type at this id
    // or the cast fails.
    target.homeThemeActBanner = Utils.findRequiredViewAsType(source, R.id.home_theme_act_banner, "field 'homeThemeActBanner'", ThemeActBanner.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_customer, "field 'mTvContactCustomer' and method 'onViewClicked'");
    target.mTvContactCustomer = Utils.castView(view, R.id.tv_contact_customer, "field 'mTvContactCustomer'", TextView.class);
    view2131297565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback' and method 'onViewClicked'");
    target.mTvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    view2131297601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "field 'mTvHelpCenter' and method 'onViewClicked'");
    target.mTvHelpCenter = Utils.castView(view, R.id.tv_help_center, "field 'mTvHelpCenter'", TextView.class);
    view2131297631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This and the next three views are looked up only to attach listeners; the fragment has no
    // field for them, so the numbered field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.home_advise_layout, "method 'onViewClicked'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_themecircle_more, "method 'onViewClicked'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_themecircle_layout, "method 'onViewClicked'");
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable view; after this point all eleven numbered fields are set, which unbind()
    // relies on when it dereferences each of them.
    view = Utils.findRequiredView(source, R.id.theme_act_title, "method 'onViewClicked'");
    view2131297449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Breaks the binding, typically when the fragment's view is torn down, so the fragment no longer
   * holds views or receives clicks. Subclasses that override it must call this version, as
   * CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    FundManageFragment target = this.target;
    // A second call finds target already null and fails at once, instead of clearing listeners on
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even a failure partway through leaves the binding marked
    // as used.
    this.target = null;

    // Fields are nulled so the fragment does not keep the old view tree alive; code in the
    // fragment that reads these fields after unbind() gets null.
    target.mIvSearchIcon = null;
    target.mEtSearch = null;
    target.mIvClear = null;
    target.mSearchRightContainer = null;
    target.mLlSearch = null;
    target.mFmViewpagerContainer = null;
    target.mLlNotice = null;
    target.mCloseNotice = null;
    target.mNoticeTitle = null;
    target.mTvCashLabel = null;
    target.mTvCashTips = null;
    target.mTvYearRate = null;
    target.mTvYearRateTips = null;
    target.mTvRiskTips = null;
    target.mXjbBg = null;
    target.mRechargeRegular = null;
    target.mRecharge = null;
    target.mBottomLinearLayout1 = null;
    target.mBottomLinearLayout2 = null;
    target.mBottomLinearLayout3 = null;
    target.mTopView = null;
    target.mGridContainer = null;
    target.mIv_message = null;
    target.homeAdviseImg = null;
    target.homeNewproductMore = null;
    target.homeNewproductName = null;
    target.homeNewproductId = null;
    target.homeNewproductDesc = null;
    target.homeNewproductLayout = null;
    target.themecircleProfit = null;
    target.themecircleProfitDesc = null;
    target.homeThemecircleName = null;
    target.homeThemecircleDesc = null;
    target.homeThemeActBanner = null;
    target.mTvContactCustomer = null;
    target.mTvFeedback = null;
    target.mTvHelpCenter = null;

    // Each listener is removed before its field is dropped, because the listener captures the
    // fragment and the view would otherwise keep calling onViewClicked. These calls assume the
    // constructor finished, since a null numbered field would throw here.
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131297068.setOnClickListener(null);
    view2131297068 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131297565.setOnClickListener(null);
    view2131297565 = null;
    view2131297601.setOnClickListener(null);
    view2131297601 = null;
    view2131297631.setOnClickListener(null);
    view2131297631 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131297449.setOnClickListener(null);
    view2131297449 = null;
  }
}
