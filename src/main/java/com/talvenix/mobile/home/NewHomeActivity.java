package com.talvenix.mobile.home;

import com.talvenix.mobile.ui.start.MainActivity;

/**
 * 旧版首页，即当前的主界面（四个标签页）
 */
public class NewHomeActivity extends MainActivity {
}
