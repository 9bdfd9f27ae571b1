/*
 * Binds a multi-type bank card list in which type 0 rows show a card and type 1 rows are an
 * add-card entry. Card rows show the bank name, the joined feature descriptions, a masked card
 * number and a bank icon.
 */
package com.talvenix.mobile.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.BankCard;
import com.talvenix.zlfundlibrary.util.CommonHelper;

import java.util.List;

public class BankCardAdapter extends BaseMultiItemQuickAdapter<BankCard, RecyclerHolder> {

    private Context mContext;

    public BankCardAdapter(List<BankCard> data, Context context) {
        super(data);
        this.mContext = context;
        // 0: card item, 1: add-card footer
        addItemType(0, R.layout.module_recycler_item_card_info);
        addItemType(1, R.layout.module_recycler_item_add_card);
    }

    @Override
    protected void convert(RecyclerHolder helper, BankCard item) {
        // Only type 0 is handled, so add-card rows keep their layout as inflated.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_bank_name, item.getName());
                helper.setText(R.id.tv_card_type, "");
                List<BankCard.FeaturesBean> features = item.getFeatures();
                StringBuilder desc = new StringBuilder();
                if (features != null) {
                    for (BankCard.FeaturesBean feature : features) {
                        // Feature descriptions are appended with no separator between them.
                        desc.append(feature.getDesc());
                    }
                }
                helper.setText(R.id.tv_card_desc, desc.toString());

                String bankAcco = item.getBankAcco();
                // Only the text after the last '*' is kept. For example, "6222****1234" shows
                // "**** **** **** 1234". If there is no '*', lastIndexOf gives -1 and the whole
                // number is appended.
                helper.setText(R.id.tv_card_num, "**** **** **** " + bankAcco.substring(bankAcco.lastIndexOf("*") + 1));

                // The icon is looked up by "_" plus the lowercased bank id. A result of -1 means
                // no match, and the image is left unchanged.
                int resId = CommonHelper.getBankIconResId(mContext, "_" + item.getBankid().toLowerCase());
                if (resId != -1) {
                    helper.setImageResource(R.id.iv_icon, resId);
                }
                break;
        }
    }
}
