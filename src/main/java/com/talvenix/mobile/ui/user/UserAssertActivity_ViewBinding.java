/*
 * Binds views from a UserAssertActivity layout to that activity's fields, and sends clicks on four
 * of them to its one onViewClicked handler. The constructor looks up each view under a root view,
 * casts it, and stores it on the target. It also keeps its own reference to each clickable view,
 * which unbind uses later. unbind clears the fields and listeners and can succeed only once per
 * binding.
 */
package com.talvenix.mobile.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class UserAssertActivity_ViewBinding implements Unbinder {
  private UserAssertActivity target;

  private View view2131298150;
  private View view2131298149;
  private View view2131298164;
  private View view2131297868;

  @UiThread
  public UserAssertActivity_ViewBinding(UserAssertActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAssertActivity_ViewBinding(final UserAssertActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string only builds
    // that error message.
    view = Utils.findRequiredView(source, R.id.zl_check_assert, "field 'mItemCheckAssert' and method 'onViewClicked'");
    target.mItemCheckAssert = Utils.castView(view, R.id.zl_check_assert, "field 'mItemCheckAssert'", ViewGroup.class);
    view2131298150 = view;
    // DebouncingOnClickListener drops a click that comes while an earlier click is still being
    // posted, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this handler, which has to tell them apart by the view
        // passed in, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zl_assert_prove, "field 'mItemAssertProve' and method 'onViewClicked'");
    target.mItemAssertProve = Utils.castView(view, R.id.zl_assert_prove, "field 'mItemAssertProve'", ViewGroup.class);
    view2131298149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zl_income_prove, "field 'mItemIncomeProve' and method 'onViewClicked'");
    target.mItemIncomeProve = Utils.castView(view, R.id.zl_income_prove, "field 'mItemIncomeProve'", ViewGroup.class);
    view2131298164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_record, "field 'mTvUploadRecord' and method 'onViewClicked'");
    target.mTvUploadRecord = Utils.castView(view, R.id.upload_record, "field 'mTvUploadRecord'", TextView.class);
    view2131297868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound as a field only, with no listener, so unbind just nulls it.
    target.mTvChooseTip = Utils.findRequiredViewAsType(source, R.id.investor_choose_tip_tv, "field 'mTvChooseTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAssertActivity target = this.target;
    // A second unbind hits this check, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemCheckAssert = null;
    target.mItemAssertProve = null;
    target.mItemIncomeProve = null;
    target.mTvUploadRecord = null;
    target.mTvChooseTip = null;

    // Listeners are removed through the kept references, because the target's fields were already
    // set to null above.
    view2131298150.setOnClickListener(null);
    view2131298150 = null;
    view2131298149.setOnClickListener(null);
    view2131298149 = null;
    view2131298164.setOnClickListener(null);
    view2131298164 = null;
    view2131297868.setOnClickListener(null);
    view2131297868 = null;
  }
}
