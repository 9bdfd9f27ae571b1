/*
 * Around-advice closure that unpacks its saved state array (dialog, inflater, container, saved
 * state, join point) and runs the dialog's real view-creation body with it. onCreateView builds
 * the array in that same order, so the two must stay in step.
 */
package com.talvenix.mobile.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BiometricPromptDialog$AjcClosure1 extends AroundClosure {
  public BiometricPromptDialog$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    return BiometricPromptDialog.onCreateView_aroundBody0((BiometricPromptDialog) this.state[0], (LayoutInflater) this.state[1], (ViewGroup) this.state[2], (Bundle) this.state[3], (JoinPoint) this.state[4]);
  }
}
