/*
 * Connects ChangePhoneHelper to its layout. The constructor finds the title and link-text views by
 * id and casts them into the activity's fields. It wraps the back view's click in a debounced
 * listener that calls onViewClicked. unbind clears the fields and detaches that listener, and
 * throws if the binding was already cleared.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class ChangePhoneHelper_ViewBinding implements Unbinder {
  private ChangePhoneHelper target;

  private View view2131296874;

  @UiThread
  public ChangePhoneHelper_ViewBinding(ChangePhoneHelper target) {
    // Searches from the window's decor view, so the layout has to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneHelper_ViewBinding(final ChangePhoneHelper target, View source) {
    this.target = target;

    View view;
    // If a view is missing or has the wrong type, the error names the field it was meant for.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.linktext = Utils.findRequiredViewAsType(source, R.id.linktext, "field 'linktext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneHelper target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.linktext = null;

    // Detaching the listener releases the back view's reference to the activity.
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
  }
}
