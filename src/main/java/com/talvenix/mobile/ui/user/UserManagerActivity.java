/*
 * Runs the account-management screen, a list of setting rows that each show a label, an optional
 * right-hand value and a click target. initData fills in the labels and asks the card presenter
 * for bank cards and menu permissions. The answers come back through the callback methods and
 * update the bank, invite and certification rows. A second presenter, made in initPresenter,
 * fetches the qualified-investor status, and getAssertCheck falls back to a direct UploadModel
 * query. The shared isUserCertificationed flag is set by the card callbacks and the bind-card
 * event; it shows or hides the trade row and decides where the bank, mobile and qualified-investor
 * rows lead. onResume re-reads the risk level and masked phone number each time the screen
 * returns.
 */
package com.talvenix.mobile.ui.user;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.bean.BankCard;
import com.talvenix.mobile.bean.CheckAssertBean;
import com.talvenix.mobile.bean.MenuPermission;
import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.mobile.bean.UserInfo;
import com.talvenix.mobile.bean.ZlCheckAssertBean;
import com.talvenix.mobile.event.BindCardSuccessEvent;
import com.talvenix.mobile.manager.ActivityIntentManager;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.CardModel;
import com.talvenix.mobile.model.UploadModel;
import com.talvenix.mobile.mvpcontract.CardContract;
import com.talvenix.mobile.mvppresenter.UserCardPresenter;
import com.talvenix.mobile.mvppresenter.ZlAssertPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.account.ChangePhoneHelper;
import com.talvenix.mobile.ui.account.OldPhoneActivity;
import com.talvenix.mobile.ui.account.TradeSettingActivity;
import com.talvenix.mobile.ui.account.UserPasswordManageActivity;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.common.RiskTestActivity;
import com.talvenix.mobile.ui.set.FeedbackActivity;
import com.talvenix.mobile.ui.set.RiskResultActivity;
import com.talvenix.mobile.ui.user.bankCard.AddBankCardActivity;
import com.talvenix.mobile.ui.user.bankCard.CardManagerActivity;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.widget.BottomListDialog;
import com.talvenix.mobile.widget.RiskRemindDialog;
import com.talvenix.zlfundlibrary.event.LogoutEvent;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.StringUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 账户管理
 */
public class UserManagerActivity extends BaseActivity<UserCardPresenter, CardModel, Object> implements CardContract.UserCardViewCallback, IViewProgress {

    /**
     * Becomes true when a non-empty card list arrives or a BindCardSuccessEvent is received, and
     * false only when loading cards fails. getUserCertificationStatus turns it into row texts and
     * visibility.
     */
    private boolean isUserCertificationed;
    @BindView(R.id.item_user_manage_info)
    ViewGroup mItemUserManageInfo;
    @BindView(R.id.item_user_manage_mobile)
    ViewGroup mItemUserManageMobile;
    @BindView(R.id.item_user_manage_bank)
    ViewGroup mItemUserManageBank;
    @BindView(R.id.item_user_manage_feedback)
    ViewGroup mItemUserManageFeedBack;
    @BindView(R.id.item_user_manage_current_version)
    ViewGroup mItemUserManageCurrentVersion;
    @BindView(R.id.item_user_manage_about_zl)
    ViewGroup mItemUserManageAboutZl;
    @BindView(R.id.item_user_manage_trade)//交易管理
            ViewGroup mItemUserManageTrade;
    @BindView(R.id.item_user_manage_password)//密码管理
            ViewGroup mItemUserManagePassword;
    @BindView(R.id.item_invite_friends)//邀请好友
            ViewGroup mItemInviteFriends;
    @BindView(R.id.item_user_manage_risk)//风险评级
            ViewGroup mItemUserManageRisk;
    @BindView(R.id.item_user_manage_assert)//合格投资者
            ViewGroup mItemUserManageAssert;

    /**
     * A new dialog is built each time setUpChangeTelDialog runs, once from initData. It is shown
     * only to users whose flag is true.
     */
    private BottomListDialog mChangeTelDialog;
    /**
     * Built once, with exactly two entries. The click listener tells them apart by position, not
     * by pay type, so their order must stay as it is.
     */
    private List<PayListNameBean.DatalistBean> mChangeTelList;
    /**
     * Holds the last non-empty invite count from the menu permission with id 3081. It stays null
     * until such a row arrives, and it is passed to the invite list screen.
     */
    private String dynamicData;

    /**
     * Request code 4 matches the startActivityForResult call in the invite-friends branch. The
     * count is fetched again whatever the resultCode is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if (requestCode==4){
            mPresenter.getInviteFriendPermission();//重新获取一次邀请好友数，以便刷新列表
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText("账户管理");
        // Both requests return through the callback methods of this class. Their rows are updated
        // there, not here.
        mPresenter.getUserCard();
        mPresenter.getInviteFriendPermission();
        ViewUtil.setChildText(mItemUserManageInfo, R.id.tv_label, getString(R.string.person_info));
        ViewUtil.setChildText(mItemUserManageMobile, R.id.tv_label, getString(R.string.text_tel));
        ViewUtil.setChildText(mItemUserManageBank, R.id.tv_label, getString(R.string.bank_manage));
        ViewUtil.setChildText(mItemUserManageAboutZl, R.id.tv_label, getString(R.string.about_zl));
        ViewUtil.setChildText(mItemUserManageFeedBack, R.id.tv_label, getString(R.string.suggestion_feedback));
        ViewUtil.setChildText(mItemUserManageCurrentVersion, R.id.tv_label, getString(R.string.current_version));
        // The version row only shows information, so its arrow is hidden. INVISIBLE keeps the
        // arrow's space in the layout.
        ViewUtil.getChildView(mItemUserManageCurrentVersion, R.id.iv_right).setVisibility(View.INVISIBLE);
        ViewUtil.setChildText(mItemUserManageCurrentVersion, R.id.tv_right, CommonHelper.getVersion(this));
        ViewUtil.setChildText(mItemUserManageTrade, R.id.tv_label, getString(R.string.trade_manage));
        ViewUtil.setChildText(mItemUserManagePassword, R.id.tv_label, getString(R.string.password_manage));
        TextView right = (TextView) ViewUtil.getChildView(mItemUserManagePassword, R.id.tv_right);
        right.setHint(getString(R.string.password_manage_value));
        // The bank row stays blank until getUserCardSuccess or getUserCertificationStatus writes a
        // count or a "not bound" text.
        ViewUtil.setChildText(mItemUserManageBank, R.id.tv_right, "");
        ViewUtil.setChildText(mItemUserManageRisk, R.id.tv_label, getString(R.string.risk_tolerance));
        ViewUtil.setChildText(mItemUserManageAssert, R.id.tv_label, getString(R.string.qualified_investors));
        ViewUtil.setChildText(mItemInviteFriends, R.id.tv_label,getResources().getString(R.string.invite_friends));
        // The stored risk level is parsed to an int and mapped to display text. onResume repeats
        // this same step.
        ViewUtil.setChildText(mItemUserManageRisk, R.id.tv_right, CommonHelper.getRisk(StringUtils.parseInt(UserManager.getUserInfo().getRisklevel())));
        setUpChangeTelDialog();
        // Only the cached status "Y" sets the passed text here. Any other value leaves the row to
        // the qualified-investor presenter's result.
        if (UserManager.getUserInfo().getAssetcheckstatus().equals("Y")) {//已经验证通过合格投资者身份
            ViewUtil.setChildText(mItemUserManageAssert, R.id.tv_right, R.string.check_passed);
        }
        UserInfo userInfo = UserManager.getUserInfo();
        ViewUtil.setChildText(mItemUserManageMobile, R.id.tv_right, userInfo.getFourStarMaskMobileno());
    }

    /**
     * The item list is built only while it is null, but the dialog and its listener are made fresh
     * on every call.
     */
    private void setUpChangeTelDialog() {
        mChangeTelDialog = new BottomListDialog(this, false);
        if (mChangeTelList == null) {
            mChangeTelList = new ArrayList<>();
            PayListNameBean.DatalistBean item = new PayListNameBean.DatalistBean();
            item.setPayType("10");
            item.setPayName(getString(R.string.use_binding_tel));
            mChangeTelList.add(item);
            final PayListNameBean.DatalistBean item1 = new PayListNameBean.DatalistBean();
            item1.setPayType("10");
            item1.setPayName(getString(R.string.use_unbind_tel));
            mChangeTelList.add(item1);
        }
        mChangeTelDialog.setPayNameList(mChangeTelList);
        mChangeTelDialog.setOnItemClickListener(index -> {
            // Index 0 is the option to use the bound phone. It opens OldPhoneActivity only if user
            // info counts at least one bound bank card; otherwise it shows a toast. Any other
            // index opens ChangePhoneHelper. The dialog closes in both cases.
            if (index == 0) {
                if (UserManager.getUserInfo().getBindbankmount() > 0) {
                    ActivityIntentManager.startActivity(mActivity, OldPhoneActivity.class);
                } else {
                    ToastUtil.showShort(getString(R.string.binding_bankCard));
                }
            } else {
                ActivityIntentManager.startActivity(mActivity, ChangePhoneHelper.class);
            }
            mChangeTelDialog.dismiss();
        });
    }

    /**
     * Copies the flag onto the rows. When false, the info and bank rows get their "not" texts and
     * the trade row is hidden (GONE). When true, the info text is cleared and the trade row is
     * shown. The bank count is left untouched, because getUserCardSuccess writes it.
     */
    private void getUserCertificationStatus() {
        //未认证
        if (!isUserCertificationed) {
            ViewUtil.setChildText(mItemUserManageInfo, R.id.tv_right, getString(R.string.not_certificationed));
            ViewUtil.setChildText(mItemUserManageBank, R.id.tv_right, getString(R.string.not_bind_card));
            mItemUserManageTrade.setVisibility(View.GONE);
        } else {
            ViewUtil.setChildText(mItemUserManageInfo, R.id.tv_right, "");
            mItemUserManageTrade.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initPresenter() {
        // This presenter has its own view callback and model, separate from mPresenter. Its
        // request is sent as soon as it is built.
        ZlAssertPresenter presenter = initMVP(ZlAssertPresenter.class, UploadModel.class, new IViewCallback<ZlCheckAssertBean>() {
            @Override
            public void onPresentSuccess(ZlCheckAssertBean bean) {
                if (bean!=null){
                    // A positive result marks the row as passed and stores "Y" in UserManager, so
                    // a later initData shows it without asking again. A negative result falls back
                    // to the detailed query. A null bean or a failure leaves the row as it is.
                    if (bean.isResultflag()){
                        ViewUtil.setChildText(mItemUserManageAssert, R.id.tv_right, R.string.check_passed);
                        UserManager.refreshAssertStatus("Y");
                    }else {
                        getAssertCheck();
                    }
                }
            }

            @Override
            public void onPresentFailure(Exception e) {

            }
        });

        presenter.getZlAssertCheckResult();
    }

    //查询合格投资者验证结果
    public void getAssertCheck(){
        UploadModel uploadModel = new UploadModel();
        uploadModel.getCheckAssertResult(new CommonBodyParserCallBack<CheckAssertBean>() {
            @Override
            public void onResponse(CheckAssertBean checkAssertBean) {
                if (checkAssertBean!=null){
                    if (checkAssert(checkAssertBean)){
                        UserManager.refreshAssertStatus("Y");
                        ViewUtil.setChildText(mItemUserManageAssert, R.id.tv_right, R.string.check_passed);
                    }else {
                        ViewUtil.setChildText(mItemUserManageAssert, R.id.tv_right, "");
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ViewUtil.setChildText(mItemUserManageAssert, R.id.tv_right, "");
            }
        });
    }

    /**
     * Returns true at the first record whose checkflag is non-empty and contains "Y" and whose
     * matetype contains "1" or "2". A null or empty list gives false. Example: records {matetype
     * "3", checkflag "Y"} and {matetype "12", checkflag "NY"} return true at the second record,
     * because "12" contains "1" and "NY" contains "Y".
     */
    private boolean checkAssert(CheckAssertBean assertBean){

        List<CheckAssertBean.DatalistBean> datalist = assertBean.getDatalist();
        if (datalist!=null&&datalist.size()>0){
            for (CheckAssertBean.DatalistBean datalistBean : datalist) {
                String checkflag = datalistBean.getCheckflag();
                String matetype = datalistBean.getMatetype();
                if (!TextUtils.isEmpty(checkflag)) {
                    if (matetype.contains("1")){
                        if (!TextUtils.isEmpty(checkflag)&&checkflag.contains("Y")){
                            return true;
                        }
                    }else if (matetype.contains("2")){
                        if (!TextUtils.isEmpty(checkflag)&&checkflag.contains("Y")){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }


    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_user_manager);
    }

    @Override
    public void getUserCardSuccess(List<BankCard> bankCardList) {
        // An empty or null list leaves isUserCertificationed unchanged instead of resetting it. A
        // true value set earlier by BindCardSuccessEvent therefore survives, and a null list never
        // reaches the size() call below, because that call also checks the list.
        if (bankCardList == null || bankCardList.size() <= 0) {
        } else {
            isUserCertificationed = true;
        }
        // When the flag was already true from the bind event and the list is empty, the count
        // shows "0". With two cards it shows "2".
        if (isUserCertificationed && bankCardList != null) {
            ViewUtil.setChildText(mItemUserManageBank, R.id.tv_right, bankCardList.size() + "");
        }
        getUserCertificationStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(BindCardSuccessEvent event) {
        mPresenter.getUserCard();
        isUserCertificationed = true;
        getUserCertificationStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading these on every resume makes changes made in the risk test or phone-change
        // screens show when the user comes back.
        ViewUtil.setChildText(mItemUserManageRisk, R.id.tv_right, CommonHelper.getRisk(StringUtils.parseInt(UserManager.getUserInfo().getRisklevel())));
        ViewUtil.setChildText(mItemUserManageMobile, R.id.tv_right,UserManager.getUserInfo().getFourStarMaskMobileno());
    }

    @Override
    public void getUserCardFailed(Exception e) {
        // A failed card load resets the flag even after a bind event had set it, which hides the
        // trade row again.
        isUserCertificationed = false;
        getUserCertificationStatus();
    }

    @Override
    public void getMenuPermissionFailed(Exception e) {
        ToastUtil.showShort(e.getMessage());
        // On failure the invite row is hidden and the exception message is shown as a toast.
        mItemInviteFriends.setVisibility(View.GONE);
    }

    @Override
    public void getMenuPermissionSuccess(MenuPermission menuPermission) {
        getMenuPermission(menuPermission);
    }

    /**
     * Looks through the permission records for menu id 3081. If one is found, the invite row is
     * shown and a non-empty count is displayed, with "0" shown as blank; dynamicData still keeps
     * the "0". A non-empty list without that id leaves the row's visibility unchanged. An empty
     * list hides the row, and a null permission does nothing.
     */
    private void getMenuPermission(MenuPermission date) {
        MenuPermission mMenuPermission = date;
        if (mMenuPermission != null) {
            List<MenuPermission.DatalistBean> permissionList = mMenuPermission.getDatalist();
            if (permissionList.size() > 0) {
                for (MenuPermission.DatalistBean datalistBean : permissionList) {
                    String menueId = datalistBean.getMenuId();
                    if (!TextUtils.isEmpty(menueId) && menueId.equals("3081")) {//邀请好友
                        mItemInviteFriends.setVisibility(View.VISIBLE);
                        String data = datalistBean.getDynamicData();
                        if (!TextUtils.isEmpty(data)){
                            dynamicData = data;
                            if (dynamicData.equals("0")){
                                ViewUtil.setChildText(mItemInviteFriends, R.id.tv_right,"");
                            }else {
                                ViewUtil.setChildText(mItemInviteFriends, R.id.tv_right,data);
                            }
                        }
                    }
                }
            } else {
                mItemInviteFriends.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.item_user_manage_info, R.id.item_user_manage_bank,
            R.id.item_user_manage_about_zl, R.id.btn_exit_login, R.id.item_user_manage_trade,
            R.id.item_user_manage_feedback,R.id.item_user_manage_password,
            R.id.item_user_manage_risk,R.id.item_invite_friends,
            R.id.item_user_manage_mobile,R.id.item_user_manage_assert})
    public void onViewClicked(View view) {
        // Most branches log the click with SensorAnalyticsManager before they navigate. The mobile
        // branch logs only for certified users, and the logout branch logs inside its dialog
        // buttons. For users with a false flag, the qualified-investor, bank and mobile rows lead
        // to AddBankCardActivity.
        switch (view.getId()) {
            case R.id.item_user_manage_assert://合格投资者
                SensorAnalyticsManager.trackClickMenu(this,getString(R.string.qualified_investors));
                if (!isUserCertificationed){//未绑卡
                    ActivityIntentManager.startActivity(mActivity, AddBankCardActivity.class);
                }else {
                    ActivityIntentManager.startActivity(mActivity, UserAssertActivity.class);
                }
                break;
            case R.id.item_user_manage_about_zl:
                SensorAnalyticsManager.trackClickMenu(this, getString(R.string.about_zl));
                CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.BASE_URL + "/aboutZl", this, getString(R.string.module_setting_intro));
                break;
            case R.id.item_user_manage_info:
                SensorAnalyticsManager.trackClickMenu(this, getString(R.string.person_info));
                // The flag travels as an extra under "USER_CERTIFICATION", so the info screen gets
                // the same certification state.
                ActivityIntentManager.startActivity(UserInfoActivity.class, "USER_CERTIFICATION", isUserCertificationed);
                break;
            case R.id.item_user_manage_bank:
                SensorAnalyticsManager.trackClickMenu(this, getString(R.string.bank_manage));
                if (isUserCertificationed) {
                    ActivityIntentManager.startActivity(mActivity, CardManagerActivity.class);
                } else {
                    ActivityIntentManager.startActivity(mActivity, AddBankCardActivity.class);
                }
                break;
            case R.id.item_user_manage_trade: //交易管理
                SensorAnalyticsManager.trackClickMenu(this, getString(R.string.trade_manage));
                ActivityIntentManager.startActivity(mActivity, TradeSettingActivity.class);
                break;
            case R.id.item_user_manage_feedback: //意见反馈
                SensorAnalyticsManager.trackClickMenu(this, getResources().getString(R.string.suggestion_feedback));
                Intent intent = new Intent(mActivity, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.item_user_manage_password://密码管理
                SensorAnalyticsManager.trackClickMenu(this, getString(R.string.password_manage));
                ActivityIntentManager.startActivity(mActivity, UserPasswordManageActivity.class);
                break;
            case R.id.item_user_manage_risk://风险评级
                SensorAnalyticsManager.trackClickMenu(this, getString(R.string.risk_tolerance));
                String userRisk = UserManager.getUserInfo().getRisklevel();
                // A stored level of "0" starts the risk test. Any other level opens the result
                // screen, with the level string under the key "Data".
                if (userRisk.equals("0")) {//未知风险
                    SensorAnalyticsManager.newTrackStartRiskTest(ActivitysManager.currentActivity(), "进行风险测评");
                    startActivity(new Intent(this, RiskTestActivity.class));
                } else {
                    Intent riskIntent = new Intent(this, RiskResultActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Data", userRisk);
                    riskIntent.putExtras(bundle);
                    startActivity(riskIntent);
                }
                break;
            case R.id.item_invite_friends://邀请好友
                SensorAnalyticsManager.trackClickMenu(this,getResources().getString(R.string.invite_friends));
                Intent inviteIntent = new Intent(this,InvitedFriendsListActivity.class);
                inviteIntent.putExtra("INVITE_FRINDS_NUM",dynamicData);
                // Request code 4 makes onActivityResult fetch the invite count again when this
                // screen closes.
                startActivityForResult(inviteIntent,4);
                break;
            case R.id.item_user_manage_mobile://预留手机号
                if (isUserCertificationed) {
                    SensorAnalyticsManager.trackClickMenu(this, getString(R.string.text_tel));
                    // The dialog height is sized from the number of entries in the list, which is
                    // two.
                    DialogUtils.setDialogHeight(this, mChangeTelList.size(), mChangeTelDialog);
                    String content = getString(R.string.current_binding_tel_no) + UserManager.getUserInfo().getFourStarMaskMobileno();
                    SpannableString string = new SpannableString(content);
                    // The bold span starts at index 10 and runs to the end, so the content must be
                    // at least 10 characters long or setSpan throws. The color span covers the
                    // whole string.
                    string.setSpan(new StyleSpan(Typeface.BOLD), 10, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_value)), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mChangeTelDialog.setTitle(string);
                    mChangeTelDialog.show();
                } else {
                    ActivityIntentManager.startActivity(mActivity, AddBankCardActivity.class);
                }
                break;
            case R.id.btn_exit_login://退出
                // Confirming posts a LogoutEvent on the default EventBus, and its subscribers
                // carry out the actual logout. Cancelling only records the choice with the
                // analytics manager.
                new RiskRemindDialog.Build(this).setTitleHidden(true).setContent(getString(R.string.is_sign_out))
                        .setContentAligment(Gravity.CENTER).setSubmitText("退出").setCancelText("取消")
                        .setOnSubmitListener(v->{
                            SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(), getResources().getString(R.string.is_sign_out), "退出");
                            LogoutEvent event = new LogoutEvent();
                            EventBus.getDefault().post(event);
                        }).setOnCancelListener(new RiskRemindDialog.OnCancelListener() {
                            @Override
                            public void onCancel(View view) {
                                SensorAnalyticsManager.newTrackClickContent(ActivitysManager.currentActivity(), getResources().getString(R.string.is_sign_out), "取消");
                            }
                        }).show();
                break;
            default:
                break;
        }
    }
}
