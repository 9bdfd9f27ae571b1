/*
 * Declares a presenter that pages and sorts ThemeCircleFund lists through HomeModel.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.ThemeCircleFund;
import com.talvenix.mobile.model.HomeModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.List;

public class ThemeCircleListContract {
    public static abstract class AbstractThemeCircleListPresenter extends AbstractBasePresenter<HomeModel, IViewCallback<List<ThemeCircleFund>>>{

        /**
         * Note the argument order: sort column, then size, then index, then sort method, which
         * differs from other paged contracts here.
         */
        public abstract List<ThemeCircleFund> getThemeCircleList(String sortColumns , String pageSize , String pageIndex , String sortMethod);
    }

}
