/*
 * Drives a tax-residency declaration form that is pre-filled from the logged-in user's foreigner
 * info and lets the user change the resident type, the writer identity, whether a taxpayer ID can
 * be given, and the reason if it cannot. Each choice comes from a PeopleTypeDialog picker whose
 * callback stores a string code, updates the visibility of the dependent sections and, for most
 * pickers, re-evaluates the submit button. Text watchers on every input keep one boolean flag per
 * field, and checkBtnLegal combines these flags into the button's enabled state. Submitting copies
 * the codes and texts into a PeopleTypeInfo and passes it to PeopleTypePresenter. The presenter
 * then calls peopleTypesuccess, which writes the resident type back to the user's info and
 * finishes with the data attached, or peopleTypefail.
 */
package com.talvenix.mobile.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.PeopleTypeInfo;
import com.talvenix.mobile.bean.UserInfo;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.PeopleTypeContract;
import com.talvenix.mobile.mvppresenter.PeopleTypePresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.ZLCommomDialog;
import com.talvenix.mobile.widget.PeopleTypeDialog;
import com.talvenix.zlfundlibrary.util.AndroidBug5497Workaround;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.StringUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

/**
 * 类描述：选择用户类型并填表
 */
public class PeopleTypeSelectActivity extends BaseActivity implements PeopleTypeContract.PeopleTypeDataViewCallback {
    /**
     * Public key constant exposed to callers; nothing in this activity reads it.
     */
    public static final String KEY_WHERE = "KEY_WHERE";
    @BindView(R.id.ll_user_info)
    LinearLayout mLlUserInfo;
    @BindView(R.id.tv_people)
    TextView mTvPeople;
    @BindView(R.id.ll_people_select)
    LinearLayout mLlPeopleSelect;
    @BindView(R.id.ll_identity)
    LinearLayout mLlIdentity;
    @BindView(R.id.tv_tax)
    TextView mTvTax;
    @BindView(R.id.tv_self)
    TextView mTvSelf;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    @BindView(R.id.rl_tax_next)
    RelativeLayout mRlTaxNext;
    @BindView(R.id.ll_pay_taxes)
    LinearLayout mLlPayTaxes;
    @BindView(R.id.tv_tax_no_reason_type)
    TextView mTvTaxNoReasonType;
    @BindView(R.id.tv_tax_no)
    TextView mTvTaxNo;
    @BindView(R.id.rl_tax_no_reason_type)
    RelativeLayout mRlTaxNoReasonType;
    @BindView(R.id.ll_pay_taxes_no)
    LinearLayout mLlPayTaxesNo;
    @BindView(R.id.tv_name)
    EditText mTvName;
    @BindView(R.id.tv_name2)
    EditText mTvName2;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.cbx_protocol_check)
    CheckBox mCbxProtocolCheck;
    @BindView(R.id.rl_is_self)
    RelativeLayout mRlIsSelf;
    @BindView(R.id.tv_address_common)
    EditText mTvAddressCommon;
    @BindView(R.id.tv_country)
    EditText mTvCountry;
    @BindView(R.id.et_tax_num)
    EditText mTvtaxNum;
    @BindView(R.id.tv_tax_no_reason)
    EditText mTvTaxNoReason;
    @BindView(R.id.ll_type_next)
    LinearLayout mLlTypeNext;
    @BindView(R.id.ll_tax_next)
    LinearLayout mLlTaxNext;
    @BindView(R.id.ll_tax_item_country)
    LinearLayout mLlTaxItemCountry;
    @BindView(R.id.deliver_country)
    View mDeliverCountry;
    @BindView(R.id.ll_tax_item_num)
    LinearLayout mLlTaxItemNum;
    @BindView(R.id.deliver_number)
    View mDeliverNumber;
    @BindView(R.id.ll_is_self)
    LinearLayout mLlIsSelf;
    @BindView(R.id.ll_china_see_or_not)
    LinearLayout mLlChinaSeeorNot;
    @BindView(R.id.tv_brithday)
    TextView mTvBrithday;
    @BindView(R.id.tv_brithday_chinese)
    EditText mTvBrithdayChinese;
    @BindView(R.id.tv_brithday_english)
    EditText mTvBrithdayEnglish;
    @BindView(R.id.ll_birthday)
    LinearLayout mLlBirthday;
    @BindView(R.id.ll_set_no_tax_reason)
    LinearLayout mLlSetNotaxReason;
    @BindView(R.id.ll_tax_no_reason_type)
    LinearLayout mLlTaxNoReasonType;
    @BindView(R.id.ll_tax_next_no)
    LinearLayout mLlTaxNextNo;
    @BindView(R.id.rl_tax_next_no)
    RelativeLayout mRlTaxNextNo;
    /**
     * The fields below fall into three groups. String codes hold the current choices: mSelectType
     * "0"/"1"/"2", mSelectTax "1"/"0", mReason "0"/"1". The mIvselect_* ints are the indexes
     * passed to each picker's comeFrom so it opens on the current choice. The remaining Strings
     * are snapshots copied from the form in doNext just before submission.
     */
    private int mPeopleType = 1;
    private String mSelectType;
    private int mIvselect_type;
    private String mReason;
    private int mIvselect_reason;
    private int mIvselect__tax;
    private int mIvselect_id;
    private String mSelectTax;
    private int mSelectidentty;
    private PeopleTypePresenter mPeopleTypePresenter;
    private PeopleTypeInfo mPeopleTypeInfo;
    private PeopleTypeDialog mDialog;
    private String mPeople;
    private String mName;
    private String mName2;
    private String mAddressCommon;
    private String mCountry;
    private String mTaxNum;
    private String mTaxNoReasonType;
    private String mTaxNoReason;
    private int mSelf;
    private String mTax;
    /**
     * One flag per required input, each true when that input is non-empty. The tax pickers and
     * checkBtnLegal also force some of them to true for sections that are hidden. checkBtnLegal
     * ANDs all of them unless the resident type is "0".
     */
    private boolean mTvNameLegal, mTvName2Legal, mTvAddressCommonLegal, mTvCountryLegal, mTvtaxNumLegal,
            mTvTaxNoReasonLegal, mCbxProtocolCheckLegal, mTvBrithdayChineseLegal, mTvBrithdayEnglishLegal;
    private String mBrithdayChinese;
    private String mBrithdayEnglish;
    private String mBrithday;
    /**
     * Label last picked in the no-tax-ID reason dialog. It stays null until that dialog is used.
     * doSelectTax decides from mReason, which that dialog keeps in step with this label.
     */
    private String mNoTasReason;
    /**
     * Foreigner info taken from UserManager in initData. The writer and the resident type are
     * written into it, and on success it is stored back into the user info.
     */
    private UserInfo.ForeignerinfoBean mForeignerinfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, once the activity window exists.
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    protected void setListener() {
        // Every watcher follows the same pattern: record whether its field is now non-empty, then
        // recompute the button state. A flag only changes on an actual text change, so values
        // forced elsewhere hold until the user edits that field.
        mTvName.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvNameLegal = !TextUtils.isEmpty(s);
                checkBtnLegal();
            }
        });
        mTvName2.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvName2Legal = !TextUtils.isEmpty(s);
                checkBtnLegal();
            }
        });
        mTvAddressCommon.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvAddressCommonLegal = !TextUtils.isEmpty(s);
                checkBtnLegal();
            }
        });
        mTvBrithdayChinese.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvBrithdayChineseLegal = !TextUtils.isEmpty(s);
                checkBtnLegal();
            }
        });
        mTvBrithdayEnglish.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvBrithdayEnglishLegal = !TextUtils.isEmpty(s);
                checkBtnLegal();
            }
        });
        mTvCountry.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvCountryLegal = !TextUtils.isEmpty(s);
                checkBtnLegal();
            }
        });
        mTvtaxNum.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvtaxNumLegal = !TextUtils.isEmpty(s);
                checkBtnLegal();
            }
        });
        mTvTaxNoReason.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvTaxNoReasonLegal = !TextUtils.isEmpty(s);
                checkBtnLegal();
            }
        });
        // Reads isChecked() from the view instead of the callback argument; both give the same
        // value here.
        mCbxProtocolCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mCbxProtocolCheckLegal = mCbxProtocolCheck.isChecked();
                checkBtnLegal();
            }
        });
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.module_people_type);
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.mine_listico_guanyu);
        // The right-hand icon opens the explanatory tax-resident dialog instead of navigating.
        mIvRight.setOnClickListener(view -> showExitDialog());
        mPeopleTypePresenter = new PeopleTypePresenter();
        // The presenter reports back through this activity's peopleTypesuccess and peopleTypefail.
        mPeopleTypePresenter.setViewModel(this, new AccountModel());
        mPeopleTypeInfo = new PeopleTypeInfo();
        StringUtils.changeCharacter(mTvName);
        StringUtils.changeCharacter(mTvName2);
        StringUtils.changeCharacter(mTvAddressCommon);
        StringUtils.changeCharacter(mTvBrithdayChinese);
        StringUtils.changeCharacter(mTvBrithdayEnglish);
        StringUtils.changeCharacter(mTvCountry);
        StringUtils.changeCharacter(mTvtaxNum);
        StringUtils.changeCharacter(mTvTaxNoReason);
        // The code below dereferences both getUserInfo() and getForeignerinfo() without null
        // checks, so both must be set before this activity starts.
        mForeignerinfo = UserManager.getUserInfo().getForeignerinfo();
        mTvName.setText(mForeignerinfo.getSurname());
        mTvName2.setText(mForeignerinfo.getFirstname());
        mTvAddressCommon.setText(mForeignerinfo.getPermanentaddress());
        mTvBrithdayChinese.setText(mForeignerinfo.getBirthplacechinese());
        mTvBrithdayEnglish.setText(mForeignerinfo.getBirthplaceenglish());
        mTvCountry.setText(mForeignerinfo.getTaxpayercountry());
        mTvtaxNum.setText(mForeignerinfo.getTaxpayeridno());
        mTvTaxNoReason.setText(mForeignerinfo.getFailprovidedesc());
        // Seeds the flags from the pre-filled text because setText here may run before setListener
        // attaches the watchers. The country and tax-number flags are overwritten a few lines
        // below.
        mTvNameLegal = !TextUtils.isEmpty(mTvName.getText());
        mTvName2Legal = !TextUtils.isEmpty(mTvName2.getText());
        mTvAddressCommonLegal = !TextUtils.isEmpty(mTvAddressCommon.getText());
        mTvBrithdayChineseLegal = !TextUtils.isEmpty(mTvBrithdayChinese.getText());
        mTvBrithdayEnglishLegal = !TextUtils.isEmpty(mTvBrithdayEnglish.getText());
        mTvCountryLegal = !TextUtils.isEmpty(mTvCountry.getText());
        mTvtaxNumLegal = !TextUtils.isEmpty(mTvtaxNum.getText());
        mTvTaxNoReasonLegal = !TextUtils.isEmpty(mTvTaxNoReason.getText());
        // Maps the stored resident type to a label and a code. 0 hides the declaration block. 1
        // and 2 show it. An empty value or any other number falls back to code "0", for example
        // "5" shows the China-resident label.
        if (!TextUtils.isEmpty(mForeignerinfo.getResidenttype()) && StringUtils.parseInt(mForeignerinfo.getResidenttype()) == 0) {
            mLlChinaSeeorNot.setVisibility(View.GONE);
            mTvPeople.setText(getString(R.string.module_people_type_china_people));
            mSelectType = "0";
        } else if (!TextUtils.isEmpty(mForeignerinfo.getResidenttype()) && StringUtils.parseInt(mForeignerinfo.getResidenttype()) == 1) {
            mTvPeople.setText(getString(R.string.module_people_type_no_china_people));
            mLlChinaSeeorNot.setVisibility(View.VISIBLE);
            mSelectType = "1";
        } else if (!TextUtils.isEmpty(mForeignerinfo.getResidenttype()) && StringUtils.parseInt(mForeignerinfo.getResidenttype()) == 2) {
            mTvPeople.setText(getString(R.string.module_people_type_china_other_people));
            mLlChinaSeeorNot.setVisibility(View.VISIBLE);
            mSelectType = "2";
        } else {
            mLlChinaSeeorNot.setVisibility(View.GONE);
            mTvPeople.setText(getString(R.string.module_people_type_china_people));
            mSelectType = "0";
        }
        // The picker index equals the numeric code, so for example "2" gives 2 and the type dialog
        // opens on the third entry.
        mIvselect_type = StringUtils.parseInt(mSelectType);
        // Unless the stored flag parses to exactly 1, the form opens in "cannot provide ID" mode:
        // the reason row is shown and the country and number rows are hidden. The reason-text
        // block shown here is hidden again below if the stored reason is "0" or empty.
        if (TextUtils.isEmpty(mForeignerinfo.getCanprovidetaxpayeridno()) || StringUtils.parseInt(mForeignerinfo.getCanprovidetaxpayeridno()) != 1) {
            mRlTaxNoReasonType.setVisibility(View.VISIBLE);
            mLlSetNotaxReason.setVisibility(View.VISIBLE);
            mLlTaxItemCountry.setVisibility(View.GONE);
            mLlTaxItemNum.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mForeignerinfo.getFailprovidereason())) {
                StringUtils.parseInt(mForeignerinfo.getFailprovidereason());
            }
        } else {
            mRlTaxNoReasonType.setVisibility(View.GONE);
            mLlSetNotaxReason.setVisibility(View.GONE);
            mLlTaxItemCountry.setVisibility(View.VISIBLE);
            mLlTaxItemNum.setVisibility(View.VISIBLE);
        }
        // For a user who can provide an ID, both ID-field flags follow the pre-filled country and
        // number text. When the fields
        // are hidden, the flags are forced true so they do not block the button.
        if (!TextUtils.isEmpty(mForeignerinfo.getCanprovidetaxpayeridno()) && mForeignerinfo.getCanprovidetaxpayeridno().equals("1")) {
            mTvTax.setText(getString(R.string.module_people_type_ok));
            mSelectTax = "1";
            mTvCountryLegal = !TextUtils.isEmpty(mTvCountry.getText());
            mTvtaxNumLegal = !TextUtils.isEmpty(mTvtaxNum.getText());
        } else {
            mTvTax.setText(getString(R.string.module_people_type_not));
            mSelectTax = "0";
            mTvCountryLegal = true;
            mTvtaxNumLegal = true;
        }
        // Reason "0" or no stored reason both select reason 1 and hide the free-text description.
        // Any other stored value, such as "1" or "2", becomes code "1" and shows the description
        // field when no ID can be provided.
        if (!TextUtils.isEmpty(mForeignerinfo.getFailprovidereason()) && mForeignerinfo.getFailprovidereason().equals("0")) {
            mTvTaxNoReasonType.setText(getString(R.string.module_people_type_people_tax_no_reason1));
            mReason = "0";
            mLlSetNotaxReason.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(mForeignerinfo.getFailprovidereason())) {
            mTvTaxNoReasonType.setText(getString(R.string.module_people_type_people_tax_no_reason1));
            mReason = "0";
            mLlSetNotaxReason.setVisibility(View.GONE);
        } else {
            mReason = "1";
            mTvTaxNoReasonType.setText(getString(R.string.module_people_type_people_tax_no_reason2));
            mLlSetNotaxReason.setVisibility("1".equals(mSelectTax) ? View.GONE : View.VISIBLE);
        }

        // Writer 0 means the user filled the form in for themselves and maps to identity 0. Any
        // other number maps to 1.
        if (mForeignerinfo.getWriter() == 0) {
            mTvSelf.setText(getString(R.string.module_people_type_myself));
            mSelectidentty = 0;
        } else {
            mTvSelf.setText(getString(R.string.module_people_type_other_people));
            mSelectidentty = 1;
        }
        mIvselect__tax = StringUtils.parseInt(mSelectTax);
        mIvselect_id = mSelectidentty;
        mIvselect_reason = StringUtils.parseInt(mReason);
        // Runs last so the button reflects the type code and the forced flags set above, not only
        // the raw text.
        checkBtnLegal();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_people_type_select);
    }

    @OnClick({R.id.ll_people_select, R.id.rl_is_self, R.id.rl_tax_next, R.id.rl_tax_no_reason_type, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_people_select:
                doSelectType();
                break;
            case R.id.rl_is_self:
                doSelectIdentity();
                break;
            case R.id.rl_tax_next:
                doSelectTax();
                break;
            case R.id.rl_tax_no_reason_type:
                doReason();
                break;
            case R.id.btn_login:
                // A China resident (type empty or "0") may submit without ticking the accuracy
                // checkbox. The other types must tick it first, or only a toast is shown.
                if (TextUtils.isEmpty(mSelectType) || StringUtils.parseInt(mSelectType) == 0) {
                    doNext();
                } else if (mCbxProtocolCheck.isChecked()) {
                    doNext();
                } else {
                    ToastUtil.showShort("请勾选填写信息的准确性按钮");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Type "0" always enables the button because that path needs no declaration fields. For the
     * other types, every flag must be true, including the checkbox.
     */
    private void checkBtnLegal() {
        if (!TextUtils.isEmpty(mSelectType) && mSelectType.equals("0")) {
            mBtnLogin.setEnabled(true);
        } else {
            // When the free-text reason block is hidden, its flag is set true so it cannot block
            // the button. Only the reason field's watcher sets it back from its text.
            if (mLlSetNotaxReason.getVisibility() == View.GONE) {
                mTvTaxNoReasonLegal = true;
            }
            mBtnLogin.setEnabled(mCbxProtocolCheckLegal &&
                    mTvNameLegal &&
                    mTvName2Legal &&
                    mTvAddressCommonLegal &&
                    mTvBrithdayChineseLegal &&
                    mTvBrithdayEnglishLegal &&
                    mTvCountryLegal &&
                    mTvtaxNumLegal &&
                    mTvTaxNoReasonLegal);

        }
    }

    /**
     * Shows the tax-resident definitions in a ZLCommomDialog. The close listener dismisses it
     * whether or not confirm is true.
     */
    private void showExitDialog() {
        new ZLCommomDialog(this, R.style.dialogStyle,
                "1.中国税收居民是指在中国境内有住所，或者无住所而在境内居住满一年的个人。在中国境内有住所是指因户籍、家庭、经济利益关系而在中国境内习惯性居住。在境内居住满一年，是指在一个纳税年度中在中国境内居住365日。临时离境的，不扣减日数。临时离境，是指在一个纳税年度中一次不超过30日或者多次累计不超过90日的离境。\n" +
                        "2. 非居民是指中国税收居民以外的个人。其他国家（地区）税收居民身份认定规则及纳税人识别号相关信息请参见国家税务总局网站。\n" +
                        " 3. 军人、武装警察无需填写此声明文件。",
                new ZLCommomDialog.OnCloseListener() {

                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                    }
                }).setTitle("温馨提示").show();
    }

    /**
     * Snapshots the current codes and field texts, then copies them into the reusable
     * mPeopleTypeInfo. Hidden fields are sent with whatever text they still hold. The writer is
     * also copied into mForeignerinfo before the request, while the resident type is copied only
     * in peopleTypesuccess.
     */
    private void doNext() {
        mPeople = mSelectType;
        mName = ViewUtil.getText(mTvName);
        mName2 = ViewUtil.getText(mTvName2);
        mAddressCommon = ViewUtil.getText(mTvAddressCommon);
        mBrithdayChinese = ViewUtil.getText(mTvBrithdayChinese);
        mBrithdayEnglish = ViewUtil.getText(mTvBrithdayEnglish);
        mTax = mSelectTax;
        mCountry = ViewUtil.getText(mTvCountry);
        mTaxNum = ViewUtil.getText(mTvtaxNum);
        mTaxNoReasonType = mReason;
        mTaxNoReason = ViewUtil.getText(mTvTaxNoReason);
        mSelf = mSelectidentty;
        mPeopleTypeInfo.setResidenttype(mPeople);
        mPeopleTypeInfo.setSurname(mName);
        mPeopleTypeInfo.setFirstname(mName2);
        mPeopleTypeInfo.setPermanentaddress(mAddressCommon);
        mPeopleTypeInfo.setBirthplacechinese(mBrithdayChinese);
        mPeopleTypeInfo.setBirthplaceenglish(mBrithdayEnglish);
        mPeopleTypeInfo.setCanprovidetaxpayeridno(mTax);
        mPeopleTypeInfo.setFailprovidereason(mTaxNoReasonType);
        mPeopleTypeInfo.setFailprovidedesc(mTaxNoReason);
        mPeopleTypeInfo.setTaxpayercountry(mCountry);
        mPeopleTypeInfo.setTaxpayeridno(mTaxNum);
        mPeopleTypeInfo.setWriter(mSelf);
        mForeignerinfo.setWriter(mSelf);
        // The result of this request arrives asynchronously through peopleTypesuccess or
        // peopleTypefail.
        mPeopleTypePresenter.sendBankVerifyCode(mPeopleTypeInfo);
        checkBtnLegal();
    }

    private void checkInput() {
        // Stops at the first empty value. ViewUtil.isNull is given the message for that field.
        if (ViewUtil.isNull(mName, "请选择填写姓")) {
            return;
        }
        if (ViewUtil.isNull(mName2, "请选择填写名")) {
            return;
        }
        if (ViewUtil.isNull(mCountry, "请填写纳税国")) {
            return;
        }
        if (ViewUtil.isNull(mTaxNum, "请填写纳税识别号")) {
            return;
        }
        if (ViewUtil.isNull(mTaxNoReasonType, "请选择不能提供纳税识别号的原因")) {
            return;
        }
        if (ViewUtil.isNull(mTaxNoReason, "请填写不能提供纳税识别号的原因")) {
            return;
        }
    }

    /**
     * Commits the chosen resident type into the foreigner info, stores it back in UserManager, and
     * returns the submitted PeopleTypeInfo under the extra key "info". The result code is 0, which
     * is the value of Activity.RESULT_CANCELED, so a caller has to read the extras instead of
     * testing for RESULT_OK.
     */
    @Override
    public void peopleTypesuccess() {
        mForeignerinfo.setResidenttype(mSelectType);
        UserManager.getUserInfo().setForeignerinfo(mForeignerinfo);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", mPeopleTypeInfo);
        intent.putExtras(bundle);
        setResult(0, intent);
        finish();
    }

    @Override
    public void peopleTypefail(Exception e) {
        ToastUtil.showShort(e.getMessage());
        Logger.e(e);
    }

    /**
     * Picker mode 4 lists the reasons for not giving an ID. Only the second reason's label selects
     * code "1" and shows the free-text field. Every other label selects "0" and hides it. The
     * chosen label is kept in mNoTasReason.
     */
    private void doReason() {
        mDialog = new PeopleTypeDialog(this, 4);
        mDialog.comeFrom(mIvselect_reason);
        // The lambda parameter shadows the field of the same name, which is why the assignment
        // uses this.
        mDialog.setFinishLister(mNoTasReason -> {
            this.mNoTasReason = mNoTasReason;
            mTvTaxNoReasonType.setText(mNoTasReason);
            if (mNoTasReason.equals(getString(R.string.module_people_type_people_tax_no_reason2))) {
                mIvselect_reason = 1;
                mReason = "1";
                mTvTaxNoReasonLegal = !TextUtils.isEmpty(mTvTaxNoReason.getText());
                mLlSetNotaxReason.setVisibility(View.VISIBLE);
            } else {
                mIvselect_reason = 0;
                mReason = "0";
                mLlSetNotaxReason.setVisibility(View.GONE);
            }
            checkBtnLegal();
        });
        mDialog.show();
    }

    /**
     * Picker mode 3 chooses who is filling in the form. The "myself" label gives identity 0 and
     * any other label gives 1, which doNext later sends as the writer.
     */
    private void doSelectIdentity() {
        mDialog = new PeopleTypeDialog(this, 3);
        mDialog.comeFrom(mIvselect_id);
        mDialog.setFinishLister(new PeopleTypeDialog.selectLister() {
            @Override
            public void selectItem(String selectItem) {
                mTvSelf.setText(selectItem);
                mSelectidentty = selectItem.equals(getString(R.string.module_people_type_myself)) ? 0 : 1;
                // Stored so the next opening of this picker preselects the current choice through
                // comeFrom.
                mIvselect_id = StringUtils.DialogSelect(selectItem, getString(R.string.module_people_type_myself));
            }
        });
        mDialog.show();
    }

    /**
     * Picker mode 2 chooses whether a taxpayer ID can be provided. It switches between the
     * country/number rows and the reason rows, resets the related flags, and re-evaluates the
     * button.
     */
    private void doSelectTax() {
        mDialog = new PeopleTypeDialog(PeopleTypeSelectActivity.this, 2);
        mDialog.comeFrom(mIvselect__tax);
        mDialog.setFinishLister(new PeopleTypeDialog.selectLister() {
            @Override
            public void selectItem(String selectItem) {
                // Choosing "can provide" sets both ID flags to false, even if the fields already
                // hold text. The button then stays disabled until each field is edited to a
                // non-empty value.
                if (selectItem.equals(getString(R.string.module_people_type_ok))) {
                    mTvCountryLegal = false;
                    mTvtaxNumLegal = false;
                    mSelectTax = "1";
                    mIvselect__tax = 1;
                    mDeliverCountry.setVisibility(View.VISIBLE);
                    mDeliverNumber.setVisibility(View.VISIBLE);
                    mRlTaxNoReasonType.setVisibility(View.GONE);
                    mLlSetNotaxReason.setVisibility(View.GONE);
                    mLlTaxItemCountry.setVisibility(View.VISIBLE);
                    mLlTaxItemNum.setVisibility(View.VISIBLE);
                } else {
                    // Choosing "cannot provide" marks the hidden ID fields as satisfied and shows
                    // the reason row. The free-text block follows the current reason code:
                    // shown for the second reason, hidden for the first.
                    mTvCountryLegal = true;
                    mTvtaxNumLegal = true;
                    mDeliverCountry.setVisibility(View.GONE);
                    mDeliverNumber.setVisibility(View.GONE);
                    mSelectTax = "0";
                    mIvselect__tax = 0;
                    mRlTaxNoReasonType.setVisibility(View.VISIBLE);
                    if ("1".equals(mReason)) {
                        mTvTaxNoReasonLegal = !TextUtils.isEmpty(mTvTaxNoReason.getText());
                        mLlSetNotaxReason.setVisibility(View.VISIBLE);
                    } else {
                        mLlSetNotaxReason.setVisibility(View.GONE);
                    }
                    mLlTaxItemCountry.setVisibility(View.GONE);
                    mLlTaxItemNum.setVisibility(View.GONE);
                }
                // Runs after the visibility changes because checkBtnLegal inspects whether the
                // reason block is GONE.
                checkBtnLegal();
                mTvTax.setText(selectItem);
            }
        });
        mDialog.show();
    }

    /**
     * The picker without a mode chooses the resident type. The label is mapped back to a code by
     * comparing it with the string resources. Any label that is neither of the first two counts as
     * type "2".
     */
    private void doSelectType() {
        mDialog = new PeopleTypeDialog(this);
        mDialog.comeFrom(mIvselect_type);
        mDialog.setFinishLister(new PeopleTypeDialog.selectLister() {
            @Override
            public void selectItem(String selectItem) {
                mTvPeople.setText(selectItem);
                if (selectItem.equals(getString(R.string.module_people_type_china_people))) {
                    mLlChinaSeeorNot.setVisibility(View.GONE);
                    mIvselect_type = 0;
                    mSelectType = "0";
                } else if (selectItem.equals(getString(R
                        .string.module_people_type_no_china_people))) {
                    mIvselect_type = 1;
                    mSelectType = "1";
                    mLlChinaSeeorNot.setVisibility(View.VISIBLE);
                } else {
                    mSelectType = "2";
                    mIvselect_type = 2;
                    mLlChinaSeeorNot.setVisibility(View.VISIBLE);
                }
                // Re-evaluated because switching to or from type "0" toggles whether the
                // declaration flags matter at all.
                checkBtnLegal();
            }
        });
        mDialog.show();
    }

}
