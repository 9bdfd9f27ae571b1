/*
 * Presenter for fund rankings and home-page fund lists: most methods ask the model from getModel()
 * for data and pass it to the attached view. The void query methods deliver through parser
 * callbacks, which check with instanceof whether the view implements the matching FundRankContract
 * callback interface. A view that does not implement it gets nothing. The methods that return a
 * list (executeFundRanking, queryBestFund, queryFundNews, executeZlChoiceFund) return what the
 * model call returns. Topic queries go to a separately attached FundTopicPresenter, so
 * setTopicPresenter must run before queryFundTopic does anything.
 */
package com.talvenix.mobile.mvppresenter;

import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.adapter.ZlChoiceFundToFundInfoAdapter;
import com.talvenix.mobile.bean.BestFundBean;
import com.talvenix.mobile.bean.FixedFundBean;
import com.talvenix.mobile.bean.FundNewsBean;
import com.talvenix.mobile.bean.HomeWeekRecommmondBean;
import com.talvenix.mobile.bean.HotFund;
import com.talvenix.mobile.bean.ZlChoiceFundBean;
import com.talvenix.mobile.bean.ZlChoiceSingleFundBean;
import com.talvenix.mobile.model.FundModel;
import com.talvenix.mobile.mvpcontract.FundRankContract;
import com.talvenix.mobile.mvpcontract.FundTopicContract;
import com.talvenix.mobile.parsercallback.AbstractFixedListParserCallback;
import com.talvenix.mobile.parsercallback.AbstractFundMoreNewsParserCallBack;
import com.talvenix.mobile.parsercallback.AbstractHotFundListParserCallBack;
import com.talvenix.mobile.parsercallback.AbstractHotTopicParserCallback;
import com.talvenix.mobile.parsercallback.AbstractNewZlChoiceParserCallback;
import com.talvenix.mobile.parsercallback.AbstractSplitFundListParserCallback;
import com.talvenix.mobile.parsercallback.AbstractWeekRecommondParserCallback;
import com.talvenix.mobile.parsercallback.AbstractZlChoiceFundListParserCallback;
import com.talvenix.mobile.parsercallback.AbstractZlPayFundInfoParserCallback;
import com.talvenix.mobile.repo.FundRepo;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonParserCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FundRankPresenter extends FundRankContract.AbstractFundRankPresenter{
    /**
     * Set only by setTopicPresenter; while it is null, queryFundTopic does nothing.
     */
    private FundTopicPresenter mTopicPresenter;
    @Override
    public void queryFundRanking(String dateCode, String pcode, String ccode, String type, String period, String pageSize) {
        // The anonymous callback overrides nothing, so delivering the body or the failure to the
        // view is left entirely to CommonBodyParserCallBack.
        getModel().queryFundRanking(dateCode, pcode, ccode, type, period, pageSize,
                new CommonBodyParserCallBack(getView()) {
                });
    }

    /**
     * Returns the model's ranking list after replacing each fund's name with the name stored in
     * the local FundRepo under that fund's id; the loop edits the returned objects in place.
     */
    public List<FundInfo> executeFundRanking(String dateCode, String pcode, String ccode, String type, String period, String pageSize) {
        List<FundInfo> resultInfo = getModel().executeFundRanking(dateCode, pcode, ccode, type, period, pageSize, new AbstractHotFundListParserCallBack(getView()));
        // A new repo is built on the application context on every call.
        FundRepo fundRepo = new FundRepo(ZlApplication.application);
        // A fund id with no local record gets getFund's placeholder, so its name is empty.
        for (FundInfo fundinfo : resultInfo){
            fundinfo.setFundName(fundRepo.getFund(fundinfo.getFundId()).getFundName());
        }
        return resultInfo;
    }

    @Override
    public void queryHotFund() {
        getModel().queryHotFund(new AbstractSplitFundListParserCallback(getView()) {
            @Override
            public void onResponse(List<FundInfo> response) {
                // A response that parsed but is flagged unsuccessful goes through this callback's
                // own onError, so the view has one failure path for both cases.
                if (isSuccessful()){
                    if (getView() instanceof FundRankContract.HotFundViewCallback){
                        ((FundRankContract.HotFundViewCallback)getView()).onGetHotListSuccess(response);
                    }
                }else{
                    this.onError(this.getFundException());
                }
            }
            @Override
            public void onError(Exception e) {
                if (getView() instanceof FundRankContract.HotFundViewCallback){
                    ((FundRankContract.HotFundViewCallback)getView()).onGetHotListFailed(e);
                }
            }
        });
    }

    @Override
    public void queryZlpay() {
        getModel().queryZlPay(new AbstractZlPayFundInfoParserCallback(getView()) {
            @Override
            public void onResponse(FundInfo response) {
                // A null parse result counts as a failure and is reported with the callback's
                // stored fund exception.
                if (response != null){
                    IViewCallback viewCallback = getView();
                    if (viewCallback instanceof FundRankContract.ZlPayFundViewCallback){
                        ((FundRankContract.ZlPayFundViewCallback)viewCallback).onGetZlPayFundSuccess(response);
                    }
                }else{
                    IViewCallback viewCallback = getView();
                    if (viewCallback instanceof FundRankContract.ZlPayFundViewCallback){
                        ((FundRankContract.ZlPayFundViewCallback)viewCallback).onGetZlPayFundFailed(getFundException());
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                IViewCallback viewCallback = getView();
                if (viewCallback instanceof FundRankContract.ZlPayFundViewCallback){
                    ((FundRankContract.ZlPayFundViewCallback)viewCallback).onGetZlPayFundFailed(e);
                }
            }
        });
    }

    @Override
    public void queryFixedFund(String term, String preRate) {
        getModel().queryFixedFund(term, preRate, new AbstractFixedListParserCallback(getView()) {
            @Override
            public void onResponse(List<FixedFundBean> response) {
                // A null list is dropped: neither success nor failure reaches the view.
                if (response != null){
                    IViewCallback viewCallback = getView();
                    if (viewCallback instanceof FundRankContract.FixedFundViewCallback){
                        ((FundRankContract.FixedFundViewCallback) viewCallback).onGetFixedListSuccess(response);
                    } else {
                        // A view without the fixed-fund interface gets the list through the
                        // generic IViewCallback success hook instead; failures below fall back the
                        // same way.
                        viewCallback.onPresentSuccess(response);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                IViewCallback viewCallback = getView();
                if (viewCallback instanceof FundRankContract.FixedFundViewCallback){
                    ((FundRankContract.FixedFundViewCallback) viewCallback).onGetFixedListFailed(e);
                } else {
                    viewCallback.onPresentFailure(e);
                }
            }
        });
    }

    @Override
    public void queryZlChoiceFund(int page) {
        getModel().queryZlChoiceFund(new AbstractZlChoiceFundListParserCallback(getView()) {
            @Override
            public void onResponse(List<ZlChoiceFundBean> response) {
                // Both a null list and an empty list are dropped without telling the view.
                if (response != null && response.size() > 0){
                    IViewCallback viewCallback = getView();
                    if (viewCallback instanceof FundRankContract.ZlChoiceFundViewCallback){
                        ((FundRankContract.ZlChoiceFundViewCallback)viewCallback).onGetZlChoiceFundSuccess(response);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                IViewCallback viewCallback = getView();
                if (viewCallback instanceof FundRankContract.ZlChoiceFundViewCallback){
                    ((FundRankContract.ZlChoiceFundViewCallback)viewCallback).onGetZlChoiceFundFailed(e);
                }
            }
        });
    }

    @Override
    public List<BestFundBean.ResultBean> queryBestFund(String qDate, String sort, String sortType, String startIndex, String endIndex, String date) {
        // The result comes from the bean the model returns; the callback's empty overrides replace
        // its onResponse and onError, so nothing is forwarded through them.
        BestFundBean bestFundBean = getModel().queryBestFund(endIndex, startIndex, new CommonParserCallback<BestFundBean>() {
            @Override
            public void onResponse(BestFundBean response) {

            }

            @Override
            public void onError(Exception e) {

            }
        }, sort, sortType);
        return bestFundBean.getResult();
    }

    @Override
    public List<FundNewsBean> queryFundNews(String type, String pageNo, String pageSize) {
        // The list is the model call's return value; the empty overrides replace the base
        // callback's onResponse and onError, so neither a result nor an error is forwarded by
        // them.
        List<FundNewsBean> bean = getModel().executeTalveNixMoreNews(pageSize, pageNo, type, new AbstractFundMoreNewsParserCallBack(getView()) {
            @Override
            public void onResponse(List<FundNewsBean> response) {

            }

            @Override
            public void onError(Exception e) {

            }
        });

        return bean;
    }

    @Override
    public void queryWeekData() {
        // Week recommendations are read from a fixed path appended to BASE_SNIP_API_URL.
        getModel().queryHomeData(UrlConstant.BASE_SNIP_API_URL + "/jjmmw:pc-index-jrtj/",
                new AbstractWeekRecommondParserCallback<HomeWeekRecommmondBean>(getView()) {

                    @Override
                    public void onResponse(HomeWeekRecommmondBean response) {
                        if (getView() instanceof FundRankContract.HomeWeekRecommondViewCallback) {
                            ((FundRankContract.HomeWeekRecommondViewCallback) getView())
                                    .onGetHomeWeekRecommondViewSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (getView() instanceof FundRankContract.HomeWeekRecommondViewCallback) {
                            ((FundRankContract.HomeWeekRecommondViewCallback) getView())
                                    .onGetHomeWeekRecommondViewFailed(e);
                        }
                    }
                });
    }

    /**
     * Picks one category list from the single-fund bean by type code, sorts it in place and
     * converts it to FundInfo with ZlChoiceFundToFundInfoAdapter. For example, "GP" takes
     * getZlfancy_gp() and "ALL" takes getAllList(). A code outside the listed cases keeps the
     * empty ArrayList created below, so the adapter is given an empty list.
     */
    public List<FundInfo> executeZlChoiceFund(String type) {
        ZlChoiceSingleFundBean singleFundBean = getModel().executeZlChoiceFund(new AbstractNewZlChoiceParserCallback(getView()) {
            @Override
            public void onResponse(ZlChoiceSingleFundBean response) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
        List zlchiceFundBeans = new ArrayList<>();
        switch (type){
            case "ALL":
                zlchiceFundBeans = singleFundBean.getAllList();
                break;
            case "GP":
                zlchiceFundBeans = singleFundBean.getZlfancy_gp();
                break;
            case "ZS":
                zlchiceFundBeans = singleFundBean.getZlfancy_zs();
                break;
            case "DT":
                zlchiceFundBeans = singleFundBean.getZlfancy_dt();
                break;
            case "HH":
                zlchiceFundBeans = singleFundBean.getZlfancy_hh();
                break;
            case "XF":
                zlchiceFundBeans = singleFundBean.getZlfancy_xf();
                break;
            case "SP":
                zlchiceFundBeans = singleFundBean.getZlfancy_sp();
                break;
            case "FOF":
                zlchiceFundBeans = singleFundBean.getZlfancy_fof();
                break;
            case "HB":
                zlchiceFundBeans = singleFundBean.getZlfancy_hb();
                break;
            case "QDII":
                zlchiceFundBeans = singleFundBean.getZlfancy_qdii();
                break;
            case "ZQ":
                zlchiceFundBeans = singleFundBean.getZlfancy_zq();
                break;

        }
        // A getter may return null; sorting is then skipped and null is returned instead of a
        // translated list.
        if (zlchiceFundBeans != null){
            // Sorting uses the elements' natural order, so the element type must be Comparable or
            // Collections.sort throws ClassCastException.
            Collections.sort(zlchiceFundBeans);
        }
        return zlchiceFundBeans == null ? null : new ZlChoiceFundToFundInfoAdapter().translate(zlchiceFundBeans);
    }
    /**
     * Loads the hot-topic fund list from a fixed snip endpoint rather than one built from
     * BASE_SNIP_API_URL.
     */
    public void queryHomeData(){
        getModel().queryHomeData("https://snip.example/jjmmw:pc-index-yxjj/",
                new AbstractHotTopicParserCallback(getView()) {
                    @Override
                    public void onResponse(List<HotFund.FundsBean> response) {
                        // The list is delivered only to a view that implements
                        // HotTopicViewCallback.
                        if (getView() instanceof FundRankContract.HotTopicViewCallback) {
                            ((FundRankContract.HotTopicViewCallback) getView())
                                    .onGetHotTopicSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (getView() instanceof FundRankContract.HotTopicViewCallback) {
                            ((FundRankContract.HotTopicViewCallback) getView()).onGetHotTopicFailed(e);
                        }
                    }
                });
    }

    /**
     * Keeps the topic presenter and binds it to the given topic view and a new FundModel, so topic
     * results go to that callback rather than to this presenter's view.
     */
    public void setTopicPresenter(FundTopicPresenter presenter, FundTopicContract.FundTopicViewCallback callback){
        mTopicPresenter = presenter;
        mTopicPresenter.setViewModel(callback, new FundModel());
    }
    public void queryFundTopic(String topicId){
        if (mTopicPresenter != null){
            mTopicPresenter.getFundTopic(topicId);
        }
    }
}
