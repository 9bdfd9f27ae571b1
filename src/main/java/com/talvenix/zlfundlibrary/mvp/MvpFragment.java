/*
 * Gives fragments the same setup as MvpActivity: in onCreate the presenter and model are built by
 * reflection from type arguments 0 and 1 and bound together. The fragment is the view only if it
 * implements IViewCallback.
 */
package com.talvenix.zlfundlibrary.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.talvenix.zlfundlibrary.util.TypeUtils;

/**
 * mvp设计模式下的{@link MvpFragment}（用于当前界面的业务逻辑统一处理）
 *
 * <p>
 */
public class MvpFragment<P extends AbstractBasePresenter, M extends BaseModel> extends Fragment {

    /**
     * 业务逻辑对象
     */
    protected P mPresenter;

    /**
     * 具体的model数据对象
     */
    protected M mModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the presenter is not yet set in earlier callbacks such as
        // onAttach.
        mPresenter = genPresenter();
        mModel = genModel();
        if (mPresenter != null) {
            IViewCallback viewCallback = null;
            if (this instanceof IViewCallback) {
                viewCallback = (IViewCallback) this;
            }
            mPresenter.setViewModel(viewCallback, mModel);
        }
    }

    private P genPresenter() {
        return (P) TypeUtils.getInstanceByParameterizedType(0, this);
    }

    private M genModel() {
        return (M) TypeUtils.getInstanceByParameterizedType(1, this);
    }
}
