/*
 * Binds each annotated field of MyRightFundAdapter.ViewHolder to the child view with the matching
 * id inside a row, and clears those fields on unbind. The constructor runs when the holder calls
 * ButterKnife.bind, which finds this class from the holder's class name. Each lookup casts the
 * view to the field's declared type. Unbind may run only once per instance.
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
 * Implementing Unbinder lets whoever holds this binding release the row's views through unbind.
 */
public class MyRightFundAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set while the fields are bound; null afterwards marks the bindings as cleared.
   */
  private MyRightFundAdapter.ViewHolder target;

  /**
   * Annotated for the UI thread because it reads views from the row.
   */
  @UiThread
  public MyRightFundAdapter$ViewHolder_ViewBinding(MyRightFundAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing from the row
    // or the view has another type. The row layout must therefore hold all 22 ids, each with a
    // matching view type.
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", CheckBox.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mLlRankfundList = Utils.findRequiredViewAsType(source, R.id.ll_rankfund_list, "field 'mLlRankfundList'", AutoLinearLayout.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvItemValue = Utils.findRequiredViewAsType(source, R.id.tv_item_value, "field 'mTvItemValue'", TextView.class);
    target.mTvItemDay = Utils.findRequiredViewAsType(source, R.id.tv_item_day, "field 'mTvItemDay'", TextView.class);
    target.mTvItemWeek = Utils.findRequiredViewAsType(source, R.id.tv_item_week, "field 'mTvItemWeek'", TextView.class);
    target.mTvItemMonth = Utils.findRequiredViewAsType(source, R.id.tv_item_month, "field 'mTvItemMonth'", TextView.class);
    target.mTvItemThreeMonth = Utils.findRequiredViewAsType(source, R.id.tv_item_three_month, "field 'mTvItemThreeMonth'", TextView.class);
    target.mTvItemHalfYear = Utils.findRequiredViewAsType(source, R.id.tv_item_half_year, "field 'mTvItemHalfYear'", TextView.class);
    target.mTvItemThisYear = Utils.findRequiredViewAsType(source, R.id.tv_item_this_year, "field 'mTvItemThisYear'", TextView.class);
    target.mTvItemOneYear = Utils.findRequiredViewAsType(source, R.id.tv_item_one_year, "field 'mTvItemOneYear'", TextView.class);
    target.mTvItemTwoYear = Utils.findRequiredViewAsType(source, R.id.tv_item_two_year, "field 'mTvItemTwoYear'", TextView.class);
    target.mTvItemThreeYear = Utils.findRequiredViewAsType(source, R.id.tv_item_three_year, "field 'mTvItemThreeYear'", TextView.class);
    target.mTvItemFiveYear = Utils.findRequiredViewAsType(source, R.id.tv_item_five_year, "field 'mTvItemFiveYear'", TextView.class);
    target.mTvItemFundIncome = Utils.findRequiredViewAsType(source, R.id.tv_item_fund_income, "field 'mTvItemFundIncome'", TextView.class);
    target.mBtnItemBuy = Utils.findRequiredViewAsType(source, R.id.btn_item_buy, "field 'mBtnItemBuy'", Button.class);
    target.mLlTextcontent = Utils.findRequiredViewAsType(source, R.id.ll_textcontent, "field 'mLlTextcontent'", LinearLayout.class);
    // The horizontal scroller bound here is the same view that getView fetches again by id to link
    // its scrolling.
    target.mChScrollview = Utils.findRequiredViewAsType(source, R.id.ch_scrollview, "field 'mChScrollview'", CHScrollView.class);
  }

  /**
   * CallSuper means subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyRightFundAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    // Nulling all 22 fields drops the holder's references to the row's views.
    target.mIvCollect = null;
    target.mTvNumber = null;
    target.mTvName = null;
    target.mTvId = null;
    target.mLlRankfundList = null;
    target.mTvValue = null;
    target.mTvDate = null;
    target.mTvItemValue = null;
    target.mTvItemDay = null;
    target.mTvItemWeek = null;
    target.mTvItemMonth = null;
    target.mTvItemThreeMonth = null;
    target.mTvItemHalfYear = null;
    target.mTvItemThisYear = null;
    target.mTvItemOneYear = null;
    target.mTvItemTwoYear = null;
    target.mTvItemThreeYear = null;
    target.mTvItemFiveYear = null;
    target.mTvItemFundIncome = null;
    target.mBtnItemBuy = null;
    target.mLlTextcontent = null;
    target.mChScrollview = null;
  }
}
