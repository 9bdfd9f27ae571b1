/*
 * Shows one fund holding: initData reads the MyFundInfo holding and two flags from the launching
 * Intent, looks up the fund's FundInfo by id through FundRepo, then fills the header, six detail
 * rows and three bottom buttons, and wires the nav bar's right text to a fund detail page. The
 * IS_ZYB flag picks between two header layouts. The ismct flag changes the right button's label,
 * whether the left summary box is clickable, and what the redemption flow receives. Button taps go
 * through onClick to ProcessManager flows for redeem, buy and regular investment, and each button
 * is enabled only when the holding's matching permission flags are set.
 */
package com.talvenix.mobile.ui.fund;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.ViewUtil;

/**
 * 单只基金持仓详情
 */

public class FundProductActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_top_item)
    TextView mTvTopItem;
    @BindView(R.id.tv_middle_item)
    TextView mTvMiddleItem;
    @BindView(R.id.tv_left_item_name)
    TextView mTvLeftItemName;
    @BindView(R.id.tv_fund_product_id)
    TextView mTvFundProductId;
    @BindView(R.id.tv_left_item_value)
    TextView mTvLeftItemValue;
    @BindView(R.id.ll_left_item)
    LinearLayout mLlLeftItem;
    @BindView(R.id.tv_middle_item_name)
    TextView mTvMiddleItemName;
    @BindView(R.id.tv_middle_item_value)
    TextView mTvMiddleItemValue;
    @BindView(R.id.ll_middle_item)
    LinearLayout mLlMiddleItem;
    @BindView(R.id.tv_right_item_name)
    TextView mTvRightItemName;
    @BindView(R.id.tv_right_item_value)
    TextView mTvRightItemValue;
    @BindView(R.id.ll_right_item)
    LinearLayout mLlRightItem;
    @BindView(R.id.item_net_value)
    ViewGroup mItemNetValue;
    @BindView(R.id.item_profit)
    ViewGroup mItemProfit;
    @BindView(R.id.item_profit_prop)
    ViewGroup mItemProfitProp;
    @BindView(R.id.item_balance)
    ViewGroup mItemBalance;
    @BindView(R.id.item_avaliable)
    ViewGroup mItemAvaliable;
    @BindView(R.id.item_unprofit)
    ViewGroup mItemUnprofit;
    @BindView(R.id.tv_left_label)
    TextView mTvLeftLabel;
    @BindView(R.id.tv_middle_label)
    TextView mTvMiddleLabel;
    @BindView(R.id.tv_right_label)
    TextView mTvRightLabel;

    /**
     * Fund metadata from FundRepo, keyed by the holding's fund id. It feeds the title, the zlType
     * value rule and the detail page, so it can only be loaded after mMyFundInfo is known.
     */
    private FundInfo info;
    /**
     * Holding passed in under "intent_fund_product_info". Every row and button state is derived
     * from it, and the same object is handed on to the income screen and the redemption flow.
     */
    private MyFundInfo mMyFundInfo;
    /**
     * Comes from the "IS_ZYB" extra and defaults to false. It selects showZYBMessage over
     * showFundMessage and keeps the left summary box from getting a click listener.
     */
    private boolean isZYB;
    /**
     * Comes from the "ismct" extra and defaults to false. It makes the right button read "购买"
     * instead of "追加", keeps the left box unclickable and is forwarded to the redemption flow.
     */
    private boolean mIsmct;
    private String fundId;

    @Override
    protected void setListener() {
        mTvMiddleLabel.setOnClickListener(this);
        mTvRightLabel.setOnClickListener(this);
        mTvLeftLabel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both flags are read before the null check below, so they are set even when no holding
        // was passed.
        isZYB = getIntent().getBooleanExtra("IS_ZYB", false);
        mLlRight.setVisibility(View.VISIBLE);
        mTxtRight.setVisibility(View.VISIBLE);
        // The inherited nav bar is restyled with white and text_orange colours, and the back icon
        // is swapped to match.
        mTxtRight.setTextColor(getResources().getColor(R.color.white));
        mTxtRight.setText(R.string.product_detail);
        mLlNavBar.setBackgroundColor(getResources().getColor(R.color.text_orange));

        mIvBack.setImageResource(R.mipmap.iv_back_white);
        mTvTitle.setTextColor(getResources().getColor(R.color.ffffff));
        mIsmct = getIntent().getBooleanExtra("ismct", false);

        mMyFundInfo = (MyFundInfo) getIntent().getSerializableExtra("intent_fund_product_info");
        // Without a holding the method stops here, so the title, rows, bottom buttons and the
        // right-text click listener all stay unset.
        if (mMyFundInfo == null) return;
        fundId = mMyFundInfo.getFundId();
        info = new FundRepo(this).getFund(fundId);

        mTvMiddleItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvMiddleItemValue.setText(DoubleUtils.formatTotal(mMyFundInfo.getProfit()));

        // Each detail row is a ViewGroup: its tv_label child gets the caption and its tv_right
        // child gets the value.
        ViewUtil.setChildText(mItemNetValue, R.id.tv_label, "单位净值(元)");
        // The net value is printed with four decimals and followed by its date in parentheses, so
        // 1.2 becomes "1.2000(" + date + ")".
        ViewUtil.setChildText(mItemNetValue, R.id.tv_right,
                String.format("%.4f", mMyFundInfo.getNetValue()) + "(" + mMyFundInfo.getNetValueDate()
                        + ")");
        ViewUtil.setChildText(mItemProfit, R.id.tv_label, "总收益(元)");
        ViewUtil.setChildText(mItemProfit, R.id.tv_right,
                DoubleUtils.formatProfit(mMyFundInfo.getProfit()));
        // The colour is chosen from the raw profit amount, not from the formatted text.
        ViewUtil.setTextColor(mItemProfit, R.id.tv_right, mMyFundInfo.getProfit());
        ViewUtil.setChildText(mItemProfitProp, R.id.tv_label, "总收益率");
        // The rate is multiplied by 100 before formatting, so 0.0523 becomes 5.23 and then gets a
        // trailing "%".
        ViewUtil.setChildText(mItemProfitProp, R.id.tv_right,
                DoubleUtils.formatTotal(mMyFundInfo.getProfitRate() * 100) + "%");
        ViewUtil.setChildText(mItemBalance, R.id.tv_label, "持有份额(份)");
        ViewUtil.setChildText(mItemBalance, R.id.tv_right, DoubleUtils.formatTotal(
                mMyFundInfo.getQty()));
        ViewUtil.setChildText(mItemAvaliable, R.id.tv_label, "可用份额(份)");
        ViewUtil.setChildText(mItemAvaliable, R.id.tv_right, DoubleUtils.formatTotal(
                mMyFundInfo.getAvailQty()));
        ViewUtil.setChildText(mItemUnprofit, R.id.tv_label, "分红方式");
        ViewUtil.setChildText(mItemUnprofit, R.id.tv_right, CommonHelper.bonusType(
                mMyFundInfo.getDividend()));
        mTxtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built at tap time, so it uses whatever FundInfo the field holds at
                // that moment.
                Intent intent = FundDetailWebActivity.newPositionIntent(true, FundProductActivity.this, info, info.getFundName());
                startActivity(intent);
            }
        });
        if (isZYB) {
            showZYBMessage();
        } else {
            showFundMessage();
        }
        initBottomView();
        // The left summary box opens the income screen only for ordinary holdings; with IS_ZYB or
        // ismct set it gets no listener.
        if (!isZYB && !mIsmct) {
            mLlLeftItem.setOnClickListener(this);
        }
    }

    /**
     * Standard header: the fund name is the title, the id is shown on its own line, the left box
     * shows the latest daily income and the middle box shows the current value.
     */
    private void showFundMessage() {
        try {
            mTvFundProductId.setVisibility(View.VISIBLE);
            mTvTitle.setText(info.getFundName());
            mTvFundProductId.setText(fundId);
            mTvTopItem.setText(R.string.assets);
            mTvLeftItemName.setText(R.string.latest_daily_income);
            mTvLeftItemValue.setText(DoubleUtils.formatTotal(mMyFundInfo.getDailyIncome()));
            // When CommonHelper.isMonValue accepts the fund's zlType, the quantity itself is shown
            // as the value; otherwise it is quantity times net value, e.g. 1000 × 1.2345 = 1234.5
            // before formatting.
            if (CommonHelper.isMonValue(info.getZlType())) {
                mTvMiddleItem.setText(DoubleUtils.formatTotal(mMyFundInfo.getQty()));
            } else {
                mTvMiddleItem.setText(DoubleUtils.formatTotal(mMyFundInfo.getQty() * mMyFundInfo.getNetValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ZYB header: it uses a fixed title, puts the fund name and id together in the middle box,
     * blanks the top item, and puts the value in the left box using the same isMonValue rule as
     * showFundMessage.
     */
    private void showZYBMessage() {
        mTvTitle.setText("持仓详情");
        mTvMiddleItem.setText(info.getFundName() + "  " + mMyFundInfo.getFundId());
        mTvTopItem.setText(" ");
        if (CommonHelper.isMonValue(info.getZlType())) {
            mTvLeftItemValue.setText(DoubleUtils.formatTotal(mMyFundInfo.getQty()));
        } else {
            mTvLeftItemValue.setText(DoubleUtils.formatTotal(mMyFundInfo.getQty() * mMyFundInfo.getNetValue()));
        }
    }

    /**
     * 底部按钮显示处理
     */
    private void initBottomView() {

        mTvLeftLabel.setText("赎回");

        mTvMiddleLabel.setText("定投");

        mTvRightLabel.setText(mIsmct ? "购买" : "追加");
        // Regular investment needs isMipable, while the right button needs both isSubable and
        // isSellable.
        if (mMyFundInfo.isMipable()) {
            mTvMiddleLabel.setEnabled(true);
        } else {
            mTvMiddleLabel.setEnabled(false);
        }
        if (mMyFundInfo.isSubable() && mMyFundInfo.isSellable()) {
            mTvRightLabel.setEnabled(true);
        } else {
            mTvRightLabel.setEnabled(false);
        }

        if (mMyFundInfo.isRedable()) {
            // Black text is applied only when redemption is allowed; a disabled label keeps the
            // colour the layout gives it.
            mTvLeftLabel.setTextColor(getResources().getColor(R.color._000000));
            mTvLeftLabel.setEnabled(true);
        } else {
            mTvLeftLabel.setEnabled(false);
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_fund_product_detail);
    }

    @SuppressWarnings("unused")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_label:
                goRedemption();
                break;
            case R.id.tv_middle_label:
                tomip();
                break;
            case R.id.tv_right_label:
                goBuy();
                break;
            // Both summary boxes share one route: SingleFundIncomeActivity with daily_income_type
            // 2 and the current holding.
            case R.id.ll_left_item:
            case R.id.ll_middle_item:
                Intent intent = new Intent(this, SingleFundIncomeActivity.class);
                intent.putExtra("daily_income_type", 2);
                intent.putExtra("intent_fund_product_info", mMyFundInfo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 赎回按钮点击
     */
    private void goRedemption() {
        // Redemption receives the whole holding plus the ismct flag, whereas buy and regular
        // investment pass only the fund id.
        ProcessManager manager = new ProcessManager(ProcessManager.ProcessType.REDEEM, "赎回");
        manager.setMyFundInfo(mMyFundInfo);
        manager.setMct(mIsmct);
        manager.nextStep();
    }

    /**
     * 购买按钮点击
     */
    private void goBuy() {
        ProcessManager manager = new ProcessManager(ProcessManager.ProcessType.BUY, "追加");
        manager.setFundId(mMyFundInfo.getFundId());
        manager.nextStep();
    }

    /**
     * 定投
     */
    private void tomip() {
        ProcessManager manager = new ProcessManager(ProcessManager.ProcessType.MIP, "定投");
        manager.setFundId(mMyFundInfo.getFundId());
        manager.nextStep();
    }
}
