package com.talvenix.zlfundlibrary.mvp.model;

/**
 * 标识 retrofit 对应用户操作api
 *
 * <p>
 */
public interface BaseAPI {
}
