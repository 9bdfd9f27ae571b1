/*
 * Lists fund records with name, id, a four-decimal net value and a coloured two-decimal rate, plus
 * a favourite check box and a row tap that opens the fund detail page. Check states live in a
 * position-keyed SparseBooleanArray that is seeded from each fund's favourite flag. A box tap
 * while logged in hands that array and the tapped position to a new FavorUpdViewCallback and calls
 * the presenter's Optional. A tap while logged out unchecks the box and opens the login screen.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvppresenter.FavorPresenter;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.ui.start.FavorListFragment;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.mobile.viewcallback.FavorUpdViewCallback;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.StringUtils;

public class FavorAdapter extends BaseQuickAdapter<FundInfo, BaseViewHolder> {

    private SparseBooleanArray mCheckStates; // 用于记录Checkbox的状态
    private FavorPresenter mPresenter; // 收藏列表的MVP对象
    private int mPos; // 修改收藏状态的元素
    /**
     * Package-visible, and hides the base adapter's own context field with the context passed in.
     */
    Context mContext;
    FavorListFragment fragment;

    public FavorAdapter(Context context, FavorListFragment favorListFragment) {
        super(R.layout.module_recycler_item_rank_fund_list);
        mCheckStates = new SparseBooleanArray();
        mPresenter = new FavorPresenter();
        this.mContext = context;
        this.fragment = favorListFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, FundInfo item) {
        helper.setIsRecyclable(true);
        helper.setText(R.id.tv_name, item.getFundName());
        helper.setText(R.id.tv_id, item.getFundId());
        helper.setText(R.id.tv_value, StringUtils.remainFour(item.getNetValue()));
        helper.setText(R.id.tv_profit, StringUtils.remainTwo(item.getNetValueRate()) + "%");
        TextView profit = helper.getView(R.id.tv_profit);
        Utilities.setTextColor(mContext, profit, item.getNetValueRate());
        CheckBox checkBox = helper.getView(R.id.iv_collect);
        // The layout position is stored as the tag because the click handler runs later and reads
        // it back into mPos.
        checkBox.setTag(helper.getLayoutPosition());

        checkBox.setOnClickListener(v -> {
            if (UserManager.isLogin()) {
                mPos = (int) v.getTag();
                // the callback gets the clicked row's position
                mPresenter.setViewModel(new FavorUpdViewCallback(mCheckStates, mPos, fragment), new AccountModel());
                // isChecked already reflects the tap, so a now-checked box sends type "1" and an
                // unchecked one sends "2".
                if (((CheckBox) v).isChecked()) {
                    mPresenter.Optional(item.getFundId(), "1", "", item);
                } else
                    mPresenter.Optional(item.getFundId(), "2", "", item);
            } else {
                // Undoes the tap's check, so a logged-out user sees no change before the login
                // screen opens.
                checkBox.setChecked(false);
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        // The flag can only add a true entry. A false flag leaves any existing entry for that
        // position, so after the first bind the array decides the box, not the bean.
        if (item.isFavorited()) { // 首次运行的时候判断
            mCheckStates.put(helper.getLayoutPosition(), true);
        }
        // Positions with no entry show as unchecked.
        checkBox.setChecked(mCheckStates.get(helper.getLayoutPosition(), false));

        helper.setOnClickListener(R.id.ll_rankfund_list, v -> {
            mContext.startActivity(FundDetailWebActivity.newIntent(mContext, item.getFundId(), item.getFundName()));
        });

    }

}
