/*
 * Declares one fund-ranking presenter over FundModel and eight view interfaces for fund lists, hot
 * and fixed funds, choice and pay funds, home and topic lists, and weekly recommendations. Each
 * view pairs a success method for its typed result with a failure method that takes an exception.
 */
package com.talvenix.mobile.mvpcontract;

import com.talvenix.mobile.bean.BestFundBean;
import com.talvenix.mobile.bean.FixedFundBean;
import com.talvenix.mobile.bean.FundNewsBean;
import com.talvenix.mobile.bean.HomeWeekRecommmondBean;
import com.talvenix.mobile.bean.HotFund;
import com.talvenix.mobile.bean.ZlChoiceFundBean;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;

import java.util.List;

public class FundRankContract {

    public static abstract class AbstractFundRankPresenter extends AbstractBasePresenter<FundModel, FundRankViewCallback> {

        /**
         * Takes six strings in this order: orderDir, dataField, type, page, pageSize, fundCode.
         * All are String, so a swapped argument still compiles.
         */
        public abstract void queryFundRanking(final String orderDir, final String dataField,
                                              final String type, final String page,
                                              final String pageSize, final String fundCode);

        public abstract void queryHotFund();

        /**
         * type is an int here, while the other query parameters are strings.
         */
        public abstract void queryZlChoiceFund(int type);

        public abstract void queryZlpay();

        public abstract void queryWeekData();

        /**
         * queryBestFund and queryFundNews return their lists directly, while every other method
         * returns void. These two must therefore have their result ready before they return.
         */
        public abstract List<BestFundBean.ResultBean> queryBestFund(String date, String fundManager,
                                                                    String fundOrg, String type,
                                                                    String queryType,
                                                                    String joinType);

        public abstract List<FundNewsBean> queryFundNews(String number, String type, String fundId);

        /**
         * Page number and size are strings, as in queryFundRanking.
         */
        public abstract void queryFixedFund(final String pageNo, final String pageSize);
    }


    /**
     * AbstractFundRankPresenter is bound only to this view. The other seven view interfaces in
     * this contract are not tied to any presenter here.
     */
    public interface FundRankViewCallback extends IViewCallback {
        void onGetFundListSuccess(List<FundInfo> list);

        void onGetFundListFailed(Exception exception);
    }

    /**
     * Hot fund results use the shared FundInfo type, like FundRankViewCallback.
     */
    public interface HotFundViewCallback extends IViewCallback {
        void onGetHotListSuccess(List<FundInfo> list);

        void onGetHotListFailed(Exception exception);
    }

    public interface FixedFundViewCallback extends IViewCallback {
        void onGetFixedListSuccess(List<FixedFundBean> list);

        void onGetFixedListFailed(Exception exception);
    }

    public interface ZlChoiceFundViewCallback extends IViewCallback {
        void onGetZlChoiceFundSuccess(List<ZlChoiceFundBean> list);

        void onGetZlChoiceFundFailed(Exception exception);
    }

    /**
     * The success method carries a single FundInfo rather than a list.
     */
    public interface ZlPayFundViewCallback extends IViewCallback {
        void onGetZlPayFundSuccess(FundInfo fundInfo);

        void onGetZlPayFundFailed(Exception exception);
    }

    /**
     * The home and hot topic views both receive List<HotFund.FundsBean>.
     */
    public interface HomeFundViewCallback extends IViewCallback {
        void onGetHomeFundSuccess(List<HotFund.FundsBean> list);

        void onGetHomeFundFailed(Exception exception);
    }

    public interface HotTopicViewCallback extends IViewCallback {
        void onGetHotTopicSuccess(List<HotFund.FundsBean> list);

        void onGetHotTopicFailed(Exception exception);
    }

    /**
     * The success method carries one HomeWeekRecommmondBean rather than a list.
     */
    public interface HomeWeekRecommondViewCallback extends IViewCallback {
        void onGetHomeWeekRecommondViewSuccess(HomeWeekRecommmondBean homeWeekRecommmondBean);

        void onGetHomeWeekRecommondViewFailed(Exception exception);
    }
}
