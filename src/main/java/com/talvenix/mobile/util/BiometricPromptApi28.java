package com.talvenix.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.os.CancellationSignal;
import android.support.annotation.NonNull;

/**
 * Every method of this implementation has an empty body, so an authenticate call never reaches the
 * callback and cancel and error-counter calls change nothing.
 */
public class BiometricPromptApi28 implements IBiometricPromptImpl {


    public BiometricPromptApi28(Context context) {

    }

    @Override
    public void cancelFingler() {
    }

    @Override
    public void setErrorCounter(int errorCounter) {
    }

    /**
     * 指纹认证
     *
     * @param cancel                      取消信号
     * @param onBiometricIdentifyCallback 认证回调
     */
    @Override
    public void authenticate(@NonNull CancellationSignal cancel, final BiometricPromptManager.OnBiometricIdentifyCallback onBiometricIdentifyCallback) {

    }

    /**
     * 指纹认证
     *
     * @param cancel                      取消信号
     * @param onBiometricIdentifyCallback 认证回调
     */
    @Override
    public void authenticate(@NonNull CancellationSignal cancel, @NonNull final BiometricPromptManager.OnBiometricIdentifyCallback onBiometricIdentifyCallback, boolean mUseFingerprint, Activity activity) {

    }
}
