/*
 * Shows a single notice message. initData gets a MessageInfo in one of two ways: from a serialized
 * intent extra, or, for a tapped push, assembled by buildMsg from string extras and a custom JSON
 * payload. A message with a URL goes straight to CommonWebViewActivity and this screen closes. Any
 * other message shows its title, its content with clickable links and a short time stamp. onResume
 * records when viewing began, and onDestroy reports the viewing duration and the message's age to
 * analytics.
 */
package com.talvenix.mobile.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.MessageInfo;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.NewsModel;
import com.talvenix.mobile.mvpcontract.NewsContract;
import com.talvenix.mobile.mvppresenter.NewsPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.CommonWebViewActivity;
import com.talvenix.mobile.util.LinkUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MessageActivity extends BaseActivity implements NewsContract.NewsIViewCallback {
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_news_details);
    }

    @BindView(R.id.tv_back_name)
    TextView mTvBackName;
    @BindView(R.id.tv_title_new)
    TextView mTvTitleNew;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.view_line)
    View mViewLine;
    /**
     * The message being shown; it stays null when buildMsg finds neither a serialized message nor
     * push custom content.
     */
    private MessageInfo mMsg;
    private NewsPresenter mNewsPresenter;
    private long mReadTime;
    /**
     * beginTime is reset on every onResume, so the reported duration counts only from the latest
     * resume until destruction.
     */
    private long beginTime, endTime;
    private String mAnonymousId;
    private String content;
    private String mReplaceContent;
    private boolean mIsWebMsg;
    // 从通知栏打开
    private boolean mFromNotification;
    private String mBiztype;
    /**
     * Display time in MM-dd HH:mm form, or "----" when slicing the source string throws.
     */
    private String mUpdatetime;
    private String mEdittimeDisplay;

    @Override
    protected void initData() {
        mTvTitle.setText("消息详情");
        mAnonymousId = SensorsDataAPI.sharedInstance(this).getAnonymousId();
        mIvRight.setBackgroundResource(R.mipmap.titbar_ico_share);
        // buildMsg must run before anything reads mMsg; a null result aborts the screen with a
        // toast.
        mMsg = buildMsg();
        if (mMsg == null) {
            ToastUtil.showShort("系统异常，请稍候重试。");
            finish();
            return;
        }

        // The share icon is hidden for the two listed business types, but the URL check below runs
        // afterwards and sets visibility again, so its result is what remains.
        String biztype = mMsg.getMsg_json().getBiztype();
        if (StringUtils.isNotBlank(biztype)) {
            if ("交易".equals(biztype) || "报告".equals(biztype)) {
                mIvRight.setVisibility(View.GONE);
            } else {
                mIvRight.setVisibility(View.VISIBLE);
            }
        }

        if (StringUtils.isNullOrEmpty(mMsg.getMsg_json().getUrl())) {
            mIvRight.setVisibility(View.GONE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
        }

        mReadTime = System.currentTimeMillis();
        content = mMsg.getMsg_json().getContent();
        if (!StringUtils.isNullOrEmpty(content)) {
            // The regex \\\\n matches a literal backslash followed by n, so escaped line breaks
            // become real newlines; with empty content mReplaceContent stays null.
            mReplaceContent = content.replaceAll("\\\\n", "\n");
        }

        if (StringUtils.isNotBlank(mMsg.getMsg_json().getUrl())) {
            mIsWebMsg = true;
            CommonWebViewActivity.startCommonWebViewActivity(mMsg.getMsg_json().getUrl(),
                    MessageActivity.this, "消息详情");
            // 跳转无动画
            overridePendingTransition(0, 0);
            // Web messages never reach the view setup below: the web screen opens with no
            // transition and this activity closes at once.
            finish();
            return;
        }
        mTvContent.setText(mReplaceContent);
        mTvTitleNew.setText(mMsg.getMsg_json().getTitle());
        mEdittimeDisplay = mMsg.getMsg_json().getEdittime_display();
        try {
            // Both sources are expected as yyyy-MM-dd HH:mm:ss; substring(5, length - 3) drops the
            // year with its dash and the seconds with their colon, leaving MM-dd HH:mm, and a
            // shorter string throws into the catch.
            if (StringUtils.isNullOrEmpty(mEdittimeDisplay)) {
                String s = refFormatNowDate(mMsg.getUpdatetime());
                mUpdatetime = s.substring(5, s.length() - 3);
            } else {
                mUpdatetime = mEdittimeDisplay.substring(5, mEdittimeDisplay.length() - 3);
            }
        } catch (Exception e) {
            mUpdatetime = "----";
        }
        mTvTime.setText(mUpdatetime);

        // Links detected in the content open in the web screen under the same page title; plain
        // clicks on the text do nothing.
        LinkUtils.autoLink(mTvContent, new LinkUtils.OnClickListener() {
            @Override
            public void onLinkClicked(String url) {
                CommonWebViewActivity.startCommonWebViewActivity(url,
                        MessageActivity.this, "消息详情");
            }

            @Override
            public void onClicked() {

            }
        });

    }

    /**
     * Formats epoch milliseconds in the default time zone; a new formatter per call means no
     * SimpleDateFormat instance is shared.
     */
    public String refFormatNowDate(long date) {
        Date nowTime = new Date(date);
        SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String retStrFormatNowDate = sdFormatter.format(nowTime);
        return retStrFormatNowDate;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        beginTime = System.currentTimeMillis();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        endTime = System.currentTimeMillis();
        // mMsg is null when initData closed early for a missing message, so nothing is reported
        // then.
        if (mMsg == null) {
            return;
        }
        long time = endTime - beginTime;
        long l = (endTime - mMsg.getUpdatetime());
        // Age in whole days, truncated: l = 200,000,000 ms gives 200,000,000 / 86,400,000 = 2.
        long day = l / (24 * 60 * 60 * 1000);
        SensorAnalyticsManager.trackInfoCheckDuration(MessageActivity.this,
                mMsg.getMsg_json().getTitle(), mMsg.getMsg_id(), "" + mMsg.getId(),
                mMsg.getMsg_json().getType(), "" + day, "" + time, getString(R.string.msg_notice_str));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it.
        setIntent(intent);
    }

    private MessageInfo buildMsg() {
        // The extra key is the simple class name; when that extra is present, the message is used
        // as is and no read report is sent.
        MessageInfo msg = (MessageInfo) getIntent().getSerializableExtra(MessageInfo.class.getSimpleName());
        if (msg != null) {
            return msg;
        }

        // 推送消息
        mFromNotification = true;
        // Without that extra the screen was opened from a notification, whose title, content and
        // custom JSON arrive as plain string extras.
        String mMsgTitle = getIntent().getStringExtra("MSG_TITLE");
        String mMsgContent = getIntent().getStringExtra("MSG_CONTENT");
        String mCustomContent = getIntent().getStringExtra("MSG_CUSTOM");
        String mCustNo = UserManager.getMctCustNo();
        // Without a stored customer number, a fixed ten-character fallback is used; its length
        // sets the substring offsets below.
        if (StringUtils.isBlank(mCustNo)) {
            mCustNo = "0000000000";
        }
        MessageInfo messageInfo = new MessageInfo();
        MessageInfo.MsgJsonBean msg_json = new MessageInfo.MsgJsonBean();
        messageInfo.setMsg_json(msg_json);
        messageInfo.getMsg_json().setTitle(mMsgTitle);
        messageInfo.getMsg_json().setContent(mMsgContent);
        // The opening time is only a default; the timestamp embedded in msg_id_ex replaces it when
        // it parses.
        messageInfo.setUpdatetime(System.currentTimeMillis());
        messageInfo.setCustno(mCustNo);

        if (StringUtils.isNotBlank(mCustomContent)) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(mCustomContent);
                // msg_id_ex is read as the customer number followed by 13 digits: with a
                // ten-character customer number, characters 10 through 22 are parsed as epoch
                // milliseconds. If msg_id_ex is absent, too short or not numeric, the exception
                // skips every later field and the read report, yet the partly built message is
                // still returned.
                String msgExCustNo = jsonObject.getString("msg_id_ex").substring(mCustNo.length(), mCustNo.length() + 13);
                messageInfo.setUpdatetime(Long.parseLong(msgExCustNo));
                if (jsonObject.containsKey("url") && jsonObject.get("url") != null) {
                    msg_json.setUrl(jsonObject.getString("url"));
                }
                if (jsonObject.containsKey("is_rich_text") && jsonObject.get("is_rich_text") != null) {
                    msg_json.setIs_richtext(jsonObject.getBoolean("is_rich_text"));
                }

                if (jsonObject.containsKey("biztype") && jsonObject.get("biztype") != null) {
                    mBiztype = jsonObject.getString("biztype");
                    msg_json.setBiztype(mBiztype);
                }
                if (jsonObject.containsKey("msg_id_ex") && jsonObject.get("msg_id_ex") != null) {
                    messageInfo.setMsg_id_ex(jsonObject.getString("msg_id_ex"));
                }

                if (jsonObject.containsKey("msg_id") && jsonObject.get("msg_id") != null) {
                    messageInfo.setMsg_id(jsonObject.getString("msg_id"));
                }
                // The id is stored again after the prefix step: an id starting with the fallback
                // value gets the stored customer number in its place, unless the customer number
                // is itself the fallback.
                if (jsonObject.containsKey("msg_id_ex") && jsonObject.get("msg_id_ex") != null) {
                    String mIdEx = jsonObject.getString("msg_id_ex");
                    if (StringUtils.isNotBlank(mIdEx)) {
                        if (mIdEx.startsWith("0000000000") && !"0000000000".equals(mCustNo)) {
                            // 替换真正的客户号
                            mIdEx = mIdEx.replace("0000000000", mCustNo);
                        }
                        messageInfo.setMsg_id_ex(mIdEx);
                    }
                }

                // Marking the message read needs a logged-in user; every presenter callback in
                // this class is empty, so the outcome is not acted on here.
                if (UserManager.isLogin()) {
                    mNewsPresenter = new NewsPresenter();
                    mNewsPresenter.setViewModel(this, new NewsModel());
                    mNewsPresenter.readConfig(messageInfo.getMsg_id_ex(), "1", 2, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return messageInfo;
        }
        // No custom content: msg is still null here, so initData shows the error toast and closes.
        return msg;
    }

    @Override
    public void deletesuccess(int position, int type) {

    }

    @Override
    public void getNewsSuccess(ArrayList<MessageInfo> result) {

    }

    @Override
    public void getNoReadsuccess(int messageNum, String message_ex) {


    }

    @Override
    public void getNewsException(Exception e) {

    }

    @Override
    public void newsError(Exception e) {
    }

    @Override
    public void onResponseFail(Exception e) {

    }

    @Override
    public void onBackPressed() {
        // Closes directly instead of calling the superclass handler.
        finish();
    }
}
