/*
 * Binds each new fund row: name, the code in parentheses, the manager names with "--" when blank,
 * and the issue period. Tapping a row opens the fund detail page for that row's code and name.
 */
package com.talvenix.mobile.callback.fundListDesign;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.RecyclerHolder;
import com.talvenix.mobile.bean.FundNewProduct;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.zlfundlibrary.util.StringUtils;

/**
 * 新发基金列表适配器工厂：名称、代码、基金经理和发行日期，点击进入基金详情
 */

public class TalveNixNewProductAdapterFactoryImpl extends BaseFragmentListAdapterFactoryImpl<FundNewProduct> {

    /**
     * FragmentMediator passes its Activity here, so startActivity runs from an Activity context.
     */
    Context mContext;

    public TalveNixNewProductAdapterFactoryImpl(BaseFragment base, Context context) {
        super(base);
        this.mContext = context;
    }

    @Override
    protected void initView(RecyclerHolder holder, FundNewProduct item, int position) {
        holder.setText(R.id.tv_fund_name, item.getName_abbr());
        // e.g. code 123456 shows as (123456).
        holder.setText(R.id.tv_fund_id, "(" + item.getCode() + ")");
        // The parser joins the managers' names with commas; an empty list gives "".
        String managers = StringUtils.isBlank(item.getExecutivesName()) ? "--" : item.getExecutivesName();
        holder.setText(R.id.tv_fund_manager, "基金经理：" + managers);
        // Plain concatenation, so a null date prints as "null"; a start of A and an end of B give
        // 发行日期：A ~ B.
        holder.setText(R.id.tv_issue_date, "发行日期：" + item.getIssue_startdate() + " ~ " + item.getIssue_enddate());

        // The listener is set on every bind and replaces the earlier one, so a recycled row opens
        // the fund it currently shows.
        holder.getConvertView().setOnClickListener(v ->
                mContext.startActivity(FundDetailWebActivity.newIntent(mContext, item.getCode(), item.getName_abbr())));
    }

    @Override
    protected void initListener(BaseQuickAdapter rvAdapter, FundNewProduct item, int position) {

    }
}
