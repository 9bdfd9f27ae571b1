package com.talvenix.mobile.util;

import android.app.Activity;
import android.os.CancellationSignal;
import android.support.annotation.NonNull;

/**
 * 指纹认证的具体实现（按系统版本选择）
 */
public interface IBiometricPromptImpl {

    /**
     * 取消正在进行的指纹认证
     */
    void cancelFingler();

    /**
     * 设置已失败的次数
     */
    void setErrorCounter(int errorCounter);

    /**
     * 指纹认证
     *
     * @param cancel   取消信号
     * @param callback 认证回调
     */
    void authenticate(@NonNull CancellationSignal cancel, @NonNull BiometricPromptManager.OnBiometricIdentifyCallback callback);

    /**
     * 指纹认证
     *
     * @param cancel          取消信号
     * @param callback        认证回调
     * @param mUseFingerprint 是否提供"使用密码"等其它方式
     * @param activity        显示认证界面的页面
     */
    void authenticate(@NonNull CancellationSignal cancel, @NonNull BiometricPromptManager.OnBiometricIdentifyCallback callback,
                      boolean mUseFingerprint, Activity activity);
}
