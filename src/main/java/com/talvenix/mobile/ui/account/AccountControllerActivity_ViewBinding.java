/*
 * Implements the ButterKnife Unbinder for AccountControllerActivity: each @BindView field is
 * looked up by id in a root view and cast to its declared type. unbind later nulls every field,
 * and a second unbind call throws.
 */
package com.talvenix.mobile.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvenix.mobile.R;

public class AccountControllerActivity_ViewBinding implements Unbinder {
  private AccountControllerActivity target;

  @UiThread
  public AccountControllerActivity_ViewBinding(AccountControllerActivity target) {
    // With only the activity given, lookups search its window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountControllerActivity_ViewBinding(AccountControllerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted field name appears in that error.
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.rl_other, "field 'rlOther'", LinearLayout.class);
    target.mItemUserController = Utils.findRequiredViewAsType(source, R.id.item_user_actual_controller, "field 'mItemUserController'", ViewGroup.class);
    target.mEtAccount1 = Utils.findRequiredViewAsType(source, R.id.et_account1, "field 'mEtAccount1'", EditText.class);
    target.mEtDelete1 = Utils.findRequiredViewAsType(source, R.id.et_delete1, "field 'mEtDelete1'", ImageView.class);
    target.mEtAccount2 = Utils.findRequiredViewAsType(source, R.id.et_account2, "field 'mEtAccount2'", EditText.class);
    target.mEtDelete2 = Utils.findRequiredViewAsType(source, R.id.et_delete2, "field 'mEtDelete2'", ImageView.class);
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_aip_confirm_submit, "field 'mBtnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountControllerActivity target = this.target;
    // The target is cleared before the fields, so any later unbind on this object fails here
    // instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlOther = null;
    target.mItemUserController = null;
    target.mEtAccount1 = null;
    target.mEtDelete1 = null;
    target.mEtAccount2 = null;
    target.mEtDelete2 = null;
    target.mBtnSave = null;
  }
}
