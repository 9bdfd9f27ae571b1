/*
 * Lets the user say whether the actual controller or the actual beneficiary is themselves or
 * another person, and for another person enter a name and ID number. The boolean intent extra
 * "IS_ACTUAL_CONTROLLER" picks which of the two it edits. initData fills the screen from the
 * stored UserInfo. The bottom dialog then sets currentSelectPosition and shows or hides rlOther.
 * Together these two drive the save button state, the values sent to the presenter and the
 * unsaved-change check on back. A successful save sets a result and closes the screen.
 */
package com.talvenix.mobile.ui.account;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.SelectBean;
import com.talvenix.mobile.bean.UserInfo;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvppresenter.AddressPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.CheckUtils;
import com.talvenix.mobile.util.ResourceUtils;
import com.talvenix.mobile.util.UtilTools;
import com.talvenix.mobile.widget.RiskRemindDialog;
import com.talvenix.mobile.widget.SelectBottomDialog;
import com.talvenix.zlfundlibrary.bean.BeanObject;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 实际受益人/实际控制人界面
 */
public class AccountControllerActivity extends BaseActivity<AddressPresenter, AccountModel, BeanObject> implements IViewCallback<BeanObject>, View.OnClickListener {

    private boolean isActualController; //是否是实际控制人
    @BindView(R.id.rl_other)
    LinearLayout rlOther;
    @BindView(R.id.item_user_actual_controller)
    ViewGroup mItemUserController;
    @BindView(R.id.et_account1)
    EditText mEtAccount1;
    @BindView(R.id.et_delete1)
    ImageView mEtDelete1;
    @BindView(R.id.et_account2)
    EditText mEtAccount2;
    @BindView(R.id.et_delete2)
    ImageView mEtDelete2;
    @BindView(R.id.btn_aip_confirm_submit)
    Button mBtnSave;

    /**
     * Reused backing list for the bottom dialog; cleared and refilled with "self" then "other" on
     * every open, so index 0 is self and 1 is other.
     */
    private List<SelectBean> mSelectBeanList = new ArrayList<>();
    /**
     * -1 means nothing chosen yet; otherwise the index into mSelectBeanList, which is also the
     * value stored and submitted as a string ("0" or "1").
     */
    private int currentSelectPosition = -1;
    /**
     * Created at the end of initData and reused for every open of the chooser.
     */
    private SelectBottomDialog mSelectBottomDialog;
    /**
     * Snapshot taken in initData; isChangeContent compares the current inputs against it to decide
     * whether leaving needs confirmation.
     */
    private UserInfo userInfo;

    @Override
    protected void setListener() {
        mItemUserController.setOnClickListener(this);
        mEtDelete1.setOnClickListener(this);
        mEtDelete2.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        // Each edit toggles the clear icon, re-applies the empty-field hint and re-evaluates the
        // save button.
        mEtAccount1.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mEtDelete1.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                showHint();
                isSaveEnabled();
            }
        });
        mEtAccount2.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mEtDelete2.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                showHint();
                isSaveEnabled();
            }
        });
        // The toolbar back arrow goes through the same unsaved-change check as the system back
        // key.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChangeContent()) {
                    showCancelDialog();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * With the other-person fields shown, saving needs a choice, a non-empty name and an ID that
     * passes CheckUtils.validateCard; for example "other" with name "X" and an ID failing
     * validation stays disabled. With the fields hidden, only a choice is needed. The background
     * drawable is switched together with the enabled state.
     */
    private void isSaveEnabled() {
        if (rlOther.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(mEtAccount1.getText().toString())
                    && !TextUtils.isEmpty(mEtAccount2.getText().toString())
                    && CheckUtils.validateCard(mEtAccount2.getText().toString())
                    && currentSelectPosition != -1) {
                mBtnSave.setEnabled(true);
                mBtnSave.setBackground(getResources().getDrawable(R.drawable.bg_commit_upload));
            } else {
                mBtnSave.setEnabled(false);
                mBtnSave.setBackground(getResources().getDrawable(R.drawable.bg_commit_default));
            }
        } else {
            if (currentSelectPosition != -1) {
                mBtnSave.setEnabled(true);
                mBtnSave.setBackground(getResources().getDrawable(R.drawable.bg_commit_upload));
            } else {
                mBtnSave.setEnabled(false);
                mBtnSave.setBackground(getResources().getDrawable(R.drawable.bg_commit_default));
            }
        }
    }

    /**
     * The title depends on the mode, and setPosition marks the current choice (-1 for none). A new
     * item listener is attached on each open, replacing the previous one.
     */
    private void showControllerDialog() {
        mSelectBeanList.clear();
        if (isActualController) {
            mSelectBottomDialog.setTitle(R.string.please_choose_actual_controller);
        } else {
            mSelectBottomDialog.setTitle(R.string.please_choose_actual_beneficiary);
        }
        mSelectBeanList.add(new SelectBean(getString(R.string.self)));
        mSelectBeanList.add(new SelectBean(getString(R.string.other)));
        mSelectBottomDialog.setSelectList(mSelectBeanList);
        mSelectBottomDialog.setPosition(currentSelectPosition);

        UtilTools.setDialogHeight(this, mSelectBeanList.size(), mSelectBottomDialog);

        mSelectBottomDialog.show();
        mSelectBottomDialog.setOnItemClickListener(new SelectBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                currentSelectPosition = position;
                // Choosing self hides the name/ID fields and choosing other shows them; any text
                // already typed stays in the fields either way.
                if (currentSelectPosition == 0) {
                    showIsOtherController(false);
                } else if (currentSelectPosition == 1) {
                    showIsOtherController(true);
                }

                // The row's right-hand text shows the chosen entry, read from the same list the
                // dialog displayed.
                ViewUtil.setChildText(mItemUserController, R.id.tv_right, mSelectBeanList.get(currentSelectPosition).getSelectContent());
                isSaveEnabled();
                mSelectBottomDialog.dismiss();
            }
        });
    }

    /**
     * Reads the mode first, because the labels, hints and stored fields all depend on it.
     */
    @Override
    protected void initData() {
        isActualController = getIntent().getBooleanExtra("IS_ACTUAL_CONTROLLER", false);
        userInfo = UserManager.getUserInfo();
        if (isActualController) { //设置实际控制人是否是自己
            ViewUtil.setChildText(mItemUserController, R.id.tv_label, R.string.actual_controller);

            String actualcontroller = userInfo.getActualcontroller();
            if (!TextUtils.isEmpty(actualcontroller)) {
                // The stored string becomes the selection index, so it must parse as an integer;
                // Integer.parseInt throws NumberFormatException otherwise. Only "1" reveals the
                // name/ID fields here.
                this.currentSelectPosition = Integer.parseInt(actualcontroller);
                if (actualcontroller.equals("1")) {
                    showIsOtherController(true);
                }
                // Display text comes from ResourceUtils keyed by the stored id, not from the
                // dialog list, which is only built on the first open.
                ViewUtil.setChildText(mItemUserController, R.id.tv_right, ResourceUtils.getControllerById(this, userInfo.getActualcontroller()));
            }

            String controllername = userInfo.getControllername();
            String controlleridno = userInfo.getControlleridno();
            // A hint is set only when nothing is stored; stored values go in as text, which also
            // fires the watchers set in setListener.
            if (TextUtils.isEmpty(controllername)) {
                mEtAccount1.setHint(R.string.actual_controller_name_hint);
            } else {
                mEtAccount1.setText(controllername);
            }

            if (TextUtils.isEmpty(controlleridno)) {
                mEtAccount2.setHint(R.string.actual_controller_id_hint);
            } else {
                mEtAccount2.setText(controlleridno);
            }
        } else {//设置实际受益人
            ViewUtil.setChildText(mItemUserController, R.id.tv_label, R.string.actual_beneficiary);

            String actualbeneficiary = userInfo.getActualbeneficiary();
            if (!TextUtils.isEmpty(actualbeneficiary)) {
                this.currentSelectPosition = Integer.parseInt(actualbeneficiary);
                if (actualbeneficiary.equals("1")) {
                    showIsOtherController(true);
                }
                ViewUtil.setChildText(mItemUserController, R.id.tv_right, ResourceUtils.getControllerById(this, userInfo.getActualbeneficiary()));
            }

            String beneficiaryname = userInfo.getBeneficiaryname();
            String beneficiaryidno = userInfo.getBeneficiaryidno();
            if (TextUtils.isEmpty(beneficiaryname)) {
                mEtAccount1.setHint(R.string.actual_beneficiary_name_hint);
            } else {
                mEtAccount1.setText(beneficiaryname);
            }

            if (TextUtils.isEmpty(beneficiaryidno)) {
                mEtAccount2.setHint(R.string.actual_beneficiary_id_hint);
            } else {
                mEtAccount2.setText(beneficiaryidno);
            }
        }

        mSelectBottomDialog = new SelectBottomDialog(this);
    }

    /**
     * Visibility of rlOther is the single flag the save check, submit and change check read to
     * tell "other" from "self".
     */
    private void showIsOtherController(boolean isOther) {
        if (isOther) {
            rlOther.setVisibility(View.VISIBLE);
        } else {
            rlOther.setVisibility(View.GONE);
        }
        showHint();
    }

    /**
     * Puts back the mode-specific hint on whichever field is empty; fields with text are left
     * alone.
     */
    private void showHint() {
        if (isActualController) { //实际控制人
            if (TextUtils.isEmpty(mEtAccount1.getText().toString())) {
                mEtAccount1.setHint(R.string.actual_controller_name_hint);
            }
            if (TextUtils.isEmpty(mEtAccount2.getText().toString())) {
                mEtAccount2.setHint(R.string.actual_controller_id_hint);
            }
        } else {//实际受益人
            if (TextUtils.isEmpty(mEtAccount1.getText().toString())) {
                mEtAccount1.setHint(R.string.actual_beneficiary_name_hint);
            }
            if (TextUtils.isEmpty(mEtAccount2.getText().toString())) {
                mEtAccount2.setHint(R.string.actual_beneficiary_id_hint);
            }
        }
    }


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_account_controller);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_user_actual_controller:
                showControllerDialog();
                break;
            // Clearing the text also fires that field's watcher, which hides the clear icon and
            // re-checks the save button.
            case R.id.et_delete1:
                mEtAccount1.setText("");
                showHint();
                break;
            case R.id.et_delete2:
                mEtAccount2.setText("");
                showHint();
                break;
            case R.id.btn_aip_confirm_submit:
                updateController();
                break;
        }
    }

    /**
     * Sends the selection index as a string. The name and ID are sent only when the other-person
     * fields are visible, so text left in hidden fields is never submitted.
     */
    private void updateController() {
        if (isActualController) { //修改实际控制人
            //rl_other 显示时需讲姓名和身份证也传过去，反之需传空
            if (rlOther.getVisibility() == View.VISIBLE) {
                mPresenter.updateActualController(String.valueOf(currentSelectPosition)
                        , mEtAccount1.getText().toString(), mEtAccount2.getText().toString());
            } else {
                mPresenter.updateActualController(String.valueOf(currentSelectPosition), "", "");
            }
        } else { //修改实际受益人
            if (rlOther.getVisibility() == View.VISIBLE) {
                mPresenter.updateActualBeneficiary(String.valueOf(currentSelectPosition)
                        , mEtAccount1.getText().toString(), mEtAccount2.getText().toString());
            } else {
                mPresenter.updateActualBeneficiary(String.valueOf(currentSelectPosition), "", "");
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isChangeContent()) {
            showCancelDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only the submit button's listener closes the screen, without saving.
     */
    private void showCancelDialog() {
        new RiskRemindDialog.Build(this)
                .setContent(getString(R.string.sure_to_edit))
                .setCancelText(getString(R.string.cancel))
                .setSubmitText(getString(R.string.sure))
                .setOnSubmitListener(new RiskRemindDialog.OnSubmitListener() {

                    @Override
                    public void onSubmit(View view) {
                        finish();
                    }
                })
                .show();
    }


    /**
     * Reports a change when a choice was made and nothing was stored, or when the choice differs
     * from the stored integer. With "other" still chosen, it also reports a change when a
     * non-empty name or ID differs from the stored one. For example, stored "1" with name "A":
     * typing "B" counts as a change, but clearing the name to empty does not.
     */
    private boolean isChangeContent() {
        if (isActualController) {
            if (TextUtils.isEmpty(userInfo.getActualcontroller()) && currentSelectPosition != -1) {
                return true;
            }

            if (!TextUtils.isEmpty(userInfo.getActualcontroller())) {
                if (Integer.parseInt(userInfo.getActualcontroller()) != currentSelectPosition) {
                    return true;
                } else if (Integer.parseInt(userInfo.getActualcontroller()) == currentSelectPosition && rlOther.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(mEtAccount1.getText().toString()) && !mEtAccount1.getText().toString().equals(userInfo.getControllername())) {
                        return true;
                    }
                    if (!TextUtils.isEmpty(mEtAccount2.getText().toString()) && !mEtAccount2.getText().toString().equals(userInfo.getControlleridno())) {
                        return true;
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(userInfo.getActualbeneficiary()) && currentSelectPosition != -1) {
                return true;
            }

            if (!TextUtils.isEmpty(userInfo.getActualbeneficiary())) {
                if (Integer.parseInt(userInfo.getActualbeneficiary()) != currentSelectPosition) {
                    return true;
                } else if (Integer.parseInt(userInfo.getActualbeneficiary()) == currentSelectPosition && rlOther.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(mEtAccount1.getText().toString()) && !mEtAccount1.getText().toString().equals(userInfo.getBeneficiaryname())) {
                        return true;
                    }

                    if (!TextUtils.isEmpty(mEtAccount2.getText().toString()) && !mEtAccount2.getText().toString().equals(userInfo.getBeneficiaryidno())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }


    /**
     * Result code 3 goes back to the caller before the toast and finish.
     */
    @Override
    public void onPresentSuccess(BeanObject beanObject) {
        setResult(3);
        ToastUtil.showShort("修改成功");
        finish();
    }

    /**
     * Failure handling is left entirely to BaseActivity.
     */
    @Override
    public void onPresentFailure(Exception e) {
        super.onPresentFailure(e);
    }
}
