/*
 * Lets the user supply a missing address and a resident type, then submits them through the
 * presenter. initData picks which input sections stay visible from the cached user data in
 * UserManager. onClick checks only the visible sections before confirm starts the request. The
 * presenter answers through changeInfoSuccess or changeInfoFailed and reads input back through
 * getAddr and getMobileNo. mAddress links getAddr to changeInfoSuccess, so the value cached on
 * success is whatever getAddr last returned.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.FinishInfoModel;
import com.talvenix.mobile.mvpcontract.FinishInfoContract;
import com.talvenix.mobile.mvppresenter.FinishInfoPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.util.AndroidBug5497Workaround;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.ToastUtil;

/**
 * 补全或修改身份类型和地址
 */

public class ReveredPeopleTypeAddressActivity extends BaseActivity<FinishInfoPresenter, FinishInfoModel, Object> implements View.OnClickListener, FinishInfoContract.FinishInfoIview {



	@BindView(R.id.activity_change_phone)
    ScrollView  mActivityChangePhone;
    @BindView(R.id.tv_back_name)
    TextView    mTvBackName;
    @BindView(R.id.view_line)
    View        mViewLine;
    @BindView(R.id.tv_address_label)
    TextView    mTvAddressLabel;
    @BindView(R.id.edit_address)
    EditText    mEditAddress;
    @BindView(R.id.lly_address_select)
    LinearLayout mLlyAddressSelect;
    @BindView(R.id.tv_type_label)
    TextView    mTvTypeLabel;
    @BindView(R.id.tv_people)
    TextView    mTvPeople;
    @BindView(R.id.iv_next)
    ImageView   mIvNext;
    @BindView(R.id.ll_type_next)
    LinearLayout mLlTypeNext;
    @BindView(R.id.lly_peopletype_select)
    LinearLayout mLlyPeopletypeSelect;
    @BindView(R.id.tv_name)
    EditText    mTvName;
    @BindView(R.id.tv_name2)
    EditText    mTvName2;
    @BindView(R.id.tv_brithday)
    TextView    mTvBrithday;
    @BindView(R.id.ll_birthday)
    LinearLayout mLlBirthday;
    @BindView(R.id.tv_address_common)
    EditText    mTvAddressCommon;
    @BindView(R.id.tv_brithday_chinese)
    EditText    mTvBrithdayChinese;
    @BindView(R.id.tv_brithday_english)
    EditText    mTvBrithdayEnglish;
    @BindView(R.id.ll_user_info)
    LinearLayout mLlUserInfo;
    @BindView(R.id.tv_tax)
    TextView    mTvTax;
    @BindView(R.id.ll_tax_next)
    LinearLayout mLlTaxNext;
    @BindView(R.id.rl_tax_next)
    RelativeLayout mRlTaxNext;
    @BindView(R.id.deliver_number)
    View        mDeliverNumber;
    @BindView(R.id.tv_country)
    EditText    mTvCountry;
    @BindView(R.id.ll_tax_item_country)
    LinearLayout mLlTaxItemCountry;
    @BindView(R.id.deliver_country)
    View        mDeliverCountry;
    @BindView(R.id.textView3)
    TextView    mTextView3;
    @BindView(R.id.et_tax_num)
    EditText    mEtTaxNum;
    @BindView(R.id.ll_tax_item_num)
    LinearLayout mLlTaxItemNum;
    @BindView(R.id.tv_tax_no_reason_type)
    TextView    mTvTaxNoReasonType;
    @BindView(R.id.ll_tax_no_reason_type)
    LinearLayout mLlTaxNoReasonType;
    @BindView(R.id.rl_tax_no_reason_type)
    RelativeLayout mRlTaxNoReasonType;
    @BindView(R.id.tv_tax_no_reason)
    EditText    mTvTaxNoReason;
    @BindView(R.id.ll_set_no_tax_reason)
    LinearLayout mLlSetNoTaxReason;
    @BindView(R.id.ll_pay_taxes)
    LinearLayout mLlPayTaxes;
    @BindView(R.id.tv_tax_no)
    TextView    mTvTaxNo;
    @BindView(R.id.ll_tax_next_no)
    LinearLayout mLlTaxNextNo;
    @BindView(R.id.rl_tax_next_no)
    RelativeLayout mRlTaxNextNo;
    @BindView(R.id.ll_pay_taxes_no)
    LinearLayout mLlPayTaxesNo;
    @BindView(R.id.tv_self)
    TextView    mTvSelf;
    @BindView(R.id.ll_is_self)
    LinearLayout mLlIsSelf;
    @BindView(R.id.rl_is_self)
    RelativeLayout mRlIsSelf;
    @BindView(R.id.ll_identity)
    LinearLayout mLlIdentity;
    @BindView(R.id.cbx_protocol_check)
    CheckBox    mCbxProtocolCheck;
    @BindView(R.id.ll_china_see_or_not)
    LinearLayout mLlChinaSeeOrNot;
    @BindView(R.id.btn_next)
    Button      mBtnNext;
    /**
     * Written only by getAddr and read only by changeInfoSuccess. It stays null if the presenter
     * never called getAddr before reporting success.
     */
    private String mAddress;






    @Override
    public void setContentView() {
        // The layout must contain every view ID bound above, because the binding class looks up
        // each one as required.
        setContentView(R.layout.activity_reserved_peopletype_address);

    }

    @Override
    protected void setListener() {
		mTvAddressCommon.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int
					after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Only these three views get click handling, and onClick switches on their IDs. mLlBack is
		// not declared in this class, and a tap on it simply goes back.
		mLlyPeopletypeSelect.setOnClickListener(this);
		mLlBack.setOnClickListener(this);

		mBtnNext.setOnClickListener(this);
    }

    @Override
    protected void initData() {
		mTvTitle.setText("设置居民类型");
		// When an address is already on record, only the address section is hidden and the
		// resident-type row stays visible. The resident-type check below runs only when there is
		// no address.
		if(UserManager.isHasAddr()) {//判断是否有地址，如果有字段不让填写
			mLlyAddressSelect.setVisibility(View.GONE);
		}else {
			// The resident-type row stays visible only when the cached resident type equals "9".
			// This needs getForeignerInfoBean() and its resident type to be non-null, because
			// equals is called on the value directly.
			if(!UserManager.getForeignerInfoBean().getResidenttype().equals("9")){//判断是否已经设置居民类型，如果有直接隐藏掉
				mLlyPeopletypeSelect.setVisibility(View.GONE);
			}
		}
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidBug5497Workaround.assistActivity(this);
	}

	@Override  public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
				onBackPressed();
               break;
			case R.id.btn_next:
				// Checks run in order and stop at the first failure, so each tap shows at most one
				// toast. The address is trimmed before the empty test, while the resident-type
				// label is tested as it is. A hidden section is never checked.
				if(mLlyAddressSelect.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(mEditAddress.getText().toString().trim())){
					ToastUtil.showShort("请填写地址信息");
				}else if(mLlyPeopletypeSelect.getVisibility()==View.VISIBLE&&TextUtils.isEmpty(mTvPeople.getText())){
					ToastUtil.showShort("请填写居民信息");
				}else {
					confirm();
				}
                break;
			case R.id.lly_peopletype_select:
				// Request code 0. The chosen type is not read from the returned Intent.
				// onActivityResult takes it from UserManager instead.
				startActivityForResult(new Intent(ReveredPeopleTypeAddressActivity.this,PeopleTypeSelectActivity.class),0);
                break;
        }
    }


	/**
	 * Sends the customer number, session key and cached resident type. The address is not an
	 * argument here; the presenter can only get it through getAddr.
	 */
	private void confirm() {
		//提交居民类型
		mPresenter.finishinfo(UserManager.getMctCustNo(),UserManager.getSessionKey(),UserManager.getForeignerInfoBean().getResidenttype());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 0 refreshes the label. The data Intent is ignored, and the text comes
		// from the resident type in the cached user info, mapped through
		// CommonHelper.getNationality.
		if(resultCode==0){
			mTvPeople.setText(CommonHelper.getNationality(UserManager.getUserInfo().getForeignerinfo().getResidenttype()));
		}

	}


	//修改地址接口调用
	@Override public void changeFail(Exception e) {
	}






	@Override public String getAddr() {
		// Trims the field and keeps the result in mAddress, so a later success can cache exactly
		// the value that was sent.
		mAddress = mEditAddress.getText().toString().trim();
		return mAddress;
	}

	@Override public String getMobileNo() {
		return UserManager.getUserInfo().getMobileno();
	}

	/**
	 * On success the cached address is updated first when the address section is shown. If the
	 * activity was started as one step of a process (mProcess set), it advances that process.
	 * Otherwise the screen closes.
	 */
	@Override public void changeInfoSuccess(BaseBean baseBean) {
		ToastUtil.showShort("修改成功");
		if(mLlyAddressSelect.getVisibility()==View.VISIBLE) {
			// The address is cached only when its section was visible. This matches onClick, which
			// checks the address only in that case.
			UserManager.setAddress(mAddress);
		}
		if(mProcess==null) {
			finish();
		}else {
			mProcess.nextStep();
		}
	}

	@Override public void changeInfoFailed(Exception e) {
		// Shows the exception's message when there is one. It falls back to a fixed failure text
		// when the exception is null or its message is empty.
		ToastUtil.showShort(e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "修改失败");
	}
}
