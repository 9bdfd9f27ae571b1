/*
 * Connects SettingActivity's annotated fields and its click handler to the views of a layout. The
 * constructor looks up each id under the given root, casts the view into the activity field and
 * attaches a debouncing listener that forwards to onViewClicked; unbind reverses all of this. The
 * five clickable views are also kept in fields here, so unbind can still detach their listeners
 * after the activity's fields have been cleared. Construct it only after the activity's content
 * view exists, and call unbind at most once.
 */
package com.talvenix.mobile.ui.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-unbound marker.
   */
  private SettingActivity target;

  private View introClick;
  private View feedbackClick;
  private View callClick;
  private View shareClick;
  private View aboutClick;
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity activity) {
    // With only an activity given, the window's decor view is the search root, so any view in the
    // activity's hierarchy can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro' and method 'onViewClicked'");
    target.mTvIntro = Utils.castView(view, R.id.tv_intro, "field 'mTvIntro'", FrameLayout.class);
    introClick = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'mTvFeedback' and method 'onViewClicked'");
    target.mTvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'mTvFeedback'", FrameLayout.class);
    feedbackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'mTvCall' and method 'onViewClicked'");
    target.mTvCall = Utils.castView(view, R.id.tv_call, "field 'mTvCall'", FrameLayout.class);
    callClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", FrameLayout.class);
    shareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good, "field 'mTvAbout' and method 'onViewClicked'");
    target.mTvAbout = Utils.castView(view, R.id.tv_good, "field 'mTvAbout'", FrameLayout.class);
    aboutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The version text has no click handler, so no reference to it is kept for unbind.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_appversion, "field 'mTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIntro = null;
    target.mTvFeedback = null;
    target.mTvCall = null;
    target.mTvShare = null;
    target.mTvAbout = null;
    target.mTvVersion = null;

    // Listeners are removed through the kept views, because the target fields were already set to
    // null above.
    introClick.setOnClickListener(null);
    introClick = null;
    feedbackClick.setOnClickListener(null);
    feedbackClick = null;
    callClick.setOnClickListener(null);
    callClick = null;
    shareClick.setOnClickListener(null);
    shareClick = null;
    aboutClick.setOnClickListener(null);
    aboutClick = null;
  }
}
