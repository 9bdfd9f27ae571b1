/*
 * AspectJ around-closure for StaticBoundFundFragment.onCreateView. Its state array holds the
 * fragment, inflater, container, saved state and join point in that order, and run casts each one
 * back to call the original method body.
 */
package com.talvenix.mobile.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StaticBoundFundFragment$AjcClosure1 extends AroundClosure {
    public StaticBoundFundFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.state;
        return StaticBoundFundFragment.onCreateView_aroundBody0((StaticBoundFundFragment) arrayOfObject[0], (LayoutInflater) arrayOfObject[1], (ViewGroup) arrayOfObject[2], (Bundle) arrayOfObject[3], (JoinPoint) arrayOfObject[4]);
    }
}
