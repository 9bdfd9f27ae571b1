/*
 * A reservation-plan screen where the user picks a pledge product and a payment source from two
 * bottom-list dialogs, types an amount, ticks the agreement box and confirms with a trade
 * password. In initData one presenter loads the payment list and another loads the product list;
 * their success callbacks fill the dialogs and choose the default rows. The submit button is
 * enabled only while isLegal (a positive amount) and isSelectedBox (the box is ticked) are both
 * true, and every change to either one is checked again through checkNextBtnState. Confirming
 * opens the password dialog and hands the password to VeridataPresenter. AipDetailVeridata then
 * sends the reservation with the returned token, and ReservationSuccess or the failure callbacks
 * close or reopen the password dialog.
 */
package com.talvenix.mobile.ui.account;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.BottomBean;
import com.talvenix.mobile.bean.DirecterReservationBean;
import com.talvenix.mobile.bean.PayListNameBean;
import com.talvenix.mobile.bean.ReservationBean;
import com.talvenix.mobile.bean.ZYBProductBean;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.event.CancelEvent;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvpcontract.ZYBContract;
import com.talvenix.mobile.mvppresenter.VeridataPresenter;
import com.talvenix.mobile.mvppresenter.ZYBPayNameListPresenter;
import com.talvenix.mobile.mvppresenter.ZYBProductPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.AgreementUtil;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.mobile.widget.BottomListDialog;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.util.ViewUtil;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约增强
 */
public class ReservationActivity extends BaseActivity implements View.OnClickListener,
        ZYBContract.ZYBPayNameListIViewCallback,
        ZYBContract.ZYBProductIViewCallback, AipDetailContract.AipDetailVeridata {

    @BindView(R.id.tv_back_name)//激活钱金宝
    TextView mTvBackName;

    @BindView(R.id.ll_payway_title)//支付方式标题
    LinearLayout mLlPaywayTitle;

    @BindView(R.id.tv_balance_label)//可用余额标签
    TextView mTvBalanceLabel;

    @BindView(R.id.tv_balance)//钱金宝可用余额数值
    TextView mTvBalance;

    @BindView(R.id.ll_payway_balance)//支付方式到可用余额
    LinearLayout mLlPaywayBalance;

    @BindView(R.id.iv_arrow_right)//可用余额旁箭头
    ImageView mIvArrowRight;

    @BindView(R.id.btn_aip_confirm_submit)//确认预约
    Button mBtnAipConfirmSubmit;

    @BindView(R.id.inclue_rev_zyb)//预约质押宝
    ViewGroup mVpRevZyb;

    @BindView(R.id.include_layout_payway)//支付方式
    ViewGroup mVpPayway;

    @BindView(R.id.vp_buyinfo_amount)//预约金额
    ViewGroup mVpAmount;

    @BindView(R.id.aip_checkbox_textview)//勾选协议
    ViewGroup mCheckBoxGroup;

    @BindView(R.id.checkbox_tips)//温馨提示
    TextView mCheckBoxTips;

    /**
     * 当前选中的质押宝产品
     */
    private ZYBProductBean.DatalistBean mZybProduct;

    /**
     * 质押宝产品列表数据集合
     */
    private List<ZYBProductBean.DatalistBean> mZybProductList;

    /**
     * 质押宝presenter
     */
    private ZYBProductPresenter mZybProductPresenter;
    /**
     * 合法性
     */
    private boolean isLegal;

    /**
     * Copied from the agreement checkbox on every change; this is the second of the two flags that
     * checkNextBtnState needs before submit is enabled.
     */
    private boolean isSelectedBox;


    /**
     * 第一个弹框
     */
    private BottomListDialog mFirstDialog;

    /**
     * 第二个弹框
     */
    private BottomListDialog mSecondDialog;

    /**
     * 编辑框
     */
    private EditText mEditText;

    /**
     * 支付方式持有者
     */
    private PayListNameBean.DatalistBean mPaynameBean;

    /**
     * Set to true at the first payment entry whose display is not "0" and never reset. On a later
     * list load, getSupportPayPosition therefore keeps the index found the first time.
     */
    private boolean isGetSupportPay = false;

    /**
     * 默认显示的支付方式下标
     */
    private int getSupportPayPosition = 0;

    /**
     * 支付方式数据集合
     */
    List<PayListNameBean.DatalistBean> paynamelist;

    /**
     * Trade-password dialog, created once in setListener and reused by every confirm call; the
     * verify and reservation callbacks stop its animation and close or reopen it.
     */
    private InputDealPwdDialog mVerifyDialog;

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_reservation_no_orientation);
    }

    @Override
    protected void setListener() {
        mFirstDialog = new BottomListDialog(this);
        mSecondDialog = new BottomListDialog(this, true);
        mVpRevZyb.setOnClickListener(this);
        mVpPayway.setOnClickListener(this);
        // Starts disabled because neither a valid amount nor a ticked box exists yet.
        mBtnAipConfirmSubmit.setEnabled(false);
        // The amount row is a shared layout whose tv_right child is cast to EditText here, so that
        // layout must hold an EditText under that id.
        mEditText = (EditText) ViewUtil.getChildView(mVpAmount, R.id.tv_right);

        mEditText.addTextChangedListener(new TextChangedWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is not a number (a lone "." for instance) is treated like an empty
                // amount; an empty or zero amount clears isLegal and disables submit.
                try {
                    // For example, "12.5" sets isLegal to true, while "0" or "0.00" parse to zero
                    // and clear it; every branch re-runs checkNextBtnState so the button always
                    // follows the text.
                    if (s.length() > 0 && Double.parseDouble(s.toString()) > 0) {
                        isLegal = true;
                        checkNextBtnState();
                    } else {
                        isLegal = false;
                        checkNextBtnState();
                    }
                } catch (NumberFormatException e) {
                    isLegal = false;
                    checkNextBtnState();
                }
            }
        });
        mVerifyDialog = new InputDealPwdDialog(this, R.style.dialogStyle);
        mBtnAipConfirmSubmit.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        mTvTitle.setText("预约计划");
        ViewUtil.setChildText(mVpRevZyb, R.id.tv_label, "预约质押宝");
        ViewUtil.setChildText(mVpPayway, R.id.tv_label, "支付方式");
        ViewUtil.setChildText(mVpAmount, R.id.tv_label, "预约金额");

        // Fixed reminder text shown under the agreement box; nothing in this class checks the
        // rules it states.
        mCheckBoxTips.setText("温馨提示：\n" +
                "预约计划3个月不发起将自动失效。\n" +
                "当现金宝可用余额小于1000元时，系统认为预约计划不满足条件，即不会发起转换。");

        //支付管理
        ZYBPayNameListPresenter zybPayNameListPresenter = new ZYBPayNameListPresenter();
        zybPayNameListPresenter.setViewModel(this, new AccountModel());
        // The result arrives through getPayNameListSuccess or getPayNameListFail, which fill the
        // second dialog.
        zybPayNameListPresenter.getPayNameList();
        //质押宝产品列表
        mZybProductPresenter = new ZYBProductPresenter();
        mZybProductPresenter.setViewModel(this, new AccountModel());
        // The result arrives through getZYBSuccess, which fills the first dialog; until then
        // mZybProductList is null and tapping the product row does nothing.
        mZybProductPresenter.getZYBProduct();

        CheckBox checkBox = (CheckBox) mCheckBoxGroup.findViewById(R.id.register_checkBox);
        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reads the box itself rather than the b argument; both hold the new state here.
                isSelectedBox = checkBox.isChecked();
                checkNextBtnState();
            }
        });
        // Three agreement types are turned into tappable links after the prefix text.
        changeAgreement(new AgreementUtil.AGREEMENT_TYPE[]{
                AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_REGULAR,
                AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_SERVICE,
                AgreementUtil.AGREEMENT_TYPE.AGREEMENT_TYPE_RISK});

    }

    /**
     * Apart from the initial disable in setListener, this is the only place that changes the
     * submit button's enabled state.
     */
    private void checkNextBtnState() {
        if (isLegal && isSelectedBox) {
            mBtnAipConfirmSubmit.setEnabled(true);
        } else {
            mBtnAipConfirmSubmit.setEnabled(false);
        }

    }

    private void changeAgreement(AgreementUtil.AGREEMENT_TYPE[] type) {
        // The text is reset to the prefix first, so repeated calls do not pile up links.
        TextView view_url = (TextView) ViewUtil.getChildView(mCheckBoxGroup, R.id.checkbox_url);
        view_url.setText("我已阅读并同意：");
        for (int i = 0; i < type.length; i++) {
            view_url.append(AgreementUtil.addAgreement(this, AgreementUtil.getAgreementString(type[i]), type[i]));
        }
        // Without LinkMovementMethod, the link spans appended above would show but not respond to
        // taps.
        view_url.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 初始化第一个弹框
     */
    private void initFirstDialog() {

        // Each dialog row shows only the product description, and row i matches mZybProductList
        // index i, which is what setDefaultPosition relies on.
        List<BottomBean> list = new ArrayList<BottomBean>();
        if (mZybProductList != null) {
            for (int i = 0; i < mZybProductList.size(); i++) {
                if (mZybProductList.get(i).getDefaultX() == 1) {
                    mZybProduct = mZybProductList.get(i);
                    mFirstDialog.setPosition(i);
                }
                list.add(new BottomBean(mZybProductList.get(i).getDesc(), "", ""));
            }
        }

        // If no product has getDefaultX() == 1, mZybProduct stays null here (or keeps an earlier
        // selection), and the label is then left unset. When several products are flagged, the
        // last one wins.
        if (mZybProduct != null) {
            ViewUtil.setChildText(mVpRevZyb, R.id.tv_right, mZybProduct.getDesc());
        }

        // The list is set after the loop, so the dialog position chosen above already points into
        // this list.
        mFirstDialog.setList(list);
        mFirstDialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                setDefaultPosition(mFirstDialog, position, "first");
            }
        });
    }

    /**
     * 初始化第二个弹框
     */
    private void initScecondDialog() {
        //默认显示
        ViewUtil.setChildText(mVpPayway, R.id.tv_payway, Utilities.getFundinfoBean(mPaynameBean.getFundid()).getFundName());
        // Balance arrives as a string and is parsed as a double; a non-numeric balance throws
        // NumberFormatException here. This method runs only after getPayNameListSuccess has set a
        // non-null mPaynameBean.
        ViewUtil.setChildText(mVpPayway, R.id.tv_balance, DoubleUtils.formatTotal(Double.parseDouble(mPaynameBean.getBalance())));
        //弹框
        mSecondDialog.setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                setDefaultPosition(mSecondDialog, position, "second");
            }
        });

    }


    /**
     * 设置默认显示
     *
     * @param dialog 弹出层
     * @param i      默认显示的position
     * @param tag    弹出层标识
     */
    private void setDefaultPosition(BottomListDialog dialog, int i, String tag) {

        // The tag string picks which selection to update: "first" changes the product and "second"
        // changes the payment source. Both paths then record the position and close the dialog.
        switch (tag) {
            case "first":
                if (mZybProductList != null) {
                    mZybProduct = mZybProductList.get(i);
                    ViewUtil.setChildText(mVpRevZyb, R.id.tv_right, mZybProduct.getDesc());
                }
                break;
            case "second":
                //保存支付方式信息
                mPaynameBean = paynamelist.get(i);
                ViewUtil.setChildText(mVpPayway, R.id.tv_payway, Utilities.getFundinfoBean(mPaynameBean.getFundid()).getFundName());
                ViewUtil.setChildText(mVpPayway, R.id.tv_balance, DoubleUtils.formatTotal(Double.parseDouble(mPaynameBean.getBalance())));
                break;
        }
        dialog.setPosition(i);
        dialog.dismiss();
    }


    @Override
    public void onClick(View view) {
        // Each dialog opens only after its list has loaded, and its height is set from the item
        // count before it is shown.
        switch (view.getId()) {
            case R.id.inclue_rev_zyb://预约质押宝
                if (mZybProductList != null && mFirstDialog != null) {
                    setDialogHeight(mZybProductList.size(), mFirstDialog);
                    mFirstDialog.setTitle("预约质押宝");
                    mFirstDialog.show();

                }
                break;

            case R.id.include_layout_payway: //支付方式
                if (paynamelist != null && mSecondDialog != null) {
                    setDialogHeight(paynamelist.size(), mSecondDialog);
                    mSecondDialog.setTitle("支付方式");
                    mSecondDialog.show();
                }
                break;

            case R.id.btn_aip_confirm_submit:
                confirm();
                break;
        }
    }

    private void confirm() {
        // A new presenter is made on every confirm and captured by the password listener below, so
        // each attempt uses its own presenter.
        VeridataPresenter presenter = new VeridataPresenter();
        presenter.setViewModel(this, new AipModel());
        if (mVerifyDialog == null) return;
        mVerifyDialog.show();
        mVerifyDialog.setCanceledOnTouchOutside(true);
        mVerifyDialog.setInputFinishListener(new InputDealPwdDialog.InputPasswordFinish() {

            @Override
            public void setInputPasswordFinish(String str) {
                // Animation and PAYING mode stay on until ReservationSuccess, ReservationFaile or
                // changeFail ends them.
                mVerifyDialog.startAnim();
                mVerifyDialog.setMode(InputDealPwdDialog.PAYING);

                presenter.VeriyPassWord(mActivity, str, "");
            }
        });
        mVerifyDialog.show();
    }

    /**
     * 设置弹出层的高度，最多5个，多了拉动滚动（弹出层的高度为屏幕的一半）
     */
    private void setDialogHeight(int listSize, Dialog dialog) {
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        if (listSize > 5) {
            p.height = (int) (d.getHeight() * 0.5);
        }
        if (listSize <= 5) {
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        dialog.getWindow().setAttributes(p);
    }

    @Override
    public void getPayNameListSuccess(PayListNameBean bean) {
        // A null bean leaves paynamelist as it was, so the payment row keeps its previous state.
        if (bean == null || mSecondDialog == null) {
            return;
        }
        paynamelist = new ArrayList<>();
        //将payType为"2"的放入支付方式集合
        List<PayListNameBean.DatalistBean> datalistBean = bean.getDatalist();
        for (int i = 0; i < datalistBean.size(); i++) {
            // Only entries whose payType is "2" become choices; the others are dropped before any
            // index is taken.
            if (datalistBean.get(i).getPayType().equals("2")) {
                paynamelist.add(datalistBean.get(i));
            }
        }


        //如果支付方式的集合size大于0，取第一个display不为"0"的支付方式下标，设置为默认显示
        if (paynamelist.size() > 0) {
            for (int i = 0; i < paynamelist.size(); i++) {
                //如果isGetSupportPay为false，即当前还没有取得默认下标
                //并且当前支付方式的display不为"0"
                //那么该下标即为默认显示的支付方式
                if (!isGetSupportPay && !paynamelist.get(i).getDisplay().equals("0")) {
                    isGetSupportPay = true;
                    getSupportPayPosition = i;
                }
            }
            // With display values ["0","1","1"] the default is index 1. If every entry is "0", the
            // position stays at its initial 0, so the first entry is used.
            mPaynameBean = paynamelist.get(getSupportPayPosition);
            mSecondDialog.setPayNameList(paynamelist);
        }
        // When no entry has payType "2", mPaynameBean is still null and the default is not shown.
        if (mPaynameBean != null) {
            initScecondDialog();
        }
    }

    @Override
    public void getPayNameListFail(Exception e) {
        Logger.e(e);
        ToastUtil.showShort(e.getMessage());
    }

    @Override
    public void getZYBSuccess(ZYBProductBean bean) {
        if (bean == null) {
            return;
        }
        // The product list is replaced on each success, and initFirstDialog picks the default
        // again from the new data.
        mZybProductList = bean.getDatalist();
        initFirstDialog();
    }

    @Override
    public void getZYBFail(Exception e) {

    }

    @Override
    public void ReservationSuccess(DirecterReservationBean bean) {
        try {
            // A CancelEvent is posted to the default EventBus before any other step, even when a
            // guard below returns early.
            EventBus.getDefault().post(new CancelEvent());

            if(mVerifyDialog!=null){
                mVerifyDialog.endAnim();
                mVerifyDialog.dismiss();
            }

            // These guards return after the dialog is closed but before navigation, which leaves
            // the user on this screen.
            if (mEditText == null) return;
            if (mPaynameBean == null) return;
            ReservationBean mReservationBean = new ReservationBean();
            mReservationBean.setDestfundnm("现金宝" + " - " + Utilities.getFundinfoBean(mPaynameBean.getFundid()).getFundName());
            String transtxt = mEditText.getText().toString();
            // An empty field is stored as 0.0; otherwise the field's text is parsed as the amount.
            if (StringUtils.isNotBlank(transtxt)) {
                mReservationBean.setSubquty(Double.parseDouble(transtxt));
            } else {
                mReservationBean.setSubquty(0.0);
            }
            mReservationBean.setTradeacco(mPaynameBean.getTradeacco());
            mReservationBean.setInserttimestamp(bean.getOrdertime());
            mReservationBean.setDrcltype("2");
            mReservationBean.setSrcfundid(mPaynameBean.getFundid());
            mReservationBean.setSrcfundnm(Utilities.getFundinfoBean(mPaynameBean.getFundid()).getFundName());
            mReservationBean.setStatus("N");
            mReservationBean.setPreyield(bean.getPreyield());
            mReservationBean.setClosperiod(bean.getClosperiod());

            Intent intent = new Intent();
            intent.putExtra("type", "result");
            intent.putExtra(ReservationBean.class.getSimpleName(), mReservationBean);
            intent.setClass(ReservationActivity.this, ReservationDetailActivity.class);
            startActivity(intent);
            // Closes this screen after starting the detail screen, so pressing back from the
            // detail view does not return here.
            onBackPressed();
        } catch (Exception e) {
            // Any exception, such as a parse failure, is printed and swallowed; the screen then
            // stays open, with the password dialog already closed if it existed.
            e.printStackTrace();
        }
    }


    @Override
    public void ReservationFaile(Exception e) {
        DialogUtils.showNoticeDialog(e, this);
        if(mVerifyDialog!=null){
            mVerifyDialog.endAnim();
            mVerifyDialog.dismiss();
        }
    }

    @Override
    public void AipDetailVeridata(BaseBean bean, boolean isOpen, String token, String currentTime) {
        // Each guard returns silently, which leaves the password dialog animating in PAYING mode.
        if (mZybProductPresenter == null) return;
        if (mZybProduct == null) return;
        if (mPaynameBean == null) return;
        if (mEditText == null) return;
        // Product terms come from the selected product and account data from the selected payment
        // source. The amount is sent as raw field text, which the text watcher has already checked
        // to be positive.
        mZybProductPresenter.Reservation(mZybProduct.getClosperiod(), token, mZybProduct.getPreyield(), mPaynameBean.getTradeacco(), mPaynameBean.getFundid(), mEditText.getText().toString());
    }

    @Override
    public void changeFail(Exception e) {
        // Instead of closing, the password dialog is shown again so the user can retry.
        if(mVerifyDialog!=null){
            mVerifyDialog.endAnim();
            mVerifyDialog.againShow();
        }
    }
}
