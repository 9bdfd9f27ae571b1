/*
 * Binds each cash-product entry to the fund card layout. It fills fixed labels, the formatted
 * balance and available amount, and two four-decimal values, and it looks up the fund's name
 * through FundRepo by the entry's fund id. Tapping the card content opens the fund detail page for
 * the fund record found in that lookup.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.CashPayInfo;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.DoubleUtils;

/**
 * Description : 现金宝Adapter
 */

public class CashPayAdapter extends BaseQuickAdapter<CashPayInfo.DatalistBean, BaseViewHolder> {

    private Context context;

    public CashPayAdapter(Context context) {
        // FundProductAdapter uses the same card layout, so the label views are retitled on every
        // bind in convert.
        super(R.layout.include_layout_fund);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CashPayInfo.DatalistBean item) {
        helper.setText(R.id.tv_left_top, "总额(元)：");
        helper.setText(R.id.tv_right_top, "七日年化(%)：");
        helper.setText(R.id.tv_left_bottom, "可用(元)：");

        helper.setText(R.id.tv_four_name, "万份收益(元)：");

        helper.setText(R.id.tv_total_money, DoubleUtils.formatTotal(item.getBalance()));
        // The "%.4f" format always prints four decimals, so 2.5 shows as "2.5000"; the decimal
        // separator follows the default locale.
        helper.setText(R.id.tv_yield, String.format("%.4f",item.getCumvalue()));
        helper.setTextColor(R.id.tv_yield,context.getResources().getColor(R.color.ee3a4a));

        helper.setText(R.id.tv_usable_money, DoubleUtils.formatTotal(item.getAvaliable()));
        helper.setText(R.id.tv_earning, String.format("%.4f",item.getNetvalue()));

        // A new FundRepo is built on each bind. The fund found here is captured by the click
        // listener below, so the detail page opens for this row's fund id.
        final FundInfo fund = new FundRepo(mContext).getFund(item.getFundid());
        helper.setText(R.id.tv_fund_name, fund.getFundName() + "  " + item.getFundid());

        // 设置跳转
        LinearLayout llContent = helper.getView(R.id.ll_content);
        llContent.setOnClickListener(v -> mContext.startActivity(FundDetailWebActivity.newIntent(mContext, fund)));

    }

}
