/*
 * Lets a signed-in user confirm their identity with the login password before resetting the
 * trading password. initData reads the stored mobile number and shows it formatted, and a text
 * watcher enables the button only once the password has six or more characters. A tap validates
 * locally, then asks the presenter to check the mobile number and password. The presenter answers
 * through checkLoginSuccess or checkLoginFail, and on success this screen hands over to
 * ForgetTradePwdActivity and closes itself.
 */
package com.talvenix.mobile.ui.trade;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.callback.NewTextWatcher;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.ForGetTradePwdContract;
import com.talvenix.mobile.mvppresenter.CheckLoginPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.GlideUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.Util;

public class ForgetTradeFirstActivity extends BaseActivity<CheckLoginPresenter, AccountModel, Object> implements ForGetTradePwdContract.checkLoginIViewCallback {

    @BindView(R.id.iv_mobile)
    ImageView mIvMobile;
    @BindView(R.id.tv_number)
    TextView  mTvNumber;
    @BindView(R.id.iv_mobile1)
    ImageView mIvMobile1;
    @BindView(R.id.et_number_password)
    EditText  mEtNumberPassword;
    @BindView(R.id.btn_see)
    ImageView mBtnSee;
    @BindView(R.id.btn_login)
    Button    mBtnLogin;
    /**
     * 手机号
     */
    private String mIdNo;

    @Override
    protected void setListener() {
        mEtNumberPassword.addTextChangedListener(new NewTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six characters is the threshold: a length of 5 leaves the button disabled, 6
                // enables it, and deleting back below six disables it again.
                if (s.length() > 5) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter must hold this view and a model before any click can reach checkLogin.
        mPresenter.setViewModel(this, new AccountModel());
        mTvTitle.setText(R.string.forget_deal_pwd);
        initNavigationBar();
        // The stored mobile number is the account value sent with the password to checkLogin; it
        // is kept unformatted here, while the label shows the formatted version.
        mIdNo = UserManager.getUserInfo().getMobileno();
        mTvNumber.setText(CommonHelper.formatMobile(mIdNo));
    }

    @OnClick({R.id.btn_see, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_see:
                try {
                    // Any input type other than exactly the visible-password variation is treated
                    // as hidden and switched to visible, with the eye icon swapped to match the
                    // new state.
                    if (mEtNumberPassword.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                        mEtNumberPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); // 显示密码
                        GlideUtils.setBitmapFromResource(this, R.mipmap.form_ico_passwordshow, mBtnSee);
                    } else {
                        mEtNumberPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); // 隐藏密码
                        GlideUtils.setBitmapFromResource(this, R.mipmap.form_ico_passwordhide, mBtnSee);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Changing the input type can move the cursor, so focus is restored and the cursor
                // is placed after the last character.
                mEtNumberPassword.requestFocus();
                mEtNumberPassword.setSelection(mEtNumberPassword.getText().length());
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }

    /**
     * 执行登录
     */
    private void login() {
        // A failing local check returns early, so the presenter is never called with an empty
        // mobile number or a password Util.checkPassword rejects.
        if (checkInputs()) {
            String password = mEtNumberPassword.getText().toString();
            mPresenter.checkLogin(mIdNo, password);
        }
    }

    private boolean checkInputs() {
        // An empty mobile number, for instance when the stored user info has none, stops here with
        // the username-required toast.
        if (StringUtils.isNullOrEmpty(mIdNo)) {
            ToastUtil.show(getResources().getString(R.string.username_required), Toast.LENGTH_SHORT);
            return false;
        }
        if (!Util.checkPassword(this, mEtNumberPassword)) {
            return false;
        }
        return true;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_forget_trade_pwd_first);
    }

    @Override
    public void checkLoginSuccess(BaseBean userInfo) {
        // Finishing removes this step from the back stack, so Back from the next screen does not
        // return to the password check.
        startActivity(new Intent(this, ForgetTradePwdActivity.class));
        finish();
    }

    @Override
    public void checkLoginFail(Exception e) {
        // The exception message is shown to the user as it is and also logged.
        ToastUtil.showShort(e.getMessage());
        Logger.e(e);
    }
}
