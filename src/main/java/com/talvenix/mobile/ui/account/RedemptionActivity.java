/*
 * Drives the screen for redeeming fund shares: it checks the typed share amount, lets the user
 * pick where the money goes, and takes a trade password before sending the order. initPresenter
 * asks for redemption destinations; tradeRecord turns the reply into WayList and initBottomDialog
 * picks a default. Each edit of the amount re-runs the limit checks, and the submit button is
 * enabled only when the amount is legal and either no agreement is needed or its box is ticked.
 * Submitting opens the password dialog, and a verified password routes the order to one of four
 * presenter calls by destination and the pf flag. Results jump to a trade result screen, and
 * MessageEvent actions later close the progress and the screen.
 */
package com.talvenix.mobile.ui.account;

import android.app.Dialog;
import android.graphics.Color;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.bean.BottomBean;
import com.talvenix.mobile.bean.TransResult;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.model.RedemptionModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvpcontract.RedemptionContract;
import com.talvenix.mobile.mvpcontract.ZlPayTradeProcessContract;
import com.talvenix.mobile.mvppresenter.RedemptionPresenter;
import com.talvenix.mobile.mvppresenter.VeridataPresenter;
import com.talvenix.mobile.mvppresenter.ZlPayTradeProcessPresenter;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.util.CodeBlockUtil;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.mobile.widget.BottomListDialog;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 产品赎回
 * <p>
 * Notes : 赎回
 */

public class RedemptionActivity extends BaseActivity<RedemptionPresenter, RedemptionModel, Object>
        implements View.OnClickListener, ZlPayTradeProcessContract.TradeRecordDateViewCallback,
        AipDetailContract.AipDetailVeridata, RedemptionContract.RedemptionViewCallback {
    /**
     * Loads the redemption destination records; its reply arrives through tradeRecord or
     * responseZlPayFail.
     */
    private ZlPayTradeProcessPresenter zlPayPresenter;
    @BindView(R.id.include_layout_bankcard)
    ViewGroup mVpAvailableShare;
    @BindView(R.id.include_layout_amount)
    ViewGroup mVpRedemptionShare;
    @BindView(R.id.include_layout_take_cash_way)
    ViewGroup mVpRedemptionTo;
    @BindView(R.id.iv_arrow_right)
    ImageView mIvArrowRight;
    /**
     * "All" link inside the amount row; clicking it fills in every available share.
     */
    private TextView mAlltake;
    @BindView(R.id.tv_aip_stock_code)
    TextView mTvAipStockCode;//基金代码
    @BindView(R.id.tv_aip_topname)
    TextView mTvAipTopname;//基金名字
    @BindView(R.id.btn_aip_confirm_submit)
    Button mBtnAipConfirmSubmit;

    private BottomListDialog mBottomListDialog;
    /**
     * Destination entries: index 0 is always the pay-name entry, and any later entries are
     * cash-treasure funds whose textvalue holds a fund id.
     */
    private List<BottomBean> WayList;
    private MyFundInfo mFundinfo;
    private EditText mEditText;
    /**
     * Result of the last amount check in afterTextChanged; submission needs it true.
     */
    private boolean isLegal;//输入是否合法
    /**
     * Chosen destination, set by initBottomDialog and setDefaultPosition; a blank textvalue means
     * the bank card route.
     */
    private BottomBean mSelectBean;
    private InputDealPwdDialog mVerifyDialog;
    private VeridataPresenter veridataPresenter;
    private int payType;
    private FundInfo mDbFund;
    /**
     * True while a cash-treasure destination is chosen, which makes the quick-redeem agreement
     * checkbox appear.
     */
    private boolean mIsXJB = true;
    /**
     * True when no agreement checkbox is shown, so the amount check alone enables the button.
     */
    private boolean isOperator;
    /**
     * Tracks the agreement checkbox; it only counts while isOperator is false.
     */
    private boolean isSelectedBox;
    private TextView mTvAgreement;
    /**
     * Minimum shares per redemption, taken from the local fund record, or 0 when none exists.
     */
    private double mMinRedQty;//最低赎回限制份额
    @BindView(R.id.aip_checkbox_textview)
    ViewGroup mCheckBoxGroup;
    @BindView(R.id.tv_back_name)
    TextView mTvBackName;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_all_take)
    TextView mTvAllTake;
    @BindView(R.id.tv_capital)
    TextView mTvCapital;//大写金額
    private boolean mIsmct;
    /**
     * Selects the pf variants of the redeem calls in AipDetailVeridata.
     */
    private boolean pf = false;
    private int mSelectPosition = 0;

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_redemption);
    }

    /**
     * Sends a start-trade analytics event when a process is present. mEditText is assigned in
     * initData, so the edit-text tracking depends on that having run during super.onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mProcess != null) {
            SensorAnalyticsManager.trackStartTrade(ActivitysManager.getActivityWithClass(mProcess.getOriginActivityClass()),
                    mProcess.getOriginPosition(), "赎回", mProcess.getMyFundInfo().getFundId());
        }
        SensorAnalyticsManager.autoTrackEditText(mActivity, mEditText);
    }

    @Override
    protected void onDestroy() {
        // Clears focus from the amount field before the activity is torn down.
        mEditText.clearFocus();
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        // Builds both dialogs up front; the password dialog's finish callback shows the paying
        // animation and starts verification, whose success comes back to AipDetailVeridata.
        mBottomListDialog = new BottomListDialog(this);
        mVerifyDialog = new InputDealPwdDialog(this);
        mVerifyDialog.setCanceledOnTouchOutside(true);
        mVerifyDialog.setInputFinishListener(s -> {
            mVerifyDialog.startAnim();
            mVerifyDialog.setMode(InputDealPwdDialog.PAYING);
            veridataPresenter.VeriyPassWord(mActivity, s, "");
        });
        //设置选择赎回方式触发器
        mVpRedemptionTo.setOnClickListener(this);
        mAlltake = (TextView) ViewUtil.getChildView(mVpRedemptionShare, R.id.tv_all_take);
        mAlltake.setOnClickListener(this);

        mBtnAipConfirmSubmit.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        zlPayPresenter = new ZlPayTradeProcessPresenter();
        zlPayPresenter.setViewModel(this, new AccountModel());
        zlPayPresenter.getRecord("red");
        mPresenter.setViewModel(this, new RedemptionModel());
        //验证交易码
        veridataPresenter = new VeridataPresenter();
        veridataPresenter.setViewModel(this, new AipModel());
    }

    @Override
    protected void initData() {
        WayList = new ArrayList<>();
        mIsmct = mProcess.isMct();
        // For mct funds the destination row cannot be changed (onClick ignores it), so the arrow
        // is hidden and the value text moves to the right edge with a 30 px margin.
        if (mIsmct == true) {
            ((ImageView) ViewUtil.getChildView(mVpRedemptionTo, R.id.iv_arrow_right)).setVisibility(View.GONE);
            TextView childView = (TextView) ViewUtil.getChildView(mVpRedemptionTo, R.id.tv_right);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(0, 0, 30, 0);
            childView.setLayoutParams(layoutParams);
        }
        this.mFundinfo = mProcess.getMyFundInfo();
        pf = mFundinfo.isPf();
        //设置标题
        mTvTitle.setText("产品赎回");
        mTvAipStockCode.setText(mFundinfo.getFundId());

        //设置编辑框

        mEditText = (EditText) ViewUtil.getChildView(mVpRedemptionShare, R.id.tv_right);
        // With no local fund record the minimum is 0, so any positive amount up to the available
        // shares passes.
        mDbFund = new FundRepo(this).getFund(mFundinfo.getFundId());
        if (mDbFund != null) {
            mMinRedQty = mDbFund.getMinRedQty();
            mTvAipTopname.setText(mDbFund.getFundName());
        } else {
            mMinRedQty = 0;
            mTvAipTopname.setText(mFundinfo.getFundName());
        }

        ViewUtil.setChildText(mVpAvailableShare, R.id.tv_label, "可赎回份额");

        ViewUtil.setChildText(mVpAvailableShare, R.id.tv_right, DoubleUtils.formatTotal(mFundinfo.getAvailQty()) + "份");
        ViewUtil.setChildText(mVpRedemptionShare, R.id.tv_label, "赎回份额");
        ViewUtil.setChildText(mVpRedemptionShare, R.id.tv_all_take, "全部赎回");
        // The hint shows the formatted minimum share count.
        mEditText.setHint(DoubleUtils.formatMinQty(mMinRedQty));

        ViewUtil.setChildText(mVpRedemptionTo, R.id.tv_label, "赎回到");
        initEditTextWactch();

    }

    /**
     * Shows the quick-redeem agreement only for non-mct funds going to cash treasure, and sets
     * isOperator false so the button waits for the box. Otherwise it hides the group and sets
     * isOperator true. The agreement link opens a web page built from the base URL.
     */
    private void setCheckBox() {
        if (!mIsmct && mIsXJB) {
            isOperator = false;
            mCheckBoxGroup.setVisibility(View.VISIBLE);
            CheckBox box = (CheckBox) mCheckBoxGroup.findViewById(R.id.register_checkBox);
            mTvAgreement = (TextView) ViewUtil.getChildView(mCheckBoxGroup, R.id.checkbox_url_left);
            mTvAgreement.setText("《快速赎回业务服务协议》");
            TextView middleTextView = (TextView) ViewUtil.getChildView(mCheckBoxGroup, R.id.checkbox_url_middle);
            middleTextView.setVisibility(View.GONE);
            mTvAgreement.setOnClickListener(view -> CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.PYTHON_BASE_URL + "/mobile/quickredeemnotice", this, "快速赎回业务服务协议"));
            box.setOnCheckedChangeListener((compoundButton, b) -> {
                isSelectedBox = box.isChecked();
                checkNextBtnState();
            });
        } else {
            mCheckBoxGroup.setVisibility(View.GONE);
            isOperator = true;
        }
    }

    /**
     * 赎回框的监听事件
     */
    private void initEditTextWactch() {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." is wiped, since it cannot be parsed as an amount.
                if (s.length() == 1 && s.toString().equals(".")) {
                    mEditText.setText("");
                    mTvCapital.setText("");
                    isLegal = false;
                    checkNextBtnState();
                    return;
                }

                if (TextUtils.isEmpty(s.toString())) {
                    isLegal = false;
                    mTvCapital.setText("");
                    checkNextBtnState();
                    return;
                }
                // Passes the text and field to the shared number helper before parsing; any parse
                // failure ends in the catch, which marks the input illegal.
                com.talvenix.mobile.util.DoubleUtils.judgeNumber(s, mEditText);
                try {
                    double amount = Double.parseDouble(s.toString());
                    if (amount == 0) {
                        mTvCapital.setText(com.talvenix.mobile.util.DoubleUtils.formatTotalUppercase(amount));
                        isLegal = false;
                    } else if (amount != mFundinfo.getAvailQty() && amount - mMinRedQty < 0) {
                        mTvCapital.setText("最低赎回份额为：" + mMinRedQty + "份");
                        mTvCapital.setTextColor(getResources().getColor(R.color.text_orange));
                        isLegal = false;
                    } else if (amount - mFundinfo.getAvailQty() > 0) {
                        mTvCapital.setText("最高赎回份额为：" + mFundinfo.getAvailQty() + "份");
                        mTvCapital.setTextColor(getResources().getColor(R.color.text_orange));
                        isLegal = false;
                    } else {
                        // Valid amounts show the uppercase form in gray, and the minimum and
                        // maximum errors show in orange.
                        mTvCapital.setText(com.talvenix.mobile.util.DoubleUtils.formatTotalUppercase(amount));
                        mTvCapital.setTextColor(Color.GRAY);
                        isLegal = true;
                    }
                } catch (Exception e) {
                    mTvCapital.setText("");
                    isLegal = false;
                }
                // Every path that gets here, including the catch, refreshes the button.
                checkNextBtnState();
            }

        });
    }

    /**
     * Picks the default destination, refreshes the checkbox for it, and fills the sheet and the
     * "redeem to" row. Item taps go to setDefaultPosition.
     */
    private void initBottomDialog() {
        int selectPosition = 0;
        // For non-mct funds the list holds the pay-name entry first and the cash-treasure entries
        // after it, and index 1, the first cash fund, is chosen by default when present. For mct
        // funds, or when no cash fund was returned, the list holds only the pay-name entry, so
        // index 0 is the only choice.
        if (!mIsmct && WayList != null && WayList.size() > 1) {
            mIsXJB = true;
            selectPosition = 1;
        } else {
            mIsXJB = false;
            selectPosition = 0;
        }
        setCheckBox();
        mSelectPosition = selectPosition;

        // tradeRecord always inserts the pay-name entry first, so the list is non-empty when
        // called from there.
        if (WayList != null && WayList.size() > 0) {
            mBottomListDialog.setList(WayList);
            mBottomListDialog.setSelectPosition(mSelectPosition);
            mSelectBean = WayList.get(selectPosition);
            mBottomListDialog.setPosition(selectPosition);
            ViewUtil.setChildText(mVpRedemptionTo, R.id.tv_right, WayList.get(selectPosition).getName());
            mBottomListDialog.setOnItemClickListener((position) -> {
                setDefaultPosition(mBottomListDialog, position);
            });
        }
    }

    /**
     * Enabled only when the amount is legal and either no agreement is needed (isOperator) or the
     * box is ticked.
     */
    private void checkNextBtnState() {
        if ((isLegal && isOperator) || (isLegal && isSelectedBox)) {
            mBtnAipConfirmSubmit.setEnabled(true);
        } else {
            mBtnAipConfirmSubmit.setEnabled(false);
        }
    }

    /**
     * Receives the destination records. For each record it takes the fund name from Utilities when
     * one is found; for mct funds no cash entries are added, so only the pay-name entry remains.
     */
    @Override
    public void tradeRecord(ArrayList<FundInfo> listdate) {

        for (FundInfo info : listdate) {
            FundInfo fundinfoBean = Utilities.getFundinfoBean(info.getFundId());
            if (fundinfoBean != null) {
                info.setFundName(fundinfoBean.getFundName());
            }
            // Cash-treasure targets are listed only for non-mct funds. The net value is shown with
            // four decimals and the seven-day yield via formatTotal4Decimals.
            if (!mIsmct) {
                BottomBean bean = new BottomBean("现金宝-" + info.getFundName() + " " + info.getFundId(), "万份收益 (" + DateUtils.formatShortDate(info.getValueDate()) + "):"
                        + String.format("%.4f", info.getNetValue()) + "  七日年化收益:" + com.talvenix.mobile.util.DoubleUtils.formatTotal4Decimals(info.getCumValue()) + "%", "");
                bean.setTextvalue(info.getFundId());
                WayList.add(bean);
            }

        }
        // The pay-name entry always goes first, before any cash-treasure entries.
        // initBottomDialog and setDefaultPosition rely on that order.
        WayList.add(0, new BottomBean(mFundinfo.getPayName(), "", ""));
        initBottomDialog();
    }

    @Override
    public void responseZlPayFail(Exception e) {
        ToastUtil.showShort(e.getMessage());
        Logger.e(e);
    }


    /**
     * Handles a tap in the destination sheet: it stores the chosen entry, updates the row text,
     * closes the sheet, and re-checks the agreement and button, because the destination type
     * decides whether the checkbox is needed.
     */
    public void setDefaultPosition(BottomListDialog dialog, int position) {
        mSelectBean = WayList.get(position);
        // Position 0, the pay-name entry, is "not cash treasure"; every other position is a cash
        // fund.
        if (position == 0) {
            mIsXJB = false;
        } else {
            mIsXJB = true;
        }

        ViewUtil.setChildText(mVpRedemptionTo, R.id.tv_right, mSelectBean.getName());
        dialog.setPosition(position);
        dialog.dismiss();
        setCheckBox();
        checkNextBtnState();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.include_layout_take_cash_way:
                if (!mIsmct) {
                    // Sizes the sheet by entry count before showing it.
                    setDialogHeight(WayList.size(), mBottomListDialog);
                    mBottomListDialog.setTitle("赎回到");
                    mBottomListDialog.show();
                }
                break;
            case R.id.tv_all_take:
                //实现TextView显示时，将科学计数法改成正常格式
                BigDecimal bigDecimal = new BigDecimal("" + mFundinfo.getAvailQty());
                mEditText.setText(bigDecimal.toPlainString());
                // Moves the cursor to the end of the filled-in text.
                mEditText.setSelection(mEditText.getText().length());
                break;
            case R.id.btn_aip_confirm_submit:
                confirm();
                break;
        }
    }

    /**
     * More than five entries caps the sheet at half the screen height: 6 entries on a 1920 px
     * display give 960 px. Five or fewer wrap their content.
     */
    private void setDialogHeight(int size, Dialog dialog) {
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        //如果展示内容大于5条,则占据屏幕0.5的高度
        if (size > 5) {
            p.height = (int) (d.getHeight() * 0.5);   //高度设置为屏幕的0.5
        }
        //如果展示的内容低于5条,那么展示内容占据的高度
        if (size <= 5) {
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;   //高度设置为内容占据的高度
        }
        dialog.getWindow().setAttributes(p);
    }

    /**
     * 确认赎回
     */
    private void confirm() {
        SensorAnalyticsManager.trackConfirmTrade("赎回", mFundinfo.getFundId());
        mVerifyDialog.endAnim();
        mVerifyDialog.show();
    }

    @Override
    public void changeFail(Exception e) {
        mVerifyDialog.endAnim();
        mVerifyDialog.againShow();
    }

    /**
     * Runs after the password is verified. A blank textvalue (the pay-name entry) goes to the
     * bank-card calls, and otherwise the cash-fund id is passed along; pf picks the Gc variants,
     * and the bank-card Gc call also passes "1". The amount is parsed again from the field.
     */
    @Override
    public void AipDetailVeridata(BaseBean data, boolean flag, String veridataToken, String dealPassword) {
        if (StringUtils.isBlank(mSelectBean.getTextvalue())) {
            if (pf) {
                mPresenter.redeemGcToBankCard(veridataToken, mFundinfo.getTradeAcco(), mFundinfo.getFundId(), Double.parseDouble(mEditText.getText().toString()), "1");
            } else {
                mPresenter.redeemToBankCard(veridataToken, mFundinfo.getTradeAcco(), mFundinfo.getFundId(), Double.parseDouble(mEditText.getText().toString()));
            }
        } else {
            if (pf) {
                mPresenter.redeemToGcCashPay(veridataToken, mFundinfo.getTradeAcco(), mFundinfo.getFundId(), Double.parseDouble(mEditText.getText().toString()), mSelectBean.getTextvalue());
            } else {
                mPresenter.redeemToCashPay(veridataToken, mFundinfo.getTradeAcco(), mFundinfo.getFundId(), Double.parseDouble(mEditText.getText().toString()), mSelectBean.getTextvalue());
            }
        }
    }

    @Override
    public void redeemContractToCashPaySuccess(TransResult data) {
        mVerifyDialog.endAnim();
        mVerifyDialog.dismiss();
        showProgress();
        CodeBlockUtil.goToTradeResult(this, "2137", false, data.getSerialno(), null);
    }

    @Override
    public void redeemContractToCashPayError(Exception e) {
        mVerifyDialog.endAnim();
        mVerifyDialog.dismiss();
        Logger.e(e);
        ToastUtil.showLong(e.getMessage());
    }

    @Override
    public void redeemContractToBankCardSuccess(TransResult data) {
        mVerifyDialog.endAnim();
        mVerifyDialog.dismiss();
        showProgress();
        CodeBlockUtil.goToTradeResult(this, "2105", false, data.getSerialno(), null);
    }


    @Override
    public void redeemContractToBankCardError(Exception e) {
        ToastUtil.showShort(e.getMessage());
        mVerifyDialog.endAnim();
        mVerifyDialog.dismiss();
        Logger.e(e);
    }

    /**
     * EventBus delivers these on the main thread. Action 30029 stops the progress and leaves this
     * screen; 30030 only stops the progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void main(MessageEvent event) {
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
}
