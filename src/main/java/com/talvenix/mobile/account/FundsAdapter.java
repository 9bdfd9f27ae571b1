/*
 * Backs the account overview list with AccountActivity's loaded data. It reads accountCategory and
 * transInProcessList from the activity on every call, so it shows whatever was last stored there.
 * Both kinds of row use the same header layout.
 */
package com.talvenix.mobile.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.model.AccountCategory;
import com.talvenix.mobile.util.ViewUtils;

/**
 * 账户总览：每类资产一行（名称、总额、收益），最后一行为在途交易（笔数）
 */
class FundsAdapter extends BaseAdapter {
    private final AccountActivity activity;
    private final LayoutInflater inflater;

    FundsAdapter(AccountActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        // One row for each child category, plus one trailing row for in-flight trades; for
        // example, 3 categories give 4 rows. The count stays zero until accountCategory arrives.
        return activity.accountCategory == null ? 0 : activity.accountCategory.getChildren().size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // A position past the children maps to the in-flight trade list itself, which may be null.
        // getView tells the two cases apart by type.
        return position < activity.accountCategory.getChildren().size()
                ? activity.accountCategory.getChildren().get(position) : activity.transInProcessList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is not reused.
        View view = inflater.inflate(R.layout.view_account_header, parent, false);
        Object item = getItem(position);
        // A null trade list is not an AccountCategory, so it also lands in the else branch and
        // shows a count of 0.
        if (item instanceof AccountCategory) {
            ViewUtils.fillAccountView(activity, view, (AccountCategory) item);
        } else {
            ((TextView) view.findViewById(R.id.lblCategory)).setText("在途交易");
            ((TextView) view.findViewById(R.id.lblTotal)).setText(
                    (activity.transInProcessList == null ? 0 : activity.transInProcessList.size()) + "笔");
        }
        return view;
    }
}
