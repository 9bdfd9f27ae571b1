/*
 * Shows the signed-in user's personal details, read from the UserInfo cached in UserManager, as a
 * list of labelled rows. The right-hand text of the rows depends on whether the user is certified.
 * Tapping an editable row either opens an editor screen with startActivityForResult or opens a
 * bottom dialog. Career and certificate-validity edits go through the presenter, and on success
 * the screen fetches user info again, stores it with UserManager.refreshUserInfo and redraws
 * everything through updateUserInfo. A returning editor screen either patches one row or triggers
 * the same refetch, and a bank-card binding event marks the user certified and redraws.
 */
package com.talvenix.mobile.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.mobile.bean.SelectBean;
import com.talvenix.mobile.bean.UserInfo;
import com.talvenix.mobile.event.BindCardSuccessEvent;
import com.talvenix.mobile.manager.ActivityIntentManager;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvppresenter.AddressPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.account.AccountControllerActivity;
import com.talvenix.mobile.ui.account.ChangeAddressActivity;
import com.talvenix.mobile.ui.account.ChangeEmailAddressActivity;
import com.talvenix.mobile.ui.account.ChangePhoneHelper;
import com.talvenix.mobile.ui.account.IDCardUploadActivity;
import com.talvenix.mobile.ui.account.InvestorTypeActivity;
import com.talvenix.mobile.ui.account.OldPhoneActivity;
import com.talvenix.mobile.ui.account.PeopleTypeSelectActivity;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.user.bankCard.CardManagerActivity;
import com.talvenix.mobile.util.DateUtil;
import com.talvenix.mobile.util.ResourceUtils;
import com.talvenix.mobile.widget.BottomListDialog;
import com.talvenix.mobile.widget.SelectBottomDialog;
import com.talvenix.zlfundlibrary.bean.BeanObject;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息界面
 */
public class UserInfoActivity extends BaseActivity<AddressPresenter, AccountModel, BeanObject> implements IViewCallback<BeanObject>, View.OnClickListener, OnDateSetListener {

    @BindView(R.id.item_user_sex)
    ViewGroup mItemUserSex;

    @BindView(R.id.item_user_certificate_type)
    ViewGroup mItemUserCertificateType;

    @BindView(R.id.item_user_id_no)
    ViewGroup mItemUserIdNo;

    @BindView(R.id.item_user_name)
    ViewGroup mItemUserName;

    @BindView(R.id.item_user_address)
    ViewGroup mItemUserAddress;

    @BindView(R.id.item_user_career_category)
    ViewGroup mItemUserCareerCategorys;

    @BindView(R.id.item_user_email_address)
    ViewGroup mItemUserEmailAddress;

    @BindView(R.id.item_user_people_type)
    ViewGroup mItemUserPeopleType;//纳税居民身份声明

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    @BindView(R.id.item_user_age)
    ViewGroup mItemUserAge;

    @BindView(R.id.item_user_invest_type)
    ViewGroup mItemUserType;
    @BindView(R.id.item_user_certificate_validity_period)
    ViewGroup mItemUserCertificateValidityPeriod;
    @BindView(R.id.item_user_update_certificate)
    ViewGroup mItemUserUpdateCertificate;

    @BindView(R.id.item_user_actual_controller)
    ViewGroup mItemUserActualController;

    @BindView(R.id.item_user_actual_beneficiary)
    ViewGroup mItemUserActualBeneficiary;

    /**
     * Read from the "USER_CERTIFICATION" intent extra (false when absent) and set to true by a
     * bank-card binding event; updateUserInfo uses it to pick between real identity values and the
     * "unknown" placeholders.
     */
    private boolean isUserCertificationed;
    private BottomListDialog mChangeTelDialog;

    /**
     * Reused across openings of the career dialog; showCareerCategoryDialog clears it before
     * adding the eight options, so the list never grows past eight entries.
     */
    private List<SelectBean> mSelectBeanList = new ArrayList<>();
    private SelectBottomDialog mSelectBottomDialog;
    /**
     * Position of the chosen career in the eight-item list, with -1 meaning nothing is selected.
     * The stored vocation is the string form of this position, so position 2 is saved as "2".
     */
    private int mSelectCareerIndex = -1;
    /**
     * Built once, on the first call to setUpChangeTelDialog, then reused by every later call.
     */
    private List<PayListNameBean.DatalistBean> mChangeTelList;

    @Override
    protected void setListener() {

        mItemUserPeopleType.setOnClickListener(this);
        mItemUserAddress.setOnClickListener(this);
        mItemUserType.setOnClickListener(this);
        mItemUserName.setOnClickListener(this);
        mItemUserCertificateValidityPeriod.setOnClickListener(this);
        mItemUserUpdateCertificate.setOnClickListener(this);
        mItemUserEmailAddress.setOnClickListener(this);
        mItemUserCareerCategorys.setOnClickListener(this);
        mItemUserActualController.setOnClickListener(this);
        mItemUserActualBeneficiary.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTvTitle.setText("个人信息");
        isUserCertificationed = getIntent().getBooleanExtra("USER_CERTIFICATION",false);
        ViewUtil.setChildText(mItemUserAge,R.id.tv_label,"年龄");
        ViewUtil.setChildText(mItemUserIdNo,R.id.tv_label,getString(R.string.id_number));
        ViewUtil.setChildText(mItemUserType,R.id.tv_label,"投资者类型");
        ViewUtil.setChildText(mItemUserName,R.id.tv_label,"姓名");
        ViewUtil.setChildText(mItemUserAddress,R.id.tv_label,"地址");
        ViewUtil.setChildText(mItemUserPeopleType,R.id.tv_label,"税收居民身份声明");
        ViewUtil.setChildText(mItemUserSex,R.id.tv_label,getString(R.string.sex));
        ViewUtil.setChildText(mItemUserCertificateType,R.id.tv_label,getString(R.string.certificate_type));
        ViewUtil.setChildText(mItemUserCertificateValidityPeriod,R.id.tv_label,getString(R.string.certificate_validity_period));
        ViewUtil.setChildText(mItemUserUpdateCertificate,R.id.tv_label,getString(R.string.certificate_update));
        ViewUtil.setChildText(mItemUserEmailAddress,R.id.tv_label,getString(R.string.email_address));
        ViewUtil.setChildText(mItemUserCareerCategorys,R.id.tv_label,getString(R.string.career_categorys));
        ViewUtil.setChildText(mItemUserActualController,R.id.tv_label,getString(R.string.actual_controller));
        ViewUtil.setChildText(mItemUserActualBeneficiary,R.id.tv_label,getString(R.string.actual_beneficiary));
        updateUserInfo();
        initDialog();
    }


    private void initDialog() {
        mSelectBottomDialog = new SelectBottomDialog(this);
        mSelectBottomDialog.setTitle(getString(R.string.choose_career_type));
    }


    /**
     * Redraws every value row from the current cached UserInfo. It runs on first load, after a
     * bank-card binding event and after each successful refetch, so it sets both branches'
     * visibility explicitly rather than relying on the layout defaults.
     */
    public void updateUserInfo() {
        UserInfo userInfo = UserManager.getUserInfo();
        if (isUserCertificationed) {
            // For a certified user the name goes in tv_right2 and tv_right is blanked, which hides
            // the "not certified" text left by an earlier uncertified pass.
            ViewUtil.setChildText(mItemUserName, R.id.tv_right, "");
            ViewUtil.setChildText(mItemUserName, R.id.tv_right2, userInfo.getCustname());
            ViewUtil.getChildView(mItemUserName, R.id.iv_right).setVisibility(View.GONE);
            ViewUtil.getChildView(mItemUserName, R.id.tv_right2).setVisibility(View.VISIBLE);
            ViewUtil.setChildText(mItemUserSex, R.id.tv_right, userInfo.getGender());
            ViewUtil.setChildText(mItemUserAge, R.id.tv_right, userInfo.getAge() + "");
            ViewUtil.setChildText(mItemUserCertificateType, R.id.tv_right, getString(R.string.id_card));
            // ID numbers that begin with "VID" are shown as a single space instead of the number.
            ViewUtil.setChildText(mItemUserIdNo, R.id.tv_right, !userInfo.getIdno().startsWith("VID") ? userInfo.getIdno() : " ");
            ViewUtil.getChildView(mItemUserCertificateValidityPeriod, R.id.iv_right).setVisibility(View.VISIBLE);
            ViewUtil.getChildView(mItemUserCertificateValidityPeriod, R.id.tv_right).setVisibility(View.VISIBLE);
            ViewUtil.getChildView(mItemUserCertificateValidityPeriod, R.id.tv_right2).setVisibility(View.GONE);
            String availablydate = userInfo.getAvailablydate();
            if (!TextUtils.isEmpty(availablydate)) {
                // Text containing either of these characters is shown exactly as stored. Any other
                // non-empty value is treated as a date string and reformatted by DateUtil.
                if (availablydate.contains("长") || availablydate.contains("永久")) {
                    ViewUtil.setChildText(mItemUserCertificateValidityPeriod, R.id.tv_right, availablydate);
                } else {
                    ViewUtil.setChildText(mItemUserCertificateValidityPeriod, R.id.tv_right, DateUtil.getDateFormatString(availablydate));
                }
            } else {
                ViewUtil.setChildText(mItemUserCertificateValidityPeriod, R.id.tv_right, "");
            }
            // The upload row is shown only for certified users; the uncertified branch hides it
            // again.
            mItemUserUpdateCertificate.setVisibility(View.VISIBLE);
            if (UserManager.isUploadIdentitycard()) {
                ViewUtil.setChildText(mItemUserUpdateCertificate, R.id.tv_right, "已上传");
            } else {
                ViewUtil.setChildText(mItemUserUpdateCertificate, R.id.tv_right, "未上传");
            }
        } else {

            // Uncertified users see placeholders in every identity row. The validity row shows its
            // text in tv_right2 and hides the arrow, so it looks read-only even though it keeps
            // its click listener.
            ViewUtil.getChildView(mItemUserName, R.id.tv_right2).setVisibility(View.GONE);
            ViewUtil.setChildText(mItemUserName, R.id.tv_right, getString(R.string.not_certificationed));
            ViewUtil.setChildText(mItemUserSex, R.id.tv_right, getString(R.string.un_know));
            ViewUtil.setChildText(mItemUserAge, R.id.tv_right, getString(R.string.un_know));
            ViewUtil.setChildText(mItemUserCertificateType, R.id.tv_right, getString(R.string.un_know));
            ViewUtil.setChildText(mItemUserIdNo, R.id.tv_right, getString(R.string.un_know));

            ViewUtil.setChildText(mItemUserCertificateValidityPeriod, R.id.tv_right2, getString(R.string.un_know));
            ViewUtil.getChildView(mItemUserCertificateValidityPeriod, R.id.iv_right).setVisibility(View.GONE);
            ViewUtil.getChildView(mItemUserCertificateValidityPeriod, R.id.tv_right2).setVisibility(View.VISIBLE);
            mItemUserUpdateCertificate.setVisibility(View.GONE);

        }
        // Empty address, email and vocation are shown as a hint rather than as text, so the
        // "unfilled" wording appears greyed in the hint style. Note that setting a hint does not
        // clear any text already present.
        if (TextUtils.isEmpty(userInfo.getAddr())) {
            ViewUtil.setChildHint(mItemUserAddress, R.id.tv_right, getString(R.string.unfilled));
        } else {
            ViewUtil.setChildText(mItemUserAddress, R.id.tv_right, userInfo.getAddr());
        }
        if (TextUtils.isEmpty(userInfo.getEmail())) {
            ViewUtil.setChildHint(mItemUserEmailAddress, R.id.tv_right, getString(R.string.unfilled));
        } else {
            ViewUtil.setChildText(mItemUserEmailAddress, R.id.tv_right, userInfo.getEmail());
        }
        if(TextUtils.isEmpty(userInfo.getVocation())){
            ViewUtil.setChildHint(mItemUserCareerCategorys, R.id.tv_right, getString(R.string.unfilled));
        }else{
            try {
                // only a numeric vocation id is shown; anything else counts as unfilled
                Integer.parseInt(userInfo.getVocation());
                String vocationById = ResourceUtils.getVocationById(this, userInfo.getVocation());
                ViewUtil.setChildText(mItemUserCareerCategorys, R.id.tv_right, vocationById);
            } catch (NumberFormatException e) {
                ViewUtil.setChildHint(mItemUserCareerCategorys, R.id.tv_right, getString(R.string.unfilled));
                e.printStackTrace();
            }
        }


        // Calls getResidenttype on getForeignerinfo directly, so the cached UserInfo is expected
        // to carry a foreigner-info object.
        ViewUtil.setChildText(mItemUserPeopleType, R.id.tv_right, CommonHelper.getNationality(
                userInfo.getForeignerinfo().getResidenttype()));
        //个人信息修改手机号码
        setUpChangeTelDialog();
        // The investor type is always written as the same fixed text, whatever the user data
        // holds.
        ViewUtil.setChildText(mItemUserType,R.id.tv_right,"普通投资者");
        ViewUtil.setChildText(mItemUserActualController,R.id.tv_right,ResourceUtils.getControllerById(this,userInfo.getActualcontroller()));
        ViewUtil.setChildText(mItemUserActualBeneficiary,R.id.tv_right,ResourceUtils.getControllerById(this,userInfo.getActualbeneficiary()));
    }


    private void setUpChangeTelDialog() {
        // Both options carry pay type "10", so the click handler tells them apart by position
        // alone.
        mChangeTelDialog = new BottomListDialog(this, false);
        if (mChangeTelList == null) {
            mChangeTelList = new ArrayList<>();
            PayListNameBean.DatalistBean changeTelBean = new PayListNameBean.DatalistBean();
            changeTelBean.setPayType("10");
            changeTelBean.setPayName(getString(R.string.use_binding_tel));
            mChangeTelList.add(changeTelBean);
            PayListNameBean.DatalistBean changeTelBean1 = new PayListNameBean.DatalistBean();
            changeTelBean1.setPayType("10");
            changeTelBean1.setPayName(getString(R.string.use_unbind_tel));
            mChangeTelList.add(changeTelBean1);
        }
        mChangeTelDialog.setPayNameList(mChangeTelList);
        mChangeTelDialog.setOnItemClickListener(position -> {
            // Position 0 needs at least one bound bank card. Without one, a toast is shown
            // instead, and the dialog is dismissed in either case.
            if (position == 0) {//使用银行卡预留手机
                if (UserManager.getUserInfo().getBindbankmount() > 0) {
                    ActivityIntentManager.startActivity(this, OldPhoneActivity.class);
                } else {
                    ToastUtil.showShort(getString(R.string.binding_bankCard));
                }
            } else {//不再使用原手机
                ActivityIntentManager.startActivity(this, ChangePhoneHelper.class);
            }

            mChangeTelDialog.dismiss();
        });
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_user_info);
    }

    @Override
    public void onClick(View view) {
        // Each case records a menu-click analytics event before it navigates. Request codes 1, 0,
        // 2 and 3 are passed along, but onActivityResult branches on the result code the child
        // screen sets, not on these.
        switch (view.getId()){
            case R.id.item_user_address:
                SensorAnalyticsManager.trackClickMenu(this, "居民地址");
                Intent intent = new Intent(this, ChangeAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("data", UserManager.getUserInfo().getAddr());
                intent.putExtra("bundle", bundle);
                // The current address goes in a nested Bundle under "bundle" with key "data", so
                // the editor can prefill its field.
                startActivityForResult(intent, 1);
                break;
            case R.id.item_user_people_type:
                SensorAnalyticsManager.trackClickMenu(this, "税收居民身份声明");
                // Sends a "KEY_WHERE" extra whose value is the same string as its key.
                startActivityForResult(new Intent(this, PeopleTypeSelectActivity.class)
                        .putExtra("KEY_WHERE", "KEY_WHERE"), 0);
                break;
            case R.id.item_user_career_category:
                SensorAnalyticsManager.trackClickMenu(this, "职业类别");
                showCareerCategoryDialog();
                break;
            case R.id.item_user_certificate_validity_period:
                SensorAnalyticsManager.trackClickMenu(this, "证件有效期");
                showCertificateValidityPeriodWheel();
                break;
            case R.id.item_user_email_address:
                SensorAnalyticsManager.trackClickMenu(this, "邮箱地址");
                Intent intentEmail = new Intent(this, ChangeEmailAddressActivity.class);
                intentEmail.putExtra("EMAIL_ADDRESS",UserManager.getUserInfo().getEmail());
                startActivityForResult(intentEmail, 2);
                break;
            case R.id.item_user_update_certificate:
                SensorAnalyticsManager.trackClickMenu(this, "上传证件");
                startActivityForResult(new Intent(this, IDCardUploadActivity.class), 3);
                break;
            case R.id.item_user_invest_type:
                SensorAnalyticsManager.trackClickMenu(this, "投资者类型");
                Intent intentInvest = new Intent(this, InvestorTypeActivity.class);
                Bundle bundleInvest = new Bundle();
                // The investor-type screen is given the user's address under the same
                // "bundle"/"data" keys that the address editor uses.
                bundleInvest.putString("data", UserManager.getUserInfo().getAddr());
                intentInvest.putExtra("bundle", bundleInvest);
                startActivityForResult(intentInvest, 1);
                break;
            case R.id.item_user_name:
                SensorAnalyticsManager.trackClickMenu(this, "姓名");
                // Certified users get only the name analytics event. Uncertified users are also
                // logged as tapping the bank-card menu and are sent to card management, where
                // binding a card can lead to the BindCardSuccessEvent handled below.
                if (!isUserCertificationed) {
                    SensorAnalyticsManager.trackClickMenu(this, "我的银行卡");
                    ActivityIntentManager.startActivity(mActivity, CardManagerActivity.class);
                }
                break;
                case R.id.item_user_actual_controller:
                    SensorAnalyticsManager.trackClickMenu(this, "账户实际控制人");
                // The controller and beneficiary rows open the same screen. The
                // IS_ACTUAL_CONTROLLER flag picks which one it edits, and both use request code 3.
                Intent intent1 = new Intent(this, AccountControllerActivity.class);
                intent1.putExtra("IS_ACTUAL_CONTROLLER",true);
                startActivityForResult(intent1, 3);
                break;
            case R.id.item_user_actual_beneficiary:
                SensorAnalyticsManager.trackClickMenu(this, "账户实际受益人");
                Intent intent2 = new Intent(this, AccountControllerActivity.class);
                intent2.putExtra("IS_ACTUAL_CONTROLLER",false);
                startActivityForResult(intent2, 3);
                break;

        }
    }


    /**
     * Opens a year/month/day picker limited to the range from now to about eighty years ahead. The
     * chosen date comes back through onDateSet on this activity.
     */
    private void showCertificateValidityPeriodWheel() {
        // The 80L literal makes the whole product long arithmetic. The result, 80 × 365 ×
        // 86,400,000 = 2,522,880,000,000 ms, would overflow an int, and because leap days are
        // ignored the upper limit falls about twenty days short of eighty calendar years.
        long eightyYearTime = 80L * 365 * 24 * 60 * 60 * 1000;
        TimePickerDialog dialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId(getString(R.string.cancel))
                .setSureStringId(getString(R.string.sure))
                .setTitleStringId(getString(R.string.certificate_validity_period))
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(getResources().getColor(R.color.a7adb9))
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + eightyYearTime)
                .build();
        dialog.show(getSupportFragmentManager(), "year_month_day");
    }


    /**
     * Preselects the saved career, rebuilds the option list and shows the dialog. The item
     * listener is attached after show() but before any tap can reach it.
     */
    private void showCareerCategoryDialog() {
        String vocation = UserManager.getUserInfo().getVocation();
        // When vocation is empty the index is not reset, so the dialog preselects whatever was
        // chosen earlier in this session, or -1 on first use.
        if(!TextUtils.isEmpty(vocation)){
            try {
                mSelectCareerIndex = Integer.parseInt(vocation);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                mSelectCareerIndex = -1;
            }
        }
        mSelectBeanList.clear();
        // The order of these eight options defines the stored vocation codes 0 to 7, so reordering
        // them changes the meaning of every saved value.
        mSelectBeanList.add(new SelectBean(getString(R.string.offical)));
        mSelectBeanList.add(new SelectBean(getString(R.string.engineer)));
        mSelectBeanList.add(new SelectBean(getString(R.string.office)));
        mSelectBeanList.add(new SelectBean(getString(R.string.business)));
        mSelectBeanList.add(new SelectBean(getString(R.string.agriculture)));
        mSelectBeanList.add(new SelectBean(getString(R.string.product)));
        mSelectBeanList.add(new SelectBean(getString(R.string.soldier)));
        mSelectBeanList.add(new SelectBean(getString(R.string.others)));
        mSelectBottomDialog.setSelectList(mSelectBeanList);
        mSelectBottomDialog.setPosition(mSelectCareerIndex);
        mSelectBottomDialog.show();
        mSelectBottomDialog.setOnItemClickListener(new SelectBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mSelectCareerIndex = position;
                updateCareerCategory();
            }
        });
    }

    private void updateCareerCategory() {
        // The request result arrives through onPresentSuccess or onPresentFailure. The dialog
        // closes straight away without waiting for either.
        mPresenter.updateVocation(String.valueOf(mSelectCareerIndex));
        mSelectBottomDialog.dismiss();
    }


    /**
     * 处理银行卡绑定成功的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(BindCardSuccessEvent event) {
        // Binding a card counts as certification here, so the flag is set before the redraw to
        // make updateUserInfo take the certified branch.
        isUserCertificationed = true;
        updateUserInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1, 0 and 2 patch a single row from the cache. Code 3 refetches everything. Result
        // code 0 is also Activity.RESULT_CANCELED, so a screen closed without setting a result
        // refreshes the tax-residency row.
        switch (resultCode) {
            case 1://地址修改结果
                // This writes text even when the address is empty, unlike updateUserInfo, which
                // shows a hint in that case.
                ViewUtil.setChildText(mItemUserAddress, R.id.tv_right, UserManager.getUserInfo().getAddr());
                break;
            case 0://纳税居民修改结果
                ViewUtil.setChildText(mItemUserPeopleType, R.id.tv_right, CommonHelper.getNationality(
                        UserManager.getUserInfo().getForeignerinfo().getResidenttype()));
                break;
            case 2://邮箱地址修改结果
                ViewUtil.setChildText(mItemUserEmailAddress, R.id.tv_right, UserManager.getUserInfo().getEmail());
                break;
            case 3://重新获取用户信息
                getUpdateUserInfo();
                break;

        }
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The picked instant is sent as an eight-digit yyyyMMdd string, so picking 5 March 2030
        // sends "20300305".
        String chooseDate = getDateToString(millseconds);
        mPresenter.updateCertificateValidityPeriod(chooseDate);
    }

    @Override
    public void onPresentSuccess(BeanObject o) {
        // Any presenter success, whether for vocation or certificate validity, is answered with a
        // full refetch, so the rows show what the server stored rather than the value picked
        // locally.
        getUpdateUserInfo();
    }

    private void getUpdateUserInfo() {

        // Uses the customer number and session key cached in UserManager. The callback redraws the
        // screen only when the request succeeded and returned data; errors are only logged.
        new AccountModel().getUserInfo(UserManager.getMctCustNo(), UserManager.getSessionKey(), new CommonBodyParserCallBack<UserInfo>() {
            @Override
            public void onResponse(UserInfo data) {
                if (isSuccessful() && data != null) {
                    // If the response carries no session key, the current one is copied in before
                    // refreshUserInfo replaces the cached object, so the session is not lost.
                    if (data.getSessionkey() == null) {
                        data.setSessionkey(UserManager.getSessionKey());
                    }
                    UserManager.refreshUserInfo(data);
                    updateUserInfo();
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.i("msg=" + e.getMessage());
            }
        });

    }

    @Override
    public void onPresentFailure(Exception e) {
        // The base class handling runs first, then the "update failed" toast is shown and the
        // exception is logged.
        super.onPresentFailure(e);
        ToastUtil.showShort(R.string.update_failed);
        Logger.i("Exception" + e.toString());
    }

    private String getDateToString(long time) {
        // A new formatter is made on each call, using the device's default time zone to turn the
        // millisecond value into a calendar date.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date d = new Date(time);
        return format.format(d);
    }
}
