/*
 * Looks up the six views of the reservation layout, stores them in the fragment's fields, and
 * clears those fields again on unbind.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class ZybReservationFragment_ViewBinding implements Unbinder {
  private ZybReservationFragment target;

  @UiThread
  public ZybReservationFragment_ViewBinding(ZybReservationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the view tree or the view has another type, so
    // a layout change must keep all six ids and types.
    target.mLstReservations = Utils.findRequiredViewAsType(source, R.id.lstReservations, "field 'mLstReservations'", RecyclerView.class);
    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.imageview1, "field 'mImageView1'", ImageView.class);
    target.mTextView01 = Utils.findRequiredViewAsType(source, R.id.TextView01, "field 'mTextView01'", TextView.class);
    target.mLblGo = Utils.findRequiredViewAsType(source, R.id.lblGo, "field 'mLblGo'", TextView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageview2, "field 'mImageView2'", ImageView.class);
    target.mBtnPlan = Utils.findRequiredViewAsType(source, R.id.btnPlan, "field 'mBtnPlan'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZybReservationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail at the check above instead of nulling
    // the fields twice.
    this.target = null;

    // The fields are nulled so that the fragment holds no views once its view is gone.
    target.mLstReservations = null;
    target.mImageView1 = null;
    target.mTextView01 = null;
    target.mLblGo = null;
    target.mImageView2 = null;
    target.mBtnPlan = null;
  }
}
