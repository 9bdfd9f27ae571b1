/*
 * Butter Knife binding for PeopleTypeDialog. It looks up every @BindView field in the dialog's
 * window and attaches debounced click listeners to the four views named in @OnClick, each of which
 * forwards to the dialog's onClick. unbind reverses this by nulling the fields and removing the
 * listeners. It may be called only once.
 */
package com.talvenix.mobile.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class PeopleTypeDialog_ViewBinding implements Unbinder {
  private PeopleTypeDialog target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the dialog's
   * fields are cleared.
   */
  private View viewBack;

  private View viewChina;

  private View viewNoChina;

  private View viewChinaAndOther;

  @UiThread
  public PeopleTypeDialog_ViewBinding(PeopleTypeDialog target) {
    // The dialog's decor view is the search root, so every id must exist in the layout set by
    // setContentView.
    this(target,(target.getWindow().getDecorView()));
  }

  @UiThread
  public PeopleTypeDialog_ViewBinding(final PeopleTypeDialog target, View source) {
    this.target = target;

    target.mTvDialogName = Utils.findRequiredViewAsType(source, R.id.tv_dialog_name, "field 'mTvDialogName'", TextView.class);
    // A required lookup: a missing or wrongly typed view fails at once, and the message carries
    // this description naming the field and method.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvClick = Utils.findRequiredViewAsType(source, R.id.iv_click, "field 'mIvClick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_china, "field 'mRlChina' and method 'onClick'");
    target.mRlChina = Utils.castView(view, R.id.rl_china, "field 'mRlChina'", RelativeLayout.class);
    viewChina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvClick2 = Utils.findRequiredViewAsType(source, R.id.iv_click2, "field 'mIvClick2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_no_china, "field 'mRlNoChina' and method 'onClick'");
    target.mRlNoChina = Utils.castView(view, R.id.rl_no_china, "field 'mRlNoChina'", RelativeLayout.class);
    viewNoChina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvClick3 = Utils.findRequiredViewAsType(source, R.id.iv_click3, "field 'mIvClick3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_china_and_other, "field 'mRlChinaAndOther' and method 'onClick'");
    target.mRlChinaAndOther = Utils.castView(view, R.id.rl_china_and_other, "field 'mRlChinaAndOther'", RelativeLayout.class);
    viewChinaAndOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvChina = Utils.findRequiredViewAsType(source, R.id.tv_china, "field 'mTvChina'", TextView.class);
    target.mTvOtherCountry = Utils.findRequiredViewAsType(source, R.id.tv_other_country, "field 'mTvOtherCountry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleTypeDialog target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDialogName = null;
    target.mIvBack = null;
    target.mIvClick = null;
    target.mRlChina = null;
    target.mIvClick2 = null;
    target.mRlNoChina = null;
    target.mIvClick3 = null;
    target.mRlChinaAndOther = null;
    target.mTvChina = null;
    target.mTvOtherCountry = null;

    // Clearing the listeners drops the anonymous classes' reference to the dialog held by each
    // view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChina.setOnClickListener(null);
    viewChina = null;
    viewNoChina.setOnClickListener(null);
    viewNoChina = null;
    viewChinaAndOther.setOnClickListener(null);
    viewChinaAndOther = null;
  }
}
