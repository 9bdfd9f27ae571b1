/*
 * Handles the invite-friend flow: a paged friend list delivered through CommonBodyParserCallBack,
 * plus sending and checking a verification code through callbacks that the caller supplies.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.bean.InviteFriend;
import com.talvenix.mobile.mvpcontract.InvitedFriendListContract;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

public class InvitedFriendListPresenter extends InvitedFriendListContract.InvitedFriendListPresenter<InviteFriend> {
    @Override
    public void getInvitedFriendList(int page, int count) {
        getModel().getInviteFriendList(page, count, new CommonBodyParserCallBack<InviteFriend>(getView()) {
        });
    }

    /**
     * Passes straight through to the model; the caller owns the callback, so results go wherever
     * that callback sends them rather than to this presenter's view.
     */
    public void sendInviteFriendVerificationCode(String account, String systemNo, AbstractBaseParserCallback<BaseBean> baseBeanAbstractBaseParserCallback) {
        getModel().sendInviteFriendVerificationCod(account, systemNo,baseBeanAbstractBaseParserCallback);
    }

    /**
     * Also a pass-through; isRetrieve and type are forwarded unchanged as strings.
     */
    public void verificationVerificationCode(String account, String systemNo, String verificationCode, String isRetrieve, String type, AbstractBaseParserCallback<BaseBean> baseBeanAbstractBaseParserCallback) {
        getModel().verificationVerificationCode(account, systemNo, verificationCode, isRetrieve, type, baseBeanAbstractBaseParserCallback);
    }
}
