/*
 * Runs a fingerprint check through the platform BiometricPrompt and turns its callbacks into calls
 * on OnBiometricIdentifyCallback. authenticate stores the caller's CancellationSignal so
 * cancelFingler can stop the same prompt later. The negative button and all prompt callbacks run
 * on the main executor of the activity, or of the constructor context when no activity is given.
 * mErrorCounter is kept across prompts: it counts unrecognised fingers, can be preset through
 * setErrorCounter, and goes back to 0 on success, on lockout, or after the third miss.
 */
package com.talvenix.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;
import android.support.annotation.NonNull;

import com.talvenix.mobile.R;
import com.talvenix.mobile.event.FingerTimeOutEvent;

import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;

/**
 * 指纹认证（Android 9及以上）：由系统的BiometricPrompt显示认证界面，结果转给OnBiometricIdentifyCallback。
 * 连续3次未识别时结束本次认证；失败过多被系统锁定时按onFailed报告锁定码，并发出FingerTimeOutEvent。
 */
public class BiometricPromptApi28 implements IBiometricPromptImpl {

    /**
     * 未识别的指纹没有错误码，onFailed收到这个值
     */
    private static final int FAILED_NOT_RECOGNIZED = -1;
    private static final int MAX_FAILED_COUNT = 3;

    private final Context mContext;
    private CancellationSignal mCancellationSignal;
    private int mErrorCounter;

    public BiometricPromptApi28(Context context) {
        mContext = context;
    }

    @Override
    public void cancelFingler() {
        // Null before the first authenticate call; the isCanceled check keeps a second cancel from
        // being sent on a signal that is already cancelled.
        if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
            mCancellationSignal.cancel();
        }
    }

    @Override
    public void setErrorCounter(int errorCounter) {
        // Lets a caller carry misses over from an earlier prompt: preset to 2, one more
        // unrecognised finger reaches 3 and ends the session.
        mErrorCounter = errorCounter;
    }

    /**
     * 指纹认证
     *
     * @param cancel                      取消信号
     * @param onBiometricIdentifyCallback 认证回调
     */
    @Override
    public void authenticate(@NonNull CancellationSignal cancel, final BiometricPromptManager.OnBiometricIdentifyCallback onBiometricIdentifyCallback) {
        // This form always shows a plain cancel button and builds the dialog on the constructor
        // context.
        authenticate(cancel, onBiometricIdentifyCallback, false, null);
    }

    /**
     * 指纹认证
     *
     * @param cancel                      取消信号
     * @param onBiometricIdentifyCallback 认证回调
     */
    @Override
    public void authenticate(@NonNull CancellationSignal cancel, @NonNull final BiometricPromptManager.OnBiometricIdentifyCallback onBiometricIdentifyCallback, boolean mUseFingerprint, Activity activity) {
        mCancellationSignal = cancel;
        // An activity is preferred as the dialog's context. getMainExecutor exists only from
        // Android 9, which matches this class's scope.
        Context context = activity != null ? activity : mContext;
        Executor executor = context.getMainExecutor();
        // 负按钮：提供"使用密码"时转给onUsePassword，否则就是取消
        BiometricPrompt prompt = new BiometricPrompt.Builder(context)
                .setTitle(context.getString(R.string.finger_prompt_title))
                .setDescription(context.getString(R.string.finger_prompt_description))
                .setNegativeButton(context.getString(mUseFingerprint ? R.string.finger_prompt_use_password : R.string.finger_prompt_cancel),
                        executor, (dialog, which) -> {
                            // mUseFingerprint is captured from the parameter and decides both the
                            // button text and which callback the button fires.
                            if (mUseFingerprint) {
                                onBiometricIdentifyCallback.onUsePassword();
                            } else {
                                onBiometricIdentifyCallback.onCancel();
                            }
                        })
                .build();
        prompt.authenticate(cancel, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // A null message from the system is passed on as an empty string, so callbacks
                // never receive null text.
                String reason = errString == null ? "" : errString.toString();
                if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT || errorCode == BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT) {
                    // Lockout clears the miss count so the next session starts from zero; lockout
                    // is reported through onFailed with the system code rather than through
                    // onError.
                    mErrorCounter = 0;
                    onBiometricIdentifyCallback.onFailed(errorCode, reason);
                    EventBus.getDefault().post(new FingerTimeOutEvent());
                } else if (errorCode == BiometricPrompt.BIOMETRIC_ERROR_CANCELED || errorCode == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED) {
                    onBiometricIdentifyCallback.onCancel();
                } else {
                    onBiometricIdentifyCallback.onError(errorCode, reason);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                // helpString can be null, so it is passed on as an empty string, as errString is.
                onBiometricIdentifyCallback.onHelp(helpString == null ? "" : helpString.toString());
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // A success clears the misses, so only consecutive failures lead to the cancel
                // below.
                mErrorCounter = 0;
                onBiometricIdentifyCallback.onSucceeded();
            }

            @Override
            public void onAuthenticationFailed() {
                // Trace from 0: misses one and two only report onFailed with -1; the third also
                // reports it, then reaches 3, resets to 0 and cancels.
                mErrorCounter++;
                onBiometricIdentifyCallback.onFailed(FAILED_NOT_RECOGNIZED, context.getString(R.string.vertify_failed));
                // 连续3次未识别，结束本次认证
                if (mErrorCounter >= MAX_FAILED_COUNT) {
                    mErrorCounter = 0;
                    // Cancels the signal the caller passed in, which is the same object
                    // cancelFingler holds.
                    cancel.cancel();
                }
            }
        });
    }
}
