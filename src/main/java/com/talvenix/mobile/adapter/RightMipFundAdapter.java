/*
 * A ListView adapter that draws ranked fund rows from a list of BestFundBean.ResultBean. Each row
 * shows its rank badge, trade date, net value, name, code and five period income figures, together
 * with a buy button and a collect checkbox. When a row is first inflated, its horizontal
 * CHScrollView is registered with CHScrollViewHelper alongside mAutoListView and scrolled to the
 * offset of HScrollView. Checkbox state is held in mCheckStates, keyed by list position. Collect
 * taps go through OptionalUtils to one shared presenter, whose callback updates UserManager.Favor
 * and mCheckStates. refreshFavor resyncs each bean's favorite flag from UserManager.Favor and
 * redraws the list.
 */
package com.talvenix.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.BestFundBean;
import com.talvenix.mobile.manager.ProcessManager;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvpcontract.OptionalContract;
import com.talvenix.mobile.mvppresenter.OptionalRankPresenter;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.OptionalUtils;
import com.talvenix.mobile.widget.AutoListView;
import com.talvenix.mobile.widget.CHScrollView;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * <p/>右边listview
 */
public class RightMipFundAdapter extends BaseAdapter {
    /**
     * May be null; getCount then returns 0, so getView is not reached for a null list.
     */
    List<BestFundBean.ResultBean> list;
    /**
     * Reference scroll view; newly inflated rows copy its current horizontal offset.
     */
    CHScrollView HScrollView;

    /**
     * Maps position to checked. A missing key reads as unchecked at the end of getView.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    private Activity mActivity;
    /**
     * Passed to addHViews with each new row's scroll view.
     */
    AutoListView mAutoListView;
    /**
     * Position of the last tapped collect box.
     */
    private int mPos;
    /**
     * A single presenter is shared by every row; its view callback is replaced on each getView.
     */
    private OptionalRankPresenter mPresenter = new OptionalRankPresenter();

    public RightMipFundAdapter(Activity activity, List<BestFundBean.ResultBean> list, CHScrollView ScrollView, AutoListView mAutoListView) {
        this.mActivity = activity;
        this.list = list;
        this.HScrollView = ScrollView;
        this.mAutoListView = mAutoListView;
    }

    /**
     * Only swaps in an empty map; unlike refreshFavor, it neither resyncs the beans nor redraws
     * the list.
     */
    public void initCheck() {
        mCheckStates = new SparseBooleanArray();
    }

    public void refreshFavor() {
        // Clearing first drops true entries for funds that are no longer favorites, because
        // getView only ever adds true entries.
        mCheckStates.clear();
        for (BestFundBean.ResultBean bean : list) {
            if (UserManager.Favor.isFavored(bean.getCode())) {
                bean.setFavorited(true);
            } else {
                bean.setFavorited(false);
            }
        }
        // Redrawing runs getView for the visible rows, which puts back true entries for the beans
        // flagged above.
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View rootView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (rootView == null) {
            rootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_right_mip_fund_item, null);
            viewHolder = new ViewHolder(rootView);
            final CHScrollView scrollView = (CHScrollView) rootView.findViewById(R.id.ch_scrollview);
            // Only freshly inflated rows are registered; a recycled row was already registered
            // when it was created.
            CHScrollView.CHScrollViewHelper.addHViews(scrollView, mAutoListView);
            //第一次初始化的适合  让它滚到正确的位置
            final int scrollX = HScrollView.getScrollX();
            // A new row starts at offset 0, so the scroll is needed only when the reference view
            // has moved. post defers it until the row has been laid out.
            if (scrollX != 0) {
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(scrollX, 0);
                    }
                });

            }

            rootView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) rootView.getTag();
        }

        final BestFundBean.ResultBean bean = list.get(position);
        // Both views are hidden on every bind. As a result, the found-since text that
        // setTextAndCorlor writes to mTvItemFound is not visible.
        viewHolder.mTvItemValue.setVisibility(View.GONE);
        viewHolder.mTvItemFound.setVisibility(View.GONE);
        //日期
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date date = new Date();
        date.setTime((long) list.get(position).getTradedate());
        viewHolder.mTvDate.setText(sdf.format(date));

        //单位净值
        viewHolder.mTvValue.setText(DoubleUtils.formatNetValue(list.get(position).getUnit_net()) + "");
        viewHolder.mTvName.setText(list.get(position).getName_abbr());
        viewHolder.mTvId.setText(list.get(position).getCode());

        // Positions 0 to 2, shown as ranks 1 to 3, get the top badge with white text; position 3
        // shows "4" with the plain badge.
        if (position < 3) {
            viewHolder.mTvNumber.setBackgroundResource(R.drawable.shape_fund_rank_top);
            viewHolder.mTvNumber.setTextColor(mActivity.getResources().getColor(R.color.color_white));
        } else {
            viewHolder.mTvNumber.setBackgroundResource(R.drawable.shape_fund_rank);
            viewHolder.mTvNumber.setTextColor(mActivity.getResources().getColor(R.color._9fa0a0));

        }
        viewHolder.mTvNumber.setText((position + 1) + "");

        setTextAndCorlor(viewHolder, bean);
        // The enabled state and the background are set in both branches so that a recycled row
        // never keeps the previous fund's buy state.
        if (list.get(position).isCan_buy()) {
            viewHolder.mBtnItemBuy.setEnabled(true);
            viewHolder.mBtnItemBuy.setBackground(mActivity.getResources().getDrawable(R.drawable.module_shape_radius_full_color));

        } else {
            viewHolder.mBtnItemBuy.setEnabled(false);
            viewHolder.mBtnItemBuy.setBackground(mActivity.getResources().getDrawable(R.drawable.module_shape_radius_full_color_disable));

        }
        // The click listener below captures position directly, so this tag is not what it reads.
        viewHolder.mIvCollect.setTag(position);
        // Reset on every bind; the callback finds the row to update by the result's fund code.
        mPresenter.setViewModel(new OptionalContract.OptionalRankIViewCallback() {

            @Override
            public void OptionalRankSuccess(BaseBean baseBean, BestFundBean.ResultBean bestFundBean) {
                FundInfo bubble = new FundInfo();
                bubble.setFavorited(true);
                bubble.setFundId(bestFundBean.getCode());
                bubble.setFundName(bestFundBean.getName_abbr());
                bubble.setNetValue(bestFundBean.getUnit_net());
                // Both the net value and the net value rate receive unit_net.
                bubble.setNetValueRate(bestFundBean.getUnit_net());
                // Any type other than 1 is handled as a removal.
                if (baseBean.getType() == 1) {//添加
                    UserManager.Favor.addFavor(bubble);
                    // positionOf returns -1 when the code is no longer in the list, so the entry
                    // is then stored under key -1, which no row reads.
                    mCheckStates.put(positionOf(bestFundBean.getCode()), true);
                    ToastUtil.showShort("添加自选成功");
                } else {
                    bestFundBean.setFavorited(false);
                    // Deleting key -1 for a missing code leaves the map unchanged.
                    mCheckStates.delete(positionOf(bestFundBean.getCode()));
                    UserManager.Favor.removeFavor(bestFundBean.getCode());
                    ToastUtil.showShort("取消自选成功");
                }
            }

            @Override
            public void OptionalRankFail(Exception errorMsg) {
                // On failure only a log entry and a toast are produced; mCheckStates and
                // UserManager.Favor stay as they were.
                Logger.e(errorMsg);
                ToastUtil.showShort(errorMsg.getMessage());
            }

            @Override
            public void onPresentFailure(Exception e) {
            }

            @Override
            public void onPresentSuccess(Object o) {
            }

        }, new AccountModel());

        viewHolder.mIvCollect.setOnClickListener(v -> {
            // Position of the tapped row, recorded before the request.
            mPos = position;
            BestFundBean.ResultBean contextTag = list.get(position);
            // The tapped CheckBox and the row's bean are handed to OptionalUtils with the shared
            // presenter, whose callback above receives the result.
            OptionalUtils.optional(mActivity, mPresenter, (CheckBox) v, contextTag);
        });

        viewHolder.mBtnItemBuy.setOnClickListener(v -> {
            // Rows here start a MIP process, whereas the other adapters start BUY.
            ProcessManager processManager = new ProcessManager(ProcessManager.ProcessType.MIP, ((Button)v).getText());
            processManager.setFundId(list.get(position).getCode());
            processManager.nextStep();
        });

        // Entries are only set to true here and never to false, so a bean that has stopped being a
        // favorite keeps its entry until refreshFavor clears the map or the removal callback
        // deletes it.
        if (list.get(position).isFavorited()) {
            mCheckStates.put(position, true);
        }
        // Positions without an entry default to unchecked.
        viewHolder.mIvCollect.setChecked(mCheckStates.get(position, false));
        return rootView;
    }

    /**
     * Linear scan that compares codes with TextUtils.equals, which accepts nulls. The first match
     * wins when a code appears twice, and -1 is returned when there is no match.
     */
    private int positionOf(String code) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getCode(), code)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * All five period figures go through the same formatter, each first turned into text with
     * String.valueOf.
     */
    private void setTextAndCorlor(ViewHolder viewHolder, BestFundBean.ResultBean bestFundBean) {
        //近一年
        setMipItemTextColorWithUnit(mActivity, viewHolder.mTvItemOneYear, String.valueOf(bestFundBean.getOneyear_mip_income()));
        //近两年
        setMipItemTextColorWithUnit(mActivity, viewHolder.mTvItemTwoYear, String.valueOf(bestFundBean.getTwoyear_mip_income()));
        //近三年
        setMipItemTextColorWithUnit(mActivity, viewHolder.mTvItemThreeYear, String.valueOf(bestFundBean.getThreeyear_mip_income()));
        //近五年
        setMipItemTextColorWithUnit(mActivity, viewHolder.mTvItemFiveYear, String.valueOf(bestFundBean.getFiveyear_mip_income()));
        //成立以来
        setMipItemTextColorWithUnit(mActivity, viewHolder.mTvItemFound, String.valueOf(bestFundBean.getFound_income()));
    }

    /**
     * Shows money as a percentage, e.g. "12.345" is shown as "12.35%". Text that cannot be parsed
     * throws NumberFormatException.
     */
    public void setMipItemTextColorWithUnit(Context context, TextView tv, String money) {
        // Returning early leaves the view untouched, so a recycled row keeps its previous text and
        // color.
        if (TextUtils.isEmpty(money)) {
            return;
        }
        double v = Double.parseDouble(money);
        // Locale.US keeps a dot as the decimal separator whatever the device locale; for example,
        // -3.1 becomes "-3.10%".
        String formatValue = String.format(Locale.US, "%.2f", v) + "%";
        if (v > 0) {
            tv.setTextColor(context.getResources().getColor(R.color.increase_color));
        } else if (v == 0) {
            tv.setTextColor(context.getResources().getColor(R.color._9fa0a0));
            formatValue = "--";
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.reduce_color));
        }
        tv.setText(formatValue);
    }

    /**
     * 使用ButterKnife注入View
     */
    static class ViewHolder {
        @BindView(R.id.iv_collect)
        CheckBox mIvCollect;
        @BindView(R.id.tv_number)
        TextView mTvNumber;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_id)
        TextView mTvId;
        @BindView(R.id.ll_rankfund_list)
        AutoLinearLayout mLlRankfundList;
        @BindView(R.id.tv_value)
        TextView mTvValue;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_item_value)
        TextView mTvItemValue;
        @BindView(R.id.tv_item_one_year)
        TextView mTvItemOneYear;
        @BindView(R.id.tv_item_two_year)
        TextView mTvItemTwoYear;
        @BindView(R.id.tv_item_three_year)
        TextView mTvItemThreeYear;
        @BindView(R.id.tv_item_five_year)
        TextView mTvItemFiveYear;
        @BindView(R.id.btn_item_buy)
        Button mBtnItemBuy;
        @BindView(R.id.ll_textcontent)
        LinearLayout mLlTextcontent;
        @BindView(R.id.ch_scrollview)
        CHScrollView mChScrollview;
        @BindView(R.id.tv_item_found)
        TextView mTvItemFound;

        ViewHolder(View view) {
            // The Unbinder returned by bind is not kept, so the fields stay bound for the holder's
            // lifetime.
            ButterKnife.bind(this, view);
        }
    }
}
