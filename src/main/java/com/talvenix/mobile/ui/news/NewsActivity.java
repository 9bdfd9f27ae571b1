/*
 * Shows the user's messages as a paged, pull-to-refresh list and lets the user open, delete or
 * mark them read. initData wires the RecyclerView, adapter and presenter and requests page 1.
 * onRefresh, onLoadMoreRequested and the presenter callbacks (getNewsSuccess, newsError,
 * getNoReadsuccess, deletesuccess) share pageindex, mDataList and the adapter's rows. Every list
 * request goes through mPresenter with a page size of 10 and the static mBiztype. Marking all
 * messages read is offered from the title-bar button or an EventBus MessageEvent, and only while
 * some loaded message still has read flag 0.
 */
package com.talvenix.mobile.ui.news;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.NewsAdapter;
import com.talvenix.mobile.bean.MessageInfo;
import com.talvenix.mobile.event.MessageEvent;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.message.MessageActivity;
import com.talvenix.mobile.model.NewsModel;
import com.talvenix.mobile.mvpcontract.NewsContract;
import com.talvenix.mobile.mvppresenter.NewsPresenter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.widget.RemindDialog;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description :消息中心_主类
 */
public class NewsActivity extends BaseActivity<NewsPresenter, NewsModel, Object>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
        , BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.OnItemChildLongClickListener, NewsContract.NewsIViewCallback {

    /**
     * Static descriptor of the onClick execution join point, filled once by ajc$preClinit from the
     * static initializer; each click combines it with its own arguments before the analytics
     * aspect receives it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;


    @BindView(R.id.sr_fresh)
    SwipeRefreshLayout mSrFresh;

    @BindView(R.id.smrc_news)
    RecyclerView mSmrcNews;

    @BindView(R.id.ll_no_msg)
    LinearLayout mLlNoMsg;

    /**
     * 1-based number of the page last requested. Refresh resets it to 1, load-more increments it,
     * and newsError uses it to tell a failed first page from a failed extra page.
     */
    private int pageindex = 1;
    /**
     * Static and public, so one value is shared by all instances; it is sent with every list
     * request and with the mark-all-read request.
     */
    public static String mBiztype = "";
    private ArrayList readCount;
    private ArrayList unReadCount;
    private NewsAdapter mAdapter;
    private SharedPreferences.Editor editor;
    /**
     * Holds only the latest page delivered to getNewsSuccess, not every row the adapter shows;
     * onClick, getNoReadsuccess and item clicks use the adapter's data.
     */
    private ArrayList<MessageInfo> mDataList;

    @Override
    protected void setListener() {
    }

    /*各种视图业务逻辑等数据初始化*/
    @Override
    protected void initData() {
        readCount = new ArrayList();
        unReadCount = new ArrayList();
        mAdapter = new NewsAdapter();
        mTvTitle.setText("消息");
        mTxtRight.setOnClickListener(this);
        mTxtRight.setText("已读");
        mTxtRight.setVisibility(View.VISIBLE);
        mSmrcNews.setLayoutManager(new LinearLayoutManager(this));
        // The presenter needs its view and model before the first confirm call, because results
        // come back through this activity's NewsIViewCallback methods.
        mPresenter.setViewModel(this, new NewsModel());
        if (UserManager.isLogin()) {
            // First load is page 1 of size 10; a logged-out user gets only a toast and an empty
            // list.
            mPresenter.confirm(mBiztype, 10, pageindex);
        } else {
            ToastUtil.showShort(R.string.please_login);
        }

        mSmrcNews.setLayoutManager(new LinearLayoutManager(this));
        mSrFresh.setOnRefreshListener(this);
        // Binding load-more to the RecyclerView lets the adapter call onLoadMoreRequested when the
        // user scrolls near the end.
        mAdapter.setOnLoadMoreListener(this, mSmrcNews);
        mSmrcNews.setAdapter(mAdapter);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_news_activity);
    }

    @Override
    public void onRefresh() {
        if (UserManager.isLogin()) {
            // Paging restarts at 1; because the spinner is still showing when the answer arrives,
            // getNewsSuccess clears the old rows before adding the new page.
            pageindex = 1;
            mPresenter.confirm(mBiztype, 10, 1);
        } else {
            ToastUtil.showShort(R.string.please_login);
            // No request is sent here, so no callback will stop the spinner; it must be stopped
            // now.
            if (mSrFresh.isRefreshing()) {
                mSrFresh.setRefreshing(false);
            }
        }
    }

    static {
        ajc$preClinit();
    }

    private static final /* synthetic */ void ajc$preClinit() {
        Factory factory = new Factory("NewsActivity.java", NewsActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.talvenix.mobile.ui.news.NewsActivity", "android.view.View", "view", "", "void"), 111);
    }

    @Override
    public void onClick(final View view) {
        try {
            // The join point is built before the body so that the finally block reports the click
            // to the analytics aspect even when the body returns early or throws.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                if (mAdapter != null && mAdapter.getData() != null && mDataList != null) {
                    // Offer to mark everything as read only while some message is still unread
                    for (MessageInfo messageInfo : mAdapter.getData()) {
                        if (messageInfo.getRead() == 0) {
                            new RemindDialog.Build(NewsActivity.this)
                                    .setOnSubmitListener(view1 -> {
                                        // Mark-all sends an empty id with flag 0 and mBiztype,
                                        // whereas a single-item read in onItemChildClick sends the
                                        // item id with flag 1; the result arrives in
                                        // getNoReadsuccess.
                                        mPresenter.readConfig("", "1", 0, mBiztype);
                                        showProgress();
                                    })
                                    .setMessage("是否全部标记为已读")
                                    .setSubmitText("确定")
                                    .setCancelText("取消")
                                    .show();
                            // Returning at the first unread message opens at most one dialog; if
                            // every message is read, the click does nothing.
                            return;
                        }
                    }
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
            }
        } catch (Throwable throwable) {
            // Checked throwables are passed on unchanged through rethrow instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so after the first page the next call asks for page 2.
        pageindex++;
        mPresenter.confirm(mBiztype, 10, pageindex);
    }

    @Override
    public void getNewsSuccess(ArrayList<MessageInfo> data) {
        // A showing spinner means this result answers onRefresh, so the old rows are dropped
        // first; this check must come before the spinner is stopped, since stopping it changes
        // isRefreshing.
        if (mSrFresh.isRefreshing()) {
            mAdapter.setNewData(null);
        }
        if (mSrFresh.isRefreshing()) {
            mSrFresh.setRefreshing(false);
        }
        mDataList = data;
        if (mDataList == null || mDataList.isEmpty()) {
            if (pageindex > 1) {
                mAdapter.loadMoreEnd();
            } else {
                showNoDataTip();
            }
        } else {
            hideNoDataTip();
            mAdapter.addData(mDataList);
            mAdapter.setOnItemChildClickListener(this);
            mAdapter.setOnItemChildLongClickListener(this);
            // A full page of 10 means more may exist, so load-more stays enabled; a short page,
            // e.g. 7 rows, ends paging.
            if (data.size() == 10) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void getNoReadsuccess(int readCode, String msg) {
        if (mAdapter != null) {
            // Only an empty message counts as success; every message the adapter shows is then
            // flagged read and the list is redrawn, so unread markers clear without a refetch.
            if (StringUtils.isNullOrEmpty(msg)) {
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    mAdapter.getData().get(i).setRead(1);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void newsError(Exception e) {
        if (mSrFresh.isRefreshing()) {
            mSrFresh.setRefreshing(false);
        }
        // With pageindex above 1 the failure came from load-more, so paging ends and the rows
        // already shown stay; otherwise the first page failed, so the empty tip is shown and the
        // base class handles the error.
        if (pageindex > 1) {
            mAdapter.loadMoreEnd();
        } else {
            showNoDataTip(e);
            super.onPresentFailure(e);
        }
    }

    @Override
    public void deletesuccess(int code, int position) {
        // position is the one captured when the delete dialog was confirmed in
        // onItemChildLongClick.
        mAdapter.getData().remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // The tapped message is passed to MessageActivity serialized under MessageInfo's simple
        // class name. The read report is then sent and the row is flagged read locally, so the
        // list updates without waiting for the server.
        Intent intent = new Intent(NewsActivity.this, MessageActivity.class);
        intent.putExtra(MessageInfo.class.getSimpleName(), (Serializable) mAdapter.getData().get(position));
        startActivity(intent);
        mPresenter.readConfig("" + mAdapter.getData().get(position).getId(), "1", 1, "");
        mAdapter.getData().get(position).setRead(1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getNewsException(Exception exception) {

    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        new RemindDialog.Build(NewsActivity.this)
                .setMessage("删除消息")
                .setSubmitText("确定")
                .setCancelText("取消")
                .setOnSubmitListener(view1 -> {
                    // The id is read when the user confirms, not when the dialog opens.
                    final String id = "" + mAdapter.getData().get(position).getId();
                    mPresenter.deleteNew(id, position);
                })
                .show();
        // Returning true consumes the long press.
        return true;
    }

    @Override
    public void onResponseFail(Exception exception) {
    }

    /**
     * EventBus delivers this on the main thread. Only action 30017 is handled, with the same
     * prompt as onClick, but it scans the adapter's full data rather than mDataList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readNews(MessageEvent event) {
        if (event.action == 30017) {
            if (mAdapter.getData() != null) {
                for (MessageInfo messageInfo : mAdapter.getData()) {
                    if (messageInfo.getRead() == 0) {
                        new RemindDialog.Build(NewsActivity.this)
                                .setOnSubmitListener(view -> {
                                    mPresenter.readConfig("", "1", 0, mBiztype);
                                    showProgress();
                                })
                                .setMessage("是否全部标记为已读")
                                .setSubmitText("确定")
                                .setCancelText("取消")
                                .show();
                        return;
                    }
                }
            }
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
