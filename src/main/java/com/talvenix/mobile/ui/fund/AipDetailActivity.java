/*
 * Shows one fixed-investment (AIP) plan passed in through the intent and lets the user pause,
 * restart, stop or modify it. refreshData fills the labelled rows from the MipInfo extra and asks
 * PayNameListPresenter for the payment account names. Pause, restart and stop all go through the
 * trade password dialog first. The base presenter checks the password and calls AipDetailVeridata
 * with an action word, which is then mapped to a new status code and sent by ChangeAipStatus. A
 * successful change updates the screen, posts an AipResultEvent, and, when the plan is stopped,
 * closes the activity.
 */
package com.talvenix.mobile.ui.fund;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.AipChangeStatusBean;
import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.mobile.event.AipResultEvent;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvppresenter.AipSubmitStatusPresenter;
import com.talvenix.mobile.mvppresenter.PayNameListPresenter;
import com.talvenix.mobile.mvppresenter.VeridataPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.GetCycleUtil;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.MipInfo;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AipDetailActivity extends BaseActivity<VeridataPresenter, AipModel, Object> implements View.OnClickListener,
        AipDetailContract.AipDetailVeridata, AipDetailContract.GetPayNameList {

    @BindView(R.id.tv_aip_topname)
    TextView mTvAipTopname;
    @BindView(R.id.tv_aip_stock_code)
    TextView mTvAipStockCode;
    @BindView(R.id.tv_label)
    TextView mTvLabel;
    @BindView(R.id.vp_pay_way)
    ViewGroup mVpPayWay;
    @BindView(R.id.vp_invest_amount)
    ViewGroup mVpInvestAmount;
    @BindView(R.id.vp_invest_cycle)
    ViewGroup mVpInvestCycle;
    @BindView(R.id.vp_first_chargeback)
    ViewGroup mVpFirstChargeback;
    @BindView(R.id.vp_next_chargeback)
    ViewGroup mVpNextChargeBack;
    @BindView(R.id.vp_invest_status)
    ViewGroup mVpInvestStatus;
    @BindView(R.id.tv_onpause)
    TextView mTvOnpause;
    @BindView(R.id.tv_stop)
    TextView mTvStop;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_modify)
    TextView mTvModify;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    /**
     * The plan being shown. It is replaced on every refreshData call, and its status field is
     * changed in place after each successful pause or restart.
     */
    private MipInfo mMipInfo;
    /**
     * The dialog that is open at the moment; the presenter callbacks close or reopen whichever
     * dialog was created last.
     */
    private InputDealPwdDialog mDialog;
    private boolean mIsmct;
    private ColorStateList mModifyTextColors;
    private Drawable mModifyBackground;

    /**
     * Used only for its model's stopAip request, so it is given a null view in setListener.
     */
    private AipSubmitStatusPresenter mAipStopStatusPresenter;
    /**
     * The value view of the status row, kept so that ChangeAipStatus can update its text without
     * looking it up again.
     */
    private TextView mStatusTextView;

    @Override
    protected void setListener() {
        mTvOnpause.setOnClickListener(this);
        mTvStop.setOnClickListener(this);
        mTvModify.setOnClickListener(this);
        mLlBack.setOnClickListener(this);
        // The presenter is created here and not in refreshData, so it must exist before any status
        // change can run.
        mAipStopStatusPresenter = new AipSubmitStatusPresenter();
        mAipStopStatusPresenter.setViewModel(null, new AipModel());
    }

    @Override
    protected void initData() {
        // Screen setup and later intents (see onNewIntent) go through the same refreshData path.
        refreshData(getIntent());
    }

    private void refreshData(Intent intent) {


        // mMipInfo can be null, and then only the isLDT and ismct flags take effect; the rows are
        // left unfilled.
        mMipInfo = (MipInfo) intent.getSerializableExtra("mipInfo");
        if (mModifyTextColors == null) {
            mModifyTextColors = mTvModify.getTextColors();
            mModifyBackground = mTvModify.getBackground();
        }
        mTvModify.setEnabled(true);
        mTvModify.setTextColor(mModifyTextColors);
        mTvModify.setBackgroundDrawable(mModifyBackground);
        // The intent must carry a Boolean isLDT extra. When it is true the modify button is
        // disabled.
        if ((boolean) intent.getSerializableExtra("isLDT")) {
            setBtnStatus(mTvModify);
        }
        mIsmct = intent.getBooleanExtra("ismct", false);
        PayNameListPresenter presenter = new PayNameListPresenter();
        presenter.setViewModel(this, new AipModel());
        if (mMipInfo != null) {
            mTvAipTopname.setText(mMipInfo.getFundName());
            mTvAipStockCode.setText(mMipInfo.getFundId());
            // The progress shown next is stopped in getPayNameListSuccess, once the account names
            // arrive.
            presenter.GetPayNameList(mMipInfo.getFundId());
            showProgress();
            mTvTitle.setText("定投详情");
            ViewUtil.setChildText(mVpPayWay, R.id.tv_label, "支付方式");
            ViewUtil.setChildText(mVpInvestAmount, R.id.tv_label, "每期定投金额");
            ViewUtil.setChildText(mVpInvestCycle, R.id.tv_label, "定投周期");
            ViewUtil.setChildText(mVpFirstChargeback, R.id.tv_label, "首次扣款日期");
            ViewUtil.setChildText(mVpNextChargeBack, R.id.tv_label, "下次扣款日期");
            ViewUtil.setChildText(mVpInvestStatus, R.id.tv_label, "定投状态");
            // The amount, cycle and dates come from the MipInfo extra. The payment row is filled
            // later, once the account names arrive.
            ViewUtil.setChildText(mVpInvestAmount, R.id.tv_right, DoubleUtils.formatTotal(mMipInfo.getAmount()));
            ViewUtil.setChildText(mVpInvestCycle, R.id.tv_right, GetCycleUtil.getCycle(mMipInfo.getCycle()));
            ViewUtil.setChildText(mVpFirstChargeback, R.id.tv_right,
                    "" + DateUtils.formatMiddleDate(mMipInfo.getFirstDate()));
            ViewUtil.setChildText(mVpNextChargeBack, R.id.tv_right,
                    "" + DateUtils.formatMiddleDate(mMipInfo.getNextDate()));
            // Status N shows 正常 with the pause button set to 暂停, and status P shows 暂停 with the
            // button set to 重启. Any other code leaves both texts as they were.
            mStatusTextView = (TextView) ViewUtil.getChildView(mVpInvestStatus, R.id.tv_right);
            switch (mMipInfo.getStatus()) {
                case "N":
                    mStatusTextView.setText("正常");
                    mTvOnpause.setText("暂停");
                    mStatusTextView.setTextColor(getResources().getColor(R.color.tv_pause));
                    break;
                case "P":
                    mStatusTextView.setText("暂停");
                    mTvOnpause.setText("重启");
                    mStatusTextView.setTextColor(getResources().getColor(R.color.tv_pause));
                    break;
            }
            // Both checks run only when a plan is present, because they read mMipInfo.
            initMct();
            initModify();
        }
    }

    private void initModify() {
        // Disables modify when the plan has a fund name but an empty fund id. For example, a name
        // with an id of "" disables the button.
        if (!TextUtils.isEmpty(mMipInfo.getFundName()) && TextUtils.isEmpty(mMipInfo.getFundId())) {
            setBtnStatus(mTvModify);
        }
    }

    private void setBtnStatus(TextView view) {
        // A disabled button keeps its place but turns grey and ignores clicks.
        view.setEnabled(false);
        view.setTextColor(getResources().getColor(R.color.color_white));
        view.setBackgroundColor(getResources().getColor(R.color.color_line_e1e1eb));
    }

    private void initMct() {
        // When ismct is true the whole pause, stop and modify bar is hidden, so no status change
        // can be started from this screen.
        if (mIsmct) {
            mLlBottom.setVisibility(View.GONE);
        } else {
            mLlBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_aip_deatail);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modify:
                // Passes the current mMipInfo on to the modify screen, including any cycle value
                // already changed by getEvent.
                Intent intent = new Intent(this, AipDetailConfirmStatusActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mipInfo", mMipInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_onpause:
                // A new dialog replaces mDialog every time, so later callbacks always work on the
                // latest one.
                mDialog = new InputDealPwdDialog(this);
                mDialog.show();
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.setInputFinishListener(new InputDealPwdDialog.InputFinishListener() {
                    @Override
                    public void inputFinish(String pwd) throws Exception {
                        mDialog.startAnim();
                        mDialog.setMode(InputDealPwdDialog.PAYING);
                        // The action word is chosen from the current status. Status N sends 暂停,
                        // which AipDetailVeridata turns into the new status P; any other status
                        // sends 重启, which becomes N.
                        if (mMipInfo.getStatus().equals("N")) {
                            mPresenter.VeriyPassWord(mActivity, pwd, "暂停");
                        } else {
                            mPresenter.VeriyPassWord(mActivity, pwd, "重启");
                        }
                    }
                });
                break;
            case R.id.tv_stop:
                ShowStopConfirmDialog();
                break;
        }
    }

    // 终止定投
    private void ShowStopConfirmDialog() {

        // Stopping needs two steps: this confirm dialog first, then the password dialog opened in
        // submit.
        DialogUtils.normalCenterDialog(AipDetailActivity.this, "", "终止定投后，该计划将不再执行定时扣款，" +
                "并从我的列表中删除", "确认", "取消", new DialogUtils.ButtonLister() {
            @Override
            public void submit() {
                ShowVerifyDialog();
            }

            @Override
            public void cancel() {

            }
        });
    }

    // 弹出验证
    private void ShowVerifyDialog() {
        mDialog = new InputDealPwdDialog(this);
        mDialog.show();
        mDialog.setInputFinishListener(new InputDealPwdDialog.InputFinishListener() {
            @Override
            public void inputFinish(String pwd) throws Exception {
                // The word 停止 is mapped to the status code C in AipDetailVeridata.
                mPresenter.VeriyPassWord(mActivity, pwd, "停止");
                mDialog.startAnim();
                mDialog.setMode(InputDealPwdDialog.PAYING);
            }
        });
    }

    @Override
    public void getPayNameListSuccess(PayListNameBean payListName) {
        stopProgress();
        // Compares each entry's trade account with the plan's own. Every match writes the payment
        // row, so the last matching entry wins, and with no match the row stays empty.
        for (int i = 0; i < payListName.getDatalist().size(); i++) {
            if (payListName.getDatalist().get(i).getTradeacco().equals(mMipInfo.getTradeAcco())) {
                ViewUtil.setChildText(mVpPayWay, R.id.tv_right, payListName.getDatalist().get(i).getPayName());
            }
        }
    }

    @Override
    public void changeFail(Exception e) {
        // On a failed password check, the same dialog stops its animation and is shown again for
        // another try.
        mDialog.endAnim();
        mDialog.againShow();
    }

    @Override
    public void AipDetailVeridata(BaseBean baseBean, boolean isTrue, String pay, String type) {
        // Nothing happens when isTrue is false. The words 暂停, 停止 and 重启 become the status codes P,
        // C and N, and pay is passed on as the password for the status request.
        if (isTrue) {
            mDialog.endAnim();
            mDialog.dismiss();
            switch (type) {
                case "暂停":
                    ChangeAipStatus(pay, "P", mAipStopStatusPresenter);
                    break;
                case "停止":
                    ChangeAipStatus(pay, "C", mAipStopStatusPresenter);
                    break;
                case "重启":
                    ChangeAipStatus(pay, "N", mAipStopStatusPresenter);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(AipResultEvent event) {
        // Only fields that are not empty overwrite the rows. The new cycle value is also stored in
        // mMipInfo so that a later modify screen starts from it.
        if (!TextUtils.isEmpty(event.getAccount())) {
            ViewUtil.setChildText(mVpInvestAmount, R.id.tv_right, event.getAccount());
        }
        if (!TextUtils.isEmpty(event.getCycle())) {
            ViewUtil.setChildText(mVpInvestCycle, R.id.tv_right, event.getCycle());
            mMipInfo.setCycle(event.getCyclevalue());
        }
        // A date in the event is checked for but not used here.
        if (!TextUtils.isEmpty(event.getDate())) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads everything from the new intent, so the same activity instance can show another
        // plan or its updated data.
        super.onNewIntent(intent);
        refreshData(intent);
    }

    private void ChangeAipStatus(String bankPwd, final String newStatus, AipSubmitStatusPresenter presenter) {
        // Sends the plan's serial number and trade account with the new status code, and the
        // outcome is handled in the callback below.
        presenter.getModel().stopAip(mMipInfo.getSerialNo(), bankPwd, newStatus, mMipInfo.getTradeAcco(),
                new CommonBodyParserCallBack<AipChangeStatusBean>() {
                    @Override
                    public void onResponse(AipChangeStatusBean aipChangeStatus) {
                        mDialog.endAnim();
                        mDialog.dismiss();
                        // On success the event is posted before the screen changes, so other
                        // screens get the new status even when this one finishes for status C.
                        if (isSuccessful()) {
                            AipResultEvent aipResultEvent = new AipResultEvent();
                            try {
                                // The next debit date comes back as yyyyMMdd and is reformatted
                                // for the event. If parsing fails the event is still posted, just
                                // without a date.
                                aipResultEvent.setDate(DateUtils.formatLongDate(new SimpleDateFormat("yyyyMMdd")
                                        .parse(aipChangeStatus.getNextmipdate())));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            aipResultEvent.setType(newStatus);
                            EventBus.getDefault().post(aipResultEvent);
                            // C closes the screen; P and N update mMipInfo and the labels so that
                            // the next pause-button tap chooses the opposite action.
                            if (newStatus.equals("C")) {
                                ToastUtil.showShort("该定投已终止");
                                mStatusTextView.setText("终止");
                                mLlBottom.setVisibility(View.GONE);
                                finish();
                            } else if (newStatus.equals("P")) {
                                ToastUtil.showShort("该定投已暂停");
                                mMipInfo.setStatus("P");
                                mTvOnpause.setText("重启");
                                mStatusTextView.setText("暂停");
                            } else if (newStatus.equals("N")) {
                                ToastUtil.showShort("该定投恢复正常");
                                mMipInfo.setStatus("N");
                                mTvOnpause.setText("暂停");
                                mStatusTextView.setText("正常");
                            }
                        } else {
                            // Failures reported in the response body show the error message, and
                            // the plan and labels keep their old values.
                            stopProgress();
                            ToastUtil.showShort(getFundException().getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed request closes the dialog instead of reopening it, so the user
                        // has to start the action again.
                        stopProgress();
                        ToastUtil.showShort(e.getMessage());
                        mDialog.endAnim();
                        mDialog.dismiss();
                        Logger.e(e);
                    }
                });
    }
}
