/*
 * Lists the days in the activity's profitData, one row per day showing its formatted date and
 * profit. The field is read on every call, so the list follows whatever data is stored there.
 */
package com.talvenix.mobile.zlpay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.ProfitData;
import com.talvenix.mobile.util.DateUtils;
import com.talvenix.mobile.util.MoneyFormat;

/**
 * 收益明细列表：每行一日（日期、收益）
 */
class ProfitAdapter extends BaseAdapter {
    private final ProfitHistoryActivity activity;
    private final LayoutInflater inflater;

    ProfitAdapter(ProfitHistoryActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        // The count is zero while profitData is null, which keeps the list from asking for rows
        // before data arrives.
        return activity.profitData == null ? 0 : activity.profitData.getDays().size();
    }

    @Override
    public Object getItem(int position) {
        return activity.profitData.getDays().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and both labels are rewritten for each position.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.row_profit, parent, false);
        ProfitData.DayProfit day = activity.profitData.getDays().get(position);
        ((TextView) row.findViewById(R.id.lblDate)).setText(DateUtils.formatDate(day.getDate()));
        ((TextView) row.findViewById(R.id.lblProfit)).setText(MoneyFormat.formatMoney(day.getProfit()));
        return row;
    }
}
