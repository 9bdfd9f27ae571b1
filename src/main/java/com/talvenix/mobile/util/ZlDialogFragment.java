/*
 * Shows a dialog fragment with no title bar whose content is a layout resource chosen at creation,
 * with view creation routed through the FragmentAspectj analytics advice. newInstance puts the
 * resource id into the arguments, onAttach copies it into mResId, and onCreateView wraps its
 * arguments in an OnCreateViewClosure so the advice can run onCreateViewAroundBody. Create it
 * through newInstance, since onAttach reads the id from the arguments.
 */
package com.talvenix.mobile.util;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ZlDialogFragment extends DialogFragment {

    private int mResId;

    private static final String RES_KEY = "resId";

    // onCreateView执行时交给埋点切面处理的连接点
    private static JoinPoint.StaticPart sOnCreateViewPart = null;

    static {
        initStaticParts();
    }

    /**
     * Builds the static description of onCreateView's execution once, so each call only has to
     * make a fresh dynamic join point.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("ZlDialogFragment.java", ZlDialogFragment.class);
        sOnCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.talvenix.mobile.util.ZlDialogFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 40);
    }

    public static ZlDialogFragment newInstance(int resId) {
        Bundle args = new Bundle();
        args.putInt(RES_KEY, resId);
        ZlDialogFragment pageFragment = new ZlDialogFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mResId = getArguments().getInt(RES_KEY);
    }

    static final View onCreateViewAroundBody(ZlDialogFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        // The title feature has to be requested before the dialog's content view is set, which is
        // why it happens while the view is being created.
        fragment.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(fragment.mResId, container);
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(sOnCreateViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspectj.fragmentOnCreateViewMethod(new OnCreateViewClosure(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, is rethrown unchanged, so
            // onCreateView need not declare it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 不包装地重新抛出切面中的异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable propagates as is; the RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
