/*
 * Gives views a base IViewCallback that hands every failure exception to RemindUtil.onError. The
 * success path only logs an error and shows a toast, so subclasses are expected to override
 * onPresentSuccess.
 */
package com.talvenix.zlfundlibrary.mvp;

import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.RemindUtil;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.security.InvalidParameterException;

/**
 * mvp设计模式下的{@link AbstractViewCallback}
 * 表示view需要展示或操作的方法都定义在该接口中（用于具体的view(activity fragment)实现或重写）
 * 注意：该类显示实现了对请求失败的默认处理(RemindUtil.onError),
 * 因而 一般情况下 不需要再重写onPresentFailure的方法
 *
 * <p>
 */
public abstract class AbstractViewCallback<B> implements IViewCallback<B> {

    /**
     * 默认不鼓励使用该方法
     *
     * @param model 数据对象
     */
    @Override
    public void onPresentSuccess(B model) {
        // The new exception is passed only to give the log entry a stack trace; nothing throws it.
        Logger.e("you can not use default onPresentSuccess method,are u overwrite it in " +
                this.getClass().getName() + "?", new InvalidParameterException());
        ToastUtil.showShort("u must overwrite method(onPresentSuccess) in subClass.");
    }

    @Override
    public void onPresentFailure(Exception error) {
        RemindUtil.onError(error);
    }
}
