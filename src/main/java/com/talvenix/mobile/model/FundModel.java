/*
 * Fetches fund market data in two styles. Ranking and hot-fund queries use CommonRetrofitBuilder
 * with a business code. Product lists, recommendations, yields, news and home page content use
 * RetrofitCommonGetBuilder with query parameters and a full URL. Several queries come in pairs:
 * one method enqueues and returns at once, and an execute method waits until the parser yields the
 * value and returns it. None of these requests attach session credentials, and no state is kept
 * between calls.
 */
package com.talvenix.mobile.model;

import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.bean.BestFundBean;
import com.talvenix.mobile.bean.FixedFundBean;
import com.talvenix.mobile.bean.FundNewsBean;
import com.talvenix.mobile.bean.StockMarketBean;
import com.talvenix.mobile.bean.XjbRecommendBean;
import com.talvenix.mobile.bean.XjbRecommendRateBean;
import com.talvenix.mobile.bean.ZlChoiceSingleFundBean;
import com.talvenix.mobile.parsercallback.AbstractFundMoreNewsParserCallBack;
import com.talvenix.mobile.parsercallback.AbstractZlChoiceFundListParserCallback;
import com.talvenix.mobile.util.FundTypeTransUtils;
import com.talvenix.mobile.util.UrlUtils;
import com.talvenix.zlfundlibrary.bean.FundInfo;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.builder.RetrofitCommonGetBuilder;
import com.talvenix.zlfundlibrary.net.callback.AbstractResponseParser;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

import java.util.List;

public class FundModel extends BaseModel {
    public FundModel() {

    }

    /**
     * 基金排行榜单
     */

    public void queryFundRanking(String rankingType, String rankingPeriod, String fundType, String pageSize, String pageIndex, String expand, AbstractBaseParserCallback callback) {
        // All six arguments are sent as given, so the caller's pageIndex and pageSize strings
        // drive paging.
        new CommonRetrofitBuilder()
                .addParam("rankingtype", rankingType)
                .addParam("rankingperiod", rankingPeriod)
                .addParam("fundtype", fundType)
                .addParam("pagesize", pageSize)
                .addParam("pageindex", pageIndex)
                .addParam("expand", expand)
                .setBizCode("1025")
                .build()
                .enqueue(callback);
    }

    /**
     * Sends the same request as queryFundRanking but returns the parsed T directly. The caller
     * therefore waits for the network round trip.
     */
    public <T> T executeFundRanking(String rankingType, String rankingPeriod, String fundType, String pageSize, String pageIndex, String expand, AbstractResponseParser<T> parser) {
        return new CommonRetrofitBuilder()
                .addParam("rankingtype", rankingType)
                .addParam("rankingperiod", rankingPeriod)
                .addParam("fundtype", fundType)
                .addParam("pagesize", pageSize)
                .addParam("pageindex", pageIndex)
                .addParam("expand", expand)
                .setBizCode("1025")
                .build()
                .execute(parser);
    }

    /**
     * 获取热门基金
     */
    public void queryHotFund(AbstractBaseParserCallback callback) {
        new CommonRetrofitBuilder()
                .setBizCode("1033")
                .build()
                .enqueue(callback);
    }

    /**
     * Returns the parsed result of the same request that queryHotFund enqueues.
     */
    public  <T> T executeHotFund( AbstractResponseParser<T> parser) {
       return  new CommonRetrofitBuilder()
                .setBizCode("1033")
                .build()
                .execute(parser);
    }

    /**
     * 获取最优基金
     */
    public BestFundBean queryBestFund(final String curPage, String pageSize, final AbstractBaseParserCallback<BestFundBean> callback, String type, String ranking) {
        // The ordering from FundTypeTransUtils is both the sort key and appended to fields, so the
        // sorted column comes back with each row. A ranking of "ALL" gives zltype "OPNFND"; any
        // other value, such as "MON", gives "OPNFND,MON". A null ranking throws
        // NullPointerException.
        String ordering = FundTypeTransUtils.getoOrdering(type);
        BestFundBean bestFundBean = new RetrofitCommonGetBuilder().addGetParam("fields", "can_fixed,can_buy,name_abbr,code,unit_net,tradedate,"+ordering).
                addGetParam("ordering", ordering)
                .addGetParam("ordering_direction", "desc")
                .addGetParam("zltype", ranking.equals("ALL")?"OPNFND":"OPNFND,"+ranking)
                .addGetParam("page_size", pageSize)
                .addGetParam("page", curPage)
                .addUrl(UrlConstant.PYTHON_BASE_URL_API + "/api/products/")
                .setBizCode("null")
                .build().execute(callback);
        // Returned only after execute finishes, so this call blocks.
        return bestFundBean;
    }

    /**
     * 获取最优基金
     */
    public void queryEnqueueBestFund(final String curPage, String pageSize,final AbstractBaseParserCallback<BestFundBean> callback, String type, String ranking,boolean sortSwitch,String mode,boolean searchMode) {
        // A mode of "fundRank" takes its ordering from getoOrdering; any other mode uses
        // getoMipOrdering. A null mode throws NullPointerException.
        String ordering;
        if(mode.equals("fundRank")){
            ordering=FundTypeTransUtils.getoOrdering(type);
        }else{
            ordering=FundTypeTransUtils.getoMipOrdering(type);
        }
        // sortSwitch true sorts ascending and false sorts descending. sales_status is always "1"
        // here, unlike in queryBestFund.
        RetrofitCommonGetBuilder builder = new RetrofitCommonGetBuilder()
                .addGetParam("ordering", ordering)
                .addGetParam("ordering_direction", sortSwitch?"asc":"desc")
                .addGetParam("zltype",ranking.equals("ALL")?"OPNFND":"OPNFND,"+ranking)
                .addGetParam("page_size", pageSize)
                .addGetParam("sales_status","1")
                .addGetParam("page", curPage);
        // For ranking "MON" each row returns tenthou_unit_incm with the MON ordering fields. Every
        // other ranking returns unit_net plus the ordering fields for the current mode.
        if("MON".equals(ranking)){
            builder.addGetParam("fields", "can_fixed,can_buy,name_abbr,code,tenthou_unit_incm,tradedate,"+FundTypeTransUtils.getMonTypeOrdering());

        }else {
            builder.addGetParam("fields", "can_fixed,can_buy,name_abbr,code,unit_net,tradedate,"+
                    (mode.equals("fundRank")?FundTypeTransUtils.getAllTypeOrdering():FundTypeTransUtils.getAllMipTypeOrdering()));

        }
        // searchMode adds sub_status "1" as a further filter.
        if(searchMode){
            builder.addGetParam("sub_status","1");
        }
        // These GET calls choose the endpoint by the full URL and set the business code to the
        // literal text "null".
        builder.addUrl(UrlConstant.PYTHON_BASE_URL_API + "/api/products/")
                .setBizCode("null")
                .build().enqueue(callback);
    }


    //获取固收精选
    public void queryFixedFund(String curPage,String pageSize,AbstractBaseParserCallback<List<FixedFundBean>> callback ){
        // Fixed-income list: zltype CFP_FIX, sorted by exp_open_startdate with the newest first.
        // Page and page size come from the caller.
        new RetrofitCommonGetBuilder().addGetParam("fields","name_abbr,code,exp_year_yield,exp_open_startdate,exp_open_enddate,product_period,min_sub_amt,min_bid_amt,can_buy")
                .addGetParam("zltype","CFP_FIX")
                .addGetParam("ordering", "exp_open_startdate")
                .addGetParam("ordering_direction", "desc")
                .addGetParam("page_size", pageSize)
                .addGetParam("page", curPage)


                .addUrl(UrlConstant.PYTHON_BASE_URL_API + "/api/products/")
                .setBizCode("null")
                .build().enqueue(callback);
    }


    //获取固定收益投资基金列表，分页
    public List<FixedFundBean> executeFixedFund(String curPage,String pageSize,AbstractResponseParser<List<FixedFundBean>> callback){
        // Builds the same request as queryFixedFund and returns the parsed list directly.
        return new RetrofitCommonGetBuilder().addGetParam("fields","name_abbr,code,exp_year_yield,exp_open_startdate,exp_open_enddate,product_period,min_sub_amt,"
                    +"min_bid_amt,can_buy")
                    .addGetParam("zltype","CFP_FIX")
                    .addGetParam("ordering", "exp_open_startdate")
                    .addGetParam("ordering_direction", "desc")
                    .addGetParam("page_size", pageSize)
                    .addGetParam("page", curPage)
                    .addUrl(UrlConstant.PYTHON_BASE_URL_API + "/api/products/")
                    .setBizCode("null")
                    .build().execute(callback);
    }

    //获取精选推荐基金
    public void  queryZlChoiceFund(AbstractZlChoiceFundListParserCallback callback ){
        // The filter zlfancy=apphome is carried inside the URL string rather than added with
        // addGetParam.
        new RetrofitCommonGetBuilder()
                .addUrl(UrlConstant.PYTHON_BASE_URL_API + "/zl_recommendlist_api/?zlfancy=apphome")
                .setBizCode("null")
                .build().enqueue(callback);
    }

    /**
     * 收益列表接口
     */
    public void queryZlPay(final AbstractBaseParserCallback<FundInfo>callback){
        // queryZlPay and queryZlPayRate hit the same endpoint. Only the callback type, and so the
        // parsed result, differs.
        new RetrofitCommonGetBuilder().addUrl(UrlConstant.PYTHON_BASE_URL_API + "/ajax_xjb_year_yld/")
                .setBizCode("null")
                .build().enqueue(callback);
    }

    /**
     * 收益率接口
     */
    public void queryZlPayRate(final AbstractBaseParserCallback<XjbRecommendRateBean>callback){
        new RetrofitCommonGetBuilder().addUrl(UrlConstant.PYTHON_BASE_URL_API + "/ajax_xjb_year_yld/")
                .setBizCode("null")
                .build().enqueue(callback);
    }

    /**
     * 现金宝推荐数据
     */
    public void queryZlPayData(final AbstractBaseParserCallback<XjbRecommendBean>callback){
        // Uses BASE_PC_PYTHON_URL as the base instead of PYTHON_BASE_URL_API.
        new RetrofitCommonGetBuilder().addUrl(UrlConstant.BASE_PC_PYTHON_URL + "/zlpay/ajax_get_zlpay_data/")
                .setBizCode("null")
                .build().enqueue(callback);
    }



    /**
     * 收益最高的一个月期及以上理财基金
     */
    public List<FundInfo> executeShortFinanceFunds(String curPage,String pageSize,AbstractResponseParser<List<FundInfo>> callback){
        // Sorted by year_yield_by7d, highest first, and limited to zltype FIN_1MMORE with
        // sub_status and sales_status both "1". Returns the parsed list once execute finishes.
        return  new RetrofitCommonGetBuilder().addGetParam("fields","year_yield_by7d,name_abbr,code,min_bid_amt,fin_type")
                .addGetParam("ordering", "year_yield_by7d")
                .addGetParam("ordering_direction", "desc")
                .addGetParam("page_size", pageSize)
                .addGetParam("page", curPage)
                .addGetParam("sub_status","1")
                .addGetParam("sales_status","1")
                .addGetParam("zltype","FIN_1MMORE")
                .addUrl(UrlConstant.PYTHON_BASE_URL_API + "/api/products/")
                .setBizCode("null")
                .build().execute(callback);
    }

    //获取推荐基金详情
    public ZlChoiceSingleFundBean  executeZlChoiceFund( AbstractBaseParserCallback<ZlChoiceSingleFundBean> callback ){
       // Same path as queryZlChoiceFund but without the query string. It returns the parsed bean
       // directly.
       return  new RetrofitCommonGetBuilder().addUrl(UrlConstant.PYTHON_BASE_URL_API +"/zl_recommendlist_api")
                .setBizCode("null")
                .build().execute(callback);
    }

    //基金资讯
    public List<FundNewsBean> executeTalveNixMoreNews(String page, String pageSize, String sourcePage, AbstractFundMoreNewsParserCallBack callBack){
        // The URL comes from UrlUtils.getHomeNewsInfoUrl(), and unlike the product queries no
        // business code is set.
        return new RetrofitCommonGetBuilder()
                .addGetParam("page",page)
                .addGetParam("page_size",pageSize)
                .addGetParam("source_page",sourcePage)
                .addUrl(UrlUtils.getHomeNewsInfoUrl())
                .build().execute(callBack);
    }

    //公告
    public void queryHomeNotice(String url,AbstractBaseParserCallback callback){
        // This method and the home queries below each send a bare GET to a URL the caller
        // supplies, with no parameters or business code. Only the callback decides how the body is
        // parsed.
        new RetrofitCommonGetBuilder()
                .addUrl(url)
                .build()
                .enqueue(callback);
    }

    //轮播图 广告板
    public void queryHomeBanner(String url,AbstractBaseParserCallback callback){
        new RetrofitCommonGetBuilder()
                .addUrl(url)
                .build()
                .enqueue(callback);
    }

    //私募产品
    public void queryHomeFof(String url,AbstractBaseParserCallback callback){
        new RetrofitCommonGetBuilder()
                .addUrl(url)
                .build().enqueue(callback);
    }

    //热点
    public void queryFundTopic(String url,AbstractBaseParserCallback callback){
        new RetrofitCommonGetBuilder()
                .addUrl(url)
                .build().enqueue(callback);
    }

    //新品
    public void queryNewProduct(String url,AbstractBaseParserCallback callback){
        new RetrofitCommonGetBuilder()
                .addUrl(url)
                .build().enqueue(callback);
    }

    //首页数据
    public void queryHomeData(String url,AbstractBaseParserCallback callback){
        new RetrofitCommonGetBuilder()
                .addUrl(url)
                .build().enqueue(callback);
    }

    /**
     * 本周行情数据
     */
    public void queryWeekData(String url,AbstractBaseParserCallback callback){
        new RetrofitCommonGetBuilder().addUrl(url)
                .build().enqueue(callback);
    }

    /**
     * 大盘指数
     */
    public void queryStockMarketData(AbstractBaseParserCallback<List<StockMarketBean>> callback){
        // The index codes are fixed in the URL path, and the result is parsed as a list of
        // StockMarketBean.
        new RetrofitCommonGetBuilder()
                .addUrl("https://www.fundsite.example/stockindex/000001,399001,399006.json").build().enqueue(callback);
    }
}
