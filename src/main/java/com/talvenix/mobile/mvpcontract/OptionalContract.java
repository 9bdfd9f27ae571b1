/*
 * Holds the favourite-fund contracts, all on AccountModel. FavorPresenter and MyFavoritePresenter
 * report to callback types from the viewcallback package. OptionalCommonPresenter and
 * OptionalRankPresenter report to the callbacks declared here. Each of these echoes the caller's
 * item back together with the server's BaseBean.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.BestFundBean;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.viewcallback.FavorUpdViewCallback;
import com.talvenix.mobile.viewcallback.MyFavorViewCallBack;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.ArrayList;

public class OptionalContract {

    // 加入自选相关
    public static abstract class FavorPresenter extends AbstractBasePresenter<AccountModel, FavorUpdViewCallback> {

        /**
         * Takes the FundInfo to add or remove along with the user id, operate type and flag
         * strings.
         */
        public abstract void Optional(String userId, String operateType, String flag, FundInfo favoriteTable);
    }

    /**
     * Its view is OptionalCommonIViewCallback, whose success method gets both the server reply and
     * the item passed in.
     */
    public static abstract class OptionalCommonPresenter extends AbstractBasePresenter<AccountModel, OptionalCommonIViewCallback> {

        /**
         * The BaseBean result argument is the item that OptionalCommonSuccess receives again as
         * its second parameter.
         */
        public abstract void OptionalCommon(String userId, String pageIndex, String exceptFlag, BaseBean result);
    }

    /**
     * It works like OptionalCommonPresenter but is keyed by fund id and carries a
     * BestFundBean.ResultBean item.
     */
    public static abstract class OptionalRankPresenter extends AbstractBasePresenter<AccountModel, OptionalRankIViewCallback> {

        public abstract void OptionalRank(String fundId, String operateType, String tag, BestFundBean.ResultBean item);
    }

    public interface OptionalCommonIViewCallback extends IViewCallback {

        /**
         * The item is the one given to OptionalCommon; the response is the server reply.
         */
        void OptionalCommonSuccess(BaseBean response,BaseBean item);

        void OptionalCommonFail(Exception e);
    }

    public interface OptionalRankIViewCallback extends IViewCallback {

        /**
         * The resultBean is the item passed to OptionalRank, paired with the server reply.
         */
        void OptionalRankSuccess(BaseBean baseBean, BestFundBean.ResultBean resultBean);

        void OptionalRankFail(Exception e);
    }

    /**
     * Fixes IViewCallback's data type to BaseBean and adds no methods.
     */
    public interface OptionalIViewCallback extends IViewCallback<BaseBean> {

    }

    // 获取加入自选列表请求
    public static abstract class MyFavoritePresenter extends AbstractBasePresenter<AccountModel, MyFavorViewCallBack> {

        /**
         * The presenter is bound to MyFavorViewCallBack from the viewcallback package, not to the
         * MyFavoriteIViewCallback declared below.
         */
        public abstract void getMyFavoriteList();
    }

    /**
     * Gives a typed pair for the favourite list: an ArrayList of FundInfo on success and the
     * exception on failure.
     */
    public interface MyFavoriteIViewCallback extends IViewCallback {

        void getMyFavoriteSuccess(ArrayList<FundInfo> result);

        void getMyFavoriteFail(Exception e);
    }
}
