package com.talvenix.zlfundlibrary.mvp;

/**
 * mvp设计模式下的{@link IViewCallback}
 * 表示view需要展示或操作的方法都定义在该接口中（用于具体的view(activity fragment)实现或重写）
 * <p>
 */
public interface IViewCallback<T> {

    /**
     * mvp 数据请求成功时 回调
     *
     * @param data 后台数据对象
     */
    void onPresentSuccess(T data);


    /**
     * mvp 数据请求失败时 回调 （e:异常信息 有可能为空）
     *
     * @param error exception
     */
    void onPresentFailure(Exception error);


}
