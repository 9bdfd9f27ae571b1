/*
 * Lets the user edit an email address: initData fills the field from the EMAIL_ADDRESS extra and
 * keeps it as the original, and a text watcher re-runs checkSubmitStatus so the save button is
 * enabled only for text that passes isEmail. Save passes the text to the presenter; on success the
 * text is stored through UserManager, result code 2 is set and the screen closes. The toolbar back
 * icon and the system back key both compare the field with the original and ask for confirmation
 * before leaving with changes.
 */
package com.talvenix.mobile.ui.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvppresenter.AddressPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.widget.RiskRemindDialog;
import com.talvenix.zlfundlibrary.bean.BeanObject;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.ToastUtil;

public class ChangeEmailAddressActivity extends BaseActivity<AddressPresenter, AccountModel, BeanObject> implements IViewCallback<BeanObject>{

    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * Address received in the intent. It may be null, in which case equals returns false and any
     * non-empty text counts as changed.
     */
    private String originEmailAddress;

    @Override
    protected void setListener() {

        //对输入框实时监听
        mEtAddress.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkSubmitStatus();
            }
        });

        //点击保存
        mBtnSave.setOnClickListener(view -> {
            mPresenter.changeEmailAddress(mEtAddress.getText().toString());
        });

        //点击返回
        mIvBack.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mEtAddress.getText().toString()) && !mEtAddress.getText().toString().equals(originEmailAddress)) {
                showCancelDialog();
            } else {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getString(R.string.email_address));
        originEmailAddress = getIntent().getExtras().getString("EMAIL_ADDRESS");
        if(!TextUtils.isEmpty(originEmailAddress)) {
            mEtAddress.setText(originEmailAddress);
        }
        // Called directly so the button state is right even when no text was set. For example, an
        // empty extra leaves the field empty and the button disabled.
        checkSubmitStatus();
    }

    /**
     * 判断字符是否是邮箱格式
     */
    public static boolean isEmail(String strEmail) {
        String strPattern = "^([\\w-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([\\w-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        return CommonHelper.match(strPattern, strEmail);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_change_address);
    }

    /**
     * 保存按钮状态
     */
    private void checkSubmitStatus() {
        // The emptiness check comes first, so isEmail only sees non-empty text, and the background
        // drawable is switched together with the enabled state.
        if(!TextUtils.isEmpty(mEtAddress.getText().toString()) && isEmail(mEtAddress.getText().toString())) {
            mBtnSave.setEnabled(true);
            mBtnSave.setBackground(getResources().getDrawable(R.drawable.bg_commit_upload));
        } else {
            mBtnSave.setEnabled(false);
            mBtnSave.setBackground(getResources().getDrawable(R.drawable.bg_commit_default));
        }
    }

    @Override
    public void onPresentSuccess(BeanObject o) {

        //存本地
        UserManager.setEmailAddress(mEtAddress.getText().toString());

        setResult(2);
        ToastUtil.showShort("修改成功");
        finish();
    }

    @Override
    public void onPresentFailure(Exception e) {
        super.onPresentFailure(e);
    }



    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(mEtAddress.getText().toString()) && !mEtAddress.getText().toString().equals(originEmailAddress)) {
            showCancelDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void showCancelDialog() {
        new RiskRemindDialog.Build(this)
                .setContent(getString(R.string.sure_to_edit))
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.sure))
                .setOnSubmitListener(new RiskRemindDialog.OnSubmitListener() {
                    @Override
                    public void onSubmit(View view) {
                        // Submitting here leaves the screen without saving the edited address.
                        finish();
                    }
                })
                .show();
    }
}
