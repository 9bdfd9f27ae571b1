/*
 * Declares a presenter that requests a HomeAdImg through HomeModel for a position code and
 * delivers it to an IViewCallback typed on HomeAdImg.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.HomeAdImg;
import com.talvenix.mobile.model.HomeModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class HomeAdImgContract {

    public static abstract class HomeAdImgPresenter extends AbstractBasePresenter<HomeModel, IViewCallback<HomeAdImg>>{

        public abstract void getHomeAdImg(String positionCode);
    }

}
