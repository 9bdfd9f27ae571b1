/*
 * Lets the user move money from one cash fund account to another: choose a fund to transfer in,
 * choose a cash account to transfer out of, enter an amount, confirm with the trade password.
 * initData sets up the views, dialogs and amount watcher, then requests trade records; tradeRecord
 * builds the transfer-in list and calls getPayList, whose response fills and sorts the
 * transfer-out list. The amount is checked against the chosen account's balance to enable the
 * submit button. After password verification, submitConversion sends one of two conversion
 * requests by pay type, and the success callbacks open a trade result page.
 */
package com.talvenix.mobile.ui.fund;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.api.CommonUseApi;
import com.talvenix.mobile.bean.NewPayNameListBean;
import com.talvenix.mobile.bean.TransResult;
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
import com.talvenix.mobile.util.DateUtil;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.UtilTools;
import com.talvenix.mobile.widget.BottomListDialog;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.mobile.widget.RiskRemindDialog;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.CFPBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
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
 * Describe:现金转换
 */

public class CashConversionActivity extends BaseActivity<CommonTradePresenter, CommonTradeModel, Object> implements ZlPayTradeProcessContract.TradeRecordDateViewCallback, View.OnClickListener, AipDetailContract.AipDetailVeridata, CommonTradeContract.CommonTradeViewCallback {

    /**
     * Row showing the chosen transfer-in fund; setListener routes its clicks to
     * showTransferDialog.
     */
    @BindView(R.id.include_layout_cashs)
    ViewGroup mVpTransferOut;
    /**
     * Row showing the chosen transfer-out cash account; clicks open showTransferOutDialog, and it
     * is hidden when the pay list request fails.
     */
    @BindView(R.id.pay_type_view)
    RelativeLayout payTypeView;
    /**
     * Amount row; initTitleView takes the EditText and the "all" button from inside it.
     */
    @BindView(R.id.vp_buyinfo_amount)
    ViewGroup mVpAmount;
    /**
     * Enabled and disabled only through setCheckBuyBtnStatus, driven by judgeCurrentInputAmount.
     */
    @BindView(R.id.btn_aip_confirm_submit)
    Button mBtnAipConfirmSubmit;
    @BindView(R.id.tv_conversion_tips)
    TextView mTvConversionTips;
    @BindView(R.id.tv_warn_tips)
    TextView mTvWarnTips;

    /**
     * This view, the icon and the balance views below are filled by setTransferOutLabel.
     */
    @BindView(R.id.tv_pay_way_x)
    TextView mTvPayway;
    @BindView(R.id.iv_payway_x)
    ImageView ivPayway;
    @BindView(R.id.tv_show_label)
    TextView tvShowLabel;
    @BindView(R.id.tv_balance_label_x)
    TextView tvBalanceLabel;
    @BindView(R.id.tv_balance_x)
    TextView mTvBalance;

    /**
     * Found inside mVpAmount by initTitleView, so initTitleView has to run before initWatcher
     * attaches listeners to it.
     */
    private EditText mEditText;
    private TextView mTvAll;
    private BottomListDialog mTransferDialog;//转入弹出框
    private BottomListDialog mTransferOutDialog;//转出弹出框
    private InputDealPwdDialog mInputDealPwdDialog;//输入交易密码弹出框
    private VeridataPresenter mVeridataPresenter;//交易密码验证
    /**
     * Stays null until a pay list response supplies an entry with a non-empty fund id; amount
     * checks, "all" and submission do nothing while it is null.
     */
    private NewPayNameListBean.DatalistBean currentTransferOutCash;// 当前选择的转出的现金宝信息
    /**
     * Rebuilt on each pay list response and sorted by balance, highest first; the transfer-out
     * dialog's item positions index into this list.
     */
    private ArrayList<NewPayNameListBean.DatalistBean> transferOutCashList;//转出可用现金宝列表
    /**
     * Filled by tradeRecord; the transfer-in dialog's item positions index into this list.
     */
    private List<FundInfo> transferCashList;//转入可用现金宝列表
    /**
     * Kept across later tradeRecord calls, which only set it when it is still null.
     */
    private FundInfo selectedFund;//选择的转入资金
    /**
     * Non-null once the error dialog has been shown, which keeps it from being shown a second
     * time.
     */
    private RiskRemindDialog riskRemindDialog; //交易记录异常提示框

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_cash_coversion);
    }

    /**
     * Order matters: the title step creates mEditText before the watcher uses it, and the dialogs
     * exist before the request whose results fill them.
     */
    @Override
    protected void initData() {
        initTitleView();
        initDialog();
        initWatcher();
        initRequest();
    }

    @Override
    protected void initPresenter() {
        // This presenter reports back through AipDetailVeridata, verifyFailed and changeFail.
        mVeridataPresenter = new VeridataPresenter();
        mVeridataPresenter.setViewModel(this, new AipModel());
    }

    private void initWatcher() {
        mVpAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoftInput(mEditText);
            }
        });

        //购买金额连接监听
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // judgeNumber runs on the text first, then the amount is checked against the
                // balance.
                DoubleUtils.judgeNumber(s, mEditText);
                judgeCurrentInputAmount();
            }
        });
    }

    /**
     * 判断当前输入的金额的合法性
     */
    private void judgeCurrentInputAmount() {
        // Example: with a balance of "100.00", typing 150 disables the button and shows the limit,
        // while typing 50 enables it and clears the warning. Empty or non-numeric text throws
        // NumberFormatException, which is caught and disables the button. Zero or less also
        // disables it.
        try {
            String currentCashString = mEditText.getText().toString();
            if (currentTransferOutCash != null) {
                String totalCashNumString = currentTransferOutCash.getBalance();
                double inputValue = Double.parseDouble(currentCashString);
                if (inputValue > Double.parseDouble(totalCashNumString)) {
                    setCheckBuyBtnStatus(false);
                    showIncompatibleTips(totalCashNumString);

                } else if (inputValue > 0) {
                    setCheckBuyBtnStatus(true);
                    showIncompatibleTips("");
                } else {
                    setCheckBuyBtnStatus(false);
                    showIncompatibleTips("");
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            setCheckBuyBtnStatus(false);
            showIncompatibleTips("");
        }
    }

    /**
     * 输入框输入金额不符合提示
     */
    private void showIncompatibleTips(String totalCashNumString) {

        // An empty argument clears the warning; otherwise the warning is the limit text followed
        // by the balance, parsed and formatted by DoubleUtils.
        if (TextUtils.isEmpty(totalCashNumString)) {
            mTvWarnTips.setText("");
        } else {
            String incompatibleTips = getResources().getString(R.string.transfer_mount_exceeded) + DoubleUtils.formatDoubleVal(Double.parseDouble(totalCashNumString));
            mTvWarnTips.setText(incompatibleTips);
        }
    }

    /**
     * 设置转换按钮状态
     */
    private void setCheckBuyBtnStatus(boolean status) {
        // The enabled state and the background are always set together, so the look matches
        // whether the button accepts clicks.
        if (status) {
            mBtnAipConfirmSubmit.setEnabled(true);
            mBtnAipConfirmSubmit.setBackground(getResources().getDrawable(R.drawable.bg_commit_upload));
        } else {
            mBtnAipConfirmSubmit.setEnabled(false);
            mBtnAipConfirmSubmit.setBackground(getResources().getDrawable(R.drawable.bg_commit_default));
        }
    }

    private void initTitleView() {
        mTvTitle.setText(getResources().getString(R.string.cash_conversion));
        // The transfer-in row uses a shared layout, so its label is set and its balance label
        // blanked through child ids.
        ViewUtil.setChildText(mVpTransferOut, R.id.tv_label, getString(R.string.transfer_cash));
        ViewUtil.setChildText(mVpTransferOut, R.id.tv_balance_label, "");
        tvShowLabel.setText(getString(R.string.transfer_out_cash));
        //设置购买金额
        ViewUtil.setChildText(mVpAmount, R.id.tv_label, getString(R.string.transfer_mount));
        mEditText = (EditText) ViewUtil.getChildView(mVpAmount, R.id.tv_right);
        mEditText.setHint(getString(R.string.please_enter_transfer_amount));
        // The "all" button is shown and wired here, not in setListener, because it only exists
        // inside the amount row.
        mTvAll = (TextView) ViewUtil.getChildView(mVpAmount, R.id.tv_all);
        mTvAll.setVisibility(View.VISIBLE);
        mTvAll.setOnClickListener(this);
        //赎回费提示
        String warnDays = DateUtil.getWarnDays();
        // The warning days from DateUtil are put into the tip's format string.
        String tips = String.format(getString(R.string.conversion_tips), warnDays);
        mTvConversionTips.setText(tips);

    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        //密码输入框
        mInputDealPwdDialog = new InputDealPwdDialog(this);
        //转入dailog
        mTransferDialog = new BottomListDialog(this);
        mTransferDialog.setTitle(getResources().getString(R.string.choose_transfer_cash));
        // Transfer-in picks go through setDefaultPosition with the "rechargefund" type.
        mTransferDialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                setDefaultPosition(mTransferDialog, position, "rechargefund");
            }
        });
        //转出dialog
        mTransferOutDialog = new BottomListDialog(mActivity, false);
        mTransferOutDialog.setTitle(getString(R.string.choose_transfer_out_cash));
        // The transfer-out list gets no add-new entry.
        mTransferOutDialog.setAddNewCard(false, this, "");
        mTransferOutDialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the same list that showTransferOutDialog passed in, so positions match. A
                // pick updates the labels and rechecks the amount through setTransferOutLabel.
                NewPayNameListBean.DatalistBean currentTransferInfo = transferOutCashList.get(position);
                setTransferOutLabel(currentTransferInfo);
                mTransferOutDialog.setPosition(position);
                mTransferOutDialog.dismiss();
            }
        });
    }

    /**
     * 设置背景和选择位置
     *
     * @param position
     * @param type
     */
    private void setDefaultPosition(BottomListDialog dialog, int position, String type) {
        // Only "rechargefund" changes the selection and the row text and reads the picked fund's
        // pay ways again; any other type only moves the highlight and closes the dialog.
        switch (type) {
            case "rechargefund":
                selectedFund = transferCashList.get(position);
                // Row text is the fund name plus its seven-day annualized value from getCumValue,
                // formatted by formatTotal4Decimals, followed by a percent sign.
                ViewUtil.setChildText(mVpTransferOut, R.id.tv_payway, selectedFund.getFundName() + "(七日年化：" + DoubleUtils.formatTotal4Decimals(selectedFund.getCumValue()) + "%)");
                ViewUtil.setChildText(mVpTransferOut, R.id.tv_balance, "");
                ViewUtil.setChildText(mVpTransferOut, R.id.tv_balance_label, "");
                getPayList();
                break;
            default:
                break;
        }
        dialog.setPosition(position);
        dialog.dismiss();
    }

    /**
     * 初始化交易记录和转入，转出现金宝请求
     */
    private void initRequest() {
        //请求交易记录
        TradeCommonPresenter mTradeCommonPresenter = new TradeCommonPresenter();
        // The "recharge" record query answers through tradeRecord on success or responseZlPayFail
        // on failure.
        mTradeCommonPresenter.setViewModel(this, new AccountModel());
        mTradeCommonPresenter.zlTradeCommon("recharge");
    }

    @Override
    public void tradeRecord(ArrayList<FundInfo> mData) {
        //转入现金列表（交易记录筛选出的结果）
        transferCashList = new ArrayList<>();
        if (mData.size() > 0) {//判断服务器返回数据类型
            for (FundInfo fundInfo : mData) {//循环添加基金名称
                FundRepo db = new FundRepo(this);
                FundInfo fund = db.getFund(fundInfo.getFundId());
                fundInfo.setFundName(fund.getFundName());
                if (!fundInfo.getFundId().equals("180008")) {
                    transferCashList.add(fundInfo);
                }
            }
            // Defaults to the first remaining fund only when nothing was chosen before, so a
            // user's pick survives a refresh.
            if (selectedFund == null) {
                if (transferCashList.isEmpty()) {
                    return;
                }
                selectedFund = transferCashList.get(0);
            }
            ViewUtil.setChildText(mVpTransferOut, R.id.tv_payway, selectedFund.getFundName() + "(七日年化：" + DoubleUtils.formatTotal4Decimals(selectedFund.getCumValue()) + "%)");
            ViewUtil.setChildText(mVpTransferOut, R.id.tv_balance, "");
            ViewUtil.setChildText(mVpTransferOut, R.id.tv_balance_label, "");
            //获取转出现金列表
            getPayList();
        }
    }

    /**
     * 获取转出现金列表
     */
    private void getPayList() {
        // No request is made when the selected fund has no id; "Y" is passed to the API as is.
        if (!TextUtils.isEmpty(selectedFund.getFundId())) {
            CommonUseApi.getFundPayNameList(selectedFund.getFundId(), "Y", new CommonBodyParserCallBack<NewPayNameListBean>() {
                @Override
                public void onResponse(NewPayNameListBean response) {
                    // A response that is unsuccessful or null leaves the transfer-out state
                    // untouched.
                    if (isSuccessful() && response != null) {
                        getTransferOutCashList(response);
                    }
                }

                @Override
                public void onError(Exception error) {
                    // On failure the transfer-out row is hidden and the close-page dialog is
                    // shown.
                    payTypeView.setVisibility(View.GONE);
                    dialogToFinish();
                }
            });
        }
    }

    /**
     * 根据服务器返回列表获取转出资金列表
     */
    private void getTransferOutCashList(NewPayNameListBean responseData) {
        // Finds the pay type of the payment method coded "X" (the last match wins), then keeps
        // only the data entries with that pay type. Example: methods [X→"2"] and entries with pay
        // types "2", "3", "2" keep the two "2" entries. Without an "X" method the list is not
        // rebuilt and no default is chosen.
        List<NewPayNameListBean.PaymentMethodListBean> paymentMethodList = responseData.getPaymentMethodList();
        String payType = null;
        if (paymentMethodList != null && paymentMethodList.size() > 0) {
            for (NewPayNameListBean.PaymentMethodListBean list : paymentMethodList) {
                if (list.getPaymentMethod().equals("X")) {
                    payType = list.getPayType();
                }
            }
        }
        List<NewPayNameListBean.DatalistBean> datalist = responseData.getDatalist();
        if (!TextUtils.isEmpty(payType)) { //根据payType，取现金列表
            transferOutCashList = new ArrayList<>();
            for (NewPayNameListBean.DatalistBean dataBean : datalist) {
                if (dataBean.getPayType().equals(payType)) {
                    transferOutCashList.add(dataBean);
                }
            }
        }
        //默认转出资金列表
        if (transferOutCashList != null && transferOutCashList.size() > 0) {
            // The account with the largest balance becomes the default transfer-out choice.
            sortByAvailableBalance(transferOutCashList);
            setTransferOutLabel(transferOutCashList.get(0));
        }
    }

    /**
     * 转出Label名称标识
     *
     * @param currentTransferBean
     */
    private void setTransferOutLabel(NewPayNameListBean.DatalistBean currentTransferBean) {
        // An entry with an empty fund id is ignored, leaving the current choice and labels as they
        // were.
        String fundid = currentTransferBean.getFundid();
        if (!TextUtils.isEmpty(fundid)) {
            currentTransferOutCash = currentTransferBean;
            FundRepo db = new FundRepo(this);
            // The display name comes from the local fund table, not from the entry itself.
            FundInfo fund = db.getFund(fundid);
            String transferOutFundNameString = fund.getFundName();
            mTvPayway.setText(getString(R.string.title_activity_zl_pay) + "-" + transferOutFundNameString);
            ivPayway.setVisibility(View.VISIBLE);
            tvBalanceLabel.setText(getString(R.string.use_remain_amount));
            mTvBalance.setText(StringUtils.remainTwo(currentTransferBean.getBalance()));
            // The balance may have changed with the new account, so the amount already entered is
            // checked again.
            judgeCurrentInputAmount();
        }
    }

    /**
     * 根据七日年化排序
     *
     * @param list
     */
    private void sortBySevenAnnualized(List<FundInfo> list) {
        Collections.sort(list, new Comparator<FundInfo>() {
            // 对sortList进行排序
            public int compare(FundInfo p1, FundInfo p2) {
                // Returns -1 when p1 is higher, so the highest seven-day annualized value comes
                // first.
                return p1.getCumValue() > p2.getCumValue() ? -1 : (p1.getCumValue() == p2.getCumValue() ? 0 : 1);
            }
        });
    }

    /**
     * 根据现金宝可用余额倒叙排序
     *
     * @param list
     */
    private void sortByAvailableBalance(ArrayList<NewPayNameListBean.DatalistBean> list) {
        Collections.sort(list, new Comparator<NewPayNameListBean.DatalistBean>() {
            // 对sortList进行排序
            public int compare(NewPayNameListBean.DatalistBean p1, NewPayNameListBean.DatalistBean p2) {
                // Balances are parsed from strings on every comparison and sorted highest first:
                // "5", "20", "12" become 20, 12, 5.
                return Double.parseDouble(p1.getBalance()) > Double.parseDouble(p2.getBalance()) ? -1 : (Double.parseDouble(p1.getBalance()) == Double.parseDouble(p2.getBalance()) ? 0 : 1);
            }
        });
    }

    /**
     * The trade record request failed: the close-page dialog is shown along with the error
     * message.
     */
    @Override
    public void responseZlPayFail(Exception e) {
        dialogToFinish();
        ToastUtil.showShort(e.getMessage());
    }

    /**
     * 交易记录回调异常处理
     */
    private void dialogToFinish() {
        // Not shown while the activity is finishing or after one has already been shown; its only
        // button closes the activity.
        if (!isFinishing() && riskRemindDialog == null) {
            riskRemindDialog = new RiskRemindDialog
                    .Build(this)
                    .setContent(getResources().getString(R.string.get_data_error))
                    .setCancelText(getResources().getString(R.string.sure))
                    .setSubmitHidden()
                    .setContentAligment(Gravity.CENTER)
                    .setOnCancelListener(view -> this.finish())
                    .show();
        }
    }

    /**
     * 界面控件点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // tv_all is registered in initTitleView, and the other three ids in setListener.
        switch (v.getId()) {
            case R.id.include_layout_cashs:
                showTransferDialog();//转入现金宝
                break;
            case R.id.pay_type_view:
                showTransferOutDialog();//转出现金宝
                break;
            case R.id.tv_all:
                setTransferAll();//全部转换
                break;
            case R.id.btn_aip_confirm_submit:
                cashConversion();//转换
                break;
            default:
                break;
        }
    }

    /**
     * 转换
     */
    private void cashConversion() {
        // Needs both sides chosen with non-empty fund ids; converting a fund into itself is
        // refused with a toast. The amount is not checked here, so the button's enabled state is
        // the only gate.
        if (selectedFund != null && currentTransferOutCash != null) {
            String transferIn = selectedFund.getFundId();
            String transferOut = currentTransferOutCash.getFundid();
            if (!TextUtils.isEmpty(transferIn) && !TextUtils.isEmpty(transferOut)) {
                if (transferIn.equals(transferOut)) {
                    ToastUtil.showShort("请选择不同现金宝");
                } else {
                    showBuyVerifyDialog();
                }
            }
        }
    }

    /**
     * 弹出交易密码输入框
     */
    private void showBuyVerifyDialog() {
        if (mInputDealPwdDialog == null) {
            return;
        }
        mInputDealPwdDialog.show();
        mInputDealPwdDialog.setCanceledOnTouchOutside(true);
        // On password entry the dialog switches to paying mode and animates; the verification
        // result comes back through AipDetailVeridata, verifyFailed or changeFail.
        mInputDealPwdDialog.setInputFinishListener(psd -> {
            //校验密码
            mInputDealPwdDialog.setMode(InputDealPwdDialog.PAYING);
            mInputDealPwdDialog.startAnim();
            if (mVeridataPresenter != null) {
                mVeridataPresenter.VeriyPassWord(mActivity, psd, "");
            }
        });
    }

    /**
     * 全部转换
     */
    private void setTransferAll() {
        // Fills in the account's whole balance, shown to two decimals by StringUtils.remainTwo,
        // and puts the cursor at the end of the text before rechecking.
        if (currentTransferOutCash != null && mEditText != null) {
            String remainCashNum = currentTransferOutCash.getBalance();
            mEditText.setText(StringUtils.remainTwo(String.valueOf(remainCashNum)));
            mEditText.setSelection(mEditText.getText().length());
            judgeCurrentInputAmount();
        }
    }

    private void showTransferOutDialog() {
        if (transferOutCashList != null) {
            if (mTransferOutDialog != null) {
                if (transferOutCashList.size() > 0) {
                    // Sizes the dialog by item count before showing it, and shows nothing when the
                    // list is empty or not loaded.
                    UtilTools.setDialogHeight(this, transferOutCashList.size(), mTransferOutDialog);
                    mTransferOutDialog.setTransferOutCashList(transferOutCashList);
                    mTransferOutDialog.show();
                }
            }
        }
    }

    /**
     * 显示弹框
     */
    private void showTransferDialog() {
        if (transferCashList != null) {
            if (mTransferDialog != null) {
                if (transferCashList.size() > 0) {
                    // Sets the height before the list and show, so the window opens at its final
                    // size.
                    setDialogHeight(transferCashList.size(), mTransferDialog);
                    mTransferDialog.setTransferCashList(transferCashList);
                    mTransferDialog.show();
                }
            }
        }
    }

    /**
     * 设置弹框高度
     *
     * @param size
     */
    private void setDialogHeight(int size, Dialog dialog) {
        // More than 5 items caps the dialog at half the screen: a 1920-pixel screen with 8 items
        // gives 960. Five or fewer wrap their content.
        int screenHeight = ZlApplication.getScreenHeight();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        if (size > 5) {
            params.height = (int) (screenHeight * 0.5);
        } else if (size <= 5) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void AipDetailVeridata(BaseBean veriBean, boolean isNewPwd, String token, String resultPsd) {
        submitConversion(token);
    }

    @Override
    public void verifyFailed(Exception error) {
        // Ends the password flow and shows the error in the common error dialog.
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
        DialogUtils.showCommonErrDialog(this, error);
    }

    @Override
    public void changeFail(Exception error) {
        // Leaves the password dialog open so the password can be entered again.
        if (mInputDealPwdDialog != null) {
            mInputDealPwdDialog.endAnim();
            mInputDealPwdDialog.againShow();
        }
    }

    /**
     * 转换交易
     */
    private void submitConversion(String token) {
        // Pay type "2" sends ConvertFundSub and "3" sends buyWithT0Convert, each with the
        // account's trade account, both fund ids and the raw amount text; any other pay type sends
        // nothing. Exceptions are only printed.
        try {
            if (currentTransferOutCash != null) {
                String payType = currentTransferOutCash.getPayType();
                if (payType.equals("2")) {
                    mPresenter.ConvertFundSub(token, currentTransferOutCash.getTradeacco(),
                            currentTransferOutCash.getFundid(), selectedFund.getFundId(), mEditText.getText().toString(), false);
                } else if (payType.equals("3")) {
                    mPresenter.buyWithT0Convert(token, currentTransferOutCash.getTradeacco(),
                            currentTransferOutCash.getFundid(), selectedFund.getFundId(), mEditText.getText().toString(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ConSubSuccess(TransResult result) {
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
        showProgress();
        CodeBlockUtil.goToTradeResult(this,"2125",false,result.getSerialno(),null);
    }

    @Override
    public void ConSubFalue(Exception e) {
        ToastUtil.showShort(e.getMessage());
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
    }

    @Override
    public void BankCardSubSuccess(TransResult result) {
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
        showProgress();
        CodeBlockUtil.goToTradeResult(this,"2103",false,result.getAppno(),null);
    }

    @Override
    public void BankCardSubFalue(Exception e) {

    }

    @Override
    public void TOConSubSuccess(TransResult result) {
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();
        showProgress();
        CodeBlockUtil.goToTradeResult(this, "2135", false, result.getSerialno(), null);
    }

    @Override
    public void TOConSubFalue(Exception e) {
        ToastUtil.showShort(e.getMessage());
        mInputDealPwdDialog.endAnim();
        mInputDealPwdDialog.dismiss();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void main(MessageEvent event) {
        switch (event.action) {
            case 30029://接受关闭当前activity的私有事件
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

    @Override
    public void getFundFeeSuccess(BaseBean data) {

    }

    @Override
    public void getFundFeeFailed(Exception e) {

    }

    @Override
    public void getCommonBuySuccess(BaseBean data) {

    }

    @Override
    public void getCommonBuyFailed(Exception e) {

    }

    @Override
    public void CFPSuccess(CFPBean cfpBean) {

    }

    @Override
    public void CFPFail(Exception e) {

    }

    @Override
    protected void setListener() {
        mVpTransferOut.setOnClickListener(this);
        payTypeView.setOnClickListener(this);
        mBtnAipConfirmSubmit.setOnClickListener(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // When mProcess is set, the start of this trade is tracked with its originating activity,
        // position and fund id.
        super.onCreate(savedInstanceState);
        if (mProcess != null) {
            SensorAnalyticsManager.trackStartTrade(ActivitysManager.getActivityWithClass(mProcess.getOriginActivityClass()), mProcess.getOriginPosition(), getResources().getString(R.string.cash_conversion), mProcess.getFundId());
        }
    }
}
