/*
 * Carries one onCreateView call's arguments to the analytics aspect and, when the advice proceeds,
 * runs ZlDialogFragment's real view-building body with them.
 */
package com.talvenix.mobile.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateViewClosure extends AroundClosure {

    public OnCreateViewClosure(
            Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        // The slot order must match the array built in ZlDialogFragment.onCreateView; a mismatch
        // fails here with ClassCastException.
        ZlDialogFragment target = (ZlDialogFragment) state[0];
        LayoutInflater inflater = (LayoutInflater) state[1];
        ViewGroup container = (ViewGroup) state[2];
        Bundle savedInstanceState = (Bundle) state[3];
        JoinPoint joinPoint = (JoinPoint) state[4];
        return ZlDialogFragment.onCreateViewAroundBody(target, inflater, container, savedInstanceState, joinPoint);
    }
}
