package com.talvenix.mobile.message;

import com.talvenix.mobile.ui.news.NewsActivity;

/**
 * 旧版的消息中心，即当前的消息列表 NewsActivity
 */
public class MessagesActivity extends NewsActivity {
}
