/*
 * Binds the investment plan list shown by MyMipsActivity, one row per MipInfo. Each row shows the
 * fund name and code, the amount in yuan with its cycle text, and a status text.
 * MipsMessageCallback feeds the adapter the merged plan list through setData. The activity is used
 * only as the context for the cycle and status text lookups.
 */
package com.talvenix.mobile.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.MipInfo;
import com.talvenix.mobile.util.MoneyFormat;
import com.talvenix.mobile.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 定投列表的行：基金、金额与周期、状态
 */
class MipsAdapter extends BaseAdapter {
    private final MyMipsActivity activity;
    private final LayoutInflater inflater;
    /**
     * Starts as an empty list rather than null, so getCount works before the first load arrives.
     */
    private List<MipInfo> mips = new ArrayList<>();

    MipsAdapter(MyMipsActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    /**
     * The caller's list is stored by reference and not copied, and it must not be null because
     * getCount calls size on it. The redraw is requested here, so callers need not request it
     * themselves.
     */
    void setData(List<MipInfo> mips) {
        this.mips = mips;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mips.size();
    }

    @Override
    public Object getItem(int position) {
        return mips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused safely because every text field is set again below, so no
        // values from another plan remain.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_mip, parent, false);
        // The amount line joins the formatted amount, the unit 元, a space and the cycle label into
        // a single text view.
        MipInfo mip = mips.get(position);
        ((TextView) view.findViewById(R.id.lblFundName)).setText(mip.getFundName() + " " + mip.getFundCode());
        ((TextView) view.findViewById(R.id.lblAmount)).setText(MoneyFormat.formatAmount(mip.getAmount()) + "元 "
                + ViewUtils.getCycleText(activity, mip.getCycle()));
        ((TextView) view.findViewById(R.id.lblStatus)).setText(ViewUtils.getMipStatusText(activity, mip.getStatus()));
        return view;
    }
}
