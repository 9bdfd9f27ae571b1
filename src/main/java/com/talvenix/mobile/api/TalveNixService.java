/*
 * Holds a Retrofit interface whose GET call takes the full request URL through @Url, which
 * overrides the base URL, and adds slug, page and page_size query parameters. The response is
 * parsed as BaseBean.
 */
package com.talvenix.mobile.api;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 直接使用Retrofit的Service类，用于内部请求的获取数据<br>
 * 传入url注解，来动态改变base_url
 */

public class TalveNixService {

    public interface IFundNews {
        /**
         * 获取基金咨询数据
         */
        @GET
        Call<BaseBean> getFundNewsData(@Url String url, @Query("slug") String slug,
                                       @Query("page") String pageNum, @Query("page_size") String pageSize);
    }

}
