/*
 * Runs the purchase screen for one product, either as a direct buy or, when the process type is
 * SUB_GC, as a reservation. initData reads the process and user state and then starts a chain of
 * requests: first-buy flag, then the agreement info and product detail, then the pay-account list,
 * which picks a default pay method and starts the risk check. Each edit of the amount goes through
 * initBtn, which computes the estimated fee and checks it against the limits and the balance.
 * Submit is enabled only when the amount is legal and the agreement box is checked. Submitting
 * leads through a confirm dialog and a password dialog; once the presenter verifies the password
 * it calls AipDetailVeridata, and submit places the order. The shared fields payType,
 * selectPayMethodBean, payTypeList, the min/max limits and the fee values tie these steps
 * together.
 */
package com.talvenix.mobile.ui.common;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.api.BuyModelAPI;
import com.talvenix.mobile.bean.BottomBean;
import com.talvenix.mobile.bean.FirstBuyBean;
import com.talvenix.mobile.bean.GcProInfo;
import com.talvenix.mobile.bean.GcSubHistoryBean;
import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.mobile.bean.RiskBean;
import com.talvenix.mobile.bean.RiskBookInfo;
import com.talvenix.mobile.event.AddBankCardSuccessEvent;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.event.RiskFinishEvent;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.model.FundProductModel;
import com.talvenix.mobile.mvp.model.CommonTradeModel;
import com.talvenix.mobile.mvp.model.PublicInfoModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvpcontract.RiskCheckContract;
import com.talvenix.mobile.mvppresenter.RiskCheckPresenter;
import com.talvenix.mobile.mvppresenter.VeridataPresenter;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.fund.RechargeActivity;
import com.talvenix.mobile.util.AgreementUtil;
import com.talvenix.mobile.util.CodeBlockUtil;
import com.talvenix.mobile.util.DateUtil;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.IpUtils;
import com.talvenix.mobile.util.RiskTestUtils;
import com.talvenix.mobile.util.UrlUtils;
import com.talvenix.mobile.util.UtilTools;
import com.talvenix.mobile.widget.BottomFundListDialog;
import com.talvenix.mobile.widget.BottomListDialog;
import com.talvenix.mobile.widget.ConfirmTransactionDialog;
import com.talvenix.mobile.widget.FeeTipsTextView;
import com.talvenix.mobile.widget.GcRemindDialog;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.mobile.widget.WarnTipsTextView;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonParserCallback;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.StringUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 内部理财详情页
 *
 */
public class BuyGCInfoActivity extends BaseActivity implements View.OnClickListener, AipDetailContract.AipDetailVeridata, RiskCheckContract.RiskCheckViewCallback {

    /**
     * Pay-method icon, made visible for the XJB pay type and hidden for both card types in
     * resetPayTypeView.
     */
    @BindView(R.id.iv_payway)
    ImageView ivPayway;
    /**
     * Holds the fee-rate text, the estimated fee, or a red min/max error; initBtn and
     * observerMountChange both write to it, so the last writer wins.
     */
    @BindView(R.id.tv_capital)
    FeeTipsTextView mTvCapital;
    @BindView(R.id.tv_pay_way)
    TextView mTvPayway;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_balance_label)
    TextView tvBalanceLabel;
    @BindView(R.id.tv_show_label)
    TextView tvShowLabel;
    /**
     * Set by initBtn and reBuy: true only when the parsed amount lies in [minBuyAmount,
     * maxBuyAmount] and does not exceed the selected account's balance. checkNextBtnState pairs it
     * with isSelectedBox1.
     */
    private boolean isLegal;
    /**
     * Trade password captured from InputDealPwdDialog; it is passed to the order calls in submit
     * after verification succeeds.
     */
    private String mPwd;
    /**
     * Original and actual purchase rates as fractions (the display multiplies them by 100); buyfee
     * below orifee means a discount is shown.
     */
    private double orifee;
    private double buyfee;
    /**
     * Amount limits from the product detail; the minimum depends on isFirstBuy. Both stay 0 until
     * requestGcInfo succeeds.
     */
    private double minBuyAmount;
    private double maxBuyAmount;
    /**
     * Estimated fee for the current amount, written by initBtn. showTransConfirmDialog subtracts
     * it from the amount to show the net sum.
     */
    private double buyFeeAmount;
    /**
     * These constants equal the row positions in payMethodList for a direct buy (XJB, offline
     * card, online card, added in that order), so onClick compares dialog positions with them and
     * indexes payMethodList by payType.
     */
    private static final int XJB_PAY = 0;
    private static final int CARD_PAY_OFFLINE = 1;
    private static final int CARD_PAY_ONLINE = 2;

    /**
     * First entry of the product list; null until requestGcInfo succeeds. initBtn and reBuy treat
     * a null value as an illegal amount.
     */
    private GcProInfo.GcDetail mGcDetail;

    /**
     * Set true in requestPayType when any type "3" account's balance is at least minBuyAmount. It
     * decides the default pay type and whether XJB can be picked.
     */
    private boolean canUseXjb = false;// 是否可使用新裕宝购买

    @BindView(R.id.gc_fund_info_name)
    TextView mTvAipTopname;

    @BindView(R.id.btn_aip_confirm_submit)
    Button mBtnAipConfirmSubmit;

    @BindView(R.id.aip_checkbox_textview)
    ViewGroup mCheckBoxGroup1;

    @BindView(R.id.view_divider)
    View dividerView;

    @BindView(R.id.ll_payway_balance)
    LinearLayout mLlPaywayBalance;

    @BindView(R.id.scroll_view)
    ScrollView mScrollView;

    @BindView(R.id.vp_buyinfo_rate)
    ViewGroup mVpRate;

    @BindView(R.id.include_layout_payway)
    ViewGroup mVpPayWay;

    @BindView(R.id.sub_date_view)
    ViewGroup mVpSubDate;

    @BindView(R.id.vp_buyinfo_amount)
    ViewGroup nVpAmount;

    @BindView(R.id.open_date_view)
    ViewGroup mVpOpenDate;

    @BindView(R.id.pay_type_view)
    RelativeLayout payTypeView;

    @BindView(R.id.tv_warn_tips)
    WarnTipsTextView warnTips;

    /**
     * Amount input, looked up inside nVpAmount by initTitleView. It must be set before onDestroy,
     * initSensorTrack and initBtn run.
     */
    private EditText mEditText;

    private FundInfo mFundInfo;
    public RiskBookInfo riskBookInfo;
    private VeridataPresenter mVeridataPresenter;
    private String mFundid;
    private InputDealPwdDialog mDialog;
    /**
     * Type "1" accounts from requestPayType go into both this list and bankCardList; the online
     * choice draws from this one.
     */
    private ArrayList<PayListNameBean.DatalistBean> bankCardLimitList;// 卡限额列表
    private ArrayList<PayListNameBean.DatalistBean> bankCardList;
    /**
     * Type "3" accounts, used for the XJB pay type; showSupportPayType sorts them by balance.
     */
    private ArrayList<PayListNameBean.DatalistBean> tPlus0List;
    /**
     * Rows of the pay-method dialog. The row order must match XJB_PAY, CARD_PAY_OFFLINE and
     * CARD_PAY_ONLINE.
     */
    private ArrayList<BottomBean> payMethodList;
    private BottomBean bottomXjbBean;
    private BottomBean bottomCardBean;
    private BottomBean bottomCardLimitBean;
    /**
     * The account list for the current payType, shown by the pay_type_view dialog. It points to
     * one of the three lists above and is not a copy.
     */
    private ArrayList<PayListNameBean.DatalistBean> payTypeList;

    private BottomFundListDialog mPayMethodDialog;
    private BottomListDialog mPayNameDialog;
    private GcRemindDialog mGcRemindDialog;
    private ConfirmTransactionDialog mConfirmTransactionDialog;
    /**
     * Account that the order is placed with; submit reads its fund id and trade account, and
     * initBtn checks its balance.
     */
    private PayListNameBean.DatalistBean selectPayMethodBean;
    private int payType;// 0:零钱包,1:银行卡,2:银行卡

    /**
     * True in SUB_GC mode. It selects the reservation branches in initSensorTrack,
     * showSupportPayType and submit.
     */
    private boolean isPretoBuy = false;
    /**
     * Set when the server's firstbuy flag is "Y". It makes requestGcInfo use minbidamt rather than
     * minaddbidamt as the minimum.
     */
    private boolean isFirstBuy = false;
    /**
     * Mirrors the agreement checkbox, but only after the remind dialog was confirmed with every
     * item checked.
     */
    private boolean isSelectedBox1;
    /**
     * True when the user's econtract status is "Y" (any case); it is passed to AgreementUtil in
     * showGcAgreement.
     */
    private boolean isHideEleSign = false;//是否隐藏电子签名渠道

    /**
     * True when the process zl type is "CFPZG". It switches the remind-dialog text, the
     * AgreementUtil type, the risk check mode, and is sent with buyGCFund.
     */
    private boolean isCFPZG = false;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_buy_gc_info);
    }

    @Override
    protected void onDestroy() {
        // Clears focus from the amount field before the base class tears the screen down;
        // mEditText is set in initTitleView, so this assumes initData has run.
        mEditText.clearFocus();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        mBtnAipConfirmSubmit.setOnClickListener(this);
        mVpPayWay.setOnClickListener(this);
        payTypeView.setOnClickListener(this);
        // A tap anywhere on the amount row opens the soft keyboard for the input, not just a tap
        // on the field itself.
        nVpAmount.setOnClickListener(view -> showSoftInput(mEditText));
    }

    @Override
    protected void initData() {
        // initTitleView has to run first: it sets mFundid, isPretoBuy and mEditText, which
        // initSensorTrack, initFundInfo and initBtn then read.
        initTitleView();
        mRlContract.setVisibility(View.VISIBLE);
        ViewUtil.setChildText(mVpPayWay, R.id.tv_content_label, getString(R.string.pay_method));
        ViewUtil.setChildText(nVpAmount, R.id.tv_label, getString(R.string.label_sub_conf));

        // An empty or missing status leaves isHideEleSign false; only "Y", in any case, hides the
        // signature option.
        String econtract = UserManager.getUserInfo().getEcontractstatus();
        if (!TextUtils.isEmpty(econtract)) {
            if ("Y".equalsIgnoreCase(econtract)) {
                isHideEleSign = true;
            }
        }

        if ("CFPZG".equals(mProcess.getmZlType())) {
            isCFPZG = true;
        } else {
            isCFPZG = false;
        }
        initSensorTrack();
        initLabelView();

        // At this point no pay account or product detail has loaded, so initBtn takes its else
        // branch: the button is disabled and the fee row shows the default text.
        initBtn();
        initFundInfo();
        initDialog();

        // Starts the request chain. Everything that depends on the server (limits, fees, pay
        // accounts, risk check) happens in its callbacks.
        requesetFirstBuyGc();
        initEditWatch();

    }

    private void initFundInfo() {
        // If the fund is not in the local repository, the method returns before the title and the
        // checkbox listener are set. isSelectedBox1 then stays false, and the submit button can
        // never be enabled.
        mFundInfo = new FundRepo(this).getFund(mFundid);
        if (mFundInfo == null) {
            return;
        }
        // Shows the name with the code in full-width parentheses, e.g. a fund named A with code
        // 000001 reads "A（000001）".
        mTvAipTopname.setText(mFundInfo.getFundName() + "（" +
                mFundid + "）");
        CheckBox box1 = (CheckBox) mCheckBoxGroup1.findViewById(R.id.register_checkBox);
        // Checking the box does not mark it accepted by itself. It opens a GcRemindDialog, and the
        // box and isSelectedBox1 follow the dialog's checkAllBox result on confirm; cancel
        // unchecks both. Unchecking clears the flag directly. When setChecked(false) is called
        // from the dialog, this listener runs again through its unchecked branch.
        box1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton buttonView, boolean isChecked) {

                // The CFPZG branch and the other branch differ only in the title string and the
                // Builder flag (false here, true below); the submit handling is identical.
                if (isCFPZG) {

                    if (isChecked) {
                        // The fund name in the formatted title is swapped for the quoted name: a
                        // fund named A gives …"A"…. replace acts on every occurrence of the name.
                        String title = String.format(getResources().getString(R.string.buy_risk_ck_title), mFundInfo.getFundName()).replace(mFundInfo.getFundName(), "\"" + mFundInfo.getFundName() + "\"");

                        GcRemindDialog.Builder builder = new GcRemindDialog.Builder(false, mActivity);
                        builder.setOnSubmitListener(new GcRemindDialog.OnSubmitListener() {
                            @Override
                            public void onSubmit(View button, boolean cancel) {
                                SensorAnalyticsManager.newTrackClickContent(BuyGCInfoActivity.this, getString(R.string.risk_remind_title), "确定");
                                if (!cancel) {//确定按钮
                                    // mGcRemindDialog is assigned from builder.show() below,
                                    // before the user can press a button, so the field is set when
                                    // this callback reads it.
                                    boolean isAllChecked = mGcRemindDialog.getAdapter().checkAllBox();
                                    box1.setChecked(isAllChecked);
                                    isSelectedBox1 = isAllChecked;
                                    checkNextBtnState();
                                } else {//取消按钮
                                    box1.setChecked(false);
                                    isSelectedBox1 = false;
                                    checkNextBtnState();

                                }
                            }
                        });
                        mGcRemindDialog = builder.show();
                        mGcRemindDialog.setTitleTips(title);
                    } else {
                        isSelectedBox1 = false;
                        checkNextBtnState();
                    }

                } else {
                    if (isChecked) {
                        String title = String.format(getResources().getString(R.string.gc_risk_ck_title), mFundInfo.getFundName()).replace(mFundInfo.getFundName(), "\"" + mFundInfo.getFundName() + "\"");

                        GcRemindDialog.Builder builder = new GcRemindDialog.Builder(true, mActivity);
                        builder.setOnSubmitListener(new GcRemindDialog.OnSubmitListener() {
                            @Override
                            public void onSubmit(View button, boolean cancel) {
                                SensorAnalyticsManager.newTrackClickContent(BuyGCInfoActivity.this, getString(R.string.risk_remind_title), "确定");
                                if (!cancel) {//确定按钮
                                    boolean isAllChecked = mGcRemindDialog.getAdapter().checkAllBox();
                                    box1.setChecked(isAllChecked);
                                    isSelectedBox1 = isAllChecked;
                                    checkNextBtnState();
                                } else {//取消按钮
                                    box1.setChecked(false);
                                    isSelectedBox1 = false;
                                    checkNextBtnState();

                                }
                            }
                        });
                        mGcRemindDialog = builder.show();
                        mGcRemindDialog.setTitleTips(title);
                    } else {
                        isSelectedBox1 = false;
                        checkNextBtnState();
                    }
                }


            }
        });
    }

    private void initTitleView() {
        mRlContract.setVisibility(View.VISIBLE);
        // SUB_GC means reservation mode. The warning tips are shown with a 1.5 line-spacing
        // multiplier, and isPretoBuy is set for the steps that follow.
        if (mProcess.getmType() == ProcessManager.ProcessType.SUB_GC) {
            warnTips.setLineSpacing(1f, 1.5f);
            warnTips.setVisibility(View.VISIBLE);
            isPretoBuy = true;
            mTvTitle.setText(getString(R.string.label_reservation_sub));
        } else {
            mTvTitle.setText(getString(R.string.buy));
        }
        mFundid = mProcess.getFundId();
        mEditText = ViewUtil.getChildView(nVpAmount, R.id.tv_right);
    }

    private void initLabelView() {
        ViewUtil.setChildText(mVpPayWay, R.id.tv_content_label, getString(R.string.pay_method));
        ViewUtil.setChildText(mVpSubDate, R.id.tv_content_label, getString(R.string.order_date));
        ViewUtil.setChildText(mVpOpenDate, R.id.tv_content_label, getString(R.string.open_date));
        ViewUtil.setChildText(nVpAmount, R.id.tv_label, getString(R.string.label_sub_conf));

    }

    private void initSensorTrack() {
        if (null != mProcess) {
            if (isPretoBuy) {
                // Reports the trade start to analytics with the activity and position the process
                // came from; the trade label is the reservation or the buy string.
                SensorAnalyticsManager.trackStartTrade(ActivitysManager.getActivityWithClass(mProcess.getOriginActivityClass()),
                        mProcess.getOriginPosition(), getString(R.string.label_sub), mProcess.getFundId());
            } else {
                SensorAnalyticsManager.trackStartTrade(ActivitysManager.getActivityWithClass(mProcess.getOriginActivityClass()),
                        mProcess.getOriginPosition(), getString(R.string.buy), mProcess.getFundId());
            }
        }

        SensorAnalyticsManager.autoTrackEditText(mActivity, mEditText);
    }

    /**
     * Loads the agreement data for the fund and keeps it in riskBookInfo, so resetPayTypeView and
     * showSupportPayType can redraw the list when the pay method changes. An empty fund id sends
     * no request.
     */
    private void getGcRiskBook(String fundId) {
        if (!TextUtils.isEmpty(fundId)) {
            String url = UrlUtils.getGcContractUrl(fundId);
            new PublicInfoModel().getGcRiskBookInfo(url, new CommonParserCallback<RiskBookInfo>() {
                @Override
                public void onResponse(RiskBookInfo bean) {
                    // This request runs alongside requestGcInfo. If the pay list arrives first,
                    // showGcAgreement gets a null riskBookInfo and does nothing; this callback
                    // then draws the list with the regular agreement left out.
                    if (bean != null) {
                        BuyGCInfoActivity.this.riskBookInfo = bean;
                        showGcAgreement(bean, false);
                    }
                }
            });
        }
    }

    /**
     * 配置屏幕旋转
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 智投详情协议相关显示
     */
    private void showGcAgreement(RiskBookInfo bean, boolean changeXjbOrCard) {

        // The getters run inside try, so a missing result leaves every field null and skips the
        // list. All four of contract, name_abbr, riskbook and contract_name must be non-empty
        // before AgreementUtil is configured.
        if (bean != null) {
            String contract = null;
            String name_abbr = null;
            String riskbook = null;
            String riskbook_name = null;

            String contract_name = null;
            String specification_name = null;
            String specification_url = null;

            try {
                contract = bean.getResult().getContract();
                name_abbr = bean.getResult().getName_abbr();
                riskbook = bean.getResult().getRiskbook();
                riskbook_name = bean.getResult().getRiskbook_name();
                contract_name = bean.getResult().getContract_name();
                specification_name = bean.getResult().getSpecification_name();
                specification_url = bean.getResult().getSpecification_url();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(contract) && !TextUtils.isEmpty(name_abbr)
                    && !TextUtils.isEmpty(riskbook) && !TextUtils.isEmpty(contract_name)) {

                //智投契约名
                AgreementUtil.setGcContractName(contract_name);
                AgreementUtil.setContractUrl(contract);
                AgreementUtil.setRiskBookUrl(riskbook);
                AgreementUtil.setGcRiskBookName(riskbook_name);

                // 联接合同规范协议
                if (!TextUtils.isEmpty(specification_name) && !TextUtils.isEmpty(specification_url)) {
                    AgreementUtil.setGcSpecificationName(specification_name);
                    AgreementUtil.setGcSpecificationUrl(specification_url);
                }

                // CFPZG gets setGcType(false) and every other zl type gets true; this runs before
                // getGcBuyAgreementTypes reads the settings.
                if (isCFPZG) {
                    AgreementUtil.setGcType(false);
                } else {
                    AgreementUtil.setGcType(true);
                }

                //判断是否隐藏电子签章状态
                if (isHideEleSign) {
                    AgreementUtil.setIsHideEleSign(true);
                } else {
                    AgreementUtil.setIsHideEleSign(false);
                }

                // The type list is read only after every AgreementUtil setter above has run, so it
                // reflects the current contract, type and signature settings.
                AgreementUtil.AGREEMENT_TYPE[] types = AgreementUtil.getGcBuyAgreementTypes();
                TextView contractView = ViewUtil.getChildView(mCheckBoxGroup1, R.id.checkbox_url);
                changeAgreement(contractView, types, changeXjbOrCard);
            }
        }
    }

    private void requesetFirstBuyGc() {
        // The first-buy flag must be known before requestGcInfo picks the minimum amount, so that
        // request is started only from this success callback. A null body stops the chain
        // silently; a network error shows a toast and closes the screen.
        new AipModel().getGcBuyFirst(mProcess.getFundId(), new CommonBodyParserCallBack<FirstBuyBean>() {
            @Override
            public void onResponse(FirstBuyBean s) {
                if (s != null) {
                    if ("Y".equals(s.getFirstbuy())) {
                        isFirstBuy = true;
                    }
                    getGcRiskBook(mFundid);

                    requestGcInfo();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(R.string.net_error);
                finish();
            }

        });
    }

    /**
     * Uses only the first detail. It sets the limits, the input hint, the fee display and the
     * reservation-date warning, then requests the pay accounts. An empty or null list ends the
     * chain, so no pay method is ever loaded.
     */
    private void requestGcInfo() {
        new AipModel().getGcProList(mProcess.getFundId(), new CommonBodyParserCallBack<GcProInfo>() {
            @Override
            public void onResponse(GcProInfo s) {
                if (s != null) {
                    List<GcProInfo.GcDetail> detailList = s.getDatalist();
                    if (detailList != null && detailList.size() > 0) {
                        mGcDetail = detailList.get(0);
                        maxBuyAmount = mGcDetail.getMaxbidamt();
                        if (isFirstBuy) {
                            minBuyAmount = mGcDetail.getMinbidamt();
                        } else {
                            minBuyAmount = mGcDetail.getMinaddbidamt();
                        }
                        // The hint is built from the double's string form, e.g. 1000.0 becomes
                        // "1000.0" before remainTwo formats it.
                        mEditText.setHint(StringUtils.remainTwo(minBuyAmount + "") + getResources().getString(R.string.purchase));
                        buyfee = mGcDetail.getBuyfee();
                        orifee = mGcDetail.getOrifee();

                        mTvCapital.setTextColor(getResources().getColor(R.color._788296));

                        // With a discount, both the actual and the original rate go to
                        // setFeeTipsText; otherwise only the actual rate is printed.
                        if (buyfee < orifee) {
                            mTvCapital.setFeeTipsText("购买费率   ", StringUtils.remainTwo(100 * buyfee + "") + "%", "  " + StringUtils.remainTwo(100 * orifee + "") + "%");
                        } else {
                            mTvCapital.setText("购买费率   " + StringUtils.remainTwo(100 * buyfee + "") + "%");
                        }

                        // This rate is concatenated as a raw double times 100, without remainTwo,
                        // so it prints in Java's default double format.
                        ViewUtil.setChildText(mVpRate, R.id.tv_content_label, getString(R.string.buy_fee_title) + 100 * mGcDetail.getBuyfee() + "" + getString(R.string.buy_fee_title2));
                        String warnStr = String.format(getResources().getString(R.string.gc_sub_tips), DateUtil.getDateFormatString(mGcDetail.getReservefinaldt()), DateUtil.getDateFormatString(mGcDetail.getOpendt()));
                        warnTips.setText(warnStr);

                        requestPayType();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // On failure the rate row shows N/A and the default amount. requestPayType is
                // never called, so no pay method is set and the amount can never become legal.
                ViewUtil.setChildText(mVpRate, R.id.tv_content_label, getString(R.string.buy_fee_title) + getString(R.string.na) + getString(R.string.buy_fee_title2));
                ViewUtil.setChildText(mVpRate, R.id.tv_content_detail, getString(R.string.default_num));

            }

        });
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mVeridataPresenter = new VeridataPresenter();
        // The presenter reports password verification to AipDetailVeridata on success and to
        // changeFail on failure.
        mVeridataPresenter.setViewModel(this, new AipModel());
    }

    private void checkNextBtnState() {
        // Both conditions are required: a legal amount and an accepted agreement. Either one
        // failing disables the button and swaps in the default background.
        if (isLegal && isSelectedBox1) {
            mBtnAipConfirmSubmit.setEnabled(true);
            mBtnAipConfirmSubmit.setBackground(getResources().getDrawable(R.drawable.bg_commit_upload));
        } else {
            mBtnAipConfirmSubmit.setEnabled(false);
            mBtnAipConfirmSubmit.setBackground(getResources().getDrawable(R.drawable.bg_commit_default));
        }
    }

    /**
     * Recomputes the fee and legality from the current text. It is called on every edit, after a
     * pay-account change and at startup. The fee treats the amount as including it: fee = amount /
     * (1 + rate) * rate, rounded to 2 places.
     */
    private void initBtn() {
        String inputMount = mEditText.getText().toString();
        if (selectPayMethodBean != null && mGcDetail != null && !TextUtils.isEmpty(inputMount)) {
            double addFee = Double.parseDouble(inputMount);

            // Example: amount 10100, orifee 0.015, buyfee 0.01. shouldFee = 10100/1.015*0.015 ≈
            // 149.26 and buyFeeAmount = 10100/1.01*0.01 = 100.00, so the tip shows a saving of
            // 49.26.
            double shouldFee = addFee / (1 + orifee) * orifee;
            shouldFee = DoubleUtils.round(shouldFee, 2);
            buyFeeAmount = addFee / (1 + mGcDetail.getBuyfee()) * mGcDetail.getBuyfee();
            buyFeeAmount = DoubleUtils.round(buyFeeAmount, 2);
            Logger.i("最终认申购费：" + buyFeeAmount + ",当前输入购买金额：" + addFee + ",当余额：" + selectPayMethodBean.getBalance());
            ViewUtil.setChildText(mVpRate, R.id.tv_content_detail, StringUtils.remainTwo(buyFeeAmount + "") + getString(R.string.label_amt_unit));

            boolean isOverBalance = false;
            mTvCapital.setTextColor(getResources().getColor(R.color._788296));
            if (buyfee < orifee) {
                mTvCapital.setFeeTipsText("估算费用:" + StringUtils.remainTwo(buyFeeAmount + "") + "元" + "  (", "购买费率" + StringUtils.remainTwo(100 * buyfee + "") + "%", "  " + StringUtils.remainTwo(100 * orifee + "") + "%", ")", "，省" + DoubleUtils.formatAmount(DoubleUtils.sub(shouldFee, buyFeeAmount)));
            } else {
                // With no discount, a positive rate shows the estimated fee and the rate; a zero
                // rate shows only the rate.
                if (buyfee > 0) {
                    mTvCapital.setText("估算费用:" + StringUtils.remainTwo(buyFeeAmount + "") + "元" + "   (购买费率   " + StringUtils.remainTwo(100 * buyfee + "") + "%)");
                } else {
                    mTvCapital.setText("购买费率:  " + StringUtils.remainTwo(100 * buyfee + "") + "%");
                }
            }

            // The balance check is skipped when the account reports no balance, so such an account
            // never limits the amount.
            if (!TextUtils.isEmpty(selectPayMethodBean.getBalance())) {
                if (addFee > DoubleUtils.parseDouble(selectPayMethodBean.getBalance())) {
                    isOverBalance = true;
                }
            }

            // Example: min 1000, max 50000, balance 8000. An amount of 9000 fails on the balance,
            // 500 fails on the minimum, and 5000 passes.
            if (addFee < minBuyAmount || addFee > maxBuyAmount || isOverBalance) {//错误状态
                isLegal = false;
                checkNextBtnState();
            } else {
                isLegal = true;
                checkNextBtnState();
            }

        } else {
            isLegal = false;
            checkNextBtnState();
            ViewUtil.setChildText(mVpRate, R.id.tv_content_detail, getString(R.string.default_num));
        }

        // Runs after the fee text is written, so an out-of-range amount replaces the fee text with
        // the red min/max message.
        try {
            if (!TextUtils.isEmpty(inputMount)) {
                double putMount = Double.parseDouble(inputMount);
                observerMountChange(putMount);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void initEditWatch() {
        mTvCapital.setText("");
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged( Editable s) {
                // initBtn runs first so the button follows every edit. When the field is cleared,
                // initBtn disables the button, parseDouble("") throws, and the catch runs initBtn
                // once more.
                DoubleUtils.judgeNumber(s, mEditText);

                try {
                    initBtn();
                    double amount = Double.parseDouble(s.toString());
                    observerMountChange(amount);
                    Logger.i("最小金额限制：" + minBuyAmount + "，最大" + maxBuyAmount);
                } catch (Exception e) {
                    initBtn();
                }
            }
        });
    }

    /**
     * Out-of-range amounts produce a red message on mTvCapital. An in-range amount above the
     * selected account's balance only shows a toast and leaves the text as initBtn set it.
     */
    private void observerMountChange(double amount) {
        if (amount < minBuyAmount) {
            mTvCapital.setText(getString(R.string.min_purchase_amount) +
                    DoubleUtils.formatDoubleVal(minBuyAmount) + getString(R.string.label_amt_unit));
            mTvCapital.setTextColor(getResources().getColor(R.color._e03418));
        } else if (amount > maxBuyAmount) {
            mTvCapital.setText(getString(R.string.max_purchase_amount) +
                    DoubleUtils.formatDoubleVal(maxBuyAmount) + getString(R.string.label_amt_unit));
            mTvCapital.setTextColor(getResources().getColor(R.color._e03418));
        } else if (selectPayMethodBean != null &&
                (amount - Double.parseDouble(selectPayMethodBean.getBalance()) > 0)) {
            ToastUtil.showShort(getString(R.string.cash_not_enough));
        }
    }

    /**
     * Prefills the amount stored in the process and then clears it, so it is used only once.
     * setText fires the text watcher, which runs initBtn and sets buyFeeAmount; the block below
     * then recomputes the fee row with the actual rate. A blank stored amount does nothing.
     */
    private void reBuy() {
        String amount = mProcess.getGcAmount();
        if (com.talvenix.mobile.util.StringUtils.isNotBlank(amount)) {
            mEditText.setText(amount);
            mProcess.setGcAmount("");

            if (selectPayMethodBean != null && mGcDetail != null && !TextUtils.isEmpty(amount)) {
                double addFee = Double.parseDouble(amount);
                double shouldFee = addFee / (1 + mGcDetail.getBuyfee()) * mGcDetail.getBuyfee();
                shouldFee = DoubleUtils.round(shouldFee, 2);

                Logger.i("最终认申购费：" + shouldFee + ",当前输入购买金额：" + addFee + ",当余额：" + selectPayMethodBean.getBalance());
                ViewUtil.setChildText(mVpRate, R.id.tv_content_detail, StringUtils.remainTwo(shouldFee + "") + getString(R.string.label_amt_unit));

                // Same legality rule as initBtn: within [min, max] and not above a non-empty
                // balance.
                if (addFee < minBuyAmount || addFee > maxBuyAmount
                        || (!TextUtils.isEmpty(selectPayMethodBean.getBalance())
                        && addFee > DoubleUtils.parseDouble(selectPayMethodBean.getBalance()))) {//错误状态
                    isLegal = false;
                    checkNextBtnState();
                } else {
                    isLegal = true;
                    checkNextBtnState();
                }

            } else {
                isLegal = false;
                checkNextBtnState();
                ViewUtil.setChildText(mVpRate, R.id.tv_content_detail, getString(R.string.default_num));
            }
        }

    }

    /**
     * The confirm dialog's agree button opens the password dialog. When input finishes, the
     * password is stored, the dialog switches to its paying animation, and the presenter verifies
     * it.
     */
    private void initDialog() {

        mDialog = new InputDealPwdDialog(this);

        mPayMethodDialog = new BottomFundListDialog(mActivity, true);
        mPayMethodDialog.setTitle(getString(R.string.choose_pay_method));
        mPayNameDialog = new BottomListDialog(this, false);
        mConfirmTransactionDialog = new ConfirmTransactionDialog(this);

        mConfirmTransactionDialog.setOnAgreeClickListener(new ConfirmTransactionDialog.OnAgreeClickListener() {
            @Override
            public void OnAgreeClick() {
                mDialog.show();
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setInputFinishListener(
                        psw -> {
                            mPwd = psw;
                            mDialog.setMode(InputDealPwdDialog.PAYING);
                            mDialog.startAnim();
                            mVeridataPresenter.VeriyPassWord(mActivity, psw, "");
                        }
                );
            }
        });
    }

    private void changeAgreement(TextView agreement_url, AgreementUtil.AGREEMENT_TYPE[] types, boolean changeXjbOrCard) {
        // The header is written first and each agreement link is appended after it. When
        // changeXjbOrCard is false, AGREEMENT_TYPE_REGULAR is left out; the card pay types pass
        // false.
        agreement_url.setText("我已阅读并同意：\n");
        for (int i = 0; i < types.length; i++) {
            AgreementUtil.AGREEMENT_TYPE type = types[i];
            String title = AgreementUtil.getAgreementString(type) + "\n";
            if (!changeXjbOrCard) {
                if (type != AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_REGULAR) {//银行卡支付时不显示该协议
                    agreement_url.append(AgreementUtil.addAgreement(this, title, type));
                }
            } else {
                agreement_url.append(AgreementUtil.addAgreement(this, title, type));
            }
        }
        // LinkMovementMethod is needed so that taps on the appended link spans respond.
        agreement_url.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.pay_type_view:
                // Opens the account list for the current pay type. It does nothing until
                // requestPayType has filled payTypeList.
                if (mPayNameDialog == null || payTypeList == null || mActivity == null) {
                    break;
                }
                mPayNameDialog.setGcPayNameList(payType, payTypeList, minBuyAmount, selectPayMethodBean);

                if (payType == XJB_PAY) {
                    mPayNameDialog.setTitle(getString(R.string.please_select_xjb));
                } else {
                    mPayNameDialog.setTitle(getString(R.string.please_select_card));
                }
                if (mActivity != null) {
                    UtilTools.setDialogHeight(mActivity, payTypeList.size(), mPayNameDialog);
                }
                mPayNameDialog.show();
                // Picking a row only changes the account within the current pay type;
                // resetPayTypeView then refreshes the labels and re-validates the amount.
                mPayNameDialog.setOnItemClickListener(position -> {
                    selectPayMethodBean = payTypeList.get(position);
                    resetPayTypeView();
                    mPayNameDialog.setPosition(position);
                    mPayNameDialog.dismiss();
                });
                break;
            case R.id.include_layout_payway:
                // Opens the three-way pay-method dialog. It stays closed until requestPayType has
                // built payMethodList.
                if (mPayMethodDialog == null || payMethodList == null || mActivity == null) {
                    break;
                }
                mPayMethodDialog.setTitle(getString(R.string.please_select_method));
                mPayMethodDialog.setTitleVisible(true);
                mPayMethodDialog.setList(payMethodList);
                UtilTools.setDialogHeight(mActivity, payMethodList.size(), mPayMethodDialog);

                // Highlights the row for the current payType; this relies on the row order
                // matching the constants.
                if (payType == XJB_PAY) {
                    mPayMethodDialog.setPosition(0);
                } else if (payType == CARD_PAY_OFFLINE) {
                    mPayMethodDialog.setPosition(1);
                } else {
                    mPayMethodDialog.setPosition(2);
                }
                mPayMethodDialog.show();
                mPayMethodDialog.setOnItemClickListener(position -> {
                    // XJB with no accounts shows a toast and closes the dialog. An XJB balance
                    // below the minimum shows a toast but leaves the dialog open, and payType does
                    // not change.
                    if (position == XJB_PAY) {
                        if (tPlus0List == null || tPlus0List.size() <= 0) {
                            ToastUtil.showShort(R.string.xjb_not_support);
                            mPayMethodDialog.dismiss();
                            return;
                        }
                        if (!canUseXjb) {
                            ToastUtil.showShort(R.string.xjb_not_enough);
                            return;
                        }
                        payType = XJB_PAY;
                        payTypeList = tPlus0List;
                        selectPayMethodBean = payTypeList.get(0);

                    } else if (position == CARD_PAY_OFFLINE) {
                        if (bankCardList == null || bankCardList.size() <= 0) {
                            ToastUtil.showShort(R.string.bank_card_not_support);
                            mPayMethodDialog.dismiss();
                            return;
                        }
                        payType = CARD_PAY_OFFLINE;
                        payTypeList = bankCardList;
                        // Selects the first card that canPayOffline. If none can,
                        // selectPayMethodBean keeps its previous value.
                        for (PayListNameBean.DatalistBean bean : payTypeList) {
                            if (bean.canPayOffline()) {
                                selectPayMethodBean = bean;
                                break;
                            }
                        }
                    } else {
                        // The online choice selects the first card in the limit list, in server
                        // order.
                        if (bankCardLimitList == null || bankCardLimitList.size() <= 0) {
                            ToastUtil.showShort(R.string.bank_card_not_support);
                            mPayMethodDialog.dismiss();
                            return;
                        }

                        payType = CARD_PAY_ONLINE;
                        payTypeList = bankCardLimitList;
                        selectPayMethodBean = payTypeList.get(0);
                    }
                    // payMethodList is indexed by payType, which works because the rows were added
                    // in constant order.
                    resetPayInfo(payMethodList.get(payType));
                    resetPayTypeView();
                    mPayMethodDialog.dismiss();
                });

                break;
            case R.id.btn_aip_confirm_submit:
                showTransConfirmDialog();
                break;
        }
    }

    private void showTransConfirmDialog() {
        // The screen stays silent until the pay list and fund info have loaded. The amount is
        // parsed again here, so it relies on the button having been enabled only for a numeric
        // amount.
        if (mActivity == null || mConfirmTransactionDialog == null || payMethodList == null || mFundInfo == null) {
            return;
        }

        UtilTools.setDialogHeight(mActivity, 4, mConfirmTransactionDialog);
        double amount = Double.parseDouble(mEditText.getText().toString());

        // Net amount shown = amount minus the estimated fee, e.g. 10100 - 100.00 = 10000.00.
        String realAmount = StringUtils.remainTwo(DoubleUtils.sub(amount, buyFeeAmount));
        mConfirmTransactionDialog.setTransactionDetail(DoubleUtils.formatAmount(amount), mFundInfo.getFundName(),
                realAmount, StringUtils.remainTwo(buyFeeAmount + ""), payMethodList.get(payType).getName());
        mConfirmTransactionDialog.show();
    }

    /**
     * Called only after the password has been verified. The reservation branch calls orderGCFund
     * and requires mGcDetail and a non-empty reserveapkind; if either is missing, no request is
     * sent.
     */
    private void submit() throws Exception {
        if (isPretoBuy) {/*认领购*/
            SensorAnalyticsManager.trackConfirmTrade(getString(R.string.label_sub), mFundid);
            String fundid = selectPayMethodBean.getFundid();
            String tradeAcco = selectPayMethodBean.getTradeacco();
            if (mGcDetail != null) {
                String reserveApkind = mGcDetail.getReserveapkind();
                if (!TextUtils.isEmpty(reserveApkind)) {
                    new CommonTradeModel().orderGCFund(mPwd, tradeAcco,
                            fundid, mEditText.getText().toString(),
                            mFundid, reserveApkind, new CommonBodyParserCallBack<GcSubHistoryBean.DatalistBean>() {
                                @Override
                                public void onResponse(GcSubHistoryBean.DatalistBean s) {
                                    mDialog.endAnim();
                                    mDialog.dismiss();
                                    // On success the reservation detail page opens and this screen
                                    // closes; otherwise the server's friendly message is shown and
                                    // the user stays here.
                                    if (isSuccessful()) {
                                        CodeBlockUtil.toGcSubDetailActivity(mActivity, s, true);
                                        finish();
                                    } else {
                                        Toast.makeText(mActivity, s.getFriendMsg(), Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    Toast.makeText(mActivity, getString(R.string.trade_fail), Toast.LENGTH_SHORT).show();
                                    mDialog.endAnim();
                                    mDialog.dismiss();
                                }
                            });
                }
            }

        } else {/*直接购买*/

            SensorAnalyticsManager.trackConfirmTrade(getString(R.string.buy), mFundid);

            String paywayCodeResult;
            // Maps the pay type to the code sent with buyGCFund: offline card "1", online card
            // "0", and XJB (the default case) "2".
            switch (payType) {
                case CARD_PAY_OFFLINE:
                    paywayCodeResult = "1";
                    break;
                case CARD_PAY_ONLINE:
                    paywayCodeResult = "0";
                    break;
                default:
                    paywayCodeResult = "2";
                    break;
            }
            String fundid = selectPayMethodBean.getFundid();
            new CommonTradeModel().buyGCFund(mProcess.getmZlType(),
                    paywayCodeResult, mPwd, selectPayMethodBean.getTradeacco(),
                    mFundid, fundid, mEditText.getText().toString(), new CommonBodyParserCallBack<TransInfo>() {
                        @Override
                        public void onResponse(TransInfo s) {
                            mDialog.endAnim();
                            mDialog.dismiss();
                            // On success the progress indicator is shown and the trade result page
                            // opens; the last argument is "0" for an offline card and "1"
                            // otherwise.
                            if (isSuccessful()) {
                                showProgress();
                                if (payType == CARD_PAY_OFFLINE) {
                                    CodeBlockUtil.goToTradeResult(mActivity, "5003", false, s.getSerialNo(), "0");
                                } else {
                                    CodeBlockUtil.goToTradeResult(mActivity, "5003", false, s.getSerialNo(), "1");
                                }
                            } else {
                                Toast.makeText(mActivity, s.getFriendMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            Toast.makeText(mActivity, getString(R.string.trade_fail), Toast.LENGTH_SHORT).show();
                            mDialog.endAnim();
                            mDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Writes the pay method's name into both the pay-way row and the label under it.
     */
    private void resetPayInfo(BottomBean bottomBean) {
        ViewUtil.setChildText(mVpPayWay, R.id.tv_content_detail, bottomBean.getName());
        tvShowLabel.setText(bottomBean.getName());
    }

    /**
     * 根据支付列表结果重新显示可用信息
     */
    private void resetPayTypeView() {

        // Rebuilds the pay-account area for payType and selectPayMethodBean, and redraws the
        // agreements. XJB passes true so the regular agreement is included. It ends with initBtn
        // so the amount is checked again against the new account.
        mLlPaywayBalance.setVisibility(View.VISIBLE);

        if (payType == XJB_PAY) {
            showGcAgreement(riskBookInfo, true);
            String fundId = selectPayMethodBean.getFundid();
            // The XJB label uses the name of the selected account's fund from the local
            // repository.
            FundInfo fundInfo = new FundRepo(mActivity).getFund(fundId);

            mTvPayway.setText(getString(R.string.title_activity_zl_pay) + "-" + fundInfo.getFundName());
            mPayNameDialog.setGCAddNewCard(false, false, this, mFundid);
            ivPayway.setVisibility(View.VISIBLE);
            tvBalanceLabel.setText(getString(R.string.use_remain_amount));
            mTvBalance.setText(StringUtils.remainTwo(selectPayMethodBean.getBalance()));
        } else if (payType == CARD_PAY_OFFLINE) {

            // When no usable card is selected, a toast is shown and the limit and balance text are
            // cleared.
            if (selectPayMethodBean != null) {//选择第一个可以用的银行卡
                mTvPayway.setText(selectPayMethodBean.getPayName());
                mPayNameDialog.setGCAddNewCard(true, false, this, mFundid);
                ivPayway.setVisibility(View.GONE);
                showGcAgreement(riskBookInfo, false);
                showCardPermit(selectPayMethodBean);
            } else {//没有可以用的银行卡，展示添加银行卡
                ToastUtil.showShort(R.string.bank_card_not_support);
                tvBalanceLabel.setText("");
                mTvBalance.setText("");
            }
        } else if (payType == CARD_PAY_ONLINE) {

            showGcAgreement(riskBookInfo, false);
            if (selectPayMethodBean != null) {//选择第一个可以用的银行卡

                mTvPayway.setText(selectPayMethodBean.getPayName());
                mPayNameDialog.setGCAddNewCard(true, true, this, mFundid);
                ivPayway.setVisibility(View.GONE);
                showCardPermit(selectPayMethodBean);
            } else {//没有可以用的银行卡，展示添加银行卡
                ToastUtil.showShort(R.string.bank_card_not_support);
                tvBalanceLabel.setText("");
                mTvBalance.setText("");
            }
        }
        initBtn();
    }

    /**
     * Shows card limits, where a limit of 0 means unlimited. An offline card always shows both as
     * unlimited. Example: per-transaction 50000 with a daily limit of 0 shows a per-transaction
     * limit and no daily limit.
     */
    private void showCardPermit(PayListNameBean.DatalistBean paymentMethodInfo) {
        double perlimitamt = paymentMethodInfo.getPerlimitamt();
        double daylimitamt = paymentMethodInfo.getDaylimitamt();

        if (CARD_PAY_OFFLINE == payType) {
            tvBalanceLabel.setText("单笔无限额,日累计无限额");
            mTvBalance.setText("");
        } else if (perlimitamt != 0 && daylimitamt != 0) {
            tvBalanceLabel.setText("单笔限额" + DoubleUtils.formateUnitAmount(perlimitamt) + ",日累计限额" + DoubleUtils.formateUnitAmount(daylimitamt));
            mTvBalance.setText("");
        } else if (perlimitamt != 0 || daylimitamt != 0) {
            if (perlimitamt == 0) {
                tvBalanceLabel.setText("单笔无限额,日累计限额" + DoubleUtils.formateUnitAmount(daylimitamt));
                mTvBalance.setText("");
            } else if (daylimitamt == 0) {
                tvBalanceLabel.setText("单笔限额" + DoubleUtils.formateUnitAmount(perlimitamt) + ",日累计无限额");
                mTvBalance.setText("");
            }
        } else {
            tvBalanceLabel.setText("单笔无限额,日累计无限额");
            mTvBalance.setText("");
        }
    }

    /**
     * Rebuilds the account lists from the server. Type "1" accounts go into both bankCardList and
     * bankCardLimitList, type "3" accounts go into tPlus0List, and other types are ignored. It
     * runs after requestGcInfo so minBuyAmount is already set for the canUseXjb test. A failed
     * response is routed to onError, which closes the screen.
     */
    private void requestPayType() {
        BuyModelAPI.getNewUserPayWay(mProcess.getFundId(), UserManager.getMctCustNo(), new CommonBodyParserCallBack<PayListNameBean>() {
            @Override
            public void onResponse(PayListNameBean s) {

                if (isSuccessful()) {
                    List<PayListNameBean.DatalistBean> datalist = s.getDatalist();
                    initPayMethodList();
                    for (int i = 0; i < datalist.size(); i++) {
                        PayListNameBean.DatalistBean bean = datalist.get(i);

                        if (bean.getPayType().equals("1")) {
                            bankCardList.add(bean);
                            // 银行卡限额打印
                            Logger.i("卡单笔交易限额：" + bean.getPerlimitamt() + "，最小购买限额：" + minBuyAmount);
                            bankCardLimitList.add(bean);
                        } else if (bean.getPayType().equals("3")) {

                            if (Double.parseDouble(bean.getBalance()) >= minBuyAmount) {
                                canUseXjb = true;
                            }
                            tPlus0List.add(bean);

                        }

                    }
                    showSupportPayType();

                } else {
                    onError(getFundException());
                }
            }

            @Override
            public void onError(Exception e) {
                ToastUtil.showShort(R.string.net_error);
                finish();
            }
        });
    }

    private RiskCheckPresenter mRiskPresenter;

    /**
     * Starts the server risk check; the presenter answers through riskCheckView, or through
     * response on failure.
     */
    private void initRiskPresenter() {
        mRiskPresenter = new RiskCheckPresenter();
        mRiskPresenter.setViewModel(this, new FundProductModel());

        mRiskPresenter.getRiskCheck();
    }

    private void showSupportPayType() {
        // Reservation mode forces XJB and disables the pay-way row, with only the XJB entry in
        // payMethodList. Accounts are sorted by balance and the largest is chosen. The risk check
        // starts only when that balance reaches the minimum; otherwise the recharge prompt is
        // shown.
        if (isPretoBuy) {/*认领购*/
            payType = XJB_PAY;
            showGcAgreement(riskBookInfo, true);
            //认领购不能选择支付方式
            mVpPayWay.setEnabled(false);
            ViewUtil.getChildView(mVpPayWay, R.id.arrow_icon).setVisibility(View.INVISIBLE);

            payMethodList.add(bottomXjbBean);
            resetPayInfo(bottomXjbBean);

            if (tPlus0List.size() > 0) {
                judgeByCount(tPlus0List);
                selectPayMethodBean = tPlus0List.get(0);
                payTypeList = tPlus0List;
                resetPayTypeView();
                if (!canUseXjb) {
                    showXZBChargeDialog();
                } else {
                    initRiskPresenter();
                }
            } else {
                showXZBChargeDialog();
            }
        } else {/*直接购买*/
            // Direct buy always starts the risk check. It defaults to XJB when canUseXjb is true;
            // otherwise it uses the offline card and disables the XJB row. The online row is
            // disabled when there are no cards.
            initRiskPresenter();
            BottomBean bottomBean;
            if (canUseXjb) {
                payType = XJB_PAY;
                bottomBean = bottomXjbBean;

                if (tPlus0List.size() > 0) {
                    judgeByCount(tPlus0List);
                    selectPayMethodBean = tPlus0List.get(0);
                    payTypeList = tPlus0List;
                }

                showGcAgreement(riskBookInfo, true);

            } else {
                payType = CARD_PAY_OFFLINE;
                bottomBean = bottomCardBean;
                bottomXjbBean.setEnable(false);

                if (bankCardList.size() > 0) {
                    // Takes the first card in server order, without the canPayOffline test used in
                    // onClick.
                    selectPayMethodBean = bankCardList.get(0);
                    payTypeList = bankCardList;
                }
            }

            if (bankCardLimitList.size() <= 0) {
                bottomCardLimitBean.setEnable(false);
            }

            // The rows are added in constant order so that positions and payType indexes line up.
            payMethodList.add(bottomXjbBean);
            payMethodList.add(bottomCardBean);
            payMethodList.add(bottomCardLimitBean);
            resetPayInfo(bottomBean);
            resetPayTypeView();

            // Applies any amount carried in the process once the pay account is set, so its
            // legality can be checked.
            reBuy();
        }
    }

    /**
     * Set once the recharge prompt is shown; showRiskCompliance then skips its risk dialogs.
     */
    private boolean isShowChargeDialog = false; // 裕宝充值弹窗

    /*
     * 弹出充值提示弹窗
     */
    public void showXZBChargeDialog() {
        isShowChargeDialog = true;
        // Both buttons close this screen. The confirm button first opens RechargeActivity with a
        // source type of 1 and the current fund id.
        DialogUtils.normalDotDialog(mActivity, getString(R.string.label_warm_hint2), getString(R.string.please_recharge_xjb), getString(R.string.recharge_now),
                getString(R.string.recharge_later), new DialogUtils.ButtonLister() {
                    @Override
                    public void submit() {
                        Intent intent = new Intent(mActivity, RechargeActivity.class);
                        intent.putExtra("RECHARGE_FROM_TYPE", 1);
                        intent.putExtra("RECHARGE_FROM_TYPE_KEY_FUNDID", mFundid);
                        mActivity.startActivity(intent);
                        finish();
                    }

                    @Override
                    public void cancel() {
                        finish();
                    }
                });
    }

    /**
     * 按余额从高到低排序
     */
    private void judgeByCount(ArrayList<PayListNameBean.DatalistBean> details) {
        Collections.sort(details, new Comparator<PayListNameBean.DatalistBean>() {
            @Override
            public int compare(PayListNameBean.DatalistBean o1, PayListNameBean.DatalistBean o2) {
                if (Double.parseDouble(o2.getBalance()) < Double.parseDouble(o1.getBalance())) {
                    return -1;
                }
                if (Double.parseDouble(o2.getBalance()) == Double.parseDouble(o1.getBalance())) {
                    return 0;
                }
                return 1;
            }
        });
    }

    /**
     * Empties the lists and keeps the instances, so a reload after adding a card starts clean. The
     * three row beans are created anew and enabled, which undoes any earlier setEnable(false).
     */
    private void initPayMethodList() {
        if (bankCardLimitList == null) {
            bankCardLimitList = new ArrayList<>();
        } else {
            bankCardLimitList.clear();
        }
        if (bankCardList == null) {
            bankCardList = new ArrayList<>();
        } else {
            bankCardList.clear();
        }
        if (tPlus0List == null) {
            tPlus0List = new ArrayList<>();
        } else {
            tPlus0List.clear();
        }
        if (payMethodList == null) {
            payMethodList = new ArrayList<>();
        } else {
            payMethodList.clear();
        }
        bottomXjbBean = new BottomBean(getString(R.string.title_activity_zl_pay), "", "");
        bottomCardBean = new BottomBean(getString(R.string.title_activity_bank_offline_pay), "", "");
        bottomCardLimitBean = new BottomBean(getString(R.string.title_activity_bank_online_pay), "", "");
        bottomXjbBean.setEnable(true);
        bottomCardBean.setEnable(true);
        bottomCardLimitBean.setEnable(true);
    }

    /**
     * After a new card is added, the account dialog closes and the pay lists are reloaded, which
     * runs showSupportPayType again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(AddBankCardSuccessEvent event) {
        mPayNameDialog.dismiss();
        requestPayType();
    }

    @Override
    public void riskCheckView(final RiskBean riskBean) {
        // Each non-null entry gets its own compliance handling, so several dialogs can appear.
        mRiskBean = riskBean;
        List<RiskBean.DatalistBean> datalist = mRiskBean.getDatalist();
        for (int i = 0; i < datalist.size(); i++) {
            RiskBean.DatalistBean datalistBean = datalist.get(i);
            if (datalistBean != null) {
                showRiskCompliance(datalistBean);
            }
        }
    }

    @Override
    public void response(Exception e) {
        // A failed server risk check falls back to the local check against the stored user risk
        // level.
        initTestRiskLevel();
    }

    @Override
    public void saveRiskSuccess() {

    }

    @Override
    public void saveRiskFaile(Exception e) {
        ToastUtil.showShort(e.getMessage());
        Logger.e(e);
    }

    private RiskBean mRiskBean;

    private void showRiskCompliance(RiskBean.DatalistBean datalistBean) {
        if (datalistBean != null) {
            if (!isShowChargeDialog) {
                // Notice type "4" means the assessment has expired: the user can retake it or
                // leave the screen. Any other type goes to RiskUnconfrimity.
                if ("4".equals(datalistBean.getNoticeType())) {//风险测评过期
                    DialogUtils.normalDotDialog(this, getString(R.string.dialog_risk_tip), getString(R.string.risk_deadline_tip), getString(R.string.dialog_risk_test),
                            getString(R.string.next_query), new DialogUtils.ButtonLister() {
                                @Override
                                public void submit() {
                                    goRisktest();
                                }

                                @Override
                                public void cancel() {
                                    finish();
                                }
                            });
                } else {//基金风险等级高于风险测评
                    RiskUnconfrimity(datalistBean);
                }
            }
        }
    }

    private void goRisktest() {
        //神策-发起风险测试
        SensorAnalyticsManager.newTrackStartRiskTest(ActivitysManager.currentActivity(), "基金风险高于当前风险测评");
        // Opens the risk test; its completion comes back as a RiskFinishEvent, which runs the
        // local risk check.
        startActivity(new Intent(this, RiskTestActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(RiskFinishEvent event) {
        initTestRiskLevel();
    }

    private void RiskUnconfrimity(RiskBean.DatalistBean datalistBean) {
        // An empty notice type shows nothing. Only numeric types below 4 show the acknowledgement
        // dialog, and confirming it saves the compliance record.
        if (com.talvenix.mobile.util.StringUtils.isNullOrEmpty(datalistBean.getNoticeType())) {
            return;
        }

        // The message combines the user's risk name and the product's risk level with the fixed
        // texts.
        String dialogMsg = getString(R.string.dialog_risk_wenan1) + datalistBean.getCustRiskName() + getString(R.string.dialog_risk_wenan2) + datalistBean.getBuyRiskLevel() + getString(R.string.risk_useless);
        if (Integer.parseInt(datalistBean.getNoticeType()) < 4) {
            DialogUtils.normalDotDialog(this, getString(R.string.sure), dialogMsg, getString(R.string.i_know), "", new DialogUtils.ButtonLister() {
                @Override
                public void submit() {
                    toSaveRiskCompliance(datalistBean);
                }

                @Override
                public void cancel() {
                }
            });
        }
    }

    private void toSaveRiskCompliance(RiskBean.DatalistBean datalistBean) {
        // Sends the device IP, the entry id and the numeric notice type; the result returns to
        // saveRiskSuccess or saveRiskFaile.
        mRiskPresenter.saveRiskCompliance(IpUtils.getIpAddr(this), String.valueOf(datalistBean.getId()), Integer.parseInt(datalistBean.getNoticeType()));
    }

    private RiskTestUtils mRiskUtils;

    private void initTestRiskLevel() {
        // Compares the user's stored risk level with the fund's level, using the isCFPZG product
        // mode. mFundInfo must be loaded.
        mRiskUtils = new RiskTestUtils();
        mRiskUtils.setmRisk(UserManager.getRiskLevel());
        mRiskUtils.setContext(mActivity);
        mRiskUtils.setmProduckRisk(mFundInfo.getRiskLevel());
        // 设定产品类型
        mRiskUtils.checkRiskLevel(isCFPZG);
    }

    @Override
    public void AipDetailVeridata(BaseBean bean, boolean down, String acco, String tradBankAcco) {
        // Password verified: the dialog closes and the order is placed. Exceptions thrown by
        // submit are only printed.
        mDialog.dismiss();
        try {
            submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeFail(Exception e) {

        // A failed verification stops the paying animation and shows the password dialog again for
        // a retry.
        mDialog.endAnim();
        mDialog.againShow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void main(MessageEvent event) {

        // Both handled actions stop the progress indicator; 30029 also leaves through
        // onBackPressed. Any other action is ignored.
        switch (event.action) {

            case 30030:
                stopProgress();
                break;
            case 30029:
                stopProgress();
                onBackPressed();
                break;
        }

    }
}
