/*
 * Decides whether fingerprint login can be offered, and forwards authentication to an
 * IBiometricPromptImpl. That implementation is created only on API 28 and later. Below that, every
 * authenticate, cancel-forward and counter call does nothing, and isBiometricPromptEnable is
 * false. Device capability comes from FingerprintManager (API 23 and later) and from the keyguard.
 * Each authenticate call replaces the shared CancellationSignal, and cancelFingler cancels that
 * signal before telling the implementation to cancel.
 */
package com.talvenix.mobile.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.annotation.NonNull;

import com.talvenix.zlfundlibrary.util.Logger;

/**
 * 指纹认证入口：Android 9（API 28）及以上使用BiometricPromptApi28，
 * 设备能力（硬件、已录入指纹）从FingerprintManager读取
 */
public class BiometricPromptManager {

    private IBiometricPromptImpl mImpl;
    private Context mContext;
    /**
     * Replaced on every authenticate call, so cancelFingler reaches only the most recent attempt.
     */
    private CancellationSignal mCancellationSignal;

    /**
     * 指纹认证结果回调
     */
    public interface OnBiometricIdentifyCallback {

        /**
         * 选择使用密码
         */
        void onUsePassword();

        void onSucceeded();

        void onFailed(int code, String reason);

        void onError(int code, String reason);

        void onHelp(String help);

        void onCancel();
    }

    public static BiometricPromptManager from(Context context) {
        return new BiometricPromptManager(context);
    }

    private BiometricPromptManager(Context context) {
        mContext = context;
        // Left null below API 28; the later methods check mImpl before using it.
        if (isAboveApi28()) {
            mImpl = new BiometricPromptApi28(context);
        }
    }

    private static boolean isAboveApi28() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    private FingerprintManager getFingerprintManager() {
        // FingerprintManager was added in API 23, so older devices report no hardware and no
        // enrolled fingerprints.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        return (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    /**
     * 设备是否有指纹硬件
     */
    public boolean isSupportBiometricPrompt() {
        // Any exception, such as a missing permission, is logged and treated as no support.
        try {
            FingerprintManager manager = getFingerprintManager();
            return manager != null && manager.isHardwareDetected();
        } catch (Exception e) {
            // 缺少指纹权限或系统服务异常
            Logger.e(e);
            return false;
        }
    }

    /**
     * 是否至少录入了一个指纹
     */
    public boolean hasEnrolledFingerprints() {
        try {
            FingerprintManager manager = getFingerprintManager();
            return manager != null && manager.hasEnrolledFingerprints();
        } catch (Exception e) {
            Logger.e(e);
            return false;
        }
    }

    /**
     * 锁屏是否设置了密码（录入指纹的前提）
     */
    private boolean isKeyguardSecure() {
        KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    /**
     * 当前能否使用指纹认证：有认证实现、有指纹硬件、已录入指纹且锁屏有密码
     */
    public boolean isBiometricPromptEnable() {
        // The checks run in order and stop at the first false one, so below API 28 the fingerprint
        // service is never queried.
        return mImpl != null
                && isSupportBiometricPrompt()
                && hasEnrolledFingerprints()
                && isKeyguardSecure();
    }

    /**
     * 开始指纹认证
     */
    public void authenticate(@NonNull OnBiometricIdentifyCallback callback) {
        if (mImpl == null) {
            return;
        }
        // A fresh signal is needed each time, because a CancellationSignal stays cancelled once
        // cancel has been called.
        mCancellationSignal = new CancellationSignal();
        mImpl.authenticate(mCancellationSignal, callback);
    }

    /**
     * 开始指纹认证
     *
     * @param useFingerprint 是否提供"使用密码"等其它方式
     * @param activity       显示认证界面的页面
     */
    public void authenticate(@NonNull OnBiometricIdentifyCallback callback, boolean useFingerprint, Activity activity) {
        if (mImpl == null) {
            return;
        }
        mCancellationSignal = new CancellationSignal();
        mImpl.authenticate(mCancellationSignal, callback, useFingerprint, activity);
    }

    /**
     * 取消正在进行的指纹认证
     */
    public void cancelFingler() {
        // Skips a signal that is already cancelled. The implementation is still told to cancel,
        // even if no authenticate call has created a signal yet.
        if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
            mCancellationSignal.cancel();
        }
        if (mImpl != null) {
            mImpl.cancelFingler();
        }
    }

    /**
     * Ignored when no implementation exists.
     */
    public void setErrorCounter(int errorCounter) {
        if (mImpl != null) {
            mImpl.setErrorCounter(errorCounter);
        }
    }
}
