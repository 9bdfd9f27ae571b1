/*
 * Fills each row of a best-fund ranking list shown inside a fragment. A row shows a 1-based rank
 * number, the fund's short name, its code, its unit net value to four decimals and a return
 * percentage, and the collect checkbox is hidden. Tapping a row opens the fund's detail page.
 * initListener does nothing because the click handler is attached while the row is bound.
 */
package com.talvenix.mobile.callback.fundListDesign;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.RecyclerHolder;
import com.talvenix.mobile.bean.BestFundBean;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.util.FundTypeTransUtils;
import com.talvenix.zlfundlibrary.util.StringUtils;

public class BestFundRankFragmentAdapterFactoryImpl extends BaseFragmentListAdapterFactoryImpl<BestFundBean.ResultBean> {

    Context mContext;

    String mPeriod;

    public BestFundRankFragmentAdapterFactoryImpl(BaseFragment fragment, Context context, String period) {
        super(fragment);
        this.mContext = context;
        this.mPeriod = period;
    }

    @Override
    protected void initView(RecyclerHolder holder, BestFundBean.ResultBean item, int position) {
        TextView text_no = (TextView) holder.getView(R.id.deliver_number);
        // The rank is the layout position plus one, so the first row shows 1.
        text_no.setText("" + (holder.getLayoutPosition() + 1));
        text_no.setVisibility(View.VISIBLE);

        View convertView = holder.getConvertView();

        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        tv_name.setText(item.getName_abbr());
        TextView tv_id = (TextView) holder.getView(R.id.tv_id);
        tv_id.setText(item.getCode());
        TextView tv_value = (TextView) holder.getView(R.id.tv_value);
        // Without an explicit locale, String.format uses the device default for the decimal
        // separator. For example, 1.23456 prints as 1.2346.
        tv_value.setText(String.format("%.4f", item.getUnit_net()));
        TextView tv_profit = (TextView) holder.getView(R.id.tv_profit);
        // The figure comes from FundTypeTransUtils.getTrasOderring, chosen by the item's type. It
        // is passed through StringUtils.remainTwo and then gets a percent sign.
        tv_profit.setText(StringUtils.remainTwo(FundTypeTransUtils.getTrasOderring(item, item.getType())) + "%");
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.iv_collect);
        checkBox.setVisibility(View.GONE);

        // The lambda captures the item bound to this row, so the intent carries that fund's code
        // and short name.
        holder.setOnClickListener(R.id.ll_rankfund_list, v -> mContext.startActivity(FundDetailWebActivity.newIntent(mContext, item.getCode(), item.getName_abbr())));

    }

    @Override
    protected void initListener(BaseQuickAdapter rvAdapter, BestFundBean.ResultBean item, int position) {

    }
}
