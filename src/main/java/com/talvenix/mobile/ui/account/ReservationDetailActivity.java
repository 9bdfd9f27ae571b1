/*
 * Shows the details of one reservation passed in through the launching Intent, fills a column of
 * labeled rows from it, then asks a presenter for the user's payment sources and, when a matching
 * entry comes back, shows its name and balance and decides whether a recharge button appears.
 * Cancelling runs as a chain of callbacks: a tap opens a trade password dialog, the entered
 * password goes to the verify presenter, its AipDetailVeridata callback starts the cancel
 * presenter, and cancelSuccess or cancelFail closes the dialog. The dialog is created in
 * setListener and the presenters in initData, and both must exist before any click or callback
 * arrives.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.mobile.bean.ReservationBean;
import com.talvenix.mobile.event.CancelEvent;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvpcontract.ZYBContract;
import com.talvenix.mobile.mvppresenter.VeridataPresenter;
import com.talvenix.mobile.mvppresenter.ZYBCancelPresenter;
import com.talvenix.mobile.mvppresenter.ZYBPayNameListPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 预约详情页
 */
public class ReservationDetailActivity extends BaseActivity implements View.OnClickListener,
        ZYBContract.ZYBPayNameListIViewCallback,
        AipDetailContract.AipDetailVeridata,
        ZYBContract.ZYBCancleIViewCallback {
    @BindView(R.id.tv_back_name)
    TextView mTvBackName;
    @BindView(R.id.txt_nav_right)
    TextView mTxtNavRight;
    @BindView(R.id.vp_rev_zyb)
    ViewGroup mVpRevZyb; //预约质押宝
    @BindView(R.id.vp_rev_amount)
    ViewGroup mVpRevAmount;//预约金额
    @BindView(R.id.vp_upstars_amount)
    ViewGroup mVpUpAmount;//大写金额
    @BindView(R.id.vp_year_rate)
    ViewGroup mVpYearRate;//年化业绩基准
    @BindView(R.id.vp_invest_period)
    ViewGroup mVpInvestPeriod;//投资期限
    @BindView(R.id.vp_aip_capital_payway)
    ViewGroup mVpPayway;//支付方式
    @BindView(R.id.vp_commission_time)
    ViewGroup mVpCommissionTime;//委托时间
    @BindView(R.id.vp_plan_status)
    ViewGroup mVpPlanStatus;//计划状态
    @BindView(R.id.vp_execution_desc)
    ViewGroup mVpExecutionDesc;//执行描述
    @BindView(R.id.iv_payway)
    ImageView mIvPayway;
    @BindView(R.id.tv_payway)
    TextView mTvPayway;
    @BindView(R.id.ll_payway_title)
    LinearLayout mLlPaywayTitle;
    @BindView(R.id.tv_balance_label)
    TextView mTvBalanceLabel;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_bank_value)
    TextView mTvBankValue;
    @BindView(R.id.ll_payway_balance)
    LinearLayout mLlPaywayBalance;
    @BindView(R.id.btn_recharge_cash)
    Button mBtnRechargeCash;
    @BindView(R.id.ll_recharge)
    LinearLayout mLlRecharge;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    /**
     * Read from the Intent in initData and then read by every callback, so the extra must be
     * present when the screen opens.
     */
    private ReservationBean mReservationBean;
    private ZYBCancelPresenter mZybCancelPresenter;
    private VeridataPresenter mVeridataPresenter;
    /**
     * One dialog shared by the password entry step and the cancel callbacks, which end its
     * animation and then dismiss or reshow it.
     */
    private InputDealPwdDialog mDialog;
    /**
     * The "type" extra: empty or missing shows plan status, execution description and the cancel
     * link, while any non-empty value hides them and skips the recharge decision.
     */
    private String mType;

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_reservation_detail);
    }

    @Override
    protected void setListener() {
        mBtnRechargeCash.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        // Built once here and reused for every cancel attempt, so goVerifyTradePwd only shows it
        // again.
        mDialog = new InputDealPwdDialog(this);
    }

    @Override
    protected void initData() {
        mTvTitle.setText("\u9884\u7ea6\u6210\u529f");
        // The key is the simple class name of ReservationBean, so the launching code must store
        // the bean under that same key.
        mReservationBean = (ReservationBean) getIntent().getSerializableExtra(ReservationBean.class.getSimpleName());
        mType = getIntent().getStringExtra("type");
        ViewUtil.setChildText(mVpRevZyb, R.id.tv_label, "\u9884\u7ea6\u8d28\u62bc\u5b9d");
        ViewUtil.setChildText(mVpRevZyb, R.id.tv_right, mReservationBean.getDestfundnm());
        ViewUtil.setChildText(mVpRevAmount, R.id.tv_label, "\u9884\u7ea6\u91d1\u989d");
        // The same amount from getSubquty fills this row as a formatted number and the next row in
        // uppercase form.
        ViewUtil.setChildText(mVpRevAmount, R.id.tv_right, DoubleUtils.formatTotal(mReservationBean.getSubquty()));
        ViewUtil.setChildText(mVpUpAmount, R.id.tv_label, "\u5927\u5199\u91d1\u989d");
        ViewUtil.setChildText(mVpUpAmount, R.id.tv_right, DoubleUtils.formatTotalUppercase(mReservationBean.getSubquty()));
        ViewUtil.setChildText(mVpYearRate, R.id.tv_label, "\u5e74\u5316\u4e1a\u7ee9\u57fa\u51c6");
        ViewUtil.setChildText(mVpYearRate, R.id.tv_right, DoubleUtils.formatNetValueRate(mReservationBean.getPreyield()));
        ViewUtil.setChildText(mVpInvestPeriod, R.id.tv_label, "\u6295\u8d44\u671f\u9650");
        // The period value is joined directly to a suffix string, so a null period shows as the
        // text "null".
        ViewUtil.setChildText(mVpInvestPeriod, R.id.tv_right, mReservationBean.getClosperiod() + "\u4e2a\u6708");
        ViewUtil.setChildText(mVpPayway, R.id.tv_label, "\u652f\u4ed8\u65b9\u5f0f");
        ViewUtil.setChildText(mVpCommissionTime, R.id.tv_label, "\u59d4\u6258\u65f6\u95f4");
        ViewUtil.setChildText(mVpCommissionTime, R.id.tv_right, mReservationBean.getInserttimestamp());
        // With no type set, the plan status and description rows are filled; otherwise they and
        // the cancel link are removed from the layout.
        if (TextUtils.isEmpty(mType)) {
            ViewUtil.setChildText(mVpPlanStatus, R.id.tv_label, "\u8ba1\u5212\u72b6\u6001");
            ViewUtil.setChildText(mVpPlanStatus, R.id.tv_right, Utilities.getType(mReservationBean.getStatus()));
            ViewUtil.setChildText(mVpExecutionDesc, R.id.tv_label, "\u6267\u884c\u63cf\u8ff0");
            ViewUtil.setChildText(mVpExecutionDesc, R.id.tv_right, mReservationBean.getRemark());
        } else {
            mVpPlanStatus.setVisibility(View.GONE);
            mVpExecutionDesc.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.GONE);
            // A drcltype of "1" also removes the rate and period rows, whose text was already set
            // above.
            if (mReservationBean.getDrcltype().equals("1")) {
                mVpYearRate.setVisibility(View.GONE);
                mVpInvestPeriod.setVisibility(View.GONE);
            }
        }
        // Kept local because its only result comes back through getPayNameListSuccess on this
        // activity; the cancel and verify presenters are fields because later callbacks call them.
        ZYBPayNameListPresenter mZybContractPresenter = new ZYBPayNameListPresenter();
        mZybContractPresenter.setViewModel(this, new AccountModel());
        mZybContractPresenter.getPayNameList();
        mZybCancelPresenter = new ZYBCancelPresenter();
        mZybCancelPresenter.setViewModel(this, new AccountModel());
        mVeridataPresenter = new VeridataPresenter();
        mVeridataPresenter.setViewModel(this, new AipModel());
    }

    @Override
    public void getPayNameListSuccess(PayListNameBean bean) {
        List<PayListNameBean.DatalistBean> datalist = bean.getDatalist();
        // An entry matches only when its tradeacco, pay type "2" and fundid all agree with the
        // reservation; there is no break, so if several match, the last one's values stay on
        // screen.
        for (int i = 0; i < datalist.size(); i++) {
            //找到与预约匹配的支付数据
            if (datalist.get(i).getTradeacco().equals(mReservationBean.getTradeacco()) && //tradeAcco
                    datalist.get(i).getPayType().equals("2") &&
                    datalist.get(i).getFundid().equals(mReservationBean.getSrcfundid())) {//根据fundid
                PayListNameBean.DatalistBean datalistBean = datalist.get(i);
                // The pay name is wrapped in parentheses, so a name X shows as "(X)".
                ViewUtil.setChildText(mVpPayway, R.id.tv_bank_value, "(" + datalistBean.getPayName() + ")");
                if (!TextUtils.isEmpty(datalistBean.getBalance())) {
                    // Uses the app's own DoubleUtils by full name, not the imported library class
                    // used in initData, to format the parsed balance.
                    ViewUtil.setChildText(mVpPayway, R.id.tv_balance, com.talvenix.mobile.util.DoubleUtils.formatTotal(Double.parseDouble(datalistBean.getBalance())));
                }
                ViewUtil.setChildText(mVpPayway, R.id.tv_payway, mReservationBean.getSrcfundnm());
                // Recharge rows are only decided when no type was passed; otherwise they keep
                // whatever the layout gives them.
                if (TextUtils.isEmpty(mType)) {
                    if (!TextUtils.isEmpty(datalistBean.getBalance())) {
                        // Example: an amount of 5000 against a balance of "3000" gives 5000 >
                        // 3000, so recharge shows; against "5000" the balance is enough and both
                        // views are hidden.
                        if (mReservationBean.getSubquty() <= Double.parseDouble(datalistBean.getBalance())) {
                            mLlRecharge.setVisibility(View.GONE);
                            mBtnRechargeCash.setVisibility(View.GONE);
                        } else {
                            mLlRecharge.setVisibility(View.VISIBLE);
                            mBtnRechargeCash.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mLlRecharge.setVisibility(View.GONE);
                        mBtnRechargeCash.setVisibility(View.GONE);
                    }
                }
                // Checked whatever the type is, and this hides only the button, leaving
                // mLlRecharge as set above.
                if (mReservationBean.getDrcltype().equals("2") && datalistBean.getFundid().equals("000640")) {
                    mBtnRechargeCash.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void getPayNameListFail(Exception e) {
        // A load failure only shows a notice; the payment row keeps its label with no values.
        DialogUtils.showNoticeDialog(e, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_recharge_cash: //充值
                // Starts the top-up process, passing the button's current text, and advances it
                // with nextStep.
                new ProcessManager(ProcessManager.ProcessType.ZLPAY_TOPUP, mBtnRechargeCash.getText()).nextStep();
                break;
            case R.id.tv_cancel://撤销预约
                //判断是否设置交易密码
                if (UserManager.isHasTradePasswd()) {
                    goVerifyTradePwd();
                } else {
                    startActivity(new Intent(this, FirstTradePwdActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 输入并校验交易密码
     */
    private void goVerifyTradePwd() {
        mDialog.show();
        mDialog.setCanceledOnTouchOutside(true);
        // Once input is finished, the dialog switches to paying mode and animates while the
        // password is sent for verification with an empty third argument.
        mDialog.setInputFinishListener(password -> {
            mDialog.setMode(InputDealPwdDialog.PAYING);
            mDialog.startAnim();
            mVeridataPresenter.VeriyPassWord(mActivity, password, "");
        });
    }

    @Override
    public void AipDetailVeridata(BaseBean bean, boolean isV, String dealPwd, String msg) {
        mZybCancelPresenter.cancel(mReservationBean.getDrcltype(), dealPwd, mReservationBean.getSerialno(),
                mReservationBean.getTradeacco());
    }

    @Override
    public void cancelSuccess() {
        // Finishing first does not stop this method, so the event is still posted to subscribers
        // and the dialog is still closed afterwards.
        finish();
        EventBus.getDefault().post(new CancelEvent());
        mDialog.endAnim();
        mDialog.dismiss();
    }

    @Override
    public void cancelFail(Exception e) {
        // On failure the dialog is closed, the exception message is shown as a toast and the
        // exception is logged.
        mDialog.endAnim();
        mDialog.dismiss();
        ToastUtil.showShort(e.getMessage());
        Logger.e(e);
    }

    @Override
    public void changeFail(Exception e) {
        // Unlike cancelFail, the dialog is shown again through againShow, so the user can enter
        // the password once more.
        mDialog.endAnim();
        mDialog.againShow();
    }
}
