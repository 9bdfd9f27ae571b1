/*
 * Runs a three-page intro pager that advances by itself every 5 seconds and opens MainActivity
 * after the last page. mShowAdNextRunnable, posted on mUiHandler, moves currentPos forward and
 * reposts itself, while any touch or drag removes it and clears mIsAutoScrolled. The open button
 * is visible only on the last page. Pressing it, or auto-advancing past the last page, sets result
 * 1, cancels the pending advance, finishes and starts MainActivity.
 */
package com.talvenix.mobile.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.TabPagerAdapter;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.widget.CirclePageIndicator;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StartActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ViewPager mPager;
	private Button mBtnOpen;
	private TabPagerAdapter mAdapter;
	private CirclePageIndicator mIndicator;
	/**
	 * Cleared by a touch or a drag; the runnable advances only while it is true.
	 */
	private boolean mIsAutoScrolled = true;
	/**
	 * Index of the shown page, updated by onPageSelected and advanced by the runnable.
	 */
	private int currentPos = 0;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_start);
	}

	@Override
	protected void initData() {
		mBtnOpen = (Button) findViewById(R.id.btnOpen);
		// Hidden until onPageSelected reaches the last page.
		mBtnOpen.setVisibility(View.INVISIBLE);
		mBtnOpen.setOnClickListener(new View.OnClickListener() {
			// Join point describing onClick, handed to the analytics aspect.
			private final JoinPoint.StaticPart ajc$tjp_0;

			{
				Factory factory = new Factory("StartActivity.java", getClass());
				ajc$tjp_0 = factory.makeSJP("method-execution",
						factory.makeMethodSig("1", "onClick", "com.talvenix.mobile.ui.start.StartActivity$1",
								"android.view.View", "v", "", "void"), 63);
			}

			@Override
			public void onClick(View v) {
				try {
					JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
					try {
						setResult(1);
						// Removes the pending advance, so it cannot click the button again after
						// finishing.
						pauseShowNextPageDelay();
						finish();
						Intent intent = new Intent(StartActivity.this, MainActivity.class);
						startActivity(intent);
					} finally {
						// Called in finally, so the aspect learns of the click even if the body
						// throws.
						ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
					}
				} catch (Throwable throwable) {
					throw sneakyThrow(throwable);
				}

			}

			@SuppressWarnings("unchecked")
			private <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
				throw (T) throwable;
			}
		});

		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		fragmentList.add(createStartFragment(R.mipmap.page_1, R.mipmap.icon2_start_page_1, R.string.text1_start_page_1, R.string.text2_start_page_1));
		fragmentList.add(createStartFragment(R.mipmap.page_2, R.mipmap.icon2_start_page_2, R.string.text1_start_page_2, R.string.text2_start_page_2));
		fragmentList.add(createStartFragment(R.mipmap.page_3, R.mipmap.icon2_start_page_3, R.string.text1_start_page_3, R.string.text2_start_page_3));
		mAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
		mPager = (ViewPager) findViewById(R.id.viewPager);
		mPager.setAdapter(mAdapter);

		mPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returns false so the pager still receives the touch and can be swiped.
				pauseShowNextPageDelay();
				mIsAutoScrolled = false;
				return false;
			}
		});

		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);
		mIndicator.setOnPageChangeListener(this);
		mIndicator.setVisibility(View.INVISIBLE);
		// Starts the first 5-second wait before the auto-advance.
		showNextPageDelay();
	}

	@Override
	protected void setListener() {

	}

	/**
	 * Only resIdPic goes into the arguments, under RES_ID_ICON1, which StartFragment reads back as
	 * its image; the other three parameters are not stored.
	 */
	private StartFragment createStartFragment(int resIdPic, int resIdIcon, int resIdText1, int resIdText2) {

		StartFragment fragment = new StartFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(StartFragment.RES_ID_ICON1, resIdPic);
		fragment.setArguments(bundle);
		return fragment;
	}

	Handler mUiHandler = new Handler();
	private Runnable mShowAdNextRunnable = new Runnable() {
		@Override
		public void run() {
			// Example with three pages: currentPos goes from 0 to 1 after 5 s and from 1 to 2
			// after 10 s, where onPageSelected shows the button. After 15 s it equals getCount(),
			// so the button is clicked in code instead of moving on.
			if (mIsAutoScrolled) {
				currentPos++;
				if(currentPos==  mAdapter.getCount()){
					pauseShowNextPageDelay();
					mBtnOpen.performClick();
				}else{
					// Called directly so currentPos and the button visibility are set before the
					// pager animates to the page.
					onPageSelected(currentPos);
					mPager.setCurrentItem(currentPos, true);
					showNextPageDelay();
				}
			}
		}
	};

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPos = position;
		if (position == mAdapter.getCount() - 1) {
			mBtnOpen.setVisibility(View.VISIBLE);

		} else {
			mBtnOpen.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
			case ViewPager.SCROLL_STATE_DRAGGING:
				pauseShowNextPageDelay();
				mIsAutoScrolled = false;
				break;
			// Sets the flag again but does not repost the runnable, so auto-advance resumes only
			// when showNextPageDelay is called.
			case ViewPager.SCROLL_STATE_SETTLING:
				mIsAutoScrolled = true;
				break;
		}

	}

	@Override
	public void onBackPressed() {
		// Gives the same result code as the open button and removes the pending advance before the
		// activity closes.
		setResult(1);
		pauseShowNextPageDelay();
		super.onBackPressed();
	}

	private void pauseShowNextPageDelay() {
		mUiHandler.removeCallbacks(mShowAdNextRunnable);
	}

	private void showNextPageDelay() {
		mUiHandler.postDelayed(mShowAdNextRunnable, 5000);
	}
}
