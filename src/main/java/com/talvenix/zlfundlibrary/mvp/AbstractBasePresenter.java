/*
 * Holds one view callback and one model for a presenter. setViewModel must run before getView or
 * getModel return anything but null; MvpActivity and MvpFragment make that call in their onCreate.
 */
package com.talvenix.zlfundlibrary.mvp;

/**
 * 所有Presenter需要继承 该类 便于统一管理
 *
 * @param <M> model类型数据
 * @param <V> view(activity fragment)类型
 */
public abstract class AbstractBasePresenter<M extends BaseModel, V extends IViewCallback> {

    private M mModel;
    private V mViewCallback;

    /**
     * 绑定view(activity fragment) model数据对象
     *
     * @param viewCallback view
     * @param model        model数据
     */
    public void setViewModel(V viewCallback, M model) {
        mModel = model;
        mViewCallback = viewCallback;
    }

    /**
     * @return View
     */
    public V getView() {
        return mViewCallback;
    }

    /**
     * @return model(基础model数据 视其具体业务自行定义内容)
     */
    public M getModel() {
        return mModel;
    }
}
