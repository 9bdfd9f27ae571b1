/*
 * Screen that shows a swipe-refreshable list on the shared base activity, typed with
 * NewsPresenter, NewsModel and a list of MessageInfo. It only sets its layout and title and binds
 * the list and refresh views; it loads no data and adds no listeners.
 */
package com.talvenix.mobile.ui.news;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.MessageInfo;
import com.talvenix.mobile.model.NewsModel;
import com.talvenix.mobile.mvppresenter.NewsPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;

import java.util.ArrayList;

public class NewsListActivity extends BaseActivity<NewsPresenter,NewsModel,ArrayList<MessageInfo>> {


    @BindView(R.id.smrc_news)
    RecyclerView mSmrcNews;
    @BindView(R.id.sr_fresh)
    SwipeRefreshLayout mSrFresh;


    @Override
    protected void initData() {
        mTvTitle.setText("消息列表");

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_activity_news);

    }

}
