/*
 * Shows the user's favorite funds, sorted by net value rate from highest to lowest, with a top bar
 * above the list and an empty view when there are none. On resume, a logged-in user triggers
 * presenter.getMyFavoriteList(); the callback set in initPresenter stops the refresh spinner and
 * calls freshData, which reads the locally held favorites from UserManager.Favor. A logged-out
 * user skips the request and goes straight to freshData. A DeleteFavorEvent arriving on the
 * EventBus removes that fund locally and redraws the list. initPresenter must run before onResume
 * or onRefresh, which call the presenter without a null check.
 */
package com.talvenix.mobile.ui.start;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.FavorAdapter;
import com.talvenix.mobile.event.DeleteFavorEvent;
import com.talvenix.mobile.manager.ActivityIntentManager;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.mvppresenter.FavorPresenter;
import com.talvenix.mobile.mvppresenter.MyFavorPresenter;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.mobile.ui.common.FundDetailWebActivity;
import com.talvenix.mobile.ui.fund.SearchFundActivity;
import com.talvenix.mobile.viewcallback.MyFavorViewCallBack;
import com.talvenix.mobile.widget.FullyLinearLayoutManager;
import com.talvenix.mobile.widget.FundListTopBar;
import com.talvenix.mobile.widget.VpSwipeRefreshLayout;
import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so that a pull on mSwiplayout calls onRefresh.
 * It is registered as that listener in initViews.
 */
public class FavorListFragment extends BaseFragment<FavorPresenter, AccountModel, BaseBean> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_back_name)
    TextView mTvBackName;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.iv_nav_right)
    ImageView mIvNavRight;
    @BindView(R.id.txt_nav_right)
    TextView mTxtNavRight;
    @BindView(R.id.ll_nav_right)
    LinearLayout mLlNavRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.navigation_bar)
    LinearLayout mNavigationBar;
    @BindView(R.id.top_container)
    FrameLayout mTopContainer;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ll_nothing)
    RelativeLayout mLlNothing;
    @BindView(R.id.go_btn)
    Button mBtnAdd;
    @BindView(R.id.btn_no_data_tip)
    TextView mHint;
    /**
     * Its enabled state is switched by the scroll listener in initRecycleView, so a pull can only
     * start while item 0 is the first visible row.
     */
    @BindView(R.id.swiplayout_home)
    VpSwipeRefreshLayout mSwiplayout;
    protected FrameLayout mContentView;
    private boolean mShowGesturePwd;
    private boolean mNotShowProgress;
    private View mLoadView;
    private ImageView mLoadIv;
    private AnimationDrawable mLoadAnim;
    /**
     * Created lazily in initPresenter and kept across later calls. initFavor and onRefresh
     * dereference it directly.
     */
    private MyFavorPresenter presenter;
    /**
     * Created in initViews; freshData returns early while this is still null.
     */
    private FavorAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.favorate_list_fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps delete events arriving
        // while the fragment is hidden, not only while it is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews(View view) {
        mTvTitle.setText("我的自选");
        mSwiplayout.setOnRefreshListener(this);
        FundListTopBar topContainer = new FundListTopBar(getActivity());
        topContainer.setFavorate();
        mTopContainer.addView(topContainer);
        mIvNavRight.setVisibility(View.VISIBLE);
        mIvNavRight.setImageResource(R.mipmap.ic_action_search);
        mIvNavRight.setOnClickListener(v -> startActivity(new Intent(getContext(), SearchFundActivity.class)));
        mHint.setText("您还没有自选");
        mBtnAdd.setText("众禄精选  >>");
        mBtnAdd.setOnClickListener(v -> ActivityIntentManager
                .startCommonFundListActivity(getContext(), 3, "众禄精选"));
        mAdapter = new FavorAdapter(getActivity(), this);
        // With nested scrolling off, the list does not dispatch nested scroll events to its
        // scrolling parents.
        mRv.setNestedScrollingEnabled(false);
        // Must follow the adapter's creation, because initRecycleView attaches mAdapter to the
        // RecyclerView.
        initRecycleView();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {
        // Only the presenter is reused; each call to initPresenter still installs a new callback
        // and a new AccountModel.
        if (presenter == null) presenter = new MyFavorPresenter();
        presenter.setViewModel(new MyFavorViewCallBack() {
            @Override
            public void onPresentSuccess(ArrayList<FundInfo> detail) {
                super.onPresentSuccess(detail);
                // The null check covers a response that arrives after the view bindings have been
                // cleared.
                if (null != mSwiplayout && mSwiplayout.isRefreshing()) mSwiplayout.setRefreshing(false);
                freshData();
            }

            @Override
            public void onPresentFailure(Exception e) {
                super.onPresentFailure(e);
                if (null == mSwiplayout) return;
                if (mSwiplayout.isRefreshing()) {
                    mSwiplayout.setRefreshing(false);
                }
                // Only a logged-out failure switches to the empty view. A logged-in failure leaves
                // whatever list is already showing.
                if (!UserManager.isLogin()) {
                    mTopContainer.setVisibility(View.GONE);
                    mLlNothing.setVisibility(View.VISIBLE);
                }
            }
        }, new AccountModel());
    }
    /**
     * Kept as a field so the scroll listener can query the first visible position.
     */
    private FullyLinearLayoutManager fullyLinearLayoutManager;
    private void initRecycleView() {
        fullyLinearLayoutManager = new FullyLinearLayoutManager(getContext());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fullyLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mRv.setLayoutManager(fullyLinearLayoutManager);
        mRv.setFocusableInTouchMode(false);
        mRv.requestFocus();
        mRv.setAdapter(mAdapter);
        // Pull-to-refresh is only allowed while the list is scrolled to the top
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // onScrolled runs only when the list actually scrolls, so the refresh switch keeps
                // its last state until the next scroll.
                int firstVisibleItem = fullyLinearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItem == 0) {
                    mSwiplayout.setEnabled(true);
                } else {
                    mSwiplayout.setEnabled(false);

                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteFavorEvent event) {
        // Only the local favorites store changes here, with no server request. freshData then
        // redraws from that store.
        UserManager.Favor.removeFavor(event.getFundInfo().getFundId());
        freshData();
    }




    @Override
    public void onClick(View v) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Redraws from the local store each time the fragment becomes visible again.
            freshData();
        }
    }

    public void initFavor() {
        // The result arrives asynchronously through the MyFavorViewCallBack set in initPresenter,
        // not as a return value.
        presenter.getMyFavoriteList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserManager.isLogin()) {
            initFavor();
        }else {
            freshData();
        }
    }

    private void freshData() {
        if (mAdapter == null) {
            return;
        }
        // Highest net value rate first
        Comparator<FundInfo> comparator = (s, t) -> {
            double value = s.getNetValueRate() - t.getNetValueRate();
            if (value == 0) {
                return 0;
            } else if (value < 0) {
                return 1;
            } else {
                return -1;
            }
        };
        List<FundInfo> data = UserManager.Favor.getFavors();
        // Sorts the list returned by getFavors in place, so that list object itself is reordered.
        Collections.sort(data, comparator);
        mAdapter.setNewData(data);
        mAdapter.notifyDataSetChanged();
        mTopContainer.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
        mLlNothing.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
        // The listener is reinstalled on every refresh so that it captures the current data list.
        // The clicked position indexes the same sorted list that was handed to the adapter.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            getActivity().startActivity(FundDetailWebActivity.newIntent(getActivity(), data.get(position)));
        });
    }

    @Override
    public void onRefresh() {
        if (UserManager.isLogin()) {
            presenter.getMyFavoriteList();
        } else {
            // A logged-out user has nothing to fetch, so the spinner started by the pull is simply
            // stopped.
            if (mSwiplayout.isRefreshing()) mSwiplayout.setRefreshing(false);
        }
    }
}
