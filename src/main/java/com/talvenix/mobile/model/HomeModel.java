/*
 * Builds GET queries for home screen content with RetrofitCommonGetBuilder, using a URL from
 * UrlUtils or from the caller plus query parameters. None of the calls add session authorization.
 * The methods that return void enqueue the request and report through the callback. The three
 * methods that return lists call execute instead and hand back the parsed list as their return
 * value.
 */
package com.talvenix.mobile.model;

import com.talvenix.mobile.bean.FofId;
import com.talvenix.mobile.bean.FundNewProduct;
import com.talvenix.mobile.bean.ThemeActive;
import com.talvenix.mobile.bean.ThemeCircleFund;
import com.talvenix.mobile.parsercallback.AbstractHomeFOFListParserCallback;
import com.talvenix.mobile.parsercallback.AbstractNewProductListParserCallback;
import com.talvenix.mobile.parsercallback.AbstractThemeCircleListParserCallback;
import com.talvenix.mobile.parsercallback.ThemeActiveParserCallback;
import com.talvenix.mobile.util.UrlUtils;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.net.builder.RetrofitCommonGetBuilder;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页MVP中的model
 *
 */


public class HomeModel extends BaseModel {

    /**
     * 首页的公告查询
     */
    public void queryNewsInfo(String page,String page_size,String source_page,AbstractBaseParserCallback callBack){

        RetrofitCommonGetBuilder builder = new RetrofitCommonGetBuilder();
        // page_size, page and source_page are sent as the caller's strings; nothing here checks
        // them or supplies defaults.
        builder.addUrl(UrlUtils.getHomeNewsInfoUrl()).
                addGetParam("page_size",page_size).addGetParam("page",page).addGetParam("source_page",source_page).
                build().enqueue(callBack);
    }


    /**
     * 获取URL
     * @param url
     */
    public void queryCommonUrl(String url,AbstractBaseParserCallback callback){
        RetrofitCommonGetBuilder builder = new RetrofitCommonGetBuilder();
        // No parameters are added, so any query string has to be in url already.
        builder.addUrl(url).build().enqueue(callback);
    }



    /**
     * 首页新品抢先购-新品列表
     * @param parserCallback
     * @return
     */
    public List<FundNewProduct> queryNewProductList(String topfundcode,String zzfund,String page,String page_size,
                                              AbstractNewProductListParserCallback parserCallback){

        RetrofitCommonGetBuilder builder = new RetrofitCommonGetBuilder();
        // Besides the caller's paging and fund filters, the query pins zltype to APP_NEW and
        // sales_status to 1, and fields limits the response to the listed columns. The parsed list
        // comes back from execute.
        return builder.addUrl(UrlUtils.getNewProductListUrl()).
                addGetParam("page_size", page_size).addGetParam("page", page).
                addGetParam("topfundcode",topfundcode).addGetParam("zzfund",zzfund).addGetParam("zltype","APP_NEW").addGetParam("sales_status","1").
                addGetParam("fields","name_abbr,code,mjgm,executives,issue_startdate,issue_enddate,can_buy").build()
                .execute(parserCallback);
    }


    /**
     * 首页-主题精选-圈子
     * @param url
     * @param parserCallback
     * @return
     */
    public List<ThemeCircleFund> queryThemeCircleList(String url,String page,String page_size,String theme,
                                              AbstractThemeCircleListParserCallback parserCallback){
        RetrofitCommonGetBuilder builder = new RetrofitCommonGetBuilder();
        // Results are ordered by oneweek_income descending, so the first page holds the highest
        // values. fields trims the response to the four listed columns.
        return builder.addUrl(url).
                addGetParam("page_size", page_size).addGetParam("page", page).
                addGetParam("theme",theme).addGetParam("ordering","oneweek_income").addGetParam("ordering_direction","desc")
                .addGetParam("fields","name_abbr,code,oneweek_income,invest_type_display").build()
                .execute(parserCallback);
    }

    //首页-啊哈赚基金详情接口
    public void queryFofInfoDetail(ArrayList<FofId> listids,
                               AbstractHomeFOFListParserCallback callback){
        RetrofitCommonGetBuilder builder = new RetrofitCommonGetBuilder();
        // fund_code joins only the first two ids with a comma, so ids A and B give "A,B". The list
        // must hold at least two entries or get throws IndexOutOfBoundsException, and entries past
        // the second are not sent.
        builder.addUrl(UrlUtils.getHomeFofDetailUrl()).
                addGetParam("fields","talvenix_comment,fund_name,fund_short_name,fund_code,fee,ret_incep,zltype,simu_exp_year_yield").addGetParam("fund_code",listids.get(0).getFundId()+","+listids.get(1).getFundId()).build()
                .enqueue(callback);
    }



    /**
     * 图片顶部banner专题链接
     * @param url
     * @param parserCallback
     * @return
     */
    public List<ThemeActive> queryThemeActList(String url,
                                              ThemeActiveParserCallback parserCallback){
        RetrofitCommonGetBuilder builder = new RetrofitCommonGetBuilder();
        // The URL is requested as given and the parser's list result is returned.
        return builder.addUrl(url).build().execute(parserCallback);
    }
}
