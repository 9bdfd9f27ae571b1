/*
 * Declares a presenter that loads a page of FundNewsBean items through HomeModel and delivers the
 * whole ArrayList to one typed IViewCallback.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.FundNewsBean;
import com.talvenix.mobile.model.HomeModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.ArrayList;

public class HomeNewsInfoContract {

    public static abstract class AbstractHomeNewsInfoPresenter extends AbstractBasePresenter<HomeModel, IViewCallback<ArrayList<FundNewsBean>>>{

        /**
         * The page number, index and size all travel as strings.
         */
        public abstract void getNewsInfo(String pagenumber , String pageIndex , String pageSize);
    }
}
