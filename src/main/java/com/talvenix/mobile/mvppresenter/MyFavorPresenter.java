/*
 * Loads the logged-in user's favourite funds, marks each one as favourited, and hands the list to
 * the view's generic success or failure hook.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.mvpcontract.OptionalContract;
import com.talvenix.mobile.parsercallback.AbstractFavorListParserCallback;
import com.talvenix.zlfundlibrary.bean.FundInfo;

import java.util.ArrayList;

public class MyFavorPresenter extends OptionalContract.MyFavoritePresenter{

    @Override
    public void getMyFavoriteList() {
        // Without a login the method returns at once and the view is told nothing.
        if(!UserManager.isLogin()){
            return;
        }
        getModel().getFavorateList("", "0",
                "1", "100",
                "0",  new AbstractFavorListParserCallback(null) {
                    @Override
                    public void onResponse(ArrayList<FundInfo> list) {
                        if(this.isSuccessful()){
                            // Each fund is flagged as favourited before display, because every
                            // entry in this list is one of the user's favourites.
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setFavorited(true);
                            }
                            getView().onPresentSuccess(list);
                        }else{
                            getView().onPresentFailure(this.getFundException());
                        }
                    }
                });
    }
}
