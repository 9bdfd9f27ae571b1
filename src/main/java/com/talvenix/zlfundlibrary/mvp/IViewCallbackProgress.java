package com.talvenix.zlfundlibrary.mvp;

/**
 * mvp设计模式下的{@link IViewCallbackProgress}（带进度框的view回调）
 * 注意：只能用于BaseTalveNixActivity 派生子类
 *
 * <p>
 */
public interface IViewCallbackProgress<T> extends IViewCallback<T>, IViewProgress {

}
