/*
 * Binds each MyFundInfo holding to the shared fund-position row and picks captions and values by
 * the item's fund type. The type string given at construction decides whether the merchant tag is
 * shown. FundTypeUtils supplies the three column captions and the FundTypes value that chooses the
 * middle and right column contents. A FundInfo looked up through FundRepo supplies the displayed
 * name. Its zlType decides whether assets show the raw quantity or quantity times net value.
 */
package com.talvenix.mobile.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.util.FundTypeUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.StringUtils;

public class NewFundProductAdapter extends BaseQuickAdapter<MyFundInfo, BaseViewHolder> {

    /**
     * Must be non-null, since convert calls equals on it; only the value "fundmct" shows the
     * merchant tag.
     */
    String mType;

    public NewFundProductAdapter(String type) {
        super(R.layout.include_layout_fund_position);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFundInfo item) {
        String fundId = item.getFundId();
        FundRepo repo = new FundRepo(mContext);
        FundInfo fund = repo.getFund(fundId);
        if (fund != null) {
            helper.setText(R.id.tv_fund_name, fund.getFundName() + "  " + item.getFundId());
        }
        TextView mct = helper.getView(R.id.tv_mct_tag);
        if (mType.equals("fundmct")) {
            mct.setVisibility(View.VISIBLE);
            mct.setText(item.getMctName());
        } else {
            mct.setVisibility(View.GONE);
        }
        String fundType = item.getFundType();
        String expiryDate = item.getExpiryDate();
        // The expiry view is shown when this item has a date and hidden otherwise, so a recycled
        // row never keeps an old date.
        if (!TextUtils.isEmpty(expiryDate)) {
            helper.getView(R.id.tv_expiry_date).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_expiry_date, expiryDate);
        } else {
            helper.getView(R.id.tv_expiry_date).setVisibility(View.GONE);
        }
        String fundTypeLeft = FundTypeUtils.getFundTypeLeft(mContext, fundType);
        String fundTypeMiddle = FundTypeUtils.getFundTypeMiddle(mContext, fundType);
        String fundTypeRight = FundTypeUtils.getFundTypeRight(mContext, fundType);
        helper.setText(R.id.tv_fund_assets_name, fundTypeLeft);
        helper.setText(R.id.tv_fund_profit_name, fundTypeMiddle);
        helper.setText(R.id.tv_fund_cumulative_profit_name, fundTypeRight);

        FundTypeUtils.FundTypes type = FundTypeUtils.getFundType(fundType);
        // A missing fund or an empty zlType falls to the else branch. When isMonValue holds,
        // quantity alone is shown; otherwise quantity times net value, e.g. 200 units at 1.5 give
        // 300.
        if (fund != null && !TextUtils.isEmpty(fund.getZlType()) && CommonHelper.isMonValue(fund.getZlType())) {
            helper.setText(R.id.tv_fund_assets_value, DoubleUtils.formatTotal(item.getQty()));
        } else {
            helper.setText(R.id.tv_fund_assets_value, DoubleUtils.formatTotal(item.getQty() * item.getNetValue()));
        }
        TextView dailyIncomeView = helper.getView(R.id.tv_fund_profit_value);
        // PFGQ shows the performance benchmark passed through remainTwo with a percent sign and no
        // sign colouring. FIX shows unprofit, and every other type shows daily income, both
        // coloured by sign.
        if (type == FundTypeUtils.FundTypes.PFGQ) {
            helper.setText(R.id.tv_fund_profit_value, StringUtils.remainTwo(item.getPerformanceBenchmark()) + "%");
        } else if (type == FundTypeUtils.FundTypes.FIX) {
            Utilities.setTextColorLightZero(mContext, dailyIncomeView, item.getUnprofit());
            helper.setText(R.id.tv_fund_profit_value, DoubleUtils.formatProfit(item.getUnprofit()));
        } else {
            Utilities.setTextColorLightZero(mContext, dailyIncomeView, item.getDailyIncome());
            helper.setText(R.id.tv_fund_profit_value, DoubleUtils.formatProfit(item.getDailyIncome()));
        }
        TextView textView = helper.getView(R.id.tv_fund_cumulative_profit_value);
        // For PFGQ the right column shows available quantity and its colour is not set here, so it
        // keeps whatever colour the view already has.
        if (type == FundTypeUtils.FundTypes.PFGQ) {
            helper.setText(R.id.tv_fund_cumulative_profit_value, DoubleUtils.formatTotal(item.getAvailQty()));
        } else {
            Utilities.setTextColorLightZero(mContext, textView, item.getProfit());
            helper.setText(R.id.tv_fund_cumulative_profit_value, DoubleUtils.formatProfit(item.getProfit()));
        }
    }

}
