/*
 * Binds each subscription-history record to the shared process row. The trade-type text shows the
 * destination fund name, the amount shows the subscribed quantity followed by 元, and the state
 * text depends on the status flag. The cancel button gets its label and is registered for the
 * adapter's child-click callback, then disabled. The fund-name and merchant views are hidden.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.GcSubHistoryBean;

public class GcSubHistoryAdapter extends BaseQuickAdapter<GcSubHistoryBean.DatalistBean, BaseViewHolder> {


    public GcSubHistoryAdapter(Context context) {
        super(R.layout.module_adapter_process);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GcSubHistoryBean.DatalistBean item) {
        baseViewHolder.setIsRecyclable(true);
        TextView tvHaodeState = (TextView)baseViewHolder.getView(R.id.tv_process_state);
        TextView tvCanState = (TextView)baseViewHolder.getView(R.id.tv_can_state);
        TextView tvFundName = (TextView)baseViewHolder.getView(R.id.tv_fund_name);
        TextView tvMoneyProcess = (TextView)baseViewHolder.getView(R.id.tv_money_process);
        TextView mFundName= (TextView)baseViewHolder.getView(R.id.tv_trade_type);
        TextView mTradeTime = (TextView) baseViewHolder.getView(R.id.tv_time);
        TextView mMctName =  (TextView) baseViewHolder.getView(R.id.tv_mct_name);

        baseViewHolder.addOnClickListener(R.id.tv_can_state);
        tvCanState.setText("撤单");
        String status = item.getStatus();
        // Only "N", in any case, shows the buy string; every other status, null included, shows
        // the cancel string.
        if ("N".equalsIgnoreCase(status)){
            tvHaodeState.setText(R.string.gc_sub_buy);
        }else {
            tvHaodeState.setText(R.string.gc_sub_buy_cancel);
        }
        // INVISIBLE keeps the fund-name view's space in the row, while the merchant view is GONE
        // and takes none.
        tvFundName.setVisibility(View.INVISIBLE);
        mMctName.setVisibility(View.GONE);

        // Disabled after the click is registered, so the button is drawn but does not respond to
        // taps.
        tvCanState.setEnabled(false);

        mFundName.setText(item.getDestfundnm());
        String money = String.valueOf(item.getSubquty());
        tvMoneyProcess.setText(money+"元");
        mTradeTime.setText(item.getOrdertime());

    }


}
