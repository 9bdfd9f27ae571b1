/*
 * Binds a user's fund holdings to the fund card, looking up each fund's local record by id for its
 * name and type. The type string given at construction decides whether the service tag name is
 * shown. The fund's type decides how the fourth field and total are filled: for a money fund, a
 * per-ten-thousand yield label with the quantity as the total; otherwise, a net-value label with
 * quantity times net value as the total.
 */
package com.talvenix.mobile.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.DoubleUtils;

/**
 * Description : 基金产品 适配器
 */

public class FundProductAdapter extends BaseQuickAdapter<MyFundInfo, BaseViewHolder> {

    String mType;

    public FundProductAdapter(String type) {
        super(R.layout.include_layout_fund);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFundInfo item) {
        String fundId = item.getFundId();
        // A new FundRepo is built on each bind, and getFund may return null; both later uses check
        // for that.
        FundRepo fundRepo = new FundRepo(mContext);
        FundInfo fundInfo = fundRepo.getFund(fundId);
        // Without a local fund record the name text shows only the fund id and the value falls
        // back to the net-value layout.
        if (fundInfo != null) {
            helper.setText(R.id.tv_fund_name, fundInfo.getFundName() + "  " + item.getFundId());
        } else {
            helper.setText(R.id.tv_fund_name, item.getFundId());
        }
        helper.setText(R.id.tv_usable_money, DoubleUtils.formatTotal(item.getQty()));
        helper.setText(R.id.tv_yield, DoubleUtils.formatProfit(item.getProfit()));
        TextView profit = helper.getView(R.id.tv_yield);
        Utilities.setTextColor(mContext, profit, item.getProfit());

        TextView mctName = helper.getView(R.id.tv_mct_tag);
        // Only the exact type "fundmct" shows the tag. Any other type hides it, so a recycled row
        // never keeps an old tag.
        if (mType.equals("fundmct")) {// 我的基金产品，名称后面加上及时赎回服务标签
            mctName.setVisibility(View.VISIBLE);
            mctName.setText(item.getMctName());
        } else {
            mctName.setVisibility(View.GONE);

        }
        // This view always shows the net value to four decimals, whichever label is chosen below.
        helper.setText(R.id.tv_earning, String.format("%.4f", item.getNetValue()));
        // Without a record, or with an empty type, the row is shown like a non-money fund.
        if (null != fundInfo && !TextUtils.isEmpty(fundInfo.getZlType())) {
            // 货币基金显示万份收益
            boolean isMon = CommonHelper.isMonValue(fundInfo.getZlType());
            if (isMon) {
                helper.setText(R.id.tv_four_name, "万份收益(元): ");
                // For a money fund the total is the quantity alone. Otherwise 1000 shares at a net
                // value of 1.25 show a total of 1250.
                helper.setText(R.id.tv_total_money, DoubleUtils.formatTotal(item.getQty()));
            } else {
                // 其他的还是 总额和净值
                helper.setText(R.id.tv_four_name, "净值(元): ");
                helper.setText(R.id.tv_total_money, DoubleUtils.formatTotal(item.getQty() * item.getNetValue()));
            }
        } else {
            // 其他的还是 总额和净值
            helper.setText(R.id.tv_four_name, "净值(元): ");
            helper.setText(R.id.tv_total_money, DoubleUtils.formatTotal(item.getQty() * item.getNetValue()));
        }
    }
}
