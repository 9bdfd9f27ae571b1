/*
 * Binds each hot search fund to a row showing "name(id)", its year rate as a signed, coloured
 * percentage, and a favourite check box. Check states live in a SparseBooleanArray keyed by layout
 * position and are set true for favourited items during binding. Nothing in this class clears the
 * array. A check-box click by a logged-in user passes the array and position to a
 * FavorUpdViewCallback on the shared presenter and sends the add or remove request. For anyone
 * else it resets the box, records a login-start event and opens the login screen.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvppresenter.FavorPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.fund.SearchFundActivity;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.Utilities;
import com.talvenix.mobile.viewcallback.FavorUpdViewCallback;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.ActivitysManager;

public class HotSearchFundListAdapter extends BaseQuickAdapter<FundInfo, RecyclerHolder> {
    Context mContext;
    private int mPos;
    private SparseBooleanArray mCheckStates;
    private FavorPresenter mPresenter;

    public HotSearchFundListAdapter(SearchFundActivity context) {
        super(R.layout.module_recycler_item_fund_search);
        mCheckStates = new SparseBooleanArray();
        mPresenter = new FavorPresenter();
        mContext = context;
    }

    @Override
    protected void convert(RecyclerHolder helper, FundInfo item) {
        helper.setText(R.id.tv_name, item.getFundName()+"("+item.getFundId()+")");

        double netvalue=item.getYearRate();

        TextView tvFundProfit=helper.getView(R.id.tv_fund_id);

        // A positive rate uses the increase colour and gets a "+" prefix; zero and negative rates
        // use the reduce colour with no sign added.
        if(netvalue > 0){
            tvFundProfit.setTextColor(mContext.getResources().getColor(R.color.increase_color));
            helper.setText(R.id.tv_fund_id,"+"+ DoubleUtils.formatProfit(netvalue)+"%");
        }else {
            tvFundProfit.setTextColor(mContext.getResources().getColor(R.color.reduce_color));
            helper.setText(R.id.tv_fund_id,DoubleUtils.formatProfit(netvalue)+"%");
        }

        final CheckBox view = helper.getView(R.id.iv_collect_search);
        view.setTag(helper.getLayoutPosition());

        view.setOnClickListener(v -> {
            if(UserManager.isLogin()) {
                // The position comes from the tag set at bind time, not from the holder at click
                // time.
                mPos = (Integer) v.getTag();
                // the callback gets the clicked row's position
                mPresenter.setViewModel(new FavorUpdViewCallback(mCheckStates, mPos,null), new AccountModel());
                boolean ischecked = ((CheckBox) v).isChecked();
                FundInfo info;
                info = Utilities.transFundinfo(item);

                // 保存/取消
                if(ischecked) {
                    // Only the add action sends an analytics event; a removal sends none.
                    SensorAnalyticsManager.trackAddOptional(ActivitysManager.currentActivity(),
                            "添加自选",item.getFundId(),item.getFundName());
                    mPresenter.Optional(item.getFundId(), "1","", info);
                } else {
                    mPresenter.Optional(item.getFundId(), "2","", info);
                }
            } else {
                // The click already ticked the box, so it is reset before the login screen opens.
                view.setChecked(false);
                SensorAnalyticsManager.trackStartLogin(ActivitysManager.currentActivity(),"添加自选",item.getFundId());
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        if(item.isFavorited()) {
            mCheckStates.put(helper.getLayoutPosition(), true);
        }
        // Positions never put in the array default to false.
        view.setChecked(mCheckStates.get(helper.getLayoutPosition(), false));
    }
}
