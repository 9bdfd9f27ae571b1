/*
 * Wraps the fragment's onCreateView body as an AspectJ around closure, so that FragmentAspectj
 * advice can run around it and then proceed into that body.
 */
package com.talvenix.mobile.ui.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProcessFragment$AjcClosure1 extends AroundClosure
{

	public ProcessFragment$AjcClosure1(Object args[])
	{
		super(args);
	}

	public Object run(Object args[])
	{
		Object closureState[] = state;
		// The state array is the one given to the constructor, so its order must stay fragment,
		// inflater, container, bundle, join point.
		return ProcessFragment.onCreateView_aroundBody0((ProcessFragment)closureState[0], (LayoutInflater)closureState[1], (ViewGroup)closureState[2], (Bundle)closureState[3], (JoinPoint)closureState[4]);
	}
}
