/*
 * Binds a ThemeCircleFund to a row. The one-week income and the profit view go to
 * Utilities.setHomeTextColor. The name abbreviation, the code in parentheses and the display
 * investment type fill the other views. A row tap opens the fund detail page for that code and
 * name.
 */
package com.talvenix.mobile.callback.fundListDesign;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.RecyclerHolder;
import com.talvenix.mobile.bean.ThemeCircleFund;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.util.Utilities;

public class ThemeCircleAdapterFactoryImpl extends BaseFragmentListAdapterFactoryImpl<ThemeCircleFund> {


    Context mContext;
    public ThemeCircleAdapterFactoryImpl(BaseFragment base,Context mContext) {
        super(base);
        this.mContext = mContext;
    }

    @Override
    protected void initView(RecyclerHolder holder, ThemeCircleFund item, int position) {

        TextView tv_profit = (TextView) holder.getView(R.id.tv_profit);
        TextView tv_fund_name = (TextView) holder.getView(R.id.tv_fund_name);
        TextView tv_fund_id = (TextView) holder.getView(R.id.tv_fund_id);
        TextView tv_fund_desc = (TextView) holder.getView(R.id.tv_fund_desc);

        String desc = item.getInvest_type_display();
        // The raw one-week income is passed through unformatted.
        Utilities.setHomeTextColor(mContext, tv_profit, item.getOneweek_income());
        tv_fund_name.setText(item.getName_abbr());
        // Example: code "000001" shows as "(000001)".
        tv_fund_id.setText("("+item.getCode()+")");
        tv_fund_desc.setText(desc);

        // The lambda captures this bind's item, so a recycled row opens the fund it shows now.
        holder.setOnClickListener(R.id.fund_list_layout, sourceView -> {

            mContext.startActivity(FundDetailWebActivity.newIntent(mContext,
                    item.getCode(),
                    item.getName_abbr()));

        });

    }

    /**
     * No per-item listener; the row click is set in initView.
     */
    @Override
    protected void initListener(BaseQuickAdapter adapter, ThemeCircleFund item, int position) {

    }
}
