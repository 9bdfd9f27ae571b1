/*
 * Unpacks the state array built in StartFragment.onCreateView and calls onCreateView_aroundBody0
 * with it when the analytics aspect proceeds. Slots 0 to 4 hold the fragment, inflater, container,
 * saved state and join point, in the order onCreateView fills them.
 */
package com.talvenix.mobile.ui.start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartFragment$AjcClosure1 extends AroundClosure {

  public StartFragment$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    LayoutInflater inflater = (LayoutInflater) state[1];
    ViewGroup container = (ViewGroup) state[2];
    Bundle savedInstanceState = (Bundle) state[3];
    JoinPoint thisJoinPoint = (JoinPoint) state[4];
    return StartFragment.onCreateView_aroundBody0((StartFragment) state[0], inflater, container,
        savedInstanceState, thisJoinPoint);
  }
}
