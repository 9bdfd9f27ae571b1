/*
 * Hub screen with rows for public notices, to-do tasks, messages and customer service, each
 * previewing its latest item. onResume sends three independent asynchronous requests every time
 * the screen comes back, and each one fills its preview row or hides that row's time and detail.
 * The message request runs only for logged-in users; otherwise the whole message row and its
 * divider are hidden. Clicks, bound through NewsHomeActivity_ViewBinding, reach onViewClicked,
 * which records an analytics event and opens the matching screen; every click also passes through
 * the analytics aspect in a finally block.
 */
package com.talvenix.mobile.ui.news;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.talvenix.mobile.R;
import com.talvenix.mobile.UrlConstant;
import com.talvenix.mobile.bean.MessageInfo;
import com.talvenix.mobile.bean.NoticeBean;
import com.talvenix.mobile.bean.TodolistBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.NewsModel;
import com.talvenix.mobile.model.NoticeModel;
import com.talvenix.mobile.model.TaskModel;
import com.talvenix.mobile.parsercallback.AbstractNoticeCallback;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.util.CodeBlockUtil;
import com.talvenix.mobile.util.DateUtil;
import com.talvenix.zlfundlibrary.net.parsercallback.CommonBodyDataListParserCallBack;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewsHomeActivity extends BaseActivity {

    /**
     * Static descriptor of the onViewClicked join point, set once by ajc$preClinit and paired with
     * each click's arguments for the analytics aspect.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    @BindView(R.id.notice_iv)
    ImageView mNoticeIv;

    @BindView(R.id.task_iv)
    ImageView mTaskIv;

    @BindView(R.id.msg_iv)
    ImageView mMsgIv;

    @BindView(R.id.notice_time)
    TextView mNoticeTime;

    @BindView(R.id.notice_detail)
    TextView mNoticeDetail;

    @BindView(R.id.task_time)
    TextView mTaskTime;

    @BindView(R.id.task_detail)
    TextView mTaskDetail;

    @BindView(R.id.msg_time)
    TextView mMsgTime;

    @BindView(R.id.msg_detail)
    TextView mMsgDetail;

    @BindView(R.id.msg_red_dot)
    TextView mMsgRedDot;

    @BindView(R.id.task_red_dot)
    TextView mTaskRedDot;

    @BindView(R.id.msg_notice_center)
    RelativeLayout mMsgLayout;

    @BindView(R.id.msg_notice_div)
    View mMsgDiv;

    @Override
    protected void initData() {
        mTvTitle.setText(getString(R.string.msg_str));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.module_news_home_activity);
    }

    @OnClick({R.id.public_notice_center, R.id.msg_notice_center, R.id.todo_list_center, R.id.customer_service_center})
    public void onViewClicked(View view) {
        try {
            // Built first so the finally block can hand the click to the analytics aspect
            // whichever branch runs.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
            try {
                switch (view.getId()) {
                    case R.id.customer_service_center:
                        // Customer service is the only branch that records no info-center
                        // analytics event.
                        CodeBlockUtil.toCustomerServiceActivity(this, getTitle().toString(), true);
                        break;
                    case R.id.msg_notice_center:
                        SensorAnalyticsManager.trackInfoCenter(mActivity, getString(R.string.msg_notice_str));
                        startActivity(new Intent(mActivity, NewsActivity.class));
                        break;
                    case R.id.public_notice_center:
                        SensorAnalyticsManager.trackInfoCenter(mActivity, getString(R.string.public_notice_str));
                        // The notices page is a web page opened with the base URL and the notices
                        // path.
                        CommonWebViewActivity.startCommonWebViewActivity(String.format(UrlConstant.PYTHON_BASE_URL + "/notices/?sfrom=app"), mActivity, getString(R.string.public_notice_str));
                        break;
                    case R.id.todo_list_center:
                        SensorAnalyticsManager.trackInfoCenter(mActivity, getString(R.string.todo_list_str));
                        startActivity(new Intent(mActivity, ToDoListActivity.class));
                        break;
                    default:
                        break;
                }
            } finally {
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(point);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The three requests below run in parallel, each updating only its own row, so one failure
        // never hides another row.
        new NoticeModel().getNoticeInfo(new AbstractNoticeCallback() {
            @Override
            public void onResponse(NoticeBean response) {
                // A failed status, a null body and an error all end the same way: the notice time
                // and detail are hidden.
                if (isSuccessful()) {
                    if (response != null) {
                        mNoticeTime.setVisibility(View.VISIBLE);
                        mNoticeDetail.setVisibility(View.VISIBLE);
                        mNoticeDetail.setText(response.getNoticeTitle());
                        mNoticeTime.setText(DateUtil.subDateFormatString(response.getNoticeTime()));
                    } else {
                        mNoticeTime.setVisibility(View.GONE);
                        mNoticeDetail.setVisibility(View.GONE);
                    }
                } else {
                    mNoticeTime.setVisibility(View.GONE);
                    mNoticeDetail.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {
                mNoticeTime.setVisibility(View.GONE);
                mNoticeDetail.setVisibility(View.GONE);
            }
        });
        new TaskModel().getTaskList(false, new CommonBodyDataListParserCallBack<ArrayList<TodolistBean>>() {

            @Override
            public void onResponse(ArrayList<TodolistBean> response) {
                if (isSuccessful()) {
                    // Only the first to-do item is previewed, and any non-empty list shows the
                    // task red dot.
                    if (response != null && response.size() > 0) {
                        TodolistBean todolistBean = response.get(0);
                        mTaskRedDot.setVisibility(View.VISIBLE);
                        mTaskTime.setVisibility(View.VISIBLE);
                        mTaskDetail.setVisibility(View.VISIBLE);
                        mTaskTime.setText(DateUtil.subDateFormatString(todolistBean.getCreateDt()));
                        mTaskDetail.setText(todolistBean.getTitle());
                    } else {
                        mTaskRedDot.setVisibility(View.GONE);
                        mTaskTime.setVisibility(View.GONE);
                        mTaskDetail.setVisibility(View.GONE);
                    }
                } else {
                    mTaskTime.setVisibility(View.GONE);
                    mTaskDetail.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {
                mTaskTime.setVisibility(View.GONE);
                mTaskDetail.setVisibility(View.GONE);
            }
        });
        if (UserManager.isLogin()) {
            mMsgLayout.setVisibility(View.VISIBLE);
            mMsgDiv.setVisibility(View.VISIBLE);
            // Asks for page 1 with 20 messages, enough to check recent messages for unread ones.
            new NewsModel().newsList("3019", 1, 20, new CommonBodyDataListParserCallBack<ArrayList<MessageInfo>>() {

                @Override
                public void onResponse(ArrayList<MessageInfo> response) {
                    if (isSuccessful()) {
                        if (response != null && response.size() > 0) {
                            MessageInfo messageInfo = response.get(0);
                            mMsgTime.setVisibility(View.VISIBLE);
                            mMsgDetail.setVisibility(View.VISIBLE);
                            mMsgTime.setText(messageInfo.getMsg_time());
                            mMsgDetail.setText(messageInfo.getMsg_json().getTitle());
                            // The red dot is hidden first and shown again if any message is
                            // unread.
                            mMsgRedDot.setVisibility(View.GONE);
                            for (MessageInfo info : response) {
                                if (info.getRead() == 0) {
                                    mMsgRedDot.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            mMsgTime.setVisibility(View.GONE);
                            mMsgDetail.setVisibility(View.GONE);
                        }
                    } else {
                        mMsgTime.setVisibility(View.GONE);
                        mMsgDetail.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Exception e) {
                    mMsgTime.setVisibility(View.GONE);
                    mMsgDetail.setVisibility(View.GONE);
                }
            });
        } else {
            // Without login the whole message row and its divider disappear rather than showing an
            // empty preview.
            mMsgLayout.setVisibility(View.GONE);
            mMsgDiv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onBackPressed() {
        // Either way the screen closes; with an mProcess present, its next step is also started
        // after finish.
        if (mProcess == null) {
            finish();
        } else {
            finish();
            mProcess.nextStep();
        }
    }

    static {
        ajc$preClinit();
    }

    private static final /* synthetic */ void ajc$preClinit() {
        // Runs once from the static initializer so ajc$tjp_0 is ready before the first click.
        Factory factory = new Factory("NewsHomeActivity.java", NewsHomeActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "com.talvenix.mobile.ui.news.NewsHomeActivity", "android.view.View", "view", "", "void"), 101);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
