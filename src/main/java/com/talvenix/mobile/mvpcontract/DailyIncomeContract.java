/*
 * Declares the daily income presenter over DailyIncomeModel. It loads either total income detail
 * or one fund's daily detail within a date range, and T chooses the view's result type.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.model.DailyIncomeModel;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

public class DailyIncomeContract {

    /**
     * 每日收益界面指挥官
     */
    public static abstract class DailyIncomePresenter<T> extends AbstractBasePresenter<DailyIncomeModel, IViewCallback<T>> {

        /**
         * 获取总收益明细
         */
        public abstract void getTotalDailyIncome();

        /**
         * 获取单基每天收益明细
         * @param fundCode            基金code
         * @param tradeDateStart      起始日期
         * @param tradeDateEnd        截止日期
         */
        public abstract void getSingleFundDailyIncome(String fundCode, String tradeDateStart, String tradeDateEnd);
    }
}
