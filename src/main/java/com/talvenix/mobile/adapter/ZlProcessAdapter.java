/*
 * Binds each pending transaction (TransInfo) into the module_adapter_process row layout through
 * BaseQuickAdapter's convert callback. A row shows the merchant name when present, a fixed cancel
 * label that is enabled only for cancelable items, and the formatted apply time, kind and status.
 * It also shows the fund name and an amount or share figure chosen by the trade kind. When the
 * item has no fund name of its own, the name is looked up by fund id through a FundRepo created in
 * the constructor. Taps on the cancel label reach the adapter's item-child click listener.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.net.bean.TransInfo;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.DateUtils;
import com.talvenix.zlfundlibrary.util.DoubleUtils;
import com.talvenix.zlfundlibrary.util.StringUtils;

import java.util.List;

public class ZlProcessAdapter extends BaseQuickAdapter<TransInfo, BaseViewHolder> {

    /**
     * Held so the cancel label's colours can be read from resources.
     */
    private Context mContext;
    private List<FundInfo> mZlPayFundList;
    /**
     * Fund source consulted only when a row lacks its own fund name.
     */
    private FundRepo fundRepo;

    public ZlProcessAdapter(Context context) {
        super(R.layout.module_adapter_process);
        mContext = context;
        if(fundRepo == null){
            // fundRepo is always null in a fresh instance, so this branch runs on every
            // construction and each adapter gets its own repository.
            fundRepo = new FundRepo(context);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, TransInfo item) {
        // Marking the holder non-recyclable keeps RecyclerView from putting it back in the pool
        // for reuse by other rows.
        helper.setIsRecyclable(false);
        TextView tv_process_state = (TextView) helper.getView(R.id.tv_process_state);
        TextView tv_can_state = (TextView) helper.getView(R.id.tv_can_state);
        TextView tv_fund_name = (TextView) helper.getView(R.id.tv_fund_name);
        TextView tv_money_process = (TextView) helper.getView(R.id.tv_money_process);
        TextView tv_trade_type = (TextView) helper.getView(R.id.tv_trade_type);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_mct_name = (TextView) helper.getView(R.id.tv_mct_name);
        // Registers the cancel label as a child view, so BaseQuickAdapter sends its taps to the
        // item-child click listener rather than the row click.
        helper.addOnClickListener(R.id.tv_can_state);
        if(StringUtils.isNotBlank(item.getMctname())) {
            tv_mct_name.setVisibility(View.VISIBLE);
            tv_mct_name.setText(item.getMctname());
        }else {
            tv_mct_name.setVisibility(View.GONE);
        }

        tv_can_state.setText("撤单");
        // The label text is always shown and only its enabled state and colour change. A
        // non-cancelable item keeps a visible, disabled label in _9fa0a0 instead of _4664a0.
        if(item != null && item.isCancelable()) {
            tv_can_state.setEnabled(true);
            tv_can_state.setTextColor(mContext.getResources().getColor(R.color._4664a0));
        } else {
            tv_can_state.setEnabled(false);
            tv_can_state.setTextColor(mContext.getResources().getColor(R.color._9fa0a0));
        }

        tv_time.setText(DateUtils.formatLongDateTime2(item.getApDtTm()));
        tv_trade_type.setText(item.getApkinddisplay());
        tv_process_state.setText(item.getTransStatus());
        // CommonHelper colours the status text according to the apply state code.
        CommonHelper.setTextColor(tv_process_state, item.getApplySt());

        try {
            if(StringUtils.isNotBlank(item.getFundName())){
                tv_fund_name.setText( item.getFundName());
            }else{
                // This fallback lookup is covered by the catch below. Any exception from the
                // lookup or from reading its result is printed, and the name view keeps its
                // previous text.
                FundInfo fundInfo = fundRepo.getFund(item.getFundId());
                tv_fund_name.setText(fundInfo.getFundName());
            }
        }catch (Exception e){
            e.printStackTrace();;
        }

        // A missing status reads as empty. Purchase-like kinds show an amount in yuan; redeem,
        // bonus and convert show a share count. Unlisted kinds leave the previous text in place.
        String strStatus = item.getTradebuystatus();
        // Matching ignores case, so a status of "buy" hits the first branch and shows formatTotal
        // of the sub amount followed by 元.
        if (strStatus.equalsIgnoreCase("BUY") || strStatus.equalsIgnoreCase("SUB") || strStatus.equalsIgnoreCase("ZYBSUB") || strStatus.equalsIgnoreCase("MIP")
                || strStatus.equalsIgnoreCase("QUICK") || strStatus.equalsIgnoreCase("RETURNMONEY")) {
            tv_money_process.setText(DoubleUtils.formatTotal(item.getSubAmt()) + "元");
        } else if (strStatus.equalsIgnoreCase("REDEEM") || strStatus.equalsIgnoreCase("ZYBREDEEM") || strStatus.equalsIgnoreCase("BONUS")) {
            tv_money_process.setText(DoubleUtils.formatTotal(item.getSubQty()) + "份");
        } else if (strStatus.equalsIgnoreCase("CONVERT")) {
            tv_money_process.setText(DoubleUtils.formatTotal(item.getSubQty()) + "份");
        } else if (strStatus.equalsIgnoreCase("MODIFYMELONMD")) {
            tv_money_process.setText("");
        }



    }



    /**
     * Stores the list and calls notifyDataSetChanged so every visible row is rebound.
     */
    public void setApkind(List<FundInfo> payFundList) {
        mZlPayFundList = payFundList;
        ZlProcessAdapter.this.notifyDataSetChanged();
    }
}
