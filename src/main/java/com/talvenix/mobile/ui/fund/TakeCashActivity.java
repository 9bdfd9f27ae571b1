/*
 * Runs the cash-withdrawal screen for money-fund holdings. On start it queries the account, keeps
 * the funds with a positive quantity and selects the first. An amount watcher checks the typed
 * value against the selected fund's available quantity and is the only code that enables submit.
 * Two bottom dialogs change the fund and the withdrawal way. Submit opens a trade-password dialog;
 * a passed check sends the cash-take request, success opens the trade result screen, and EventBus
 * messages later stop the progress indicator. myFund, mTakecashWay and mEditText are the state
 * these steps share.
 */
package com.talvenix.mobile.ui.fund;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.BottomBean;
import com.talvenix.mobile.bean.CashTakeNormalSuccessBean;
import com.talvenix.mobile.bean.CashTakeSuccessBean;
import com.talvenix.mobile.bean.RechargeSuccessBean;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.model.CashTakeModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvpcontract.CashTakeContract;
import com.talvenix.mobile.mvppresenter.CashTakePresenter;
import com.talvenix.mobile.mvppresenter.ProductListPresenter;
import com.talvenix.mobile.mvppresenter.VeridataPresenter;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.CodeBlockUtil;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.widget.BottomListDialog;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.zlfundlibrary.bean.AccountInfo;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the click listener plus two callback contracts: cash-take results arrive from
 * mPresenter, and password-check results arrive from a VeridataPresenter created on each submit.
 */
public class TakeCashActivity extends BaseActivity<CashTakePresenter, CashTakeModel, Object>
        implements View.OnClickListener, AipDetailContract.AipDetailVeridata, CashTakeContract.CashTakeResult {
    @BindView(R.id.iv_payway) ImageView mIvPayway;
    @BindView(R.id.tv_payway) TextView mTvPayway;
    @BindView(R.id.ll_payway_title) LinearLayout mLlPaywayTitle;
    @BindView(R.id.tv_balance) TextView mTvBalance;
    @BindView(R.id.ll_payway_balance) LinearLayout mLlPaywayBalance;
    @BindView(R.id.tv_label) TextView mTvLabel;
    @BindView(R.id.tv_right) TextView mTvRight;
    @BindView(R.id.iv_arrow_right) ImageView mIvArrowRight;
    @BindView(R.id.btn_aip_confirm_submit) Button mBtnAipConfirmSubmit;
    @BindView(R.id.cash_tips) TextView mTvTips;
    @BindView(R.id.upper_case_id) TextView mTvUpperTips;
    @BindView(R.id.include_layout_payway)
    ViewGroup mVpPayWay;//取现基金
    @BindView(R.id.include_layout_amount)
    ViewGroup mVpAmount;//取现金额
    @BindView(R.id.include_layout_bankcard)
    ViewGroup mVpBankCard;//银行卡
    @BindView(R.id.include_layout_take_cash_way) ViewGroup mVpCashTakeWay;//取现方式

    private String mFundId;//基金id
    private String mFundName;//基金名称
    private ArrayList<MyFundInfo> mFundList;//基金列表
    private BottomListDialog mPayWayDialog;//选择取现基金
    private InputDealPwdDialog mVerifyDialog;//交易密码验证
    private String mPwd;//密码
    /**
     * The selected fund. It stays null until the account query returns a fund with a positive
     * quantity. The amount watcher, the take-all button and the submit flow all read it.
     */
    private MyFundInfo myFund;
    /**
     * Looked up inside the included amount layout in setListener rather than bound, so it is null
     * until setListener runs.
     */
    private EditText mEditText;
    private TextView mBtnAllTake;
    private long mBuyStartTime; // 密码输入完成的时间
    private BottomListDialog mTakeCashWayDialog;
    /**
     * A fixed two-entry list of withdrawal ways. mTakecashWay holds the chosen entry, whose first
     * four characters are both displayed and sent with the password check.
     */
    private List<BottomBean> mTakeCashList;
    private BottomBean mTakecashWay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start-of-trade tracking runs only when a process context is present. It records the
        // originating activity, the position and the fund id.
        if (mProcess != null) {
            SensorAnalyticsManager.trackStartTrade(ActivitysManager.getActivityWithClass(mProcess.getOriginActivityClass()), mProcess.getOriginPosition(), "赎回", mProcess.getFundId());
        }
        SensorAnalyticsManager.autoTrackEditText(mActivity, mEditText);
    }

    @Override
    protected void onDestroy() {
        mEditText.clearFocus();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        // initTakeCashDialog and initPayWayDialog fill these dialogs, so the dialogs must be
        // created before either of those runs.
        mPayWayDialog = new BottomListDialog(this);
        mTakeCashWayDialog = new BottomListDialog(this);
        mVerifyDialog = new InputDealPwdDialog(this, R.style.dialogStyle);
        mVpCashTakeWay.setOnClickListener(this);
        mVpPayWay.setOnClickListener(this);
        // Several included rows reuse the tv_right id, so the amount field and the take-all button
        // are searched for under mVpAmount only.
        mEditText = (EditText) ViewUtil.getChildView(mVpAmount, R.id.tv_right);
        mBtnAllTake = (TextView) ViewUtil.getChildView(mVpAmount, R.id.tv_all_take);
        mBtnAipConfirmSubmit.setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." is cleared. setText fires this watcher again with an empty string,
                // which then takes the empty branch below.
                if (s.length() == 1 && s.toString().equals(".")) {
                    TakeCashActivity.this.mEditText.setText("");
                    TakeCashActivity.this.mBtnAipConfirmSubmit.setEnabled(false);
                    mTvUpperTips.setVisibility(View.GONE);
                    return;
                } else if (TextUtils.isEmpty(s.toString())) {
                    TakeCashActivity.this.mBtnAipConfirmSubmit.setEnabled(false);
                    mTvUpperTips.setVisibility(View.GONE);
                    return;
                }
                DoubleUtils.judgeNumber(s, mEditText);
                // With no selected fund there is no limit to compare against, so validation stops
                // here and the button keeps its current state.
                if (myFund == null) {
                    return;
                }
                // Example with an available quantity of 100.5: typing 120 shows an orange "100.50"
                // limit and disables submit. Typing 0 hides the tip and disables submit. Typing 50
                // shows the upper-case amount in grey and enables submit.
                if (DoubleUtils.parseDouble(s.toString()) > myFund.getAvailQty()) {
                    mTvUpperTips.setText("最高取现金额为：" + String.format("%.2f", myFund.getAvailQty()) + "元");
                    mTvUpperTips.setVisibility(View.VISIBLE);
                    mBtnAipConfirmSubmit.setEnabled(false);
                    mTvUpperTips.setTextColor(getResources().getColor(R.color.text_orange));
                } else if (DoubleUtils.parseDouble(s.toString()) == 0) {
                    mTvUpperTips.setVisibility(View.GONE);
                    mBtnAipConfirmSubmit.setEnabled(false);
                } else {
                    mTvUpperTips.setText("大写金额：" + DoubleUtils.formatTotalUppercase(Double.parseDouble(s.toString())));
                    mTvUpperTips.setVisibility(View.VISIBLE);
                    mBtnAipConfirmSubmit.setEnabled(true);
                    mTvUpperTips.setTextColor(getResources().getColor(R.color._788296));
                }
            }
        });
        mBtnAllTake.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTvTitle.setText("现金宝取现");

        // The fund list comes from an account query rather than from the intent. On failure the
        // error is shown, and myFund stays null and submit disabled.
        ProductListPresenter presenter = new ProductListPresenter();
        presenter.setViewModel(new IViewCallback<AccountInfo>() {
            @Override
            public void onPresentSuccess(AccountInfo data) {
                responeZlpaySuccess(data);
            }

            @Override
            public void onPresentFailure(Exception exception) {
                ToastUtil.showShort(exception.getMessage());
                Logger.e(exception);
            }
        }, new AccountModel());

        presenter.getProductList();

        // Submit starts disabled. Only the positive, within-limit branch of the amount watcher
        // turns it on.
        mBtnAipConfirmSubmit.setEnabled(false);
        // The four included rows share the tv_label id, so each label is set through its own
        // container.
        ViewUtil.setChildText(mVpPayWay, R.id.tv_label, "取现基金");
        ViewUtil.setChildText(mVpAmount, R.id.tv_label, "取现金额");
        ViewUtil.setChildText(mVpBankCard, R.id.tv_label, "取现银行卡");
        ViewUtil.setChildText(mVpCashTakeWay, R.id.tv_label, "取现方式");
        initTakeCashDialog();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_cash_take);
    }

    /**
     * Builds the fund list from the first account detail only. It keeps funds whose quantity is
     * above zero and renames each as "现金宝-" plus the name FundRepo returns for its id. With no
     * such fund it returns early, leaving myFund null, the rows blank and the pay-way dialog
     * without a list.
     */
    private void responeZlpaySuccess(AccountInfo data) {
        Logger.i("accountinfo=" + data);
        mFundList = new ArrayList<>();
        for (MyFundInfo fundInfo : data.getAccountDetails().get(0).getMyFunds()) {
            if (fundInfo.getQty() > 0) {
                fundInfo.setFundName("现金宝-" + new FundRepo(this).getFund(fundInfo.getFundId()).getFundName());
                mFundList.add(fundInfo);
            }
        }
        if (mFundList.size() == 0) {
            return;
        }
        // The first kept fund becomes the default selection and fills the fund, balance and
        // bank-card rows.
        myFund = mFundList.get(0);
        mFundName = myFund.getFundName();
        mFundId = myFund.getFundId();
        ViewUtil.setChildText(mVpPayWay, R.id.tv_payway, myFund.getFundName());
        ViewUtil.setChildText(mVpPayWay, R.id.tv_balance, DoubleUtils.formatTotal(myFund.getAvailQty()));
        ViewUtil.setChildText(mVpBankCard, R.id.tv_right, myFund.getPayName());
        // The pay-way dialog is filled only after a non-empty list exists.
        initPayWayDialog();

    }

    /**
     * Fast withdrawal is index 0 and normal redemption is index 1. Index 0 is the default, and
     * setDefaultPosition picks its tip text by these same positions.
     */
    private void initTakeCashDialog() {
        mTakeCashList = new ArrayList<>();
        mTakeCashList.add(new BottomBean("快速取现   -资金最快一分钟到账", "限额度、限次数、快取当日无收益", ""));
        mTakeCashList.add(new BottomBean("普通赎回   -资金T+1到账", "不限额度、不限次数、赎回当日有收益", ""));
        mTakecashWay = mTakeCashList.get(0);
        ViewUtil.setChildText(mVpCashTakeWay, R.id.tv_right, prefixMethodString(mTakecashWay.getName()));
        mTakeCashWayDialog.setList(mTakeCashList);
        mTakeCashWayDialog.setOnItemClickListener(position -> {
            setDefaultPosition(mTakeCashWayDialog, position, "takecashway");
        });
    }

    /**
     * 只显示前4个字
     */
    private String prefixMethodString(String name) {
        // Example: "快速取现   -资金最快一分钟到账" becomes "快速取现". A name shorter than four characters is
        // returned whole.
        if (name.length() >= 4) {
            return name.substring(0, 4);
        } else {
            return name;
        }
    }

    /**
     * A position chosen in this dialog indexes mFundList directly, so the dialog's order must
     * match the list passed here.
     */
    private void initPayWayDialog() {
        mPayWayDialog.setPayWayList(mFundList, "取现");
        mPayWayDialog.setOnItemClickListener(position -> {
            setDefaultPosition(mPayWayDialog, position, "payway");
        });
    }

    /**
     * A dialog with more than five entries is capped at half the display height; otherwise it
     * wraps its content. Both callers pass 2, so they get WRAP_CONTENT.
     */
    private void setDialogHeight(int size, Dialog dialog) {
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        if (size > 5)
            lp.height = (int) (d.getHeight() * 0.5);
        if (size <= 5)
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Applies a dialog choice. "payway" replaces myFund and refreshes the fund, balance and
     * bank-card rows. "takecashway" replaces the tip and mTakecashWay. Any other key only updates
     * the dialog. In every case the dialog records the position and closes.
     */
    private void setDefaultPosition(BottomListDialog dialog, int position, String which) {
        switch (which) {
            case "payway":
                myFund = mFundList.get(position);
                ViewUtil.setChildText(mVpPayWay, R.id.tv_payway, myFund.getFundName());
                ViewUtil.setChildText(mVpPayWay, R.id.tv_balance, DoubleUtils.formatTotal(myFund.getAvailQty()));
                ViewUtil.setChildText(mVpBankCard, R.id.tv_right, myFund.getPayName());
                break;
            case "takecashway":
                // Positions 0 and 1 match the two entries built in initTakeCashDialog. Any other
                // position keeps the previous tip.
                if (position == 0) {
                    mTvTips.setText("温馨提示：\n" +
                            "资金最快1分钟到账。\n" +
                            "限额度，限次数，快取当日无收益。");
                }
                if (position == 1) {
                    mTvTips.setText("温馨提示：\n" +
                            "资金T+1到账。\n" +
                            "不限额度，不限次数，快取当日有收益。");
                }
                mTakecashWay = mTakeCashList.get(position);
                ViewUtil.setChildText(mVpCashTakeWay, R.id.tv_right, prefixMethodString(mTakecashWay.getName()));
                break;
        }
        dialog.setPosition(position);
        dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.include_layout_take_cash_way:
                setDialogHeight(2, mTakeCashWayDialog);
                mTakeCashWayDialog.setTitle("取现方式");
                mTakeCashWayDialog.show();
                break;
            case R.id.include_layout_payway:
                setDialogHeight(2, mPayWayDialog);
                mPayWayDialog.setTitle("取现基金");
                mPayWayDialog.show();
                break;
            case R.id.tv_all_take:
                // Fills the field with the available quantity as Java prints a double, so 100.5
                // becomes "100.5". The text change runs the watcher, which validates the value,
                // and the cursor then moves to the end.
                if (myFund != null) {
                    String targetQty = myFund.getAvailQty() + "";
                    mEditText.setText(targetQty);
                    mEditText.setSelection(targetQty.length());
                }
                break;
            case R.id.btn_aip_confirm_submit:
                // A new VeridataPresenter is created on each tap with this activity as its view.
                // Its result therefore comes back through AipDetailVeridata or changeFail.
                SensorAnalyticsManager.trackConfirmTrade("赎回", myFund.getFundId());
                VeridataPresenter presenter = new VeridataPresenter();
                presenter.setViewModel(this, new AipModel());
                mVerifyDialog.show();
                mVerifyDialog.setCanceledOnTouchOutside(true);
                // When the password is complete, the dialog switches to its paying state and the
                // time and password are kept. Verification is then sent with the first four
                // characters of the chosen way's name, for example "快速取现" or "普通赎回".
                mVerifyDialog.setInputFinishListener(pwd -> {
                    mVerifyDialog.startAnim();
                    mBuyStartTime = System.currentTimeMillis();
                    mPwd = pwd;
                    mVerifyDialog.setMode(InputDealPwdDialog.PAYING);
                    presenter.VeriyPassWord(mActivity, pwd, mTakecashWay.getName().substring(0, 4));
                });
                mVerifyDialog.show();
                break;
            default:
                break;
        }
    }


    /**
     * Left empty; this screen takes no action on recharge results.
     */
    @Override
    public void RechargeSuccess(RechargeSuccessBean bean) {

    }

    @Override
    public void RechargeFail(Exception e) {

    }

    /**
     * After a passed check, sends the cash-take request with the returned trade password and pin,
     * the selected fund's trade account and id, and the amount text as typed. It then closes the
     * password dialog.
     */
    @Override
    public void AipDetailVeridata(BaseBean bean, boolean isSo, String _pin, String _tradePassword) {
        mPresenter.CashTake(_tradePassword, _pin, myFund.getTradeAcco(), mEditText.getText().toString(), myFund.getFundId());
        mVerifyDialog.endAnim();
        mVerifyDialog.dismiss();
    }

    /**
     * A failed check keeps the flow on the password dialog by stopping its animation and calling
     * againShow.
     */
    @Override
    public void changeFail(Exception exception) {
        mVerifyDialog.endAnim();
        mVerifyDialog.againShow();
    }

    /**
     * Closes the dialog, shows progress and opens the trade result screen with code "2109" and the
     * returned application number. The EventBus handler below stops that progress.
     */
    @Override
    public void CashTakeSuccess(CashTakeSuccessBean bean) {
        mVerifyDialog.endAnim();
        mVerifyDialog.dismiss();
        showProgress();
        CodeBlockUtil.goToTradeResult(this, "2109", false, bean.getAppno(),null);


    }

    /**
     * Shows the error message and reopens the password dialog so the user can retry. The exception
     * is also logged.
     */
    @Override
    public void CashTakeFail(Exception e) {
        ToastUtil.showShort(e.getMessage());
        mVerifyDialog.endAnim();
        mVerifyDialog.againShow();
        Logger.e(e);
    }

    /**
     * Follows CashTakeSuccess, but passes code "2105" and the returned serial number.
     */
    @Override
    public void CashTakeNormalSuccess(CashTakeNormalSuccessBean bean) {
        mVerifyDialog.endAnim();
        mVerifyDialog.dismiss();
        showProgress();
        CodeBlockUtil.goToTradeResult(this, "2105", false, bean.getSerialno(),null);
    }

    @Override
    public void CashTakeNormalFail(Exception e) {
        ToastUtil.showShort(e.getMessage());
        mVerifyDialog.endAnim();
        mVerifyDialog.againShow();
        Logger.e(e);
    }

    /**
     * 处理EventBus消息
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void main(MessageEvent msg) {
        // Only these two actions are handled. Both stop the progress started by the success
        // callbacks, and only the first also leaves the screen.
        switch (msg.action) {
            case 30029:
                // 取现成功：关闭进度并返回
                stopProgress();
                onBackPressed();
                break;
            case 30030:
                // 取现失败：关闭进度
                stopProgress();
                break;
            default:
                break;
        }
    }

}
