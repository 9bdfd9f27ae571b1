/*
 * Butter Knife wires the views of PeopleTypeSelectActivity: one constructor looks up each required
 * view by resource id, stores it in the activity's fields, and attaches click listeners to five of
 * them. unbind() later undoes this. The binding keeps the activity and the five clickable views in
 * its own fields, so unbind() can null the activity's fields and detach the listeners. unbind()
 * may be called only once after construction, and the views must be inflated before the
 * constructor runs.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

/**
 * The Unbinder contract lets the activity hold this object and release every bound reference
 * through a single unbind() call.
 */
public class PeopleTypeSelectActivity_ViewBinding implements Unbinder {
  /**
   * The activity stays non-null from construction until the first unbind(), which uses the null
   * value to detect a second call.
   */
  private PeopleTypeSelectActivity target;

  /**
   * These five views keep raw references because they carry click listeners that unbind() must
   * clear.
   */
  private View peopleSelectView;
  private View loginView;
  private View taxNextView;
  private View taxNoReasonTypeView;
  private View isSelfView;

  @UiThread public PeopleTypeSelectActivity_ViewBinding(PeopleTypeSelectActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleTypeSelectActivity_ViewBinding(final PeopleTypeSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mIvNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    target.mLlTypeNext = Utils.findRequiredViewAsType(source, R.id.ll_type_next, "field 'mLlTypeNext'", LinearLayout.class);
    // The untyped lookup comes first so the same View object can be kept for listener removal.
    // castView then checks it as a LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.ll_people_select, "field 'mLlPeopleSelect' and method 'onClick'");
    target.mLlPeopleSelect = Utils.castView(view, R.id.ll_people_select, "field 'mLlPeopleSelect'", LinearLayout.class);
    peopleSelectView = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending, which stops a fast double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable binding in this class calls the same target.onClick, so that method has
        // to branch on the clicked view's id.
        target.onClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", EditText.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'mTvName2'", EditText.class);
    target.mTvAddressCommon = Utils.findRequiredViewAsType(source, R.id.tv_address_common, "field 'mTvAddressCommon'", EditText.class);
    target.mTvBrithdayChinese = Utils.findRequiredViewAsType(source, R.id.tv_brithday_chinese, "field 'mTvBrithdayChinese'", EditText.class);
    target.mTvBrithdayEnglish = Utils.findRequiredViewAsType(source, R.id.tv_brithday_english, "field 'mTvBrithdayEnglish'", EditText.class);
    target.mLlUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mLlUserInfo'", LinearLayout.class);
    target.mTvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'mTvTax'", TextView.class);
    target.mLlTaxNext = Utils.findRequiredViewAsType(source, R.id.ll_tax_next, "field 'mLlTaxNext'", LinearLayout.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", EditText.class);
    target.mTvtaxNum = Utils.findRequiredViewAsType(source, R.id.et_tax_num, "field 'mTvtaxNum'", EditText.class);
    target.mLlPayTaxes = Utils.findRequiredViewAsType(source, R.id.ll_pay_taxes, "field 'mLlPayTaxes'", LinearLayout.class);
    target.mTvTaxNo = Utils.findRequiredViewAsType(source, R.id.tv_tax_no, "field 'mTvTaxNo'", TextView.class);
    target.mLlTaxNextNo = Utils.findRequiredViewAsType(source, R.id.ll_tax_next_no, "field 'mLlTaxNextNo'", LinearLayout.class);
    target.mTvTaxNoReasonType = Utils.findRequiredViewAsType(source, R.id.tv_tax_no_reason_type, "field 'mTvTaxNoReasonType'", TextView.class);
    target.mLlTaxNoReasonType = Utils.findRequiredViewAsType(source, R.id.ll_tax_no_reason_type, "field 'mLlTaxNoReasonType'", LinearLayout.class);
    target.mTvTaxNoReason = Utils.findRequiredViewAsType(source, R.id.tv_tax_no_reason, "field 'mTvTaxNoReason'", EditText.class);
    target.mLlPayTaxesNo = Utils.findRequiredViewAsType(source, R.id.ll_pay_taxes_no, "field 'mLlPayTaxesNo'", LinearLayout.class);
    target.mTvSelf = Utils.findRequiredViewAsType(source, R.id.tv_self, "field 'mTvSelf'", TextView.class);
    target.mLlIsSelf = Utils.findRequiredViewAsType(source, R.id.ll_is_self, "field 'mLlIsSelf'", LinearLayout.class);
    target.mLlIdentity = Utils.findRequiredViewAsType(source, R.id.ll_identity, "field 'mLlIdentity'", LinearLayout.class);
    target.mCbxProtocolCheck = Utils.findRequiredViewAsType(source, R.id.cbx_protocol_check, "field 'mCbxProtocolCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    loginView = view;
    // The login button uses the same single onClick entry point as the other clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tax_next, "field 'mRlTaxNext' and method 'onClick'");
    target.mRlTaxNext = Utils.castView(view, R.id.rl_tax_next, "field 'mRlTaxNext'", RelativeLayout.class);
    taxNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is only bound as a field, with no listener, so clicks on it never reach onClick
    // through this binding.
    target.mRlTaxNextNo = Utils.findRequiredViewAsType(source, R.id.rl_tax_next_no, "field 'mRlTaxNextNo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_tax_no_reason_type, "field 'mRlTaxNoReasonType' and method 'onClick'");
    target.mRlTaxNoReasonType = Utils.castView(view, R.id.rl_tax_no_reason_type, "field 'mRlTaxNoReasonType'", RelativeLayout.class);
    taxNoReasonTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last clickable view. Its reference joins the other four that unbind() detaches.
    view = Utils.findRequiredView(source, R.id.rl_is_self, "field 'mRlIsSelf' and method 'onClick'");
    target.mRlIsSelf = Utils.castView(view, R.id.rl_is_self, "field 'mRlIsSelf'", RelativeLayout.class);
    isSelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlChinaSeeorNot = Utils.findRequiredViewAsType(source, R.id.ll_china_see_or_not, "field 'mLlChinaSeeorNot'", LinearLayout.class);
    target.mLlSetNotaxReason = Utils.findRequiredViewAsType(source, R.id.ll_set_no_tax_reason, "field 'mLlSetNotaxReason'", LinearLayout.class);
    target.mLlTaxItemCountry = Utils.findRequiredViewAsType(source, R.id.ll_tax_item_country, "field 'mLlTaxItemCountry'", LinearLayout.class);
    target.mLlTaxItemNum = Utils.findRequiredViewAsType(source, R.id.ll_tax_item_num, "field 'mLlTaxItemNum'", LinearLayout.class);
    target.mTvBrithday = Utils.findRequiredViewAsType(source, R.id.tv_brithday, "field 'mTvBrithday'", TextView.class);
    target.mLlBirthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'mLlBirthday'", LinearLayout.class);
    // These two are kept as plain View with no type check, so any view class in the layout is
    // accepted for these ids.
    target.mDeliverNumber = Utils.findRequiredView(source, R.id.deliver_number, "field 'mDeliverNumber'");
    target.mDeliverCountry = Utils.findRequiredView(source, R.id.deliver_country, "field 'mDeliverCountry'");
  }

  @Override
  @CallSuper public void unbind() {
    PeopleTypeSelectActivity target = this.target;
    // A second call finds target already null and fails at once, so double unbinding is reported
    // instead of silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the field resets makes even a partly failed unbind count
    // as done.
    this.target = null;

    // Nulling the activity's fields stops it from holding views after its layout is torn down. Any
    // later access to these fields inside the activity will then get null.
    target.mTvPeople = null;
    target.mIvNext = null;
    target.mLlTypeNext = null;
    target.mLlPeopleSelect = null;
    target.mTvName = null;
    target.mTvName2 = null;
    target.mTvAddressCommon = null;
    target.mTvBrithdayChinese = null;
    target.mTvBrithdayEnglish = null;
    target.mLlUserInfo = null;
    target.mTvTax = null;
    target.mLlTaxNext = null;
    target.mTvCountry = null;
    target.mTvtaxNum = null;
    target.mLlPayTaxes = null;
    target.mTvTaxNo = null;
    target.mLlTaxNextNo = null;
    target.mTvTaxNoReasonType = null;
    target.mLlTaxNoReasonType = null;
    target.mTvTaxNoReason = null;
    target.mLlPayTaxesNo = null;
    target.mTvSelf = null;
    target.mLlIsSelf = null;
    target.mLlIdentity = null;
    target.mCbxProtocolCheck = null;
    target.mBtnLogin = null;
    target.mRlTaxNext = null;
    target.mRlTaxNextNo = null;
    target.mRlTaxNoReasonType = null;
    target.mRlIsSelf = null;
    target.mLlChinaSeeorNot = null;
    target.mLlSetNotaxReason = null;
    target.mLlTaxItemCountry = null;
    target.mLlTaxItemNum = null;
    target.mTvBrithday = null;
    target.mLlBirthday = null;
    target.mDeliverNumber = null;
    target.mDeliverCountry = null;

    // The anonymous listeners capture the activity. Removing them breaks the link from these views
    // back to it, and dropping the stored views lets them be collected.
    peopleSelectView.setOnClickListener(null);
    peopleSelectView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    taxNextView.setOnClickListener(null);
    taxNextView = null;
    taxNoReasonTypeView.setOnClickListener(null);
    taxNoReasonTypeView = null;
    isSelfView.setOnClickListener(null);
    isSelfView = null;
  }
}
