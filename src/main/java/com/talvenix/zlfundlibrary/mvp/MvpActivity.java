/*
 * Builds an activity's presenter and model by reflection from its first and second type arguments
 * in onCreate, then binds them through setViewModel. The activity itself is passed as the view
 * only when it implements IViewCallback.
 */
package com.talvenix.zlfundlibrary.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zhy.autolayout.AutoLayoutActivity;
import com.talvenix.zlfundlibrary.util.TypeUtils;

/**
 * mvp设计模式下的{@link MvpActivity}（用于当前界面的业务逻辑统一处理）
 *
 * <p>
 */
public class MvpActivity<P extends AbstractBasePresenter, M extends BaseModel> extends AutoLayoutActivity {

    /**
     * 业务逻辑对象
     */
    protected P mPresenter;

    /**
     * 具体的model数据对象
     */
    protected M mModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = genPresenter();
        mModel = genModel();
        // If genPresenter returns null, nothing is bound and mPresenter stays null for subclass
        // code.
        if (mPresenter != null) {
            // Stays null for activities that do not implement IViewCallback, so the presenter's
            // getView then returns null.
            IViewCallback viewCallback = null;
            if (this instanceof IViewCallback) {
                viewCallback = (IViewCallback) this;
            }
            mPresenter.setViewModel(viewCallback, mModel);
        }
    }

    /**
     * 根据第一个泛型参数自动生成对应业务对象P
     *
     * @return P
     */
    private P genPresenter() {
        return (P) TypeUtils.getInstanceByParameterizedType(0, this);
    }

    /**
     * 根据第二个泛型参数自动生成对应数据对象Model
     *
     * @return M
     */
    private M genModel() {
        return (M) TypeUtils.getInstanceByParameterizedType(1, this);
    }
}
