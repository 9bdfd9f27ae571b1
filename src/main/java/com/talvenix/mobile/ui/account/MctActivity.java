/*
 * Holdings screen for partner institutions, with three rows that open the trade records, the
 * investment plan list and the fund product list; each intent carries a flag marking the
 * partner-institution view. The AccountInfo passed in the intent is read in setListener and used
 * by initData either to fill the holdings row with total and profit or to hide that row.
 */
package com.talvenix.mobile.ui.account;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.fund.AiplistActivity;
import com.talvenix.mobile.ui.fund.FundProductListActivity;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.zlfundlibrary.bean.AccountInfo;
import com.talvenix.zlfundlibrary.util.ViewUtil;

/**
 * 合作机构持仓页
 */
public class MctActivity extends BaseActivity {

    @BindView(R.id.vg_mct_aip)
    ViewGroup mVgMctAip;
    @BindView(R.id.vg_mct_trade_record)
    ViewGroup mVgMctTradeRecord;
    @BindView(R.id.vg_mct)
    ViewGroup mVgMct;

    private AccountInfo mAccountInfo;

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_mct);
    }

    @Override
    protected void setListener() {
        mTvTitle.setText("合作机构持仓");

        // Null when the intent carries no AccountInfo under its simple class name; initData then
        // hides the holdings row.
        mAccountInfo = (AccountInfo) getIntent().getSerializableExtra(AccountInfo.class.getSimpleName());

        mVgMctTradeRecord.setOnClickListener((v) -> {
            Intent intent = new Intent(this, CommonTradeActivity.class);
            intent.putExtra("intent_mct", true);
            startActivity(intent);
        });

        //定投计划
        mVgMctAip.setOnClickListener((v) -> {
            startActivity(new Intent(this, AiplistActivity.class).putExtra("ismct", true));
        });

        //合作机构持仓
        mVgMct.setOnClickListener((v) -> {
            Intent intent = new Intent();
            intent.setClass(this, FundProductListActivity.class);
            // Forwards the same AccountInfo, which may be null.
            intent.putExtra("intent_fund_product", mAccountInfo);
            intent.putExtra("ismct", true);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        ViewUtil.setChildText(mVgMctAip, R.id.tv_left, "定投");
        ViewUtil.setChildText(mVgMctTradeRecord, R.id.tv_left, "交易记录");
        ViewUtil.getChildView(mVgMctTradeRecord, R.id.tv_record_num).setVisibility(View.GONE);
        ViewUtil.getChildView(mVgMctAip, R.id.tv_record_num).setVisibility(View.GONE);

        //合作机构持仓
        ViewUtil.setChildText(mVgMct, R.id.tv_fund_name, "合作机构持仓");
        ViewUtil.setChildText(mVgMctAip, R.id.tv_record_num, "合作机构持仓");
        ViewUtil.getChildView(mVgMct, R.id.iv_left_icon).setVisibility(View.GONE);
        if (mAccountInfo != null) {
            ViewUtil.setChildText(mVgMct, R.id.tv_all_money, DoubleUtils.formatTotal(mAccountInfo.getTotal()));
            ViewUtil.setChildText(mVgMct, R.id.tv_profit, DoubleUtils.formatProfit(mAccountInfo.getProfit()));
            // Utilities.setTextColor picks the profit text colour from the profit's value.
            Utilities.setTextColor(this, (TextView) ViewUtil.getChildView(mVgMct, R.id.tv_profit), mAccountInfo.getProfit());

            //有没有持仓份额
            if (mAccountInfo.getTotal() <= 0) {
                mVgMct.setVisibility(View.GONE);
            }

        } else {
            // Without account info the row is hidden and both amount fields still get "0.00".
            mVgMct.setVisibility(View.GONE);
            ViewUtil.setChildText(mVgMct, R.id.tv_all_money, "0.00");
            ViewUtil.setChildText(mVgMct, R.id.tv_profit, "0.00");
        }
    }
}
