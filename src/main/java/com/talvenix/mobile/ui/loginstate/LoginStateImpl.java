/*
 * Implements the logged-in state of the header. topItem lets the base class look up the views,
 * shows the logged-in sections and settings row, and hides the login/register prompt and the
 * market-add block. It then shows the customer name and fills the totals and income from the
 * AccountInfo when one is given. The tap handlers open product screens, passing the AccountInfo
 * along as an intent extra where the target reads it. The background image is loaded only on this
 * instance's first topItem call, tracked through the inherited isLogin flag.
 */
package com.talvenix.mobile.ui.loginstate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.manager.ActivityIntentManager;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.brokerproduct.GcProductListActivity;
import com.talvenix.mobile.ui.common.GCActivity;
import com.talvenix.mobile.ui.fund.AiplistActivity;
import com.talvenix.mobile.ui.fund.CashPayActivity;
import com.talvenix.mobile.ui.fund.FundProductListActivity;
import com.talvenix.mobile.ui.user.UserManagerActivity;
import com.talvenix.mobile.ui.zlcombination.ZLCombinationListActivity;
import com.talvenix.zlfundlibrary.bean.AccountInfo;
import com.talvenix.zlfundlibrary.util.DoubleUtils;

public class LoginStateImpl extends BaseLoginService {

    /**
     * Same as the base options but with the logged-in picture; being a separate private field, the
     * base class keeps using its own.
     */
    private RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.login_mine)
            .error(R.mipmap.login_mine);

    @Override
    public void topItem(final AccountInfo accountInfo, final ViewGroup mViewGroup, Context context) {
        // Must come first, because every view field used below stays null until the base lookup
        // assigns it.
        super.topItem(accountInfo, mViewGroup, context);

        mItemTradeRecord.setVisibility(View.VISIBLE);
        mTvTopItem.setVisibility(View.VISIBLE);
        mItemAip.setVisibility(View.VISIBLE);
        mLlShadow.setVisibility(View.VISIBLE);
        mLlHasLogin.setVisibility(View.VISIBLE);
        mTvLoginRegister.setVisibility(View.GONE);
        mItemUnloginSetting.setVisibility(View.GONE);
        mItemSetting.setVisibility(View.VISIBLE);
        mLlMarketAdd.setVisibility(View.GONE);
        // The name comes from UserManager rather than from accountInfo, so it is set even when
        // accountInfo is null.
        mTvCostumerName.setText(UserManager.getUserInfo().getCustname());
        // isLogin starts false for a new instance, so the first call loads the image and later
        // calls skip the reload.
        if (!isLogin) {
            try {
                Glide.with(mViewGroup.getContext())
                        .asBitmap()
                        .load(context.getResources().getDrawable(R.mipmap.login_mine))
                        .apply(options)
                        .into(mBg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        isLogin = true;

        // A null accountInfo leaves the total and income views holding whatever text they already
        // had.
        if (accountInfo != null) {
            mTvTopItem.setText(context.getResources().getString(R.string.total_market_capitalization));
            String formatTotal = DoubleUtils.formatTotal(accountInfo.getTotal());
            // When the formatter returns "--" for the total, the no_position string is shown in
            // place of the dashes.
            if (formatTotal.equals("--")) {
                mTvMiddleItem.setText(context.getResources().getString(R.string.no_position));
            } else {
                mTvMiddleItem.setText(formatTotal);
            }

            mTvLeftItemName.setText(context.getResources().getString(R.string.latest_daily_income));
            mTvLeftItemValue.setText(DoubleUtils.formatProfit(accountInfo.getDayprofit()));

            mTvMiddleItemName.setText(context.getResources().getString(R.string.cumulative_income));
            mTvMiddleItemValue.setText(DoubleUtils.formatProfit(accountInfo.getProfit()));
        }

        // Each call sets a new listener that replaces the previous one; it opens the user
        // management screen from the container's context.
        mTvCostumerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewGroup.getContext().startActivity(new Intent(mViewGroup.getContext(), UserManagerActivity.class));
            }
        });
    }


    @Override
    public void onPressCashProduct(Context context) {
        //现金流产品
        ActivityIntentManager.startActivity(context, CashPayActivity.class);
    }

    /**
     * The account info travels under the key intent_fund_product for the list screen to read.
     */
    @Override
    public void onPressFundProduct(AccountInfo accountInfo, Context context) {
        //基金产品
        context.startActivity(new Intent(context, FundProductListActivity.class)
                .putExtra("intent_fund_product", accountInfo));
    }

    @Override
    public void onPressBrokerProduct(boolean hasGCSub, AccountInfo info, Context context) {
        // With hasGCSub the product list opens with the account info. Otherwise GCActivity opens
        // with GC_LIST set, the same target the logged-out state always uses.
        if (hasGCSub) {
            context.startActivity(new Intent(context, GcProductListActivity.class)
                    .putExtra("intent_broker_product", info));
        } else {
            Intent intent = new Intent();
            intent.putExtra("GC_LIST", true);
            intent.setClass(context, GCActivity.class);
            context.startActivity(intent);
        }
    }


    @Override
    public void onPressXZGProduct(AccountInfo accountInfo, Context context) {
        // context must be an Activity, or the cast throws ClassCastException. The page address is
        // the XZG service base plus a fixed path.
        CommonWebViewActivity.startCommonWebViewActivity(UrlConstant.XZG_SERVICE_URL + "/accounts-query/total-market-value-v2"
                , (Activity) context, "", "history_trade_list");
    }

    /**
     * The account info is passed under the key intent_zlcombition_product.
     */
    @Override
    public void onPressFundOfFunds(AccountInfo accountInfo, Context context) {
        context.startActivity(new Intent(context, ZLCombinationListActivity.class)
                .putExtra("intent_zlcombition_product", accountInfo));
    }

    @Override
    public void onPressAIP(Context context) {
        context.startActivity(new Intent(context, AiplistActivity.class));
    }

    @Override
    public void onPressFriendFund(Context context) {

    }

    @Override
    public void onPressPreengageRedeem(Context context) {

    }

    @Override
    public void onPressTradeRecord(Context context) {

    }
}
