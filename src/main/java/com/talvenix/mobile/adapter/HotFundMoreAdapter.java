/*
 * Binds each hot-fund entry to a home-screen row showing the fund name, the fund id in parentheses
 * and a description.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.HotFundMoreBean;
import com.talvenix.mobile.util.Utilities;

public class HotFundMoreAdapter extends BaseQuickAdapter<HotFundMoreBean, BaseViewHolder> {
    Context mContext;

    public HotFundMoreAdapter(Context context) {
        super(R.layout.module_recycler_item_main_home_hot_fund_set);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotFundMoreBean item) {
        TextView profitTxt = helper.getView(R.id.tv_profit);
        TextView nameTxt = helper.getView(R.id.tv_fund_name);
        TextView idNameTxt = helper.getView(R.id.tv_fund_id);
        TextView tvFundMore=helper.getView(R.id.tv_fund_desc);
        String desc = item.getDesc();
        // The profit view is only handed to Utilities.setHomeTextColor with the year rate; no
        // other line here writes to it.
        Utilities.setHomeTextColor(mContext, profitTxt, item.getYearRate());
        nameTxt.setText(item.getFundname());
        idNameTxt.setText("("+item.getFundid()+")");
        tvFundMore.setText(desc);
    }
}
