/*
 * Runs the fund purchase screen: it reads the fund from the local repository, loads the pay
 * methods and pay names, then the fee schedule, the risk check and a recommended pay way. Amount
 * input drives changeFee and updateFee for the fee text and initBuyStatus for the buy button. The
 * selected method (currentSelectPayMethod), the selected pay name (currentPayName) and the fee
 * data (mFeeFundInfo) are shared by almost every step, and each must be set before the fee, limit
 * and agreement views can be filled. Buying goes through an optional confirmation dialog, then
 * trade-password verification, then submit, which sends a request that depends on the pay type.
 */
package com.talvenix.mobile.ui.common;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.runtime.CheckBoxOnCheckedChangedAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.talvenix.mobile.R;
import com.talvenix.mobile.api.CommonUseApi;
import com.talvenix.mobile.bean.BottomBean;
import com.talvenix.mobile.bean.NewPayNameListBean;
import com.talvenix.mobile.bean.RecommendPayWay;
import com.talvenix.mobile.bean.RiskBean;
import com.talvenix.mobile.bean.TransResult;
import com.talvenix.mobile.event.AddBankCardSuccessEvent;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.event.RiskFinishEvent;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.model.FundProductModel;
import com.talvenix.mobile.mvp.contract.CommonTradeContract;
import com.talvenix.mobile.mvp.model.CommonTradeModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvpcontract.RiskCheckContract;
import com.talvenix.mobile.mvppresenter.CommonTradePresenter;
import com.talvenix.mobile.mvppresenter.RiskCheckPresenter;
import com.talvenix.mobile.mvppresenter.VeridataPresenter;
import com.talvenix.mobile.parsercallback.AbstractFundFeeParserCallBack;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.AgreementUtil;
import com.talvenix.mobile.util.CodeBlockUtil;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.IpUtils;
import com.talvenix.mobile.util.RiskTestUtils;
import com.talvenix.mobile.util.UtilTools;
import com.talvenix.mobile.widget.BottomFundListDialog;
import com.talvenix.mobile.widget.BottomListDialog;
import com.talvenix.mobile.widget.FeeTipsTextView;
import com.talvenix.mobile.widget.FullDialogFragment;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.mobile.widget.OfflineBottomDialog;
import com.talvenix.mobile.widget.RiskRemindDialog;
import com.talvenix.mobile.widget.WarnTipsTextView;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.CFPBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.StringUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 买入信息页
 */

public class NewBuyInfoActivity extends BaseActivity<CommonTradePresenter, CommonTradeModel, Object>
        implements CommonTradeContract.CommonTradeViewCallback, RiskCheckContract.RiskCheckViewCallback
        , AipDetailContract.AipDetailVeridata, View.OnClickListener {
    //CheckBox是否需要被按下
    private boolean isSelectedBox1;
    private boolean isSelectedBox2;
    private boolean isSelectedBox3;
    /**
     * Box 4 starts as satisfied so funds without an advisory agreement never need it; initFundInfo
     * clears it for CFP or fund type 9, after which CFPSuccess ties it to the checkbox and CFPFail
     * sets it back to true.
     */
    private boolean isSelectedBox4 = true;
    /**
     * Agreement row whose text is rebuilt by changeAgreement for each pay method; setRiskTips can
     * also append risk wording to it.
     */
    @BindView(R.id.aip_checkbox_textview)
    ViewGroup mCheckBoxGroup1;
    @BindView(R.id.aip_checkbox_textview3)
    ViewGroup mCheckBoxGroup3;
    @BindView(R.id.aip_checkbox_textview4)
    ViewGroup mCheckBoxGroup4;
    /**
     * Set when the local fund name contains the 质押宝 text; it hides the box 3 and box 4 rows, turns
     * off card adding in the pay-name dialog and shows the closed-period tips.
     */
    private boolean isZYB;
    /**
     * True only for fund type 9; it selects the shorter agreement text in CFPSuccess and is passed
     * to every submit request.
     */
    private boolean isFOF;

    @BindView(R.id.btn_aip_confirm_submit)
    Button mBtnAipConfirmSubmit;
    @BindView(R.id.gc_fund_info_name)
    TextView mTvAipTopname;

    @BindView(R.id.rl_capital)
    RelativeLayout mRlCapital;
    @BindView(R.id.txtSubFee)
    TextView mTxtSubFee;
    @BindView(R.id.txtZlfee)
    TextView mTxtZlfee;
    @BindView(R.id.txtSavingAmt)
    TextView mTxtSavingAmt;
    @BindView(R.id.txtZlfeeAmt)
    TextView mTxtZlfeeAmt;
    @BindView(R.id.tv_capital)
    FeeTipsTextView mTvCapital;

    private EditText mEditText;

    private RiskTestUtils mRiskUtils;
    private String mFundid;
    private FundInfo mFundInfo;
    /**
     * Fee and limit data from getFundFee, separate from the locally stored mFundInfo; it stays
     * null until that response succeeds, and while it is null the buy button stays disabled and no
     * rates are shown.
     */
    private FundInfo mFeeFundInfo;
    private RiskCheckPresenter mRiskPresenter;
    private VeridataPresenter mVeridataPresenter;

    private String mPwd;//交易密码

    //线下支付是否延迟确认入账
    private boolean isDelayOfflinePay = true;
    // -1 初始值，0 余额宝支付，1 线下卡支付，2 线上卡支付
    public static final int XJB_PAY = 0;
    public static final int CARD_PAY_OFFLINE = 1;
    public static final int CARD_PAY_ONLINE = 2;
    /**
     * Derived from the pattern of currentSelectPayMethod by setCurrentPayMethodType; an unknown
     * pattern leaves the previous value, so callers re-derive it before every read.
     */
    private int currentPayMethodType = -1;
    @BindView(R.id.tv_pay_way)
    TextView mTvPayway;
    @BindView(R.id.tv_pay_way_switch)
    TextView mTvPaySwitch;
    @BindView(R.id.item_recommend)
    ViewGroup mItemRecommend;
    @BindView(R.id.include_layout_payway)
    ViewGroup mVpPayWay;
    @BindView(R.id.vp_buyinfo_amount)
    ViewGroup nVpAmount;

    @BindView(R.id.pay_type_view)
    RelativeLayout payTypeView;
    @BindView(R.id.iv_payway)
    ImageView ivPayway;
    @BindView(R.id.tv_recommend_tips)
    TextView mTvRecommendTips;
    //全部支付名称
    private List<NewPayNameListBean.DatalistBean> payNameList;
    //选择的支付方式列表
    private ArrayList<BottomBean> payMethodList;
    /**
     * Dialog that lists payMethodList; it is opened only when there are two or more methods.
     */
    private BottomFundListDialog mPayMethodDialog;
    //选择支付方式名称
    private NewPayNameListBean.DatalistBean currentPayName;
    //当前的支付方式
    private BottomBean currentSelectPayMethod;
    //当前选择的支付方式列表 动态刷新
    private ArrayList<NewPayNameListBean.DatalistBean> currentPayNameList;
    private BottomListDialog mPayNameDialog;
    private ArrayList<NewPayNameListBean.DatalistBean> bankCardList;
    private ArrayList<NewPayNameListBean.DatalistBean> bankCardOfflineList;
    private ArrayList<NewPayNameListBean.DatalistBean> xjbList;
    private InputDealPwdDialog mInputDealPwdDialog;
    private boolean isLegal;//购买按钮状态
    //选中的支付名称下标
    private int currentSelectPayNamePosition = 0;
    //选中的支付方式下标
    private int currentPayMethodPosition = 0;

    private RiskRemindDialog riskRemindDialog;

    //风险推荐支付方式
    private RecommendPayWay recommendPayWay;
    private OfflineBottomDialog mOfflineBottomDialog;
    @BindView(R.id.item_offline_tips)
    ViewGroup mItemOfflineTips;
    /**
     * Pattern of the first recommended entry, cached by setRecommendPayMethod when it compares it
     * with the current method.
     */
    private String mRecommendPaymentMethod;
    @BindView(R.id.ll_payway_balance)
    LinearLayout mLlPaywayBalance;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_balance_label)
    TextView tvBalanceLabel;
    @BindView(R.id.tv_show_label)
    TextView tvShowLabel;
    @BindView(R.id.tv_warn_tips)
    WarnTipsTextView warnTips;
    @BindView(R.id.checkbox_tips)
    TextView mCheckBoxTips;
    @BindView(R.id.view_divider)
    View dividerView;


    /**
     * Static join-point description for onClick, built once in the static initializer; onClick
     * wraps it with the view into a per-call JoinPoint and hands it to the click aspect.
     */
    private static JoinPoint.StaticPart joinPoint;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("NewBuyInfoActivity.java", NewBuyInfoActivity.class);
        joinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.talvenix.mobile.ui.common.NewBuyInfoActivity", "android.view.View", "v", "", "void"), 1817);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The trade-start tracking event is sent only when a process object is present, using its
        // origin activity, position and fund id.
        super.onCreate(savedInstanceState);
        if (mProcess != null) {
            SensorAnalyticsManager.trackStartTrade(ActivitysManager.getActivityWithClass(mProcess.getOriginActivityClass()),
                    mProcess.getOriginPosition(), "购买", mProcess.getFundId());
        }
        // mEditText is assigned only in initTitleView, so this tracking call receives the field
        // only if initData has already run by this point.
        SensorAnalyticsManager.autoTrackEditText(mActivity, mEditText);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_new_buy_info);
    }

    @Override
    protected void setListener() {
        // The submit button, pay-method row, pay-name row and switch link all go through the
        // single onClick switch below; the amount row only opens the keyboard.
        mBtnAipConfirmSubmit.setOnClickListener(this);
        mVpPayWay.setOnClickListener(this);
        payTypeView.setOnClickListener(this);
        mTvPaySwitch.setOnClickListener(this);

        nVpAmount.setOnClickListener(v -> {
            showSoftInput(mEditText);
        });

        // Box 1 keeps isSelectedBox1 equal to its checked state; the aspect call sits in finally
        // so tracking still runs if the body throws.
        CheckBox box1 = (CheckBox) mCheckBoxGroup1.findViewById(R.id.register_checkBox);
        box1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private final JoinPoint.StaticPart joinPoint = initJoinPoint();

            private JoinPoint.StaticPart initJoinPoint() {
                Factory factory = new Factory("NewBuyInfoActivity.java", getClass());
                return factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onCheckedChanged", "com.talvenix.mobile.ui.common.NewBuyInfoActivity$1", "android.widget.CompoundButton:boolean", "compoundButton:b", "", "void"), 374);
            }

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                final JoinPoint makeJP = Factory.makeJP(joinPoint, this, this, compoundButton, Conversions.booleanObject(b));
                try {
                    isSelectedBox1 = box1.isChecked();
                } finally {
                    CheckBoxOnCheckedChangedAspectj.aspectOf().onCheckedChangedAOP(makeJP);
                }
            }
        });
        // Tapping the offline-tips row opens the offline options dialog; the same aspect pattern
        // reports the click afterwards.
        mItemOfflineTips.setOnClickListener(new View.OnClickListener() {
            private final JoinPoint.StaticPart joinPoint = initJoinPoint();

            private JoinPoint.StaticPart initJoinPoint() {
                Factory factory = new Factory("NewBuyInfoActivity.java", getClass());
                return factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.talvenix.mobile.ui.common.NewBuyInfoActivity$2", "android.view.View", "v", "", "void"), 382);
            }

            @Override
            public void onClick(View view) {
                final JoinPoint makeJP = Factory.makeJP(joinPoint, this, this, view);
                try {
                    showOfflineTipsDialog();
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
                }
            }
        });
    }

    /**
     * Option 0 turns on delayed confirmation and option 1 turns it off, and the row label changes
     * to match; submit later sends this flag as 1 or 0. Any exception here, such as while sizing
     * the dialog, is printed and the dialog is not shown.
     */
    private void showOfflineTipsDialog() {
        try {
            UtilTools.setDialogHeight(this, 2, mOfflineBottomDialog);
            mOfflineBottomDialog.setOfflineList();
            //显示
            mOfflineBottomDialog.show();
            //点击列表条目取消dialog
            mOfflineBottomDialog.setOnItemClickListener(position -> {
                if (position == 0) {
                    isDelayOfflinePay = true;
                    ViewUtil.setChildText(mItemOfflineTips, R.id.tv_label,
                            getString(R.string.offline_delay_tips));
                } else if (position == 1) {
                    isDelayOfflinePay = false;
                    ViewUtil.setChildText(mItemOfflineTips, R.id.tv_label,
                            getString(R.string.offline_delay_tips_no));
                }
                mOfflineBottomDialog.dismiss();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Order matters: initTitleView assigns mEditText, which later steps read; initFundInfo
        // sets mFundid and isZYB before getPayList and initDialog use them; mRiskPresenter must
        // exist by the time the fee response calls getRiskCheck.
        initTitleView();
        initLabelView();
        initFundInfo();
        getPayList();
        initDialog();
        initEditWatch();
        initRiskAndVeridataPresenter();
        initBuyStatus();
    }


    //初始化购买按钮状态
    private void initBuyStatus() {
        // The button is enabled only when fee data, an amount, a method and a pay name are all
        // present and the amount is at least the minimum, no more than the maximum and, for
        // XJB_PAY, no more than the balance. Example: minimum 100, maximum 1000000, XJB balance
        // 200; input 50 fails the minimum, 300 fails the balance, 150 passes. The checkboxes are
        // not part of this test. A NumberFormatException leaves isLegal and the button as they
        // were.
        try {
            String mEditAmount = mEditText.getText().toString();
            setCurrentPayMethodType();
            if (mFeeFundInfo == null
                    || TextUtils.isEmpty(mEditAmount)
                    || currentSelectPayMethod == null
                    || currentPayName == null) {
                isLegal = false;
                checkBuyBtnStatus();
                return;
            }
            double minAmount = mFeeFundInfo.getMinAmount();

            //1.输入框是否为空
            //2.输入的金额大于最小金额
            if (Double.parseDouble(mEditText.getText().toString()) < minAmount) {
                isLegal = false;
                checkBuyBtnStatus();
                return;
            }
            //3.只有余额宝的时候招行类的 才考虑输入的余额和余额宝的比较
            if (currentPayMethodType == XJB_PAY
                    && Double.parseDouble(mEditAmount) > Double.parseDouble(currentPayName.getBalance())) {
                isLegal = false;
                checkBuyBtnStatus();
                return;
            }
            //4.输入的金额小于最大的限额
            if (Double.parseDouble(mEditText.getText().toString()) > mFeeFundInfo.getMaxAmount()) {
                isLegal = false;
                checkBuyBtnStatus();
                return;
            }
            isLegal = true;
            checkBuyBtnStatus();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    //购买按钮颜色
    private void checkBuyBtnStatus() {
        // Only reflects isLegal; the background drawable changes together with the enabled state
        // so the two always match.
        if (isLegal) {
            mBtnAipConfirmSubmit.setEnabled(true);
            mBtnAipConfirmSubmit.setBackground(getResources().getDrawable(R.drawable.bg_commit_upload));
        } else {
            mBtnAipConfirmSubmit.setEnabled(false);
            mBtnAipConfirmSubmit.setBackground(getResources().getDrawable(R.drawable.bg_commit_default));
        }
    }

    //4个checkBox是否已经全部勾选
    private boolean isNeedShowRiskBuyDialog() {
        // True only when all four agreement flags are set; onClick then goes straight to the
        // password dialog and skips the risk confirmation.
        return isSelectedBox1 && isSelectedBox2 && isSelectedBox3 && isSelectedBox4;
    }

    //初始化风险Presenter和交易密码校验Presenter
    private void initRiskAndVeridataPresenter() {
        // Two presenters are built here in addition to mPresenter: one for the risk check and
        // compliance save, one for password verification, each with its own model.
        mRiskPresenter = new RiskCheckPresenter();
        mRiskPresenter.setViewModel(this, new FundProductModel());

        mVeridataPresenter = new VeridataPresenter();
        mVeridataPresenter.setViewModel(this, new AipModel());
    }

    /**
     * After each edit the text goes through DoubleUtils.judgeMinimumNumber, then the fee and range
     * messages are refreshed. If parsing fails (empty text) or fee data is still missing, the
     * catch resets the fee view to amount 0 and re-evaluates the button. Example: minimum 100 and
     * input 50 turns the capital label red with the below-minimum message.
     */
    private void initEditWatch() {
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DoubleUtils.judgeMinimumNumber(s, mEditText);
                try {
                    double amount = Double.parseDouble(s.toString());
                    changeFee(amount);
                    if (amount - mFeeFundInfo.getMinAmount() < 0) {
                        mTvCapital.setText("购买金额低于起购金额" + DoubleUtils.formatDoubleVal(mFeeFundInfo.getMinAmount()) + "元");
                        mTvCapital.setTextColor(ContextCompat.getColor(mActivity, R.color._e03418));
                    } else if (amount > mFeeFundInfo.getMaxAmount()) {
                        mTvCapital.setText("购买金额不能高于" + DoubleUtils.formatDoubleVal(mFeeFundInfo.getMaxAmount()) + "元");
                        mTvCapital.setTextColor(ContextCompat.getColor(mActivity, R.color._e03418));
                    } else {
                        setCurrentPayMethodType();
                        // The balance warning is only a toast; initBuyStatus below is what
                        // actually disables the button in this case.
                        if (currentPayMethodType == XJB_PAY && currentPayName != null && amount - Double.parseDouble(currentPayName.getBalance()) > 0) {
                            ToastUtil.showLong(getResources().getString(R.string.cash_not_enough));
                        }
                    }
                    initBuyStatus();
                } catch (Exception e) {
                    changeFee(0);
                    initBuyStatus();
                }

            }
        });
    }

    private void getFundFeeInfo() {
        // On success the fee data is stored, the hint shows the minimum amount, the fee view is
        // reset to amount 0, the risk check starts and box 3 and the agreements are set up. On
        // failure or error only a toast appears, mFeeFundInfo stays null and the button stays
        // disabled.
        CommonUseApi.getFundFee(mFundid, new AbstractFundFeeParserCallBack(null) {
            @Override
            public void onResponse(FundInfo fundInfo) {
                if (isSuccessful()) {
                    mFeeFundInfo = fundInfo;

                    if (mFeeFundInfo != null) {
                        String hinit = DoubleUtils.formatDoubleVal(mFeeFundInfo.getMinAmount()) + getResources().getString(R.string.purchase);
                        mEditText.setHint(hinit);
                    }
                    changeFee(0);
                    mRiskPresenter.getRiskCheck();
                    setCheckBox3AndAgreement();
                } else {
                    ToastUtil.showLong("无法获取到该基金费率信息，请联系客服。");
                }
            }

            @Override
            public void onError(Exception exception) {
                ToastUtil.showLong("无法获取到该基金费率信息，请联系客服。");
            }
        });

    }

    /**
     * Fund category 4 shows no rate at all. Fee type B shows the back-end fee label. Otherwise the
     * tier array comes from the T0 table for XJB_PAY and from the buy table for other methods, and
     * nothing is written when no method is chosen. The range check at the end runs last so its red
     * messages replace any fee text.
     */
    private void changeFee(double amount) {
        mTvCapital.setText("");
        if (null != mFundInfo && 4 == mFundInfo.getFundCategory()) {
            mTvCapital.setTextColor(getResources().getColor(R.color._788296));
            mTxtSubFee.setVisibility(View.GONE);
            mTxtSavingAmt.setVisibility(View.GONE);
            mTxtZlfeeAmt.setText(getString(R.string.na));
            mTvCapital.setText("购买费率：- -");
        } else {
            if (mFeeFundInfo != null) {
                //收取后端费
                if ("B".equals(mFeeFundInfo.getFeeType())) {
                    mTxtSubFee.setVisibility(View.GONE);
                    mTxtZlfee.setText(getResources().getString(R.string.label_back_end_fee));
                    mTxtZlfee.setTextColor(ContextCompat.getColor(mActivity,R.color.ee3a4a));
                    mTxtSavingAmt.setVisibility(View.GONE);
                    mTxtZlfeeAmt.setText(getString(R.string.na));
                    mTvCapital.setText(getResources().getString(R.string.label_back_end_fee));
                    mTvCapital.setTextColor(ContextCompat.getColor(mActivity,R.color.ee3a4a));
                }else {
                    if (currentSelectPayMethod != null) {
                        setCurrentPayMethodType();
                        //现金宝支付取T0费率，其他支付方式取购买费率
                        JSONArray t0FeeArray;
                        if (currentPayMethodType == XJB_PAY) {
                            t0FeeArray = mFeeFundInfo.getT0FeeArray();
                        } else {
                            t0FeeArray = mFeeFundInfo.getBuyFeeArray();
                        }
                        if (t0FeeArray != null && t0FeeArray.length() > 0) {
                            // Tiers are scanned in order; an amount inside [minamt, maxamt) uses
                            // that tier and stops. An amount at or above a tier's maxamt applies
                            // the last tier but keeps scanning, so a later match overrides it.
                            // Example with tiers [0,100), [100,1000), [1000,∞): 500 first applies
                            // the last tier at index 0, then matches index 1 and stops. An amount
                            // below every minamt leaves the fee views unchanged.
                            for (int i = 0; i < t0FeeArray.length(); i++) {
                                try {
                                    JSONObject o = t0FeeArray.getJSONObject(i);
                                    double minamt = o.getDouble("minamt");
                                    double maxamt = o.getDouble("maxamt");
                                    if (minamt <= amount && amount < maxamt) {
                                        updateFee(amount, o);
                                        break;
                                    } else if (amount >= maxamt) {
                                        updateFee(amount, t0FeeArray.getJSONObject(t0FeeArray.length() - 1));
                                    }

                                } catch (JSONException e) {
                                    mTvCapital.setTextColor(getResources().getColor(R.color._788296));
                                    mTvCapital.setText("购买费率：- -");
                                    mTxtZlfee.setText(getString(R.string.na));
                                    mTxtZlfee.setTextColor(ContextCompat.getColor(mActivity,R.color._465064));
                                    mTxtSavingAmt.setVisibility(View.GONE);
                                    mTxtZlfeeAmt.setText(DoubleUtils.formatAmount(0));
                                }
                            }
                        } else {
                            mTvCapital.setTextColor(getResources().getColor(R.color._788296));
                            mTvCapital.setText("购买费率：- -");
                        }

                    }
                }
            } else {
                mTvCapital.setTextColor(getResources().getColor(R.color._788296));
                mTvCapital.setText("购买费率：- -");
            }
        }

        //2.设置ToolTip
        try {
            if (mFeeFundInfo != null) {
                // The amount > 0 guard keeps the below-minimum message off at amount 0, which is
                // the value used on first load and for empty input.
                if (amount > 0 && amount - mFeeFundInfo.getMinAmount() < 0) {
                    mTvCapital.setText("购买金额低于起购金额" + DoubleUtils.formatDoubleVal(mFeeFundInfo.getMinAmount()) + "元");
                    mTvCapital.setTextColor(ContextCompat.getColor(mActivity, R.color._e03418));
                } else if (amount > mFeeFundInfo.getMaxAmount()) {
                    mTvCapital.setText("购买金额不能高于" + DoubleUtils.formatDoubleVal(mFeeFundInfo.getMaxAmount()) + "元");
                    mTvCapital.setTextColor(ContextCompat.getColor(mActivity, R.color._e03418));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * orifee is the listed rate and zlfee the rate actually charged; when zlfee is lower, both are
     * shown and mTxtSubFee shows the listed rate with strike-through. A tier with isflat 1 shows a
     * fixed fee from flatfee instead of a computed amount. Any missing key makes org.json throw
     * JSONException, which leads to the placeholders in the catch.
     */
    private void updateFee(double amount, JSONObject obj) {
        double orifee;
        double zlfee;
        //解析出错时展示的估算费用
        double feeAmount = 0;
        try {
            orifee = DoubleUtils.parseDouble(obj.getString("orifee"));
            zlfee = DoubleUtils.parseDouble(obj.getString("zlfee"));

            mTvCapital.setTextColor(getResources().getColor(R.color._788296));

            // No discount: a charged rate equal to or above the listed rate shows just the listed
            // rate. Example: orifee 1.5 and zlfee 1.5 show one rate; zlfee 0.15 takes the two-rate
            // branch.
            if (zlfee >= orifee) {
                mTvCapital.setText("购买费率   " + DoubleUtils.formatTotal(orifee) + "%");
            } else {
                mTvCapital.setFeeTipsText("购买费率   ",
                        DoubleUtils.formatTotal(zlfee) + "%",
                        "  " + DoubleUtils.formatTotal(orifee) + "%");
            }

            mTxtSubFee.setVisibility(View.VISIBLE);
            mTxtSubFee.setText(DoubleUtils.formatTotal(orifee) + "%");
            mTxtSubFee.getPaint().setFlags(mTxtSubFee.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            mTxtZlfee.setText(DoubleUtils.formatTotal(zlfee) + "%");
            mTxtZlfee.setTextColor(ContextCompat.getColor(mActivity, R.color.ee3a4a));

            // Flat-fee tiers have no percentage, so the struck-through rate and the saving label
            // are hidden and mTxtZlfee shows the fee amount instead of a percent.
            if (1 == obj.getInt("isflat")) {
                //固定费用
                feeAmount = DoubleUtils.round(DoubleUtils.parseDouble(obj.getString("flatfee")), 2);

                mTxtSavingAmt.setVisibility(View.GONE);

                mTxtSubFee.setVisibility(View.GONE);
                mTxtZlfee.setText(DoubleUtils.formatTotal(feeAmount));
                mTxtZlfee.setTextColor(ContextCompat.getColor(mActivity, R.color.ee3a4a));
                mTxtZlfeeAmt.setText(DoubleUtils.formatAmount(feeAmount));

                mTvCapital.setTextColor(getResources().getColor(R.color._788296));
                mTvCapital.setText("估算费用: " + DoubleUtils.formatAmount(feeAmount));

            } else {

                mTxtSavingAmt.setVisibility(View.VISIBLE);

                // Both amounts are computed from the same input, one at the listed rate and one at
                // the charged rate; their difference is the saving shown in mTxtSavingAmt and in
                // the tips text.
                double subAmount = DoubleUtils.computeFee(amount, orifee);
                double zlAmount = DoubleUtils.computeFee(amount, zlfee);
                feeAmount = zlAmount;

                mTxtZlfeeAmt.setText(DoubleUtils.formatAmount(zlAmount));

                // With amount 0 the capital label keeps the rate-only text set above, since no fee
                // estimate can be made.
                if (amount > 0) {
                    if (zlfee >= orifee) {
                        if (orifee > 0) {
                            mTvCapital.setText("估算费用: " +
                                    DoubleUtils.formatAmount(zlAmount) + "   (购买费率" + DoubleUtils.formatTotal(orifee) + "%)");
                        } else {
                            mTvCapital.setText("购买费率  " + DoubleUtils.formatTotal(orifee) + "%");
                        }
                    } else {
                        mTvCapital.setFeeTipsText("估算费用:" +
                                        DoubleUtils.formatAmount(zlAmount) + "  (",
                                "购买费率" + DoubleUtils.formatTotal(zlfee) + "%",
                                "  " + DoubleUtils.formatTotal(orifee) + "%",
                                ")",
                                " ，省" + DoubleUtils.formatAmount(DoubleUtils.sub(subAmount, zlAmount)));
                    }
                }


                mTxtSavingAmt.setText("省[" + DoubleUtils.formatAmount(DoubleUtils.sub(subAmount, zlAmount)) + "]");
                mTxtSavingAmt.setTextColor(ContextCompat.getColor(mActivity,R.color.ee3a4a));

                // When actdiscount is 10 or more, the saving label is hidden and the capital text
                // is rebuilt without the saving part; below 10 the saving label stays visible.
                if (Double.compare(DoubleUtils.parseDouble(obj.getString("actdiscount")), 10) >= 0) {
                    mTxtSavingAmt.setVisibility(View.GONE);
                    if (amount > 0) {
                        if (zlfee >= orifee) {
                            if (orifee > 0) {
                                mTvCapital.setText("估算费用: " +
                                        DoubleUtils.formatAmount(zlAmount) + "   (购买费率" + DoubleUtils.formatTotal(orifee) + "%)");
                            } else {
                                mTvCapital.setText("购买费率  " + DoubleUtils.formatTotal(orifee) + "%");
                            }
                        } else {
                            mTvCapital.setFeeTipsText("购买费率   ",
                                    DoubleUtils.formatTotal(zlfee) + "%",
                                    "  " + DoubleUtils.formatTotal(orifee) + "%",
                                    "   （估算费用" + DoubleUtils.formatAmount(zlAmount) + ")",""
                            );
                        }
                    }
                } else {
                    mTxtSavingAmt.setVisibility(View.VISIBLE);
                }

            }

        } catch (JSONException exception) {
            mTxtSubFee.setText(getString(R.string.na));
            mTxtZlfee.setText(getString(R.string.na));
            mTxtZlfee.setTextColor(ContextCompat.getColor(mActivity,R.color._465064));
            mTxtSavingAmt.setVisibility(View.GONE);
            mTxtZlfeeAmt.setText(DoubleUtils.formatAmount(feeAmount));

            mTvCapital.setTextColor(getResources().getColor(R.color._788296));
            mTvCapital.setText("估算费用" + DoubleUtils.formatAmount(feeAmount));
        }
    }

    //初始化弹窗
    private void initDialog() {
        // The pay-name dialog is built once here and reused; showPayNameDialog later changes its
        // title and add-card option for each method.
        mInputDealPwdDialog = new InputDealPwdDialog(this);

        mPayNameDialog = new BottomListDialog(this,isZYB);
        //如果是质押宝此时不进行添加银行卡
        if (isZYB){
            mPayNameDialog.setAddNewCard(false, this, mFundid);
        }else {
            mPayNameDialog.setAddNewCard(true, this, mFundid);
        }


        mPayMethodDialog = new BottomFundListDialog(mActivity, false);
        mPayMethodDialog.setTitle(getString(R.string.choose_pay_method));
        mPayMethodDialog.setTitleVisible(true);

        mOfflineBottomDialog = new OfflineBottomDialog(this);
        mOfflineBottomDialog.setTitle(getString(R.string.offline_pay_explain));
    }

    /**
     * 获取支付方式及支付名称列表
     */
    private void getPayList() {
        // An empty second argument is passed along with the fund id. On success the lists are
        // built before the fee request starts, because changeFee needs the selected method to pick
        // a tier table. The recommendation request follows any response, successful or not, but
        // not a network error.
        CommonUseApi.getFundPayNameList(mFundid, "", new CommonBodyParserCallBack<NewPayNameListBean>() {
            @Override
            public void onResponse(NewPayNameListBean newPayNameListBean) {
                if (isSuccessful() && newPayNameListBean != null) {
                    getSupportPay(newPayNameListBean);
                    //获取费率过程不能点击下一步
                    getFundFeeInfo();
                } else {
                    payTypeView.setVisibility(View.GONE);
                    dialogToFinish();
                }
                getRecommendPayWay();
            }

            @Override
            public void onError(Exception exception) {
                payTypeView.setVisibility(View.GONE);
                dialogToFinish();
            }
        });

    }

    //获取支持银行卡信息
    private void getSupportPay(NewPayNameListBean newPayNameListBean) {
        //支持的默认支付方式
        String paymentMethod = newPayNameListBean.getDefaultPayment();

        List<NewPayNameListBean.PaymentMethodListBean> paymentMethodList =
                newPayNameListBean.getPaymentMethodList();
        //可用的支付方式列表
        if (paymentMethodList != null && paymentMethodList.size() > 0) {
            //排序
            getSupportPayMethodList(paymentMethodList);
        }
        //获取可用的支付方式
        if (TextUtils.isEmpty(paymentMethod)) {
            //没有支持的支付方式 不显示
            ViewUtil.setChildText(mVpPayWay, R.id.tv_content_label, getString(R.string.please_select_pay_method));
            ViewUtil.setChildText(mVpPayWay, R.id.tv_content_detail, "");
            payTypeView.setVisibility(View.GONE);
        } else {
            //显示默认的支持的支付方式
            showDefaultSupportPayName(paymentMethod);
        }
        //全部的支付名称
        List<NewPayNameListBean.DatalistBean> datalist = newPayNameListBean.getDatalist();
        if (datalist != null && datalist.size() > 0) {
            getSupportPayNameList(datalist);
        }
    }

    //展示支持支付名称（默认）
    private void showDefaultSupportPayName(String paymentMethod) {
        //进入页面的时候 如果不选择支付方式就不会展示
        for (int j = 0; j < payMethodList.size(); j++) {
            BottomBean bottomBean = payMethodList.get(j);
            String pattern = bottomBean.getPattern();
            if (!TextUtils.isEmpty(pattern)) {
                if (pattern.equalsIgnoreCase(paymentMethod)) {
                    currentPayMethodPosition = j;
                    payTypeView.setVisibility(View.VISIBLE);
                    resetPayMethodInfo(bottomBean);
                    break;
                }
            }
        }

    }

    //获取支持的支付名称 全部
    private void getSupportPayNameList(List<NewPayNameListBean.DatalistBean> datalist) {
        initSupportPayNameList(datalist);
    }

    //初始化支持支付名称数据 全部
    private void initSupportPayNameList(List<NewPayNameListBean.DatalistBean> datalist) {
        // The full unfiltered list is kept in payNameList so that later method switches can filter
        // it again without another request.
        payNameList = datalist;
        if (bankCardList == null) {
            bankCardList = new ArrayList<>();
        } else {
            bankCardList.clear();
        }
        if (bankCardOfflineList == null) {
            bankCardOfflineList = new ArrayList<>();
        } else {
            bankCardOfflineList.clear();
        }
        if (xjbList == null) {
            xjbList = new ArrayList<>();
        } else {
            xjbList.clear();
        }
        //进入页面的时候（切换支付方式的时候）
        getCurrentPayNameList(datalist, true);
    }

    //根据点击的支付方式获取支持的支付名称 现金宝或者招行卡
    private void getCurrentPayNameList(List<NewPayNameListBean.DatalistBean> datalist, boolean ischange) {
        // Keeps only the pay names whose payType equals the current method's payType, sorted by
        // sort. With ischange true the first one becomes current; with false the current selection
        // is kept. With no current method the list is left empty and currentPayName is not
        // changed.
        if (datalist == null) {
            return;
        }
        //选择的支持的支付方式列表
        if (currentPayNameList == null) {
            currentPayNameList = new ArrayList<>();
        } else {
            currentPayNameList.clear();
        }
        if (currentSelectPayMethod == null || TextUtils.isEmpty(currentSelectPayMethod.getPayType())) {
            return;
        }
        for (NewPayNameListBean.DatalistBean ll : datalist) {
            String paytype = ll.getPayType();
            if (!TextUtils.isEmpty(paytype)) {
                //点击不同的支持的支付列表  展示与之对应的银行卡
                if (currentSelectPayMethod.getPayType().equals(paytype)) {
                    currentPayNameList.add(ll);
                }
            }
        }
        //根据sort进行排序 升序
        judgePayNameListBySortPattern(currentPayNameList);
        //根据paytype展示银行卡
        if (currentPayNameList.size() > 0) {
            //如果切换支付方式的时候，默认选中第一个
            if (ischange) {
                resetPayNameInfo(currentPayNameList.get(0));
            }
        } else {
            // With no pay name for this method, the pay-name row is hidden and currentPayName is
            // cleared.
            payTypeView.setVisibility(View.GONE);
            currentPayName = null;
        }
    }

    //重置支持的支付名称
    private void resetPayNameInfo(NewPayNameListBean.DatalistBean datalistBean) {
        //选择的支持支付方式
        currentPayName = datalistBean;
        String fundid;
        setCurrentPayMethodType();
        if (currentPayMethodType == XJB_PAY) {
            //现金宝
            fundid = datalistBean.getFundid();
            if (!TextUtils.isEmpty(fundid)) {
                FundRepo fundRepo = new FundRepo(this);
                FundInfo mLocalSelectFund = fundRepo.getFund(fundid);
                mTvPayway.setText(getString(R.string.title_activity_zl_pay) + "-" + mLocalSelectFund.getFundName());
                ivPayway.setVisibility(View.VISIBLE);
                tvBalanceLabel.setText(getString(R.string.use_remain_amount));
                mTvBalance.setText(StringUtils.remainTwo(datalistBean.getBalance()));
            }
        } else if (currentPayMethodType == CARD_PAY_ONLINE) {
            //线上银行卡
            //第一笔展示名称
            mTvPayway.setText(datalistBean.getPayName());
            ivPayway.setVisibility(View.GONE);
            //0.00显示单笔限额
            showCardPermit(datalistBean);
        } else if (currentPayMethodType == CARD_PAY_OFFLINE) {
            //线下银行卡
            //第一笔展示名称
            mTvPayway.setText(datalistBean.getPayName());
            ivPayway.setVisibility(View.GONE);
            //0.00显示单笔限额
            showCardPermit(datalistBean);
        }
    }

    //设置当前选择的支付方式类型
    private void setCurrentPayMethodType() {
        // Maps the pattern case-insensitively: X to XJB_PAY, O to CARD_PAY_OFFLINE, B to
        // CARD_PAY_ONLINE.
        if (currentSelectPayMethod != null) {
            if (currentSelectPayMethod.getPattern().equalsIgnoreCase("X")) {
                //余额宝方式
                currentPayMethodType = XJB_PAY;
            } else if (currentSelectPayMethod.getPattern().equalsIgnoreCase("O")) {
                //线下银行卡
                currentPayMethodType = CARD_PAY_OFFLINE;
            } else if (currentSelectPayMethod.getPattern().equalsIgnoreCase("B")) {
                //线上银行卡
                currentPayMethodType = CARD_PAY_ONLINE;
            }
        }

    }

    //银行卡限额
    private void showCardPermit(NewPayNameListBean.DatalistBean datalistBean) {
        // A limit of 0 means no limit. Example: per-transaction 5000 and daily 0 gives the
        // per-transaction limit text with unlimited daily; both 0 gives the fully unlimited text.
        // The balance text is always cleared on this path.
        double perlimitamt = datalistBean.getPerlimitamt();
        double daylimitamt = datalistBean.getDaylimitamt();
        if (perlimitamt == 0 || daylimitamt == 0) {
            if (perlimitamt == 0 && daylimitamt == 0) {
                tvBalanceLabel.setText("单笔无限额,日累计无限额");
                mTvBalance.setText("");
            } else {
                if (perlimitamt == 0) {
                    tvBalanceLabel.setText("单笔无限额," + "日累计限额" + DoubleUtils.formateUnitAmount(daylimitamt));
                    mTvBalance.setText("");
                } else {
                    if (daylimitamt == 0) {
                        tvBalanceLabel.setText("单笔限额" + DoubleUtils.formateUnitAmount(perlimitamt) + "," + "日累计无限额");
                        mTvBalance.setText("");
                    }
                }
            }
        } else {
            tvBalanceLabel.setText("单笔限额" + DoubleUtils.formateUnitAmount(perlimitamt) + "," + "日累计限额" + DoubleUtils.formateUnitAmount(daylimitamt));
            mTvBalance.setText("");
        }
    }

    //获取所有的支付方式列表
    private void getSupportPayMethodList(List<NewPayNameListBean.PaymentMethodListBean> paymentMethodList) {
        //根据sort进行排序 升序
        judgeBySortPattern(paymentMethodList);
        if (payMethodList == null) {
            payMethodList = new ArrayList<>();
        } else {
            payMethodList.clear();
        }
        //支持支付方式列表
        for (NewPayNameListBean.PaymentMethodListBean pml : paymentMethodList) {
            boolean display = pml.isDisplay();
            BottomBean bean = new BottomBean(pml.getPayDesc(), pml.getPaymentMethod(), pml.getPayType()
                    , pml.getSort(), pml.getInvalidDesc(), pml.isDisplay());
            payMethodList.add(bean);
        }
    }

    //切换支付方式 或者默认
    private void resetPayMethodInfo(BottomBean bottomBean) {
        // The fee is recalculated here because switching between XJB_PAY and a card changes which
        // tier table applies. The amount is parsed directly, so it relies on the text watcher
        // having kept the field numeric.
        ViewUtil.setChildText(mVpPayWay, R.id.tv_content_detail, bottomBean.getName());
        tvShowLabel.setText(bottomBean.getName());
        //重置当前选择的支付方式
        currentSelectPayMethod = bottomBean;
        //更新当前的金额 重新获取当前的基金费率
        if (!TextUtils.isEmpty(mEditText.getText().toString())) {
            changeFee(Double.parseDouble(mEditText.getText().toString()));
        } else {
            changeFee(0);
        }
        showOfflineTipsView();
        //更新按钮状态
        initBuyStatus();

    }

    //是否显示线下支付延迟确认入账说明
    private void showOfflineTipsView() {
        //当前支付方式为线下银行卡的时候 显示此item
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

    //根据sort属性进行排序
    private void judgeBySortPattern(List<NewPayNameListBean.PaymentMethodListBean> paymentMethodList) {
        // Ascending by sort; Collections.sort is stable, so entries with equal sort keep their
        // server order.
        Collections.sort(paymentMethodList, new Comparator<NewPayNameListBean.PaymentMethodListBean>() {
            @Override
            public int compare(NewPayNameListBean.PaymentMethodListBean o1, NewPayNameListBean.PaymentMethodListBean o2) {
                if (o2.getSort() > o1.getSort()) {
                    return -1;
                } else if (o2.getSort() == o1.getSort()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    //根据sort属性进行排序
    private void judgePayNameListBySortPattern(ArrayList<NewPayNameListBean.DatalistBean> currentPayNameList) {
        // Same ascending order for pay names; ties keep their filtered order.
        Collections.sort(currentPayNameList, new Comparator<NewPayNameListBean.DatalistBean>() {
            @Override
            public int compare(NewPayNameListBean.DatalistBean o1, NewPayNameListBean.DatalistBean o2) {
                if (o2.getSort() > o1.getSort()) {
                    return -1;
                } else if (o2.getSort() == o1.getSort()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    //没有支持的支付名称
    private void dialogToFinish() {
        // The dialog is created at most once; while the field is set, later failures do nothing.
        // Its only button closes the screen.
        if (isFinishing()) {
            return;
        }
        if (riskRemindDialog == null) {
            riskRemindDialog = new RiskRemindDialog.Build(this)
                    .setContent("获取支付方式失败")
                    .setCancelText("确定")
                    .setSubmitHidden()
                    .setContentAligment(Gravity.CENTER)
                    .setOnCancelListener(v -> finish()).show();
        }
    }

    /**
     * 获取推荐的支付方式
     */
    private void getRecommendPayWay() {
        // Errors are ignored, so the recommendation row simply stays hidden.
        CommonUseApi.getRecommendPayWay(mFundid, new CommonBodyParserCallBack<RecommendPayWay>() {
            @Override
            public void onResponse(RecommendPayWay info) {
                if (info != null && info.getDatalist() != null && info.getDatalist().size() > 0) {
                    showRecommendPayWay(info);
                }
            }

            @Override
            public void onError(Exception exception) {

            }
        });
    }

    private void showRecommendPayWay(RecommendPayWay info) {
        // Only the first recommendation entry is used. When it has a URL, the detail text is
        // appended and the characters from the last 查 to the last 情 become a bold, non-underlined
        // link; end + 1 is needed because span ends are exclusive. LinkMovementMethod is required
        // for the span to receive taps.
        if (info.getDatalist() != null && info.getDatalist().size() > 0) {
            RecommendPayWay recommendPayWay = info;
            this.recommendPayWay = recommendPayWay;
            mItemRecommend.setVisibility(View.VISIBLE);
            String activityDesc = recommendPayWay.getDatalist().get(0).getActivityDesc();
            String tips = String.format(getResources().getString(R.string.recommend_pay), activityDesc);
            String activityUrl = recommendPayWay.getDatalist().get(0).getActivityUrl();
            setRecommendPayMethod();
            if (!TextUtils.isEmpty(activityUrl)) {
                String detail = "      " + getResources().getString(R.string.recommend_detail);

                tips = tips + detail;
                int start = tips.lastIndexOf("查");
                int end = tips.lastIndexOf("情");
                //设置颜色和点击事件
                SpannableString spannableString = new SpannableString(tips);
                int color = getResources().getColor(R.color._465064);
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        showRecommendDialog();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(color);
                        ds.setFakeBoldText(true);//加粗
                        ds.setUnderlineText(false);//去掉下划线
                    }
                }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvRecommendTips.setMovementMethod(LinkMovementMethod.getInstance());
                mTvRecommendTips.setText(spannableString);
            }else {
                mTvRecommendTips.setText(tips);
            }
        }
    }

    //获取fundid 进行显示
    private void initFundInfo() {
        // If the fund is not in the local repository this returns early, so the title stays empty,
        // isZYB and isFOF stay false and box 4 stays satisfied.
        if (mProcess != null) {
            mFundid = mProcess.getFundId();
        }
        FundRepo fundRepo = new FundRepo(this);
        mFundInfo = fundRepo.getFund(mFundid);
        if (null == mFundInfo) {
            return;
        }

        mTvAipTopname.setText(mFundInfo.getFundName() + "（" + mFundid + "）");

        if (mFundInfo.getFundName().contains("质押宝")) {
            isZYB = true;
            mCheckBoxGroup3.setVisibility(View.GONE);
            mCheckBoxGroup4.setVisibility(View.GONE);
        }

        // CFP-type funds and fund type 9 both need the advisory agreement, so box 4 becomes
        // required until the contract query answers.
        if (mFundInfo.getZlType().contains("CFP") || mFundInfo.getFundType() == 9) {
            if (mFundInfo.getFundType() == 9) {
                isFOF = true;
            }
            isSelectedBox4 = false;
            requestCFPData();
        }
    }

    //投顾服务协议
    private void requestCFPData() {
        // The result comes back through CFPSuccess or CFPFail.
        mPresenter.setViewModel(this, new CommonTradeModel());
        mPresenter.queryFundContractsWithFundId(mFundInfo.getFundId());
    }

    //左侧展示内容
    private void initLabelView() {
        // Sets fixed label text on the pay-method and offline-tips rows; the offline label starts
        // at the delayed option, which matches the initial isDelayOfflinePay value.
        ViewUtil.setChildText(mVpPayWay, R.id.tv_content_label, getString(R.string.pay_method));
        ViewUtil.setChildText(mItemOfflineTips, R.id.tv_label, getString(R.string.offline_delay_tips));
    }

    private void initTitleView() {
        mTvTitle.setText(R.string.gc_buy_info);
        // The amount input is the tv_right child of the amount row, so every reference to
        // mEditText depends on this line running first.
        mEditText = ViewUtil.getChildView(nVpAmount, R.id.tv_right);
    }

    //投顾协议
    @Override
    public void CFPSuccess(CFPBean bean) {
        // Box 4 now controls isSelectedBox4. FOF funds list only the risk disclosure; others list
        // the disclosure, the e-contract and the qualified-investor notice. The row is shown only
        // when both the short name and the risk-disclosure link are non-blank; if it stays hidden,
        // isSelectedBox4 remains false and every purchase asks for risk confirmation.
        CheckBox box4 = (CheckBox) mCheckBoxGroup4.findViewById(R.id.register_checkBox);
        box4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private final JoinPoint.StaticPart joinPoint = initJoinPoint();

            private JoinPoint.StaticPart initJoinPoint() {
                Factory factory = new Factory("NewBuyInfoActivity.java", getClass());
                return factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onCheckedChanged", "com.talvenix.mobile.ui.common.NewBuyInfoActivity$11", "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 1319);
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final JoinPoint makeJP = Factory.makeJP(joinPoint, this, this, buttonView, Conversions.booleanObject(isChecked));
                try {
                    //判断当前CheckBox的开关状态
                    isSelectedBox4 = box4.isChecked();
                } finally {
                    CheckBoxOnCheckedChangedAspectj.aspectOf().onCheckedChangedAOP(makeJP);
                }

            }
        });

        String abbr = bean.getName_abbr();
        String riskbook = bean.getRiskbook();

        if (isFOF) {
            changeFOFAgreement(abbr, riskbook);
        } else {
            String contract = bean.getContract();
            changeCFPAgreement(abbr, riskbook, contract);
        }

        if (!com.talvenix.mobile.util.StringUtils.isBlank(abbr) && !com.talvenix.mobile.util.StringUtils.isBlank(riskbook)) {
            mCheckBoxGroup4.setVisibility(View.VISIBLE);
        } else {
            mCheckBoxGroup4.setVisibility(View.GONE);
        }

    }

    private void changeCFPAgreement(String abbr, String riskbook, String contract) {
        TextView url = ViewUtil.getChildView(mCheckBoxGroup4, R.id.checkbox_url);
        url.setText("我已阅读" + abbr + "集合资产管理计划的");
        url.append(AgreementUtil.addCFPAgreement(this, "《风险揭示书》", "风险揭示书", riskbook));
        url.append("、");
        url.append(AgreementUtil.addCFPAgreement(this, "《电子合同》", "电子合同", contract));
        url.append(" ，已完全理解和接受上述文件的全部内容，清楚所购买产品的内容及风险，并确认本人为");
        url.append(AgreementUtil.addCFPAlert(this, "合格投资者。"));
        url.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void changeFOFAgreement(String abbr, String riskbook) {
        TextView url = ViewUtil.getChildView(mCheckBoxGroup4, R.id.checkbox_url);
        url.setText("我已阅读并同意" + abbr + "的");
        url.append(AgreementUtil.addCFPAgreement(this, "《风险揭示书》", "风险揭示书", riskbook));
        url.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //投顾协议查询失败
    @Override
    public void CFPFail(Exception exception) {
        // Treats box 4 as satisfied so a failed contract query only shows a toast and does not
        // force the confirmation dialog.
        isSelectedBox4 = true;
        ToastUtil.showShort(exception.getMessage());
        Logger.e(exception);
    }

    //基金上下限请求 请求到了费率
    @Override
    public void getCommonBuySuccess(BaseBean baseBean) {
    }

    //基金上下限查询失败
    @Override
    public void getCommonBuyFailed(Exception e) {
        ToastUtil.showShort(e.getMessage());
        Logger.e(e);
    }

    //费率接口查询
    @Override
    public void getFundFeeSuccess(BaseBean baseBean) {

    }

    @Override
    public void verifyFailed(Exception e) {
        // Stops the dialog animation and closes it before the shared error dialog is shown.
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
        DialogUtils.showCommonErrDialog(this, e);
    }

    @Override
    public void getFundFeeFailed(Exception e) {
        ToastUtil.showShort(e.getMessage());
        Logger.e(e);
    }

    @Override
    public void ConSubSuccess(TransResult result) {
        // The three success callbacks differ only in the code string and in passing getSerialno or
        // getAppno; each passes the current method's pattern, so currentSelectPayMethod must still
        // be set.
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
        showProgress();
        CodeBlockUtil.goToTradeResult(this, "2125", false, result.getSerialno(),currentSelectPayMethod.getPattern());
    }

    @Override
    public void TOConSubSuccess(TransResult result) {
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
        showProgress();
        CodeBlockUtil.goToTradeResult(this, "2135", false, result.getSerialno(),currentSelectPayMethod.getPattern());
    }

    @Override
    public void BankCardSubSuccess(TransResult result) {
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
        showProgress();
        CodeBlockUtil.goToTradeResult(this, "2103", false, result.getAppno(),currentSelectPayMethod.getPattern());

    }

    @Override
    public void ConSubFalue(Exception e) {
        // On failure the password dialog is closed, so the user has to tap submit again to retry.
        ToastUtil.showShort(e.getMessage());
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
        Logger.e(e);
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

    //风险是否合规接口回调
    @Override
    public void riskCheckView(RiskBean riskBean) {
        // Each risk notice in the list gets its own dialog, shown in list order.
        List<RiskBean.DatalistBean> datalist = riskBean.getDatalist();
        for (int i = 0; i < datalist.size(); i++) {
            showRiskCompliance(datalist.get(i));
        }
    }

    //风险是否合规校验弹窗
    private void showRiskCompliance(RiskBean.DatalistBean datalistBean) {
        if (datalistBean != null) {
            // Notice type 4 offers a risk test, and cancelling closes the screen. Other numeric
            // types below 4 go to RiskUnconfrimity; types above 4 show nothing.
            if ("4".equals(datalistBean.getNoticeType())) {//风险测试过期弹窗
                DialogUtils.normalDotDialog(this, getString(R.string.dialog_risk_tip), getString(R.string.risk_deadline_tip),
                        getString(R.string.dialog_risk_test), getString(R.string.next_query), new DialogUtils.ButtonLister() {
                            @Override
                            public void submit() {
                                goRisktest();
                            }

                            @Override
                            public void cancel() {
                                finish();
                            }
                        });

            } else {//风险字眼弹窗
                RiskUnconfrimity(datalistBean);
            }
        }
    }

    private void goRisktest() {
        SensorAnalyticsManager.newTrackStartRiskTest(ActivitysManager.currentActivity(), "基金风险高于当前风险测评");
        startActivity(new Intent(this, RiskTestActivity.class));
    }

    private void RiskUnconfrimity(final RiskBean.DatalistBean datalistBean) {
        if (!com.talvenix.mobile.util.StringUtils.isNullOrEmpty(datalistBean.getNoticeType()) &&
                Integer.parseInt(datalistBean.getNoticeType()) < 4) {
            // The message joins the customer risk name and the product risk level between fixed
            // strings; confirming saves the compliance record, while cancelling only sends a
            // tracking event.
            DialogUtils.normalDotDialog(this, getString(R.string.sure), getString(R.string.dialog_risk_wenan1) + datalistBean.getCustRiskName() +
                    getString(R.string.dialog_risk_wenan2) + datalistBean.getBuyRiskLevel() + getString(R.string.risk_useless), getString(R.string.i_know), "", new DialogUtils.ButtonLister() {
                @Override
                public void submit() {
                    toSaveRiskCompliance(datalistBean);
                }

                @Override
                public void cancel() {
                    SensorAnalyticsManager.newTrackStartRiskTest(ActivitysManager.currentActivity(), "基金风险高于当前风险测评");
                }
            });
        }
    }

    //去保存风险值
    private void toSaveRiskCompliance(RiskBean.DatalistBean datalistBean) {
        SensorAnalyticsManager.newTrackStartRiskTest(ActivitysManager.currentActivity(), "基金风险高于当前风险测评");
        String idAddr = IpUtils.getIpAddr(this);
        // The device IP, the notice id and its numeric type are sent so the compliance record is
        // saved on the server.
        mRiskPresenter.saveRiskCompliance(idAddr, String.valueOf(datalistBean.getId()), Integer.parseInt(datalistBean.getNoticeType()));
    }

    @Override
    public void response(Exception e) {
        initTestRiskLevel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(RiskFinishEvent event) {
        initTestRiskLevel();
    }

    /**
     * The first call builds the checker from the user and product risk levels and checks once;
     * later calls refresh only the user level and re-check only when isContinute is false.
     * mFundInfo must be non-null here.
     */
    private void initTestRiskLevel() {
        if (null == mRiskUtils) {
            mRiskUtils = new RiskTestUtils();
            mRiskUtils.setmRisk(UserManager.getRiskLevel());
            mRiskUtils.setContext(this);
            mRiskUtils.setmProduckRisk(mFundInfo.getRiskLevel());
            mRiskUtils.checkRiskLevel();
        } else {
            mRiskUtils.setmRisk(UserManager.getRiskLevel());
            if (!mRiskUtils.isContinute()) {
                mRiskUtils.checkRiskLevel();
            }
        }
        checkCheckBox2();
    }

    private void checkCheckBox2() {
        // Either appends risk wording to the agreement text or rebuilds the agreements; box 2
        // counts as satisfied in both cases.
        if (mRiskUtils.needsToShowRiskCheckBox()) {
            setRiskTips(getString(R.string.risk_tips));
        } else {
            checkXJBAgreement();
        }
        isSelectedBox2 = true;
    }

    private void setCheckBox3AndAgreement() {
        // Fund status 1 shows box 3 with the new-fund tips, except for funds where isZYB is set,
        // whose box 3 row is hidden; other statuses hide the row and mark box 3 satisfied. Without
        // fee data the row is hidden and treated as satisfied.
        if (mFeeFundInfo == null) {
            mCheckBoxGroup3.setVisibility(View.GONE);
            isSelectedBox3 = true;
            checkXJBAgreement();
            return;
        }

        //产品状态 交易 提示
        if (mFeeFundInfo.getFundStatus() == 1) {
            if (!isZYB) {
                CheckBox box3 = (CheckBox) mCheckBoxGroup3.findViewById(R.id.register_checkBox);
                box3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    private final JoinPoint.StaticPart joinPoint = initJoinPoint();

                    private JoinPoint.StaticPart initJoinPoint() {
                        Factory factory = new Factory("NewBuyInfoActivity.java", getClass());
                        return factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onCheckedChanged", "com.talvenix.mobile.ui.common.NewBuyInfoActivity$14", "android.widget.CompoundButton:boolean", "compoundButton:b", "", "void"), 1638);
                    }

                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        final JoinPoint makeJP = Factory.makeJP(joinPoint, this, this, compoundButton, Conversions.booleanObject(b));
                        try {
                            //判断当前CheckBox的开关状态
                            isSelectedBox3 = box3.isChecked();
                            // This only reapplies the current isLegal to the button; box 3 itself
                            // is never part of that state.
                            checkBuyBtnStatus();
                        } finally {
                            CheckBoxOnCheckedChangedAspectj.aspectOf().onCheckedChangedAOP(makeJP);
                        }
                    }
                });
                mCheckBoxGroup3.setVisibility(View.VISIBLE);
                ViewUtil.setChildText(mCheckBoxGroup3, R.id.checkbox_url,getResources().getString(R.string.new_fund_tips));
                checkXJBAgreement();
            }
        } else {
            mCheckBoxGroup3.setVisibility(View.GONE);
            isSelectedBox3 = true;
            checkXJBAgreement();
        }
    }

    //获取协议信息
    private void checkXJBAgreement() {
        // XJB_PAY lists one set of three agreements (a different set when isZYB is set); card
        // methods list two. With no method the agreement row is hidden.
        if (currentSelectPayMethod != null) {
            mCheckBoxGroup1.setVisibility(View.VISIBLE);
            setCurrentPayMethodType();
            if (currentPayMethodType == XJB_PAY) {
                if (isZYB) {
                    changeAgreement(new AgreementUtil.AGREEMENT_TYPE[]{
                            AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_REGULAR,
                            AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_SERVICE,
                            AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_RISK
                    });
                } else {
                    changeAgreement(new AgreementUtil.AGREEMENT_TYPE[]{
                            AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_PAY,
                            AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_RISK,
                            AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_SIGN
                    });
                }
            } else {
                changeAgreement(new AgreementUtil.AGREEMENT_TYPE[]{
                        AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_RISK,
                        AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_SIGN
                });
            }
        } else {
            mCheckBoxGroup1.setVisibility(View.GONE);
        }

        if (isZYB) {
            mCheckBoxTips.setVisibility(View.VISIBLE);
            mCheckBoxTips.setText("温馨提示：\n该产品购买申请不能撤销。\n该产品成立后有封闭期，封闭期内不支持赎回。");
        } else {
            mCheckBoxTips.setVisibility(View.GONE);
        }
    }

    private void changeAgreement(AgreementUtil.AGREEMENT_TYPE[] agrementType) {
        // setText clears any risk tips that setRiskTips appended earlier, so after a method switch
        // the agreements are rebuilt without them.
        TextView url = ViewUtil.getChildView(mCheckBoxGroup1, R.id.checkbox_url);
        url.setText("我已阅读并同意：");
        for (int i = 0; i < agrementType.length; i++) {
            String agreement = AgreementUtil.getAgreementString(agrementType[i]);
            url.append(AgreementUtil.addAgreement(this, agreement, agrementType[i]));
        }
        url.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setRiskTips(String tips) {
        // The tips are appended, not set, so they follow whatever agreement text is already in the
        // row.
        TextView url = ViewUtil.getChildView(mCheckBoxGroup1, R.id.checkbox_url);
        SpannableString ss = new SpannableString(tips);
        ss.setSpan(ss, 0, tips.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        url.append(ss);
        url.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void saveRiskFaile(Exception exception) {
        ToastUtil.showShort(exception.getMessage());
        Logger.e(exception);

    }

    @Override
    public void saveRiskSuccess() {

    }


    @Override
    public void AipDetailVeridata(BaseBean baseBean, boolean isSuccess, String s1, String msg) {
        mInputDealPwdDialog.dismiss();
        try {
            submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提交
    private void submit() throws Exception {
        // A fresh model is attached before each request. Nothing is sent when no pay name is
        // selected or its payType is empty; type 2 and type 3 use their own presenter calls, and
        // every other type goes through newBuyWithBankCard with the method pattern and the offline
        // delay flag as 1 or 0.
        SensorAnalyticsManager.trackConfirmTrade("购买", mFundid);
        mPresenter.setViewModel(this, new CommonTradeModel());
        //判断选择支付方式名称  在判断选择的支付方式类型
        if (currentPayName != null) {
            String payType = currentPayName.getPayType();
            if (!TextUtils.isEmpty(payType)) {
                if (payType.equals("2")) {
                    //转换
                    mPresenter.ConvertFundSub(mPwd, currentPayName.getTradeacco(), currentPayName.getFundid(), mFundid,
                            mEditText.getText().toString(), isFOF);
                } else if (payType.equals("3")) {
                    //T0转换购买
                    mPresenter.buyWithT0Convert(mPwd, currentPayName.getTradeacco(), currentPayName.getFundid(), mFundid,
                            mEditText.getText().toString(), isFOF);
                } else {
                    //普通购买  包括余额宝支付和银行卡支付
                    mPresenter.newBuyWithBankCard(mPwd, currentPayName.getTradeacco(), currentPayName.getFundid(),
                            mFundid, mEditText.getText().toString(), isFOF, currentSelectPayMethod.getPattern(),isDelayOfflinePay ? 1 : 0);
                }
            }
        }
    }

    //验证失败
    @Override
    public void changeFail(Exception exception) {
        // Stops the animation and reopens the password dialog so the user can enter it again.
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.againShow();
    }

    @Override
    public void onClick(View v) {
        // The per-click join point is built before the switch so the aspect in finally always
        // receives it, whichever branch runs.
        JoinPoint makeJP =  Factory.makeJP(joinPoint, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.btn_aip_confirm_submit:
                    if (isNeedShowRiskBuyDialog()) {
                        showBuyVerifyDialog();
                    } else {
                        // Shown when any of the four agreement flags is unset; only confirming
                        // moves on to the password dialog.
                        DialogUtils.normalDotDialog(this, "", getString(R.string.risk_confirm), getString(R.string.sure),
                                getString(R.string.cancel), new DialogUtils.ButtonLister() {
                                    @Override
                                    public void submit() {
                                        showBuyVerifyDialog();
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                    }
                    break;
                case R.id.include_layout_payway:
                    //支持的支付方式列表
                    showPayMethodDialog();
                    break;
                case R.id.pay_type_view:
                    //支持的支付名称列表
                    showPayNameDialog();
                    break;
                case R.id.tv_pay_way_switch:
                    //切换到推荐支付方式
                    switchToRecommendPayMethod();
                    break;
                case R.id.tv_recommend_tips:
                    //推荐支付方式说明详情
                    showRecommendDialog();
                    break;
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
        }

    }

    private void showRecommendDialog() {
        // Opens the first recommendation's URL full screen after sending a tracking event; it is
        // reached only from the link span, which exists only after recommendPayWay has been set.
        SensorAnalyticsManager.trackCheckHTMLContent(this,
                getResources().getString(R.string.recommend_detail),
                getResources().getString(R.string.gc_buy_info), recommendPayWay.getDatalist().get(0).getActivityUrl());
        FullDialogFragment newInstance = FullDialogFragment.newInstance(recommendPayWay.getDatalist().get(0).getActivityUrl());
        //显示
        newInstance.show(getSupportFragmentManager(), "");
    }

    //切换支付方式
    private void switchToRecommendPayMethod() {
        // Steps run in order: select the recommended method, reset the name index, pick the first
        // matching pay name, rebuild the agreements, re-check the button and update the switch
        // link.
        if (recommendPayWay != null && recommendPayWay.getDatalist() != null && recommendPayWay.getDatalist().size() > 0) {
            String paymentMethod = recommendPayWay.getDatalist().get(0).getPaymentMethod();
            showDefaultSupportPayName(paymentMethod);
            currentSelectPayNamePosition = 0;
            getCurrentPayNameList(payNameList, true);
            //切换支付方式后需要重新显示协议
            checkXJBAgreement();
            //需要重新初始化按钮状态
            initBuyStatus();
            //需要根据此判断是否显示热门切换图标
            setRecommendPayMethod();
        }
    }

    //弹出选择支持的支付名称列表
    private void showPayNameDialog() {
        // The list is re-filtered with ischange false so the current pay name stays selected. The
        // list contents are updated only once fee data exists, because the dialog also needs the
        // minimum amount and the current input.
        setCurrentPayMethodType();
        if (currentPayMethodType == XJB_PAY) {
            mPayNameDialog.setTitle(getString(R.string.please_select_xjb));
            //不显示添加银行卡
            mPayNameDialog.setAddNewCard(false, this, mFundid);
        } else {
            mPayNameDialog.setTitle(getString(R.string.bank_card));
            //显示添加银行卡
            mPayNameDialog.setAddNewCard(true, this, mFundid);
        }
        //根据支持的支付方式显示与之对应的支付名称
        getCurrentPayNameList(payNameList, false);
        if (currentPayNameList == null) {
            currentPayNameList = new ArrayList<>();
        }
        if (mFeeFundInfo != null)
            mPayNameDialog.setFundPayNameList(currentPayMethodType, currentPayNameList,
                    mFeeFundInfo.getMinAmount(), mEditText.getText().toString());

        mPayNameDialog.setPosition(currentSelectPayNamePosition);
        //设置Dialog的高度
        UtilTools.setDialogHeight(this, currentPayNameList.size(), mPayNameDialog);
        //显示
        mPayNameDialog.show();
        //点击列表条目取消dialog
        mPayNameDialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The index refers to currentPayNameList as filtered just before the dialog
                // opened.
                currentSelectPayNamePosition = position;
                resetPayNameInfo(currentPayNameList.get(position));
                mPayNameDialog.setPosition(position);
                initBuyStatus();
                mPayNameDialog.dismiss();
            }
        });
    }

    //弹出选择支付方式列表
    private void showPayMethodDialog() {
        // Has no effect with a single method, since there is nothing to switch to.
        if (payMethodList != null && payMethodList.size() > 1) {
            try {
                mPayMethodDialog.setPayMethodList(payMethodList);
                //设置Dialog的高度
                UtilTools.setDialogHeight(this, payMethodList.size(), mPayMethodDialog);
                if (currentSelectPayMethod != null) {
                    setCurrentPayMethodType();
                    mPayMethodDialog.setPosition(currentPayMethodPosition);
                }
                //显示
                mPayMethodDialog.show();
                //点击列表条目取消dialog
                mPayMethodDialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A method picked by the user makes the pay-name row visible again, even
                        // if it was hidden because no default matched.
                        if (payTypeView.getVisibility() == View.GONE) {
                            payTypeView.setVisibility(View.VISIBLE);
                        }
                        //重置选择支持的支付方式
                        if (currentPayMethodPosition != position) {
                            currentPayMethodPosition = position;
                            //切换支付方式时初始化选择支付名称下标为0
                            currentSelectPayNamePosition = 0;
                        }
                        resetPayMethodInfo(payMethodList.get(position));
                        //更新选择支付名称列表
                        getCurrentPayNameList(payNameList, true);
                        //切换支付方式后需要重新显示协议
                        checkXJBAgreement();
                        //需要重新初始化按钮状态
                        initBuyStatus();
                        //需要根据此判断是否显示热门切换图标
                        setRecommendPayMethod();
                        mPayMethodDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 如果选择的支付方式和支持的推荐支付方式相同就隐藏掉切换图标，不同就显示出来
     */
    private void setRecommendPayMethod() {
        // The switch link stays visible only when a recommendation exists and differs from the
        // current method's pattern; this check uses exact string equality. Without a
        // recommendation or a current method the link keeps its visibility.
        if (recommendPayWay != null && recommendPayWay.getDatalist() != null && recommendPayWay.getDatalist().size() > 0) {
            mRecommendPaymentMethod = recommendPayWay.getDatalist().get(0).getPaymentMethod();
            if (!TextUtils.isEmpty(mRecommendPaymentMethod) && currentSelectPayMethod != null) {
                if (currentSelectPayMethod.getPattern().equals(mRecommendPaymentMethod)) {
                    mTvPaySwitch.setVisibility(View.GONE);
                } else {
                    mTvPaySwitch.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    //弹出交易密码框
    private void showBuyVerifyDialog() {
        // The entered password is kept in mPwd because submit runs later, after VeridataPresenter
        // has answered.
        mInputDealPwdDialog.show();
        mInputDealPwdDialog.setCanceledOnTouchOutside(true);
        mInputDealPwdDialog.setInputFinishListener(pwd -> {
            mPwd = pwd;//重置交易密码
            mInputDealPwdDialog.setMode(InputDealPwdDialog.PAYING);
            mInputDealPwdDialog.startAnim();
            mVeridataPresenter.VeriyPassWord(mActivity, pwd, "");
        });
    }

    @Override
    protected void onDestroy() {
        // Clears focus from the amount field after the base class teardown.
        super.onDestroy();
        mEditText.clearFocus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void main(MessageEvent event) {
        // Action 30029 stops the progress indicator and goes back; 30030 only stops the progress
        // indicator; other actions are ignored.
        switch (event.action) {
            case 30029:
                stopProgress();
                onBackPressed();
                break;
            case 30030:
                stopProgress();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(AddBankCardSuccessEvent event) {
        // A newly added card requires reloading pay methods and names, which also requests the fee
        // data and the recommendation again.
        mPayNameDialog.dismiss();
        try {
            getPayList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
