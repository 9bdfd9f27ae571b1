/*
 * Lets the user send an invitation code to a phone number and then submit a code typed in for
 * verification. Text watchers re-run a ViewUtil check on each edit and enable the send or submit
 * button only while its own field passes. A successful send sets isSendInviteCode and starts a
 * 60-second countdown that locks the number field and send button. Submitting posts the number,
 * the code and fixed type values through the presenter, then shows a success toast or the server's
 * error text. Send and submit outcomes go to SensorAnalyticsManager, with the phone number masked
 * on the send path, and once a code is sent, back asks for confirmation.
 */
package com.talvenix.mobile.ui.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.InviteFriendListModel;
import com.talvenix.mobile.mvppresenter.InvitedFriendListPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.widget.RiskRemindDialog;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.exception.FundException;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

/**
 * 邀请好友或者有奖提交验证码
 */
public class InviteFriendActivity extends BaseActivity<InvitedFriendListPresenter, InviteFriendListModel, BaseBean> implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate, which throws if any of these ids is missing from the
     * layout.
     */
    @BindView(R.id.et_invite_number)
    EditText mEtInviteNumber;
    @BindView(R.id.tv_invite_tips)
    TextView mTvInviteTips;
    @BindView(R.id.et_invite_verification_code)
    EditText mEtInviteVerificationCode;
    @BindView(R.id.bt_submit)
    Button mBtSubmit;
    @BindView(R.id.ll_invite_code)
    LinearLayout mLlInviteCode;
    @BindView(R.id.tv_invite_warn_tips)
    TextView mTvInviteWarnTips;
    @BindView(R.id.btn_aip_confirm_submit)
    Button mBtnAipConfirmSubmit;
    /**
     * The running 60-second countdown; it is replaced on each successful send and cancelled in
     * onDestroy.
     */
    private CountDownTimer timer;
    private RiskRemindDialog riskRemindDialog;
    /**
     * True only after the latest send attempt succeeded; any failure resets it. onBackPressed
     * reads it to decide between the dialog and a plain back.
     */
    private boolean isSendInviteCode = false;

    @Override
    protected void setListener() {
        // Both buttons go to this activity's onClick, which dispatches by view id.
        mBtSubmit.setOnClickListener(this);
        mBtnAipConfirmSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //初始化控件以及绑定监听
        initTitle();
        initEditListener();

        //默认禁用按钮
        mBtnAipConfirmSubmit.setEnabled(false);
        // Both buttons start disabled; only the text watchers or the countdown's onFinish enable
        // them again.
        mBtSubmit.setEnabled(false);
    }

    private void initTitle() {
        mTvTitle.setText(R.string.invite_friends);
    }

    /**
     * Latest result of the phone-number check, recomputed on every edit of the number field.
     */
    private boolean mInputTelLegal;
    /**
     * Latest result of the code check, recomputed on every edit of the code field.
     */
    private boolean mInputVerificationLegal;
    //输入框监听
    private void initEditListener() {
        mEtInviteNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check runs during each change, so the send button tracks the field character
                // by character.
                mInputTelLegal=ViewUtil.inputTelLegal(s);
                checkBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtInviteVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the submit button depends on this; phone validity is not consulted here, so
                // submitVerificationCode rechecks that the number is non-empty.
                mInputVerificationLegal=ViewUtil.inputVerificationfaLegal(s);
                checkVerificationBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //检查是否全部填写完毕
    private void checkVerificationBtnState() {
        if (mInputVerificationLegal) {
            mBtSubmit.setEnabled(true);
            // Enabled and disabled states also swap background and text colour, so the button's
            // look always matches its enabled flag.
            mBtSubmit.setBackground(getResources().getDrawable(R.drawable.btn_drawable));
            mBtSubmit.setTextColor(getResources().getColor(R.color.color_main_ff641e));
        } else {
            mBtSubmit.setEnabled(false);
            mBtSubmit.setBackground(getResources().getDrawable(R.drawable.btn_default));
            mBtSubmit.setTextColor(getResources().getColor(R.color._788296));
        }
    }
    //检查是否全部填写完毕
    private void checkBtnState() {
        if (mInputTelLegal) {
            // Text colour and background follow the enabled flag so the state is visible; during a
            // countdown the number field is locked, so this does not run then.
            mBtnAipConfirmSubmit.setEnabled(true);
            mBtnAipConfirmSubmit.setTextColor(getResources().getColor(R.color.white));
            mBtnAipConfirmSubmit.setBackground(getResources().getDrawable(R.drawable.bg_commit_upload));

        } else {
            mBtnAipConfirmSubmit.setEnabled(false);
            mBtnAipConfirmSubmit.setTextColor(getResources().getColor(R.color._788296));
            mBtnAipConfirmSubmit.setBackground(getResources().getDrawable(R.drawable.bg_commit_default));
        }
    }

    @Override
    public void setContentView() {
        // Layout whose ids the binding class resolves.
        setContentView(R.layout.activity_invite_frineds);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the clicked view's id picks the action.
        switch (v.getId()) {
            //输入邀请码
            case R.id.bt_submit:
                submitVerificationCode();
                break;
            //发送邀请码
            case R.id.btn_aip_confirm_submit:
                submitInviteFriendNumber();
                break;
            default:
                break;
        }
    }

    private void submitVerificationCode() {

        // The number is read fresh from the field, so a submit uses whatever is there now, not the
        // number the code was sent to.
        String invCustNo = mEtInviteNumber.getText().toString();
        // Only emptiness is checked here; the number's format is not validated again.
        if(TextUtils.isEmpty(invCustNo)){
            ToastUtil.showShort(R.string.input_tel);
            return;

        }

        String invVrfyCd = mEtInviteVerificationCode.getText().toString();

        if(TextUtils.isEmpty(invVrfyCd)){
            ToastUtil.showShort(R.string.input_invite_code);
            return;
        }

        // Fixed type values and the value from UserManager are passed to the presenter as they
        // stand.
        String mdiType = "019";
        String mctCustNo = UserManager.getMctCustNo();
        String mdiStype = "1";

        mPresenter.verificationVerificationCode(mctCustNo,
                invCustNo,
                mdiType,
                invVrfyCd,
                mdiStype,

                new CommonBodyParserCallBack<BaseBean>() {

                    @Override
                    public void onResponse(BaseBean mResult) {
                        // isSuccessful comes from the callback's parsed body; only success shows
                        // the toast and records a positive event.
                        if (isSuccessful()) {
                            SensorAnalyticsManager.trackSubmitInvitation(InviteFriendActivity.this,getResources().getString(R.string.submit),true);//提交邀请码
                            ToastUtil.showMyStyle(InviteFriendActivity.this, "成功", R.layout.item_toast);

                        } else {
                            try {
                                // Any exception while reading the server error, such as a null
                                // exception or message, is caught and printed, leaving the warning
                                // text unchanged.
                                FundException fundException = getFundException();

                                SensorAnalyticsManager.trackSubmitInvitation(InviteFriendActivity.this,fundException.getMessage().toString(),false);//提交邀请码

                                mTvInviteWarnTips.setVisibility(View.VISIBLE);
                                mTvInviteWarnTips.setText(fundException.getMessage().toString());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        // Transport failures only toast and track; the inline warning text is not
                        // shown on this path.
                        ToastUtil.showShort(e.getMessage());
                        SensorAnalyticsManager.trackSubmitInvitation(InviteFriendActivity.this,e.getMessage(),false);//提交邀请码
                    }
                });


    }

    //邀请好友提交
    private void submitInviteFriendNumber() {

        String invCustNo = mEtInviteNumber.getText().toString();
        if(TextUtils.isEmpty(invCustNo)){
            // Returns with no message; the send button is enabled only while the number passes its
            // check, so this is rarely reached.
            return;

        }

        String mdiType = "019";


        // invCustNo is captured by the callback, so the masking below uses the number that was
        // sent even if the field changes later.
        mPresenter.sendInviteFriendVerificationCode(invCustNo, mdiType, new CommonBodyParserCallBack<BaseBean>() {


            @Override
            public void onResponse(BaseBean mResult) {

                if (isSuccessful()) {
                    // Set before the countdown starts, so pressing back during the countdown shows
                    // the confirmation dialog.
                    isSendInviteCode = true;
                    showSendMsgCounter();
                    try {
                        // Each digit with three digits before it and four after becomes a star:
                        // 12345678901 gives 123****8901, while a number of seven digits or fewer
                        // stays unmasked.
                        String replaceAction=replaceAction(invCustNo, "(?<=\\d{3})\\d(?=\\d{4})");
                        SensorAnalyticsManager.trackSendInvitationCode(InviteFriendActivity.this,getResources().getString(R.string.send_invitation_code),replaceAction,true);//寄送邀请码
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    try {

                        // Reset on failure, so back leaves directly even if an earlier send had
                        // succeeded.
                        isSendInviteCode = false;
                        FundException fundException = getFundException();
                        ToastUtil.showShort(fundException.getMessage().toString());

                        try {
                            String replaceAction=replaceAction(invCustNo, "(?<=\\d{3})\\d(?=\\d{4})");
                            SensorAnalyticsManager.trackSendInvitationCode(InviteFriendActivity.this,fundException.getMessage().toString(),replaceAction,false);//寄送邀请码
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Exception e) {

                // Same reset as a failed response, so a network error also lets back leave without
                // the dialog.
                isSendInviteCode = false;
                ToastUtil.showShort(e.getMessage());
                try {
                    String replaceAction=replaceAction(invCustNo, "(?<=\\d{3})\\d(?=\\d{4})");
                    SensorAnalyticsManager.trackSendInvitationCode(InviteFriendActivity.this,e.getMessage().toString(),replaceAction,false);//寄送邀请码
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }
        });

    }

    //已发送邀请码后回退时弹出的提示框
    private void showNoticeDialog() {
        // Cancel only records the click, while confirm records it and finishes the activity,
        // bypassing super.onBackPressed.
        riskRemindDialog = new RiskRemindDialog.Build(this)
                .setContent(getResources().getString(R.string.verification_code_time))
                .setCancelText(getResources().getString(R.string.cancel))
                .setContentAligment(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setOnCancelListener(v -> {
                    SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(), getResources().getString(R.string.verification_code_time), getResources().getString(R.string.cancel));//内容弹层 埋点
                })
                .setSubmitText(getResources().getString(R.string.sure))
                .setOnSubmitListener(new RiskRemindDialog.OnSubmitListener() {
                    @Override
                    public void onSubmit(View v) {
                        SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(), getResources().getString(R.string.verification_code_time), getResources().getString(R.string.sure));//内容弹层 埋点
                        finish();
                    }
                }).show();
    }

    /**
     * 验证码倒计时
     */
    private void showSendMsgCounter() {
        // Cancelling the old timer first stops two countdowns from both writing to the send
        // button.
        if (timer != null) {
            timer.cancel();
        }
        // Counts down 60 seconds with one-second ticks; millisUntilFinished / 1000 truncates, so
        // 59,999 ms remaining shows 59.
        timer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The locked state is reapplied on every tick, so the field and button stay
                // disabled for the whole minute.
                mEtInviteNumber.setEnabled(false);
                mBtnAipConfirmSubmit.setEnabled(false);
                mBtnAipConfirmSubmit.setTextColor(getResources().getColor(R.color._788296));
                mBtnAipConfirmSubmit.setBackground(getResources().getDrawable(R.drawable.bg_commit_default));
                mBtnAipConfirmSubmit.setText(getResources().getString(R.string.has_end) + "(" + millisUntilFinished / 1000 + getString(R.string.resent)+ ")");
            }

            @Override
            public void onFinish() {
                mEtInviteNumber.setEnabled(true);
                // Re-enabled without rechecking the number, which could not change while the field
                // was locked.
                mBtnAipConfirmSubmit.setEnabled(true);
                mBtnAipConfirmSubmit.setTextColor(getResources().getColor(R.color.white));
                mBtnAipConfirmSubmit.setText(R.string.resend_verification_code);
                mBtnAipConfirmSubmit.setBackground(getResources().getDrawable(R.drawable.bg_commit_upload));
            }
        }.start();
    }

    /**
     * 正则表达替换
     */
    private static String replaceAction(String text, String regex) {
        // Every regex match is replaced with a single star, so a pattern matching one character
        // masks character by character.
        return text.replaceAll(regex, "*");
    }


    /**
     * 界面回退时候
     */
    @Override
    public void onBackPressed() {
        // Only a successful, not yet failed send routes back through the confirmation dialog.
        if (isSendInviteCode) {
            showNoticeDialog();//提示dialog
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks from touching views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mEtInviteNumber.clearFocus();
        mEtInviteVerificationCode.clearFocus();
    }

}
