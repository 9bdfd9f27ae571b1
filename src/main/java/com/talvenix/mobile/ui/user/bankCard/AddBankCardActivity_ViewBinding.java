/*
 * Connects an AddBankCardActivity to its layout. The constructor finds each required view by id in
 * the source tree, casts it, and assigns it to the activity's field. Six of these views also get a
 * debouncing click listener, and every one of those listeners forwards to the activity's single
 * onViewClicked handler. The six views are kept in fields here so that unbind can remove their
 * listeners later. Binding must happen after the content view is set, because any id that is
 * missing or has the wrong view type throws.
 */
package com.talvenix.mobile.ui.user.bankCard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.zlfundlibrary.widget.CountDownButton;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; null afterwards marks the binding as cleared.
   */
  private AddBankCardActivity target;

  /**
   * Holds the bank-name row so its listener can be removed in unbind; the other view fields below
   * do the same for their own click targets.
   */
  private View view2131296662;

  private View view2131296364;

  private View view2131297593;

  private View view2131296756;

  private View view2131297544;

  private View view2131296348;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Uses the window's decor view as the lookup root, so the whole activity hierarchy is
    // searched; the window content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is absent or the view is not a ViewGroup, so
    // a layout change that breaks this screen fails as soon as it is bound.
    target.mItemCardName = Utils.findRequiredViewAsType(source, R.id.item_card_name, "field 'mItemCardName'", ViewGroup.class);
    target.mItemCardIcNo = Utils.findRequiredViewAsType(source, R.id.item_card_ic_no, "field 'mItemCardIcNo'", ViewGroup.class);
    // The description names both the field and the handler method, so an error message points to
    // both uses of this view.
    view = Utils.findRequiredView(source, R.id.item_card_bank_name, "field 'mItemCardBankName' and method 'onViewClicked'");
    target.mItemCardBankName = Utils.castView(view, R.id.item_card_bank_name, "field 'mItemCardBankName'", ViewGroup.class);
    view2131296662 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on this row does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six click targets share one handler, and the activity tells them apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.mItemCardBankNum = Utils.findRequiredViewAsType(source, R.id.item_card_bank_num, "field 'mItemCardBankNum'", ViewGroup.class);
    target.mItemCardMobile = Utils.findRequiredViewAsType(source, R.id.item_card_mobile, "field 'mItemCardMobile'", ViewGroup.class);
    target.mItemCardAddr = Utils.findRequiredViewAsType(source, R.id.item_card_addr, "field 'mItemCardAddr'", ViewGroup.class);
    target.mItemResidentType = Utils.findRequiredViewAsType(source, R.id.item_resident_type, "field 'mItemResidentType'", ViewGroup.class);
    // The submit button is bound the same way, and its clicks also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The image and the text for contacting service are separate views with separate listeners,
    // and both route to the same handler.
    view = Utils.findRequiredView(source, R.id.iv_call_server, "field 'mIvCallServer' and method 'onViewClicked'");
    target.mIvCallServer = Utils.castView(view, R.id.iv_call_server, "field 'mIvCallServer'", ImageView.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_server, "field 'mTvCallServer' and method 'onViewClicked'");
    target.mTvCallServer = Utils.castView(view, R.id.tv_call_server, "field 'mTvCallServer'", TextView.class);
    view2131297544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dump_bind_card, "field 'mTvDumpBindCard' and method 'onViewClicked'");
    target.mTvDumpBindCard = Utils.castView(view, R.id.tv_dump_bind_card, "field 'mTvDumpBindCard'", TextView.class);
    view2131297593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The code input gets no listener here; any text handling is left to the activity.
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_count_down, "field 'mBtnCountDown' and method 'onViewClicked'");
    target.mBtnCountDown = Utils.castView(view, R.id.btn_count_down, "field 'mBtnCountDown'", CountDownButton.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cast type must match the view in this activity's layout; a different view type under
    // this id would throw.
    target.mFmSmsCode = Utils.findRequiredViewAsType(source, R.id.fm_sms_code, "field 'mFmSmsCode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then nulled, so a second call to unbind throws instead of
    // silently clearing again.
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding on to views from a torn-down layout.
    target.mItemCardName = null;
    target.mItemCardIcNo = null;
    target.mItemCardBankName = null;
    target.mItemCardBankNum = null;
    target.mItemCardMobile = null;
    target.mItemCardAddr = null;
    target.mItemResidentType = null;
    target.mBtnSubmit = null;
    target.mIvCallServer = null;
    target.mTvCallServer = null;
    target.mTvDumpBindCard = null;
    target.mEtVerifyCode = null;
    target.mBtnCountDown = null;
    target.mFmSmsCode = null;

    // Each anonymous listener captures target, so it must be detached; otherwise the views would
    // keep the activity reachable.
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131297544.setOnClickListener(null);
    view2131297544 = null;
    view2131297593.setOnClickListener(null);
    view2131297593 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
