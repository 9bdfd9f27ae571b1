/*
 * Declares how a Mon fund list is requested through AccountModel and returned. A MonFundPresenter
 * issues the paged request, and its view must implement MonFundListViewCallback, which has one
 * method for the list and one for failure.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.List;

// ----------------------------------------------------------
// --------------- P层的数据传送FundInfo IViewCallback
// ----------------------------------------------------------
public class MonFundContract {

    /**
     * A plain IViewCallback is extended, so the list arrives only through responeMonSuccess rather
     * than a generic data method.
     */
    public interface MonFundListViewCallback extends IViewCallback {

        void responeMonSuccess(List<FundInfo> result );

        void responeMonException(Exception e);

    }

    public static abstract class MonFundPresenter extends AbstractBasePresenter<AccountModel, MonFundListViewCallback>{

        /**
         * The type and the paging values are all strings.
         */
        public abstract void getMonFundList( String type, String pageIndex , String pageSize);
    }
}
