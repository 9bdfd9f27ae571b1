/*
 * Binds news rows with category, title and a release time formatted by DateHelper. On tap it
 * builds the news URL from the item id, records an analytics event, then opens the page in the
 * common web view.
 */
package com.talvenix.mobile.callback.fundListDesign;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.RecyclerHolder;
import com.talvenix.mobile.bean.FundNewsBean;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.util.UrlUtils;
import com.talvenix.zlfundlibrary.util.DateHelper;

/**
 * 研究&资讯列表适配器工厂：分类、标题、发布时间，点击打开资讯页
 */

public class TalveNixNewsAdapterFactoryImpl extends BaseFragmentListAdapterFactoryImpl<FundNewsBean> {

    Activity mActivity;

    public TalveNixNewsAdapterFactoryImpl(BaseFragment base, Activity activity) {
        super(base);
        this.mActivity = activity;
    }

    @Override
    protected void initView(RecyclerHolder holder, FundNewsBean item, int position) {
        ((TextView) holder.getView(R.id.home_news_type)).setText(item.getApp_catalog());
        ((TextView) holder.getView(R.id.home_news_text)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.home_news_desc)).setText(DateHelper.judgeTodayWithTimeTamp(item.getRelease_timestamp()));

        // The listener is replaced on each bind, so a recycled row opens the news item it now
        // shows.
        holder.getConvertView().setOnClickListener(v -> {
            // The same url string goes to both the tracking call and the web view, so the two
            // always match.
            String url = UrlUtils.getNewsUrl(String.valueOf(item.getId()));
            // Tracking runs before the page is started, so the event is recorded whatever happens
            // on that page.
            SensorAnalyticsManager.trackCheckHTMLContent(mActivity, item.getTitle(), "研究&资讯", url);
            CommonWebViewActivity.startCommonWebViewActivity(url, mActivity, "研究&资讯");
        });
    }

    @Override
    protected void initListener(BaseQuickAdapter rvAdapter, FundNewsBean item, int position) {

    }
}
