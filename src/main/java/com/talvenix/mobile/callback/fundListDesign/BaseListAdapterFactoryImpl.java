/*
 * Builds a RecyclerView adapter for items of type T and drives its loading through an ILoader.
 * createAdapter must run first, because it stores the loader, layout source and adapter that load
 * and changeParams rely on. Every load runs the loader's blocking call on an RxJava io thread and
 * applies the result on the main thread. Progress and no-data tips go to whichever fragment or
 * activity the constructor received. Subclasses fill each row through initView and initListener,
 * which run for every bound item.
 */
package com.talvenix.mobile.callback.fundListDesign;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvenix.mobile.adapter.RecyclerHolder;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.base.BaseFragment;
import com.talvenix.zlfundlibrary.util.RemindUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapterFactoryImpl<T> implements IRvAdapterFactory<T> {

    protected BaseQuickAdapter<T, RecyclerHolder> adapter;
    protected ILoader<T> loader;
    protected ILayoutSource source;
    /**
     * Each constructor sets exactly one of these two fields. showProgress and stopProgress use the
     * fragment when it is non-null and otherwise dereference the activity.
     */
    BaseActivity mBaseActivity;
    BaseFragment mFragment;
    private Activity currentActivity;

    public BaseListAdapterFactoryImpl(BaseFragment fragment) {
        mFragment = fragment;
        // getActivity returns null until the fragment is attached, and currentActivity is later
        // used without a null check. The fragment therefore has to be attached when this factory
        // is constructed.
        currentActivity = mFragment.getActivity();
    }

    public BaseListAdapterFactoryImpl(BaseActivity baseActivity) {
        this.mBaseActivity = baseActivity;
        currentActivity = mBaseActivity;
    }

    @Override
    public RecyclerView.Adapter createAdapter(ILayoutSource layoutSourceImpl, ILoader<T> loaderImpl) {

        this.loader = loaderImpl;
        this.source = layoutSourceImpl;

        adapter = new BaseQuickAdapter<T, RecyclerHolder>(layoutSourceImpl.getItemLayoutId()) {

            @Override
            protected void convert(RecyclerHolder holder, T item) {
                // Both hooks receive the holder's layout position at bind time, and initView
                // always runs before initListener.
                initView(holder, item, holder.getLayoutPosition());
                initListener(adapter, item, holder.getLayoutPosition());
            }
        };

        // An id of 0 means no empty view, which is what EmptyLayoutSourceImpl returns.
        if (layoutSourceImpl.getEmptyLayoutId() != 0) {
            adapter.setEmptyView(layoutSourceImpl.getEmptyLayoutId());
        }
        // Each page comes from loadMore on an io thread. A null or empty page ends paging with
        // loadMoreEnd(true) on the UI thread and emits nothing. Any other page is appended and the
        // footer is reset. An error marks the load as failed and is reported through RemindUtil.
        adapter.setOnLoadMoreListener(() -> Observable.create((ObservableOnSubscribe<List<T>>) emitter -> {
            List<T> list = loaderImpl.loadMore();
            if (list == null || list.size() == 0) {
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadMoreEnd(true);
                    }
                });
                return;
            }
            emitter.onNext(list);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }, e -> {
                    adapter.loadMoreFail();
                    RemindUtil.onError(new Exception(e));
                }));

        return adapter;
    }

    /**
     * Depends on createAdapter having run, since loader and adapter are only set there. The first
     * page replaces the adapter's data instead of being appended to it.
     */
    public void load() {
        showProgress();
        Observable.create((ObservableOnSubscribe<List<T>>) emitter -> {
            List<T> list = loader.load();
            if (list == null || list.size() == 0) {
                currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadMoreEnd(true);
                        stopProgress();
                        // The no-data tip appears only when loader.getIndex() is 1. For any other
                        // index an empty result just ends paging silently.
                        if (loader.getIndex() == 1) {
                            if (mBaseActivity != null) {
                                mBaseActivity.showNoDataTip();
                            }
                            if (mFragment != null) {
                                mFragment.showNoDataTip();
                            }
                        }
                    }
                });
                return;
            }
            emitter.onNext(list);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    stopProgress();
                    adapter.setNewData(list);
                }, e -> {
                    stopProgress();
                    RemindUtil.onError(new Exception(e));
                });

    }

    /**
     * A fragment shows the dialog only if isShowLoadingDialog is true. An activity shows it unless
     * isNotShowProgress is true.
     */
    private void showProgress() {
        if (mFragment != null) {
            if (mFragment.isShowLoadingDialog()) {
                mFragment.showProgress();
            }
        } else {
            if (!mBaseActivity.isNotShowProgress()) {
                mBaseActivity.showProgress();
            }
        }
    }

    /**
     * No check is made here, so it is safe to call even when showProgress chose not to show
     * anything.
     */
    final void stopProgress() {
        if (mFragment != null) {
            mFragment.stopProgress();
        } else {
            mBaseActivity.stopProgress();
        }
    }

    /**
     * 执行顺序:
     * 1. 先清空适配器
     * 2. 显示父窗体加载图标
     * 3. 在后台线程中按新参数加载数据
     * 4. 适配器赋值
     *
     * @param objects 参数
     */
    public void changeParams(Object... objects) {
        // reload is called before the adapter check, so it still runs when createAdapter has not.
        // A false result leaves the current rows untouched.
        if (!loader.reload(objects)) return;
        if (adapter == null) return;
        // An empty ArrayList is used rather than null, so the adapter simply shows no rows.
        adapter.setNewData(new ArrayList<>());
        // Unlike load, only a fragment gets a progress dialog here. An activity-based factory
        // shows none, but stopProgress still calls the activity.
        if (mFragment != null && mFragment.isShowLoadingDialog()) {
            mFragment.showProgress();
        }
        Observable.create((ObservableOnSubscribe<List<T>>) emitter -> {
            List<T> list = loader.changeParamsAndLoad(objects);
            // Unlike load, a null result is routed to the error path. An empty list is shown as
            // empty, without loadMoreEnd and without a no-data tip.
            if (list == null) {
                emitter.onError(new NullPointerException());
                return;
            }
            emitter.onNext(list);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    stopProgress();
                    adapter.setNewData(list);
                }, e -> {
                    stopProgress();
                    RemindUtil.onError(new Exception(e));
                });
    }

    /**
     * 必须实现的出生点之一-初始化视图
     *
     * @param holder   holder
     * @param t        fundBean
     * @param position 位置
     */
    protected abstract void initView(RecyclerHolder holder, T t, int position);

    /**
     * 必须实现的出生点之一-初始化事件监听器
     *
     * @param rvAdapter adapter
     * @param t         fundBean
     * @param position  位置
     */
    protected abstract void initListener(BaseQuickAdapter rvAdapter, T t, int position);


}
