/*
 * Three-page introductory guide shown in a ViewPager, each page a PageFragment. The open button
 * appears only on the last page. Leaving with back sets result 1, which the launching splash
 * screen uses to continue. The circle indicator forwards page changes to this activity but stays
 * invisible.
 */
package com.talvenix.mobile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.talvenix.mobile.view.CirclePageIndicator;

import java.util.ArrayList;

public class StartActivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener {

	private Button openButton;
	private ViewPager viewPager;
	private CirclePageIndicator pageIndicator;
	private FragmentListAdapter pagerAdapter;

	private PageFragment createPageFragment(int imageResId, int smallTextResId,
			int largeTextResId, int middleTextResId) {
		// Puts the image resource id into the fragment arguments under key "1".
		PageFragment fragment = new PageFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("1", imageResId);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onBackPressed() {
		// The result must be set before super.onBackPressed finishes the activity, because the
		// result is delivered as of finish.
		setResult(1);
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		
		openButton = (Button) findViewById(R.id.btnOpen);
		// Hidden at start and shown by onPageSelected once the last page is reached.
		openButton.setVisibility(View.INVISIBLE);
		openButton.setOnClickListener(new OpenButtonListener(this));

		ArrayList<Fragment> list = new ArrayList<Fragment>();
		Fragment fragment = createPageFragment(
				R.drawable.page_1, 
				R.drawable.icon2_start_page_1, 
				R.string.text1_start_page_1, 
				R.string.text2_start_page_1);
		list.add(fragment);
		
		fragment = createPageFragment(
				R.drawable.page_2, 
				R.drawable.icon2_start_page_2, 
				R.string.text1_start_page_2, 
				R.string.text2_start_page_2);
		list.add(fragment);
		
		fragment = createPageFragment(
				R.drawable.page_3, 
				R.drawable.icon2_start_page_3, 
				R.string.text1_start_page_3, 
				R.string.text2_start_page_3);
		list.add(fragment);
		
		pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(),
				list);
		
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(pagerAdapter);
		
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		pageIndicator.setViewPager(viewPager);
		// Page-change callbacks reach this activity through the indicator rather than directly
		// from the ViewPager.
		pageIndicator.setOnPageChangeListener(this);
		pageIndicator.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		// do nothing
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// do nothing
	}

	@Override
	public void onPageSelected(int position) {
		// With three pages, getCount() - 1 is 2, so only position 2 shows the button; swiping back
		// hides it again.
		if (position == pagerAdapter.getCount() - 1) {
			openButton.setVisibility(View.VISIBLE);
		} else {
			openButton.setVisibility(View.INVISIBLE);
		}
	}
}
