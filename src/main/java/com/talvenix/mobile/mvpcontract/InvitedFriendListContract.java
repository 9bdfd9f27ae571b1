/*
 * Declares a presenter that pages through the invited-friend list via InviteFriendListModel and
 * reports to an IViewCallback.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.InviteFriendListModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class InvitedFriendListContract {

    /**
     * BaseBean is a type variable, so each subclass chooses the callback's data type.
     */
    public static abstract class InvitedFriendListPresenter<BaseBean> extends AbstractBasePresenter<InviteFriendListModel, IViewCallback<BaseBean>>{

        /**
         * Unlike the string-paged contracts, index and size are ints here.
         */
        public abstract void getInvitedFriendList(int pageIndex , int pageSize);

    }

}
