/*
 * Binds ChangeTradePwdActivity's layout to its fields through ButterKnife: a tips text, six
 * pay-box texts, two layouts, a keypad layout, twelve pay_keyboard keys and a not-set text. The
 * two-argument constructor does every lookup against one root view. It attaches a debounced
 * listener to each of the thirteen tappable views, and all of them forward to the activity's
 * single onClick(View). Those tapped views are also kept in this object's ...ClickView fields,
 * which unbind() relies on. unbind() must follow construction and may run only once; it clears the
 * activity's fields first and then detaches every listener.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class ChangeTradePwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() tests it to reject a second call and nulls
   * it before touching the views.
   */
  private ChangeTradePwdActivity target;

  /**
   * Each ...ClickView field keeps the raw View a listener was set on, so unbind() can detach it
   * without the activity's fields, which it has already nulled by then.
   */
  private View payKeyboardThreeClickView;

  private View payKeyboardTwoClickView;

  private View payKeyboardOneClickView;

  private View payKeyboardFourClickView;

  private View payKeyboardFiveClickView;

  private View payKeyboardSexClickView;

  private View payKeyboardSevenClickView;

  private View payKeyboardEightClickView;

  private View payKeyboardNineClickView;

  private View payKeyboardCleanClickView;

  private View payKeyboardZeroClickView;

  private View payKeyboardDelClickView;

  private View tvNotSetClickView;

  @UiThread
  public ChangeTradePwdActivity_ViewBinding(ChangeTradePwdActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window; the activity's content view must already be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTradePwdActivity_ViewBinding(final ChangeTradePwdActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup, its cast and its listener setup.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not a TextView; the
    // quoted field text only feeds that error message.
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mPayBox1 = Utils.findRequiredViewAsType(source, R.id.pay_box1, "field 'mPayBox1'", TextView.class);
    target.mPayBox2 = Utils.findRequiredViewAsType(source, R.id.pay_box2, "field 'mPayBox2'", TextView.class);
    target.mPayBox3 = Utils.findRequiredViewAsType(source, R.id.pay_box3, "field 'mPayBox3'", TextView.class);
    target.mPayBox4 = Utils.findRequiredViewAsType(source, R.id.pay_box4, "field 'mPayBox4'", TextView.class);
    target.mPayBox5 = Utils.findRequiredViewAsType(source, R.id.pay_box5, "field 'mPayBox5'", TextView.class);
    target.mPayBox6 = Utils.findRequiredViewAsType(source, R.id.pay_box6, "field 'mPayBox6'", TextView.class);
    target.mInputLl = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'mInputLl'", LinearLayout.class);
    target.mLlShowPwd = Utils.findRequiredViewAsType(source, R.id.ll_show_pwd, "field 'mLlShowPwd'", LinearLayout.class);
    // Clickable views are fetched untyped first and cast separately, so the same View can be
    // stored both as the activity's TextView field and as the listener host kept for unbind().
    view = Utils.findRequiredView(source, R.id.pay_keyboard_one, "field 'mPayKeyboardOne' and method 'onClick'");
    target.mPayKeyboardOne = Utils.castView(view, R.id.pay_keyboard_one, "field 'mPayKeyboardOne'", TextView.class);
    payKeyboardOneClickView = view;
    // Taps go through ButterKnife's debouncing wrapper, which drops further taps until its posted
    // re-enable runs on the main thread; since every key forwards to the same onClick, the
    // activity must tell keys apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Keys are bound in digit order from one to nine, not in the order the ...ClickView fields are
    // declared; each key is set up independently, so the order has no effect.
    view = Utils.findRequiredView(source, R.id.pay_keyboard_two, "field 'mPayKeyboardTwo' and method 'onClick'");
    target.mPayKeyboardTwo = Utils.castView(view, R.id.pay_keyboard_two, "field 'mPayKeyboardTwo'", TextView.class);
    payKeyboardTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_keyboard_three, "field 'mPayKeyboardThree' and method 'onClick'");
    target.mPayKeyboardThree = Utils.castView(view, R.id.pay_keyboard_three, "field 'mPayKeyboardThree'", TextView.class);
    payKeyboardThreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_keyboard_four, "field 'mPayKeyboardFour' and method 'onClick'");
    target.mPayKeyboardFour = Utils.castView(view, R.id.pay_keyboard_four, "field 'mPayKeyboardFour'", TextView.class);
    payKeyboardFourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_keyboard_five, "field 'mPayKeyboardFive' and method 'onClick'");
    target.mPayKeyboardFive = Utils.castView(view, R.id.pay_keyboard_five, "field 'mPayKeyboardFive'", TextView.class);
    payKeyboardFiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_keyboard_sex, "field 'mPayKeyboardSex' and method 'onClick'");
    target.mPayKeyboardSex = Utils.castView(view, R.id.pay_keyboard_sex, "field 'mPayKeyboardSex'", TextView.class);
    payKeyboardSexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_keyboard_seven, "field 'mPayKeyboardSeven' and method 'onClick'");
    target.mPayKeyboardSeven = Utils.castView(view, R.id.pay_keyboard_seven, "field 'mPayKeyboardSeven'", TextView.class);
    payKeyboardSevenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_keyboard_eight, "field 'mPayKeyboardEight' and method 'onClick'");
    target.mPayKeyboardEight = Utils.castView(view, R.id.pay_keyboard_eight, "field 'mPayKeyboardEight'", TextView.class);
    payKeyboardEightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_keyboard_nine, "field 'mPayKeyboardNine' and method 'onClick'");
    target.mPayKeyboardNine = Utils.castView(view, R.id.pay_keyboard_nine, "field 'mPayKeyboardNine'", TextView.class);
    payKeyboardNineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clean key sits between nine and zero in binding order, and the delete key comes last;
    // both feed the same onClick as the digits.
    view = Utils.findRequiredView(source, R.id.pay_keyboard_clean, "field 'mPayKeyboardClean' and method 'onClick'");
    target.mPayKeyboardClean = Utils.castView(view, R.id.pay_keyboard_clean, "field 'mPayKeyboardClean'", TextView.class);
    payKeyboardCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_keyboard_zero, "field 'mPayKeyboardZero' and method 'onClick'");
    target.mPayKeyboardZero = Utils.castView(view, R.id.pay_keyboard_zero, "field 'mPayKeyboardZero'", TextView.class);
    payKeyboardZeroClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_keyboard_del, "field 'mPayKeyboardDel' and method 'onClick'");
    target.mPayKeyboardDel = Utils.castView(view, R.id.pay_keyboard_del, "field 'mPayKeyboardDel'", TextView.class);
    payKeyboardDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The keypad container is bound like the display fields, with no listener, so unbind() nulls
    // it but has no click view to detach.
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'mKeyboard'", LinearLayout.class);
    // The not-set text is the only non-key view that forwards to onClick, making thirteen listener
    // views in all.
    view = Utils.findRequiredView(source, R.id.tv_not_set, "field 'mTvNotSet' and method 'onClick'");
    target.mTvNotSet = Utils.castView(view, R.id.tv_not_set, "field 'mTvNotSet'", TextView.class);
    tvNotSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the activity's view fields can still
    // be nulled after this binding marks itself cleared.
    ChangeTradePwdActivity target = this.target;
    // A second unbind() fails here rather than reaching the click-view fields, which the first
    // call nulled and which would then throw a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's hold on the layout; any activity code that
    // reads these fields afterward gets null.
    target.mTvTips = null;
    target.mPayBox1 = null;
    target.mPayBox2 = null;
    target.mPayBox3 = null;
    target.mPayBox4 = null;
    target.mPayBox5 = null;
    target.mPayBox6 = null;
    target.mInputLl = null;
    target.mLlShowPwd = null;
    target.mPayKeyboardOne = null;
    target.mPayKeyboardTwo = null;
    target.mPayKeyboardThree = null;
    target.mPayKeyboardFour = null;
    target.mPayKeyboardFive = null;
    target.mPayKeyboardSex = null;
    target.mPayKeyboardSeven = null;
    target.mPayKeyboardEight = null;
    target.mPayKeyboardNine = null;
    target.mPayKeyboardClean = null;
    target.mPayKeyboardZero = null;
    target.mPayKeyboardDel = null;
    target.mKeyboard = null;
    target.mTvNotSet = null;

    // Each anonymous listener captures the activity through the final target parameter, so
    // clearing it breaks the view-to-activity link; nulling the click-view field then drops this
    // object's own hold on the view.
    payKeyboardOneClickView.setOnClickListener(null);
    payKeyboardOneClickView = null;
    payKeyboardTwoClickView.setOnClickListener(null);
    payKeyboardTwoClickView = null;
    payKeyboardThreeClickView.setOnClickListener(null);
    payKeyboardThreeClickView = null;
    payKeyboardFourClickView.setOnClickListener(null);
    payKeyboardFourClickView = null;
    payKeyboardFiveClickView.setOnClickListener(null);
    payKeyboardFiveClickView = null;
    payKeyboardSexClickView.setOnClickListener(null);
    payKeyboardSexClickView = null;
    payKeyboardSevenClickView.setOnClickListener(null);
    payKeyboardSevenClickView = null;
    payKeyboardEightClickView.setOnClickListener(null);
    payKeyboardEightClickView = null;
    payKeyboardNineClickView.setOnClickListener(null);
    payKeyboardNineClickView = null;
    payKeyboardCleanClickView.setOnClickListener(null);
    payKeyboardCleanClickView = null;
    payKeyboardZeroClickView.setOnClickListener(null);
    payKeyboardZeroClickView = null;
    payKeyboardDelClickView.setOnClickListener(null);
    payKeyboardDelClickView = null;
    // The not-set text is detached last, after the twelve keys, in the same order the constructor
    // bound them.
    tvNotSetClickView.setOnClickListener(null);
    tvNotSetClickView = null;
  }
}
