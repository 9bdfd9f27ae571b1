/*
 * Fetches the user's bank card list and the invite-friend menu permission through the model, and
 * reports each outcome to the view. Both requests work the same way: the model gets a parser
 * callback built with the view, onResponse checks isSuccessful() to pick the success or failed
 * view method, and onError passes the raised exception on. The two requests share no state, so
 * they can be called in any order.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.BankCard;
import com.talvenix.mobile.bean.MenuPermission;
import com.talvenix.mobile.mvpcontract.CardContract;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyDataListParserCallBack;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;

import java.util.List;

public class UserCardPresenter extends CardContract.AbstractUserCardPresenterAbstract {

    @Override
    public void getUserCard() {
        getModel().getUserCard(new CommonBodyDataListParserCallBack<List<BankCard>>(getView()) {
            @Override
            public void onResponse(List<BankCard> bankCardList) {
                 // A parsed response can still be unsuccessful; in that case the callback's own
                 // getFundException() goes to the view instead of the list.
                 if (isSuccessful() ){
                     getView().getUserCardSuccess(bankCardList);
                 }else {
                     getView().getUserCardFailed(getFundException());
                 }
            }

            @Override
            public void onError(Exception e) {
                getView().getUserCardFailed(e);
            }
        });
    }

    @Override
    public void getInviteFriendPermission() {
        getModel().getInviteFriendPermission(new CommonBodyParserCallBack<MenuPermission>(getView()) {
            @Override
            public void onResponse(MenuPermission menuPermission) {
                if (isSuccessful()){
                    getView().getMenuPermissionSuccess(menuPermission);
                }else {
                    getView().getMenuPermissionFailed(getFundException());
                }

            }

            @Override
            public void onError(Exception e) {
            getView().getMenuPermissionFailed(e);
            }
        });
    }
}
