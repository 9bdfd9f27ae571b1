/*
 * Shows one intro page whose image resource id comes from its arguments under RES_ID_ICON1.
 * onCreateView packs its parameters and a join point into a StartFragment$AjcClosure1 and hands it
 * to FragmentAspectj. Through that closure, onCreateView_aroundBody0 then does the actual
 * inflation.
 */
package com.talvenix.mobile.ui.start;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.talvenix.mobile.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StartFragment extends Fragment {
	/**
	 * Argument keys; of the four, only RES_ID_ICON1 is read in this class.
	 */
	public static final String RES_ID_ICON1 = "1";
	public static final String RES_ID_ICON2 = "2";
	public static final String RES_ID_TEXT1 = "3";
	public static final String RES_ID_TEXT2 = "4";

	private static JoinPoint.StaticPart ajc$tjp_0;

	static {
		ajc$preClinit();
	}

	// Join point describing onCreateView, handed to the analytics aspect.
	private static void ajc$preClinit() {
		Factory factory = new Factory("StartFragment.java", StartFragment.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onCreateView", "com.talvenix.mobile.ui.start.StartFragment",
						"android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
						"inflater:container:savedInstanceState", "", "android.view.View"), 32);
	}

	static final View onCreateView_aroundBody0(StartFragment fragment, LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState, JoinPoint joinPoint) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.fragment_start_page, container, false);

		// Needs arguments set before the view is created, as StartActivity.createStartFragment
		// does. A Bundle without the key gives getInt's default of 0.
		int resIdIcon1 = fragment.getArguments().getInt(RES_ID_ICON1);

		((ImageView) view.findViewById(R.id.icon1)).setImageResource(resIdIcon1);

		return view;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{inflater, container, savedInstanceState});
			// The index order must match the casts in StartFragment$AjcClosure1.run.
			Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
			// The aspect wraps the actual view creation in onCreateView_aroundBody0.
			return (View) FragmentAspectj.aspectOf().fragmentOnCreateViewMethod(
					new StartFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Anything thrown, checked or not, is rethrown unwrapped.
			throw sneakyThrow(throwable);
		}

	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
