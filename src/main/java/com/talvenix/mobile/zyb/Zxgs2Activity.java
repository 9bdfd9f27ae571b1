package com.talvenix.mobile.zyb;

import com.talvenix.mobile.web.WebActivity;

/**
 * 质押宝产品的网页（extra "url"），即旧版的网页容器
 */
public class Zxgs2Activity extends WebActivity {
}
