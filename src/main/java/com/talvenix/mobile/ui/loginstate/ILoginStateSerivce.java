/*
 * Defines one state of the account header. topItem binds and fills the header, onResetData clears
 * the product rows, and each onPress method handles a tap, so callers act the same whether or not
 * the user is logged in.
 */
package com.talvenix.mobile.ui.loginstate;

import android.content.Context;
import android.view.ViewGroup;

import com.talvenix.zlfundlibrary.bean.AccountInfo;

public interface ILoginStateSerivce {
    void topItem(AccountInfo accountInfo, ViewGroup mViewGroup, Context context);

    void onResetData(ViewGroup mViewGroup);

    void onPressSetting(Context context);

    void onPressFavorite(Context context);

    void onPressCashProduct(Context context);

    void onPressFundProduct(AccountInfo accountInfo, Context context);

    void onPressFriendFund(Context context);

    /**
     * hasGCSub picks the destination screen only in the logged-in implementation.
     */
    void onPressBrokerProduct(boolean hasGCSub, AccountInfo info, Context context);

    void onPressXZGProduct(AccountInfo accountInfo, Context context);

    void onPressFundOfFunds(AccountInfo accountInfo, Context context);

    void onPressAIP(Context context);

    void onPressPreengageRedeem(Context context);

    void onPressTradeRecord(Context context);
}
