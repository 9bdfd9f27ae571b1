/*
 * Shows a single-choice list of bank cards with a name, the last feature's description, a bank
 * icon and a check mark. index holds the selected position, with -1 for none. setPosition moves
 * the selection and redraws only the affected rows.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.BankCard;
import com.talvenix.zlfundlibrary.util.CommonHelper;

import java.util.List;

public class CardListAdapter extends BaseQuickAdapter<BankCard, RecyclerHolder> {

    private int index = -1;
    private Context mContext;

    public CardListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(RecyclerHolder helper, BankCard item) {

        helper.setText(R.id.tv_name, item.getName());

        List<BankCard.FeaturesBean> features = item.getFeatures();
        StringBuilder desc = new StringBuilder();
        // Only the last feature's description is shown. A null or empty feature list leaves the
        // text empty.
        if (features != null && !features.isEmpty()) {
            desc.append(features.get(features.size() - 1).getDesc());
        }
        helper.setText(R.id.tv_desc, desc.toString());

        // The check mark shows when the item's position in the data, found with indexOf, equals
        // the selected index.
        helper.setVisible(R.id.iv_check, index == getData().indexOf(item));

        // "_" plus the lowercased bank id selects the icon. A result of -1 means none was found,
        // and the image is left as it was.
        int resId = CommonHelper.getBankIconResId(mContext, "_" + item.getBankid().toLowerCase());
        if (resId != -1) {
            helper.setImageResource(R.id.iv_icon, resId);
        }

    }

    /**
     * Both the new row and the old row are notified, so the old check mark is cleared when the new
     * one appears.
     */
    public void setPosition(int position) {
        int old = this.index;
        this.index = position;
        notifyItemChanged(position);
        notifyItemChanged(old);
    }
}
