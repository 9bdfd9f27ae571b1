/*
 * AspectJ around-closure that lets advice continue MineFragment.onCreateView: run() casts its
 * state array back to fragment, inflater, container, bundle and join point, in that order, and
 * calls onCreateView_aroundBody0.
 */
package com.talvenix.mobile.ui.start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MineFragment$AjcClosure1 extends AroundClosure {
    public MineFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return MineFragment.onCreateView_aroundBody0((MineFragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);
    }
}
