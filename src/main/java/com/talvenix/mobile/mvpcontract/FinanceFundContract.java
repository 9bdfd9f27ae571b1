/*
 * Declares the presenter and view for loading finance fund lists through AccountModel.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.AccountModel;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.List;

public class FinanceFundContract {

    /**
     * Both methods take page, pageSize and orderBy as strings and report to the same view.
     */
    public static abstract class FinanceFundPresenter extends AbstractBasePresenter<AccountModel,FinanceFundListViewCallback>{
        /**
         * @param page     当前页数
         * @param pageSize 每页数量
         * @param orderBy  根据什么规则排列
         */
        public abstract void getFinanceFundList(String page, String pageSize, String orderBy);

        /**
         * @param page     当前页数
         * @param pageSize 每页数量
         * @param orderBy  根据什么规则排列
         */
        public abstract void getFinanceYearFundList(String page,String pageSize,String orderBy);
    }


    /**
     * Both presenter methods land on responeSuccess, so the view cannot tell from the method which
     * list a result belongs to.
     */
    public interface FinanceFundListViewCallback extends IViewCallback {
        void responeSuccess(List<FundInfo> base);
        void responeException(Exception exception);
    }
}
