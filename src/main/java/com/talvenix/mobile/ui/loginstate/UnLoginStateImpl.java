/*
 * Implements the logged-out state of the header. topItem lets the base look up the views, hides
 * the logged-in sections and settings row, and shows the login/register prompt and the logged-out
 * settings row. It also clears the customer name and routes taps on the prompt and the name to
 * LoginActivity. Product taps that would need an account either open a public screen instead or
 * send the user to log in.
 */
package com.talvenix.mobile.ui.loginstate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.talvenix.mobile.R;
import com.talvenix.mobile.manager.ActivityIntentManager;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.account.LoginActivity;
import com.talvenix.mobile.ui.common.GCActivity;
import com.talvenix.mobile.ui.start.FundRankListActivity;
import com.talvenix.mobile.ui.start.MainActivity;
import com.talvenix.zlfundlibrary.bean.AccountInfo;
import com.talvenix.zlfundlibrary.util.ActivitysManager;

public class UnLoginStateImpl extends BaseLoginService {

    @Override
    public void topItem(AccountInfo accountInfo, final ViewGroup mViewGroup, Context context) {
        // Must run first so the view fields used below are assigned.
        super.topItem(accountInfo, mViewGroup, context);

        mItemTradeRecord.setVisibility(View.GONE);
        mItemAip.setVisibility(View.GONE);
        mLlShadow.setVisibility(View.GONE);
        mLlHasLogin.setVisibility(View.GONE);
        mTvLoginRegister.setVisibility(View.VISIBLE);
        mItemSetting.setVisibility(View.GONE);
        mItemUnloginSetting.setVisibility(View.VISIBLE);
        mTvCostumerName.setText("");
        // The logged-out picture is reloaded only when this instance's isLogin flag is true; the
        // flag is cleared right after.
        if (isLogin) {
            try {
                Glide.with(mViewGroup.getContext())
                        .load(mViewGroup.getContext().getResources().getDrawable(R.mipmap.unlogin_mine))
                        .into(mBg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        isLogin = false;

        // Tapping the prompt also records a login-start event, while tapping the name only opens
        // the login screen.
        mTvLoginRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewGroup.getContext().startActivity(new Intent(mViewGroup.getContext(), LoginActivity.class));
                SensorAnalyticsManager.trackStartLogin(ActivitysManager.getActivityWithClass(MainActivity.class),"头像",null);
            }
        });

        mTvCostumerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewGroup.getContext().startActivity(new Intent(mViewGroup.getContext(), LoginActivity.class));
            }
        });
    }


    @Override
    public void onPressFundProduct(AccountInfo accountInfo, Context context) {
        // Opens the public fund ranking, passing "fundRank", instead of the account's fund list.
        ActivityIntentManager.startActivity(context, FundRankListActivity.class, "fundRank");
    }

    /**
     * hasGCSub and info are ignored here, so GCActivity always opens with GC_LIST set.
     */
    @Override
    public void onPressBrokerProduct(boolean hasGCSub, AccountInfo info, Context context) {
        Intent intent = new Intent();
        intent.putExtra("GC_LIST", true);
        intent.setClass(context, GCActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onPressXZGProduct(AccountInfo accountInfo, Context context) {
        // context must be a MainActivity, or the cast throws ClassCastException. The event is
        // tracked before LoginActivity starts.
        SensorAnalyticsManager.trackStartLogin((MainActivity)context,context.getResources().getString(R.string.xzg),"");
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void onPressFundOfFunds(AccountInfo accountInfo, Context context) {
        // context must be an Activity for this cast to succeed.
        ActivityIntentManager.startHappyAIPActivity((Activity) context);
    }

    @Override
    public void onResetData(ViewGroup mViewGroup) {
        // Cleared before the base reset, which loads the logged-out background itself.
        isLogin = false;
        super.onResetData(mViewGroup);
    }

    @Override
    public void onPressAIP(Context context) {

    }

    @Override
    public void onPressCashProduct(Context context) {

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
