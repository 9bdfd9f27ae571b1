/*
 * Looks up the four GestureActivity views by id, assigns them to its fields with a type check, and
 * clears those fields again on unbind. The one-argument constructor searches the activity's window
 * decor view. The object can be unbound only once.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;
import com.talvenix.mobile.widget.LockPatternView;

public class GestureActivity_ViewBinding implements Unbinder {
  private GestureActivity target;

  @UiThread
  public GestureActivity_ViewBinding(GestureActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestureActivity_ViewBinding(GestureActivity target, View source) {
    this.target = target;

    target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
    target.mPatternView = Utils.findRequiredViewAsType(source, R.id.patternView, "field 'mPatternView'", LockPatternView.class);
    target.mTvGestureNo = Utils.findRequiredViewAsType(source, R.id.tv_gesture_no, "field 'mTvGestureNo'", TextView.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrompt = null;
    target.mPatternView = null;
    target.mTvGestureNo = null;
    target.mTvSkip = null;
  }
}
