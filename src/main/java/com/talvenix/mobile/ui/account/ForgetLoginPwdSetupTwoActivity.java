/*
 * Second step of the forgotten-password flow: the user types a new password twice, and the screen
 * sends it together with the phone number received from step one. Each password row is a view
 * group that holds an edit field, a clear icon and a show/hide icon under the same child ids, so
 * setListener finds the children inside each group. Text watchers keep one validity flag per field
 * and pass both flags to ViewUtil.setBtnEnable. onClick compares the two entries before calling
 * the presenter's changePwd, and the presenter answers through responeChangePwd, which closes the
 * screen, or through responeException.
 */
package com.talvenix.mobile.ui.account;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.ForgetLoginPwdContract;
import com.talvenix.mobile.mvppresenter.SetPwdPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

public class ForgetLoginPwdSetupTwoActivity extends BaseActivity<SetPwdPresenter, AccountModel, Object>
        implements ForgetLoginPwdContract.ForgetLoginPwdSetDateViewCallback {

    @BindView(R.id.et_pwd_group)
    ViewGroup mEtPwdGroup;

    @BindView(R.id.et_again_pwd_group)
    ViewGroup mEtAgainPwdGroup;

    @BindView(R.id.btn_change_sure)
    Button mBtnChangeSure;

    @BindView(R.id.tv_call_phone)
    TextView mTvCallPhone;

    @BindView(R.id.tv_pwd_error_tips)
    TextView mTvPwdErrorTips;

    /**
     * These views are looked up in setListener rather than bound by id, because both groups reuse
     * the same child ids.
     */
    private EditText mEtPwd;
    private EditText mEtAgainPwd;
    private ImageView mEtDel;
    private ImageView mEtDelAgain;
    private ImageView mImPwdEye;
    private ImageView mImAgainPwdEye;

    /**
     * Both flags start true, matching a hidden password. Each tap on an eye icon flips its flag
     * and switches both the icon and the field's transformation.
     */
    private boolean isHidePwd = true;
    private boolean isHidePwdAgain = true;
    /**
     * isPwdLegal needs six or more characters and no message back from ViewUtil.verifyPassword.
     * isPwdAgainLegal needs only six or more characters.
     */
    private boolean isPwdLegal;
    private boolean isPwdAgainLegal;

    /**
     * Comes from the "mobile" extra set by step one; it is null if that extra is absent.
     */
    private String mPhone;

    @Override
    protected void setListener() {
        // Scoping each lookup to its group keeps the two et_pwd fields apart. This needs both
        // groups to be bound before setListener runs.
        mEtPwd = (EditText) ViewUtil.getChildView(mEtPwdGroup, R.id.et_pwd);
        mEtPwd.setHint(R.string.module_login_register_set_pwd_tips);
        mEtDel = (ImageView) ViewUtil.getChildView(mEtPwdGroup, R.id.ic_pwd_dele);
        mImPwdEye = (ImageView) ViewUtil.getChildView(mEtPwdGroup, R.id.eye_image);

        mEtAgainPwd = (EditText) ViewUtil.getChildView(mEtAgainPwdGroup, R.id.et_pwd);
        mEtAgainPwd.setHint(R.string.module_login_register_set_pwd_again_tips);
        mEtDelAgain = (ImageView) ViewUtil.getChildView(mEtAgainPwdGroup, R.id.ic_pwd_dele);
        mImAgainPwdEye = (ImageView) ViewUtil.getChildView(mEtAgainPwdGroup, R.id.eye_image);

        mEtDel.setOnClickListener(view -> mEtPwd.setText(""));

        mEtDelAgain.setOnClickListener(view -> mEtAgainPwd.setText(""));

        // On the first tap isHidePwd is true, so the text becomes readable through
        // HideReturnsTransformationMethod and the flag turns false. The next tap restores the
        // masked text.
        mImPwdEye.setOnClickListener(view -> {
            if (isHidePwd) {
                mImPwdEye.setImageResource(R.mipmap.ic_pwd_show);
                HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                mEtPwd.setTransformationMethod(method);
                isHidePwd = false;
            } else {
                mImPwdEye.setImageResource(R.mipmap.ic_pwd_hide);
                PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                mEtPwd.setTransformationMethod(method);
                isHidePwd = true;
            }
        });

        mImAgainPwdEye.setOnClickListener(view -> {
            if (isHidePwdAgain) {
                mImAgainPwdEye.setImageResource(R.mipmap.ic_pwd_show);
                HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                mEtAgainPwd.setTransformationMethod(method);
                isHidePwdAgain = false;
            } else {
                mImAgainPwdEye.setImageResource(R.mipmap.ic_pwd_hide);
                PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                mEtAgainPwd.setTransformationMethod(method);
                isHidePwdAgain = true;
            }
        });

        mEtPwd.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field has text.
                mEtDel.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                // Validation begins at six characters. With "abc12" (length 5) the flag is simply
                // set false and the error tip is left as it was. With "abc123", verifyPassword
                // runs, and any non-empty message it returns is shown and marks the password
                // invalid.
                if (s.length() > 5) {
                    String pwdPermit = ViewUtil.verifyPassword(s);
                    if (!TextUtils.isEmpty(pwdPermit)) {
                        mTvPwdErrorTips.setVisibility(View.VISIBLE);
                        mTvPwdErrorTips.setText(pwdPermit);
                        isPwdLegal = false;
                    } else {
                        mTvPwdErrorTips.setVisibility(View.GONE);
                        isPwdLegal = true;
                    }
                } else {
                    isPwdLegal = false;
                }
                ViewUtil.setBtnEnable(mBtnChangeSure, isPwdLegal, isPwdAgainLegal);
            }
        });

        mEtAgainPwd.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mEtDelAgain.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                // The repeat field does not go through verifyPassword. Its content is matched
                // against the first field only when the confirm button is clicked.
                if (s.length() > 5) {
                    isPwdAgainLegal = true;
                } else {
                    isPwdAgainLegal = false;
                }
                ViewUtil.setBtnEnable(mBtnChangeSure, isPwdLegal, isPwdAgainLegal);
            }
        });
    }

    @Override
    protected void initData() {
        mTvTitle.setText("设置密码");
        // The call-phone text is hidden on this screen.
        mTvCallPhone.setVisibility(View.GONE);
        mPhone = getIntent().getStringExtra("mobile");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_forget_login_pwd_two);
    }

    @OnClick({R.id.btn_change_sure, R.id.tv_call_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_sure:
                // A mismatch shows a toast and sends nothing. On a match either field's text could
                // be sent, since the two are equal.
                if (!mEtPwd.getText().toString().equals(mEtAgainPwd.getText().toString())) {
                    ToastUtil.showShort("两次输入的密码不一致");
                } else {
                    mPresenter.changePwd(mEtAgainPwd.getText().toString(), mPhone);
                }
                break;
            default:
                break;
        }
    }

    private void isInputLegal() {
        if (isPwdAgainLegal && isPwdLegal) {
            mBtnChangeSure.setEnabled(true);
        } else {
            mBtnChangeSure.setEnabled(false);
        }
    }

    @Override
    public void responeChangePwd() {
        ToastUtil.showShort("设置登录密码成功");
        // Closing shows whatever was below this screen, because step one already finished itself
        // before opening it.
        finish();
    }

    @Override
    public void responeException(Exception e) {
        Logger.e(e);
        ToastUtil.showShort(e.getMessage());
    }
}
