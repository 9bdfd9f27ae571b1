/*
 * Shows the result of an offline bank-transfer fund purchase and lets the user act on it. It reads
 * a TransInfo from the launching intent, then fills the result header, the receiving-account steps
 * and the detail rows. From there the user can copy the receiving account fields, ask for them by
 * SMS (with a 60-second resend countdown), open the trade-rule page, and either go to their assets
 * or cancel the order. A cancel first opens a password dialog. Its input goes to
 * VeridataPresenter, whose success callback AipDetailVeridata calls WithdrawPresenter, and that
 * presenter's callbacks close the dialog and finish or report. Nearly every method reads the
 * shared transInfo, and the presenters built in initPresenter must exist before the dialog's input
 * listener fires.
 */
package com.talvenix.mobile.ui.common;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.NewPayNameListBean;
import com.talvenix.mobile.bean.OrderStatus;
import com.talvenix.mobile.enums.EnumStatus;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.mvp.model.CommonTradeModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvpcontract.WithdrawContract;
import com.talvenix.mobile.mvppresenter.VeridataPresenter;
import com.talvenix.mobile.mvppresenter.WithdrawPresenter;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.UrlUtils;
import com.talvenix.mobile.util.UtilTools;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.mobile.widget.WarnTipsTextView;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the copy and SMS buttons, and as the view callback for both
 * presenters used in the cancel flow.
 */
public class OfflineBuySuccessActivity extends BaseActivity implements View.OnClickListener,
        AipDetailContract.AipDetailVeridata, WithdrawContract.WithdrawIViewCallback {

    @BindView(R.id.copy_bank_name)
    Button copyBankNameBtn;
    @BindView(R.id.copy_acc_name)
    Button copyAccNameBtn;
    @BindView(R.id.copy_acc_no)
    Button copyAccBtn;
    @BindView(R.id.step1_detail)
    TextView step1DetailTv;
    @BindView(R.id.step2_detail)
    TextView step2DetailTv;
    @BindView(R.id.step3_detail)
    TextView step3DetailTv;
    @BindView(R.id.btn_query_trade)
    Button sendMsgBtn;

    @BindView(R.id.offline_pay_tip)
    WarnTipsTextView offlinePayTip;
    @BindView(R.id.sub_lead_tip)
    LinearLayout subLeadTip;
    @BindView(R.id.result_icon)
    ImageView resultIcon;
    @BindView(R.id.result_desc)
    TextView resultDesc;
    @BindView(R.id.result_date)
    TextView resultDate;
    @BindView(R.id.result_tip)
    TextView resultTip;


    //申请状态
    private String applySt;


    /**
     * The order being shown, taken from the intent in initData; its cancelable flag decides what
     * btnAssets does and may be forced to false there.
     */
    private TransInfo transInfo;

    /**
     * Held so a new SMS send can replace a running countdown and so onDestroy can stop it.
     */
    private CountDownTimer timer;

    //是否从交易列表进入
    private boolean fromTradeList;

    @BindView(R.id.btn_assets)
    Button btnAssets;

    @BindView(R.id.tv_warn_tips)
    WarnTipsTextView tvWarnTips;

    /**
     * Created in initTitle and reused by initMethodView, so initTitle has to run first.
     */
    private FundRepo fundRepo;


    @BindView(R.id.item_fund_name)
    ViewGroup itemFundName;
    @BindView(R.id.item_trade_type)
    ViewGroup itemTradeType;
    @BindView(R.id.item_redemption_share)
    ViewGroup itemRedemptionShare;
    @BindView(R.id.item_linked_account)
    ViewGroup itemLinkedAccount;
    @BindView(R.id.item_application_time)
    ViewGroup itemApplicationTime;
    @BindView(R.id.item_trade_status)
    ViewGroup itemTradeStatus;
    @BindView(R.id.item_trade_rule)
    ViewGroup itemTradeRule;

    @BindView(R.id.type_divider)
    View itemTypeDivider;
    @BindView(R.id.name_divider)
    View itemNameDivider;


    private VeridataPresenter mVerifydataPresenter;
    private InputDealPwdDialog mVerifyDialog;
    private WithdrawPresenter mWithdrawPresenter;
    //基金id
    private String mFundid;

    //基金名称
    private String mFundName;

    //购买金额
    private String mBuyAmount;

    //所选中的银行卡信息
    private NewPayNameListBean.DatalistBean mNewPayName;

    /**
     * The copy and SMS buttons share this activity's onClick; the trade-rule row and btnAssets get
     * their own handlers.
     */
    @Override
    protected void setListener() {
        copyAccBtn.setOnClickListener(this);
        copyAccNameBtn.setOnClickListener(this);
        copyBankNameBtn.setOnClickListener(this);
        sendMsgBtn.setOnClickListener(this);

        itemTradeRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorAnalyticsManager.trackClickMenu(OfflineBuySuccessActivity.this, "交易规则说明");
                // Maps the trade kind, ignoring case, to a query suffix, e.g. "redeem" gives
                // "?type=2"; any other value opens the rule URL with no parameter.
                String type = "";
                if (transInfo.getTradebuystatus().equalsIgnoreCase("BUY")) {
                    type = "?type=1";
                } else if (transInfo.getTradebuystatus().equalsIgnoreCase("REDEEM")) {
                    type = "?type=2";
                } else if (transInfo.getTradebuystatus().equalsIgnoreCase("BONUS")) {
                    type = "?type=3";
                } else if (transInfo.getTradebuystatus().equalsIgnoreCase("CONVERT")) {
                    type = "?type=4";
                }
                CommonWebViewActivity.startCommonWebViewActivity(UrlUtils.getTradeRuleUrl() + type, mActivity, getString(R.string.trade_rule_tips));
            }
        });

        btnAssets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button with two roles: initData sets its label from the same isCancelable
                // flag, so the label and the action stay in step.
                if (transInfo.isCancelable()) {
                    SensorAnalyticsManager.trackClickMenu(OfflineBuySuccessActivity.this, "撤单");
                    requestCancel();

                } else {
                    SensorAnalyticsManager.trackClickMenu(OfflineBuySuccessActivity.this, "查看我的资产");
                    // Tab index 3 is passed to MainActivity as the tab to open.
                    startActivity(new Intent(OfflineBuySuccessActivity.this, MainActivity.class)
                            .putExtra("intent_tab_index", 3));
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mVerifydataPresenter = new VeridataPresenter();
        mVerifydataPresenter.setViewModel(this, new AipModel());
        mWithdrawPresenter = new WithdrawPresenter();
        mWithdrawPresenter.setViewModel(this, new AccountModel());

    }

    @Override
    protected void initData() {
        tvWarnTips.setTipsText(getResources().getString(R.string.offline_tips));
        // Defaults to false, so a launch without this extra is treated as coming from somewhere
        // other than the trade list.
        fromTradeList = getIntent().getBooleanExtra("FROM_TRADE_LIST", false);
        transInfo = (TransInfo) getIntent().getSerializableExtra(TransInfo.class.getSimpleName());
        if (transInfo != null) {
            showPayResult();
        }
        // Built once and reused for every cancel attempt; requestCancel, changeFail and the
        // withdraw callbacks all work on this instance.
        mVerifyDialog = new InputDealPwdDialog(this, R.style.dialogStyle);
        //点击外部可关闭
        mVerifyDialog.setCanceledOnTouchOutside(true);
        //输入密码后回调
        mVerifyDialog.setInputFinishListener(input -> {
            mVerifyDialog.startAnim();
            //设置等候动画+文字
            mVerifyDialog.setMode(InputDealPwdDialog.PAYING);
            // Only the password is passed; a passing check comes back through AipDetailVeridata
            // and a failing one through changeFail.
            mVerifydataPresenter.VeriyPassWord(OfflineBuySuccessActivity.this, input, "");
        });

        // Outside the trade list a cancel is never offered, so the button always leads to the
        // assets tab.
        if (!fromTradeList) {
            transInfo.setCancelable(false);
            btnAssets.setText(R.string.my_assets);
            btnAssets.setVisibility(View.VISIBLE);

        }
        // When opened from the trade list with a non-cancelable order, neither branch runs and
        // btnAssets keeps its layout visibility.
        if (transInfo.isCancelable() && fromTradeList) {
            btnAssets.setText(R.string.cancel_str);
            btnAssets.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Order matters: initTitle fills mFundid, mFundName and fundRepo, which initAmountView and
     * initMethodView then read.
     */
    private void showPayResult() {
        initTitle();
        initTip();
        initAmountView();
        initStatusView();
        initMethodView();

    }

    private void initTitle() {
        mTvTitle.setText(getString(R.string.trade_result));
        // Counter orders hide the deadline row, but its text is still set below.
        if (transInfo.isIspf()) {
            resultDate.setVisibility(View.GONE);
        }
        // Date and time fields are joined into one string before parsing, then reformatted for
        // display.
        resultDate.setText("打款截止时间：" + DateUtils.formatLongDateTime(DateUtils.parseDateTime(transInfo.getTransferdt() + transInfo.getTransfertm())));
        mFundid = transInfo.getFundId();
        fundRepo = new FundRepo(this);
        // The fund name is looked up locally by id rather than taken from transInfo.
        mFundName = fundRepo.getFund(mFundid).getFundName();
    }

    private void requestCancel() {
        // Stops any animation left from an earlier attempt so the dialog reopens ready for input.
        mVerifyDialog.endAnim();
        mVerifyDialog.show();
    }

    private void initAmountView() {
        //基金名称
        ViewUtil.setChildText(itemFundName, R.id.tv_content_label, getString(R.string.product_name));
        ViewUtil.setChildText(itemFundName, R.id.tv_content_detail, mFundName);
        ViewUtil.setChildText(itemFundName, R.id.tv_subcontent_detail, mFundid);
        ViewUtil.setViewVisible(itemFundName, R.id.tv_subcontent_detail, View.VISIBLE);
        itemFundName.setVisibility(View.VISIBLE);
        itemNameDivider.setVisibility(View.VISIBLE);
        //交易类型
        ViewUtil.setChildText(itemTradeType, R.id.tv_content_label, R.string.trade_type);
        ViewUtil.setChildText(itemTradeType, R.id.tv_content_detail, transInfo.getApkinddisplay());
        itemTradeType.setVisibility(View.VISIBLE);
        itemTypeDivider.setVisibility(View.VISIBLE);
        //委托金额
        mBuyAmount = DoubleUtils.formatTotal(transInfo.getSubAmt());
        ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_label, getString(R.string.apply_amt));
        ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_detail, mBuyAmount + getString(R.string.label_amt_unit));
        // Only the label is set here; the row's click behaviour comes from setListener.
        ViewUtil.setChildText(itemTradeRule, R.id.tv_label, R.string.trade_rule);

    }

    /**
     * Fills the linked-account row. A non-blank ofundid means payment from a cash fund, shown with
     * its local fund name and a fixed icon. Otherwise the bank pay name is shown, and its icon is
     * set only when the lookup does not return -1, so the layout default stays otherwise. The icon
     * view is made visible in both cases.
     */
    private void initMethodView() {
        //关联账户
        ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_label, R.string.linked_account);
        //付款方式
        ImageView iv = (ImageView) ViewUtil.getChildView(itemLinkedAccount, R.id.iv_icon);
        if (StringUtils.isNotBlank(transInfo.getOfundid())) {
            FundInfo fundInfo = fundRepo.getFund(transInfo.getOfundid());
            ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_detail, "现金宝-" + fundInfo.getFundName());
            iv.setImageResource(R.mipmap.xjb);
        } else {
            String payName = transInfo.getPayname();
            int icon = UtilTools.getBankSrc(payName);
            ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_detail, payName);
            if (icon != -1) {
                iv.setImageResource(icon);
            }
        }
        iv.setVisibility(View.VISIBLE);

        ViewUtil.setChildText(itemApplicationTime, R.id.tv_content_label, R.string.application_status);
        // Application date and time are joined and reformatted the same way as the transfer
        // deadline.
        ViewUtil.setChildText(itemApplicationTime, R.id.tv_content_detail, DateUtils.formatLongDateTime(DateUtils.parseDateTime(transInfo.getApdt() + transInfo.getAptm())));
    }

    private void initStatusView() {
        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_label, getString(R.string.trastion_status));
        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_detail, transInfo.getTransStatus());

        // Any status that maps to neither un-accepted nor cancelled, including an unrecognised
        // one, falls through to the success view.
        applySt = transInfo.getApplySt();
        if (OrderStatus.getOrderStatus(applySt) == EnumStatus.ENUM_APPLY_UN_ACCEPT) {
            setFailView();
        } else if (OrderStatus.getOrderStatus(applySt) == EnumStatus.ENUM_APPLY_CANCEL) {
            setCancelView();
        } else {
            setSuccessView();
        }
    }

    private void setSuccessView() {
        resultIcon.setBackgroundResource(R.mipmap.icon_success);
        resultDesc.setText(getString(R.string.gc_buy_success_new));
    }

    private void setFailView() {
        resultIcon.setBackgroundResource(R.mipmap.icon_fail);
        resultDesc.setText(getString(R.string.gc_buy_fail));
    }

    /**
     * A cancelled order reuses the success icon and differs only in its text.
     */
    private void setCancelView() {
        resultIcon.setBackgroundResource(R.mipmap.icon_success);
        resultDesc.setText(getString(R.string.gc_buy_cancel));
    }


    /**
     * Label prefixes are added only for display; the copy buttons in onClick read the same
     * getters, so the clipboard gets the bare values.
     */
    private void initTip() {
        String name = "户名：" + transInfo.getZLAccountName();
        String bank = "开户银行：" + transInfo.getZLAccountBank();
        String accNum = "账号：" + transInfo.getZLAccountNum();
        step1DetailTv.setText(name);
        step2DetailTv.setText(bank);
        step3DetailTv.setText(accNum);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_offline_pay_result);
    }


    /**
     * Ids other than these four do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_query_trade:
                SensorAnalyticsManager.trackClickMenu(this, "发送收款账号到手机");
                sendMsgToPhone();
                break;

            case R.id.copy_bank_name:
                UtilTools.copyContent(mActivity,
                        getString(R.string.bank_name),
                        transInfo.getZLAccountBank());
                ToastUtil.showShort(R.string.already_copy_bank);
                break;

            case R.id.copy_acc_name:
                UtilTools.copyContent(mActivity,
                        getString(R.string.account_name),
                        transInfo.getZLAccountName());
                ToastUtil.showShort(R.string.already_copy_acount);
                break;

            case R.id.copy_acc_no:
                UtilTools.copyContent(mActivity,
                        getString(R.string.card_no),
                        transInfo.getZLAccountNum());
                ToastUtil.showShort(R.string.already_copy_bank_card);
                break;
        }
    }

    /**
     * Asks the server to send the receiving account to the user's phone for this order's serial
     * number. Only the result code "000000" starts the countdown; any other code shows the
     * server's friendly message, and a request error shows the exception message.
     */
    private void sendMsgToPhone() {
        CommonTradeModel model = new CommonTradeModel();
        model.sendMsgToPhone(transInfo.getSerialNo(), new CommonBodyParserCallBack<BaseBean>() {
            @Override
            public void onResponse(BaseBean bean) {
                if (bean.getRstcode().equals("000000")) {
                    showSendMsgCounter();
                } else {
                    ToastUtil.showShort(bean.getFriendMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtil.showShort(e.getMessage());
            }
        });

    }

    private void showSendMsgCounter() {
        // Cancelling the earlier timer keeps two countdowns from writing to the same button.
        if (timer != null) {
            timer.cancel();
        }
        // Runs for 60000 ms with a tick every 1000 ms, keeping the button disabled and showing the
        // remaining whole seconds.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendMsgBtn.setEnabled(false);
                // Integer division truncates, e.g. 59500 ms left shows "(59)".
                sendMsgBtn.setText(getResources().getString(R.string.send_info) + "(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // Re-enabled with a resend label, so a later tap goes through sendMsgToPhone and
                // restarts the countdown.
                sendMsgBtn.setEnabled(true);
                sendMsgBtn.setText(R.string.resend_msg);
            }
        }.start();
    }


    /**
     * Reached only after the trade password passed verification, and reuses that password for the
     * withdrawal. Counter orders (isIspf) go through withDrawGc, all others through withdraw, both
     * keyed by serial number and trade account.
     */
    @Override
    public void AipDetailVeridata(BaseBean response, boolean isChecked, String password, String innerrankagreement) {
        SensorAnalyticsManager.trackConfirmTrade("撤单", transInfo.getFundId());
        //撤单
        if (transInfo.isIspf()) {
            //柜台
            mWithdrawPresenter.withDrawGc(transInfo.getSerialNo(), transInfo.getTradeAcco(), password);
        } else {
            mWithdrawPresenter.withdraw(transInfo.getSerialNo(), transInfo.getTradeAcco(), password);
        }

    }

    /**
     * A wrong password stops the waiting animation and reshows the dialog so the user can type
     * again.
     */
    @Override
    public void changeFail(Exception e) {
        //输入密码错误需要使editview获得焦点
        if (mVerifyDialog != null) {
            mVerifyDialog.endAnim();
            mVerifyDialog.againShow();
        }
    }

    @Override
    public void withdrawSuccess(BaseBean response) {
        // Broadcasts event code 30031 to EventBus subscribers before this screen closes.
        EventBus.getDefault().post(new MessageEvent(30031));
        if (mVerifyDialog != null) {
            mVerifyDialog.endAnim();
            mVerifyDialog.dismiss();
        }
        ToastUtil.showShort("撤单成功");
        // Finishing returns the user to the previous screen, since the shown order no longer
        // matches its state.
        finish();
    }


    /**
     * On a failed withdrawal the dialog is closed and the error shown, but the activity stays open
     * so the user can try again.
     */
    @Override
    public void withdrawPayfail(Exception e) {
        if (mVerifyDialog != null) {
            mVerifyDialog.endAnim();
            mVerifyDialog.dismiss();
        }
        Toast.makeText(OfflineBuySuccessActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish no longer touch this activity's button after
        // it is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }
}
