/*
 * Binds fund rows in a list: name, code, formatted net value and a percentage figure, plus a
 * favourite checkbox and a row click that opens the fund's detail page. Favourite toggles go
 * through one shared presenter, and its callback writes the outcome into a position-keyed
 * check-state map. Each bind then reads that map to set the checkbox, so the box shows the last
 * known result rather than the raw click.
 */
package com.talvenix.mobile.callback.fundListDesign;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.RecyclerHolder;
import com.talvenix.mobile.bean.BestFundBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.OptionalContract;
import com.talvenix.mobile.mvppresenter.OptionalRankPresenter;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.util.FundTypeTransUtils;
import com.talvenix.mobile.util.OptionalUtils;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.StringUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.util.HashMap;

/**
 * 功能：加载基金实时净值的适配器
 */
public class TalveNixValueAdapterFactoryImplImpl extends BaseFragmentListAdapterFactoryImpl<BestFundBean.ResultBean> {
    Activity mActivity;
    /**
     * Check state per layout position; a missing key reads as unchecked through the false default
     * used when binding.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    private OptionalRankPresenter mPresenter = new OptionalRankPresenter();
    /**
     * Position of the most recent click, used only when no pending entry exists for a returned
     * fund code.
     */
    private int mPos;
    /**
     * Fund code to clicked position; a second click on the same fund before its result arrives
     * overwrites the first position.
     */
    private HashMap<String, Integer> mPendingPos = new HashMap<>();

    public TalveNixValueAdapterFactoryImplImpl(BaseFragment baseFragment,Activity mActivity) {
        super(baseFragment);
        this.mActivity=mActivity;
    }

    @Override
    protected void initView(RecyclerHolder holder, BestFundBean.ResultBean t, int position) {
        holder.setText(R.id.tv_name, t.getName_abbr());
        holder.setText(R.id.tv_id, t.getCode());
        holder.setText(R.id.tv_value, StringUtils.remainFour(t.getUnit_net()));
        // The percentage is computed by FundTypeTransUtils from the bean and its type, then given
        // a "%" suffix.
        holder.setText(R.id.tv_profit, StringUtils.remainTwo(FundTypeTransUtils.getTrasOderring(t, t.getType())) + "%");

        CheckBox checkBox = (CheckBox) holder.getConvertView().findViewById(R.id.iv_collect);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });

        CheckBox collectBtn = (CheckBox) holder.getView(R.id.iv_collect);

        // The click listener reads the position back from this tag, not from the bind-time
        // position argument.
        collectBtn.setTag(holder.getLayoutPosition());
        // One presenter is shared by all rows, and every bind replaces its callback. The callback
        // looks up the position recorded for the returned fund's code when its row was clicked,
        // so each result updates the row it belongs to.
        mPresenter.setViewModel(new OptionalContract.OptionalRankIViewCallback() {
            @Override
            public void onPresentFailure(Exception e) {

            }

            @Override
            public void onPresentSuccess(Object o) {

            }

            @Override
            public void OptionalRankSuccess(BaseBean response, BestFundBean.ResultBean o) {
                FundInfo fundInfo = new FundInfo();
                fundInfo.setFavorited(true);
                fundInfo.setFundId(o.getCode());
                fundInfo.setFundName(o.getName_abbr());
                fundInfo.setNetValue(o.getUnit_net());
                fundInfo.setNetValueRate(o.getUnit_net());
                // Removing the entry means a later result for the same code without a new click
                // falls back to mPos.
                Integer pending = mPendingPos.remove(o.getCode());
                int pos = pending != null ? pending : mPos;
                // Only type 1 counts as an add; any other type is handled as a removal.
                if (response.getType() == 1) {
                    UserManager.Favor.addFavor(fundInfo);
                    mCheckStates.put(pos, true);
                    ToastUtil.showShort("添加自选成功");
                } else {
                    o.setFavorited(false);
                    mCheckStates.delete(pos);
                    UserManager.Favor.removeFavor(o.getCode());
                    ToastUtil.showShort("取消自选成功");
                }

            }


            @Override
            public void OptionalRankFail(Exception e) {
                // Failure leaves the check map unchanged, and the pending entry stays until a
                // success arrives for that code.
                Logger.e(e);
                ToastUtil.showShort(e.getMessage());
            }


        }, new AccountModel());


        collectBtn.setOnClickListener(v -> {
            CheckBox checkBox1 = (CheckBox) v;
            // remember which row was toggled so the callback updates its check state
            mPos = (int) checkBox1.getTag();
            mPendingPos.put(t.getCode(), mPos);
            OptionalUtils.optional(mActivity,mPresenter, checkBox1, t);
        });

        // Favorited rows are added to the map here; a fund that is no favourite at all clears its
        // entry on rebind.
        if (t.isFavorited()) {
            mCheckStates.put(holder.getLayoutPosition(), true);
        } else if (!UserManager.Favor.isFavored(t.getCode())) {
            mCheckStates.delete(holder.getLayoutPosition());
        }

        // If the bean is not flagged favourite but UserManager still lists the code, the map entry
        // is left as it was, so this keeps the prior state.
        collectBtn.setChecked(mCheckStates.get(holder.getLayoutPosition(), false));


        // Opening the detail page passes the fund code and abbreviated name.
        holder.setOnClickListener(R.id.ll_rankfund_list, v -> {
            mActivity.startActivity(FundDetailWebActivity.newIntent(mActivity, t.getCode(), t.getName_abbr()));
        });


    }

    /**
     * Nothing is wired here; every listener is set in initView on each bind.
     */
    @Override
    protected void initListener(BaseQuickAdapter adapter, BestFundBean.ResultBean t, int position) {

    }

}
