/*
 * Full-screen, non-cancelable fragment dialog that shows biometric verification feedback and
 * reports the user's choice through OnBiometricPromptDialogActionCallback. onCreateView passes
 * through a fragment aspect, which runs onCreateView_aroundBody0 to inflate the layout, find the
 * text views and wire the left button to cancel and the right button to password login. Callers
 * drive the message through setState. It counts failures and dismisses the dialog on lockout, on
 * the third failure or on success, and each dismissal calls onDialogDismiss when a callback is
 * set. show resets DialogFragment's internal flags by reflection so that the same instance can be
 * shown again.
 */
package com.talvenix.mobile.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.talvenix.mobile.R;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BiometricPromptDialog extends DialogFragment {

  /**
   * States accepted by setState. STATE_NORMAL changes nothing.
   */
  public static final int STATE_NORMAL = 1;
  public static final int STATE_FAILED = 2;
  public static final int STATE_ERROR = 3;
  public static final int STATE_SUCCEED = 4;
  public static final int STATE_HELP = 5;
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  /**
   * Package-private so that the button click handlers in this package can call it.
   */
  OnBiometricPromptDialogActionCallback mDialogActionCallback;
  private TextView tvMessage;
  private TextView tvContent;
  private TextView tvLeft;
  private TextView tvRight;
  /**
   * Set in onAttach and used for resources and the lockout dialog, so setState needs the fragment
   * to be attached.
   */
  private Activity mActivity;
  private View line;
  private boolean isVerifyMode = false;
  /**
   * Failures since the last reset. It goes back to 0 on lockout or when it reaches 3.
   */
  private int errorCounter = 0;

  static {
    ajc$preClinit();
  }

  private static void ajc$preClinit() {

    Factory factory = new Factory("BiometricPromptDialog.java", BiometricPromptDialog.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onCreateView", "com.talvenix.mobile.widget.BiometricPromptDialog",
            "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
            "inflater:container:savedInstanceState", "", "android.view.View"), 94);
  }

  public static BiometricPromptDialog newInstance() {

    return new BiometricPromptDialog();
  }

  /**
   * 设置是生物识别界面
   */
  public void setIsVerifyMode(boolean verifyMode) {

    isVerifyMode = verifyMode;
  }

  /**
   * 设置验证错误次数
   */
  public void setErrorCounter(int counter) {

    errorCounter = counter;
  }

  public void setOnBiometricPromptDialogActionCallback(
      OnBiometricPromptDialogActionCallback callback) {

    mDialogActionCallback = callback;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {

    super.onActivityCreated(savedInstanceState);
    // The dialog and its window exist by this point. Turning cancel off stops the back key and
    // outside taps from closing it.
    setupWindow(getDialog().getWindow());
    setCancelable(false);
  }

  private void setupWindow(Window window) {

    if (window != null) {
      WindowManager.LayoutParams params = window.getAttributes();
      params.gravity = Gravity.CENTER;
      // The dim flag is set with a zero amount, so nothing is darkened. setLayout(-1, -1) makes
      // the window match its parent in both directions.
      params.dimAmount = 0.f;
      params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
      window.setAttributes(params);
      window.setLayout(-1, -1);
    }
  }

  static final View onCreateView_aroundBody0(BiometricPromptDialog dialog, LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState, JoinPoint point) {

    View root = inflater.inflate(R.layout.layout_biometric_prompt_dialog, container);
    ImageView ivTips = root.findViewById(R.id.iv_tips);
    dialog.tvMessage = root.findViewById(R.id.tv_message);
    dialog.tvContent = root.findViewById(R.id.tv_content);
    dialog.tvLeft = root.findViewById(R.id.tv_left);
    dialog.line = root.findViewById(R.id.line);
    dialog.tvRight = root.findViewById(R.id.tv_right);
    dialog.tvLeft.setOnClickListener(new BiometricPromptDialog$1(dialog));
    dialog.tvRight.setOnClickListener(new BiometricPromptDialog$2(dialog));
    return root;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {

    try {
      // 通过埋点切面执行视图创建
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
          new Object[]{inflater, container, savedInstanceState});
      FragmentAspectj aspectj = FragmentAspectj.aspectOf();
      Object[] state = {this, inflater, container, savedInstanceState, point};
      // The closure carries the arguments to the aspect, which calls onCreateView_aroundBody0
      // through run. Any Throwable raised there is rethrown unchanged.
      return (View) aspectj.fragmentOnCreateViewMethod2(
          new BiometricPromptDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void onAttach(Context context) {

    super.onAttach(context);
    // Both onAttach overloads store the host. This cast assumes the context is an Activity.
    mActivity = (Activity) context;
  }

  @Override
  public void onAttach(Activity activity) {

    super.onAttach(activity);
    mActivity = activity;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // The title feature has to be requested before any content is added, which is why it is done
    // at creation.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (dialog.getWindow() != null) {
      dialog.getWindow().setBackgroundDrawableResource(R.color.bg_biometric_prompt_dialog);
    }
    return dialog;
  }

  public void setDismiss() {

    dismiss();
  }

  public void setState(int state, CharSequence err, int errMsgId) {

    switch (state) {
      case STATE_NORMAL:
        break;
      case STATE_HELP:
        // Help and error show the given text in red only when it is non-empty. Otherwise the
        // content stays as it was.
        if (!TextUtils.isEmpty(err)) {
          tvContent.setTextColor(mActivity.getResources().getColor(R.color.text_red));
          tvContent.setText(err);
        }
        break;
      case STATE_ERROR:
        if (!TextUtils.isEmpty(err)) {
          tvContent.setTextColor(mActivity.getResources().getColor(R.color.text_red));
          tvContent.setText(err);
        }
        break;
      case STATE_FAILED:
        // Lockout skips the counting. The counter is reset, this dialog closes, and a one-button
        // notice opens whose action does nothing.
        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
          errorCounter = 0;
          dismiss();
          DialogUtils.oneButtonDialogForce(mActivity, getString(R.string.finger_too_much_tips),
              getString(R.string.i_know), new Runnable() {

                @Override
                public void run() {

                }
              });
          return;
        }
        // The first two failures leave the counter at 1 and then 2 and show the red failure text.
        // The third brings it to 3, resets it to 0, shows a toast and dismisses. In verify mode
        // the right button and the divider appear from the first failure on.
        errorCounter++;
        if (errorCounter >= 3) {
          errorCounter = 0;
          ToastUtil.showShort(R.string.vertify_failed_too_much);
          dismiss();
        } else {
          if (isVerifyMode) {
            tvRight.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
          }
          tvContent.setTextColor(mActivity.getResources().getColor(R.color.text_red));
          if (TextUtils.isEmpty(err)) {
            tvContent.setText(mActivity.getResources().getString(R.string.vertify_failed));
          } else {
            tvContent.setText(mActivity.getResources().getString(R.string.vertify_failed));
          }
        }
        break;
      case STATE_SUCCEED:
        // On success a toast is shown and the dialog is dismissed, so onDialogDismiss follows.
        ToastUtil.showShort(R.string.vertify_success);
        dismiss();
        break;
      default:
        break;
    }
  }

  public void setErrorText(boolean error) {

    // Passing false leaves the content text untouched.
    if (error) {
      tvContent.setTextColor(mActivity.getResources().getColor(R.color.text_red));
      tvContent.setText(mActivity.getResources().getString(R.string.vertify_failed));
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {

    super.onDismiss(dialog);
    BiometricPromptDialog.OnBiometricPromptDialogActionCallback actionCallback =
        mDialogActionCallback;
    if (actionCallback != null) {
      actionCallback.onDialogDismiss();
    }
  }

  @Override
  public void show(FragmentManager manager, String tag) {

    try {
      // Resets this dialog's dismissed and shown fields so it can be shown again. Any
      // failure is only printed, and the transaction below runs either way.
      Class<?> aClass = DialogFragment.class;
      Object o = this;
      Field field = aClass.getDeclaredField("mDismissed");
      field.setAccessible(true);
      field.set(o, false);
      field = aClass.getDeclaredField("mShownByMe");
      field.setAccessible(true);
      field.set(o, false);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // commitAllowingStateLoss lets the add go through even after the host has saved its state,
    // where commit would throw. The add may then be lost if that state is restored.
    FragmentTransaction ft = manager.beginTransaction();
    ft.add(this, tag);
    ft.commitAllowingStateLoss();
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {

    // Erasure turns this cast into a plain throw, so checked exceptions escape onCreateView
    // without being declared.
    throw (T) thrown;
  }

  /**
   * onCancel comes from the left button and onPasswordLogin from the right. onDialogDismiss
   * follows every dismissal, those two included.
   */
  public interface OnBiometricPromptDialogActionCallback {

    void onDialogDismiss();

    void onCancel();

    void onPasswordLogin();
  }
}
