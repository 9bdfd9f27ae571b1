/*
 * Binds each fund search result row to a name, a fund id and a favourite check box. Check states
 * live in a SparseBooleanArray keyed by layout position. Each bind marks the position true when
 * the item is favourited, and the array is emptied whenever a new result list is set. When a
 * logged-in user clicks the box, the click hands the array and the row position to a
 * FavorUpdViewCallback on the shared FavorPresenter, then sends the add or remove request. For
 * anyone else it resets the box and opens the login screen.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvppresenter.FavorPresenter;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.fund.SearchFundActivity;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.mobile.viewcallback.FavorUpdViewCallback;
import com.talvenix.zlfundlibrary.bean.FundInfo;

import java.util.List;

public class FundSearchListAdapter extends BaseQuickAdapter<FundInfo, RecyclerHolder> {
    Context mContext;
    private int mPos;
    private SparseBooleanArray mCheckStates;
    private FavorPresenter mPresenter;

    public FundSearchListAdapter(SearchFundActivity context) {
        super(R.layout.module_recycler_item_fund_search);
        mCheckStates = new SparseBooleanArray();
        mPresenter = new FavorPresenter();
        mContext = context;
    }

    @Override
    public void setNewData(List<FundInfo> data) {
        // A new result list starts with no stored check states.
        mCheckStates.clear();
        super.setNewData(data);
    }

    @Override
    protected void convert(RecyclerHolder helper, FundInfo item) {
        helper.setText(R.id.tv_name,item.getFundName());
        helper.setText(R.id.tv_fund_id,item.getFundId());
        final CheckBox view = helper.getView(R.id.iv_collect_search);
        // The row's layout position is stored on the box so the click handler can read it back
        // from the tag.
        view.setTag(helper.getLayoutPosition());

        view.setOnClickListener(v -> {
            if(UserManager.isLogin()) {
                mPos = (Integer) v.getTag();
                // the callback gets the clicked row's position
                mPresenter.setViewModel(new FavorUpdViewCallback(mCheckStates, mPos,null), new AccountModel());
                // The box has already toggled when the listener runs, so checked means the user
                // just ticked it: "1" is sent for a tick and "2" for an untick.
                boolean ischecked = ((CheckBox) v).isChecked();
                FundInfo info;
                info = Utilities.transFundinfo(item);
                // 保存/取消
                if(ischecked) {
                    mPresenter.Optional(item.getFundId(), "1","",info);
                } else {
                    mPresenter.Optional(item.getFundId(), "2","",info);
                }
            } else {
                // The click already ticked the box, so it is reset before the login screen opens.
                view.setChecked(false);
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        if(item.isFavorited()) {
            mCheckStates.put(helper.getLayoutPosition(), true);
        }
        // Positions never put in the array default to false, so a recycled view does not keep the
        // previous row's tick.
        view.setChecked(mCheckStates.get(helper.getLayoutPosition(), false));
    }
}
