/*
 * Queries fund lists, rankings, news, topics and index data. Biz-code calls come from
 * CommonModel.getRetrofitBuilderWithPublic and carry no authorization. GET calls are built
 * directly with RetrofitCommonGetBuilder against a full URL plus query params. Several calls come
 * in pairs: a void version that enqueues and gives the reply to the callback, and an execute
 * version that returns the parser's result to the caller. No fields are kept, so each call builds
 * its request from its arguments alone.
 */
package com.talvenix.mobile.mvp.model;

import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.bean.BestFundBean;
import com.talvenix.mobile.bean.FixedFundBean;
import com.talvenix.mobile.bean.FundNewsBean;
import com.talvenix.mobile.bean.StockMarketBean;
import com.talvenix.mobile.bean.ZlChoiceSingleFundBean;
import com.talvenix.mobile.parsercallback.AbstractFundMoreNewsParserCallBack;
import com.talvenix.mobile.parsercallback.AbstractZlChoiceFundListParserCallback;
import com.talvenix.mobile.util.FundTypeTransUtils;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.net.builder.RetrofitCommonGetBuilder;
import com.talvenix.zlfundlibrary.net.callback.AbstractResponseParser;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

import java.util.List;

public class FundInfoModel extends CommonModel {

    public void queryFundRanking(String rankingtype, String rankingperiod, String fundtype, String pageSize,
                                 String pageIndex, String expand, AbstractBaseParserCallback callback) {
        // Every ranking filter and paging value goes out as the caller gave it, with no defaults
        // filled in.
        getRetrofitBuilderWithPublic("1025")
                .addParam("rankingtype", rankingtype)
                .addParam("rankingperiod", rankingperiod)
                .addParam("fundtype", fundtype)
                .addParam("pagesize", pageSize)
                .addParam("pageindex", pageIndex)
                .addParam("expand", expand)
                .build()
                .enqueue(callback);
    }

    /**
     * Same request as queryFundRanking, but execute returns whatever the AbstractResponseParser
     * produces, typed T, instead of delivering it to a callback.
     */
    public <T> T executeFundRanking(String rankingtype, String rankingperiod, String fundtype, String pageSize,
                                    String pageIndex, String expand, AbstractResponseParser<T> callback) {
        return getRetrofitBuilderWithPublic("1025")
                .addParam("rankingtype", rankingtype)
                .addParam("rankingperiod", rankingperiod)
                .addParam("fundtype", fundtype)
                .addParam("pagesize", pageSize)
                .addParam("pageindex", pageIndex)
                .addParam("expand", expand)
                .build()
                .execute(callback);
    }

    public void queryHotFund(AbstractBaseParserCallback callback) {
        getRetrofitBuilderWithPublic("1033")
                .build()
                .enqueue(callback);
    }

    /**
     * Returns the parser's result for the same request that queryHotFund enqueues.
     */
    public <T> T executeHotFund(AbstractResponseParser<T> callback) {
        return getRetrofitBuilderWithPublic("1033")
                .build()
                .execute(callback);
    }

    public void getFundNews(String slug, String type, AbstractBaseParserCallback abstractBaseParserCallback) {
        new RetrofitCommonGetBuilder()
                .addUrl("https://snip.fundhouse.example//jjmmw:mjjmmw-index-today-news/")
                .setBizCode("null")
                .build()
                .enqueue(abstractBaseParserCallback);
    }

    /**
     * 基金推荐
     */
    public BestFundBean queryBestFund(String page, String blockBestFundPage, String fundType, String zlType,
                                      AbstractBaseParserCallback<BestFundBean> callback) {
        // The ordering column from FundTypeTransUtils is used twice: appended to the fields list,
        // so the sorted value comes back, and as the ordering key, always descending.
        String s = FundTypeTransUtils.getoOrdering(fundType);
        // zlType must be non-null because equals is called on it. "ALL" sends zltype=OPNFND, and
        // any other value X sends OPNFND,X. The parsed BestFundBean is returned directly.
        return new RetrofitCommonGetBuilder()
                .addGetParam("fields", "can_fixed,can_buy,name_abbr,code,unit_net,tradedate," + s)
                .addGetParam("ordering", s)
                .addGetParam("ordering_direction", "desc")
                // 基金的契约类型只传开放式基金类型。场内类型的有：场内基金,封闭式基金,指数型基金,主题型基金 3类不传
                .addGetParam("zltype", zlType.equals("ALL") ? "OPNFND" : "OPNFND," + zlType)
                .addGetParam("page_size", blockBestFundPage)
                .addGetParam("page", page)
                .addUrl(UrlConstant.PYTHON_BASE_URL_API + "/api/products/")
                .setBizCode("null")
                .build()
                .execute(callback);
    }

    /**
     * 精选页四期 基金推荐
     */
    public void queryEnqueueBestFund(String page, String blockBestFundPage, String fundType, String zlType,
                                     boolean isUp, String type, boolean isStartFund,
                                     AbstractBaseParserCallback<BestFundBean> callback) {
        // type must be non-null. "fundRank" takes the ordering from getoOrdering and
        // getAllTypeOrdering; any other value uses the Mip variants.
        String ordering;
        String allOrdering;
        if (type.equals("fundRank")) {
            ordering = FundTypeTransUtils.getoOrdering(fundType);
            allOrdering = FundTypeTransUtils.getAllTypeOrdering();
        } else {
            ordering = FundTypeTransUtils.getoMipOrdering(fundType);
            allOrdering = FundTypeTransUtils.getAllMipTypeOrdering();
        }
        // Here the fields list is extended with the all-type ordering text rather than the chosen
        // column. isUp switches the direction between asc and desc, and sales_status is always 1.
        RetrofitCommonGetBuilder builder = new RetrofitCommonGetBuilder()
                .addGetParam("fields", "can_fixed,can_buy,name_abbr,code,unit_net,tradedate," + allOrdering)
                .addGetParam("ordering", ordering)
                .addGetParam("ordering_direction", isUp ? "asc" : "desc")
                // 基金的契约类型只传开放式基金类型。场内类型的有：场内基金,封闭式基金,指数型基金,主题型基金 3类不传
                .addGetParam("zltype", zlType.equals("ALL") ? "OPNFND" : "OPNFND," + zlType)
                .addGetParam("page_size", blockBestFundPage)
                // 销售状态
                .addGetParam("sales_status", "1")
                .addGetParam("page", page);
        // sub_status=1 is added only when isStartFund is true; otherwise no sub_status filter is
        // sent.
        if (isStartFund) {
            //申购状态
            builder.addGetParam("sub_status", "1");
        }
        // URL and biz code are set on the same builder after the optional param, then the request
        // is built and enqueued.
        builder.addUrl(UrlConstant.PYTHON_BASE_URL_API + "/api/products/")
                .setBizCode("null")
                .build()
                .enqueue(callback);
    }

    /**
     * 获取固收类分页数据
     */
    public void queryFixedFund(String page, String blockFixedFundPage,
                               AbstractBaseParserCallback<List<FixedFundBean>> callback) {
        // zltype is always CFP_FIX and results are ordered by exp_open_startdate descending; only
        // page and page size vary.
        new RetrofitCommonGetBuilder()
                .addGetParam("fields",
                        "name_abbr,code,exp_year_yield,exp_open_startdate,exp_open_enddate,product_period,min_sub_amt,min_bid_amt,can_buy")
                .addGetParam("zltype", "CFP_FIX")
                .addGetParam("ordering", "exp_open_startdate")
                .addGetParam("ordering_direction", "desc")
                .addGetParam("page_size", blockFixedFundPage)
                .addGetParam("page", page)
                .addUrl(UrlConstant.PYTHON_BASE_URL_API + "/api/products/")
                .setBizCode("null")
                .build()
                .enqueue(callback);
    }

    /**
     * 获取固收类分页数据
     */
    public List<FixedFundBean> executeFixedFund(String page, String blockFixedFundPage,
                                                AbstractResponseParser<List<FixedFundBean>> callback) {
        // Returns the parsed list for the same query that queryFixedFund enqueues. The two share
        // no code, so changing one query leaves the other as it was.
        return new RetrofitCommonGetBuilder()
                .addGetParam("fields",
                        "name_abbr,code,exp_year_yield,exp_open_startdate,exp_open_enddate,product_period,min_sub_amt,min_bid_amt,can_buy")
                .addGetParam("zltype", "CFP_FIX")
                .addGetParam("ordering", "exp_open_startdate")
                .addGetParam("ordering_direction", "desc")
                .addGetParam("page_size", blockFixedFundPage)
                .addGetParam("page", page)
                .addUrl(UrlConstant.PYTHON_BASE_URL_API + "/api/products/")
                .setBizCode("null")
                .build()
                .execute(callback);
    }

    /**
     * 查询推荐基金列表，调用方根据返回的基金代码查询对应的基金详情以作展示。
     */
    public void queryZlChoiceFund(AbstractZlChoiceFundListParserCallback callback) {
        // The list comes back through AbstractZlChoiceFundListParserCallback. The query string is
        // part of the URL itself rather than added with addGetParam.
        new RetrofitCommonGetBuilder()
                .addUrl(UrlConstant.PYTHON_BASE_URL_API + "/zl_recommendlist_api/?zlfancy=apphome")
                .setBizCode("null")
                .build()
                .enqueue(callback);
    }

    /**
     * 根据基金代码，调用API查询对应的基金详情以作展示
     */
    public ZlChoiceSingleFundBean executeZlChoiceFund(AbstractBaseParserCallback<ZlChoiceSingleFundBean> callback) {
        // Calls the same path without the trailing slash and query string used by
        // queryZlChoiceFund, and returns the parsed ZlChoiceSingleFundBean.
        return new RetrofitCommonGetBuilder()
                .addUrl(UrlConstant.PYTHON_BASE_URL_API + "/zl_recommendlist_api")
                .setBizCode("null")
                .build()
                .execute(callback);
    }

    public void queryZlPay(AbstractBaseParserCallback<FundInfo> callback) {
        new RetrofitCommonGetBuilder()
                .addUrl(UrlConstant.PYTHON_BASE_URL_API + "/ajax_xjb_year_yld/")
                .setBizCode("null")
                .build()
                .enqueue(callback);
    }

    /**
     * 获取短期理财分页数据
     */
    public List<FundInfo> executeShortFinanceFunds(String page, String blockBestFundPage,
                                                   AbstractResponseParser<List<FundInfo>> callback) {
        // Orders by year_yield_by7d descending and filters to sub_status 1, sales_status 1 and
        // zltype FIN_1MMORE.
        return new RetrofitCommonGetBuilder()
                .addGetParam("fields", "year_yield_by7d,name_abbr,code,min_bid_amt,fin_type")
                .addGetParam("ordering", "year_yield_by7d")
                .addGetParam("ordering_direction", "desc")
                .addGetParam("page_size", blockBestFundPage)
                .addGetParam("page", page)
                .addGetParam("sub_status", "1")
                .addGetParam("sales_status", "1")
                .addGetParam("zltype", "FIN_1MMORE")
                .addUrl(UrlConstant.PYTHON_BASE_URL_API + "/api/products/")
                .setBizCode("null")
                .build()
                .execute(callback);
    }

    /**
     * 获取基金更多资讯
     */
    public List<FundNewsBean> executeTalveNixMoreNews(String page, String blockBestFundPage, String slug, AbstractFundMoreNewsParserCallBack callback) {
        // Sends is_allch=true with page, page size and slug to a separate news host, and returns
        // the list parsed by AbstractFundMoreNewsParserCallBack.
        return new RetrofitCommonGetBuilder()
                .addGetParam("is_allch", "true")
                .addGetParam("page", page)
                .addGetParam("page_size", blockBestFundPage)
                .addGetParam("slug", slug)
                .addUrl("https://news.fundnews.example/api/news_paginator/")
                .setBizCode("null")
                .build()
                .execute(callback);
    }


    /**
     * 获取基金专题数据
     */
    public void queryFundTopic(String topicUrl, AbstractBaseParserCallback parserCallback) {
        // queryFundTopic, queryHomeData and queryWeekData differ only in name; each passes its
        // full URL to getEnqueue unchanged.
        getEnqueue(topicUrl, parserCallback);
    }

    public void queryHomeData(String homeDataUrl, AbstractBaseParserCallback parserCallback) {
        getEnqueue(homeDataUrl, parserCallback);
    }

    public void queryWeekData(String weekDataUrl, AbstractBaseParserCallback parserCallback) {
        getEnqueue(weekDataUrl, parserCallback);
    }

    /**
     * 获取大盘指数
     */
    public void queryStockMarketData(AbstractBaseParserCallback<List<StockMarketBean>> callback) {
        // The three index codes are fixed in the URL, and no biz code is set, as in getEnqueue and
        // getExecute.
        new RetrofitCommonGetBuilder()
                .addUrl("https://www.fundhouse.example/stockindex/000001,399001,399006.json")
                .build()
                .enqueue(callback);
    }

    /**
     * 最底层封装请求方法
     */
    private void getEnqueue(String dataUrl, AbstractBaseParserCallback parserCallback) {
        // Plain GET of the given URL with no params, authorization or biz code added, so the URL
        // must already be complete.
        new RetrofitCommonGetBuilder()
                .addUrl(dataUrl)
                .build()
                .enqueue(parserCallback);
    }


    /**
     * Returning counterpart of getEnqueue: the same bare GET, with the parser's result returned as
     * T.
     */
    public <T> T getExecute(String url, AbstractResponseParser<T> parserCallback) {
        return new RetrofitCommonGetBuilder()
                .addUrl(url)
                .build()
                .execute(parserCallback);
    }

}
