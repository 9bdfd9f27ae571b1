package com.talvenix.mobile;

/**
 * 旧版网页共用的 User-Agent，由第一个 WebFragment 生成
 */
public class UserAgentHolder {
    public static String userAgent;
}
