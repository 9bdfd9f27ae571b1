/*
 * Shows the detail page for one fund trade. initData reads a TransInfo passed through the
 * launching intent and fills in fund names, looking them up in FundRepo when the trade carries
 * blank names. It also decides from the trade status code whether the applied figure is an amount
 * or a share count. It then calls initItemTitle, which labels the fixed rows and, only for a trade
 * result of "S", fills and reveals the confirmation block. Next it calls setTradeInfoView, which
 * fills the applied figure, type, linked account, status and dates. Both read the same transInfo
 * and fundRepo fields, so initData must set those first.
 */
package com.talvenix.mobile.ui.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.DateUtil;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.UtilTools;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.ViewUtil;

/**
 * 交易详情
 */
public class CommonTradeResultMore extends BaseActivity {

    @BindView(R.id.trade_fund_name)
    TextView tradeFundName;
    @BindView(R.id.item_out_fund)
    ViewGroup itemOutFund;//赎回基金
    /**
     * Divider under the out-fund row; shown together with it, and only for redeem and convert
     * trades.
     */
    @BindView(R.id.out_fund_div)
    View itemOutFundDiv;
    @BindView(R.id.item_enter_fund)
    ViewGroup itemEnterFund;//转入基金
    /**
     * Divider for the enter-fund row; every place that shows itemEnterFund also shows this.
     */
    @BindView(R.id.enter_fund_div)
    View itemEnterFundDiv;
    /**
     * One row serves both modes: setTradeInfoView relabels and refills it from isAmountUnit.
     */
    @BindView(R.id.item_redemption_share)
    ViewGroup itemRedemptionShare;//赎回份额(赎回金额)
    @BindView(R.id.item_trade_type)
    ViewGroup itemTradeType;//交易类型
    @BindView(R.id.item_linked_account)
    ViewGroup itemLinkedAccount;//关联账户
    /**
     * Hidden together with itemLinkedAccount for the ZYBREDEEM and ZYBSUB codes.
     */
    @BindView(R.id.item_linked_account_div)
    View itemLinkedAccountDiv;
    @BindView(R.id.item_trade_status)
    ViewGroup itemTradeStatus;//交易状态
    @BindView(R.id.item_application_time)
    ViewGroup itemApplicationTime;//申请时间
    @BindView(R.id.item_application_date)
    ViewGroup itemApplicationDate;//申请所属工作日

    /**
     * Confirmation rows below are labelled and filled only when the trade result is S.
     */
    @BindView(R.id.item_comfirm_amt)
    ViewGroup itemComfirmAmt;//确认金额
    @BindView(R.id.item_confirm_qty)
    ViewGroup itemComfirmQty;//确认份额
    @BindView(R.id.item_confirm_nav)
    ViewGroup itemComfirmNav;//确认净值
    @BindView(R.id.item_confirm_fee)
    ViewGroup itemComfirmFee;//手续费
    @BindView(R.id.item_confirm_time)
    ViewGroup itemComfirmTime;//确认日期

    /**
     * Made visible only after a result of S; otherwise it keeps whatever visibility the layout
     * gives it.
     */
    @BindView(R.id.confirm_layout)
    LinearLayout confirmLayout;

    private boolean isAmountUnit;//是否是金额单位（否的是份额单位）
    /**
     * Trade being shown; read from the intent in initData and used by every later step.
     */
    private TransInfo transInfo;
    /**
     * Created once in initData; it supplies fund names when the trade omits them, and the cash
     * fund name for the linked account row.
     */
    private FundRepo fundRepo;


    /**
     * Inflates the detail layout that every bound view field comes from.
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activty_common_trade_detail_more);
    }


    @Override
    protected void setListener() {

    }

    /**
     * Fills the page; it ends by calling initItemTitle and then setTradeInfoView, which rely on
     * the fields set here.
     */
    @Override
    protected void initData() {
        mTvTitle.setText(R.string.trade_result);
        // The extra is keyed by the TransInfo simple class name, so the launching code must put it
        // under that same key.
        transInfo = (TransInfo) getIntent().getSerializableExtra(TransInfo.class.getSimpleName());
        if (fundRepo == null) {
            fundRepo = new FundRepo(this);
        }

        String fundName = transInfo.getFundName();
        // A blank name in the trade falls back to the repository's record for the same fund id.
        if (StringUtils.isBlank(transInfo.getFundName())) {
            fundName = fundRepo.getFund(transInfo.getFundId()).getFundName();
        }
        // The header uses the full name; the shortening further down only affects the row texts.
        tradeFundName.setText(fundName + "(" + transInfo.getFundId() + ")");//交易基金名称

        //金额单位的交易
        if (transInfo.getTradebuystatus().equalsIgnoreCase("BUY")
                || transInfo.getTradebuystatus().equalsIgnoreCase("SUB")
                || transInfo.getTradebuystatus().equalsIgnoreCase("ZYBSUB")
                || transInfo.getTradebuystatus().equalsIgnoreCase("MIP")
                || transInfo.getTradebuystatus().equalsIgnoreCase("QUICK")
                || transInfo.getTradebuystatus().equalsIgnoreCase("RETURNMONEY"))  //货基交易(申购、定投，零钱包补仓)
        {
            // These six codes, compared case-insensitively, make the applied row show an amount.
            isAmountUnit = true;
        }
        //份额单位的交易
        else if (transInfo.getTradebuystatus().equalsIgnoreCase("REDEEM")
                || transInfo.getTradebuystatus().equalsIgnoreCase("ZYBREDEEM")
                || transInfo.getTradebuystatus().equalsIgnoreCase("BONUS")
                ) {
            // Share-based codes. Any code outside both groups also leaves isAmountUnit at its
            // default false, so it is shown in shares too.
            isAmountUnit = false;
        } else if (transInfo.getTradebuystatus().equalsIgnoreCase("CONVERT")) {
            isAmountUnit = false;
        }


        // Names longer than 10 characters keep their first 8 plus "...". For example, a
        // 12-character name becomes 11 characters, while a 10-character name is left whole.
        if (fundName.length() > 10) {
            fundName = fundName.substring(0, 8) + "...";
        }
        //初始化赎回与转换中的赎回基金与转入基金
        if (transInfo.getTradebuystatus().equalsIgnoreCase("REDEEM")
                || transInfo.getTradebuystatus().equalsIgnoreCase("ZYBREDEEM")
                || transInfo.getTradebuystatus().equalsIgnoreCase("CONVERT")) {
            //赎回基金
            ViewUtil.setChildText(itemOutFund, R.id.tv_content_detail, fundName + " " + transInfo.getFundId());

            //转入基金(存在银证转账的转入，为空的情况)
            if (StringUtils.isNotBlank(transInfo.getOfundid())) {//转换
                // When ofundid is set, the enter row uses the ofund fields; otherwise it uses the
                // infund fields. Either name falls back to FundRepo when blank and is shortened by
                // the same 10/8 rule.
                String ofundnm = transInfo.getOfundnm();
                if (StringUtils.isBlank(transInfo.getOfundnm())) {
                    ofundnm = fundRepo.getFund(transInfo.getOfundid()).getFundName();
                }
                if (ofundnm.length() > 10) {
                    ofundnm = ofundnm.substring(0, 8) + "...";
                }
                ViewUtil.setChildText(itemEnterFund, R.id.tv_content_detail, ofundnm + " " + transInfo.getOfundid());

            } else {//买入或转账
                String infundnm = transInfo.getInfundnm();
                if (StringUtils.isBlank(transInfo.getInfundnm())) {
                    infundnm = fundRepo.getFund(transInfo.getInfundid()).getFundName();
                }
                if (infundnm.length() > 10) {
                    infundnm = infundnm.substring(0, 8) + "...";
                }
                ViewUtil.setChildText(itemEnterFund, R.id.tv_content_detail, infundnm + " " + transInfo.getInfundid());
            }

            //交易名不一样
            if (StringUtils.isNotBlank(transInfo.getOfundid())) {//转换有两个基金才显示
                // For REDEEM and ZYBREDEEM the enter row appears only when ofundid is set; CONVERT
                // shows it unconditionally in the last branch below.
                itemEnterFund.setVisibility(View.VISIBLE);//转入基金
                itemEnterFundDiv.setVisibility(View.VISIBLE);
            }

            //针对赎回、转换、购买在标题左边显示
            if (transInfo.getTradebuystatus().equalsIgnoreCase("REDEEM")) {
                // Labels depend on the exact code; CONVERT is the only code that reaches the final
                // else.
                ViewUtil.setChildText(itemOutFund, R.id.tv_content_label, R.string.redeem_fund_str);
                ViewUtil.setChildText(itemEnterFund, R.id.tv_content_label, R.string.buy_fund_str);
            } else if (transInfo.getTradebuystatus().equalsIgnoreCase("ZYBREDEEM")) {
                ViewUtil.setChildText(itemOutFund, R.id.tv_content_label, R.string.product_fund_str);
                ViewUtil.setChildText(itemEnterFund, R.id.tv_content_label, R.string.buy_fund_str);
            } else {
                ViewUtil.setChildText(itemOutFund, R.id.tv_content_label, R.string.out_fund_str);
                ViewUtil.setChildText(itemEnterFund, R.id.tv_content_label, R.string.enter_fund_str);
                itemEnterFund.setVisibility(View.VISIBLE);//转入基金
                itemEnterFundDiv.setVisibility(View.VISIBLE);
            }

            //赎回、转换，都需要显示赎回基金
            itemOutFund.setVisibility(View.VISIBLE);
            itemOutFundDiv.setVisibility(View.VISIBLE);
        }

        // Labels and the confirmation block are handled before the main rows; both methods need
        // transInfo and fundRepo from above.
        initItemTitle();
        setTradeInfoView();
    }

    /**
     * Fills the rows shown for every trade. It reads isAmountUnit, so the classification in
     * initData must already have run.
     */
    private void setTradeInfoView() {


        //交易份额或交易金额
        if (isAmountUnit) {
            // Amount mode shows getSubAmt with the 元 suffix; share mode below shows getSubQty with
            // 份.
            ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_label, R.string.apply_amt);
            //显示申请金额
            ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_detail,
                    com.talvenix.zlfundlibrary.util.StringUtils.remainTwo(transInfo.getSubAmt()) + "元");
        } else {
            ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_label, R.string.apply_qty);
            //显示申请份额
            ViewUtil.setChildText(itemRedemptionShare, R.id.tv_content_detail,
                    com.talvenix.zlfundlibrary.util.StringUtils.remainTwo(transInfo.getSubQty()) + "份");
        }

        //默认的是交易类型的显示方式
        ViewUtil.setChildText(itemTradeType, R.id.tv_content_label, "交易类型");
        //交易类型
        String apkinddisplay = transInfo.getApkinddisplay();
        // Shown exactly as the trade supplies it, with no mapping from the status code.
        ViewUtil.setChildText(itemTradeType, R.id.tv_content_detail, apkinddisplay);

        //除了赎回零钱包 与 申购零钱包，其它都显示关联账户
        if (transInfo.getTradebuystatus().equalsIgnoreCase("ZYBREDEEM")
                || transInfo.getTradebuystatus().equalsIgnoreCase("ZYBSUB")) {
            // ZYBREDEEM and ZYBSUB trades get no linked account row at all.
            itemLinkedAccount.setVisibility(View.GONE);//关联账户
            itemLinkedAccountDiv.setVisibility(View.GONE);
        } else {
            ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_label, "关联账户");

            //关联账户
            String payname = transInfo.getPayname();
            ImageView imgView = (ImageView) ViewUtil.getChildView(itemLinkedAccount, R.id.iv_icon);

            //是否是零钱包的关联账户
            if (StringUtils.isNotBlank(transInfo.getOfundid())) {
                // When ofundid is set, the account is described by the fund name FundRepo returns
                // for that id, after a fixed prefix, with the pay name as a second line. The
                // trade's own ofundnm is not used here.
                FundInfo fund = fundRepo.getFund(transInfo.getOfundid());
                ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_detail, "现金宝-" + fund.getFundName());//货币基金名称
                ViewUtil.setChildText(itemLinkedAccount, R.id.tv_subcontent_detail, payname);
                ViewUtil.setViewVisible(itemLinkedAccount, R.id.tv_subcontent_detail, View.VISIBLE);

                imgView.setImageResource(R.mipmap.xjb);

            }
            //普通基金的关联账户
            else {
                // -1 signals no matching icon, in which case the image view keeps whatever
                // drawable it already had.
                int bankSrc = UtilTools.getBankSrc(payname);
                ViewUtil.setChildText(itemLinkedAccount, R.id.tv_content_detail, payname);
                if (bankSrc != -1)
                    imgView.setImageResource(bankSrc);
            }
            // The icon is made visible in both branches, even when no bank icon was found.
            imgView.setVisibility(View.VISIBLE);//关联账户
        }

        //交易状态
        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_detail, transInfo.getTransStatus());

        //申请时间
        ViewUtil.setChildText(itemApplicationTime, R.id.tv_content_detail,
                DateUtils.formatLongDateTime(transInfo.getApDtTm()));
        //申请所属工作日
        ViewUtil.setChildText(itemApplicationDate, R.id.tv_content_detail,
                DateUtil.getDateFormatString(transInfo.getWorkdate()));
    }


    /**
     * Sets labels for the status and date rows, and for the confirmation rows only when they will
     * be shown.
     */
    private void initItemTitle() {
        ViewUtil.setChildText(itemTradeStatus, R.id.tv_content_label, "交易状态");
        ViewUtil.setChildText(itemApplicationTime, R.id.tv_content_label, "申请时间");
        ViewUtil.setChildText(itemApplicationDate, R.id.tv_content_label, "申请所属工作日");

        // Only a result code of S (any case) labels, fills and reveals the confirmation block; any
        // other code leaves those rows untouched.
        if (transInfo.getTraderesultstatus().equalsIgnoreCase("S")) {
            //确认信息
            ViewUtil.setChildText(itemComfirmAmt, R.id.tv_content_label, "确认金额");
            ViewUtil.setChildText(itemComfirmQty, R.id.tv_content_label, "确认份额");
            ViewUtil.setChildText(itemComfirmNav, R.id.tv_content_label, "确认净值");
            ViewUtil.setChildText(itemComfirmFee, R.id.tv_content_label, "手续费");
            ViewUtil.setChildText(itemComfirmTime, R.id.tv_content_label, "确认日期");

            // Values are filled before the block becomes visible.
            setConfirmInfoView();
            confirmLayout.setVisibility(View.VISIBLE);
        }

    }

    //设置交易后的确认信息
    private void setConfirmInfoView() {
        // Amount, shares and fee pass through remainTwo and get a unit suffix; the net value goes
        // through remainFour and has no unit.
        ViewUtil.setChildText(itemComfirmAmt, R.id.tv_content_detail,
                com.talvenix.zlfundlibrary.util.StringUtils.remainTwo(transInfo.getAckAmt()) + "元");
        ViewUtil.setChildText(itemComfirmQty, R.id.tv_content_detail,
                com.talvenix.zlfundlibrary.util.StringUtils.remainTwo(transInfo.getAckQty()) + "份");
        ViewUtil.setChildText(itemComfirmNav, R.id.tv_content_detail,
                com.talvenix.zlfundlibrary.util.StringUtils.remainFour(transInfo.getAckNav()));
        ViewUtil.setChildText(itemComfirmFee, R.id.tv_content_detail,
                com.talvenix.zlfundlibrary.util.StringUtils.remainTwo(transInfo.getFee()) + "元");
        // The confirmation date uses the middle date format, unlike the long date-time used for
        // the application time.
        ViewUtil.setChildText(itemComfirmTime, R.id.tv_content_detail,
                DateUtils.formatMiddleDate(transInfo.getAckDt()));
    }


    /**
     * Maps a pay name to a bank icon by substring test and returns the first match. Blank names,
     * and names containing none of the listed substrings, give -1, the value setTradeInfoView
     * treats as no icon.
     */
    public static int getBankSrc(String payName) {
        if (StringUtils.isBlank(payName)) {
            return -1;
        }
        // Checks run top to bottom, so a name containing two listed substrings gets the icon of
        // the earlier check.
        if (payName.contains("工商")) {
            return R.mipmap._icbc;
        }
        if (payName.contains("中国")) {
            return R.mipmap._boc;
        }
        if (payName.contains("招商")) {
            return R.mipmap._cmb;
        }
        if (payName.contains("兴业")) {
            return R.mipmap._cib;
        }
        if (payName.contains("农业")) {
            return R.mipmap._abc;
        }
        if (payName.contains("建设")) {
            return R.mipmap._ccb;
        }
        if (payName.contains("光大")) {
            return R.mipmap._ceb;
        }
        if (payName.contains("平安")) {
            return R.mipmap._pingan;
        }
        if (payName.contains("交通")) {
            return R.mipmap._bocom;
        }
        if (payName.contains("浦发")) {
            return R.mipmap._spdb;
        }
        if (payName.contains("民生")) {
            return R.mipmap._cmbc;
        }
        if (payName.contains("上海")) {
            return R.mipmap._bos;
        }
        if (payName.contains("邮政")) {
            return R.mipmap._psbc;
        }
        if (payName.contains("中信")) {
            return R.mipmap._citic;
        }
        if (payName.contains("广发")) {
            return R.mipmap._gdb;
        }
        if (payName.contains("华夏")) {
            return R.mipmap._hxb;
        }
        return -1;
    }


}
