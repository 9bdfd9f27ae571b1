/*
 * Gives fragments a shared base: optional navigation-bar binding, ButterKnife binding and a
 * presenter hook. initData runs lazily, at most once per created view, and only when the fragment
 * is visible. onCreateView and setUserVisibleHint share the isViewCreated, hasLoadData and
 * isVisibleToUser flags, so data loads on whichever of the two comes second. onDestroyView resets
 * the flags so that a rebuilt view loads again. Presenter results come back through
 * onPresentSuccess and onPresentFailure, as in the activity base.
 */
package com.talvenix.mobile.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvenix.mobile.R;
import com.talvenix.zlfundlibrary.base.BaseTalvenixFragment;
import com.talvenix.zlfundlibrary.mvp.AbstractBasePresenter;
import com.talvenix.zlfundlibrary.mvp.BaseModel;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.RemindUtil;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.security.InvalidParameterException;

/**
 * Helper for fragments Class
 */
public abstract class BaseFragment<P extends AbstractBasePresenter, M extends BaseModel, T> extends BaseTalvenixFragment<P, M> {
    protected LinearLayout mNavigationBar;
    protected LinearLayout mLlNavRight;
    protected ImageView mIvNavRight;
    protected LinearLayout mLlBack;
    protected TextView mTxtNavRight;
    protected TextView mTvTitle;
    protected TextView mTvBackName;
    protected ImageView mIvBack;
    protected View mViewLine;

    /**
     * True only between onCreateView and onDestroyView. It keeps setUserVisibleHint from loading
     * data before the views exist.
     */
    private boolean isViewCreated;
    protected boolean hasLoadData = false;
    /**
     * Defaults to true, so a fragment that never receives a visibility hint loads its data in
     * onCreateView.
     */
    protected boolean isVisibleToUser = true;
    private Unbinder unbinder;

    /**
     * Delegates to the host activity; getActivity is null once the fragment is detached.
     */
    protected void setTitle(CharSequence title) {
        getActivity().setTitle(title);
    }

    protected CharSequence getTitle() {
        return getActivity().getTitle();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The presenter is created before views are bound and before initData, so initData can use
        // it.
        initPresenter();
        isViewCreated = true;
        if (view != null) {
            // The navigation-bar fields are bound only when a subclass returns
            // include_navigation_bar from getActionBarLayoutId; the default here is 0. ll_back is
            // then used without a null check.
            if (getActionBarLayoutId() == R.layout.include_navigation_bar) {
                mIvBack = (ImageView) view.findViewById(R.id.iv_back);
                mLlBack = (LinearLayout) view.findViewById(R.id.ll_back);
                mTvBackName = (TextView) view.findViewById(R.id.tv_back_name);
                mNavigationBar = (LinearLayout) view.findViewById(R.id.navigation_bar);
                mIvNavRight = (ImageView) view.findViewById(R.id.iv_nav_right);
                mTxtNavRight = (TextView) view.findViewById(R.id.txt_nav_right);
                mLlNavRight = (LinearLayout) view.findViewById(R.id.ll_nav_right);
                mTvTitle = (TextView) view.findViewById(R.id.tv_title);
                mViewLine = view.findViewById(R.id.view_line);
                mLlBack.setOnClickListener(v -> {
                    getActivity().onBackPressed();
                });
            }
            unbinder = ButterKnife.bind(this, view);
            initViews(view);
        }
        // First load path: this covers a fragment that is already visible when its view is
        // created.
        if (isVisibleToUser && !hasLoadData) {
            initData();
            hasLoadData = true;
        }
        Logger.logLifeCycle("onCreateView");
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.logLifeCycle("onDetach");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logLifeCycle("onCreate");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.logLifeCycle("onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.logLifeCycle("onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.logLifeCycle("onDestroyView");
        // Resetting both flags means a later onCreateView, or a visibility hint after it, runs
        // initData again on the new views.
        hasLoadData = false;
        isViewCreated = false;
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logLifeCycle("onDestroy");
    }

    /**
     * Lets the next visible onCreateView or setUserVisibleHint run initData again without waiting
     * for the view to be destroyed.
     */
    public void enableLoad() {
        this.hasLoadData = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Second load path, for example a pager page that becomes visible after its view exists;
        // hasLoadData keeps it to one load per view.
        if (isVisibleToUser && !hasLoadData && isViewCreated) {
            initData();
            hasLoadData = true;
        }
    }

    //子类重写该方法以完成数据加载
    protected void initData() {
    }

    /**
     * 注意，这里必须overwrite对应的此方法，以免解析服务返回的数据错误
     */
    @SuppressWarnings("unchecked")
    public void onPresentSuccess(T result) {
        Logger.e("you can not use default onPresentSuccess method,are u overwrite it in " + getClass().getName() + "?", new InvalidParameterException());
        ToastUtil.showShort("U must overwrite method(onPresentSuccess) in subClass.");
    }

    public void onPresentFailure(Exception e) {
        RemindUtil.onError(e);
    }

    /* 子类可以overwrite下面的方法以初始化MVP */
    protected void initPresenter() {
    }

    /**
     * Same as in BaseActivity: a reflective no-argument construction of presenter and model,
     * returning null with a log and a toast on failure.
     */
    public <P extends AbstractBasePresenter, M extends BaseModel> P initMVP(Class<P> iPresenter, Class<M> model, IViewCallback iPresentResult) {
        AbstractBasePresenter abstractBasePresenter = null;
        try {
            abstractBasePresenter = iPresenter.newInstance();
            BaseModel o = model.newInstance();
            abstractBasePresenter.setViewModel(iPresentResult, o);
            return (P) abstractBasePresenter;
        } catch (Exception e) {
            Logger.e("initMVP fail", e);
            ToastUtil.showLong("initMVP fail: P=" + iPresenter.getName() + " M=" + model.getName());
            return null;
        }
    }

    /**
     * Returns 0 so the navigation-bar lookup in onCreateView is skipped unless a subclass
     * overrides this.
     */
    @Override
    public int getActionBarLayoutId() {
        return 0;
    }

    public abstract void initViews(View view);
}
