package com.talvenix.mobile.account;

import com.talvenix.mobile.home.NewHomeActivity;

/**
 * 注册完成后的“开始使用”：旧版首页（NewHomeActivity）
 */
public class NavogationActivity extends NewHomeActivity {
}
