/*
 * Runs the multi-step flows of the app (login, bank-card binding, trade password, user info, risk
 * test) in front of a final screen such as buy, investment plan, redeem, top-up, withdraw,
 * reservation or trade history. nextStep dispatches on mType to one step method, and each step
 * method uses mCurrentIndex to resume where the last call stopped. A failed check opens the screen
 * that fixes it, through gotoActivityWithClass, which puts this serializable manager in the Intent
 * so that screen can read it back and call nextStep again. When the counter is past a flow's last
 * step, cancleProcess pops the activity stack back to the screen that created the manager.
 * Investor authentication and trade-record lookups add network requests through AccountModel whose
 * callbacks open screens or post an AuthSuccessEvent.
 */
package com.talvenix.mobile.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.event.AuthSuccessEvent;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.parsercallback.AbstractSpliteMctHistoryListParserCallBack;
import com.talvenix.mobile.parsercallback.AbstractZlPayProcessListParserCallback;
import com.talvenix.mobile.parsercallback.ProcessListParserCallBack;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.account.CommonTradeActivity;
import com.talvenix.mobile.ui.account.CommonTradeResultActivity;
import com.talvenix.mobile.ui.account.DirectedReservationActivity;
import com.talvenix.mobile.ui.account.FirstTradePwdActivity;
import com.talvenix.mobile.ui.account.GestureActivity;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.account.RedemptionActivity;
import com.talvenix.mobile.ui.account.ReservationActivity;
import com.talvenix.mobile.ui.account.ReveredPeopleTypeAddressActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.common.BuyGCInfoActivity;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.ui.common.GCActivity;
import com.talvenix.mobile.ui.common.NewBuyInfoActivity;
import com.talvenix.mobile.ui.common.RiskTestActivity;
import com.talvenix.mobile.ui.fund.AipDetailConfirmStatusActivity;
import com.talvenix.mobile.ui.fund.CashConversionActivity;
import com.talvenix.mobile.ui.fund.RechargeActivity;
import com.talvenix.mobile.ui.fund.TakeCashActivity;
import com.talvenix.mobile.ui.news.NewsHomeActivity;
import com.talvenix.mobile.ui.news.ToDoListActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.mobile.ui.user.UserAssertActivity;
import com.talvenix.mobile.ui.user.bankCard.AddBankCardActivity;
import com.talvenix.mobile.widget.LockPatternUtils;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.bean.MipInfo;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.mvp.AbstractViewCallback;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.StringUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 统一管理一系列动作，例如登录，购买基金，设置交易密码等
 * 当当前操作不满足条件时跳转对应操作
 *
 */
public class ProcessManager implements Serializable {
    /**
     * Bundle key under which gotoActivityWithClass stores this manager, so the launched screen can
     * read it back and continue the same flow.
     */
    public static final String PROCESS_INTENT = "process_intent";

    /**
     * Zero-based position of the next step to run in the current flow; defaults to 0, each step
     * method advances it as it passes a step, and previousStep moves it back by one.
     */
    private int mCurrentIndex;
    /**
     * Chooses which step method nextStep runs, and in gotoBuy which buy screen opens.
     */
    private ProcessType mType;
    private String mFundId;
    private String mGcAmount;
    private boolean isHistory;
    private boolean isMct;
    /**
     * Also passed to the bind-card analytics call in gotoBindCard.
     */
    private CharSequence mOriginPosition; // 标记操作发生的位置
    private String mZlType;
    /**
     * Null until gotoMip fills it just before starting AipDetailConfirmStatusActivity, so the plan
     * travels with the serialized manager.
     */
    private MipInfo mMipInfo;
    private MyFundInfo mMyFundInfo;
    /**
     * Class of the activity on top when the manager was built; cancleProcess pops back to an
     * instance of it.
     */
    private Class<?> mOriginActivityClass;
    /**
     * When not blank, gotoHistory loads one record's result through sendRecordDetail instead of
     * opening the record list.
     */
    private String serialno;
    /**
     * authSuccess reloads the current web page only while this is non-null.
     */
    private String mGotoUrl;
    /**
     * Sent to bind-card analytics in gotoBindCard; null or empty is sent as "".
     */
    private String originUrl;

    public ProcessType getmType() {
        return mType;
    }

    public void setmType(ProcessType mType) {
        this.mType = mType;
    }

    public String getFundId() {
        return mFundId;
    }

    public void setFundId(String fundId) {
        mFundId = fundId;
    }

    public void setGcAmount(String amount){
        mGcAmount = amount;
    }

    public String getGcAmount(){
        return mGcAmount;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public CharSequence getOriginPosition() {
        return mOriginPosition;
    }

    public void setOriginPosition(CharSequence originPosition) {
        mOriginPosition = originPosition;
    }

    public void setOriginActivityClass(Class<?> originActivityClass) {
        mOriginActivityClass = originActivityClass;
    }

    public Class<?> getOriginActivityClass() {
        return mOriginActivityClass;
    }

    public MipInfo getMipInfo() {
        return mMipInfo;
    }

    public MyFundInfo getMyFundInfo() {
        return mMyFundInfo;
    }

    public void setMyFundInfo(MyFundInfo myFundInfo) {
        mMyFundInfo = myFundInfo;
    }

    public boolean isMct() {
        return isMct;
    }

    public void setMct(boolean mct) {
        isMct = mct;
    }

    public String getGotoUrl() {
        return mGotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        mGotoUrl = gotoUrl;
    }

    public String getmZlType() {
        return mZlType;
    }

    public void setmZlType(String mZlType) {
        this.mZlType = mZlType;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    /**
     * Each value maps to one step method in nextStep; BUY, SUB_GC and BUY_GC share buyProcess and
     * differ only in gotoBuy, and MAIN runs the checks with no final screen.
     */
    public enum ProcessType {
        MAIN,
        BUY,
        XZG_BUY,
        CUSTOM_ORDER,
        BIND_CARD,
        BUY_GC,
        SUB_GC,
        MIP,
        REDEEM,
        ZLPAY_TOPUP,
        ZLPAY_WITHDRAW,
        CASHPAY_CONVERSION,
        ZYB_PLAN,
        ZYB_BUY,
        INVESTOR_AUTH,
        POSITION_MAIN,
        RISK_TEST,
        UPLOAD_ASSERT,
        TRADE_HISTORY
    }

    public void setOriginUrl(String originUrl){
        this.originUrl = originUrl;
    }


    /**
     * Must be called while an activity is on top, because that activity's class is stored as the
     * origin for cancleProcess; mType ends up as the given type.
     */
    public ProcessManager(ProcessType type, CharSequence mOriginPosition) {
        mType = ProcessType.MAIN;
        mType = type;
        this.mOriginPosition = mOriginPosition;
        mOriginActivityClass = ActivitysManager.currentActivity().getClass();
    }

    /**
     * Ends a flow by popping the stack back to the origin activity, closing the screens the flow
     * opened on top of it; each step method calls this once mCurrentIndex is past its last step.
     */
    public void cancleProcess() {
        Activity activity = null;
        activity = ActivitysManager.getActivityWithClass(mOriginActivityClass);
        ActivitysManager.popToActivity(activity);
    }

    /**
     * Steps back one and closes the top screen, so the next nextStep re-runs the step that was
     * just left; e.g. after gotoBindCard left the counter at 2, this sets 1 and nextStep rechecks
     * the card.
     */
    public void previousStep() {
        mCurrentIndex--;
        ActivitysManager.currentActivity().finish();
    }

    /**
     * Entry point for starting and resuming a flow; every call advances the counter of the flow
     * chosen by mType by at least one step.
     */
    public void nextStep() {
        switch (mType) {
            case MAIN:
                mainProcess();
                break;
            case BIND_CARD:
                taskBindCardProcess();
                break;
            case BUY:
            case SUB_GC:
            case BUY_GC:
                buyProcess();
                break;
            case XZG_BUY:
                buyXzgProcess();
                break;
            case MIP:
                mipProcess();
                break;
            case CUSTOM_ORDER:
                customProcess();
                break;
            case REDEEM:
                redeemProcess();
                break;
            case ZLPAY_TOPUP:
                topUpProcess();
                break;
            case ZLPAY_WITHDRAW:
                withdrawProcess();
                break;
            case ZYB_PLAN:
                zybPlanProcess();
                break;
            case ZYB_BUY:
                zybBuyProcess();
                break;
            case INVESTOR_AUTH:
                investorAuthProcess();
                break;
            case POSITION_MAIN:
                toMainPositionProcess();
                break;
            case RISK_TEST:
                toTestProcess();
                break;
            case UPLOAD_ASSERT:
                toUploadProcess();
                break;
            case TRADE_HISTORY:
                toTradeHistory();
                break;
            case CASHPAY_CONVERSION:
                topConversionProcess();
                break;
            default:
                break;
        }
    }

    /**
     * Example: a logged-in user with no bank card calls nextStep with the counter at 0; block 0
     * sets it to 1 and passes, block 1 sets it to 2 and opens bind card; the next call skips
     * blocks 0 and 1 and goes on from the trade-password check.
     */
    private void topConversionProcess() {
        // The local index numbers the blocks 0, 1, 2 and so on by post-incrementing at each
        // comparison, while mCurrentIndex is raised before the check so a passed check falls
        // straight into the next block in the same call.
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isLogin()) {
                gotoLogin();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasBindCard()) {
                gotoBindCard();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isHasTradePasswd()) {
                gotoSettingTradePwd();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasImproveUserInfo()) {
                gotoImproveUserInfo();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasRiskLevel()) {
                gotoRiskTest();
                return;
            }
        }

        // The final screen always opens, leaving the counter at 6, so the next nextStep skips
        // every block and reaches cancleProcess.
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            gotoTopConversion();
            return;
        }
        cancleProcess();
    }

    private void gotoTopConversion() {
        gotoActivityWithClass(CashConversionActivity.class);
    }


    /**
     * Starts the given screen from the top activity with this manager under PROCESS_INTENT and the
     * new-task flag; every flow step that opens a screen this way hands on the same manager and
     * its counter.
     */
    private void gotoActivityWithClass(Class<?> activityClass) {
        Intent intent = new Intent(ActivitysManager.currentActivity(), activityClass);
        Bundle bundle = new Bundle();
        bundle.putSerializable(PROCESS_INTENT, this);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivitysManager.currentActivity().startActivity(intent);
    }

    /**
     * 主流程：登录、绑卡、交易密码、完善信息、风险测评
     */
    private void mainProcess() {
        // Has no final screen: when all five checks pass in one call the method falls through to
        // cancleProcess and returns to the origin screen.
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isLogin()) {
                gotoLogin();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasBindCard()) {
                gotoBindCard();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isHasTradePasswd()) {
                gotoSettingTradePwd();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasImproveUserInfo()) {
                gotoImproveUserInfo();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasRiskLevel()) {
                gotoRiskTest();
                return;
            }
        }
        cancleProcess();
    }

    /**
     * 绑卡入口
     */
    private void taskBindCardProcess() {
        // The bank-card screen opens at step 1 even for a user who already has a card; only login
        // is checked first.
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isLogin()) {
                gotoLogin();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            gotoBindCard();
            return;
        }

        cancleProcess();
    }

    /**
     * 去往持仓主页
     */
    private void toMainPositionProcess() {
        // Login is checked first; the main screen then opens on tab index 3 through
        // gotoMainPosition.
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isLogin()) {
                gotoLogin();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            gotoMainPosition();
            return;
        }

        cancleProcess();

    }

    /**
     * 风险测评入口
     */
    private void toTestProcess() {
        // After login the risk test opens whatever the user's current risk level is.
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isLogin()) {
                gotoLogin();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            gotoRiskTest();
            return;
        }

        cancleProcess();
    }

    /**
     * 资产上传入口
     */
    private void toUploadProcess() {
        // After login the asset-upload screen opens.
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isLogin()) {
                gotoLogin();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            gotoUpload();
            return;
        }

        cancleProcess();
    }

    /**
     * 交易记录入口
     */
    private void toTradeHistory() {
        // After login, gotoHistory decides between one record and the record list.
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isLogin()) {
                gotoLogin();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            gotoHistory();
            return;
        }

        cancleProcess();
    }

    /**
     * 买入
     */
    private void buyProcess() {
        // On every call, including the one that ends in cancleProcess, a buy screen on top is
        // finished before any step runs.
        if (ActivitysManager.currentActivity() instanceof NewBuyInfoActivity) {
            ActivitysManager.currentActivity().finish();
        }
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isLogin()) {
                gotoLogin();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasBindCard()) {
                gotoBindCard();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isHasTradePasswd()) {
                gotoSettingTradePwd();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasImproveUserInfo()) {
                gotoImproveUserInfo();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasRiskLevel()) {
                gotoRiskTest();
                return;
            }
        }

        // Step 5; gotoBuy picks the screen from mType.
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            gotoBuy();
            return;
        }

        cancleProcess();
    }

    /**
     * Needs login only, then opens the buy web page; a buy screen on top is first finished as in
     * buyProcess.
     */
    private void buyXzgProcess() {
        if (ActivitysManager.currentActivity() instanceof NewBuyInfoActivity) {
            ActivitysManager.currentActivity().finish();
        }
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isLogin()) {
                gotoLogin();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            gotoXzgBuy();
            return;
        }

        cancleProcess();
    }

    /**
     * 定投
     */
    private void mipProcess() {
        // Same five checks as buyProcess, ending at step 5 in gotoMip.
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isLogin()) {
                gotoLogin();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasBindCard()) {
                gotoBindCard();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isHasTradePasswd()) {
                gotoSettingTradePwd();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasImproveUserInfo()) {
                gotoImproveUserInfo();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasRiskLevel()) {
                gotoRiskTest();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            gotoMip();
            return;
        }

        cancleProcess();
    }

    /**
     * 定制单
     */
    private void customProcess() {
        // After login opens the custom-order web page, which is not handed this manager.
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isLogin()) {
                gotoLogin();
                return;
            }
        }
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            gotoCustomOrder();
            return;
        }

        cancleProcess();
    }

    private void gotoCustomOrder() {
        // The page URL is the service base followed by "/custom/".
        CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.XZG_SERVICE_URL + "/custom/", ActivitysManager.currentActivity(), "");
    }

    /**
     * 赎回
     */
    private void redeemProcess() {

        // Checks the trade password only, with no login step, before opening redemption at step 1.
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isHasTradePasswd()) {
                gotoSettingTradePwd();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            gotoRedeem();
            return;
        }

        cancleProcess();
    }

    /**
     * 中组-充值
     */
    private void topUpProcess() {

        // Runs the same five checks as buyProcess before the recharge screen at step 5.
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isLogin()) {
                gotoLogin();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasBindCard()) {
                gotoBindCard();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isHasTradePasswd()) {
                gotoSettingTradePwd();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasImproveUserInfo()) {
                gotoImproveUserInfo();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasRiskLevel()) {
                gotoRiskTest();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            gotoTopUp();
            return;
        }

        cancleProcess();
    }

    /**
     * 中组-提现
     */
    private void withdrawProcess() {

        // Checks login and trade password only; card binding, user info and risk level are not
        // checked before withdrawal.
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isLogin()) {
                gotoLogin();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isHasTradePasswd()) {
                gotoSettingTradePwd();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            gotoWithdraw();
            return;
        }

        cancleProcess();
    }

    /**
     * 计划预约
     */
    private void zybPlanProcess() {
        // Five checks, then the reservation screen at step 5.
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isLogin()) {
                gotoLogin();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasBindCard()) {
                gotoBindCard();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isHasTradePasswd()) {
                gotoSettingTradePwd();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasImproveUserInfo()) {
                gotoImproveUserInfo();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasRiskLevel()) {
                gotoRiskTest();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            gotoZybPlan();
            return;
        }

        cancleProcess();
    }

    /**
     * 定向预约
     */
    private void zybBuyProcess() {
        // Five checks, then the directed reservation screen at step 5.
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isLogin()) {
                gotoLogin();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasBindCard()) {
                gotoBindCard();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isHasTradePasswd()) {
                gotoSettingTradePwd();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasImproveUserInfo()) {
                gotoImproveUserInfo();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.hasRiskLevel()) {
                gotoRiskTest();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            gotoZybBuy();
            return;
        }

        cancleProcess();
    }

    /**
     * 投资者认证
     */
    private void investorAuthProcess() {
        // Step 0 records a login-start analytics event before opening login; step 1 either sends a
        // certify request or treats the user as already authenticated.
        int index = 0;
        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            if (!UserManager.isLogin()) {
                SensorAnalyticsManager.trackStartLogin(ActivitysManager.currentActivity(), "我已阅读并确认符合，登录查看", "");
                gotoLogin();
                return;
            }
        }

        if (mCurrentIndex == index++) {
            mCurrentIndex++;
            // Only the status "N" triggers the certify request; any other value, including null,
            // goes straight to authSuccess.
            if ("N".equals(UserManager.getUserInfo().getInvestorauthstatus())) {
                certify();
            } else {
                authSuccess();
            }
            // Returns even though certify answers later, leaving the counter at 2 so the next
            // nextStep ends the flow.
            return;
        }

        cancleProcess();
    }

    /**
     * Reloads the web page of the top screen when mGotoUrl is set and that screen is a GCActivity,
     * MainActivity or CommonWebViewActivity, then always posts AuthSuccessEvent on the default
     * EventBus.
     */
    private void authSuccess() {
        if (mGotoUrl != null) {
            if (GCActivity.class.isInstance(ActivitysManager.currentActivity())) {
                ((GCActivity) ActivitysManager.currentActivity()).getWebFragment().reload();
            } else if (MainActivity.class.isInstance(ActivitysManager.currentActivity())) {
                ((MainActivity) ActivitysManager.currentActivity()).getWebFragment().reload();
            } else if (CommonWebViewActivity.class.isInstance(ActivitysManager.currentActivity())) {
                ((CommonWebViewActivity) ActivitysManager.currentActivity()).getWebFragment().reload();
            }
        }
        EventBus.getDefault().post(new AuthSuccessEvent());
    }

    /**
     * Opens the fund detail page for the id and name in mMyFundInfo, which must be set first.
     */
    private void toGcDetail() {
        ActivitysManager.currentActivity().startActivity(
                FundDetailWebActivity.newIntent(ActivitysManager.currentActivity(), mMyFundInfo.getFundId(), mMyFundInfo.getFundName()));
    }


    /**
     * On a successful response the cached investor status is set to authenticated before
     * authSuccess runs; an unsuccessful response shows the server's error message in a toast.
     */
    private void certify() {
        new AccountModel().certify(new CommonBodyParserCallBack<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                if (isSuccessful()) {
                    UserManager.refreshInvesStatus(true);
                    authSuccess();
                } else {
                    ToastUtil.showShort(getFundException().getMessage().toString());
                }
            }

            @Override
            public void onError(Exception e) {
                // A network error shows its message only when there is one, and is always logged.
                if (e.getMessage() != null) {
                    ToastUtil.showShort(e.getMessage());
                }
                Logger.e(e);
            }
        });
    }

    private void gotoLogin() {
        gotoActivityWithClass(LoginActivity.class);
    }

    /**
     * The analytics call sits in try/catch so any exception it throws is printed and the bank-card
     * screen still opens.
     */
    private void gotoBindCard() {
        try {
            if (!TextUtils.isEmpty(originUrl)) {
                SensorAnalyticsManager.trackNewStartBindCard(ActivitysManager.currentActivity(), getOriginPosition(), getFundId(), originUrl);
            } else  {
                SensorAnalyticsManager.trackNewStartBindCard(ActivitysManager.currentActivity(), getOriginPosition(), getFundId(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gotoActivityWithClass(AddBankCardActivity.class);
    }

    private void gotoMainPosition() {
        // Opens the main screen on tab index 3 without attaching this manager.
        ActivitysManager.currentActivity().startActivity(new Intent(ActivitysManager.currentActivity(), MainActivity.class).putExtra("intent_tab_index", 3));
    }

    private void gotoSettingTradePwd() {
        gotoActivityWithClass(FirstTradePwdActivity.class);
    }

    private void gotoTaskList() {
        gotoActivityWithClass(ToDoListActivity.class);
    }

    private void gotoMsgCenter() {
        gotoActivityWithClass(NewsHomeActivity.class);
    }

    private void gotoImproveUserInfo() {
        gotoActivityWithClass(ReveredPeopleTypeAddressActivity.class);
    }

    private void gotoRiskTest() {
        // Records a risk-test analytics event before the risk test opens.
        SensorAnalyticsManager.newTrackStartRiskTest(ActivitysManager.currentActivity(), "进行风险测评");
        gotoActivityWithClass(RiskTestActivity.class);
    }

    private void gotoUpload() {
        gotoActivityWithClass(UserAssertActivity.class);
    }

    /**
     * A non-blank serialno loads that one record; otherwise the record list opens with
     * INTENT_RECORD_KEY 1 when isHistory is true and 0 when it is false.
     */
    private void gotoHistory() {
            if (StringUtils.isNotBlank(getSerialno())) {
                sendRecordDetail();
            } else {
                Intent intent = new Intent(ActivitysManager.currentActivity(), CommonTradeActivity.class);
                if (isHistory()) {
                    intent.putExtra("INTENT_RECORD_KEY", 1);
                } else {
                    intent.putExtra("INTENT_RECORD_KEY", 0);
                }
                ActivitysManager.currentActivity().startActivity(intent);
            }
    }

    private void gotoBuy() {
        // Reached only from buyProcess, so mType is BUY, SUB_GC or BUY_GC; BUY opens
        // NewBuyInfoActivity and both GC types open BuyGCInfoActivity.
        switch (mType) {
            case BUY:
                gotoActivityWithClass(NewBuyInfoActivity.class);
                break;
            case SUB_GC:
            case BUY_GC:
                gotoActivityWithClass(BuyGCInfoActivity.class);
                break;
        }
    }

    private void gotoXzgBuy() {
        // The fund id is appended to the service URL as the serviceid parameter.
        CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.XZG_SERVICE_URL + "/trade/buy?serviceid=" + getFundId(), ActivitysManager.currentActivity(), "");
    }

    private void gotoMip() {
        // Builds a first-time plan with cycle "WW" starting on the date from
        // DateUtils.getWeekMonday, stored in mMipInfo before the manager is serialized into the
        // Intent.
        MipInfo mipInfo = new MipInfo();
        mipInfo.setCycle("WW");
        mipInfo.setFundId(mFundId);
        mipInfo.setFrist(true);
        mipInfo.setFirstDate(DateUtils.getWeekMonday());
        mMipInfo = mipInfo;
        gotoActivityWithClass(AipDetailConfirmStatusActivity.class);
    }

    private void gotoTopUp() {gotoActivityWithClass(RechargeActivity.class); }

    private void gotoWithdraw() {
        gotoActivityWithClass(TakeCashActivity.class);
    }

    private void gotoZybPlan() {
        gotoActivityWithClass(ReservationActivity.class);
    }

    private void gotoZybBuy() {
        gotoActivityWithClass(DirectedReservationActivity.class);
    }

    /**
     * Opens the recharge screen directly, without running any checks or moving the counter.
     */
    public void gotoRecharge() {
        gotoActivityWithClass(RechargeActivity.class);
    }

    private void gotoRedeem() {
        gotoActivityWithClass(RedemptionActivity.class);
    }

    private void gotoGesture() {
        // Opens the gesture screen only when checkUserLockPatternMatch returns false.
        if (!LockPatternUtils.checkUserLockPatternMatch()) {
            Intent intent = new Intent(ActivitysManager.currentActivity(), GestureActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivitysManager.currentActivity().startActivity(intent);
        }
    }

    private void sendRecordDetail() {
        // Two chained requests: the first must succeed, then isHistory picks a history lookup or
        // an in-progress lookup by serialno, and either one opens the result screen.
        new AccountModel().zlPayTradeProcessList(new AbstractZlPayProcessListParserCallback(null) {
            @Override
            public void onResponse(final ArrayList<FundInfo> fundInfos) {
                if (isSuccessful()) {
                    if (isHistory()) {
                        // History lookup passes isMct and the serial number, with empty strings
                        // for the other filters.
                        new AccountModel().zlHistory("", isMct, "", "", "", "", "", "", getSerialno(), new AbstractSpliteMctHistoryListParserCallBack(null) {
                            @Override
                            public void onResponse(ArrayList<TransInfo> transInfos) {
                                // Only the first returned record is shown; a null or empty list
                                // opens nothing.
                                if (transInfos != null && transInfos.size() > 0) {
                                    Intent intent = new Intent();
                                    intent.setClass(ActivitysManager.currentActivity(), CommonTradeResultActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable(TransInfo.class.getSimpleName(), transInfos.get(0));
                                    intent.putExtras(bundle);
                                    intent.putExtra("FROM_TRADE_LIST", true);
                                    ActivitysManager.currentActivity().startActivity(intent);
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                super.onError(e);
                            }
                        });
                    } else {
                        // In-progress lookup by serial number; the view callback's success handler
                        // gets the parsed records.
                        new AccountModel().zlProcess("", isMct, getSerialno(), new ProcessListParserCallBack(new AbstractViewCallback<ArrayList<TransInfo>>() {
                            @Override
                            public void onPresentSuccess(ArrayList<TransInfo> data) {
                                // As in the history path, only the first record is shown, marked
                                // FROM_TRADE_LIST, and an empty list opens nothing.
                                if (data != null && data.size() > 0) {
                                    Intent intent = new Intent();
                                    intent.setClass(ActivitysManager.currentActivity(), CommonTradeResultActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable(TransInfo.class.getSimpleName(), data.get(0));
                                    intent.putExtras(bundle);
                                    intent.putExtra("FROM_TRADE_LIST", true);
                                    ActivitysManager.currentActivity().startActivity(intent);
                                }
                            }

                            @Override
                            public void onPresentFailure(Exception exception) {
                                super.onPresentFailure(exception);
                            }
                        }));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, "");
    }
}
