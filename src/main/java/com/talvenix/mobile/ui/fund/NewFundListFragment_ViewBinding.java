/*
 * Binds NewFundListFragment's twelve view fields by id inside a given root view, and unbind sets
 * them back to null. There is only the constructor that takes a source view, so the caller must
 * pass the fragment's inflated layout. Each lookup names its field in the message that is used if
 * the view is missing or has the wrong type. After unbind the target reference is dropped, and a
 * second call throws IllegalStateException.
 */
package com.talvenix.mobile.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.AutoListView;
import com.talvenix.mobile.widget.CHScrollView;

public class NewFundListFragment_ViewBinding implements Unbinder {
  private NewFundListFragment target;

  @UiThread
  public NewFundListFragment_ViewBinding(NewFundListFragment target, View source) {
    this.target = target;

    // A CHScrollView for the scrolling title row, paired below with the AutoListView that holds
    // the right-hand columns.
    target.mTitleHorsv = Utils.findRequiredViewAsType(source, R.id.title_horsv, "field 'mTitleHorsv'", CHScrollView.class);
    target.mRightContainerListview = Utils.findRequiredViewAsType(source, R.id.right_container_listview, "field 'mRightContainerListview'", AutoListView.class);
    target.mLlScrollTitle = Utils.findRequiredViewAsType(source, R.id.ll_scroll_title, "field 'mLlScrollTitle'", LinearLayout.class);
    target.mTvFundTabLeft = Utils.findRequiredViewAsType(source, R.id.tv_fund_tab_left, "field 'mTvFundTabLeft'", TextView.class);
    target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
    // These five fields have ids starting with radioGroup_ but are cast to RadioButton, so each
    // must be a RadioButton in the layout or the lookup fails.
    target.mRadioGroupDay = Utils.findRequiredViewAsType(source, R.id.radioGroup_day, "field 'mRadioGroupDay'", RadioButton.class);
    target.mRadioGroupWeek = Utils.findRequiredViewAsType(source, R.id.radioGroup_week, "field 'mRadioGroupWeek'", RadioButton.class);
    target.mRadioGroupMonth = Utils.findRequiredViewAsType(source, R.id.radioGroup_month, "field 'mRadioGroupMonth'", RadioButton.class);
    target.mRadioGroupSeason = Utils.findRequiredViewAsType(source, R.id.radioGroup_season, "field 'mRadioGroupSeason'", RadioButton.class);
    target.mRadioGroupMore = Utils.findRequiredViewAsType(source, R.id.radioGroup_more, "field 'mRadioGroupMore'", RadioButton.class);
    // The group itself is the only field cast to RadioGroup; it contains the day, week, month,
    // season and more choices above.
    target.mRadioGroupID = Utils.findRequiredViewAsType(source, R.id.radioGroupID, "field 'mRadioGroupID'", RadioGroup.class);
    target.mLlBottomRadiobutton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_radiobutton, "field 'mLlBottomRadiobutton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFundListFragment target = this.target;
    // Reading and clearing the target before clearing the fields ensures a second call fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the fragment no longer points at its
    // old views.
    target.mTitleHorsv = null;
    target.mRightContainerListview = null;
    target.mLlScrollTitle = null;
    target.mTvFundTabLeft = null;
    target.mLlLeft = null;
    target.mRadioGroupDay = null;
    target.mRadioGroupWeek = null;
    target.mRadioGroupMonth = null;
    target.mRadioGroupSeason = null;
    target.mRadioGroupMore = null;
    target.mRadioGroupID = null;
    target.mLlBottomRadiobutton = null;
  }
}
