package com.talvenix.mobile.account;

/**
 * 绑卡结果页的“风险测评”：与风险测评页（RiskTestActivity）是同一页面
 */
public class RiskLevelTestActivity extends RiskTestActivity {
}
