/*
 * Shows a paged list of invited friends that reloads from the first page on pull-to-refresh and
 * loads the next page when the list is scrolled to the bottom. Requests go through the presenter,
 * which reports back through onPresentSuccess or onPresentFailure. The page index, loaded count,
 * server total and busy flag are shared between the scroll listener, the refresh handler and the
 * result handler. Each successful non-empty page advances the page index, so the next request
 * fetches the following page.
 */
package com.talvenix.mobile.ui.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.InvitedFriendsListAdapter;
import com.talvenix.mobile.bean.InviteFriend;
import com.talvenix.mobile.manager.ActivityIntentManager;
import com.talvenix.mobile.model.InviteFriendListModel;
import com.talvenix.mobile.mvppresenter.InvitedFriendListPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.widget.VpSwipeRefreshLayout;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * 已邀请
 */

public class InvitedFriendsListActivity extends BaseActivity<InvitedFriendListPresenter, InviteFriendListModel, InviteFriend> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, IViewCallback<InviteFriend>, IViewProgress {

    @BindView(R.id.rv_invite_friends_list)
    RecyclerView mRvInviteFriendsList;
    @BindView(R.id.rl_invite_friends)
    RelativeLayout mRlInviteFriends;
    @BindView(R.id.swiplayout_home)
    VpSwipeRefreshLayout mSwiplayoutHome;

    private InvitedFriendsListAdapter invitedFriendsListAdapter;
    /**
     * Total item count reported by the server; -1 until the first response arrives, which keeps
     * the bottom-of-list check from loading more before then.
     */
    private int totalSizeCount = -1;
    private int currentPageIndex = 1; //当前请求的页面
    private int currentPageSize = 10; //默认每页10个数据
    /**
     * Estimated from the page number times the page size, not from the items actually received.
     */
    private int currentCounter = 0; //当前已加载的个数
    /**
     * Set before every request and cleared when a response carries at least one item or the
     * request fails; while set, scrolling to the bottom does not start another request.
     */
    private boolean isGetingData = false; //是否正在获取服务器数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注入UI框架
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_invited_friends_list);
    }

    @Override
    protected void setListener() {
        mRlInviteFriends.setOnClickListener(this);
        mSwiplayoutHome.setOnRefreshListener(this);
    }

    private List<InviteFriend.DatalistBean> inviteFriendList = new ArrayList<>();

    @Override
    protected void initData() {
        initTitle();
        initRecyclerView();
    }

    private void initRecyclerView() {
        invitedFriendsListAdapter = new InvitedFriendsListAdapter(this);
        mRvInviteFriendsList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list scrolls on its own inside the swipe-refresh layout.
        mRvInviteFriendsList.setNestedScrollingEnabled(false);
        mRvInviteFriendsList.setHasFixedSize(true);
        mRvInviteFriendsList.setFocusableInTouchMode(false);
        mRvInviteFriendsList.requestFocus();
        mRvInviteFriendsList.setAdapter(invitedFriendsListAdapter);
        mRvInviteFriendsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Holds the pixel top of the topmost attached child, not an adapter position; an
                // empty list keeps 0, which enables refresh.
                int firstVisiblePosition = 0;
                if ((null != recyclerView) && (recyclerView.getChildCount() != 0)) {
                    final View topChildView = recyclerView.getChildAt(0);
                    firstVisiblePosition = topChildView.getTop();
                }

                // Pull-to-refresh is allowed only when the first row's top edge is at or below the
                // list's top, so a swipe down mid-list scrolls instead of refreshing.
                final boolean enable = (firstVisiblePosition >= 0);
                mSwiplayoutHome.setEnabled(enable);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both values are in pixels: with a scroll range of 2000, an extent of 800 and an
                // offset of 1200, the sum reaches 2000 and counts as the bottom.
                int totalItemCount = recyclerView.computeVerticalScrollRange();
                int lastVisibleItemPosition = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset();

                if (lastVisibleItemPosition >= totalItemCount) { // 当滚动到底部
                    // With a total of 25 and 10 per page, loading continues after page 1 (10) and
                    // page 2 (20) and stops after page 3 (30).
                    if (currentCounter < totalSizeCount && !isGetingData) {
                        getInviteFriendList();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and reads the list again from page 1.
        currentPageIndex = 1;
        getInviteFriendList();
    }

    /**
     * 获取邀请好友的列表
     */
    private synchronized void getInviteFriendList() {
        // Marked busy before the request so the scroll listener cannot fire a second one while
        // this one is pending.
        isGetingData = true;
        if (totalSizeCount > 0 && currentCounter >= totalSizeCount) {
            mPresenter.getInvitedFriendList(currentPageIndex, currentPageSize);
        } else {
            mPresenter.getInvitedFriendList(currentPageIndex, currentPageSize);
        }
    }

    private void initTitle() {
        mTvTitle.setText(R.string.my_friends);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_invite_friends: //分享好友
                //#神策数据统计#
                SensorAnalyticsManager.trackStartInvitation(this);

                ActivityIntentManager.startActivity(InvitedFriendsListActivity.this, InviteFriendActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Only the page index is reset; the list itself is replaced when page 1 comes back in
        // showInviteFriendList.
        currentPageIndex = 1;
        getInviteFriendList();
    }

    @Override
    public void onPresentSuccess(InviteFriend bean) {
        // Stops the refresh spinner whether or not the response has data.
        if (null != mSwiplayoutHome && mSwiplayoutHome.isRefreshing()) {
            mSwiplayoutHome.setRefreshing(false);
        }
        if (null != bean) {
            showInviteFriendList(bean);
        }
    }

    private void showInviteFriendList(InviteFriend bean) {
        // Uses the index of the page just received, before it is incremented below: page 2 of size
        // 10 gives 10 × 2 = 20.
        currentCounter = currentPageIndex * currentPageSize;
        List<InviteFriend.DatalistBean> list = bean.getDatalist();
        totalSizeCount = bean.getCount();

        // An empty page leaves the index, adapter and busy flag unchanged and only updates the
        // no-data tip.
        if (list.size() > 0) {
            isGetingData = false;
            // Page 1 replaces the adapter contents and the local copy; later pages append to both.
            if (currentPageIndex == 1) {
                inviteFriendList.clear();
                invitedFriendsListAdapter.setNewData(list);
            } else {
                invitedFriendsListAdapter.addData(list);
            }
            inviteFriendList.addAll(bean.getDatalist());
            currentPageIndex++;

            invitedFriendsListAdapter.notifyDataSetChanged();
        }

        updateNoDataView();
    }

    private void updateNoDataView() {
        // Driven by the local copy, not the adapter, so the tip reflects everything loaded so far.
        if (null != inviteFriendList && inviteFriendList.size() > 0) {
            hideNoDataTip();
        } else {
            showNoDataTip();
        }
    }

    @Override
    public void onPresentFailure(Exception e) {
        isGetingData = false;
        if (null != mSwiplayoutHome && mSwiplayoutHome.isRefreshing()) {
            mSwiplayoutHome.setRefreshing(false);
        }

        // A failed request leaves already-loaded rows in place; the tip appears only if nothing
        // has been loaded.
        updateNoDataView();
    }
}
