/*
 * Looks up the views of a fragment's root layout by resource id, stores each one in a field of the
 * MineFragment, and routes clicks on two protocol buttons to its onViewClicked method. The
 * constructor does all the binding at once and must run on the UI thread. unbind undoes it by
 * clearing every bound field and detaching both click listeners. The binding object holds the
 * target and the two clickable views until unbind, which may run only once.
 */
package com.talvenix.mobile.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.VpSwipeRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind tells that the
   * bindings were already released.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can remove the click listener from the service protocol button; the other
   * bound views carry no listener, so they need no such handle.
   */
  private View view2131297333;

  /**
   * Same role as the field above, for the privacy protocol button.
   */
  private View view2131297177;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mSwiplayout = Utils.findRequiredViewAsType(source, R.id.swiplayout_home, "field 'mSwiplayout'", VpSwipeRefreshLayout.class);
    target.mTvCostumerName = Utils.findRequiredViewAsType(source, R.id.tv_costumer_name, "field 'mTvCostumerName'", TextView.class);
    target.mIvMsgCenter = Utils.findRequiredViewAsType(source, R.id.iv_msg_center, "field 'mIvMsgCenter'", ImageButton.class);
    target.mTvLoginRegister = Utils.findRequiredViewAsType(source, R.id.tv_login_register, "field 'mTvLoginRegister'", TextView.class);
    target.mTvTopItem = Utils.findRequiredViewAsType(source, R.id.tv_top_item, "field 'mTvTopItem'", TextView.class);
    target.mTvMiddleItem = Utils.findRequiredViewAsType(source, R.id.tv_middle_item, "field 'mTvMiddleItem'", TextView.class);
    target.mTvCurrentTransaction = Utils.findRequiredViewAsType(source, R.id.tv_current_transaction, "field 'mTvCurrentTransaction'", TextView.class);
    target.mTvLeftItemName = Utils.findRequiredViewAsType(source, R.id.tv_left_item_name, "field 'mTvLeftItemName'", TextView.class);
    target.mTvLeftItemValue = Utils.findRequiredViewAsType(source, R.id.tv_left_item_value, "field 'mTvLeftItemValue'", TextView.class);
    target.mLlLeftItem = Utils.findRequiredViewAsType(source, R.id.ll_left_item, "field 'mLlLeftItem'", LinearLayout.class);
    target.mTvMiddleItemName = Utils.findRequiredViewAsType(source, R.id.tv_middle_item_name, "field 'mTvMiddleItemName'", TextView.class);
    target.mTvMiddleItemValue = Utils.findRequiredViewAsType(source, R.id.tv_middle_item_value, "field 'mTvMiddleItemValue'", TextView.class);
    target.mLlMiddleItem = Utils.findRequiredViewAsType(source, R.id.ll_middle_item, "field 'mLlMiddleItem'", LinearLayout.class);
    target.mLlHasLogin = Utils.findRequiredViewAsType(source, R.id.ll_has_login, "field 'mLlHasLogin'", LinearLayout.class);
    target.mIvCloseNotice = Utils.findRequiredViewAsType(source, R.id.iv_close_notice, "field 'mIvCloseNotice'", ImageButton.class);
    target.mNoticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'mNoticeTitle'", TextView.class);
    target.mLlNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mLlNotice'", RelativeLayout.class);
    target.mTvContactCustomer = Utils.findRequiredViewAsType(source, R.id.tv_contact_customer, "field 'mTvContactCustomer'", TextView.class);
    target.mTvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    target.mTvHelpCenter = Utils.findRequiredViewAsType(source, R.id.tv_help_center, "field 'mTvHelpCenter'", TextView.class);
    target.mllProtocal = Utils.findRequiredViewAsType(source, R.id.protocal_layout, "field 'mllProtocal'", LinearLayout.class);
    target.homeAdviseImg = Utils.findRequiredViewAsType(source, R.id.home_advise_img, "field 'homeAdviseImg'", ImageView.class);
    target.llMarketAdd = Utils.findRequiredViewAsType(source, R.id.ll_market_add, "field 'llMarketAdd'", LinearLayout.class);
    // From here on the entries are typed only as ViewGroup, so the XML may use any layout class
    // for them and still pass the type check.
    target.mItemCash = Utils.findRequiredViewAsType(source, R.id.item_cash, "field 'mItemCash'", ViewGroup.class);
    target.mItemFundProduct = Utils.findRequiredViewAsType(source, R.id.item_fund_product, "field 'mItemFundProduct'", ViewGroup.class);
    target.mItemGcSub = Utils.findRequiredViewAsType(source, R.id.item_gc_sub, "field 'mItemGcSub'", ViewGroup.class);
    target.mItemXZG = Utils.findRequiredViewAsType(source, R.id.item_xzg, "field 'mItemXZG'", ViewGroup.class);
    target.mItemZyb = Utils.findRequiredViewAsType(source, R.id.item_zyb, "field 'mItemZyb'", ViewGroup.class);
    target.mItemMct = Utils.findRequiredViewAsType(source, R.id.item_mct, "field 'mItemMct'", ViewGroup.class);
    target.mItemUnloginSetting = Utils.findRequiredViewAsType(source, R.id.item_unlogin_setting, "field 'mItemUnloginSetting'", ViewGroup.class);
    target.mItemTradeRecord = Utils.findRequiredViewAsType(source, R.id.item_trade_record, "field 'mItemTradeRecord'", ViewGroup.class);
    target.mItemAip = Utils.findRequiredViewAsType(source, R.id.item_aip, "field 'mItemAip'", ViewGroup.class);
    target.mItemGcReservation = Utils.findRequiredViewAsType(source, R.id.item_gc_reservation, "field 'mItemGcReservation'", ViewGroup.class);
    target.mItemSetting = Utils.findRequiredViewAsType(source, R.id.item_setting, "field 'mItemSetting'", ViewGroup.class);
    target.mItemFavorite = Utils.findRequiredViewAsType(source, R.id.item_my_favorite, "field 'mItemFavorite'", ViewGroup.class);
    // findRequiredView skips the type check because only a click listener is attached; the
    // description string names the method in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.service_protocal_btn, "method 'onViewClicked'");
    view2131297333 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // post has run on the main thread, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both protocol buttons call the same method and pass the clicked view, so the fragment
        // tells them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_protocal_btn, "method 'onViewClicked'");
    view2131297177 = view;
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
    MineFragment target = this.target;
    // Second and later calls fail here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the fragment; the rest of the method
    // works from the local copy.
    this.target = null;

    // Nulling each field drops the fragment's references to the view hierarchy, so the views can
    // be collected while the fragment instance lives on.
    target.mSwiplayout = null;
    target.mTvCostumerName = null;
    target.mIvMsgCenter = null;
    target.mTvLoginRegister = null;
    target.mTvTopItem = null;
    target.mTvMiddleItem = null;
    target.mTvCurrentTransaction = null;
    target.mTvLeftItemName = null;
    target.mTvLeftItemValue = null;
    target.mLlLeftItem = null;
    target.mTvMiddleItemName = null;
    target.mTvMiddleItemValue = null;
    target.mLlMiddleItem = null;
    target.mLlHasLogin = null;
    target.mIvCloseNotice = null;
    target.mNoticeTitle = null;
    target.mLlNotice = null;
    target.mTvContactCustomer = null;
    target.mTvFeedback = null;
    target.mTvHelpCenter = null;
    target.mllProtocal = null;
    target.homeAdviseImg = null;
    target.llMarketAdd = null;
    target.mItemCash = null;
    target.mItemFundProduct = null;
    target.mItemGcSub = null;
    target.mItemXZG = null;
    target.mItemZyb = null;
    target.mItemMct = null;
    target.mItemUnloginSetting = null;
    target.mItemTradeRecord = null;
    target.mItemAip = null;
    target.mItemGcReservation = null;
    target.mItemSetting = null;
    target.mItemFavorite = null;

    // Each anonymous listener captured target, so leaving it attached would keep the fragment
    // reachable from these views.
    view2131297333.setOnClickListener(null);
    view2131297333 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
  }
}
