/*
 * Runs a directed reservation screen: the user picks a pay source from a filtered list, enters an
 * amount, ticks the agreement box and confirms with a trade password. Setup fetches the pay-name
 * list through one presenter, and its success callback filters the entries and picks a default in
 * checkBalance, which onStart runs again once a list exists. The submit button is enabled only
 * while both isLegal and isSelectedBox hold, through checkNextBtnState. On submit, an amount above
 * the selected balance asks for the reservation time; otherwise the password dialog opens. A
 * verified password starts the reservation, and its success opens the detail screen and leaves
 * this one.
 */
package com.talvenix.mobile.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.DirecterReservationBean;
import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.mobile.bean.ReservationBean;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.event.CancelEvent;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvpcontract.ZYBContract;
import com.talvenix.mobile.mvppresenter.DerectiveReservationPresenter;
import com.talvenix.mobile.mvppresenter.VeridataPresenter;
import com.talvenix.mobile.mvppresenter.ZYBPayNameListPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.AgreementUtil;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.mobile.widget.BottomListDialog;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.mobile.widget.RiskRemindDialog;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DirectedReservationActivity extends BaseActivity implements ZYBContract.ZYBPayNameListIViewCallback, View.OnClickListener, AipDetailContract.AipDetailVeridata, ZYBContract.ZYBDerectiveReservationIViewCallback, RiskRemindDialog.onBackPressLister {


    @BindView(R.id.tv_back_name)
    TextView mTvBackName;
    @BindView(R.id.ll_payway_title)
    LinearLayout mLlPaywayTitle;
    @BindView(R.id.tv_balance_label)
    TextView mTvBalanceLabel;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.ll_payway_balance)
    LinearLayout mLlPaywayBalance;
    @BindView(R.id.iv_arrow_right)
    ImageView mIvArrowRight;
    @BindView(R.id.btn_aip_confirm_submit)
    Button mBtnAipConfirmSubmit;
    @BindView(R.id.inclue_rev_zyb)
    ViewGroup mVpRevZyb;
    @BindView(R.id.include_layout_payway)
    ViewGroup mVpPayway;
    @BindView(R.id.vp_buyinfo_amount)
    ViewGroup mVpAmount;
    @BindView(R.id.vp_buyinfo_fees)
    ViewGroup mVpFees;
    @BindView(R.id.aip_checkbox_textview)
    ViewGroup mCheckBoxGroup;
    @BindView(R.id.checkbox_tips)
    TextView mCheckBoxTips;

    /**
     * Set by getPayNameListSuccess and null until the first response arrives; onStart and onClick
     * use the null check to tell whether the list has loaded.
     */
    List<PayListNameBean.DatalistBean> paynamelist;

    private EditText mEditText;
    /**
     * The selected pay source, null until checkBalance picks a default; submit does nothing while
     * it is null.
     */
    private PayListNameBean.DatalistBean mPaynameBean;
    private InputDealPwdDialog mVerifyDialog;

    private BottomListDialog mSecondDialog;
    private String mFundid;
    private FundInfo mFundinfoBean;
    private DerectiveReservationPresenter mDerectiveReservationPresenter;
    /**
     * True while the amount text parses to a number above zero; checkNextBtnState needs it
     * together with isSelectedBox.
     */
    private boolean isLegal;
    private boolean isSelectedBox; //勾选框是否勾选

    @Override
    protected void setListener() {
        mSecondDialog = new BottomListDialog(this, true);
        mVpPayway.setOnClickListener(this);
        // Starts disabled because the amount is not yet legal and the box is not yet ticked.
        mBtnAipConfirmSubmit.setEnabled(false);
        mEditText = (EditText) ViewUtil.getChildView(mVpAmount, R.id.tv_right);//金额
        mEditText.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-evaluates the whole text: "12.5" gives 12.5 and becomes legal,
                // while "0", "-3" or empty text are not legal; each branch refreshes the button.
                if (s.length() > 0) {
                    // Text such as "." or "1e" cannot be parsed and is treated as not legal.
                    double amount;
                    try {
                        amount = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        amount = 0;
                    }
                    if (!(amount <= 0)) {
                        isLegal = true;
                        checkNextBtnState();
                    } else {
                        isLegal = false;
                        checkNextBtnState();
                    }
                } else {
                    isLegal = false;
                    checkNextBtnState();
                }
            }
        });
        mVerifyDialog = new InputDealPwdDialog(this, R.style.dialogStyle);
        mBtnAipConfirmSubmit.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        mTvTitle.setText("预约计划");
        mFundid = mProcess.getFundId();//基金id
        mCheckBoxTips.setText("温馨提示：\n开放（发行）日自动购买本期质押宝，申请转换截止日之前正常享有现金宝收益。\n申请转换截止日15:00前可进行申请或撤销。\n到期后，自动赎回到现金宝。");
        mFundinfoBean = Utilities.getFundinfoBean(mFundid);
        ViewUtil.setChildText(mVpRevZyb, R.id.tv_label, "预约质押宝");
        // Falls back to an empty label when the fund info lookup returns null.
        ViewUtil.setChildText(mVpRevZyb, R.id.tv_right, mFundinfoBean == null ? "" : mFundinfoBean.getFundName() + " " + mFundid);
        //设置名称
        ViewUtil.setChildText(mVpPayway, R.id.tv_label, "支付方式");
        ViewUtil.setChildText(mVpAmount, R.id.tv_label, "预约金额");
        ViewUtil.setChildText(mVpFees, R.id.tv_label, "购买费率");

        // 当前没有费率
        TextView childView = (TextView) ViewUtil.getChildView(mVpFees, R.id.tv_right);
        // The fee row is fixed at 0.00% in red and is never recomputed.
        childView.setTextColor(getResources().getColor(R.color.ee3a4a));
        childView.setText("0.00%");

        //获取支付方式
        ZYBPayNameListPresenter zybPayNameListPresenter = new ZYBPayNameListPresenter();
        // The presenter reports back through getPayNameListSuccess or getPayNameListFail on this
        // activity.
        zybPayNameListPresenter.setViewModel(this, new AccountModel());
        zybPayNameListPresenter.getPayNameList();

        // Kept as a field because onClick and AipDetailVeridata later call getReservationTime and
        // reservation on it.
        mDerectiveReservationPresenter = new DerectiveReservationPresenter();
        mDerectiveReservationPresenter.setViewModel(this, new AccountModel());
        CheckBox box = (CheckBox) mCheckBoxGroup.findViewById(R.id.register_checkBox);
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reads the box's own state, which matches the callback's flag, then refreshes the
                // submit button.
                isSelectedBox = box.isChecked();
                checkNextBtnState();
            }
        });
        // The order of this array is the order in which the agreement links appear after the
        // prefix text.
        changeAgreement(new AgreementUtil.AGREEMENT_TYPE[]{AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_REGULAR,
                AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_SERVICE, AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_RISK});
    }


    /**
     * Resets the prefix text, then appends one link text per agreement type in array order; the
     * LinkMovementMethod makes those appended links respond to taps.
     */
    private void changeAgreement(AgreementUtil.AGREEMENT_TYPE[] agreementTypes) {
        TextView checkbox_url = (TextView) ViewUtil.getChildView(mCheckBoxGroup, R.id.checkbox_url);
        checkbox_url.setText("我已阅读并同意：");
        for (int i = 0; i < agreementTypes.length; i++) {
            checkbox_url.append(AgreementUtil.addAgreement(this, AgreementUtil.getAgreementString(agreementTypes[i]), agreementTypes[i]));
        }
        checkbox_url.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the selected source's fund name and formatted balance in the pay-way row, and routes
     * each item picked in the list dialog through setDefaultPosition with "second".
     */
    private void initScecondDialog() {
        ViewUtil.setChildText(mVpPayway, R.id.tv_payway, Utilities.getFundinfoBean(mPaynameBean.getFundid()).getFundName());
        ViewUtil.setChildText(mVpPayway, R.id.tv_balance, DoubleUtils.formatTotal(Double.parseDouble(mPaynameBean.getBalance())));
        mSecondDialog.setOnItemClickListener(position -> {
            setDefaultPosition(mSecondDialog, position, "second");
        });
    }

    //判断NextBtn状态
    private void checkNextBtnState() {
        if (isLegal && isSelectedBox) {
            mBtnAipConfirmSubmit.setEnabled(true);
        } else {
            mBtnAipConfirmSubmit.setEnabled(false);
        }

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_reservation_orientation);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs again only after the list has arrived, since checkBalance reads paynamelist;
        // returning to the screen repeats the default choice or the empty-list prompt.
        if (paynamelist != null) {
            checkBalance();
        }
    }

    @Override
    public void getPayNameListSuccess(PayListNameBean bean) {
        // Rebuilds the list on each response, keeping only entries whose pay type is "2" and whose
        // balance is non-empty and parses above zero; for example "100.00" is kept, while "0" or
        // "" is dropped.
        paynamelist = new ArrayList<>();
        List<PayListNameBean.DatalistBean> paylist = bean.getDatalist();
        for (int i = 0; i < paylist.size(); i++) {
            if (paylist.get(i).getPayType().equals("2")) {
                String balance = paylist.get(i).getBalance();
                if (!TextUtils.isEmpty(balance) && DoubleUtils.parseDouble(balance) > 0) {
                    paynamelist.add(paylist.get(i));
                }
            }
        }
        checkBalance();

    }

    /**
     * isGetSupportPay latches once a displayable entry is found, and getSupportPayPosition holds
     * its index, defaulting to 0.
     */
    private boolean isGetSupportPay = false;
    private int getSupportPayPosition = 0;

    private void checkBalance() {
        if (paynamelist.size() > 0) {
            for (int i = 0; i < paynamelist.size(); i++) {
                // Picks the first entry whose display flag is not "0": flags ["0","1","1"] give
                // position 1. The latch is never reset, so later calls keep the first index found,
                // and if no entry qualifies, index 0 is used.
                if (!isGetSupportPay)
                    if (!paynamelist.get(i).getDisplay().equals("0")) {
                        isGetSupportPay = true;
                        getSupportPayPosition = i;
                    }
            }
            // The default is assigned only once, so a later call from onStart keeps the user's
            // current choice.
            if (mPaynameBean == null) {
                mPaynameBean = paynamelist.get(getSupportPayPosition);
                mSecondDialog.setPayNameList(paynamelist);
                initScecondDialog();
            }
        } else {
            // An empty filtered list opens a recharge prompt: cancel leaves the screen through
            // onBackPressed, and submit calls gotoRecharge when mProcess is set.
            new RiskRemindDialog.Build(this)
                    .setContent("现金宝余额不足请充值")
                    .setSubmitText("立即充值")
                    .setCancelText("取消")
                    .setOnSubmitColor(getResources().getColor(R.color.text_blue_2))
                    .setOnCancelListener(v -> onBackPressed())
                    .setOnSubmitListener(v -> {
                        if (mProcess != null) {
                            mProcess.gotoRecharge();
                        }
                    }).onbackPress(this).show();
        }
    }

    @Override
    public void getPayNameListFail(Exception e) {
        Logger.e(e);
        ToastUtil.showShort(e.getMessage());
    }

    /**
     * "second" is the only handled source; any other value only moves the dialog's selected
     * position and dismisses it.
     */
    private void setDefaultPosition(BottomListDialog dialog, int position, String from) {
        switch (from) {
            case "second":
                mPaynameBean = paynamelist.get(position);
                ViewUtil.setChildText(mVpPayway, R.id.tv_payway, Utilities.getFundinfoBean(mPaynameBean.getFundid()).getFundName());
                ViewUtil.setChildText(mVpPayway, R.id.tv_balance, DoubleUtils.formatTotal(Double.parseDouble(mPaynameBean.getBalance())));
                break;
        }
        dialog.setPosition(position);
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.include_layout_payway: {
                // Taps before the list has loaded are ignored.
                if (paynamelist == null) {
                    break;
                }
                setDialogHeight(paynamelist.size(), mSecondDialog);
                mSecondDialog.setTitle("支付方式");
                mSecondDialog.show();
            }
            break;
            case R.id.btn_aip_confirm_submit: {
                // Submit does nothing until a pay source is selected.
                if (mPaynameBean == null) {
                    break;
                }
                //判定预约金额。
                double v = Double.parseDouble(mEditText.getText().toString());
                // An empty balance goes straight to confirm. An amount above the balance, for
                // example 500 against "300.00", asks the presenter for the reservation time, whose
                // callbacks show a failure dialog. Otherwise, for example 200, it goes to confirm.
                if (TextUtils.isEmpty(mPaynameBean.getBalance())) {
                    //预约
                    confirm();
                } else if (v > Double.parseDouble(mPaynameBean.getBalance())) {
                    //跟后台确认时间
                    mDerectiveReservationPresenter.getReservationTime(mFundid);
                } else {
                    //预约
                    confirm();
                }
            }
            break;
        }
    }

    /**
     * Creates a new verification presenter on each call with this activity as its view. When input
     * finishes, the dialog animates, switches to PAYING mode and sends the password with an empty
     * third argument. The result comes back to AipDetailVeridata or changeFail.
     */
    private void confirm() {
        VeridataPresenter verifyDialogPresenter = new VeridataPresenter();
        verifyDialogPresenter.setViewModel(this, new AipModel());
        mVerifyDialog.show();
        mVerifyDialog.setCanceledOnTouchOutside(true);//点击外面可关闭
        mVerifyDialog.setInputFinishListener(pwd -> {
            mVerifyDialog.startAnim();
            mVerifyDialog.setMode(InputDealPwdDialog.PAYING);
            verifyDialogPresenter.VeriyPassWord(mActivity, pwd, "");
        });
        mVerifyDialog.show();
    }


    /**
     * 设置Dialog高度
     *
     * @param size 总集合大小
     * @param mFristDialog
     */
    private void setDialogHeight(int size, Dialog mFristDialog) {
        Display display = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = mFristDialog.getWindow().getAttributes();
        if (size > 5) {
            layoutParams.height = (int) (display.getHeight() * 0.5);
        }
        if (size <= 5) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        mFristDialog.getWindow().setAttributes(layoutParams);
    }


    @Override
    public void AipDetailVeridata(BaseBean baseBean, boolean isSucc, String pdtoken, String orderNo) {
        mDerectiveReservationPresenter.reservation(pdtoken, mPaynameBean.getTradeacco(), mPaynameBean.getFundid(), mEditText.getText().toString(), mFundid);
    }

    @Override
    public void changeFail(Exception e) {
        mVerifyDialog.endAnim();
        mVerifyDialog.againShow();
    }

    @Override
    public void ReservationSuccess(DirecterReservationBean data) {
        ReservationBean reservationBean = new ReservationBean();
        reservationBean.setDestfundnm(mFundinfoBean == null ? "" : mFundinfoBean.getFundName());
        reservationBean.setSubquty(Double.parseDouble(mEditText.getText().toString()));
        reservationBean.setTradeacco(mPaynameBean.getTradeacco());
        reservationBean.setInserttimestamp(data.getOrdertime());
        reservationBean.setDrcltype("1");
        reservationBean.setSrcfundid(mPaynameBean.getFundid());
        reservationBean.setSrcfundnm("现金宝 - " + Utilities.getFundinfoBean(mPaynameBean.getFundid()).getFundName());
        reservationBean.setStatus("N");
        EventBus.getDefault().post(new CancelEvent());
        mVerifyDialog.endAnim();
        mVerifyDialog.dismiss();
        //跳转详情
        Intent intent = new Intent();
        intent.putExtra("type", "drective");
        intent.putExtra(ReservationBean.class.getSimpleName(), reservationBean);
        intent.setClass(this, ReservationDetailActivity.class);
        startActivity(intent);
        onBackPressed();
    }

    @Override
    public void finishDialog() {

    }

    @Override
    public void ReservationTimeFaile(Exception e) {

        new RiskRemindDialog.Build(this).setTitle("预约失败")
                .setTitleColor("#4664a0")
                .setContent("由于您的现金宝可用余额不足，无法预约。建议您先充值现金宝").setSubmitText("确定")
                .setOneNote()
                .setOnSubmitListener(v -> {

                }).onbackPress(this).show();
    }

    @Override
    public void ReservationTimeSuccess(FundInfo mFundinfoBean) {

        new RiskRemindDialog.Build(this)
                .setTitle("预约失败")
                .setTitleColor("#4664a0")
                .setContent("由于您的现金宝可用余额不足，无法预约。建议您现在充值现金宝或于" + DateUtils.formatLongDateTime2(mFundinfoBean.getStartIssueDate()) + "选择银行卡进行购买！")
                .setSubmitText("确定").setOneNote()
                .setOnSubmitListener(view -> {

                }).onbackPress(this)
                .show();

    }

    @Override
    public void ReservationFaile(Exception e) {
        Logger.e(e);
        ToastUtil.showShort(e.getMessage());
        mVerifyDialog.endAnim();
        mVerifyDialog.dismiss();
    }
}
