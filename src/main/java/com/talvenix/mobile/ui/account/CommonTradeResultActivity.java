/*
 * Shows the details of one fund transaction, received through the launching Intent as a serialized
 * TransInfo, and lets the user cancel it when that is allowed. initData reads the extras and calls
 * transInfoView, which fills the header and works out tradeType and isAmountUnit. It then calls
 * initLabel and setViewData, which builds the timeline list and, based on the trade type, picks
 * one method to relabel and fill the four shared label/detail rows. Cancelling runs as a callback
 * chain: the bottom button opens a password dialog, VeridataPresenter checks the password,
 * AipDetailVeridata passes it to WithdrawPresenter, and withdrawSuccess or withdrawPayfail closes
 * the flow. The transInfo, tradeType, isAmountUnit and fundRepo fields are shared by all of these
 * steps.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.BuySuccessTimeLineAdapter;
import com.talvenix.mobile.bean.SuccessAdapterBean;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.AipModel;
import com.talvenix.mobile.mvpcontract.AipDetailContract;
import com.talvenix.mobile.mvpcontract.WithdrawContract;
import com.talvenix.mobile.mvppresenter.VeridataPresenter;
import com.talvenix.mobile.mvppresenter.WithdrawPresenter;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.UrlUtils;
import com.talvenix.mobile.util.UtilTools;
import com.talvenix.mobile.widget.InputDealPwdDialog;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.util.DateHelper;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for two presenters: AipDetailVeridata is called after the trade password is
 * checked, and the withdraw callbacks report the cancel result.
 */
public class CommonTradeResultActivity extends BaseActivity implements AipDetailContract.AipDetailVeridata, WithdrawContract.WithdrawIViewCallback {
    @BindView(R.id.rv_result)
    RecyclerView recyclerResult;
    @BindView(R.id.trade_fund_name)
    TextView tradeFundName;
    @BindView(R.id.trade_status)
    TextView tradeStatus;
    @BindView(R.id.trade_amt)
    TextView tradeAmt;
    @BindView(R.id.item_application_time)
    ViewGroup itemApplicationTime;
    @BindView(R.id.item_redemption_share)
    ViewGroup itemRedemptionShare;
    @BindView(R.id.icon_right)
    ImageView moreRightArrow;

    @BindView(R.id.more_layout)
    RelativeLayout moreLayout;

    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.item_linked_account)
    ViewGroup itemLinkedAccount;
    @BindView(R.id.item_linked_account_div)
    View itemLinkedAccountDiv;
    @BindView(R.id.item_trade_status)
    ViewGroup itemTradeStatus;
    @BindView(R.id.item_trade_rule)
    ViewGroup itemTradeRule;
    @BindView(R.id.btn_assets)
    Button btnAssets;
    /**
     * Timeline entries shown in recyclerResult; setViewData appends to it before the adapter is
     * built from it.
     */
    private List<SuccessAdapterBean> list = new ArrayList<>();
    private BuySuccessTimeLineAdapter mAdapter;
    /**
     * The transaction shown; every listener and fill method reads it, so the screen needs it in
     * the Intent extras under the TransInfo simple class name.
     */
    private TransInfo transInfo;
    /**
     * True only when the Intent carries FROM_TRADE_LIST; initLabel uses it to choose between a
     * cancel button and a my-assets button.
     */
    private boolean fromTradeList;
    private FundRepo fundRepo;
    /**
     * Display name of the trade kind from getApkinddisplay; it is put in front of most timeline
     * titles and the header fund name.
     */
    private String tradeType;
    /**
     * Set in transInfoView: true for types whose size is a yuan amount, false for share-based
     * types; types it does not handle keep the default false.
     */
    private boolean isAmountUnit;
    @BindView(R.id.item_fund_name)
    ViewGroup itemConvertName;
    @BindView(R.id.name_divider)
    View itemConvertDiv;
    /**
     * Password dialog for cancelling, created in initData and reused across attempts.
     */
    private InputDealPwdDialog mVerifyDialog;

    private VeridataPresenter mVerifydataPresenter;

    private WithdrawPresenter mWithdrawPresenter;

    @Override
    protected void setListener() {
        // Opens the trade rule page with a query suffix chosen from the trade type.
        itemTradeRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorAnalyticsManager.trackClickMenu(CommonTradeResultActivity.this, "交易规则说明");
                // Types other than BUY, REDEEM, BONUS and CONVERT keep the empty suffix and open
                // the bare rule URL, for example SUB.
                String type = "";

                // Reads transInfo with no null check, so a click assumes the Intent supplied a
                // TransInfo.
                if (transInfo.getTradebuystatus().equalsIgnoreCase("BUY")) {
                    type = "?type=1";
                } else if (transInfo.getTradebuystatus().equalsIgnoreCase("REDEEM")) {
                    type = "?type=2";
                } else if (transInfo.getTradebuystatus().equalsIgnoreCase("BONUS")) {
                    type = "?type=3";
                } else if (transInfo.getTradebuystatus().equalsIgnoreCase("CONVERT")) {
                    type = "?type=4";
                }
                CommonWebViewActivity.startCommonWebViewActivity(UrlUtils.getTradeRuleUrl() + type, mActivity,
                        getString(R.string.trade_rule_tips));

            }
        });
        // One button with two roles: it starts a cancel if the transaction is cancelable,
        // otherwise it opens MainActivity on tab index 3.
        btnAssets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initLabel forces cancelable to false when the screen was not opened from the
                // trade list, so that case always goes to the assets tab.
                if (transInfo.isCancelable()) {
                    SensorAnalyticsManager.trackClickMenu(CommonTradeResultActivity.this, "撤单");
                    requestCancel();
                } else {
                    SensorAnalyticsManager.trackClickMenu(CommonTradeResultActivity.this, "查看我的资产");
                    startActivity(new Intent(CommonTradeResultActivity.this, MainActivity.class).putExtra("intent_tab_index", 3));
                }
            }
        });
        // Passes the same TransInfo on to CommonTradeResultMore under the same key; transInfoView
        // disables this layout unless the record is history and of a supported type.
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorAnalyticsManager.trackClickMenu(CommonTradeResultActivity.this, "更多交易信息");

                Intent intent = new Intent(CommonTradeResultActivity.this,
                        CommonTradeResultMore.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(TransInfo.class.getSimpleName(), transInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    /**
     * Calling endAnim before show clears any loading state left from an earlier failed attempt.
     */
    private void requestCancel() {
        mVerifyDialog.endAnim();
        mVerifyDialog.show();
    }

    @Override
    protected void initData() {
        // fundRepo has to exist before transInfoView, because the header and rows may look up fund
        // names in it.
        if (fundRepo == null) fundRepo = new FundRepo(this);
        transInfo = (TransInfo) getIntent().getSerializableExtra(TransInfo.class.getSimpleName());
        fromTradeList = getIntent().getBooleanExtra("FROM_TRADE_LIST", false);
        // Without a TransInfo extra nothing is filled and the views keep their layout defaults.
        if (transInfo != null) {
            transInfoView(transInfo);
        }
        mVerifyDialog = new InputDealPwdDialog(this, R.style.dialogStyle);
        mVerifyDialog.setCanceledOnTouchOutside(true);
        // Once the password is entered, the dialog switches to its loading animation and PAYING
        // mode and asks the verify presenter to check it, with an empty third argument. The result
        // arrives in AipDetailVeridata or changeFail.
        mVerifyDialog.setInputFinishListener((password) -> {
            mVerifyDialog.startAnim();
            mVerifyDialog.setMode(InputDealPwdDialog.PAYING);
            // mVerifydataPresenter is created in initPresenter; it is only used here when the user
            // finishes typing, not during initData itself.
            mVerifydataPresenter.VeriyPassWord(this, password, "");
        });
    }

    @Override
    protected void initPresenter() {
        // Both presenters use this activity as their view: one checks the password and the other
        // sends the cancel.
        super.initPresenter();
        mVerifydataPresenter = new VeridataPresenter();
        mVerifydataPresenter.setViewModel(this, new AipModel());

        mWithdrawPresenter = new WithdrawPresenter();
        mWithdrawPresenter.setViewModel(this, new AccountModel());
    }

    /**
     * 根据不同的交易状态列表
     */
    private void setViewData(TransInfo transInfo) {
        // Builds the status word for timeline titles: F gives fail, C gives cancel, and any other
        // code keeps the success text.
        String traderesultstatus = getString(R.string.successful_application);
        if (transInfo.getTraderesultstatus().equalsIgnoreCase("F")) {
            traderesultstatus = getString(R.string.fail_application);
        } else if (transInfo.getTraderesultstatus().equalsIgnoreCase("C")) {
            traderesultstatus = getString(R.string.cancel_application);
        }
        // Each trade type adds its own timeline entries. For example, BUY with status S adds
        // three: apply time with tradeType plus success, confirmation date, and profit display
        // date. BUY with F or C adds only the first.
        if (transInfo.getTradebuystatus().equalsIgnoreCase("BUY")) {
            list.add(new SuccessAdapterBean(DateUtils.formatLongDate(transInfo.getApDtTm()), tradeType + traderesultstatus));
            if (!transInfo.getTraderesultstatus().equalsIgnoreCase("F") && !transInfo.getTraderesultstatus().equalsIgnoreCase("C")) {
                list.add(new SuccessAdapterBean(DateHelper.dateStringFormat(transInfo.getExactdt()), tradeType + getString(R.string.qty_comfirm)));
                list.add(new SuccessAdapterBean(DateHelper.dateStringFormat(transInfo.getProfitshowdate()), getString(R.string.position_profit_lost)));
            }


        } else if (transInfo.getTradebuystatus().equalsIgnoreCase("SUB")) {
            // SUB adds a wait-for-fund-setup text where a date would normally go in the
            // confirmation entry.
            list.add(new SuccessAdapterBean(DateUtils.formatLongDate(transInfo.getApDtTm()), tradeType + traderesultstatus));
            if (!transInfo.getTraderesultstatus().equalsIgnoreCase("F") && !transInfo.getTraderesultstatus().equalsIgnoreCase("C")) {
                list.add(new SuccessAdapterBean(getString(R.string.wait_fund_build), tradeType + getString(R.string.qty_comfirm)));
            }

        } else if (transInfo.getTradebuystatus().equalsIgnoreCase("ZYBSUB")) {
            // ZYBSUB adds the confirmation entry only for history records that did not fail and
            // were not cancelled.
            list.add(new SuccessAdapterBean(DateUtils.formatLongDate(transInfo.getApDtTm()), tradeType + traderesultstatus));
            if (transInfo.isHistory() && !transInfo.getTraderesultstatus().equalsIgnoreCase("F") && !transInfo.getTraderesultstatus().equalsIgnoreCase("C")) {
                list.add(new SuccessAdapterBean(DateHelper.dateStringFormat(transInfo.getExactdt()), tradeType + getString(R.string.qty_comfirm)));
            }

            // ZYBSUB, ZYBREDEEM and QUICK hide the trade rule row.
            itemTradeRule.setVisibility(View.GONE);
        } else if (transInfo.getTradebuystatus().equalsIgnoreCase("REDEEM")) {
            // REDEEM adds a confirmation date. A non-blank ofundid then adds the cash account
            // deposit and availability dates; otherwise it adds one availability entry from
            // getTransferdtLine.
            list.add(new SuccessAdapterBean(DateUtils.formatLongDate(transInfo.getApDtTm()), tradeType + traderesultstatus));
            if (!transInfo.getTraderesultstatus().equalsIgnoreCase("F") && !transInfo.getTraderesultstatus().equalsIgnoreCase("C")) {
                list.add(new SuccessAdapterBean(DateHelper.dateStringFormat(transInfo.getExactdt()), getString(R.string.text_red) + getString(R.string.qty_comfirm)));
                if (StringUtils.isNotBlank(transInfo.getOfundid())) {
                    list.add(new SuccessAdapterBean(DateHelper.dateStringFormat(transInfo.getRechargeackdate()), getString(R.string.title_activity_deposit_conf)));
                    list.add(new SuccessAdapterBean(DateHelper.dateStringFormat(transInfo.getProfitshowdate()), getString(R.string.redemption_amount_xjb_available)));
                } else {
                    list.add(new SuccessAdapterBean(DateHelper.dateStringFormat(transInfo.getTransferdtLine()), getString(R.string.redemption_amount_available)));
                }
            }
        } else if (transInfo.getTradebuystatus().equalsIgnoreCase("ZYBREDEEM")) {
            // The first ZYBREDEEM title is launch text plus tradeType plus apply text, whatever
            // the result status is.
            list.add(new SuccessAdapterBean(DateUtils.formatLongDate(transInfo.getApDtTm()), getString(R.string.launch_str) + tradeType + getString(R.string.apply_str)));
            if (!transInfo.getTraderesultstatus().equalsIgnoreCase("F") && !transInfo.getTraderesultstatus().equalsIgnoreCase("C")) {
                list.add(new SuccessAdapterBean(DateHelper.dateStringFormat(transInfo.getExactdt()), getString(R.string.text_red) + getString(R.string.qty_comfirm)));
                list.add(new SuccessAdapterBean(DateHelper.dateStringFormat(transInfo.getRechargeackdate()), getString(R.string.title_activity_deposit_conf)));
                list.add(new SuccessAdapterBean(DateHelper.dateStringFormat(transInfo.getProfitshowdate()), getString(R.string.redemption_amount_xjb_available)));

            }
            itemTradeRule.setVisibility(View.GONE);
        } else if (transInfo.getTradebuystatus().equalsIgnoreCase("CONVERT")) {
            list.add(new SuccessAdapterBean(DateUtils.formatLongDate(transInfo.getApDtTm()), tradeType + traderesultstatus));
            if (!transInfo.getTraderesultstatus().equalsIgnoreCase("F") && !transInfo.getTraderesultstatus().equalsIgnoreCase("C")) {
                list.add(new SuccessAdapterBean(DateHelper.dateStringFormat(transInfo.getExactdt()), getString(R.string.convert_qty_comfirm)));
                list.add(new SuccessAdapterBean(DateHelper.dateStringFormat(transInfo.getProfitshowdate()), getString(R.string.enter_position_profit_lost)));

            }
        } else if (transInfo.getTradebuystatus().equalsIgnoreCase("MODIFYMELONMD")) {
            list.add(new SuccessAdapterBean(DateUtils.formatLongDate(transInfo.getApDtTm()), tradeType + traderesultstatus));
        } else if (transInfo.getTradebuystatus().equalsIgnoreCase("MIP") || transInfo.getTradebuystatus().equalsIgnoreCase("OTHER")) {
            //定制计划其他类型交易
            list.add(new SuccessAdapterBean(DateUtils.formatLongDate(transInfo.getApDtTm()), tradeType + transInfo.getTransStatus()));
        } else if (transInfo.getTradebuystatus().equalsIgnoreCase("BONUS")) {
            // BONUS uses the confirmation date in middle-date format and a fixed title, with no
            // apply time.
            list.add(new SuccessAdapterBean(DateUtils.formatMiddleDate(transInfo.getAckDt()), getString(R.string.profit_dis_confirm)));
        } else if (transInfo.getTradebuystatus().equalsIgnoreCase("RETURNMONEY")) {
            list.add(new SuccessAdapterBean(DateUtils.formatLongDate(transInfo.getApDtTm()), tradeType));
        } else if (transInfo.getTradebuystatus().equalsIgnoreCase("QUICK")) {
            list.add(new SuccessAdapterBean(DateUtils.formatLongDate(transInfo.getApDtTm()), tradeType + traderesultstatus));
            if (!transInfo.getTraderesultstatus().equalsIgnoreCase("F") && !transInfo.getTraderesultstatus().equalsIgnoreCase("C")) {
                // The QUICK follow-up entry reuses the apply time, not a separate date.
                list.add(new SuccessAdapterBean(DateUtils.formatLongDate(transInfo.getApDtTm()), getString(R.string.quick_redeem_tip)));
            }
            itemTradeRule.setVisibility(View.GONE);
        }
        // The adapter gets the entry count as a separate argument. A type with no branch above
        // leaves the list empty, so the count is 0.
        mAdapter = new BuySuccessTimeLineAdapter(this, transInfo, R.layout.module_recycler_item_process_buy_finish, list.size());
        mAdapter.addData(list);
        recyclerResult.setAdapter(mAdapter);

        // A second dispatch chooses which row-filling method runs. CANCEL is listed here but has
        // no timeline branch above, so it only gets rows.
        if (transInfo.getTradebuystatus().equalsIgnoreCase("BUY")
                || transInfo.getTradebuystatus().equalsIgnoreCase("SUB")
                || transInfo.getTradebuystatus().equalsIgnoreCase("ZYBSUB")
                || transInfo.getTradebuystatus().equalsIgnoreCase("ZYBREDEEM")
                || transInfo.getTradebuystatus().equalsIgnoreCase("REDEEM")
                || transInfo.getTradebuystatus().equalsIgnoreCase("CONVERT")
                || transInfo.getTradebuystatus().equalsIgnoreCase("QUICK")
                || transInfo.getTradebuystatus().equalsIgnoreCase("CANCEL")) {
            // Only a successful history record shows confirmed figures; successful live trades and
            // every non-S status show the application rows from setTradeItemView.
            if (transInfo.getTraderesultstatus().equalsIgnoreCase("S")) {

                if (transInfo.isHistory()) {
                    // 历史数据
                    setConfirmItemView(transInfo);
                } else {
                    // 交易
                    setTradeItemView(transInfo);
                }
            } else {
                //交易失败
                setTradeItemView(transInfo);
            }
            // 交易页面
        } else if (transInfo.getTradebuystatus().equalsIgnoreCase("BONUS")) {
            //分红流水
            setBonusItemView(transInfo);
        } else if (transInfo.getTradebuystatus().equalsIgnoreCase("MODIFYMELONMD")) {
            //更改分红
            setModifyBonusItemView(transInfo);
        } else if (transInfo.getTradebuystatus().equalsIgnoreCase("MIP")) {
            //定制计划
            setMipItemView(transInfo);
        } else if (transInfo.getTradebuystatus().equalsIgnoreCase("RETURNMONEY")) {
            //到期还本
            setReturnItemView(transInfo);
        } else if (transInfo.getTradebuystatus().equalsIgnoreCase("OTHER")) {
            //其他
            setOtherItemView(transInfo);
        }
    }

    /**
     * 到期还本类型 交易状态记录
     */
    private void setReturnItemView(TransInfo transInfo) {
        //回款金额
        ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_label, "回款金额");
        // Row meanings are changed for matured repayments: the share row shows the returned amount
        // in yuan.
        ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_detail, DoubleUtils.formatTotal(transInfo.getSubAmt()) + "元");

        ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_label, "关联账户");
        String payname = transInfo.getPayname();

        ImageView mIconImageView = (ImageView) ViewUtil.getChildView(itemLinkedAccount, R.id.iv_icon);
        // A non-blank ofundid marks a cash account: the detail shows the fund name from fundRepo
        // and payname moves to the sub-line.
        if (StringUtils.isNotBlank(transInfo.getOfundid())) {
            //判定为现金宝账户
            FundInfo fundInfo = fundRepo.getFund(transInfo.getOfundid());
            ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_detail, "现金宝-" + fundInfo.getFundName());
            ViewUtil.setChildText(itemLinkedAccount, R.id.tv_subcontent_detail, payname);
            ViewUtil.setViewVisible(itemLinkedAccount, R.id.tv_subcontent_detail, View.VISIBLE);

            mIconImageView.setImageResource(R.mipmap.xjb);
        } else {
            // A bank icon is looked up from payname; -1 means none was found and the icon keeps
            // its layout image.
            int iconRes = UtilTools.getBankSrc(payname);
            ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_detail, payname);
            if (iconRes != -1)
                mIconImageView.setImageResource(iconRes);
        }
        // The icon is made visible on both paths.
        mIconImageView.setVisibility(View.VISIBLE);

        //交易状态
        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_label, "交易状态");
        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_detail, transInfo.getTransStatus());

        //预期到账时间
        ViewUtil.setChildText(itemApplicationTime, R.id.tv_content_label, "预计到账日期");
        // The application-time row here shows the expected arrival date.
        ViewUtil.setChildText(itemApplicationTime, R.id.tv_content_detail, DateUtils.formatMiddleDate(transInfo.getExpAccDt()));
    }


    /**
     * 其他类型
     */
    private void setOtherItemView(TransInfo transInfo) {
        //服务对象为 交易类型
        ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_label, "交易类型");
        // The shared rows are relabeled: the share row shows the trade type, the linked-account
        // row shows the status, and the trade-status row shows the apply time.
        ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_detail, transInfo.getApkinddisplay());
        //服务对象为 交易状态
        ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_label, "交易状态");
        ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_detail, transInfo.getTransStatus());
        //服务对象为 申请时间
        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_label, "申请时间");
        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_detail, DateUtils.formatLongDateTime(transInfo.getApDtTm()));
        //隐藏日期项
        itemApplicationTime.setVisibility(View.GONE);

        // The date row was hidden above, and the rule row is hidden too, because these types have
        // no rule page.
        itemTradeRule.setVisibility(View.GONE);
    }

    /**
     * 定制计划
     */
    private void setMipItemView(TransInfo transInfo) {
        //服务对象为 交易类型
        ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_label, "交易类型");
        // Uses the same row layout as setOtherItemView: type, status and apply time, with the date
        // and rule rows hidden.
        ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_detail, transInfo.getApkinddisplay());
        //服务对象为 交易状态
        ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_label, "交易状态");
        ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_detail, transInfo.getTransStatus());
        //服务对象为 申请时间
        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_label, "申请时间");
        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_detail, DateUtils.formatLongDateTime(transInfo.getApDtTm()));
        //隐藏日期项
        itemApplicationTime.setVisibility(View.GONE);

        // The rule row is hidden for MIP as well.
        itemTradeRule.setVisibility(View.GONE);
    }

    //交易确认
    private void setConfirmItemView(TransInfo transInfo) {
        // For CONVERT, the destination fund row is filled and shown only here and in
        // setTradeItemView.
        if (transInfo.getTradebuystatus().equalsIgnoreCase("CONVERT")) {
            ViewUtil.setChildText(itemConvertName, R.id.tv_content_label, R.string.enter_fund_str);
            // The out-fund id is used when present, otherwise the in-fund id. The name comes from
            // the record and falls back to fundRepo, for example ofundnm X with ofundid 123 gives
            // "X 123".
            if (StringUtils.isNotBlank(transInfo.getOfundid())) {
                if (StringUtils.isNotBlank(transInfo.getOfundnm())) {
                    ViewUtil.setChildText(itemConvertName, R.id.tv_content_detail,
                            transInfo.getOfundnm() + " " + transInfo.getOfundid());
                } else {
                    ViewUtil.setChildText(itemConvertName, R.id.tv_content_detail,
                            fundRepo.getFund(transInfo.getOfundid()).getFundName() + " " + transInfo.getOfundid());
                }
            } else {
                if (StringUtils.isNotBlank(transInfo.getInfundnm())) {
                    ViewUtil.setChildText(itemConvertName, R.id.tv_content_detail,
                            transInfo.getInfundnm() + " " + transInfo.getInfundid());
                } else {
                    ViewUtil.setChildText(itemConvertName, R.id.tv_content_detail,
                            fundRepo.getFund(transInfo.getInfundid()).getFundName() + " " + transInfo.getInfundid());
                }
            }
            itemConvertName.setVisibility(View.VISIBLE);
            itemConvertDiv.setVisibility(View.VISIBLE);
        }

        // In history confirmations the four rows show confirmed amount, confirmed shares,
        // confirmed NAV and fee.
        ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_label, "确认金额");
        ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_detail, DoubleUtils.formatTotal(transInfo.getAckAmt()) + "元");

        ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_label, "确认份额");
        ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_detail, DoubleUtils.formatTotal(transInfo.getAckQty()) + "份");

        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_label, "确认净值");
        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_detail, com.talvenix.zlfundlibrary.util.StringUtils.remainFour(transInfo.getAckNav()));

        ViewUtil.setChildText(itemApplicationTime, R.id.tv_content_label, "手续费");
        ViewUtil.setChildText(itemApplicationTime, R.id.tv_content_detail, DoubleUtils.formatTotal(transInfo.getFee()) + "元");

    }

    //更改分红
    private void setModifyBonusItemView(TransInfo transInfo) {
        // Dividend-mode changes show the requested mode, the status and the apply time.
        ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_label, "申请方式");
        ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_detail, transInfo.getDividendtype());

        ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_label, "交易状态");
        ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_detail, transInfo.getTransStatus());

        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_label, "申请时间");
        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_detail, DateUtils.formatLongDateTime(transInfo.getApDtTm()));

        // The time row, rule row and header amount are hidden; transInfoView does not set tradeAmt
        // for this type.
        itemApplicationTime.setVisibility(View.GONE);
        itemTradeRule.setVisibility(View.GONE);
        tradeAmt.setVisibility(View.GONE);
    }

    /**
     * 分红
     */
    private void setBonusItemView(TransInfo transInfo) {
        ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_label, "分红方式");
        ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_detail, transInfo.getDividendtype());
        // The literal compared here picks shares when dividends are reinvested and yuan otherwise.
        // The header amount is also set here, because transInfoView does not set it for BONUS.
        if (transInfo.getDividendtype().equalsIgnoreCase("红利再投资")) {
            ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_label, "确认份额");
            ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_detail, DoubleUtils.formatTotal(transInfo.getSubQty()) + "份");
            tradeAmt.setText(DoubleUtils.formatTotal(transInfo.getSubQty()) + "份");
        } else {
            ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_label, "确认金额");
            ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_detail, DoubleUtils.formatTotal(transInfo.getSubAmt()) + "元");
            tradeAmt.setText(DoubleUtils.formatTotal(transInfo.getSubAmt()) + "元");
        }


        // The NAV and confirmation date rows use the values from the dividend record.
        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_label, "确认净值");
        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_detail, com.talvenix.zlfundlibrary.util.StringUtils.remainFour(transInfo.getAckNav()));

        ViewUtil.setChildText(itemApplicationTime, R.id.tv_content_label, "确认日期");
        ViewUtil.setChildText(itemApplicationTime, R.id.tv_content_detail, DateUtils.formatMiddleDate(transInfo.getAckDt()));

    }

    //交易
    private void setTradeItemView(TransInfo transInfo) {
        //是否转换
        if (transInfo.getTradebuystatus().equalsIgnoreCase("CONVERT")) {
            // Repeats the CONVERT destination-fund logic of setConfirmItemView.
            ViewUtil.setChildText(itemConvertName, R.id.tv_content_label, R.string.enter_fund_str);
            if (StringUtils.isNotBlank(transInfo.getOfundid())) {
                if (StringUtils.isNotBlank(transInfo.getOfundnm())) {
                    ViewUtil.setChildText(itemConvertName, R.id.tv_content_detail,
                            transInfo.getOfundnm() + " " + transInfo.getOfundid());
                } else {
                    ViewUtil.setChildText(itemConvertName, R.id.tv_content_detail,
                            fundRepo.getFund(transInfo.getOfundid()).getFundName() + " " + transInfo.getOfundid());
                }
            } else {
                if (StringUtils.isNotBlank(transInfo.getInfundnm())) {
                    ViewUtil.setChildText(itemConvertName, R.id.tv_content_detail,
                            transInfo.getInfundnm() + " " + transInfo.getInfundid());
                } else {
                    ViewUtil.setChildText(itemConvertName, R.id.tv_content_detail,
                            fundRepo.getFund(transInfo.getInfundid()).getFundName() + " " + transInfo.getInfundid());
                }
            }

            itemConvertName.setVisibility(View.VISIBLE);
            itemConvertDiv.setVisibility(View.VISIBLE);
        }

        // isAmountUnit from transInfoView picks the label and unit: BUY shows subAmt in yuan,
        // while REDEEM or CONVERT shows subQty in shares.
        if (isAmountUnit) {
            ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_label, R.string.apply_amt);
            ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_detail, DoubleUtils.formatTotal(transInfo.getSubAmt()) + "元");
        } else {
            ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_label, R.string.apply_qty);
            ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_detail, DoubleUtils.formatTotal(transInfo.getSubQty()) + "份");
        }

        //ZYB 交易不显示关联账户
        if (this.transInfo.getTradebuystatus().equalsIgnoreCase("ZYBREDEEM")
                || this.transInfo.getTradebuystatus().equalsIgnoreCase("ZYBSUB")) {
            // Reads this.transInfo; it is the same object as the parameter because transInfoView
            // is called with the field.
            itemLinkedAccountDiv.setVisibility(View.GONE);
            itemLinkedAccount.setVisibility(View.GONE);
        } else {
            // Fills the linked account the same way as setReturnItemView, with the cash account
            // name or the bank name and icon.
            ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_label, "关联账户");
            String payname = transInfo.getPayname();

            ImageView mIconImageView = (ImageView) ViewUtil.getChildView(itemLinkedAccount, R.id.iv_icon);
            if (StringUtils.isNotBlank(transInfo.getOfundid())) {
                //判定为现金宝账户
                FundInfo fundInfo = fundRepo.getFund(transInfo.getOfundid());
                ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_detail, "现金宝-" + fundInfo.getFundName());
                ViewUtil.setChildText(itemLinkedAccount, R.id.tv_subcontent_detail, payname);
                ViewUtil.setViewVisible(itemLinkedAccount, R.id.tv_subcontent_detail, View.VISIBLE);

                mIconImageView.setImageResource(R.mipmap.xjb);
            } else {
                int iconRes = UtilTools.getBankSrc(payname);
                ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_detail, payname);
                if (iconRes != -1)
                    mIconImageView.setImageResource(iconRes);
            }
            mIconImageView.setVisibility(View.VISIBLE);
        }

        // The last two rows show the server status text and the full apply date-time.
        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_label, "交易状态");
        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_detail, transInfo.getTransStatus());

        ViewUtil.setChildText(itemApplicationTime, R.id.tv_content_label, "申请时间");
        ViewUtil.setChildText(itemApplicationTime, R.id.tv_content_detail, DateUtils.formatLongDateTime(transInfo.getApDtTm()));

    }

    private void transInfoView(TransInfo transInfo) {
        // Any exception thrown while filling stops the remaining steps and is only printed, so
        // later views keep their layout defaults.
        try {
            String fundName = transInfo.getFundName();
            // A blank fund name in the record falls back to a lookup in fundRepo by fund id.
            if (StringUtils.isBlank(transInfo.getFundName())) {
                fundName = fundRepo.getFund(transInfo.getFundId()).getFundName();
            }
            tradeType = transInfo.getApkinddisplay();
            // The more-info arrow and text are shown only for history records of the six listed
            // types; in every other case the layout is disabled.
            if (transInfo.isHistory()) {
                if (transInfo.getTradebuystatus().equalsIgnoreCase("BUY")
                        || transInfo.getTradebuystatus().equalsIgnoreCase("SUB")
                        || transInfo.getTradebuystatus().equalsIgnoreCase("ZYBSUB")
                        || transInfo.getTradebuystatus().equalsIgnoreCase("REDEEM")
                        || transInfo.getTradebuystatus().equalsIgnoreCase("ZYBREDEEM")
                        || transInfo.getTradebuystatus().equalsIgnoreCase("CONVERT")) {
                    moreRightArrow.setVisibility(View.VISIBLE);
                    moreTv.setVisibility(View.VISIBLE);
                } else {
                    moreLayout.setEnabled(false);
                }
            } else {
                moreLayout.setEnabled(false);
            }
            // The header reads tradeType, a colon, and the fund name.
            tradeFundName.setText(tradeType + " : " + fundName);
            // Sets the header amount and isAmountUnit: purchase-like types use subAmt in yuan,
            // redeem and convert use subQty in shares. Other types set neither, and BONUS sets the
            // header later.
            if (transInfo.getTradebuystatus().equalsIgnoreCase("BUY")
                    || transInfo.getTradebuystatus().equalsIgnoreCase("SUB")
                    || transInfo.getTradebuystatus().equalsIgnoreCase("ZYBSUB")
                    || transInfo.getTradebuystatus().equalsIgnoreCase("MIP")
                    || transInfo.getTradebuystatus().equalsIgnoreCase("QUICK")
                    || transInfo.getTradebuystatus().equalsIgnoreCase("RETURNMONEY")) {
                isAmountUnit = true;
                tradeAmt.setText(DoubleUtils.formatTotal(transInfo.getSubAmt()) + "元");
            } else if (transInfo.getTradebuystatus().equalsIgnoreCase("REDEEM")
                    || transInfo.getTradebuystatus().equalsIgnoreCase("ZYBREDEEM")) {
                isAmountUnit = false;
                tradeAmt.setText(DoubleUtils.formatTotal(transInfo.getSubQty()) + "份");
            } else if (transInfo.getTradebuystatus().equalsIgnoreCase("CONVERT")) {
                isAmountUnit = false;
                tradeAmt.setText(DoubleUtils.formatTotal(transInfo.getSubQty()) + "份");
            }
            // Only F changes the status colour; other codes keep the layout colour.
            if (transInfo.getTraderesultstatus().equalsIgnoreCase("F")) {
                tradeStatus.setTextColor(getResources().getColor(R.color.increase_color));
            }
            tradeStatus.setText(transInfo.getTransStatus());
            // initLabel runs before setViewData so the RecyclerView has its layout manager and the
            // button state is set before the list and rows are filled.
            initLabel();
            setViewData(transInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLabel() {
        ViewUtil.setChildText(itemTradeRule, R.id.tv_label, R.string.trade_rule);
        mTvTitle.setText(getString(R.string.title_activity_trans));
        // When the screen was not opened from the trade list, it shows the result title and clears
        // cancelable, so the button always opens assets.
        if (!fromTradeList) {
            mTvTitle.setText(getString(R.string.trade_result));
            transInfo.setCancelable(false);
            btnAssets.setText(R.string.my_assets);
            btnAssets.setVisibility(View.VISIBLE);
        }
        // The cancel label is used only for cancelable records opened from the trade list.
        // Otherwise the button keeps its layout visibility, unless the branch above changed it.
        if (transInfo.isCancelable() && fromTradeList) {
            btnAssets.setText(R.string.cancel_str);
            btnAssets.setVisibility(View.VISIBLE);
        }
        recyclerResult.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setContentView() {
        // Both the rows and the list bind to this layout.
        setContentView(R.layout.activty_common_trade_detail);
    }

    @Override
    public void AipDetailVeridata(BaseBean bean, boolean isSuccess, String password, String code) {
        SensorAnalyticsManager.trackConfirmTrade("撤单", transInfo.getFundId());
        if (transInfo.isIspf()) {
            mWithdrawPresenter.withDrawGc(transInfo.getSerialNo(), transInfo.getTradeAcco(), password);
        } else {
            mWithdrawPresenter.withdraw(transInfo.getSerialNo(), transInfo.getTradeAcco(), password);
        }
    }

    @Override
    public void changeFail(Exception e) {
        if (mVerifyDialog != null) {
            mVerifyDialog.endAnim();
            mVerifyDialog.againShow();
        }
    }

    @Override
    public void withdrawSuccess(BaseBean baseBean) {
        EventBus.getDefault().post(new MessageEvent(30031));
        if (mVerifyDialog != null) {
            mVerifyDialog.endAnim();
            mVerifyDialog.dismiss();
        }
        ToastUtil.showShort("撤单成功");
        finish();
    }

    @Override
    public void withdrawPayfail(Exception e) {
        if (mVerifyDialog != null) {
            mVerifyDialog.endAnim();
            mVerifyDialog.dismiss();
        }
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        // Only calls the base class; no state is refreshed here.
        super.onResume();
    }
}
