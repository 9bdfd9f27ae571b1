/*
 * Binds a held product row with its name and id, holding total and profit, and hides both bottom
 * sections. Tapping the content area opens the product's detail screen.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.fund.HappyMipDetailActivity;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.zlfundlibrary.bean.ZlPdtInfo;
import com.talvenix.zlfundlibrary.util.DoubleUtils;

public class ZLPdtAdapter extends BaseQuickAdapter<ZlPdtInfo, BaseViewHolder> {

    Context mContext;

    public ZLPdtAdapter(Context context) {
        super(R.layout.include_layout_fund);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ZlPdtInfo itemEntity) {
        // Name and id are joined with two spaces; for example, name Alpha and id 001 display as
        // "Alpha  001".
        helper.setText(R.id.tv_fund_name, itemEntity.getPdtNm() + "  " + itemEntity.getPdtId());//产品名称
        helper.getView(R.id.ll_bottom_left).setVisibility(View.GONE);
        helper.getView(R.id.ll_bottom_right).setVisibility(View.GONE);
        helper.setText(R.id.tv_total_money, DoubleUtils.formatTotal(itemEntity.getHolds()));//持有总金额
        helper.setText(R.id.tv_yield, DoubleUtils.formatProfit(itemEntity.getProfit()));
        TextView textView = helper.getView(R.id.tv_yield);
        // The profit view's colour is set from the raw profit value after its formatted text is
        // applied.
        Utilities.setTextColor(mContext, textView, itemEntity.getProfit());
        LinearLayout linearLayout = helper.getView(R.id.ll_content);
        linearLayout.setOnClickListener(v -> {
            Intent mipIntent = new Intent();
            // The product is passed under its class simple name as the key, so the detail screen
            // must read it with that same key.
            mipIntent.putExtra(ZlPdtInfo.class.getSimpleName(), itemEntity);
            mipIntent.setClass(mContext, HappyMipDetailActivity.class);
            mContext.startActivity(mipIntent);
        });
    }
}
