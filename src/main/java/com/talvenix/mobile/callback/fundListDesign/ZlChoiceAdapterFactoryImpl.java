/*
 * Binds FundInfo rows in a single-page choice list: a coloured profit rate, the name with the id
 * in parentheses, one description label and a favourite checkbox. The checkbox state lives in a
 * per-position SparseBooleanArray shared with FavorUpdViewCallback. When the user is logged in, a
 * click sends add ("1") or remove ("2") through FavorPresenter; otherwise it unticks the box and
 * opens login from the fragment's activity. createAdapter builds the base adapter and then turns
 * load-more off, so the list shows only what one load returns.
 */
package com.talvenix.mobile.callback.fundListDesign;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.RecyclerHolder;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvppresenter.FavorPresenter;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.mobile.viewcallback.FavorUpdViewCallback;
import com.talvenix.mobile.widget.AutoNewLineLayout;
import com.talvenix.zlfundlibrary.bean.FundInfo;

public class ZlChoiceAdapterFactoryImpl extends BaseFragmentListAdapterFactoryImpl<FundInfo> {

    /**
     * Kept so the login screen can be started from the fragment's activity.
     */
    BaseFragment fragment;
    Context mContext;

    public ZlChoiceAdapterFactoryImpl(BaseFragment fragment, Context context) {
        super(fragment);

        this.fragment = fragment;
        this.mContext = context;

    }

    /**
     * Only initView's put adds entries. A non-favourited item adds nothing, so its box shows any
     * stored value for that position, or false.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    private FavorPresenter mPresenter = new FavorPresenter();

    private int mPos;

    @Override
    protected void initView(RecyclerHolder holder, FundInfo item, int position) {

        // A yearly rate of 0 is treated as absent. Example: yearRate 0 with netValueRate 1.25
        // shows 1.25, while yearRate 3.4 shows 3.4.
        double playProfit = item.getYearRate() == 0 ? item.getNetValueRate() : item.getYearRate();

        //收益率
        TextView playText = (TextView) holder.getView(R.id.tv_profit);
        Utilities.setHomeTextColor(mContext, playText, playProfit);

        holder.setText(R.id.tv_fund_name, item.getFundName() + "(" + item.getFundId() + ")");

        CheckBox cb = (CheckBox) holder.getView(R.id.iv_collect);
        // Stores the bind-time position for the click handler to read back.
        cb.setTag(holder.getLayoutPosition());
        cb.setOnClickListener((v) -> {

            if (UserManager.isLogin()) {
                mPos = (int) v.getTag();
                // the callback gets the clicked row's position
                mPresenter.setViewModel(new FavorUpdViewCallback(mCheckStates, mPos, null), new AccountModel());
                // The box has already toggled when this runs, so isChecked is the new state.
                if (((CheckBox) v).isChecked()) {
                    mPresenter.Optional(item.getFundId(), "1", "", item);
                } else {
                    mPresenter.Optional(item.getFundId(), "2", "", item);
                }
            } else {
                // Undoes this click's toggle, because nothing is sent while logged out.
                cb.setChecked(false);
                Context activity = fragment.getActivity();
                activity.startActivity(new Intent(activity, LoginActivity.class));

            }
        });
        if (item.isFavorited()) {
            mCheckStates.put(holder.getLayoutPosition(), true);
        }
        // A position with no entry falls back to false.
        cb.setChecked(mCheckStates.get(holder.getLayoutPosition(), false));


        AutoNewLineLayout autoNewLineLayout = (AutoNewLineLayout) holder.getView(R.id.label_container);
        // Recycled rows still hold the previous item's label, so the container is emptied before
        // exactly one new label is added.
        autoNewLineLayout.removeAllViews();
        // Inflating with the parent but attachToRoot false applies the container's layout params
        // without adding the view; addView below adds it once. The layout's root view is cast to
        // TextView.
        View inflate = LayoutInflater.from(mFragment.getContext()).inflate(R.layout.module_include_fund_label, autoNewLineLayout, false);
        TextView labelView = (TextView) inflate;
        labelView.setText(item.getDesc());
        autoNewLineLayout.addView(inflate);

        holder.setOnClickListener(R.id.ll_bg_view, view -> {

            mContext.startActivity(FundDetailWebActivity.newIntent(mContext, item.getFundId(), item.getFundName()));


        });


    }

    @Override
    public RecyclerView.Adapter createAdapter(ILayoutSource layout, ILoader<FundInfo> loader) {
        // The base call's return value is ignored; the inherited adapter field is adjusted and
        // returned instead.
        super.createAdapter(layout, loader);


        // With no listener and load-more disabled, reaching the end requests nothing more;
        // ZlChoiceLoaderImpl.loadMore returns null in any case.
        adapter.setOnLoadMoreListener(null);
        adapter.setEnableLoadMore(false);

        return adapter;
    }

    @Override
    protected void initListener(BaseQuickAdapter adapter, FundInfo item, int position) {

    }
}
