/*
 * Edits the user's address. initData pre-fills the field from the "data" string in the intent's
 * "bundle" extra, and the text watcher enables saving only while the field is non-empty. Save
 * sends the text to the presenter's changeAddress; on success the text is written to UserManager,
 * result code 1 is set and the screen closes.
 */
package com.talvenix.mobile.ui.account;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvppresenter.AddressPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.zlfundlibrary.bean.BeanObject;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.util.ToastUtil;

/**
 * 修改地址界面
 */
public class ChangeAddressActivity extends BaseActivity<AddressPresenter, AccountModel,
        BeanObject> implements IViewCallback<BeanObject> {

    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    @Override
    protected void setListener() {

        // On every edit, the save button is enabled for any non-empty text and disabled when the
        // field is empty.
        mEtAddress.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    mBtnSave.setEnabled(true);
                } else {
                    mBtnSave.setEnabled(false);
                }
            }
        });
        if (TextUtils.isEmpty(mEtAddress.getText())) {
            mBtnSave.setEnabled(true);
        } else {
            mBtnSave.setEnabled(false);
        }

        // The field's text at click time is what gets submitted, and it is read again on success.
        mBtnSave.setOnClickListener(v ->
                mPresenter.changeAddress(mEtAddress.getText().toString()));
    }

    @Override
    protected void initData() {
        mTvTitle.setText("修改地址");
        // The intent must carry a "bundle" extra; getBundleExtra returns null without it and
        // getString then throws NullPointerException.
        String address = getIntent().getBundleExtra("bundle").getString("data");
        mEtAddress.setText(address);
    }


    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_change_address);
    }


    /**
     * Stores the field's current text as the address in UserManager, so later reads of it see the
     * edited value.
     */
    @Override
    public void onPresentSuccess(BeanObject beanObject) {
        UserManager.setAddress(mEtAddress.getText().toString());
        setResult(1);
        ToastUtil.showShort("修改成功");
        finish();
    }
}
