/*
 * Fills the sixteen view fields of RightMipFundAdapter.ViewHolder by looking up their ids in a
 * row's root view, and clears the same fields on unbind. ButterKnife.bind in ViewHolder's
 * constructor creates this class, so the lookups run as soon as a row is inflated. The target
 * reference is the only state: it is set in the constructor and nulled in unbind, and the
 * constructor is marked to run on the UI thread.
 */
package com.talvenix.mobile.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.CHScrollView;

/**
 * Implements Unbinder so a caller holding the object returned by ButterKnife.bind can release the
 * holder's views.
 */
public class RightMipFundAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value marks the bindings as already
   * cleared.
   */
  private RightMipFundAdapter.ViewHolder target;

  @UiThread
  public RightMipFundAdapter$ViewHolder_ViewBinding(RightMipFundAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view has
    // another type, and the quoted field name appears in that error message.
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", CheckBox.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mLlRankfundList = Utils.findRequiredViewAsType(source, R.id.ll_rankfund_list, "field 'mLlRankfundList'", AutoLinearLayout.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvItemValue = Utils.findRequiredViewAsType(source, R.id.tv_item_value, "field 'mTvItemValue'", TextView.class);
    target.mTvItemOneYear = Utils.findRequiredViewAsType(source, R.id.tv_item_one_year, "field 'mTvItemOneYear'", TextView.class);
    target.mTvItemTwoYear = Utils.findRequiredViewAsType(source, R.id.tv_item_two_year, "field 'mTvItemTwoYear'", TextView.class);
    target.mTvItemThreeYear = Utils.findRequiredViewAsType(source, R.id.tv_item_three_year, "field 'mTvItemThreeYear'", TextView.class);
    target.mTvItemFiveYear = Utils.findRequiredViewAsType(source, R.id.tv_item_five_year, "field 'mTvItemFiveYear'", TextView.class);
    target.mBtnItemBuy = Utils.findRequiredViewAsType(source, R.id.btn_item_buy, "field 'mBtnItemBuy'", Button.class);
    target.mLlTextcontent = Utils.findRequiredViewAsType(source, R.id.ll_textcontent, "field 'mLlTextcontent'", LinearLayout.class);
    // The same ch_scrollview view is also looked up directly by RightMipFundAdapter.getView so
    // that it can be registered for synced scrolling.
    target.mChScrollview = Utils.findRequiredViewAsType(source, R.id.ch_scrollview, "field 'mChScrollview'", CHScrollView.class);
    target.mTvItemFound = Utils.findRequiredViewAsType(source, R.id.tv_item_found, "field 'mTvItemFound'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call super so the fields and the target are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    RightMipFundAdapter.ViewHolder target = this.target;
    // A second call to unbind reaches this line with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated unbind fails at the
    // check above instead of clearing the fields twice.
    this.target = null;

    // Every bound field is nulled so the holder no longer keeps references to the row's views.
    target.mIvCollect = null;
    target.mTvNumber = null;
    target.mTvName = null;
    target.mTvId = null;
    target.mLlRankfundList = null;
    target.mTvValue = null;
    target.mTvDate = null;
    target.mTvItemValue = null;
    target.mTvItemOneYear = null;
    target.mTvItemTwoYear = null;
    target.mTvItemThreeYear = null;
    target.mTvItemFiveYear = null;
    target.mBtnItemBuy = null;
    target.mLlTextcontent = null;
    target.mChScrollview = null;
    target.mTvItemFound = null;
  }
}
