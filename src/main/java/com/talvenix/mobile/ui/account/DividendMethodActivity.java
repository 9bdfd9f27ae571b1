/*
 * Lets the user switch a held fund between the two dividend options shown as reinvest and cash,
 * then submits the change after a trading-password check. initData reads the fund from the intent
 * extra, marks its current option and stores that option in tradeStatus. Clicks on the two rows
 * flip xjbTradeAgree, and resetView redraws the checkmarks and enables confirm only when the
 * choice differs from the starting one. Confirm opens the password dialog, whose input goes to
 * VeridataPresenter; its success callback runs requestChangeTradeMethod, whose AccountModel
 * response either opens the trade result screen or stops the progress and shows a toast.
 */
package com.talvenix.mobile.ui.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.ChangeDividendBean;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvppresenter.VeridataPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.CodeBlockUtil;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:分红方式
 *
 */

public class DividendMethodActivity extends BaseActivity implements AipDetailContract.AipDetailVeridata {

    @BindView(R.id.item_user_trade_xjb)
    ViewGroup mItemUserManageXJB;
    @BindView(R.id.item_user_trade_yhk)
    ViewGroup mItemUserManageYHK;
    @BindView(R.id.bottom_tip)
    TextView bottomTip;
    @BindView(R.id.top_tip)
    TextView topTip;
    /**
     * xjbTradeAgree is the option currently chosen on screen (true for the reinvest row,
     * mItemUserManageXJB); tradeStatus keeps the option the fund had on entry so resetView can
     * compare the two.
     */
    boolean xjbTradeAgree, tradeStatus;

    private InputDealPwdDialog mDialog;
    private VeridataPresenter mVeridataPresenter;
    private MyFundInfo mMyFundInfo;
    @BindView(R.id.change_confirm)
    Button changeConfirm;

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_trade_method);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mVeridataPresenter = new VeridataPresenter();
        mVeridataPresenter.setViewModel(this, new AipModel());
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getString(R.string.dividend_method_title));
        // The extra must be present, because the getDividend call below dereferences it without a
        // null check.
        mMyFundInfo = (MyFundInfo) getIntent().getSerializableExtra("intent_fund_product_info");


        ViewUtil.setChildText(mItemUserManageXJB, R.id.tv_label, getString(R.string.dividend_method_reuse));
        ViewUtil.setChildText(mItemUserManageXJB, R.id.tv_sub_label, getString(R.string.dividend_method_reuse_tip));
        ViewUtil.setChildText(mItemUserManageYHK, R.id.tv_label, getString(R.string.dividend_method_cash));
        ViewUtil.setChildText(mItemUserManageYHK, R.id.tv_sub_label, getString(R.string.dividend_method_cash_tip));
        bottomTip.setText(getString(R.string.dividend_method_tip));
        // A dividend value of 0 selects the reinvest row, and any other value, such as 1, selects
        // the cash row, matching the "0"/"1" codes sent by requestChangeTradeMethod. Only the
        // current row's label gets the suffix.
        if (mMyFundInfo.getDividend() == 0) {
            xjbTradeAgree = true;
            ViewUtil.setChildText(mItemUserManageXJB, R.id.tv_label, getString(R.string.dividend_method_reuse) + "(当前分红方式)");
        } else {
            xjbTradeAgree = false;
            ViewUtil.setChildText(mItemUserManageYHK, R.id.tv_label, getString(R.string.dividend_method_cash) + "(当前分红方式)");
        }
        // Set before the first resetView so the confirm button starts disabled.
        tradeStatus = xjbTradeAgree;
        resetView();
        topTip.setVisibility(View.INVISIBLE);
        mDialog = new InputDealPwdDialog(this);
        mDialog.setCanceledOnTouchOutside(true);
        // Once the password is entered, the dialog switches to its paying mode and animation while
        // the presenter verifies it; the outcome returns through AipDetailVeridata or changeFail.
        mDialog.setInputFinishListener(userPass -> {
            mDialog.setMode(InputDealPwdDialog.PAYING);
            mDialog.startAnim();
            mVeridataPresenter.VeriyPassWord(mActivity, userPass, "");
        });
    }

    @Override
    protected void setListener() {
    }

    @OnClick({R.id.item_user_trade_xjb, R.id.item_user_trade_yhk, R.id.change_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_user_trade_xjb:
                xjbTradeAgree = true;
                resetView();
                break;
            case R.id.item_user_trade_yhk:
                xjbTradeAgree = false;
                resetView();
                break;
            case R.id.change_confirm:
                // Records the chosen option for analytics before the dialog opens; endAnim clears
                // any animation left from an earlier attempt.
                SensorAnalyticsManager.trackFundFilter(this, "交易设置", getString(R.string.trade_method_title), xjbTradeAgree ? getString(R.string.trade_method_manage_xjb) : getString(R.string.trade_method_manage_yhk));
                mDialog.endAnim();
                mDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void AipDetailVeridata(BaseBean result, boolean success, String errorMessage, String resultCode) {
        mDialog.dismiss();
        requestChangeTradeMethod();
    }

    @Override
    public void changeFail(Exception e) {
        mDialog.endAnim();
        mDialog.againShow();
    }

    /**
     * Handles bus events on the main thread: action 30029 hides the progress and leaves the
     * screen, 30030 only hides the progress, and any other action is ignored.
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
        }
    }

    private void requestChangeTradeMethod() {
        showProgress();
        // Sends "0" for the reinvest option and "1" for cash, the same codes read through
        // getDividend; the empty third argument is passed as given.
        new AccountModel().changeFundDividend(mMyFundInfo.getFundId(), mMyFundInfo.getTradeAcco(), "", xjbTradeAgree ? "0" : "1", new CommonBodyParserCallBack<ChangeDividendBean>() {
            @Override
            public void onResponse(ChangeDividendBean response) {
                super.onResponse(response);
                // On success the progress is left running and the trade result screen opens with
                // the returned serial number; on failure the progress stops and the server's error
                // message is shown.
                if (isSuccessful()) {
                    CodeBlockUtil.goToTradeResult(DividendMethodActivity.this, "2123", false, response.getSerialno(), null);
                } else {
                    DividendMethodActivity.this.stopProgress();
                    ToastUtil.showShort(getFundException().getErrorMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                DividendMethodActivity.this.stopProgress();
                ToastUtil.showShort(e.getMessage());
            }
        });
    }

    /**
     * 更新界面
     */
    private void resetView() {
        // The chosen row gets the red check and the other row the grey one. Confirm is enabled
        // only when the on-screen choice differs from tradeStatus: for example, a fund entered
        // with dividend 0 must be switched to the cash row before the change can be submitted.
        if (xjbTradeAgree) {
            ViewUtil.setImageViewBg(mItemUserManageXJB, R.id.iv_left, R.mipmap.check_red);
            ViewUtil.setImageViewBg(mItemUserManageYHK, R.id.iv_left, R.mipmap.check_grey);
        } else {
            ViewUtil.setImageViewBg(mItemUserManageXJB, R.id.iv_left, R.mipmap.check_grey);
            ViewUtil.setImageViewBg(mItemUserManageYHK, R.id.iv_left, R.mipmap.check_red);
        }
        if(tradeStatus==xjbTradeAgree){
            changeConfirm.setEnabled(false);
        }else {
            changeConfirm.setEnabled(true);
        }
    }
}
