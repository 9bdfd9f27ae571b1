/*
 * Connects FirstTradePwdActivity's annotated fields to the views in its window and sends keypad
 * and not-set clicks to its onClick. The constructor looks up each required id and casts it to the
 * field's type. For the thirteen clickable views it also keeps the view in a private field and
 * attaches a DebouncingOnClickListener. unbind reverses this once: it nulls every bound field on
 * the activity, detaches each stored listener and forgets the target, so a second call throws.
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

public class FirstTradePwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written; it is set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private FirstTradePwdActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View mNotSetView;
  private View mOneView;
  private View mTwoView;
  private View mThreeView;
  private View mFourView;
  private View mFiveView;
  private View mSexView;
  private View mSevenView;
  private View mEightView;
  private View mNineView;
  private View mCleanView;
  private View mZeroView;
  private View mDelView;

  @UiThread
  public FirstTradePwdActivity_ViewBinding(FirstTradePwdActivity target) {
    // Binding against the decor view searches the whole activity window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstTradePwdActivity_ViewBinding(final FirstTradePwdActivity target, View source) {
    this.target = target;

    // Holder reused for each clickable view across its lookup, cast and listener setup.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mTvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'mTvBackName'", TextView.class);
    // mViewLine is declared as a plain View, so no type check is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mPayBox1 = Utils.findRequiredViewAsType(source, R.id.pay_box1, "field 'mPayBox1'", TextView.class);
    target.mPayBox2 = Utils.findRequiredViewAsType(source, R.id.pay_box2, "field 'mPayBox2'", TextView.class);
    target.mPayBox3 = Utils.findRequiredViewAsType(source, R.id.pay_box3, "field 'mPayBox3'", TextView.class);
    target.mPayBox4 = Utils.findRequiredViewAsType(source, R.id.pay_box4, "field 'mPayBox4'", TextView.class);
    target.mPayBox5 = Utils.findRequiredViewAsType(source, R.id.pay_box5, "field 'mPayBox5'", TextView.class);
    target.mPayBox6 = Utils.findRequiredViewAsType(source, R.id.pay_box6, "field 'mPayBox6'", TextView.class);
    target.mInputLl = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'mInputLl'", LinearLayout.class);
    target.mLlShowPwd = Utils.findRequiredViewAsType(source, R.id.ll_show_pwd, "field 'mLlShowPwd'", LinearLayout.class);
    // Looked up as a plain View first so the same instance can be cast for the field and also
    // given the listener; the message names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.tv_not_set, "field 'mTvNotSet' and method 'onClick'");
    target.mTvNotSet = Utils.castView(view, R.id.tv_not_set, "field 'mTvNotSet'", TextView.class);
    mNotSetView = view;
    // For this id, onClick calls finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Each keypad key below follows the same find, cast, store and listen steps, and onClick turns
    // its id into a KeyboardEnum action.
    view = Utils.findRequiredView(source, R.id.pay_keyboard_one, "field 'mPayKeyboardOne' and method 'onClick'");
    target.mPayKeyboardOne = Utils.castView(view, R.id.pay_keyboard_one, "field 'mPayKeyboardOne'", TextView.class);
    mOneView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes while an earlier one on
    // any such listener is still being handled, until the main thread posts its reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_keyboard_two, "field 'mPayKeyboardTwo' and method 'onClick'");
    target.mPayKeyboardTwo = Utils.castView(view, R.id.pay_keyboard_two, "field 'mPayKeyboardTwo'", TextView.class);
    mTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_keyboard_three, "field 'mPayKeyboardThree' and method 'onClick'");
    target.mPayKeyboardThree = Utils.castView(view, R.id.pay_keyboard_three, "field 'mPayKeyboardThree'", TextView.class);
    mThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_keyboard_four, "field 'mPayKeyboardFour' and method 'onClick'");
    target.mPayKeyboardFour = Utils.castView(view, R.id.pay_keyboard_four, "field 'mPayKeyboardFour'", TextView.class);
    mFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_keyboard_five, "field 'mPayKeyboardFive' and method 'onClick'");
    target.mPayKeyboardFive = Utils.castView(view, R.id.pay_keyboard_five, "field 'mPayKeyboardFive'", TextView.class);
    mFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The sex key maps to KeyboardEnum.sex in onClick.
    view = Utils.findRequiredView(source, R.id.pay_keyboard_sex, "field 'mPayKeyboardSex' and method 'onClick'");
    target.mPayKeyboardSex = Utils.castView(view, R.id.pay_keyboard_sex, "field 'mPayKeyboardSex'", TextView.class);
    mSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Seven through nine repeat the pattern and map to KeyboardEnum seven, eight and nine.
    view = Utils.findRequiredView(source, R.id.pay_keyboard_seven, "field 'mPayKeyboardSeven' and method 'onClick'");
    target.mPayKeyboardSeven = Utils.castView(view, R.id.pay_keyboard_seven, "field 'mPayKeyboardSeven'", TextView.class);
    mSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_keyboard_eight, "field 'mPayKeyboardEight' and method 'onClick'");
    target.mPayKeyboardEight = Utils.castView(view, R.id.pay_keyboard_eight, "field 'mPayKeyboardEight'", TextView.class);
    mEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_keyboard_nine, "field 'mPayKeyboardNine' and method 'onClick'");
    target.mPayKeyboardNine = Utils.castView(view, R.id.pay_keyboard_nine, "field 'mPayKeyboardNine'", TextView.class);
    mNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Clean maps to KeyboardEnum.clean, which empties only the current pass.
    view = Utils.findRequiredView(source, R.id.pay_keyboard_clean, "field 'mPayKeyboardClean' and method 'onClick'");
    target.mPayKeyboardClean = Utils.castView(view, R.id.pay_keyboard_clean, "field 'mPayKeyboardClean'", TextView.class);
    mCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Zero is bound after clean, but the order of these blocks does not change which action a
    // click produces.
    view = Utils.findRequiredView(source, R.id.pay_keyboard_zero, "field 'mPayKeyboardZero' and method 'onClick'");
    target.mPayKeyboardZero = Utils.castView(view, R.id.pay_keyboard_zero, "field 'mPayKeyboardZero'", TextView.class);
    mZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Del removes the last character when there is one.
    view = Utils.findRequiredView(source, R.id.pay_keyboard_del, "field 'mPayKeyboardDel' and method 'onClick'");
    target.mPayKeyboardDel = Utils.castView(view, R.id.pay_keyboard_del, "field 'mPayKeyboardDel'", TextView.class);
    mDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The keypad container is bound without a listener.
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'mKeyboard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is set to
    // null.
    FirstTradePwdActivity target = this.target;
    // This guard lets unbind run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's view fields to null drops its references to the layout.
    target.mTvBackName = null;
    target.mViewLine = null;
    target.mTvTips = null;
    target.mPayBox1 = null;
    target.mPayBox2 = null;
    target.mPayBox3 = null;
    target.mPayBox4 = null;
    target.mPayBox5 = null;
    target.mPayBox6 = null;
    target.mInputLl = null;
    target.mLlShowPwd = null;
    target.mTvNotSet = null;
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

    // Detaching each listener stops later clicks from reaching onClick, whose handlers use the
    // fields just set to null.
    mNotSetView.setOnClickListener(null);
    mNotSetView = null;
    mOneView.setOnClickListener(null);
    mOneView = null;
    mTwoView.setOnClickListener(null);
    mTwoView = null;
    mThreeView.setOnClickListener(null);
    mThreeView = null;
    mFourView.setOnClickListener(null);
    mFourView = null;
    mFiveView.setOnClickListener(null);
    mFiveView = null;
    mSexView.setOnClickListener(null);
    mSexView = null;
    mSevenView.setOnClickListener(null);
    mSevenView = null;
    mEightView.setOnClickListener(null);
    mEightView = null;
    mNineView.setOnClickListener(null);
    mNineView = null;
    mCleanView.setOnClickListener(null);
    mCleanView = null;
    mZeroView.setOnClickListener(null);
    mZeroView = null;
    mDelView.setOnClickListener(null);
    mDelView = null;
  }
}
