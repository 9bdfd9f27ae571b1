/*
 * Creates a fixed-investment (AIP) plan, or modifies an existing one. In the MIP flow the plan
 * comes inside the ProcessManager (ProcessManager.gotoMip: fund id, cycle WW, first date this
 * Monday); from AipDetailActivity's modify button it comes as the "mipInfo" extra and carries the
 * plan's serial number. The user picks the pay way (2303 pay names), amount, cycle and debit day;
 * the rate and estimated fee follow the chosen pay way. Confirm opens the trade password dialog,
 * VeridataPresenter checks the password (2333), and AipSubmitStatusPresenter sends 2115 for a new
 * plan or 2117 for a modified one. Success posts an AipResultEvent and leaves the screen.
 */
package com.talvenix.mobile.ui.fund;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.AipSubmitBean;
import com.talvenix.mobile.bean.BottomBean;
import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.mobile.bean.SubBackInfo;
import com.talvenix.mobile.event.AipResultEvent;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvppresenter.AipSubmitStatusPresenter;
import com.talvenix.mobile.mvppresenter.PayNameListPresenter;
import com.talvenix.mobile.mvppresenter.VeridataPresenter;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.AgreementUtil;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.GetCycleUtil;
import com.talvenix.mobile.util.UtilTools;
import com.talvenix.mobile.widget.AipCycleDialog;
import com.talvenix.mobile.widget.BottomListDialog;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.bean.MipInfo;
import com.talvenix.zlfundlibrary.exception.FundException;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:定投签约 / 修改定投
 */
public class AipDetailConfirmStatusActivity extends BaseActivity<VeridataPresenter, AipModel, Object> implements View.OnClickListener,
        AipDetailContract.AipDetailVeridata, AipDetailContract.GetPayNameList, AipDetailContract.SubAip {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_back_name)
    TextView mTvBackName;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.iv_nav_right)
    ImageView mIvNavRight;
    @BindView(R.id.txt_nav_right)
    TextView mTxtNavRight;
    @BindView(R.id.ll_nav_right)
    LinearLayout mLlNavRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.navigation_bar)
    LinearLayout mNavigationBar;
    @BindView(R.id.tv_aip_topname)
    TextView mTvAipTopname;//基金名称
    @BindView(R.id.tv_aip_stock_code)
    TextView mTvAipStockCode;//基金代码
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_arrow_right)
    ImageView mIvArrowRight;
    @BindView(R.id.aip_checkbox_textview)
    ViewGroup mCheckBoxView;//勾选协议
    @BindView(R.id.vp_aip_amount)
    ViewGroup mVpAipAmount;//每期定投金额
    @BindView(R.id.vp_aip_capital_amount)
    ViewGroup mVpAipCapitalAmount;//大写金额
    @BindView(R.id.vp_aip_pay_way)
    ViewGroup mVpAipPayWay;//支付方式
    @BindView(R.id.vp_aip_rates)
    ViewGroup mVpAipRates;//定投费率
    @BindView(R.id.vp_commission)
    ViewGroup mCommission;//预估手续费
    @BindView(R.id.vp_aip_cycle)
    ViewGroup mVpAipCycle;//扣款周期
    @BindView(R.id.vp_aip_decuction_date)
    ViewGroup mVpAipDeuctionDate;//扣款日期
    @BindView(R.id.btn_aip_confirm_submit)
    Button mBtnAipConfirmSubmit;

    /**
     * 每月扣款日最多到28号，保证每个月都有这一天
     */
    private static final int MAX_MONTH_DAY = 28;
    /**
     * 每周扣款日为周一到周五
     */
    private static final int MAX_WEEK_DAY = 5;

    /**
     * Set once in initData, from the process or the intent; at submit its serial number, fund id,
     * kind and trade account are read again.
     */
    private MipInfo mMipInfo;
    /**
     * 带流水号的计划是修改（2117），否则是新建（2115）
     */
    private boolean mIsModify;
    /**
     * The amount input inside the amount row; every change recomputes the uppercase amount, fee
     * and button state.
     */
    private EditText mEditText;
    /**
     * Opened by the confirm button. It animates while the password check and submit run, comes
     * back for another try on a wrong password, and is dismissed once submit succeeds or fails.
     */
    private InputDealPwdDialog mDialog;
    /**
     * mPresenter only checks the password; this second presenter sends the plan itself.
     */
    private AipSubmitStatusPresenter mSubmitPresenter;
    private BottomListDialog mPayWayDialog;
    private AipCycleDialog mCycleDialog;
    private BottomListDialog mDateDialog;
    /**
     * Null until the pay-name list arrives; until then the pay way dialog won't open.
     */
    private List<PayListNameBean.DatalistBean> mPayNameList;
    private PayListNameBean.DatalistBean mPayNameBean;//当前支付方式
    private String mCycle;//周期代码
    private int mDay;//扣款日：每周的第几天（1-5）或每月的几号（1-28）
    /**
     * Agreement checkbox state; it only counts for new plans, because the checkbox is hidden when
     * modifying.
     */
    private boolean isSelectedBox;

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_aip_confirm_status);
    }

    @Override
    protected void setListener() {
        mPayWayDialog = new BottomListDialog(this);
        mCycleDialog = new AipCycleDialog(this);
        mDateDialog = new BottomListDialog(this);
        mVpAipPayWay.setOnClickListener(this);
        mVpAipCycle.setOnClickListener(this);
        mVpAipDeuctionDate.setOnClickListener(this);
        mBtnAipConfirmSubmit.setOnClickListener(this);
        // Disabled until checkNextBtnState finds a positive amount and, for a new plan, a pay way
        // and the agreement ticked.
        mBtnAipConfirmSubmit.setEnabled(false);

        // In this layout the amount row's tv_right is an EditText, which the cast relies on.
        mEditText = (EditText) ViewUtil.getChildView(mVpAipAmount, R.id.tv_right);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 小数最多两位，超出的输入被删掉后会再次回到这里
                DoubleUtils.judgeNumber(s, mEditText);
                showAmount();
                checkNextBtnState();
            }
        });

        mDialog = new InputDealPwdDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        // 密码校验结果回到 AipDetailVeridata（成功）或 changeFail（失败）
        mDialog.setInputFinishListener(pwd -> {
            // PAYING mode and the animation stay on until changeFail, submitAip or changeSubFail
            // ends them.
            mDialog.setMode(InputDealPwdDialog.PAYING);
            mDialog.startAnim();
            mPresenter.VeriyPassWord(mActivity, pwd, "");
        });
    }

    @Override
    protected void initData() {
        // A running process takes precedence over the intent extra.
        if (mProcess != null) {
            mMipInfo = mProcess.getMipInfo();
        } else {
            mMipInfo = (MipInfo) getIntent().getSerializableExtra("mipInfo");
        }
        // Without a plan there is nothing to show or submit, so the screen closes before any view
        // is filled.
        if (mMipInfo == null) {
            finish();
            return;
        }
        mIsModify = !TextUtils.isEmpty(mMipInfo.getSerialNo());
        mTvTitle.setText(mIsModify ? "修改定投" : "定投");

        String fundName = mMipInfo.getFundName();
        // When the plan has no fund name, the local fund store is asked by fund id, and an unknown
        // fund shows an empty name.
        if (TextUtils.isEmpty(fundName)) {
            FundInfo fund = new FundRepo(this).getFund(mMipInfo.getFundId());
            fundName = fund != null ? fund.getFundName() : "";
        }
        mTvAipTopname.setText(fundName);
        mTvAipStockCode.setText(mMipInfo.getFundId());

        ViewUtil.setChildText(mVpAipAmount, R.id.tv_label, "每期定投金额");
        ViewUtil.setChildText(mVpAipCapitalAmount, R.id.tv_label, "大写金额");
        ViewUtil.setChildText(mVpAipPayWay, R.id.tv_label, "支付方式");
        ViewUtil.setChildText(mVpAipRates, R.id.tv_label, "定投费率");
        ViewUtil.setChildText(mCommission, R.id.tv_label, "预估手续费");
        ViewUtil.setChildText(mVpAipCycle, R.id.tv_label, "扣款周期");
        ViewUtil.setChildText(mVpAipDeuctionDate, R.id.tv_label, "扣款日期");
        mEditText.setHint("请输入每期定投金额");

        // The order matters: the dialog position and the date row both read the mCycle and mDay
        // that initCycleAndDay sets.
        initCycleAndDay();
        initCycleDialog();
        showCycleAndDate();

        // When modifying, the old amount is written with Locale.US, for example 500 as "500.00".
        // Setting the text fires the watcher, so the button turns on at once for a positive
        // amount.
        if (mIsModify) {
            // 修改时沿用原计划的支付方式，不再勾选协议，只改金额、周期和扣款日
            mEditText.setText(String.format(Locale.US, "%.2f", mMipInfo.getAmount()));
            // The pay way can't be changed when modifying, so the arrow is hidden and onClick
            // ignores taps on that row.
            ViewUtil.setViewVisible(mVpAipPayWay, R.id.iv_arrow_right, View.GONE);
            mCheckBoxView.setVisibility(View.GONE);
        } else {
            mCheckBoxView.setVisibility(View.VISIBLE);
            CheckBox checkBox = (CheckBox) mCheckBoxView.findViewById(R.id.register_checkBox);
            // Ticking or unticking re-runs the button check, which for a new plan needs the box
            // ticked.
            checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                isSelectedBox = b;
                checkNextBtnState();
            });
            TextView viewUrl = (TextView) ViewUtil.getChildView(mCheckBoxView, R.id.checkbox_url);
            viewUrl.setText("我已阅读并同意：");
            viewUrl.append(AgreementUtil.addAgreement(this, AgreementUtil.getAgreementString(AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_SIGN), AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_SIGN));
            viewUrl.append(AgreementUtil.addAgreement(this, AgreementUtil.getAgreementString(AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_RISK), AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_RISK));
            viewUrl.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // For a new plan the field is still empty here, so the uppercase amount is blank and the
        // rate and fee show "- -" until a pay way arrives.
        showAmount();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Without a plan, no submit or pay-name presenter is created.
        if (mMipInfo == null) {
            return;
        }
        mSubmitPresenter = new AipSubmitStatusPresenter();
        mSubmitPresenter.setViewModel(this, new AipModel());
        // 支付方式列表到达前确认按钮保持不可用
        PayNameListPresenter payNameListPresenter = new PayNameListPresenter();
        // The reply comes back to getPayNameListSuccess, which picks the default pay way.
        payNameListPresenter.setViewModel(this, new AipModel());
        payNameListPresenter.GetPayNameList(mMipInfo.getFundId());
    }

    /**
     * 周期取计划自带的（默认WW），扣款日从首次扣款日期推出：月定投取几号，周定投取周几（周末按周一）
     */
    private void initCycleAndDay() {
        // The cycle stays as the plan's code, so a code other than month or week is kept but
        // treated as weekly.
        mCycle = TextUtils.isEmpty(mMipInfo.getCycle()) ? GetCycleUtil.CYCLE_WEEK : mMipInfo.getCycle();
        // Day 1 is used when the plan has no first date.
        mDay = 1;
        Date firstDate = mMipInfo.getFirstDate();
        if (firstDate != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(firstDate);
            if (isMonthCycle()) {
                // Days past 28 are capped: a first date on the 31st gives day 28.
                mDay = Math.min(cal.get(Calendar.DAY_OF_MONTH), MAX_MONTH_DAY);
            } else {
                // Calendar counts Sunday as 1, so Wednesday (4) gives 3, Sunday gives 0 and
                // Saturday gives 6.
                int weekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;//周一为1
                // Weekend first dates fall outside 1..5 and become Monday (1).
                mDay = weekDay >= 1 && weekDay <= MAX_WEEK_DAY ? weekDay : 1;
            }
        }
    }

    private boolean isMonthCycle() {
        // Only the month code counts as monthly; every other code takes the weekday path.
        return GetCycleUtil.CYCLE_MONTH.equalsIgnoreCase(mCycle);
    }

    /**
     * Preselects the row whose code matches mCycle, and the first row if none matches.
     */
    private void initCycleDialog() {
        List<BottomBean> list = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < GetCycleUtil.CYCLE_CODES.length; i++) {
            list.add(new BottomBean(GetCycleUtil.CYCLE_TEXTS[i], "", ""));
            if (GetCycleUtil.CYCLE_CODES[i].equalsIgnoreCase(mCycle)) {
                position = i;
            }
        }
        mCycleDialog.setList(list);
        mCycleDialog.setPosition(position);
        mCycleDialog.setOnItemClickListener(position1 -> {
            // The day must be reset on a switch between kinds: a monthly day of 20 has no meaning
            // in the weekly range 1..5.
            boolean wasMonth = isMonthCycle();
            mCycle = GetCycleUtil.CYCLE_CODES[position1];
            // 在周和月之间切换时扣款日回到第一天
            if (wasMonth != isMonthCycle()) {
                // Switching between two weekly-kind codes keeps the chosen weekday.
                mDay = 1;
            }
            showCycleAndDate();
            mCycleDialog.dismiss();
        });
    }

    /**
     * 按当前周期重建扣款日列表：周一到周五，或1号到28号
     */
    private void initDateDialog() {
        // Rebuilt on every open, because the cycle may have changed since the last open and with
        // it the number of rows.
        List<BottomBean> list = new ArrayList<>();
        int max = isMonthCycle() ? MAX_MONTH_DAY : MAX_WEEK_DAY;
        for (int i = 1; i <= max; i++) {
            list.add(new BottomBean(getDayText(i), "", ""));
        }
        mDateDialog.setTitle("扣款日期");
        mDateDialog.setList(list);
        // Row 0 is day 1, so mDay 3 preselects the third row.
        mDateDialog.setPosition(mDay - 1);
        mDateDialog.setOnItemClickListener(position -> {
            mDay = position + 1;
            showCycleAndDate();
            mDateDialog.dismiss();
        });
    }

    /**
     * Formats the day with the month or week code, so any non-month cycle is labelled as a
     * weekday.
     */
    private String getDayText(int day) {
        return DateUtils.formatMipDate(isMonthCycle() ? GetCycleUtil.CYCLE_MONTH : GetCycleUtil.CYCLE_WEEK, day);
    }

    /**
     * Called after every cycle or day change, so the first-debit date on screen follows the
     * current selection.
     */
    private void showCycleAndDate() {
        ViewUtil.setChildText(mVpAipCycle, R.id.tv_right, GetCycleUtil.getCycle(mCycle));
        ViewUtil.setChildText(mVpAipDeuctionDate, R.id.tv_right,
                getDayText(mDay) + "（首次扣款" + DateUtils.formatLongDate(getFirstMipDate()) + "）");
    }

    /**
     * 从明天起第一个落在所选扣款日的日期
     */
    private Date getFirstMipDate() {
        // Starts from tomorrow, so today is never the first debit. Every month has days 1 to 28
        // and every week has each weekday, so the loops below always end.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        if (isMonthCycle()) {
            // For example, with today the 15th and mDay 15, the walk starts on the 16th and stops
            // on next month's 15th.
            while (cal.get(Calendar.DAY_OF_MONTH) != mDay) {
                cal.add(Calendar.DATE, 1);
            }
        } else {
            // Calendar 的周日为1、周一为2
            while (cal.get(Calendar.DAY_OF_WEEK) != mDay + 1) {
                // For example, with today Friday and mDay 1 (Monday), the walk goes Saturday,
                // Sunday, and stops on Monday, when DAY_OF_WEEK is 2.
                cal.add(Calendar.DATE, 1);
            }
        }
        return cal.getTime();
    }

    /**
     * Reads the field afresh each time; every check in this screen compares the result with 0.
     */
    private double getAmount() {
        return DoubleUtils.parseDouble(mEditText.getText().toString());
    }

    /**
     * 大写金额、费率和手续费都跟着金额和支付方式变
     */
    private void showAmount() {
        // Runs on every amount edit and pay way change.
        double amount = getAmount();
        ViewUtil.setChildText(mVpAipCapitalAmount, R.id.tv_right, amount > 0 ? DoubleUtils.formatTotalUppercase(amount) : "");
        // With no pay way, or a pay way without a discounted fee, both the rate and the fee show
        // placeholders.
        if (mPayNameBean == null || TextUtils.isEmpty(mPayNameBean.getZlfee())) {
            ViewUtil.setChildText(mVpAipRates, R.id.tv_right, "- -");
            ViewUtil.setChildText(mCommission, R.id.tv_right, "- -");
            return;
        }
        double zlfee = DoubleUtils.parseDouble(mPayNameBean.getZlfee());
        double orifee = DoubleUtils.parseDouble(mPayNameBean.getOrifee());
        // 优惠费率低于原费率时一起显示原费率
        String rate = DoubleUtils.formatTotal(zlfee) + "%";
        // For example, a discounted rate below the original rate shows the discounted rate
        // followed by the original one in brackets.
        if (zlfee < orifee) {
            rate = rate + "（原费率" + DoubleUtils.formatTotal(orifee) + "%）";
        }
        ViewUtil.setChildText(mVpAipRates, R.id.tv_right, rate);
        // The fee comes from computeFee with the amount and the discounted rate, and it only shows
        // for a positive amount.
        ViewUtil.setChildText(mCommission, R.id.tv_right, amount > 0 ? DoubleUtils.formatAmount(DoubleUtils.computeFee(amount, zlfee)) : "- -");
    }

    /**
     * The rate, fee and button state all depend on the pay way, so all three refresh together.
     */
    private void showPayWay() {
        ViewUtil.setChildText(mVpAipPayWay, R.id.tv_right, mPayNameBean == null ? "" : mPayNameBean.getPayName());
        showAmount();
        checkNextBtnState();
    }

    /**
     * 金额大于0，新建时还要选好支付方式并勾选协议，确认按钮才可用
     */
    private void checkNextBtnState() {
        // && binds tighter than ||: a new plan with amount 100 and a pay way chosen but the box
        // unticked stays disabled, while a modified plan with 100 is enabled.
        mBtnAipConfirmSubmit.setEnabled(getAmount() > 0 && (mIsModify || mPayNameBean != null && isSelectedBox));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vp_aip_pay_way:
                // Opens only for new plans, and only after a non-empty pay-name list has arrived.
                if (!mIsModify && mPayNameList != null && mPayNameList.size() > 0) {
                    UtilTools.setDialogHeight(this, mPayNameList.size(), mPayWayDialog);
                    mPayWayDialog.setTitle("支付方式");
                    mPayWayDialog.show();
                }
                break;
            case R.id.vp_aip_cycle:
                UtilTools.setDialogHeight(this, GetCycleUtil.CYCLE_CODES.length, mCycleDialog);
                mCycleDialog.show();
                break;
            case R.id.vp_aip_decuction_date:
                // The list is rebuilt before sizing, so the row count matches the current cycle:
                // 28 for monthly, 5 otherwise.
                initDateDialog();
                UtilTools.setDialogHeight(this, isMonthCycle() ? MAX_MONTH_DAY : MAX_WEEK_DAY, mDateDialog);
                mDateDialog.show();
                break;
            case R.id.btn_aip_confirm_submit:
                // Clears any animation left from an earlier attempt, so the dialog opens ready for
                // input.
                mDialog.endAnim();
                mDialog.show();
                break;
        }
    }

    /**
     * A null reply or a null list returns early, leaving no pay way; a new plan then can't be
     * confirmed.
     */
    @Override
    public void getPayNameListSuccess(PayListNameBean payListName) {
        if (payListName == null || payListName.getDatalist() == null) {
            return;
        }
        mPayNameList = payListName.getDatalist();
        // 修改时选中原计划的交易账号，新建时选第一个可用的支付方式
        int position = -1;
        // When modifying, the row whose trade account matches the plan is chosen. When creating,
        // the first row whose display flag isn't "0" is chosen. Position stays -1 if none matches.
        for (int i = 0; i < mPayNameList.size(); i++) {
            PayListNameBean.DatalistBean bean = mPayNameList.get(i);
            if (mIsModify) {
                if (bean.getTradeacco() != null && bean.getTradeacco().equals(mMipInfo.getTradeAcco())) {
                    position = i;
                    break;
                }
            } else if (!"0".equals(bean.getDisplay())) {
                position = i;
                break;
            }
        }
        mPayWayDialog.setPayNameList(mPayNameList);
        // Any row can be picked by hand, including rows skipped as the default.
        mPayWayDialog.setOnItemClickListener(i -> {
            mPayNameBean = mPayNameList.get(i);
            showPayWay();
            mPayWayDialog.dismiss();
        });
        // With no match, the pay way row stays blank; a modified plan still submits with its own
        // trade account.
        if (position >= 0) {
            mPayNameBean = mPayNameList.get(position);
            mPayWayDialog.setPosition(position);
        }
        showPayWay();
    }

    /**
     * Called after the password check. It returns without submitting when the check failed, or
     * when a new plan has no pay way.
     */
    @Override
    public void AipDetailVeridata(BaseBean base, boolean isTrue, String pwd, String type) {
        if (!isTrue || !mIsModify && mPayNameBean == null) {
            return;
        }
        // 密码通过后保持支付中动画，提交结果回来再关闭
        AipSubmitBean bean = new AipSubmitBean();
        // "2" marks a modification of the plan with this serial number, and "1" marks a new plan.
        bean.setType(mIsModify ? "2" : "1");
        bean.setSerialno(mMipInfo.getSerialNo());
        bean.setFundid(mMipInfo.getFundId());
        // The first debit date is recomputed at submit time, so it matches the cycle and day on
        // screen now.
        bean.setMipdate(DateUtils.formatDate(getFirstMipDate()));
        bean.setMipcycle(mCycle);
        // The amount is sent as the typed text, not reformatted.
        bean.setMipamt(mEditText.getText().toString());
        // A plan without a kind is sent as MIP_KIND_SINGLE.
        bean.setMipkind(TextUtils.isEmpty(mMipInfo.getKind()) ? MipInfo.MIP_KIND_SINGLE : mMipInfo.getKind());
        // 修改时交易账号沿用原计划
        bean.setTradeacco(mIsModify ? mMipInfo.getTradeAcco() : mPayNameBean.getTradeacco());
        // The password that just passed the check is sent again with the plan.
        bean.setPassword(pwd);
        mSubmitPresenter.SubmitAip(bean);
    }

    @Override
    public void changeFail(Exception e) {
        // 密码错误：停止动画，重新弹出输入框
        mDialog.endAnim();
        mDialog.againShow();
    }

    /**
     * On success, the server's next debit date is preferred. If it is missing or fails to parse,
     * the locally computed first debit date is shown instead.
     */
    @Override
    public void submitAip(BaseBean bean) {
        mDialog.endAnim();
        mDialog.dismiss();
        String nextDate = "";
        if (bean instanceof SubBackInfo && !TextUtils.isEmpty(((SubBackInfo) bean).getNextmipdate())) {
            try {
                nextDate = DateUtils.formatLongDate(DateUtils.parseDate(((SubBackInfo) bean).getNextmipdate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(nextDate)) {
            nextDate = DateUtils.formatLongDate(getFirstMipDate());
        }
        // 定投详情页据此刷新金额和周期，定投列表页据此重新加载
        AipResultEvent event = new AipResultEvent();
        // The event type is only set when the reply is a SubBackInfo; otherwise it stays at the
        // event's default.
        if (bean instanceof SubBackInfo) {
            event.setType(((SubBackInfo) bean).getMipst());
        }
        event.setDate(nextDate);
        // The account field carries the formatted amount, not an account number.
        event.setAccount(DoubleUtils.formatTotal(getAmount()));
        event.setCycle(GetCycleUtil.getCycle(mCycle));
        event.setCyclevalue(mCycle);
        EventBus.getDefault().post(event);

        ToastUtil.showShort((mIsModify ? "定投修改成功" : "定投设置成功") + "，下次扣款日" + nextDate);
        // Inside a process, control passes to its next step instead of closing the screen.
        if (mProcess != null) {
            mProcess.nextStep();
        } else {
            finish();
        }
    }

    /**
     * Unlike changeFail, a failed submit closes the dialog without asking for the password again.
     */
    @Override
    public void changeSubFail(FundException e) {
        // 服务端的失败提示已由 presenter 弹出
        mDialog.endAnim();
        mDialog.dismiss();
    }
}
