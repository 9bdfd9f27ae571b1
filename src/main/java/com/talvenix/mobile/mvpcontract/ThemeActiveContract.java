/*
 * Declares a presenter that queries more ThemeActive items for a fund id through HomeModel and
 * returns the list directly.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.ThemeActive;
import com.talvenix.mobile.model.HomeModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.List;

public class ThemeActiveContract {

    /**
     * Binds the raw IViewCallback, so the callback's data type is not fixed here.
     */
    public static abstract class ThemeActivePresenter extends AbstractBasePresenter<HomeModel, IViewCallback>{

        public abstract List<ThemeActive> queryThemeActiveMore(String funduuId);
    }
}
