/*
 * Collects the details for linking a new bank card, requests an SMS code for it, and then submits
 * the binding. setListener takes each form row's inner EditText, prefills it from the stored user,
 * and attaches watchers. Each watcher updates one validity flag and re-evaluates the submit
 * button. initData loads the supported-card list, which is serialized and handed to the card
 * picker; the chosen card comes back as an EventBus MessageEvent. The SMS request returns a serial
 * number that bindCard must send with the typed code. On success the bind counter decides whether
 * to refresh user info or post an event, and then the screen closes.
 */
package com.talvenix.mobile.ui.user.bankCard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.BankCard;
import com.talvenix.mobile.bean.CardBean;
import com.talvenix.mobile.bean.UserInfo;
import com.talvenix.mobile.bean.VerifyMobileBean;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.event.AddBankCardSuccessEvent;
import com.talvenix.mobile.event.BindCardSuccessEvent;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.manager.ActivityIntentManager;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.CardModel;
import com.talvenix.mobile.model.FinishInfoModel;
import com.talvenix.mobile.mvpcontract.CardContract;
import com.talvenix.mobile.mvpcontract.FinishInfoContract;
import com.talvenix.mobile.mvppresenter.BindCardPresenter;
import com.talvenix.mobile.mvppresenter.CardPresenter;
import com.talvenix.mobile.mvppresenter.FinishInfoPresenter;
import com.talvenix.mobile.mvppresenter.GetSmsCodePresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.account.PeopleTypeSelectActivity;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.CallUtil;
import com.talvenix.mobile.widget.RemindDialog;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.mvp.AbstractViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.RemindUtil;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;
import com.talvenix.zlfundlibrary.widget.CountDownButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关联新银行卡
 *
 * 先激活保存地址，再绑卡
 */


public class AddBankCardActivity extends BaseActivity<CardPresenter, CardModel, Object> implements View.OnClickListener,CardContract.CardViewCallback,FinishInfoContract.FinishInfoIview,CardContract.GetSmsCodeViewCallback {

    /**
     * Views bound by ButterKnife; each item_* row is a container whose editable field is looked up
     * by R.id.et_content in setListener.
     */
    @BindView(R.id.btn_count_down)
    CountDownButton mBtnCountDown;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.item_resident_type)
    ViewGroup mItemResidentType;
    @BindView(R.id.item_card_addr)
    ViewGroup mItemCardAddr;
    @BindView(R.id.item_card_mobile)
    ViewGroup mItemCardMobile;
    @BindView(R.id.item_card_bank_name)
    ViewGroup mItemCardBankName;
    @BindView(R.id.item_card_bank_num)
    ViewGroup mItemCardBankNum;
    @BindView(R.id.item_card_name)
    ViewGroup mItemCardName;
    @BindView(R.id.item_card_ic_no)
    ViewGroup mItemCardIcNo;
    @BindView(R.id.fm_sms_code)
    RelativeLayout mFmSmsCode;
    @BindView(R.id.tv_dump_bind_card)
    TextView mTvDumpBindCard;
    @BindView(R.id.tv_call_server)
    TextView mTvCallServer;
    @BindView(R.id.iv_call_server)
    ImageView mIvCallServer;


    // 银行名称输入框
    private EditText mEtBankName;
    // 住址输入框
    private EditText mEtAddress;
    // 银行卡银行卡输入框
    private EditText mEtBankNum;
    // 姓名输入框
    private EditText mEtName;
    // 证件号码输入框
    private EditText mEtIcNo;
    // 手机号
    private EditText mEtMobile;
    // 住址
    private EditText mEtAddr;

    /**
     * Validity flags, one per input, written by the text watchers in setListener and read by
     * isInputLegal and isPositionLegal; all start false.
     */
    private boolean mAddressLegal;
    private boolean mBankNameLegal;
    private boolean mBankNumLegal;
    private boolean mNameLegal;
    private boolean mIcNoLegal;
    private boolean mVerifyCodeLegal;
    private boolean mBankMobileLegal;
    private EditText mEtType;
    /**
     * Set true in initData when the resident-type row is hidden, so hidden rows never block input.
     */
    private boolean mResidentTypeLegal;
    // 请求短信验证码 serialno参数
    private String mSerialno;
    /**
     * JSON of the card list from getCardSuccess; stays null if tapped before that call returns or
     * if it failed.
     */
    private String mBankListData;
    /**
     * Set only by getEvent when a card is picked; the bank-name field is not editable, so a
     * non-empty bank name implies this is set.
     */
    private BankCard mCheckedCard;
    private GetSmsCodePresenter mBindCardSmsPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // mEtAddr is assigned only in setListener, so the tracking call after this line assumes
        // the base onCreate has already bound views and run setListener.
        super.onCreate(savedInstanceState);
        //验证码
        SensorAnalyticsManager.autoTrackEditText(mActivity, mEtVerifyCode);
        SensorAnalyticsManager.autoTrackEditText(mActivity, mEtAddr);
    }

    /**
     * 判断短信验证码的请求是否合法
     */
    private boolean isPositionLegal() {
        // Both conditions are needed: a code typed before any SMS request has no serial number to
        // pair with on the server side.
        return !TextUtils.isEmpty(mSerialno) && mVerifyCodeLegal;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same fields tracked in onCreate; focus is cleared after the base teardown.
        mEtAddr.clearFocus();
        mEtVerifyCode.clearFocus();
    }

    @Override
    protected void setListener() {

        mEtBankName = (EditText) ViewUtil.getChildView(mItemCardBankName, R.id.et_content);
        mEtAddress = (EditText) ViewUtil.getChildView(mItemCardAddr, R.id.et_content);
        mEtBankNum = (EditText) ViewUtil.getChildView(mItemCardBankNum, R.id.et_content);
        mEtName = (EditText) ViewUtil.getChildView(mItemCardName, R.id.et_content);
        mEtIcNo = (EditText) ViewUtil.getChildView(mItemCardIcNo, R.id.et_content);
        UserInfo userInfo = UserManager.getUserInfo();
        // For customer status "C" the name and ID fields start blank and editable; otherwise they
        // are prefilled from UserInfo and locked.
        if ("C".equals(userInfo.getCustst())) {
            // setText runs before any watcher is attached, so it does not touch the flags; the "C"
            // branch keeps them false, while the other branch sets them true by hand below.
            mEtName.setText("");
            mEtIcNo.setText("");
            mEtName.setEnabled(true);
            mEtIcNo.setEnabled(true);
        } else {
            mEtName.setText(userInfo.getCustname());
            mEtIcNo.setText(userInfo.getIdno());
            mNameLegal = true;
            mIcNoLegal = true;
            mEtName.setEnabled(false);
            mEtIcNo.setEnabled(false);
        }
        // mEtAddr and mEtAddress come from the same row and child id, so they are one EditText
        // carrying two watchers.
        mEtMobile = (EditText) ViewUtil.getChildView(mItemCardMobile, R.id.et_content);
        mEtAddr = (EditText) ViewUtil.getChildView(mItemCardAddr, R.id.et_content);
        mEtType = (EditText) ViewUtil.getChildView(mItemResidentType, R.id.et_content);
        // The resident-type field is display-only; its text comes from onActivityResult after the
        // row's click opens the selector.
        mEtType.setEnabled(false);
        mEtType.setClickable(false);
        mEtType.setLongClickable(false);

        // Bank name can only be filled through the card list and the MessageEvent in getEvent,
        // never by typing.
        mEtBankName.setEnabled(false);
        mEtBankName.setClickable(false);
        mEtBankName.setLongClickable(false);

        mEtBankName.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBankNameLegal = !TextUtils.isEmpty(s);
                // Every watcher that can change a flag in isInputLegal re-evaluates the button, so
                // its state always matches the latest field values.
                mBtnSubmit.setEnabled(isInputLegal());
            }
        });

        mEtIcNo.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An ID only becomes legal when CommonHelper.isIDcard accepts the full text, so
                // partial input keeps the button off.
                mIcNoLegal = CommonHelper.isIDcard(s.toString());
                mBtnSubmit.setEnabled(isInputLegal());
            }
        });

        mEtMobile.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBankMobileLegal = CommonHelper.isMobile(s.toString());
                mBtnSubmit.setEnabled(isInputLegal());
            }
        });
        mEtAddress.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher only records the flag; the second watcher on the same field,
                // attached below, also refreshes the button.
                mAddressLegal = !TextUtils.isEmpty(s);
            }
        });
        mEtName.addTextChangedListener(new TextChangedWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mNameLegal = CommonHelper.nameLegal(s.toString());
                mBtnSubmit.setEnabled(isInputLegal());
            }
        });
        mEtBankNum.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a length check: an 11-character entry passes and a 10-character one fails;
                // no checksum is applied.
                mBankNumLegal = s.length() > 10;
                mBtnSubmit.setEnabled(isInputLegal());
                // Reformats the same field from inside its own watcher, which fires this watcher
                // again with the new text; the length check then runs on the formatted text.
                ViewUtil.formatCardNumber(mEtBankNum, s.toString());
            }
        });
        mEtType.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mResidentTypeLegal = !TextUtils.isEmpty(s);
                mBtnSubmit.setEnabled(isInputLegal());
            }
        });
        mEtAddr.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mAddressLegal = !TextUtils.isEmpty(s);
                mBtnSubmit.setEnabled(isInputLegal());
            }
        });

        mEtVerifyCode.addTextChangedListener(new TextChangedWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Code format is judged by ViewUtil.verifyCodeLegal; whether a serial number
                // exists is checked separately in isPositionLegal.
                mVerifyCodeLegal = ViewUtil.verifyCodeLegal(s);
                mBtnSubmit.setEnabled(isInputLegal());

            }
        });
        // Routed to this activity's onClick rather than the ButterKnife handler, which does not
        // list this row.
        mItemResidentType.setOnClickListener(this);
        // Numeric keyboards for card number and mobile; length caps are set in initData.
        mEtBankNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEtMobile.setInputType(InputType.TYPE_CLASS_NUMBER);

    }

    private boolean isInputLegal() {
        // Address and resident-type flags are not part of this check, so those two fields never
        // change the button's state.
        return mNameLegal && mBankMobileLegal && mBankNameLegal && mBankNumLegal && mIcNoLegal && isPositionLegal();
    }

    @Override
    protected void initData() {
        mTvTitle.setText("关联银行卡");
        setNotShowProgress(true);
        ViewUtil.setChildHint(mItemCardName, R.id.et_content, "姓名");
        ViewUtil.setChildHint(mItemCardIcNo, R.id.et_content, "身份证");
        ViewUtil.setChildHint(mItemCardBankName, R.id.et_content, "开户行");
        ViewUtil.setChildHint(mItemCardBankNum, R.id.et_content, "银行卡号");
        ViewUtil.setChildHint(mItemCardMobile, R.id.et_content, "银行预留手机号");
        ViewUtil.setChildHint(mItemCardAddr, R.id.et_content, "地址");
        ViewUtil.setChildHint(mItemResidentType, R.id.et_content, "居民类型");

        ViewUtil.setChildIvRes(mItemCardName, R.id.iv_left_icon, R.mipmap.module_bind_card_name_icon);
        ViewUtil.setChildIvRes(mItemCardIcNo, R.id.iv_left_icon, R.mipmap.module_bind_card_ic_no_icon);
        ViewUtil.setChildIvRes(mItemCardBankName, R.id.iv_left_icon, R.mipmap.module_bind_card_bank_name_icon);
        ViewUtil.setChildIvRes(mItemCardBankNum, R.id.iv_left_icon, R.mipmap.module_bind_card_bank_num_icon);
        ViewUtil.setChildIvRes(mItemCardMobile, R.id.iv_left_icon, R.mipmap.module_bind_card_mobile_icon);
        ViewUtil.setChildIvRes(mItemCardAddr, R.id.iv_left_icon, R.mipmap.module_bind_card_addr_icon);
        ViewUtil.setChildIvRes(mItemResidentType, R.id.iv_left_icon, R.mipmap.module_bind_card_recident_icon);
        ((EditText) ViewUtil.getChildView(mItemCardIcNo, R.id.et_content)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        ((EditText) ViewUtil.getChildView(mItemCardBankNum, R.id.et_content)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        ((EditText) ViewUtil.getChildView(mItemCardMobile, R.id.et_content)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        //加载支持卡列表
        mPresenter.getCard();

        // Users who already have an address never see that row, and its flag is preset so submit
        // logic treats it as filled.
        if (UserManager.isHasAddr()) {
            mItemCardAddr.setVisibility(View.GONE);
            mAddressLegal = true;
        }
        // The resident-type row is shown only for resident type "9"; for any other value it is
        // hidden and marked legal.
        if (!UserManager.getForeignerInfoBean().getResidenttype().equals("9")) {
            mItemResidentType.setVisibility(View.GONE);
            mResidentTypeLegal = true;
        }
        // Forced off after setup; the watchers decide it from here on.
        mBtnSubmit.setEnabled(false);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_add_bank_card);
    }

    @Override
    public void getCardSuccess(List<CardBean> cardList) {
        // Kept as a JSON string because it is passed straight to
        // ActivityIntentManager.toCardListActivity.
        mBankListData = new Gson().toJson(cardList);
    }

    @Override
    public void getCardFailed(Exception e) {
        RemindUtil.onError(e);
    }

    @OnClick({R.id.btn_submit, R.id.iv_call_server, R.id.tv_call_server, R.id.tv_dump_bind_card, R.id.item_card_bank_name, R.id.btn_count_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_count_down:
                // A new presenter is made on every tap, even when validation fails and it goes
                // unused.
                mBindCardSmsPresenter = new GetSmsCodePresenter();
                // Validation toasts the first failing field in form order: name, ID, bank, card
                // number, then mobile.
                if (checkSmsCodeInput()) {
                    Logger.i("校验成功");
                    mBindCardSmsPresenter.setViewModel(this, new CardModel());
                    // mCheckedCard is non-null here because checkSmsCodeInput requires a bank
                    // name, which only getEvent can set.
                    mBindCardSmsPresenter.getSmsCode(mCheckedCard.getBankid(), ViewUtil.getCardNum(mEtBankNum), ViewUtil.getText(mEtName), ViewUtil.getText(mEtIcNo), ViewUtil.getText(mEtMobile));
                }
                break;
            case R.id.item_card_bank_name:
                // Passes the cached list JSON, which is null if getCard has not succeeded yet.
                ActivityIntentManager.toCardListActivity(mActivity, mBankListData);
                break;
            case R.id.tv_dump_bind_card:
                onBackPressed();
                break;
            case R.id.tv_call_server:
                SensorAnalyticsManager.trackClickContent(mActivity, "联系客服");
                new RemindDialog.Build(this)
                        .setMessage("拨打电话:" + getResources().getString(R.string.phone_num))
                        .setSubmitText(getString(R.string.call_phone))
                        .setOnSubmitListener(view1 -> {
                            // Dialing happens only through the submit button; the message shows
                            // the phone_num resource.
                            CallUtil.callPhone(AddBankCardActivity.this);
                        })
                        .setOnCancelListener(view1 -> new RemindDialog.OnCancelListener() {
                            @Override
                            public void onCancel(View view) {
                                ToastUtil.showShort("dismiss");
                            }
                        })
                        .show();
                break;
            case R.id.btn_submit:
                // Reached only when the watchers have enabled the button, after an SMS code has
                // been obtained.
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 检查输入是否合法
     */
    private boolean checkSmsCodeInput() {
        // Only emptiness is checked for name, bank and card number, while ID and mobile use the
        // watcher flags; a short card number can still request a code.
        if (TextUtils.isEmpty(mEtName.getText())) {
            ToastUtil.showShort("请填写正确的姓名");
            return false;
        }
        if (!mIcNoLegal) {
            ToastUtil.showShort("请填写正确的身份证号");
            return false;
        }
        if (TextUtils.isEmpty(mEtBankName.getText())) {
            ToastUtil.showShort("请选择正确的开户银行");
            return false;
        }
        if (TextUtils.isEmpty(mEtBankNum.getText())) {
            ToastUtil.showShort("请填写正确的银行卡号");
            return false;
        }
        if (!mBankMobileLegal) {
            ToastUtil.showShort("请填写正确的手机号");
            return false;
        }

        return true;
    }

    private void submit() {
        // 神策统计
        SensorAnalyticsManager.trackComfirmBindCard(mEtBankName.getText().toString());

        // Activation runs if the address row or the resident-type row is shown and every shown row
        // is filled (hidden rows preset their flags); otherwise the card is bound at once.
        if ((mItemCardAddr.getVisibility() == View.VISIBLE | mItemResidentType.getVisibility() == View.VISIBLE)
                && mAddressLegal && mResidentTypeLegal) {
            // 先激活
            FinishInfoPresenter finishInfoPresenter = new FinishInfoPresenter();
            finishInfoPresenter.setViewModel(this, new FinishInfoModel());
            // Activation results come back through changeInfoSuccess or changeInfoFailed; binding
            // continues only after success.
            finishInfoPresenter.finishinfo(UserManager.getMctCustNo(), UserManager.getSessionKey(), UserManager.getForeignerInfoBean().getResidenttype());
        } else {
            //再绑卡
            GoNext();
        }


    }

    /**
     * Subscriber for the card picker; it runs on the main thread because it writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅事件
    public void getEvent(MessageEvent event) {
        // Only action 100 carries a chosen card; other MessageEvent actions are ignored.
        if (event.action == 100) {
            mCheckedCard = event.mBankCard;
            // Setting the text fires the bank-name watcher, which makes mBankNameLegal true for
            // any non-empty name.
            mEtBankName.setText(mCheckedCard.getName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_resident_type:
                // Request code 0 is the one onActivityResult checks for.
                startActivityForResult(new Intent(this, PeopleTypeSelectActivity.class), 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are ignored; the text is read back from the stored user's resident
        // type, and the field's watcher then sets mResidentTypeLegal.
        if (requestCode == 0) {
            mEtType.setText(CommonHelper.getNationality(UserManager.getUserInfo().getForeignerinfo().getResidenttype()));
        }
    }


    @Override
    public String getAddr() {
        // Returns an empty string rather than null when the field is blank.
        return TextUtils.isEmpty(mEtAddr.getText()) ? "" : mEtAddr.getText().toString();
    }

    @Override
    public String getMobileNo() {
        // The account mobile from UserManager, not the bank-reserved mobile typed into this form.
        return UserManager.getMobileNo();
    }

    @Override
    public void changeFail(Exception e) {

    }

    private void GoNext() {
        // The address is saved locally only when the field has text, so a hidden or blank address
        // row leaves the stored value unchanged.
        if (!TextUtils.isEmpty(ViewUtil.getText(mEtAddr))) {
            UserManager.setAddress(mEtAddr.getText().toString());
        }
        //绑卡
        BindCardPresenter bindCardPresenter = new BindCardPresenter();
        // Only success is overridden in this callback; any failure handling is left to
        // AbstractViewCallback.
        bindCardPresenter.setViewModel(new AbstractViewCallback<BaseBean>() {

            @Override
            public void onPresentSuccess(BaseBean data) {
                bindCardSuccess();
            }
        }, new CardModel());
        // Sends the typed code with the serial number from getSmsCodeSuccess; the two must come
        // from the same SMS request.
        bindCardPresenter.bindCard(ViewUtil.getText(mEtVerifyCode), mSerialno);

    }

    @Override
    public void getSmsCodeSuccess(VerifyMobileBean mBean) {
        // 神策统计
        SensorAnalyticsManager.trackBindCardSMSCode(mEtBankName.getText().toString(), true, "获取成功");
        // Countdown starts only after the server confirms, so a failed request leaves the button
        // usable at once.
        mBtnCountDown.startCountDown();
        mSerialno = mBean.getSerialno();
        // Uses the full input check, so submit stays off while other fields are still invalid.
        mBtnSubmit.setEnabled(isInputLegal());
    }

    @Override
    public void getSmsCodeFailed(Exception e) {
        // 神策统计
        SensorAnalyticsManager.trackBindCardSMSCode(mEtBankName.getText().toString(), false, e.getMessage());
        // The failure is reported to analytics before the error is shown to the user.
        RemindUtil.onError(e);
    }

    @Override
    public void changeInfoSuccess(BaseBean data) {
        //再绑卡
        GoNext();
    }

    @Override
    public void changeInfoFailed(Exception e) {
        RemindUtil.onError(e);
    }

    private void bindCardSuccess() {
        ToastUtil.showShort("绑卡成功");

        int bindCardNum = UserManager.getBindCardNum();
        // The bind count before this bind decides the path: at 0, user info is refreshed and
        // BindCardSuccessEvent is posted when it arrives; at 1 or more, AddBankCardSuccessEvent is
        // posted at once.
        if (bindCardNum == 0) {
            updateUserInfo();
        } else {
            //发送事件
            EventBus.getDefault().post(new AddBankCardSuccessEvent());
        }
        // The count is bumped right away, without waiting for updateUserInfo; for example 0
        // becomes 1.
        UserManager.setBindCardNum(bindCardNum + 1);
        // Closes the screen even while updateUserInfo is still in flight; its callback posts the
        // event later.
        onBackPressed();
    }

    private void updateUserInfo() {
        AccountModel accountModel = new AccountModel();
        accountModel.getUserInfo(UserManager.getMctCustNo(), UserManager.getSessionKey(), new CommonBodyParserCallBack<UserInfo>() {

            @Override
            public void onError(Exception e) {
                Logger.i("msg=" + e.getMessage());
            }

            @Override
            public void onResponse(UserInfo response) {
                // The cached user is replaced only on a successful, non-null reply; errors are
                // logged and the old data is kept.
                if (isSuccessful() && response != null) {
                    //兼容服务器不返回sessionKey
                    if (response.getSessionkey() == null) {
                        // Keeps the current session key when the reply omits it, so
                        // refreshUserInfo does not store a null key.
                        response.setSessionkey(UserManager.getSessionKey());
                    }
                    UserManager.refreshUserInfo(response);
                    //发送事件
                    EventBus.getDefault().post(new BindCardSuccessEvent());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both branches finish; when mProcess is present, nextStep is called after finish.
        if (mProcess == null) {
            finish();
        } else {
            finish();
            mProcess.nextStep();
        }
    }
}
