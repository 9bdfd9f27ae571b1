/*
 * Declares a presenter that requests HomeThemeCircle data by a type string through HomeModel and
 * delivers it to a typed IViewCallback.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.HomeThemeCircle;
import com.talvenix.mobile.model.HomeModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class HomeThemeCircleContract {

    public static abstract class HomeThemeCirclePresenter extends AbstractBasePresenter<HomeModel, IViewCallback<HomeThemeCircle>>{

        public abstract void getHomeThemeCircle(String type);
    }
}
