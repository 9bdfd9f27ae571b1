/*
 * Binds ThemeCircleMoreActivity's annotated fields to views in a given view tree and routes its
 * three clickable views to the activity's onViewClicked. The constructor looks each view up by id
 * and assigns it straight into the activity's fields, keeping the clickable views so their
 * listeners can be detached later. unbind clears every field and listener and marks the binding
 * spent. Construction needs the layout already inflated, and unbind may succeed only once.
 */
package com.talvenix.mobile.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class ThemeCircleMoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private ThemeCircleMoreActivity target;

  /**
   * Kept only so unbind can remove the click listeners it set.
   */
  private View bgOneView;
  private View bgTwoView;
  private View backView;

  @UiThread
  public ThemeCircleMoreActivity_ViewBinding(ThemeCircleMoreActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeCircleMoreActivity_ViewBinding(final ThemeCircleMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.ivBgOne = Utils.findRequiredViewAsType(source, R.id.iv_bg_one, "field 'ivBgOne'", ImageView.class);
    target.themeCircleTitleOne = Utils.findRequiredViewAsType(source, R.id.theme_circle_title_one, "field 'themeCircleTitleOne'", TextView.class);
    target.themeCircleDetailOne = Utils.findRequiredViewAsType(source, R.id.theme_circle_detail_one, "field 'themeCircleDetailOne'", TextView.class);
    // Fetched as a plain View first because it serves both a field and the click method; castView
    // then checks it is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.bg_one_layout, "field 'bgOneLayout' and method 'onViewClicked'");
    target.bgOneLayout = Utils.castView(view, R.id.bg_one_layout, "field 'bgOneLayout'", FrameLayout.class);
    bgOneView = view;
    // The debouncing listener drops rapid repeat taps and hands the tapped view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBgTwo = Utils.findRequiredViewAsType(source, R.id.iv_bg_two, "field 'ivBgTwo'", ImageView.class);
    target.themeCircleTitleTwo = Utils.findRequiredViewAsType(source, R.id.theme_circle_title_two, "field 'themeCircleTitleTwo'", TextView.class);
    target.themeCircleDetailTwo = Utils.findRequiredViewAsType(source, R.id.theme_circle_detail_two, "field 'themeCircleDetailTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bg_two_layout, "field 'bgTwoLayout' and method 'onViewClicked'");
    target.bgTwoLayout = Utils.castView(view, R.id.bg_two_layout, "field 'bgTwoLayout'", FrameLayout.class);
    bgTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.themeMoreGrid = Utils.findRequiredViewAsType(source, R.id.theme_more_grid, "field 'themeMoreGrid'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back control is bound only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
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
    ThemeCircleMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above and throws.
    this.target = null;

    target.ivBgOne = null;
    target.themeCircleTitleOne = null;
    target.themeCircleDetailOne = null;
    target.bgOneLayout = null;
    target.ivBgTwo = null;
    target.themeCircleTitleTwo = null;
    target.themeCircleDetailTwo = null;
    target.bgTwoLayout = null;
    target.themeMoreGrid = null;
    target.tvTitle = null;

    // Listeners are removed so these views no longer reach the activity through their click
    // callbacks.
    bgOneView.setOnClickListener(null);
    bgOneView = null;
    bgTwoView.setOnClickListener(null);
    bgTwoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
