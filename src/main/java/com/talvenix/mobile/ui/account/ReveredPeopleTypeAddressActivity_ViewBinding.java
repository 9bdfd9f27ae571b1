/*
 * Connects the fields of ReveredPeopleTypeAddressActivity to the views in its layout and
 * disconnects them again. A constructor looks up each view by resource ID in a root view and
 * stores it in the matching activity field, checked against the field's type. unbind sets the same
 * fields back to null and drops the activity reference, so the binding can be cleared only once.
 * Binding has to happen after the layout is inflated, and unbind has to come after binding.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

/**
 * Each instance holds one activity. Its whole job is done in the constructor and in unbind.
 */
public class ReveredPeopleTypeAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind. null means the bindings were already released,
     * and unbind uses that as its guard.
     */
    private ReveredPeopleTypeAddressActivity target;

    @UiThread
    public ReveredPeopleTypeAddressActivity_ViewBinding(ReveredPeopleTypeAddressActivity target) {
        // Uses the window's decor view as the lookup root, so IDs are searched across the
        // activity's whole view tree. setContentView must have run first, or the required lookups
        // find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReveredPeopleTypeAddressActivity_ViewBinding(ReveredPeopleTypeAddressActivity target, View source) {
        // Stored before any lookup so that unbind can reach the same activity later.
        this.target = target;

        // Each lookup names its field in the error text and checks the view's type. A missing ID
        // or a view of another class stops binding with an exception, so every ID below must be
        // present in the layout.
        target.mTvBackName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'mTvBackName'", TextView.class);
        target.mTvAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'mTvAddressLabel'", TextView.class);
        target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEditAddress'", EditText.class);
        target.mLlyAddressSelect = Utils.findRequiredViewAsType(source, R.id.lly_address_select, "field 'mLlyAddressSelect'", LinearLayout.class);
        target.mTvTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_type_label, "field 'mTvTypeLabel'", TextView.class);
        target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
        target.mIvNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
        target.mLlTypeNext = Utils.findRequiredViewAsType(source, R.id.ll_type_next, "field 'mLlTypeNext'", LinearLayout.class);
        target.mLlyPeopletypeSelect = Utils.findRequiredViewAsType(source, R.id.lly_peopletype_select, "field 'mLlyPeopletypeSelect'", LinearLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", EditText.class);
        target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'mTvName2'", EditText.class);
        target.mTvBrithday = Utils.findRequiredViewAsType(source, R.id.tv_brithday, "field 'mTvBrithday'", TextView.class);
        target.mLlBirthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'mLlBirthday'", LinearLayout.class);
        target.mTvAddressCommon = Utils.findRequiredViewAsType(source, R.id.tv_address_common, "field 'mTvAddressCommon'", EditText.class);
        target.mTvBrithdayChinese = Utils.findRequiredViewAsType(source, R.id.tv_brithday_chinese, "field 'mTvBrithdayChinese'", EditText.class);
        target.mTvBrithdayEnglish = Utils.findRequiredViewAsType(source, R.id.tv_brithday_english, "field 'mTvBrithdayEnglish'", EditText.class);
        target.mLlUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'mLlUserInfo'", LinearLayout.class);
        target.mTvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'mTvTax'", TextView.class);
        target.mLlTaxNext = Utils.findRequiredViewAsType(source, R.id.ll_tax_next, "field 'mLlTaxNext'", LinearLayout.class);
        target.mRlTaxNext = Utils.findRequiredViewAsType(source, R.id.rl_tax_next, "field 'mRlTaxNext'", RelativeLayout.class);
        // mDeliverNumber, mDeliverCountry and mViewLine are declared as plain View, so they use
        // the lookup without a type check.
        target.mDeliverNumber = Utils.findRequiredView(source, R.id.deliver_number, "field 'mDeliverNumber'");
        target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", EditText.class);
        target.mLlTaxItemCountry = Utils.findRequiredViewAsType(source, R.id.ll_tax_item_country, "field 'mLlTaxItemCountry'", LinearLayout.class);
        target.mDeliverCountry = Utils.findRequiredView(source, R.id.deliver_country, "field 'mDeliverCountry'");
        target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
        target.mEtTaxNum = Utils.findRequiredViewAsType(source, R.id.et_tax_num, "field 'mEtTaxNum'", EditText.class);
        target.mLlTaxItemNum = Utils.findRequiredViewAsType(source, R.id.ll_tax_item_num, "field 'mLlTaxItemNum'", LinearLayout.class);
        target.mTvTaxNoReasonType = Utils.findRequiredViewAsType(source, R.id.tv_tax_no_reason_type, "field 'mTvTaxNoReasonType'", TextView.class);
        target.mLlTaxNoReasonType = Utils.findRequiredViewAsType(source, R.id.ll_tax_no_reason_type, "field 'mLlTaxNoReasonType'", LinearLayout.class);
        target.mRlTaxNoReasonType = Utils.findRequiredViewAsType(source, R.id.rl_tax_no_reason_type, "field 'mRlTaxNoReasonType'", RelativeLayout.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mTvTaxNoReason = Utils.findRequiredViewAsType(source, R.id.tv_tax_no_reason, "field 'mTvTaxNoReason'", EditText.class);
        target.mLlSetNoTaxReason = Utils.findRequiredViewAsType(source, R.id.ll_set_no_tax_reason, "field 'mLlSetNoTaxReason'", LinearLayout.class);
        target.mLlPayTaxes = Utils.findRequiredViewAsType(source, R.id.ll_pay_taxes, "field 'mLlPayTaxes'", LinearLayout.class);
        target.mTvTaxNo = Utils.findRequiredViewAsType(source, R.id.tv_tax_no, "field 'mTvTaxNo'", TextView.class);
        target.mLlTaxNextNo = Utils.findRequiredViewAsType(source, R.id.ll_tax_next_no, "field 'mLlTaxNextNo'", LinearLayout.class);
        target.mRlTaxNextNo = Utils.findRequiredViewAsType(source, R.id.rl_tax_next_no, "field 'mRlTaxNextNo'", RelativeLayout.class);
        target.mLlPayTaxesNo = Utils.findRequiredViewAsType(source, R.id.ll_pay_taxes_no, "field 'mLlPayTaxesNo'", LinearLayout.class);
        target.mTvSelf = Utils.findRequiredViewAsType(source, R.id.tv_self, "field 'mTvSelf'", TextView.class);
        target.mLlIsSelf = Utils.findRequiredViewAsType(source, R.id.ll_is_self, "field 'mLlIsSelf'", LinearLayout.class);
        target.mRlIsSelf = Utils.findRequiredViewAsType(source, R.id.rl_is_self, "field 'mRlIsSelf'", RelativeLayout.class);
        target.mLlIdentity = Utils.findRequiredViewAsType(source, R.id.ll_identity, "field 'mLlIdentity'", LinearLayout.class);
        target.mCbxProtocolCheck = Utils.findRequiredViewAsType(source, R.id.cbx_protocol_check, "field 'mCbxProtocolCheck'", CheckBox.class);
        target.mLlChinaSeeOrNot = Utils.findRequiredViewAsType(source, R.id.ll_china_see_or_not, "field 'mLlChinaSeeOrNot'", LinearLayout.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
        // The ScrollView root is bound last. Lookup order does not matter here, because each call
        // reads the same source view independently.
        target.mActivityChangePhone = Utils.findRequiredViewAsType(source, R.id.activity_change_phone, "field 'mActivityChangePhone'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReveredPeopleTypeAddressActivity target = this.target;
        // A second call throws IllegalStateException, because the first call already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is dropped before the fields are cleared, so a failure partway
        // through still leaves this binding marked as released.
        this.target = null;

        // Setting each view field to null lets the views be collected after unbind. Any code that
        // touches these fields afterwards gets null, so no view access should follow unbind.
        target.mTvBackName = null;
        target.mTvAddressLabel = null;
        target.mEditAddress = null;
        target.mLlyAddressSelect = null;
        target.mTvTypeLabel = null;
        target.mTvPeople = null;
        target.mIvNext = null;
        target.mLlTypeNext = null;
        target.mLlyPeopletypeSelect = null;
        target.mTvName = null;
        target.mTvName2 = null;
        target.mTvBrithday = null;
        target.mLlBirthday = null;
        target.mTvAddressCommon = null;
        target.mTvBrithdayChinese = null;
        target.mTvBrithdayEnglish = null;
        target.mLlUserInfo = null;
        target.mTvTax = null;
        target.mLlTaxNext = null;
        target.mRlTaxNext = null;
        target.mDeliverNumber = null;
        target.mTvCountry = null;
        target.mLlTaxItemCountry = null;
        target.mDeliverCountry = null;
        target.mTextView3 = null;
        target.mEtTaxNum = null;
        target.mLlTaxItemNum = null;
        target.mTvTaxNoReasonType = null;
        target.mLlTaxNoReasonType = null;
        target.mRlTaxNoReasonType = null;
        target.mViewLine = null;
        target.mTvTaxNoReason = null;
        target.mLlSetNoTaxReason = null;
        target.mLlPayTaxes = null;
        target.mTvTaxNo = null;
        target.mLlTaxNextNo = null;
        target.mRlTaxNextNo = null;
        target.mLlPayTaxesNo = null;
        target.mTvSelf = null;
        target.mLlIsSelf = null;
        target.mRlIsSelf = null;
        target.mLlIdentity = null;
        target.mCbxProtocolCheck = null;
        target.mLlChinaSeeOrNot = null;
        target.mBtnNext = null;
        // Every field set in the constructor is cleared here. A field added to the constructor
        // needs a matching line here, or its view stays referenced after unbind.
        target.mActivityChangePhone = null;
    }
}
