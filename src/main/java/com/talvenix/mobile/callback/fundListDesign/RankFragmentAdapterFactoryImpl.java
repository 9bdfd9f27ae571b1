/*
 * Binds a FundInfo to a rank-list row: name, id, net value via remainFour, and net-value rate via
 * remainTwo with a "%" suffix. A SparseBooleanArray keyed by layout position holds each row's
 * favourite checkbox state. initView first fills that array from the item, then sets the checkbox
 * from it. A click sends an add or remove request through one shared FavorPresenter, whose
 * FavorUpdViewCallback receives the same array and the clicked position. When the user is logged
 * out, a click unticks the box and opens the login screen instead; tapping the row opens the fund
 * detail page.
 */
package com.talvenix.mobile.callback.fundListDesign;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.RecyclerHolder;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvppresenter.FavorPresenter;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.viewcallback.FavorUpdViewCallback;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.StringUtils;

public class RankFragmentAdapterFactoryImpl extends BaseFragmentListAdapterFactoryImpl<FundInfo> {


    Context mContext;

    public RankFragmentAdapterFactoryImpl(BaseFragment base, Context context) {
        super(base);

        this.mContext = context;

    }


    /**
     * Keyed by layout position, not fund id. A position with no entry reads as unchecked. This
     * same instance is handed to every FavorUpdViewCallback built on click.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    /**
     * Shared by all rows; setViewModel is called again on every click before the request is sent.
     */
    private FavorPresenter mPresenter = new FavorPresenter();

    /**
     * Position of the most recently clicked checkbox, taken from the view tag.
     */
    private int mPos;

    @Override
    protected void initView(RecyclerHolder holder, FundInfo item, int position) {

        holder.setText(R.id.tv_name, item.getFundName());
        holder.setText(R.id.tv_id,item.getFundId());
        holder.setText(R.id.tv_value, StringUtils.remainFour(item.getNetValue()));

        holder.setText(R.id.tv_profit,StringUtils.remainTwo(item.getNetValueRate())+"%");

        CheckBox checkbox = holder.getConvertView().findViewById(R.id.iv_collect);
        // Replaces any checked-change listener left on a recycled view with one that does nothing,
        // so the setChecked call below triggers no earlier handler.
        checkbox.setOnCheckedChangeListener((buttonView,isChecked)->{});
        CheckBox cb = (CheckBox) holder.getView(R.id.iv_collect);

        // The position is stored on the view at bind time so the click handler can read it back.
        cb.setTag(holder.getLayoutPosition());

        cb.setOnClickListener(v -> {

            if (UserManager.isLogin()) {
                mPos = (int) v.getTag();
                // the callback gets the clicked row's position
                mPresenter.setViewModel(new FavorUpdViewCallback(mCheckStates, mPos, null), new AccountModel());
                // CompoundButton toggles before the click listener runs, so isChecked is already
                // the new state: ticked sends "1", unticked sends "2".
                if (((CheckBox) v).isChecked()) {
                    mPresenter.Optional(item.getFundId(), "1", "", item);
                } else {
                    mPresenter.Optional(item.getFundId(), "2", "", item);
                }
            } else {
                // Undoes the toggle this click just made, because nothing is sent for a logged-out
                // user.
                cb.setChecked(false);
                mContext.startActivity(new Intent(mContext, LoginActivity.class));

            }
        });

        // A server-side favourite marks the position as checked; a fund that is no favourite at
        // all clears its entry.
        if (item.isFavorited()) {
            mCheckStates.put(holder.getLayoutPosition(), true);
        } else if (!UserManager.Favor.isFavored(item.getFundId())) {
            mCheckStates.delete(holder.getLayoutPosition());
        }
        // Example: at position 3 with isFavorited false but isFavored true, neither branch runs,
        // so any earlier entry for 3 is kept; with no entry the box reads false.
        cb.setChecked(mCheckStates.get(holder.getLayoutPosition(), false));


        holder.setOnClickListener(R.id.ll_rankfund_list, view -> {
            mContext.startActivity(FundDetailWebActivity.newIntent(mContext, item.getFundId(), item.getFundName()));


        });


    }

    @Override
    protected void initListener(BaseQuickAdapter adapter, FundInfo item, int position) {

    }
}
