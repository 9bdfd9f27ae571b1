/*
 * Binds the six annotated fields of ZybReservationActivity to views found by id in a given root,
 * with no click wiring. unbind clears them and throws if it is called twice. The one-argument
 * constructor uses the window's decor view, so the layout must already be set.
 */
package com.talvenix.mobile.ui.fund;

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

public class ZybReservationActivity_ViewBinding implements Unbinder {
  private ZybReservationActivity target;

  @UiThread
  public ZybReservationActivity_ViewBinding(ZybReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZybReservationActivity_ViewBinding(ZybReservationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type, naming the field in the
    // error.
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
    ZybReservationActivity target = this.target;
    // A repeated unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLstReservations = null;
    target.mImageView1 = null;
    target.mTextView01 = null;
    target.mLblGo = null;
    target.mImageView2 = null;
    target.mBtnPlan = null;
  }
}
