/*
 * Tracks in-flight RetrofitCall objects per view callback in one map held by a lazily created
 * singleton, and ties the progress indicator of BaseTalveNixActivity and BaseTalvenixFragment views to
 * that map. addCall shows progress and appends the call. removeCall with a view and a call cancels
 * that call, and once the view's list is empty it stops progress and drops the entry. removeCall
 * with only a view cancels every call for it. Calls added without a view are filed under the null
 * key, which HashMap permits.
 */
package com.talvenix.zlfundlibrary.net;

import com.talvenix.zlfundlibrary.base.BaseTalveNixActivity;
import com.talvenix.zlfundlibrary.base.BaseTalvenixFragment;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.call.RetrofitCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专门用于管理网络请求
 * 按界面对象记录正在进行的请求，并控制对应界面的进度框
 *
 * <p>
 */
@Deprecated
public class RetrofitManager {

    /**
     * 具体的{@link RetrofitCall}列表 标识 对应请求
     */
    private final Map<IViewCallback, List<RetrofitCall>> mRetrofitCallMap = new HashMap<>();

    /**
     * 单例对象
     */
    private static RetrofitManager retrofitManager;

    private RetrofitManager() {
    }

    /**
     * 使用double-check（较之只是synchronized 多了一次非空判断）
     * 这样只有在第一次创建对象时 才会进行同步
     *
     * @return RetrofitManager
     */
    public static RetrofitManager singleTon() {
        // The outer unsynchronized check skips locking once the instance exists; the inner check,
        // inside the lock, stops two threads that both saw null from each creating an instance.
        if (retrofitManager == null) {
            synchronized (RetrofitManager.class) {
                if (retrofitManager == null) {
                    retrofitManager = new RetrofitManager();
                }
            }
        }
        return retrofitManager;
    }

    /**
     * 添加具体的Retrofit call
     *
     * @param viewCb    界面对象
     * @param retrofitCall retrofit
     */
    public void addCall(IViewCallback viewCb, RetrofitCall retrofitCall) {

        // Progress is requested on every added call, even when one is already running for the
        // view; activities show it unless they opt out, fragments only when they opt in.
        if (viewCb instanceof BaseTalveNixActivity) {
            BaseTalveNixActivity activity = (BaseTalveNixActivity) viewCb;
            if (!activity.isNotShowProgress()) {
                activity.showProgress();
            }
        } else if (viewCb instanceof BaseTalvenixFragment) {
            BaseTalvenixFragment fm = (BaseTalvenixFragment) viewCb;
            if (fm.isShowLoadingDialog()) {
                fm.showProgress();
            }
        }

        // Lists are created on first use, so a view is a key only while it has calls recorded,
        // which hasCallRunning relies on.
        List<RetrofitCall> list = mRetrofitCallMap.get(viewCb);
        if (list == null) {
            list = new ArrayList<>();
            mRetrofitCallMap.put(viewCb, list);
        }
        list.add(retrofitCall);
    }

    /**
     * 添加具体的Retrofit call （通用接口 某些区域不需要进度条时 用）
     *
     * @param retrofitCall retrofitCall
     */
    public void addCall(RetrofitCall retrofitCall) {
        List<RetrofitCall> list = mRetrofitCallMap.get(null);
        if (list == null) {
            list = new ArrayList<>();
            mRetrofitCallMap.put(null, list);
        }
        list.add(retrofitCall);
    }


    /**
     * 删除具体的请求（不触发回调）
     *
     * @param retrofitCall retrofit
     */
    public void removeCall(RetrofitCall retrofitCall) {
        // The call is cancelled even when it is not in the null-key list; the null entry stays in
        // the map after its list empties.
        retrofitCall.cancel();
        List<RetrofitCall> list = mRetrofitCallMap.get(null);
        if (list != null) {
            list.remove(retrofitCall);
        }
    }

    /**
     * 删除具体的请求（不触发回调）
     *
     * @param viewCb    界面对象
     * @param retrofitCall retrofit
     */
    public void removeCall(IViewCallback viewCb, RetrofitCall retrofitCall) {
        retrofitCall.cancel();

        List<RetrofitCall> list = mRetrofitCallMap.get(viewCb);
        if (list != null) {
            boolean success = list.remove(retrofitCall);
            // Progress stops only when this removal empties the list; with two calls recorded, the
            // first removal leaves one and the indicator stays up.
            if (success && list.isEmpty()) {
                if (viewCb instanceof BaseTalveNixActivity) {
                    BaseTalveNixActivity activity = (BaseTalveNixActivity) viewCb;
                    activity.stopProgress();
                } else if (viewCb instanceof BaseTalvenixFragment) {
                    BaseTalvenixFragment fm = (BaseTalvenixFragment) viewCb;
                    fm.stopProgress();
                    //说明此请求完成 已经没有任务要请求了（理应关闭进度条）
                }
                mRetrofitCallMap.remove(viewCb);
            }
        }
    }

    /**
     * 删除某个view对象对应的所有retrofit 请求
     *
     * @param viewCb 界面间（某个activity, fragment）
     */
    public void removeCall(IViewCallback viewCb) {
        List<RetrofitCall> list = mRetrofitCallMap.get(viewCb);
        if (list != null) {
            for (RetrofitCall retrofitCall : list) {
                retrofitCall.cancel();
            }
            // The entry is dropped after cancelling; progress is stopped here for activities only.
            mRetrofitCallMap.remove(viewCb);
            if (viewCb instanceof BaseTalveNixActivity) {
                BaseTalveNixActivity activity = (BaseTalveNixActivity) viewCb;
                activity.stopProgress();
            }
        }
    }

    /**
     * 告知是否有retrofit在运行（业务层调用）
     * （当Activity退出时 为了防止引起内存泄漏，则需要把该请求也取消掉）
     *
     * @param viewCb 界面对象
     * @return 是否还存在未处理的请求
     */
    public boolean hasCallRunning(IViewCallback viewCb) {
        return mRetrofitCallMap.containsKey(viewCb);
    }
}
