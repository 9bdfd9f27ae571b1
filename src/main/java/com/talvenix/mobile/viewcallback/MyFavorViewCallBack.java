/*
 * Replaces every favourite held in UserManager.Favor with the fund list delivered by a successful
 * load.
 */
package com.talvenix.mobile.viewcallback;

import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.AbstractViewCallback;

import java.util.ArrayList;

public class MyFavorViewCallBack extends AbstractViewCallback<ArrayList<FundInfo>> {

    @Override
    public void onPresentSuccess(ArrayList<FundInfo> fundInfos) {
        // 设置用户所有自选数据
        UserManager.Favor.setFavors(fundInfos);
    }

}
