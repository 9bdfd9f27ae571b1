/*
 * Drives a cash-fund recharge screen: tradeRecord receives the funds, filters them and picks a
 * default, then getPayList fetches that fund's payment methods, payment names and recommended
 * payment way. The user picks a method (pattern X, O or B) and then a payment name whose payType
 * matches it. initBuyStatus sets isLegal from the amount, the fund's minimum, the selection and,
 * for cash-fund payment, its balance; isLegal gates the submit button. Submitting opens the
 * password dialog; after verification, submit sends one of three trade requests chosen by the
 * payment name's payType. The success callbacks open a result page and the failure callbacks close
 * the dialog.
 */
package com.talvenix.mobile.ui.fund;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.api.CommonUseApi;
import com.talvenix.mobile.bean.BottomBean;
import com.talvenix.mobile.bean.NewPayNameListBean;
import com.talvenix.mobile.bean.RecommendPayWay;
import com.talvenix.mobile.bean.TransResult;
import com.talvenix.mobile.event.AddBankCardSuccessEvent;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.mvp.contract.CommonTradeContract;
import com.talvenix.mobile.mvp.model.CommonTradeModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvpcontract.ZlPayTradeProcessContract;
import com.talvenix.mobile.mvppresenter.CommonTradePresenter;
import com.talvenix.mobile.mvppresenter.TradeCommonPresenter;
import com.talvenix.mobile.mvppresenter.VeridataPresenter;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.CodeBlockUtil;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.UtilTools;
import com.talvenix.mobile.widget.BottomFundListDialog;
import com.talvenix.mobile.widget.BottomListDialog;
import com.talvenix.mobile.widget.FullDialogFragment;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.mobile.widget.OfflineBottomDialog;
import com.talvenix.mobile.widget.RiskRemindDialog;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.CFPBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity<CommonTradePresenter, CommonTradeModel, Object>
                    implements View.OnClickListener, AipDetailContract.AipDetailVeridata,
                               ZlPayTradeProcessContract.TradeRecordDateViewCallback, CommonTradeContract.CommonTradeViewCallback {
    /**
     * Values of currentPayMethodType, mapped from the selected method's pattern by
     * setCurrentPayMethodType: X is XJB_PAY, O is CARD_PAY_OFFLINE and B is CARD_PAY_ONLINE.
     */
    public static final int XJB_PAY = 0;
    public static final int CARD_PAY_OFFLINE = 1;
    public static final int CARD_PAY_ONLINE = 2;

    @BindView(R.id.btn_aip_confirm_submit)
    Button mBtnAipConfirmSubmit;

    /**
     * Funds offered in the fund picker, rebuilt on each tradeRecord call; the fund with id 180008
     * is left out, and when fromType is 1 only funds whose isT0FundId is true are kept.
     */
    private ArrayList<FundInfo> mFundList;
    private EditText mEditText;
    private String mFundId;
    private String mRecommendPaymentMethod;
    private String mGcFundId;
    /**
     * Read from the RECHARGE_FROM_TYPE extra, default 0; when it is 1, the preselected fund id
     * comes from mGcFundId rather than mProcess, and the list keeps only T0 funds.
     */
    private int fromType;
    @BindView(R.id.tv_balance_x)
    TextView mTvBalance;
    @BindView(R.id.tv_pay_way_x)
    TextView mTvPayway;
    @BindView(R.id.ll_payway_balance_x)
    LinearLayout mLlPaywayBalance;
    @BindView(R.id.iv_payway_x)
    ImageView ivPayway;
    @BindView(R.id.tv_pay_way_switch)
    TextView mTvPaySwitch;
    @BindView(R.id.tv_recommend_tips)
    TextView mTvRecommendTips;
    @BindView(R.id.item_recommend)
    ViewGroup mItemRecommend;
    @BindView(R.id.recharge_tips)
    TextView mTvTips;
    @BindView(R.id.include_layout_amount)
    ViewGroup mVpAmount;
    @BindView(R.id.include_layout_cashs)
    ViewGroup mVpCashsWay;
    @BindView(R.id.include_layout_payway)
    ViewGroup mVpPayWay;
    @BindView(R.id.tv_show_label)
    TextView tvShowLabel;
    @BindView(R.id.item_offline_tips)
    ViewGroup mItemOfflineTips;
    @BindView(R.id.pay_type_view)
    RelativeLayout payTypeView;
    @BindView(R.id.tv_balance_label_x)
    TextView tvBalanceLabel;
    /**
     * Chosen in the offline tips dialog and sent to newBuyWithBankCard as 1 for true and 0 for
     * false; it starts true, which matches the default tips label set in initLabelView.
     */
    private boolean isDelayOfflinePay = true;

    private BottomListDialog mRechargeFundDialog;
    private BottomListDialog mPayNameDialog;
    private BottomFundListDialog mPayMethodDialog;
    private OfflineBottomDialog mOfflineBottomDialog;
    private InputDealPwdDialog mInputDealPwdDialog;

    private RiskRemindDialog riskRemindDialog;
    /**
     * 目前选中的基金
     */
    private FundInfo selectedFund;
    /**
     * Result of the last validation in initBuyStatus; checkBuyBtnStatus reads it to enable or
     * disable the submit button.
     */
    private boolean isLegal;
    /**
     * Every payment name returned for the current fund; it is set to null whenever a new fund is
     * chosen. When it is non-null, currentPayNameList has already been created, because
     * initSupportPayNameList assigns both together.
     */
    private List<NewPayNameListBean.DatalistBean> payNameList;
    private ArrayList<BottomBean> payMethodList;
    /**
     * Subset of payNameList whose payType equals the selected method's payType, sorted by sort;
     * the list instance is reused and cleared rather than replaced.
     */
    private ArrayList<NewPayNameListBean.DatalistBean> currentPayNameList;
    /**
     * Kept only when the response has at least one entry; its first entry supplies the recommended
     * pattern for the switch link and the URL for the detail dialog.
     */
    private RecommendPayWay recommendPayWay;
    private NewPayNameListBean.DatalistBean currentPayName;
    //当前支付方式所在的位置
    private int currentPayMethodPosition = 0;
    //当前支付方式的类型 X,O,B
    private int currentPayMethodType = -1;
    //当前选择的支付名称所在的位置
    private int currentSelectPayNamePosition = 0;

    //当前选择的支付方式
    private BottomBean currentSelectPayMethod;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 神策埋点
        if(mProcess != null){
            // The start-trade event is sent only when a process object is present, using its
            // origin activity, position and fund id.
            SensorAnalyticsManager.trackStartTrade(ActivitysManager.getActivityWithClass(mProcess.getOriginActivityClass()),
                    mProcess.getOriginPosition(), "购买", mProcess.getFundId());
        }
        //追踪编辑框输入文字
        SensorAnalyticsManager.autoTrackEditText(mActivity, mEditText);
        // A fund id passed under the second extra is read only when the type is 1; for any other
        // type, tradeRecord takes the fund id from mProcess.
        fromType = getIntent().getIntExtra("RECHARGE_FROM_TYPE", 0);
        if (fromType == 1) {
            mGcFundId = getIntent().getStringExtra("RECHARGE_FROM_TYPE_KEY_FUNDID");
        }
    }

    @Override
    protected void onDestroy() {
        mEditText.clearFocus();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        mVpCashsWay.setOnClickListener(this);
        mBtnAipConfirmSubmit.setOnClickListener(this);
        mVpPayWay.setOnClickListener(this);
        payTypeView.setOnClickListener(this);
        mTvPaySwitch.setOnClickListener(this);
        // The offline tips row opens its own dialog rather than going through onClick.
        mItemOfflineTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOfflineTipsDialog();
            }
        });
    }

    /**
     * Lets the user choose whether an offline card payment may be delayed. Item 0 sets
     * isDelayOfflinePay to true and item 1 sets it to false, and each updates the row label to
     * match; any other position only dismisses the dialog. Any exception while sizing or showing
     * the dialog is printed and swallowed.
     */
    private void showOfflineTipsDialog() {
        try {
            UtilTools.setDialogHeight(this, 2, mOfflineBottomDialog);
            mOfflineBottomDialog.setOfflineList();
            mOfflineBottomDialog.show();
            mOfflineBottomDialog.setOnItemClickListener(new OfflineBottomDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (position == 0) {
                        isDelayOfflinePay = true;
                        ViewUtil.setChildText(mItemOfflineTips, R.id.tv_content_label, getString(R.string.offline_delay_tips));
                    } else if (position == 1) {
                        isDelayOfflinePay = false;
                        ViewUtil.setChildText(mItemOfflineTips, R.id.tv_content_label, getString(R.string.offline_delay_tips_no));
                    }
                    mOfflineBottomDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initDialog runs before initRequest, so the fund picker dialog exists by the time tradeRecord
     * fills it. The amount watcher is attached last.
     */
    @Override
    protected void initData() {
        initTitleView();
        initLabelView();
        initDialog();
        initRequest();
        initWatcher();
    }

    private void initRequest() {
        TradeCommonPresenter presenter = new TradeCommonPresenter();
        presenter.setViewModel(this, new AccountModel());
        // Passes this activity as the view, so the fund list arrives in tradeRecord.
        presenter.zlTradeCommon("recharge");
    }

    /**
     * mPayNameDialog starts with add-new-card enabled and an empty fund id; showPayNameDialog sets
     * both again each time it opens, based on the method type and the selected fund.
     */
    private void initDialog() {
        mRechargeFundDialog = new BottomListDialog(this);
        mInputDealPwdDialog = new InputDealPwdDialog(this);
        mPayNameDialog = new BottomListDialog(this, false);
        mPayNameDialog.setAddNewCard(true, this, "");
        mPayMethodDialog = new BottomFundListDialog(mActivity, false);
        mPayMethodDialog.setTitle(getString(R.string.choose_pay_method));
        mPayMethodDialog.setTitleVisible(true);
        mOfflineBottomDialog = new OfflineBottomDialog(this);
        mOfflineBottomDialog.setTitle(getString(R.string.offline_pay_explain));
    }

    private void initLabelView() {
        ViewUtil.setChildText(mVpCashsWay, R.id.tv_label, "充值现金宝");
        ViewUtil.setChildText(mVpAmount, R.id.tv_label, "充值金额");
        ViewUtil.setChildText(mVpPayWay, R.id.tv_content_label, getString(R.string.charge_method));
        ViewUtil.setChildText(mItemOfflineTips, R.id.tv_content_label, getString(R.string.offline_delay_tips));
    }

    private void initTitleView() {
        mTvTitle.setText("现金宝充值");
    }

    /**
     * The amount field is the tv_right child of the amount row, and tapping anywhere on that row
     * opens the soft keyboard for it.
     */
    private void initWatcher() {
        mEditText = (EditText) ViewUtil.getChildView(mVpAmount, R.id.tv_right);
        mVpAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoftInput(mEditText);
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone decimal point is cleared. Because setText("") fires afterTextChanged
                // again, the empty branch then also runs, hiding the tips and disabling the
                // button.
                if(s.length() == 1 && s.toString().equals(".")) {
                    mEditText.setText("");
                    isLegal = false;
                    checkBuyBtnStatus();
                } else if (TextUtils.isEmpty(s.toString())) {
                    // An empty amount disables the button and hides the tips directly, without
                    // running the full validation in initBuyStatus.
                    mBtnAipConfirmSubmit.setEnabled(false);
                    mTvTips.setVisibility(View.GONE);
                    isLegal = false;
                    checkBuyBtnStatus();
                } else {
                    // Non-empty input goes through DoubleUtils.judgeNumber and is then validated
                    // against the fund's minimum and the current selection.
                    DoubleUtils.judgeNumber(s, mEditText);
                    initBuyStatus();
                }
            }
        });
    }

    /**
     * Does nothing until a fund is selected. Otherwise it compares the amount with the fund's
     * minimum, shows the amount in Chinese capital numerals when it is valid or a minimum-amount
     * warning when it is not, then requires a method and a payment name. For cash-fund payment it
     * also checks the balance. A number that cannot be parsed makes the input illegal instead of
     * crashing.
     */
    private void initBuyStatus() {
        if (selectedFund != null) {
            try {
                double minBuyMount = getMinBuyMount();
                if (TextUtils.isEmpty(mEditText.getText().toString())) {
                    isLegal = false;
                    checkBuyBtnStatus();
                    return;
                } else if (DoubleUtils.parseDouble(mEditText.getText().toString()) >= minBuyMount) {
                    isLegal = true;
                    mTvTips.setText("大写金额：" + DoubleUtils.formatTotalUppercase
                            (Double.parseDouble(mEditText.getText().toString())));
                    mTvTips.setVisibility(View.VISIBLE);
                    mTvTips.setTextColor(getResources().getColor(R.color._9fa0a0));
                } else {
                    isLegal = false;
                    mTvTips.setText("最低充值金额为：" + String.format("%.2f", minBuyMount) + "元");
                    mTvTips.setVisibility(View.VISIBLE);
                    mTvTips.setTextColor(getResources().getColor(R.color.text_orange));
                }

                // Even an amount above the minimum stays illegal until both a payment method and a
                // payment name are chosen.
                if (currentSelectPayMethod != null && currentPayName != null) {
                    setCurrentPayMethodType();
                    // Only cash-fund payment is limited by balance. Example: an amount of 100
                    // against a balance of 80 gives 20 > 0, so the input becomes illegal and a
                    // toast warns about insufficient balance; an amount of exactly 80 passes.
                    if (currentPayMethodType == XJB_PAY &&
                            (currentPayName != null && (Double.parseDouble(mEditText.getText().toString()) - Double.parseDouble(currentPayName.getBalance())) > 0 )) {
                        isLegal = false;
                        ToastUtil.showShort("现金宝可用余额不足");
                    }
                } else {
                    isLegal = false;
                }
            } catch (NumberFormatException e) {
                isLegal = false;
                e.printStackTrace();
            }

            checkBuyBtnStatus();
        }
    }

    private void checkBuyBtnStatus() {
        if (isLegal) {
            mBtnAipConfirmSubmit.setEnabled(true);
            mBtnAipConfirmSubmit.setBackground(getResources().getDrawable(R.drawable.bg_commit_upload));
        } else {
            mBtnAipConfirmSubmit.setEnabled(false);
            mBtnAipConfirmSubmit.setBackground(getResources().getDrawable(R.drawable.bg_commit_default));
        }
    }

    /**
     * The minimum comes from the FundRepo record for the selected fund id, not from the FundInfo
     * object held in the list.
     */
    private double getMinBuyMount() {
        FundInfo fund = new FundRepo(this).getFund(selectedFund.getFundId());
        return fund.getMinBidAmount();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_cash_recharge);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_aip_confirm_submit:
                confirm();
                break;
            // The fund picker opens only after tradeRecord has built mFundList; it gets the
            // half-screen height when more than five funds are listed.
            case R.id.include_layout_cashs:
                if (mRechargeFundDialog != null && mFundList != null) {
                    setDialogHeight(mFundList.size(), mRechargeFundDialog);
                    mRechargeFundDialog.setTitle("充值现金宝");
                    mRechargeFundDialog.show();
                }
                break;
            case R.id.include_layout_payway:
                showPayMethodDialog();
                break;
            case R.id.pay_type_view:
                showPayNameDialog();
                break;
            case R.id.tv_pay_way_switch:
                switchToRecommendPayMethod();
                break;
            default:
                break;
        }
    }

    /**
     * 选择支付名称（现金宝或银行卡）
     */
    private void showPayNameDialog() {
        // Opens the payment name picker for the selected method. The type is refreshed first so
        // the title and the add-card option match the method: no add-card option for cash-fund
        // payment, add-card with the fund id for card methods.
        setCurrentPayMethodType();
        if (mPayNameDialog != null && selectedFund != null
                                        && payNameList != null
                                        && currentPayNameList != null) {
            if (currentPayMethodType == XJB_PAY) {
                mPayNameDialog.setTitle(getString(R.string.please_select_xjb));
                mPayNameDialog.setAddNewCard(false, this, selectedFund.getFundId());
            } else {
                mPayNameDialog.setTitle(getString(R.string.please_select_card));
                mPayNameDialog.setAddNewCard(true, this, selectedFund.getFundId());
            }
            // Refilters with false so that opening the dialog keeps the current payment name
            // instead of resetting it to the first one.
            getCurrentPayNameList(payNameList, false);
            mPayNameDialog.setFundPayNameList(currentPayMethodType, currentPayNameList,
                    getMinBuyMount(), mEditText.getText().toString());
            mPayNameDialog.setPosition(currentSelectPayNamePosition);
            UtilTools.setDialogHeight(this, currentPayNameList.size(), mPayNameDialog);
            mPayNameDialog.show();
            // A pick stores its position, applies that payment name to the header and revalidates
            // the amount, since the balance check depends on the chosen name.
            mPayNameDialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    currentSelectPayNamePosition = position;
                    resetPayNameInfo(currentPayNameList.get(currentSelectPayNamePosition));
                    mPayNameDialog.setPosition(currentSelectPayNamePosition);
                    initBuyStatus();
                    mPayNameDialog.dismiss();
                }
            });
        }
    }

    /**
     * 选择支付方式
     */
    private void showPayMethodDialog() {
        // With one method or none there is nothing to switch to, so the dialog does not open.
        if (payMethodList == null || payMethodList.size() <= 1 || mPayMethodDialog == null) {
            return;
        }
        try {
            mPayMethodDialog.setPayMethodList(payMethodList);
            UtilTools.setDialogHeight(this, payMethodList.size(), mPayMethodDialog);
            if (currentSelectPayMethod != null) {
                setCurrentPayMethodType();
                mPayMethodDialog.setPosition(currentPayMethodPosition);
            }
            mPayMethodDialog.show();
            mPayMethodDialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Picking a method brings back the payment name row, which may have been
                    // hidden because there was no default method or no matching names.
                    if (payTypeView.getVisibility() == View.GONE) {
                        payTypeView.setVisibility(View.VISIBLE);
                    }
                    // The payment name position resets to 0 only when a different method is
                    // picked, so the first name of the new filtered list becomes current.
                    if (currentPayMethodPosition != position) {
                        currentPayMethodPosition = position;
                        currentSelectPayNamePosition = 0;
                    }
                    resetPayMethodInfo(payMethodList.get(currentPayMethodPosition));
                    // Refiltering with true makes the first matching name current; if there are no
                    // names, getCurrentPayNameList itself hides the row.
                    if (payNameList != null) {
                        getCurrentPayNameList(payNameList, true);
                    } else {
                        payTypeView.setVisibility(View.GONE);
                    }
                    initBuyStatus();
                    // Refreshes the switch link, which is shown only while the picked method
                    // differs from the recommended one.
                    setRecommendPayMethod();
                    mPayMethodDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes a list dialog by its item count. Example: with a screen height of 1920 and 6 items,
     * the height is 960; with 5 items or fewer, the dialog wraps its content.
     */
    private void setDialogHeight(int count, Dialog dialog) {
        int screenHeight = ZlApplication.getScreenHeight();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        if (count > 5) {
            attributes.height = (int) (screenHeight * 0.5);
        } else if(count <= 5) {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        dialog.getWindow().setAttributes(attributes);
    }

    /**
     * Starts a purchase by asking for the trade password. When input is complete, the dialog
     * switches to the paying state and the password goes to VeridataPresenter; the outcome returns
     * through AipDetailVeridata or verifyFailed.
     */
    private void confirm() {
        VeridataPresenter presenter = new VeridataPresenter();
        presenter.setViewModel(this, new AipModel());
        if (mInputDealPwdDialog == null || mActivity == null) {
            return;
        }
        mInputDealPwdDialog.show();
        mInputDealPwdDialog.setCanceledOnTouchOutside(true);
        mInputDealPwdDialog.setInputFinishListener((String num1) -> {
            mInputDealPwdDialog.startAnim();
            mInputDealPwdDialog.setMode(InputDealPwdDialog.PAYING);
            presenter.VeriyPassWord(mActivity, num1, "");
        });
        mInputDealPwdDialog.show();
    }

    /**
     * Handles a pick in the fund picker; only the rechargefund type changes state, and every type
     * ends by marking the position and dismissing the dialog.
     */
    private void setDefaultPosition(BottomListDialog dialog, int position, String type) {
        switch (type) {
            case "rechargefund":
                // Choosing a fund updates the header and reloads the pay lists for that fund.
                selectedFund = mFundList.get(position);
                mFundId = selectedFund.getFundId();
                // Clears the previous fund's selection and lists so that nothing from it can be
                // submitted while the new lists load.
                currentSelectPayMethod = null;
                currentPayName = null;
                payNameList = null;
                payMethodList = null;
                getPayList();
                // Runs with no method or payment name selected, so it disables the submit button
                // until the new lists arrive.
                initBuyStatus();
                ViewUtil.setChildText(mVpCashsWay, R.id.tv_payway, selectedFund.getFundName() + "(七日年化：" +
                        DoubleUtils.formatTotal4Decimals(selectedFund.getCumValue()) + "%)");
                ViewUtil.setChildText(mVpCashsWay, R.id.tv_balance, "");
                ViewUtil.setChildText(mVpCashsWay, R.id.tv_balance_label, "");
                break;
            default:
                break;
        }
        dialog.setPosition(position);
        dialog.dismiss();
    }

    /**
     * 初始化充值基金弹框
     */
    private void initRechargeFundDialog() {
        //设置充值现金宝list数据
        mRechargeFundDialog.setRechargePayWayList(mFundList);
        // selectedFund is always one of the listed funds here.
        mRechargeFundDialog.setPosition(mFundList.indexOf(selectedFund));
        // Each pick passes the rechargefund type so that setDefaultPosition switches the fund.
        mRechargeFundDialog.setOnItemClickListener(position -> {
            setDefaultPosition(mRechargeFundDialog, position, "rechargefund");
        });
    }

    /**
     * Called after password verification. It submits regardless of the isSuccess argument, and any
     * exception from submit is printed rather than thrown.
     */
    @Override
    public void AipDetailVeridata(BaseBean CFPBean, boolean isSuccess, String num, String type) {
        try {
            submit(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the trade for the entered amount from the current payment name's trade account and
     * fund into the selected fund. Nothing is sent when there is no payment name or its payType is
     * empty.
     */
    private void submit(String num1) throws Exception {
        SensorAnalyticsManager.trackConfirmTrade("充值", selectedFund.getFundId());
        mPresenter.setViewModel(this, new CommonTradeModel());
        mPresenter.setViewModel(this, new CommonTradeModel());
        if (currentPayName != null) {
            String payType = currentPayName.getPayType();
            if (!TextUtils.isEmpty(payType)) {
                // payType 2 and payType 3 use two separate conversion requests; any other value is
                // treated as a bank card purchase.
                if (payType.equals("2")) {
                    mPresenter.ConvertFundSub(num1, currentPayName.getTradeacco(), currentPayName.getFundid(),
                            selectedFund.getFundId(), mEditText.getText().toString(), false);
                } else if (payType.equals("3")) {
                    mPresenter.buyWithT0Convert(num1, currentPayName.getTradeacco(), currentPayName.getFundid(),
                            selectedFund.getFundId(), mEditText.getText().toString(), false);
                } else {
                    // The card request also carries the method's pattern and the offline delay
                    // choice as 1 or 0.
                    mPresenter.newBuyWithBankCard(num1, currentPayName.getTradeacco(), currentPayName.getFundid()
                            , selectedFund.getFundId(), mEditText.getText().toString(), false,
                            currentSelectPayMethod.getPattern(), isDelayOfflinePay ? 1 : 0);
                }
            }
        }
    }

    /**
     * Stops the loading animation and lets the user enter the password again.
     */
    @Override
    public void changeFail(Exception e) {
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.againShow();
    }

    /**
     * Receives the funds, fills in display names from FundRepo and builds the picker list. It then
     * selects the fund whose id was passed in, or the first listed fund, shows it in the header,
     * fills the picker and loads its payment lists.
     */
    @Override
    public void tradeRecord(ArrayList<FundInfo> fundInfoArrayList) {
        String fundId;
        // With fromType 1 the fund id comes from the extra read in onCreate; otherwise it comes
        // from the trade process.
        if (fromType == 1) {
            fundId = mGcFundId;
        } else {
            fundId = mProcess.getFundId();
        }
        mFundList = new ArrayList<>();
        for (FundInfo fundInfo : fundInfoArrayList) {
            if (!StringUtils.isBlank(fundId)) {
                if (fundInfo.getFundId().equals(fundId)) {
                    selectedFund = fundInfo;
                }
            }
            //设置现金宝名称
            FundRepo fundRepo = new FundRepo(this);
            FundInfo tempFundInfo = fundRepo.getFund(fundInfo.getFundId());
            fundInfo.setFundName(tempFundInfo.getFundName());
            // This fund id is never offered for recharge. It is still checked as a preselection
            // match above; a match that is not listed is dropped after the loop.
            if (fundInfo.getFundId().equals("180008")) {
                continue;
            }
            // The T0 filter applies only when fromType is 1; otherwise every fund except the
            // skipped one is listed.
            if (fromType == 1) {
                if(fundInfo.isT0FundId()) {
                    mFundList.add(fundInfo);
                }
            } else {
                mFundList.add(fundInfo);
            }
        }

        // With no fund left to offer, the user is shown the data error dialog, whose button closes
        // the screen.
        if(mFundList.size() == 0) {
            dialogToFinish();
            return;
        }
        // If no fund id was passed in, or it matched no listed fund, the first listed fund becomes
        // the default.
        if (selectedFund == null || !mFundList.contains(selectedFund)) {
            selectedFund = mFundList.get(0);
        }
        // mFundId must be set before getPayList, which does nothing when it is empty.
        mFundId = selectedFund.getFundId();
        ViewUtil.setChildText(mVpCashsWay, R.id.tv_payway, selectedFund.getFundName() + "(七日年化：" +
                DoubleUtils.formatTotal4Decimals(selectedFund.getCumValue()) + "%)");
        ViewUtil.setChildText(mVpCashsWay, R.id.tv_balance, "");
        ViewUtil.setChildText(mVpCashsWay, R.id.tv_balance_label, "");
        initRechargeFundDialog();
        getPayList();
    }

    /**
     * 根据基金mFundId获取支付方式
     */
    private void getPayList() {
        // Fetches the payment methods and names for mFundId. A successful response with a body
        // rebuilds the lists; the recommended payment way is requested after every response,
        // successful or not.
        if (!TextUtils.isEmpty(mFundId)) {
            CommonUseApi.getFundPayNameList(mFundId,"", new CommonBodyParserCallBack<NewPayNameListBean>() {
                @Override
                public void onResponse(NewPayNameListBean fundPayNameListBean) {
                    if (isSuccessful() && fundPayNameListBean != null) {
                        getSupportPay(fundPayNameListBean);
                    }
                    getRecommendPayWay();
                }

                @Override
                public void onError(Exception error) {
                    //出错不显示支付页面，并且也不能进行提交
                    payTypeView.setVisibility(View.GONE);
                    // Without payment data nothing can be submitted, so a failure shows the dialog
                    // that closes the screen.
                    dialogToFinish();
                }
            });
        }
    }

    /**
     * 获取推荐支付方式
     */
    private void getRecommendPayWay() {
        // An empty or missing recommendation, or an error, leaves the recommendation row as it is.
        CommonUseApi.getRecommendPayWay(mFundId, new CommonBodyParserCallBack<RecommendPayWay>() {
            @Override
            public void onResponse(RecommendPayWay recommendPayWay) {
                if(recommendPayWay != null && recommendPayWay.getDatalist() != null && recommendPayWay.getDatalist().size() > 0){
                    showRecommendPayWay(recommendPayWay);
                }
            }

            @Override
            public void onError(Exception error) {

            }
        });
    }

    /**
     * 显示推荐的支付方式的文字
     * @param recommendPayWay
     */
    private void showRecommendPayWay(RecommendPayWay recommendPayWay) {
        // Stores the recommendation, shows its row and builds the text from the first entry's
        // activity description. When that entry has a URL, the text is extended with a detail link
        // that opens the activity page.
        if (recommendPayWay.getDatalist() != null && recommendPayWay.getDatalist().size() > 0) {
            this.recommendPayWay = recommendPayWay;
            mItemRecommend.setVisibility(View.VISIBLE);
            String activityDesc = recommendPayWay.getDatalist().get(0).getActivityDesc();
            String recommendText = String.format(getResources().getString(R.string.recommend_pay), activityDesc);
            String url = this.recommendPayWay.getDatalist().get(0).getActivityUrl();
            //设置默认的推荐支付方式
            setRecommendPayMethod();
            if(!TextUtils.isEmpty(url)){
                // 添加可以点击的文字
                String recommendDetail = "      " + getResources().getString(R.string.recommend_detail);
                String str = recommendText + recommendDetail;

                // The clickable part runs from the last 查 to the last 情 in the combined text; end
                // + 1 is passed because the end index of setSpan is exclusive.
                int start = str.lastIndexOf("查");
                int end = str.lastIndexOf("情");

                SpannableString span = new SpannableString(str);

                final int color = getResources().getColor(R.color._465064);
                ClickableSpan clickSpan = new ClickableSpan(){
                    // 覆盖重写点击事件
                    @Override
                    public void onClick(View widget) {
                        showRecommendDialog();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(color);
                        ds.setFakeBoldText(true);
                        ds.setUnderlineText(false);
                    }
                };
                //需要把 LinkMovementMethod 设置给 TextView，可点击文字才会响应
                mTvRecommendTips.setMovementMethod(LinkMovementMethod.getInstance());
                span.setSpan(clickSpan, start, end + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvRecommendTips.setText(span);
            } else {
                mTvRecommendTips.setText(recommendText);
            }
        }
    }

    /**
     * 显示热门活动dialog窗口
     */
    private void showRecommendDialog() {
        // Records the view and opens a full-screen fragment with the first recommendation's
        // activity URL.
        SensorAnalyticsManager.trackCheckHTMLContent(this, getResources().
                        getString(R.string.recommend_detail), getResources().getString(R.string.gc_buy_info),
                recommendPayWay.getDatalist().get(0).getActivityUrl());
        FullDialogFragment.newInstance(recommendPayWay.getDatalist().get(0).getActivityUrl()).
                show(getSupportFragmentManager(), "");
    }

    /**
     * Methods are built first so that currentSelectPayMethod is set before the names are filtered
     * by its payType; with no method selected, getCurrentPayNameList returns without filling the
     * list.
     */
    private void getSupportPay(NewPayNameListBean newPayNameListBean) {
        String defaultPayment = newPayNameListBean.getDefaultPayment();
        List<NewPayNameListBean.PaymentMethodListBean> paymentMethodList = newPayNameListBean.getPaymentMethodList();
        if (paymentMethodList != null && paymentMethodList.size() > 0) {
            getSupportPayMethodList(paymentMethodList);
        }

        // Without a default method, the header asks the user to pick one and the payment name row
        // is hidden until a method is chosen.
        if (TextUtils.isEmpty(defaultPayment)) {
            //设置默认的标题
            ViewUtil.setChildText(mVpPayWay, R.id.tv_content_label, getString(R.string.please_select_pay_method));
            ViewUtil.setChildText(mVpPayWay, R.id.tv_content_detail, "");
            //只显示支付方式，不显示支付名称
            payTypeView.setVisibility(View.GONE);
        } else {
            showDefaultSupportPayName(defaultPayment);
        }

        List<NewPayNameListBean.DatalistBean> newPayNameList = newPayNameListBean.getDatalist();
        if (newPayNameList != null && newPayNameList.size() > 0) {
            getSupportPayNameList(newPayNameList);
        }
        // Revalidates after the lists are rebuilt, because the selected method and name may have
        // changed.
        initBuyStatus();
    }

    /**
     * 获取支付名称列表，设置默认的银行卡列表
     * @param newPayNameList
     */
    private void getSupportPayNameList(List<NewPayNameListBean.DatalistBean> newPayNameList) {
        initSupportPayNameList(newPayNameList);
    }

    /**
     * 处理此类型支持的银行卡列表
     * @param newPayNameList
     */
    private void initSupportPayNameList(List<NewPayNameListBean.DatalistBean> newPayNameList) {
        // Replaces the full name list, makes sure the filtered list exists, and selects the first
        // name that matches the current method.
        payNameList = newPayNameList;
        if (currentPayNameList == null) {
            currentPayNameList = new ArrayList<>();
        } else {
            currentPayNameList.clear();
        }
        //获取当前支付方式的支付名称列表
        getCurrentPayNameList(newPayNameList, true);
    }

    /**
     * 获取当前支付方式的支付名称列表
     * @param newPayNameList
     * @param isResetSelectedPayName
     */
    private void getCurrentPayNameList(List<NewPayNameListBean.DatalistBean> newPayNameList,
                                       boolean isResetSelectedPayName) {
        // Without a selected method, or with one that has no payType, the filtered list is left
        // untouched.
        if (currentSelectPayMethod == null || TextUtils.isEmpty(currentSelectPayMethod.getPayType())) {
            return;
        }
        currentPayNameList.clear();
        setCurrentPayMethodType();
        for (NewPayNameListBean.DatalistBean bean : newPayNameList) {
            String payType = bean.getPayType();
            if (!TextUtils.isEmpty(payType)) {
                if (currentSelectPayMethod.getPayType().equals(payType)) {
                    currentPayNameList.add(bean);
                }
            }
        }
        // Sorting happens before the first entry is chosen, so the default name is the one with
        // the lowest sort value.
        judgePayNameListBySortPattern(currentPayNameList);
        //有支付名称时按需将第一个设为当前支付名称
        if (currentPayNameList.size() > 0) {
            if (isResetSelectedPayName) {
                resetPayNameInfo(currentPayNameList.get(0));
            }
        } else {
            //支付名称列表为空的时候，不显示支付名称
            payTypeView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置默认支付名称
     * @param selectPayName
     */
    private void resetPayNameInfo(NewPayNameListBean.DatalistBean selectPayName) {
        // Makes the given name current and shows it in the header. For cash-fund payment it shows
        // the paying fund's name from FundRepo and its balance; if that name has no fund id, the
        // header is left as it was. For card methods it shows the card name and its limits.
        currentPayName = selectPayName;
        setCurrentPayMethodType();
        if (currentPayMethodType == XJB_PAY) {
            String payId = selectPayName.getFundid();
            if (!TextUtils.isEmpty(payId)) {
                FundRepo fundRepo = new FundRepo(this);
                FundInfo fundInfo = fundRepo.getFund(payId);
                mTvPayway.setText(getString(R.string.title_activity_zl_pay) + "-" + fundInfo.getFundName());
                ivPayway.setVisibility(View.VISIBLE);
                tvBalanceLabel.setText(getString(R.string.use_remain_amount));
                mTvBalance.setText(com.talvenix.zlfundlibrary.util.StringUtils.remainTwo(selectPayName.getBalance()));
            }
        } else if (currentPayMethodType == CARD_PAY_ONLINE) {
            mTvPayway.setText(selectPayName.getPayName());
            ivPayway.setVisibility(View.GONE);
            showCardPermit(selectPayName);
        } else if (currentPayMethodType == CARD_PAY_OFFLINE){
            mTvPayway.setText(selectPayName.getPayName());
            ivPayway.setVisibility(View.GONE);
            showCardPermit(selectPayName);
        }
    }

    /**
     * A limit of 0 means no limit, so the four branches cover every combination. Example: a
     * per-payment limit of 50000 with a daily limit of 0 shows the per-payment limit followed by
     * 日累计无限额.
     */
    private void showCardPermit(NewPayNameListBean.DatalistBean selectPayName) {
        double perLimitAmt = selectPayName.getPerlimitamt();
        double dayLimitAmt = selectPayName.getDaylimitamt();
        //Perlimitamt 与Daylimitamt 为0代表无限额
        if (perLimitAmt != 0 && dayLimitAmt != 0){
            tvBalanceLabel.setText("单笔限额" + DoubleUtils.formateUnitAmount(perLimitAmt) +",日累计限额" + DoubleUtils.formateUnitAmount(dayLimitAmt));
            mTvBalance.setText("");
        } else if (perLimitAmt == 0 && dayLimitAmt == 0) {
            tvBalanceLabel.setText("单笔无限额,日累计无限额");
            mTvBalance.setText("");
        } else if (perLimitAmt == 0) {
            tvBalanceLabel.setText("单笔无限额,日累计限额" + DoubleUtils.formateUnitAmount(dayLimitAmt));
            mTvBalance.setText("");
        } else if (dayLimitAmt == 0) {
            tvBalanceLabel.setText("单笔限额" + DoubleUtils.formateUnitAmount(perLimitAmt) + ",日累计无限额");
            mTvBalance.setText("");
        }
    }

    /**
     * 计算当前支付方式的类型
     */
    private void setCurrentPayMethodType() {
        // The pattern is compared ignoring case; any other pattern, or no selected method, leaves
        // the previous type, which starts at -1.
        if (currentSelectPayMethod != null) {
            if (currentSelectPayMethod.getPattern().equalsIgnoreCase("X")) {
                currentPayMethodType = XJB_PAY;
            } else if (currentSelectPayMethod.getPattern().equalsIgnoreCase("O")) {
                currentPayMethodType = CARD_PAY_OFFLINE;
            } else if (currentSelectPayMethod.getPattern().equalsIgnoreCase("B")) {
                currentPayMethodType = CARD_PAY_ONLINE;
            }
        }
    }

    /**
     * 按sort字段升序排列支付名称列表
     * @param newPayNameList
     */
    private void judgePayNameListBySortPattern (
            ArrayList<NewPayNameListBean.DatalistBean> newPayNameList) {
        // Ascending by sort. Example: entries sorted 3, 1, 2 become 1, 2, 3, and entries with
        // equal values keep their order because Collections.sort is stable.
        Collections.sort(newPayNameList, new Comparator<NewPayNameListBean.DatalistBean>() {
            @Override
            public int compare(NewPayNameListBean.DatalistBean n1, NewPayNameListBean.DatalistBean n2) {
                if (n2.getSort() > n1.getSort()) {
                    return -1;
                } else if (n2.getSort() == n1.getSort()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * 设置默认的支付方式
     * @param paymentMethod
     */
    private void showDefaultSupportPayName(String paymentMethod) {
        // Selects the first method whose pattern equals the given value, ignoring case, shows the
        // name row and applies it; if none matches, the current selection stays.
        if (payMethodList == null || payTypeView == null) {
            return;
        }
        for (int i = 0; i < payMethodList.size(); i++) {
            BottomBean bean = payMethodList.get(i);
            String pattern = bean.getPattern();
            if (!TextUtils.isEmpty(pattern)) {
                if (pattern.equalsIgnoreCase(paymentMethod)) {
                    currentPayMethodPosition = i;
                    payTypeView.setVisibility(View.VISIBLE);
                    resetPayMethodInfo(bean);
                    return;
                }
            }
        }
    }

    /**
     * 设置支付方式
     * @param bean
     */
    private void resetPayMethodInfo(BottomBean bean) {
        // Shows the method name in the method row and the name row label, makes it current, then
        // shows or hides the offline tips and revalidates.
        ViewUtil.setChildText(mVpPayWay, R.id.tv_content_detail, bean.getName());
        tvShowLabel.setText(bean.getName());
        currentSelectPayMethod = bean;
        showOfflineTipsView();
        initBuyStatus();
    }

    //只有大额支付（线下）才显示大额支付的提示
    private void showOfflineTipsView() {
        // The offline tips row shows only for the offline card method (pattern O) and is hidden in
        // every other case.
        if (currentSelectPayMethod != null) {
            setCurrentPayMethodType();
            if (currentPayMethodType == CARD_PAY_OFFLINE) {
                mItemOfflineTips.setVisibility(View.VISIBLE);
            } else {
                mItemOfflineTips.setVisibility(View.GONE);
            }
        } else {
            mItemOfflineTips.setVisibility(View.GONE);
        }
    }

    /**
     * 处理此类型支持的支付方式
     * @param paymentMethodLists
     */
    private void getSupportPayMethodList(List<NewPayNameListBean.PaymentMethodListBean> paymentMethodLists) {
        // Sorts the response list in place by sort, then rebuilds payMethodList in that order,
        // reusing the existing list if there is one.
        judgeBySortPattern(paymentMethodLists);
        if (payMethodList == null) {
            payMethodList = new ArrayList<>();
        } else {
            payMethodList.clear();
        }

        for (NewPayNameListBean.PaymentMethodListBean paymentMethodList : paymentMethodLists) {
            BottomBean bottomBean = new BottomBean(paymentMethodList.getPayDesc(),
                    paymentMethodList.getPaymentMethod(), paymentMethodList.getPayType(), paymentMethodList.getSort(),
                    paymentMethodList.getInvalidDesc(), paymentMethodList.isDisplay());
            payMethodList.add(bottomBean);
        }
    }

    private void judgeBySortPattern(List<NewPayNameListBean.PaymentMethodListBean> paymentMethodLists) {
        //按sort字段升序排序
        Collections.sort(paymentMethodLists, new Comparator<NewPayNameListBean.PaymentMethodListBean>() {
            @Override
            public int compare(NewPayNameListBean.PaymentMethodListBean n1, NewPayNameListBean.PaymentMethodListBean n2) {
                if (n2.getSort() > n1.getSort()) {
                    return -1;
                } else if (n2.getSort() == n1.getSort()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * Applies the recommended method, resets the payment name position and makes the first
     * matching name current, then revalidates and refreshes the switch link. It does nothing until
     * both a recommendation and the payment names have loaded.
     */
    private void switchToRecommendPayMethod() {
        if (recommendPayWay == null || payNameList == null) {
            return;
        }
        if(recommendPayWay != null && recommendPayWay.getDatalist() != null && recommendPayWay.getDatalist().size() > 0){
            showDefaultSupportPayName(recommendPayWay.getDatalist().get(0).getPaymentMethod());
            currentSelectPayNamePosition = 0;
            getCurrentPayNameList(payNameList, true);
            initBuyStatus();
            setRecommendPayMethod();
        }
    }

    /**
     * Shows the switch link while the selected method's pattern differs from the recommended one
     * (a case-sensitive comparison) and hides it when they match. With no recommendation, no
     * recommended pattern or no selected method, the link keeps its visibility.
     */
    private void setRecommendPayMethod() {
        if(recommendPayWay != null && recommendPayWay.getDatalist() != null && recommendPayWay.getDatalist().size() > 0){
            mRecommendPaymentMethod = recommendPayWay.getDatalist().get(0).getPaymentMethod();
            if (!TextUtils.isEmpty(mRecommendPaymentMethod)) {
                if(currentSelectPayMethod != null) {
                    if(!currentSelectPayMethod.getPattern().equals(mRecommendPaymentMethod)) {
                        mTvPaySwitch.setVisibility(View.VISIBLE);
                    } else {
                        mTvPaySwitch.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Shows one error dialog whose button finishes the activity. It is built only once, so later
     * calls show nothing further, and nothing is shown while the activity is finishing.
     */
    private void dialogToFinish() {
        if (!isFinishing()) {
            if (riskRemindDialog == null) {
                riskRemindDialog = new RiskRemindDialog.Build(this).
                        setContent(getResources().getString(R.string.get_data_error)).
                        setCancelText("确定")
                        .setSubmitHidden()
                        .setContentAligment(Gravity.CENTER)
                        .setOnCancelListener(view -> finish())
                        .show();
            }
        }
    }

    //支付的获取结果
    @Override
    public void responseZlPayFail(Exception e) {
        // A failed fund list request offers only the option to leave the screen, after showing the
        // error message.
        dialogToFinish();
        ToastUtil.showShort(e.getMessage());
        Logger.e(e);
    }

    /**
     * Once a card is added, the payment name dialog closes and the payment lists for the current
     * fund are fetched again so the new card can appear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(AddBankCardSuccessEvent addBankCardSuccessEvent) {
        //这里代表增加银行卡成功,那么关闭界面dialog,然后重新获取支付类型
        mPayNameDialog.dismiss();
        try {
            getPayList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void getCommonBuySuccess(BaseBean baseBean) {

    }

    @Override
    public void getCommonBuyFailed(Exception e) {
        ToastUtil.showShort(e.getMessage());
    }

    /**
     * A failed password check closes the password dialog and shows the error in a common error
     * dialog.
     */
    @Override
    public void verifyFailed(Exception e) {
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
        DialogUtils.showCommonErrDialog(RechargeActivity.this, e);
    }

    /**
     * 使用交易流水号，去到2125交易结果页面
     * @param result
     */
    @Override
    public void ConSubSuccess(TransResult result) {
        // Each success callback closes the password dialog, shows progress and opens the result
        // page with its own result code. This one passes the serial number and the selected
        // method's pattern.
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
        showProgress();
        CodeBlockUtil.goToTradeResult(this, "2125", false, result.getSerialno(), currentSelectPayMethod.getPattern());
    }

    /**
     * T0充值成功跳转传递交易号
     * @param result
     */
    @Override
    public void TOConSubSuccess(TransResult result) {
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
        showProgress();
        CodeBlockUtil.goToTradeResult(this, "2135", false, result.getSerialno(), currentSelectPayMethod.getPattern());
    }

    /**
     * 2103交易传递交易号，去到2103交易页面
     * @param result
     */
    @Override
    public void BankCardSubSuccess(TransResult result) {
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
        showProgress();
        // Unlike the two callbacks above, this one passes the application number rather than the
        // serial number.
        CodeBlockUtil.goToTradeResult(this, "2103", false, result.getAppno(), currentSelectPayMethod.getPattern());
    }

    /**
     * Trade failures close the password dialog after showing the message, so the user must press
     * submit again to retry.
     */
    @Override
    public void ConSubFalue(Exception e) {
        ToastUtil.showShort(e.getMessage());
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
    }

    @Override
    public void TOConSubFalue(Exception e) {
        ToastUtil.showShort(e.getMessage());
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
        Logger.e(e);
    }

    @Override
    public void BankCardSubFalue(Exception e) {
        ToastUtil.showShort(e.getMessage());
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
        Logger.e(e);
    }

    /**
     * Action 30030 only stops the progress indicator; action 30029 also leaves the screen through
     * onBackPressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void main(MessageEvent messageEvent) {
        switch (messageEvent.action) {
            case 30030:
                stopProgress();
                break;
            case 30029:
                stopProgress();
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void CFPSuccess(CFPBean cfpBean) {

    }

    @Override
    public void CFPFail(Exception e) {

    }

    @Override
    public void getFundFeeSuccess(BaseBean baseBean) {

    }

    @Override
    public void getFundFeeFailed(Exception e) {

    }
}
