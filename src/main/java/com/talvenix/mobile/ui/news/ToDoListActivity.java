/*
 * Shows the user's to-do tasks in a RecyclerView with pull-to-refresh and a footer view that loads
 * history tasks. Each resume and each pull-down calls sendTaskRequest(false), which empties
 * mDataList and loads current tasks. A click on the footer removes it and calls
 * sendTaskRequest(true), which appends history tasks to the same list. Row clicks open a web page
 * or an action URL, mark the task, or toggle its expanded state. A task passed in the intent is
 * scrolled to after a fresh load.
 */
package com.talvenix.mobile.ui.news;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.TodoListAdapter;
import com.talvenix.mobile.bean.TodolistBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.TaskModel;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.ui.web.webviewstrategy.WebRequestMediator;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyDataListParserCallBack;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyParserCallBack;
import com.talvenix.zlfundlibrary.util.StringUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

/**
 * @desc 代办任务页面
 */
public class ToDoListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.smrc_tasks)
    RecyclerView mTodoRv;
    @BindView(R.id.sr_task_fresh)
    SwipeRefreshLayout mTodoRfreshLayout;
    @BindView(R.id.ll_task_no_msg)
    LinearLayout mNoData;

    /**
     * Shared backing list for the adapter: a fresh load replaces its contents, and history tasks
     * are appended after the current ones.
     */
    private ArrayList<TodolistBean> mDataList;
    private TodoListAdapter mAdapter;
    private View showHistoryBtn;
    /**
     * Task from the launching intent, possibly null. Its id picks the row to scroll to after a
     * fresh load that a pull-down did not start.
     */
    private TodolistBean intentTaskBean;

    @Override
    protected void onResume() {
        super.onResume();
        sendTaskRequest(false);
    }

    /**
     * 获取代办任务
     */
    private void sendTaskRequest(final boolean isHistory) {

        // Only a fresh load empties the list; a history load keeps the current tasks.
        if (!isHistory) {
            mDataList.clear();
        }

        hideNoDataTip();

        new TaskModel().getTaskList(isHistory, new CommonBodyDataListParserCallBack<ArrayList<TodolistBean>>() {
            @Override
            public void onResponse(ArrayList<TodolistBean> dataList) {
                // Read before setRefreshing(false) below, so the scroll check still knows whether
                // a pull-down started this load.
                final boolean wasRefreshing = mTodoRfreshLayout.isRefreshing();
                // After a fresh load or a refresh, the footer is removed and added back once, so
                // repeated reloads leave a single footer. A history load started from the footer
                // leaves it removed.
                if (mTodoRfreshLayout.isRefreshing() || !isHistory) {
                    mTodoRfreshLayout.setRefreshing(false);
                    mAdapter.removeAllFooterView();
                    mAdapter.addFooterView(showHistoryBtn);
                }
                if (dataList != null && dataList.size() > 0) {
                    mDataList.addAll(dataList);
                    mAdapter.setNewData(mDataList);
                    if (intentTaskBean != null && !isHistory && !wasRefreshing) {
                        // 定位到指定位置
                        mTodoRv.scrollToPosition(getPositionOfItem(intentTaskBean.getTaskId()));
                    }
                } else {
                    // An empty result still resets the adapter. Only a history load reacts
                    // further: it shows the empty tip when no task is listed at all, and otherwise
                    // a toast.
                    mAdapter.setNewData(mDataList);
                    if (isHistory) {
                        if (mDataList.size() == 0) {
                            showNoDataTip();
                        } else {
                            ToastUtil.showShort(getString(R.string.no_history_task));
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // A failed load shows the empty tip for either kind of load and stops the spinner
                // only if a pull-down started it.
                super.onError(e);
                showNoDataTip();
                if (mTodoRfreshLayout.isRefreshing()) {
                    mTodoRfreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void initData() {

        /** 设置标题 */
        mTvTitle.setText(R.string.todo_list_str);

        /** 初始化数据 */
        mDataList = new ArrayList<>();

        /** 初始化适配器 */
        mAdapter = new TodoListAdapter();
        /** 实例化查看更多需要的试图 */
        showHistoryBtn = LayoutInflater.from(this).inflate(R.layout.task_foot_view, null);
        /** 设置适配器的监听 */
        mAdapter.setOnItemChildClickListener(this);
        /** 查看历史的点击事件 */
        showHistoryBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The footer is taken away before the history request, and a history response does
                // not add it back.
                mAdapter.removeFooterView(showHistoryBtn);
                sendTaskRequest(true);
            }
        });

        /** 设置布局 */
        mTodoRv.setLayoutManager(new LinearLayoutManager(this));
        /** 设置数据填充器 */
        mTodoRv.setAdapter(mAdapter);
        /** 设置手动刷新的监听 */
        mTodoRfreshLayout.setOnRefreshListener(this);

        intentTaskBean = getIntent().getParcelableExtra("MSG_ID_KEY");

    }

    /**
     * Linear scan that returns the index of the last task with this id, or 0 when none matches.
     * For example, ids [5, 7, 7] with id 7 give 2.
     */
    private int getPositionOfItem(long taskId) {
        int index = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getTaskId() == taskId) {
                index = i;
            }
        }
        return index;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_tasks_activity);
    }

    @Override
    public void onRefresh() {
        /** 下拉刷新 */
        sendTaskRequest(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // 获取当前条目的数据实例
        TodolistBean bean = mAdapter.getData().get(position);

        switch (view.getId()) {
            // 任务内容，跳转到H5页面
            case R.id.content:
                if (StringUtils.isNotBlank(bean.getUrl())) {
                    CommonWebViewActivity.startCommonWebViewActivity(bean.getUrl(), this, "");
                }
                break;
            // 立即办理按钮，有ActionUrl就交给跳转中介处理，没有ActionUrl就跳H5页面
            case R.id.deal_btn:
                if (StringUtils.isNotBlank(bean.getActionUrl())) {
                    new WebRequestMediator(mActivity, bean.getActionUrl(), null).interruptUrl();
                } else if (StringUtils.isNotBlank(bean.getUrl())) {
                    CommonWebViewActivity.startCommonWebViewActivity(bean.getUrl(), this, "");
                } else {
                    ToastUtil.showShort("暂无任务活动需要处理");
                }

                // Runs after whichever page was opened, or after the toast, when a user is logged
                // in; the callback discards the response.
                if (UserManager.isLogin()) {
                    // 登陆状态下调用接口，非登陆状态不调用
                    new TaskModel().changeTaskRelativeFlag(bean.getTaskId(), new CommonBodyParserCallBack() {
                        @Override
                        public Object convert(Object o) throws IOException {
                            return null;
                        }
                    });
                }

                break;
            // 该任务可展开，收起
            case R.id.expand_layout:
                // Flips the item's flag and redraws only that row.
                bean.setExpandDetail(!bean.isExpandDetail());
                mAdapter.getData().set(position, bean);
                mAdapter.notifyItemChanged(position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Both branches finish the screen; when a process is set, its next step is called after
        // finish.
        if (mProcess == null) {
            finish();
        }else {
            finish();
            mProcess.nextStep();
        }
    }

    @Override
    protected void setListener() {

    }

}
