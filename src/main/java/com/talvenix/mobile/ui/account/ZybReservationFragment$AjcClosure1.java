/*
 * Wraps the fragment's own onCreateView body as an around closure, so that FragmentAspectj can run
 * it when the aspect proceeds.
 */
package com.talvenix.mobile.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ZybReservationFragment$AjcClosure1 extends AroundClosure { public ZybReservationFragment$AjcClosure1(Object[] args) { super(args); }
/**
 * The state order must match the array built in ZybReservationFragment.onCreateView, with the join
 * point last at index 4.
 */
public Object run(Object[] args) { Object[] state =  this.state;ZybReservationFragment ajc$this = (ZybReservationFragment) state[0];LayoutInflater inflater = (LayoutInflater) state[1]; ViewGroup container = (ViewGroup) state[2]; Bundle savedInstanceState = (Bundle) state[3];
    { return  ZybReservationFragment.onCreateView_aroundBody0(ajc$this,  inflater,  container,  savedInstanceState,  (JoinPoint) state[4]);
              } }
}
