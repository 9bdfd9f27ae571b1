/*
 * Binds CheckGestureActivity's @BindView fields: the constructor looks up each view by id under a
 * root view and stores it in the matching field, and unbind() nulls all of them again so the
 * activity no longer holds its views.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.LockPatternView;

public class CheckGestureActivity_ViewBinding implements Unbinder {
  private CheckGestureActivity target;

  @UiThread
  public CheckGestureActivity_ViewBinding(CheckGestureActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckGestureActivity_ViewBinding(CheckGestureActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at once, and the
    // message names the field.
    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
    target.mPatternView = Utils.findRequiredViewAsType(source, R.id.patternView, "field 'mPatternView'", LockPatternView.class);
    target.mTvGestureNo = Utils.findRequiredViewAsType(source, R.id.tv_gesture_no, "field 'mTvGestureNo'", TextView.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    target.mTvGestureForget = Utils.findRequiredViewAsType(source, R.id.tv_gesture_forget, "field 'mTvGestureForget'", TextView.class);
    target.mTvGestureSwitch = Utils.findRequiredViewAsType(source, R.id.tv_gesture_switch, "field 'mTvGestureSwitch'", TextView.class);
    target.mTvCustomNumber = Utils.findRequiredViewAsType(source, R.id.tv_custom_number, "field 'mTvCustomNumber'", TextView.class);
    target.mRlGestureRecheck = Utils.findRequiredViewAsType(source, R.id.rl_gesture_recheck, "field 'mRlGestureRecheck'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckGestureActivity target = this.target;
    // A second unbind throws instead of passing silently, and target is cleared before the fields
    // so this check catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrompt = null;
    target.mPatternView = null;
    target.mTvGestureNo = null;
    target.mTvSkip = null;
    target.mTvGestureForget = null;
    target.mTvGestureSwitch = null;
    target.mTvCustomNumber = null;
    target.mRlGestureRecheck = null;
  }
}
