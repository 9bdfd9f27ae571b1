/*
 * Changes the login password from three fields: old, new and new repeated. Each field's text
 * watcher stores a check result and passes all three flags to ViewUtil.setBtnEnable for the
 * confirm button, and the two new-password fields also show a ViewUtil.verifyPassword hint. Three
 * eye icons toggle plain or masked display per field, tracked by the isHidePwd flags. The confirm
 * click checks that old differs from new and that the two new entries agree before calling the
 * presenter, whose success closes the screen and whose errors are logged and shown as a toast.
 */
package com.talvenix.mobile.ui.account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.ChangeLoginPwdContract;
import com.talvenix.mobile.mvppresenter.ChangeLoginPwdPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

public class ChangeLoginPwdActivity extends BaseActivity<ChangeLoginPwdPresenter, AccountModel, Object>
        implements ChangeLoginPwdContract.ChangeLoginPwdDataViewCallback {

    @BindView(R.id.et_old_login_pwd)
    EditText mEtOldLoginPwd;
    @BindView(R.id.et_new_login_pwd)
    EditText mEtNewLoginPwd;
    @BindView(R.id.et_new_login_pwd_again)
    EditText mEtNewLoginPwdAgain;
    @BindView(R.id.btn_change_sure)
    Button mBtnChangeSure;
    @BindView(R.id.new_pwd_tips)
    TextView mTvNewTips;
    @BindView(R.id.tv_error_tips)
    TextView mTvErrorTips;
    @BindView(R.id.tv_current_phone)
    TextView mTvPhone;
    @BindView(R.id.eye_image1)
    ImageView eyeImage1;
    @BindView(R.id.eye_image2)
    ImageView eyeImage2;
    @BindView(R.id.eye_image3)
    ImageView eyeImage3;
    /**
     * 眼睛开关
     * 默认隐藏输入的密码
     */
    private boolean isHidePwd1 = true, isHidePwd2 = true, isHidePwd3 = true;
    /**
     * Each flag holds the last result of its field's ViewUtil check and starts false until that
     * field is edited.
     */
    private boolean isOldPwdIllegal;
    private boolean isNewPwdIllegal;
    private boolean isNewPwdAgainIllegal;

    @Override
    protected void setListener() {
        //旧密码
        mEtOldLoginPwd.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ViewUtil.loginpwdLegal(s)) {
                    // Takes the loginpwdLegal result, while the two new-password fields use
                    // pwdLegal instead.
                    isOldPwdIllegal = true;
                } else {
                    isOldPwdIllegal = false;
                }
                ViewUtil.setBtnEnable(mBtnChangeSure, isNewPwdIllegal, isNewPwdAgainIllegal, isOldPwdIllegal);
            }
        });
        //新密码
        mEtNewLoginPwd.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isNewPwdIllegal = ViewUtil.pwdLegal(s);
                // The hint appears only for lengths 6 to 18 that fail pwdLegal. A 4- or
                // 19-character entry keeps it hidden whatever the check returns.
                if (s.length() >= 6 && s.length() <= 18) {
                    mTvNewTips.setVisibility(isNewPwdIllegal ? View.GONE : View.VISIBLE);
                    mTvNewTips.setText(ViewUtil.verifyPassword(s));
                } else {
                    mTvNewTips.setVisibility(View.GONE);
                }
                ViewUtil.setBtnEnable(mBtnChangeSure, isNewPwdIllegal, isNewPwdAgainIllegal, isOldPwdIllegal);
            }
        });
        //再次输入密码
        mEtNewLoginPwdAgain.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the new-password field, but the hint goes to mTvErrorTips, and
                // matching against the new password is left to onClick.
                isNewPwdAgainIllegal = ViewUtil.pwdLegal(s);
                if (s.length() >= 6 && s.length() <= 18) {
                    mTvErrorTips.setVisibility(isNewPwdAgainIllegal ? View.GONE : View.VISIBLE);
                    mTvErrorTips.setText(ViewUtil.verifyPassword(s));
                } else {
                    mTvErrorTips.setVisibility(View.GONE);
                }
                ViewUtil.setBtnEnable(mBtnChangeSure, isNewPwdIllegal, isNewPwdAgainIllegal, isOldPwdIllegal);
            }
        });
        //点击眼睛图标 监听
        eyeImage1.setOnClickListener(view -> {
            // The flag is passed by value, so setEyeImageState must update the matching isHidePwd
            // field itself.
            setEyeImageState(eyeImage1, isHidePwd1);
        });
        eyeImage2.setOnClickListener(view -> {
            setEyeImageState(eyeImage2, isHidePwd2);
        });
        eyeImage3.setOnClickListener(view -> {
            setEyeImageState(eyeImage3, isHidePwd3);
        });
    }

    /**
     * 点击眼睛图标,设置不同输入框的状态
     */
    private void setEyeImageState(ImageView temp, boolean isHide) {
        // When the field is hidden, this switches to HideReturnsTransformationMethod to show plain
        // text and clears the flag; otherwise it restores PasswordTransformationMethod masking and
        // sets the flag. The icon passed in chooses which field, flag and image change.
        if(isHide) {
            HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();
            if (temp.equals(eyeImage1)) {
                eyeImage1.setImageResource(R.mipmap.ic_pwd_show);
                mEtOldLoginPwd.setTransformationMethod(hideReturnsTransformationMethod);
                isHidePwd1 = false;
            } else if (temp.equals(eyeImage2)) {
                eyeImage2.setImageResource(R.mipmap.ic_pwd_show);
                mEtNewLoginPwd.setTransformationMethod(hideReturnsTransformationMethod);
                isHidePwd2 = false;
            } else if (temp.equals(eyeImage3)) {
                eyeImage3.setImageResource(R.mipmap.ic_pwd_show);
                mEtNewLoginPwdAgain.setTransformationMethod(hideReturnsTransformationMethod);
                isHidePwd3 = false;
            }
        } else {
            temp.setImageResource(R.mipmap.ic_pwd_hide);
            PasswordTransformationMethod passwordTransformationMethod = PasswordTransformationMethod.getInstance();
            if(temp.equals(eyeImage1)) {
                eyeImage1.setImageResource(R.mipmap.ic_pwd_hide);
                mEtOldLoginPwd.setTransformationMethod(passwordTransformationMethod);
                isHidePwd1 = true;
            } else if(temp.equals(eyeImage2)) {
                eyeImage2.setImageResource(R.mipmap.ic_pwd_hide);
                mEtNewLoginPwd.setTransformationMethod(passwordTransformationMethod);
                isHidePwd2 = true;
            } else if(temp.equals(eyeImage3)) {
                eyeImage3.setImageResource(R.mipmap.ic_pwd_hide);
                mEtNewLoginPwdAgain.setTransformationMethod(passwordTransformationMethod);
                isHidePwd3 = true;
            }
        }

    }

    @Override
    protected void initData() {
        mTvTitle.setText("修改登录密码");
        // Shows the account's mobile number in the masked form that the stored user info provides.
        String temp = UserManager.getUserInfo().getFourStarMaskMobileno();
        mTvPhone.setText("当前账号:" + temp );
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_acivity_change_login_pwd);
    }

    @OnClick(R.id.btn_change_sure)
    public void onClick() {
        // Old-equals-new is tested before the repeat match, so the same text in all three fields
        // yields only the same-as-old toast.
        if (mEtOldLoginPwd.getText().toString().equals(mEtNewLoginPwd.getText().toString())) {
            ToastUtil.showShort("新密码不能和旧密码相同");
        } else if (!mEtNewLoginPwd.getText().toString().equals(mEtNewLoginPwdAgain.getText().toString())){
            ToastUtil.showShort("新密码两次输入不一致，请重新输入");
        } else {
            // Only the old and new passwords go to the presenter; the repeat entry serves just the
            // comparison above.
            mPresenter.ChangeLoginPwd(mEtOldLoginPwd.getText().toString(), mEtNewLoginPwd.getText().toString());
        }
    }

    @Override
    public void responeChangePwdSuccess() {
        ToastUtil.showShort(getString(R.string.module_change_login_pwd_change_success));
        finish();
    }

    @Override
    public void responeException(Exception e) {
        // On failure the screen stays open for another try, and the exception message is shown as
        // it is.
        Logger.e(e);
        ToastUtil.showShort(e.getMessage());
    }
}
