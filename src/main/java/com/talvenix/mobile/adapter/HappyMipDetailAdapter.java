/*
 * Binds each held fund to the shared fund layout. The name line is written twice: first from
 * Utilities.getFundinfoBean, then overwritten with the name from a FundRepo lookup. That lookup
 * also supplies the type that picks which labels are shown. Quantity, and quantity times net
 * value, are formatted as share and total amounts. The net value is shown to four decimals and
 * coloured by the item's profit.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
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

public class HappyMipDetailAdapter extends BaseQuickAdapter<MyFundInfo,BaseViewHolder> {
    Context mContext;

    public HappyMipDetailAdapter(Context context) {
        super(R.layout.include_layout_fund);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFundInfo item) {

        String fundId = item.getFundId();
        FundInfo info = Utilities.getFundinfoBean(fundId);

        helper.setText(R.id.tv_fund_name, info.getFundName() + "  " + item.getFundId());
        // A new FundRepo is built on every bind.
        FundRepo mFundRepo = new FundRepo(mContext);
        FundInfo fundInfo = mFundRepo.getFund(fundId);
        helper.setText(R.id.tv_fund_name,fundInfo.getFundName()+"  " + item.getFundId());
        String holdShare = DoubleUtils.formatTotal(item.getQty());
        helper.setText(R.id.tv_usable_money,holdShare);

        // Example: quantity 1000 at net value 1.2345 passes 1234.5 to formatTotal.
        String holdAmt = DoubleUtils.formatTotal(item.getQty() * item.getNetValue());
        helper.setText(R.id.tv_total_money,holdAmt);

        // Rounds to four places, so 1.23456 shows as 1.2346; the decimal separator follows the
        // default locale.
        String currentNetValue = String.format("%.4f",item.getNetValue());
        helper.setText(R.id.tv_yield, currentNetValue);


        TextView tvEarning = helper.getView(R.id.tv_yield);
        //涨跌幅颜色赋值
        Utilities.setTextColor(mContext, tvEarning, item.getProfit());

        // When CommonHelper.isMonValue accepts the fund type, the corner labels are blanked, the
        // fourth label reads 万份收益 and the total field is replaced by the raw quantity. Otherwise
        // the net value and net-value date labels are filled.
        if (CommonHelper.isMonValue(fundInfo.getZlType())) {
            helper.setText(R.id.tv_right_top, "");
            helper.setText(R.id.tv_earning, "");
            helper.setText(R.id.tv_four_name, "万份收益");
            helper.setText(R.id.tv_total_money,String.valueOf(item.getQty()));
        } else {
            helper.setText(R.id.tv_right_top,"净值(元)： ");
            helper.setText(R.id.tv_four_name, "净值日期： ");
            helper.setText(R.id.tv_earning, "" + item.getNetValueDate());
        }
    }
}
