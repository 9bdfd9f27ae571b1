/*
 * Holds the shared view wiring for the two header states, logged in and logged out. topItem looks
 * up the header views in the given container and keeps them, along with the context, in protected
 * fields. The subclasses then show, hide and fill those views. onResetData looks up the product
 * rows, loads the logged-out background image and blanks each row's profit and total text through
 * ResetData. Settings and favourites navigation is the same in both states, so it lives here.
 * onResetData reads mContext and mBg, which only topItem assigns, so topItem must have run on the
 * same instance first.
 */
package com.talvenix.mobile.ui.loginstate;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvenix.mobile.R;
import com.talvenix.mobile.ui.set.SettingActivity;
import com.talvenix.mobile.ui.start.FavorListActivity;
import com.talvenix.zlfundlibrary.bean.AccountInfo;
import com.talvenix.zlfundlibrary.util.ViewUtil;

/**
 * Each subclass instance keeps its own view references and its own isLogin flag, so state set on
 * one never affects the other.
 */
public abstract class BaseLoginService implements ILoginStateSerivce {

    protected TextView mTvTopItem;
    protected LinearLayout mLlHasLogin;
    protected TextView mTvMiddleItem;
    protected TextView mTvLoginRegister;
    protected TextView mTvLeftItemValue;
    protected TextView mTvLeftItemName;
    protected TextView mTvMiddleItemValue;

    protected TextView mTvMiddleItemName;
    protected TextView mTvRightItemValue;
    protected TextView mTvCostumerName;

    protected LinearLayout mLlShadow;
    protected LinearLayout mLlMarketAdd;

    /**
     * The product rows are assigned only in onResetData, which must run before ResetData is called
     * directly.
     */
    protected ViewGroup mItemCash;
    protected ViewGroup mItemFundProduct;
    protected ViewGroup mItemGcSub;
    protected ViewGroup mItemXZG;
    protected ViewGroup mItemZyb;
    protected ViewGroup mItemMct;
    protected ViewGroup mItemTradeRecord;
    protected ViewGroup mItemAip;
    protected ViewGroup mItemSetting;
    protected ViewGroup mItemUnloginSetting;
    /**
     * Records which background this instance last loaded; LoginStateImpl checks it so the image is
     * not requested again on every topItem call.
     */
    protected boolean isLogin = false;

    protected ImageView mBg;

    private Context mContext;
    /**
     * Placeholder and error both use the logged-out picture, so a failed load still shows it. The
     * field is private, so LoginStateImpl's own options field does not replace it.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.unlogin_mine)
            .error(R.mipmap.unlogin_mine);

    @Override
    public void topItem(AccountInfo info, ViewGroup mViewGroup, Context context) {
        // Kept for onResetData, which needs resources but only receives a ViewGroup.
        mContext = context;
        mLlHasLogin = (LinearLayout) mViewGroup.findViewById(R.id.ll_has_login);
        mTvTopItem = (TextView) mViewGroup.findViewById(R.id.tv_top_item);
        mTvMiddleItem = (TextView) mViewGroup.findViewById(R.id.tv_middle_item);
        mTvLeftItemValue = (TextView) mViewGroup.findViewById(R.id.tv_left_item_value);
        mTvLeftItemName = (TextView) mViewGroup.findViewById(R.id.tv_left_item_name);
        mTvMiddleItemValue = (TextView) mViewGroup.findViewById(R.id.tv_middle_item_value);
        mTvMiddleItemName = (TextView) mViewGroup.findViewById(R.id.tv_middle_item_name);
        mTvRightItemValue = (TextView) mViewGroup.findViewById(R.id.tv_right_item_value);

        mTvLoginRegister = (TextView) mViewGroup.findViewById(R.id.tv_login_register);
        mLlShadow = (LinearLayout) mViewGroup.findViewById(R.id.ll_shadow);

        mItemTradeRecord = (ViewGroup) mViewGroup.findViewById(R.id.item_trade_record);
        mItemAip = (ViewGroup) mViewGroup.findViewById(R.id.item_aip);
        mItemSetting = (ViewGroup) mViewGroup.findViewById(R.id.item_setting);
        mItemUnloginSetting = (ViewGroup) mViewGroup.findViewById(R.id.item_unlogin_setting);

        mTvCostumerName = (TextView) mViewGroup.findViewById(R.id.tv_costumer_name);
        mBg = (ImageView) mViewGroup.findViewById(R.id.rl_bg_mine);
        mLlMarketAdd = (LinearLayout) mViewGroup.findViewById(R.id.ll_market_add);
    }

    @Override
    public void onPressSetting(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onPressFavorite(Context context) {
        Intent intent = new Intent(context, FavorListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResetData(ViewGroup mViewGroup) {
        mItemCash = (ViewGroup) mViewGroup.findViewById(R.id.item_cash);
        mItemFundProduct = (ViewGroup) mViewGroup.findViewById(R.id.item_fund_product);
        mItemGcSub = (ViewGroup) mViewGroup.findViewById(R.id.item_gc_sub);
        mItemXZG = (ViewGroup) mViewGroup.findViewById(R.id.item_xzg);
        mItemZyb = (ViewGroup) mViewGroup.findViewById(R.id.item_zyb);
        mItemMct = (ViewGroup) mViewGroup.findViewById(R.id.item_mct);

        // A failure here, for example mContext still null because topItem has not run, is only
        // logged, and the reset of the rows still goes ahead.
        try {
            Glide.with(mViewGroup.getContext())
                    .asBitmap()
                    .load(mContext.getResources().getDrawable(R.mipmap.unlogin_mine))
                    .apply(options)
                    .into(mBg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the lookups above so the rows being cleared are the ones in this container.
        ResetData();
    }

    /**
     * Blanks the profit and total-amount text of all six product rows. It reads the row fields
     * without looking them up, so it relies on onResetData having set them.
     */
    public void ResetData() {
        ViewUtil.setChildText(mItemCash, R.id.tv_profit, "");
        ViewUtil.setChildText(mItemCash, R.id.tv_all_money, "");

        ViewUtil.setChildText(mItemFundProduct, R.id.tv_profit, "");
        ViewUtil.setChildText(mItemFundProduct, R.id.tv_all_money, "");

        ViewUtil.setChildText(mItemGcSub, R.id.tv_profit, "");
        ViewUtil.setChildText(mItemGcSub, R.id.tv_all_money, "");

        ViewUtil.setChildText(mItemXZG, R.id.tv_profit, "");
        ViewUtil.setChildText(mItemXZG, R.id.tv_all_money, "");

        ViewUtil.setChildText(mItemZyb, R.id.tv_profit, "");
        ViewUtil.setChildText(mItemZyb, R.id.tv_all_money, "");

        ViewUtil.setChildText(mItemMct, R.id.tv_profit, "");
        ViewUtil.setChildText(mItemMct, R.id.tv_all_money, "");
    }
}
