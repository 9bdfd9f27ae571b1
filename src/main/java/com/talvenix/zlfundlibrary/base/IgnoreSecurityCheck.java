package com.talvenix.zlfundlibrary.base;

/**
 * 标记接口
 */
public interface IgnoreSecurityCheck {
}
