package com.talvenix.zlfundlibrary.mvp.model;

/**
 * mvp设计模式下的{@link BaseModel}（所有数据对象model的标识接口）
 *
 * <p>
 */
public interface BaseModel {
}
