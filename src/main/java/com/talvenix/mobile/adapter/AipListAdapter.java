/*
 * Binds MipInfo rows into the AIP list layout: fund name and id, formatted amount, next charge
 * date, cycle text and a status label. Taps on the row content are forwarded through the base
 * adapter's child-click mechanism. An optional tag shows each item's mct name, and setList swaps
 * the whole data set.
 */
package com.talvenix.mobile.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvenix.mobile.R;
import com.talvenix.mobile.util.DoubleUtils;
import com.talvenix.mobile.util.GetCycleUtil;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.MipInfo;
import com.talvenix.zlfundlibrary.util.DateUtils;

import java.util.List;

/**
 * 定投列表页适配器
 */
public class AipListAdapter<T extends BaseBean> extends BaseQuickAdapter<MipInfo, BaseViewHolder> {

    //是否显示mct标签
    private boolean isMct;

    /**
     * The isMct flag is fixed for the adapter's lifetime, so the tag is shown on every row or on
     * none.
     */
    public AipListAdapter(boolean isMct) {
        super(R.layout.module_recycler_item_aiplist);
        this.isMct = isMct;
    }

    /**
     * This constructor leaves isMct false, so the mct tag is never made visible.
     */
    public AipListAdapter(int layoutResId, @Nullable List<MipInfo> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MipInfo item) {
        TextView mAipTitleText = helper.getView(R.id.tv_aip_title);
        TextView mAipMoneyText = helper.getView(R.id.tv_aip_money);
        TextView mAipNextChargeback = helper.getView(R.id.tv_aip_next_chargeback);
        TextView mAipCycle = helper.getView(R.id.tv_aip_cycle);
        TextView mAipStatus = helper.getView(R.id.tv_aip_status);

        // The name and id are separated by two spaces, for example "Fund A  000001".
        mAipTitleText.setText(item.getFundName() + "  " + item.getFundId());
        mAipMoneyText.setText(DoubleUtils.formatTotal(item.getAmount()));
        mAipNextChargeback.setText("" + DateUtils.formatMiddleDate(item.getNextDate()));
        mAipCycle.setText("" + GetCycleUtil.getCycle(item.getCycle()));
        // Any status other than "P" or "N" leaves the status view's text as it was.
        switch (item.getStatus()) {
            case "P":
                mAipStatus.setText("暂停");
                break;
            case "N":
                mAipStatus.setText("正常");
                break;
        }

        // Registering the click here lets the adapter's child-click listener receive taps on the
        // content view.
        helper.addOnClickListener(R.id.item_aip_contentview);
        if (isMct) {
            TextView tvMctTag = helper.getView(R.id.tv_mct_tag);
            tvMctTag.setVisibility(View.VISIBLE);
            tvMctTag.setText(item.getMctname());
        }
    }

    /**
     * The given list becomes the backing data itself, not a copy, and every row is redrawn.
     */
    public void setList(List<MipInfo> myList) {
        this.mData = myList;
        notifyDataSetChanged();
    }
}
