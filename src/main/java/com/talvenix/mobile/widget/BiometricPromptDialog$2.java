/*
 * Click handler for the dialog's right button. It asks the action callback, if one is set, to
 * switch to password login, and then dismisses the dialog. A join point is built from a static
 * part prepared at class load, and the tracking aspect receives it in a finally block, so the
 * click is recorded even if the callback or the dismiss throws.
 */
package com.talvenix.mobile.widget;

import android.view.View;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BiometricPromptDialog$2 implements View.OnClickListener {
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final BiometricPromptDialog dialog;

  static {
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("BiometricPromptDialog.java", BiometricPromptDialog$2.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.talvenix.mobile.widget.BiometricPromptDialog$2",
            "android.view.View", "v", "", "void"), 115);
  }

  BiometricPromptDialog$2(BiometricPromptDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    try {
      JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
      try {
        if (dialog.mDialogActionCallback != null) {
          dialog.mDialogActionCallback.onPasswordLogin();
        }
        dialog.dismiss();
      } finally {
        // 点击埋点
        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
      }
    } catch (Throwable thrown) {
      // Erasure lets the generic rethrow pass any Throwable, checked or not, up unchanged without
      // a throws clause on onClick.
      throw rethrow(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
