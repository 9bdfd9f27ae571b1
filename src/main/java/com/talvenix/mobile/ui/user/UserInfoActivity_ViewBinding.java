/*
 * Binds UserInfoActivity's view fields to views found by id in a view hierarchy, and clears them
 * again on unbind. The constructor looks up each id under a source view, checks its class, and
 * stores it in the matching activity field. unbind nulls those same fields and the stored target.
 * An instance can be unbound only once; a second call throws.
 */
package com.talvenix.mobile.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity. It is set to null once unbind has run, and that null is
   * what marks the bindings as cleared.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's window can
    // be found. The content view should already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted string only names the field in that error.
    target.mItemUserAddress = Utils.findRequiredViewAsType(source, R.id.item_user_address, "field 'mItemUserAddress'", ViewGroup.class);
    target.mItemUserAge = Utils.findRequiredViewAsType(source, R.id.item_user_age, "field 'mItemUserAge'", ViewGroup.class);
    target.mItemUserIdNo = Utils.findRequiredViewAsType(source, R.id.item_user_id_no, "field 'mItemUserIdNo'", ViewGroup.class);
    // The field name and the id differ here: mItemUserType is bound to item_user_invest_type.
    target.mItemUserType = Utils.findRequiredViewAsType(source, R.id.item_user_invest_type, "field 'mItemUserType'", ViewGroup.class);
    target.mItemUserName = Utils.findRequiredViewAsType(source, R.id.item_user_name, "field 'mItemUserName'", ViewGroup.class);
    target.mItemUserPeopleType = Utils.findRequiredViewAsType(source, R.id.item_user_people_type, "field 'mItemUserPeopleType'", ViewGroup.class);
    // mIvIcon is the only field bound as ImageView; all the others are ViewGroup.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mItemUserSex = Utils.findRequiredViewAsType(source, R.id.item_user_sex, "field 'mItemUserSex'", ViewGroup.class);
    target.mItemUserCertificateType = Utils.findRequiredViewAsType(source, R.id.item_user_certificate_type, "field 'mItemUserCertificateType'", ViewGroup.class);
    target.mItemUserCertificateValidityPeriod = Utils.findRequiredViewAsType(source, R.id.item_user_certificate_validity_period, "field 'mItemUserCertificateValidityPeriod'", ViewGroup.class);
    target.mItemUserUpdateCertificate = Utils.findRequiredViewAsType(source, R.id.item_user_update_certificate, "field 'mItemUserUpdateCertificate'", ViewGroup.class);
    target.mItemUserEmailAddress = Utils.findRequiredViewAsType(source, R.id.item_user_email_address, "field 'mItemUserEmailAddress'", ViewGroup.class);
    target.mItemUserCareerCategorys = Utils.findRequiredViewAsType(source, R.id.item_user_career_category, "field 'mItemUserCareerCategorys'", ViewGroup.class);
    target.mItemUserActualController = Utils.findRequiredViewAsType(source, R.id.item_user_actual_controller, "field 'mItemUserActualController'", ViewGroup.class);
    target.mItemUserActualBeneficiary = Utils.findRequiredViewAsType(source, R.id.item_user_actual_beneficiary, "field 'mItemUserActualBeneficiary'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind on the same instance fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references releases the view tree; the activity must not use these fields
    // after unbind.
    target.mItemUserAddress = null;
    target.mItemUserAge = null;
    target.mItemUserIdNo = null;
    target.mItemUserType = null;
    target.mItemUserName = null;
    target.mItemUserPeopleType = null;
    target.mIvIcon = null;
    target.mItemUserSex = null;
    target.mItemUserCertificateType = null;
    target.mItemUserCertificateValidityPeriod = null;
    target.mItemUserUpdateCertificate = null;
    target.mItemUserEmailAddress = null;
    target.mItemUserCareerCategorys = null;
    target.mItemUserActualController = null;
    target.mItemUserActualBeneficiary = null;
  }
}
