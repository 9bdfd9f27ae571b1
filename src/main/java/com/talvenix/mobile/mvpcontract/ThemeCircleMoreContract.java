/*
 * Declares two independent queries by fund id on HomeModel, one for theme-circle entries and one
 * for theme-circle ads. Each has its own success and failure method on ThemeCircleMoreCallback, so
 * the two may complete in either order.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.ThemeCircleAd;
import com.talvenix.mobile.bean.ThemeCircleMore;
import com.talvenix.mobile.model.HomeModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.List;

public class ThemeCircleMoreContract {

    public interface ThemeCircleMoreCallback extends IViewCallback{

        void getThemeMoreSuccess(List<ThemeCircleMore> result);

        void getThemeMoreFail(Exception e);

        /**
         * Ads arrive separately from the entry list.
         */
        void getThemeAdSuccess(List<ThemeCircleAd> result);

        void getThemeAdFail(Exception e);
    }

    public static abstract class AbThemeCircleMorePresenter extends AbstractBasePresenter<HomeModel, ThemeCircleMoreCallback>{

        public abstract void queryThemeCircleMore(String funduuId);

        /**
         * Shares the fund id with queryThemeCircleMore and is reported through the ad methods.
         */
        public abstract void queryThemeCircleAd(String funduuId);
    }
}
