/*
 * Hosts the ZYB section as pages in a ViewPager, with action bar tabs when the user is logged in.
 * Login state and the mctFlag extra decide the page set: a logged-in mct user sees one plan page,
 * any other logged-in user sees a web page, an account page and a plan page, and a user who is not
 * logged in sees only the web page with no tabs. onTabSelected and onPageSelected keep the tab and
 * page selections in step, and the activeTab extra picks the starting page.
 */
package com.talvenix.mobile.zyb;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.Tab;
import android.support.v7.app.ActionBar.TabListener;
import android.view.MenuItem;

import com.tencent.stat.StatService;
import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.FragmentListAdapter;
import com.talvenix.mobile.R;
import com.talvenix.mobile.WebUrl;
import com.talvenix.mobile.fund.FundsActivity;
import com.talvenix.mobile.model.AccountCategory;
import com.talvenix.mobile.web.WebFragment;

import java.util.ArrayList;
import java.util.List;

public class ZybActivity extends BaseActionBarActivity implements
		ViewPager.OnPageChangeListener, TabListener {

	private static final String TAG = FundsActivity.class.getSimpleName();

	private ActionBar actionBar;
	
	private String[] tabTitles;

	/**
	 * The pages, handed to FragmentListAdapter in display order.
	 */
	private List fragments;

	private ViewPager pager;

	/**
	 * Starting page index from the activeTab extra, 0 by default.
	 */
	private int activeTab;

	/**
	 * Lets callers switch pages; onPageSelected then moves the tab to match.
	 */
	public void selectPage(int pageToShow) {
		pager.setCurrentItem(pageToShow);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zyb);

		// isMct is inherited from BaseActionBarActivity. Here it is driven by the "mctFlag"
		// extra.
		this.isMct = this.getIntent().getBooleanExtra("mctFlag", false);
		activeTab = this.getIntent().getIntExtra("activeTab", 0);

		tabTitles = this.getResources().getStringArray(R.array.zyb_tab_title);

		fragments = new ArrayList();
		
		pager = (ViewPager) findViewById(R.id.viewPager);
		// An offscreen limit equal to the number of tab titles keeps the pages alive while
		// switching.
		pager.setOffscreenPageLimit(tabTitles.length);
		pager.setOnPageChangeListener(this);

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		if (AppSession.getInstance().isLoggedIn()) {
			// Specify that tabs should be displayed in the action bar.
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

			if(isMct){
				// The single tab uses the third title and is inserted at position 0, so it lines
				// up with the only fragment.
				Tab tab = actionBar.newTab();
				tab.setText(tabTitles[2]);
				tab.setTabListener(this);
				actionBar.addTab(tab, 0);
				
				// PlanFragment receives the isMct flag through its constructor; the args bundle is
				// empty.
				Fragment fragment = new PlanFragment(isMct);
				Bundle args = new Bundle();
				fragment.setArguments(args);
				fragments.add(fragment);
			}else{
				// One tab per title, in array order; the three fragments added below fill pages 0,
				// 1 and 2.
				for (int i = 0; i < tabTitles.length; i++) {
					Tab tab = actionBar.newTab();
					tab.setText(tabTitles[i]);
					tab.setTabListener(this);
					actionBar.addTab(tab, i);
				}
				
				WebFragment fragment0 = new WebFragment();
				Bundle args0 = new Bundle();
				args0.putString("url", WebUrl.Zxgs.getUrl());
				fragment0.setArguments(args0);
				fragments.add(fragment0);
				
				AccountFragment fragment1 = new AccountFragment();
				Bundle args1 = new Bundle();
				args1.putString("accountCategory", AccountCategory.ZYB);
				fragment1.setArguments(args1);
				fragments.add(fragment1);
				
				Fragment fragment2 = new PlanFragment();
				Bundle args2 = new Bundle();
				fragment2.setArguments(args2);
				fragments.add(fragment2);
			}
		} else {
			// Without a login, only the web page is added and the navigation mode is left
			// unchanged, so no tabs are shown.
			WebFragment fragment = new WebFragment();
			Bundle args0 = new Bundle();
			args0.putString("url", WebUrl.Zxgs.getUrl());
			fragment.setArguments(args0);
			fragments.add(fragment);
		}
				
		// The adapter is set only after the fragment list is complete.
		pager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));

		pager.setCurrentItem(activeTab);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		boolean processed = false;
		switch (menuItem.getItemId()) {
		// Up finishes the activity directly instead of going through onBackPressed.
		case android.R.id.home:
			finish();
			processed = true;
			break;
		default:
			processed = super.onOptionsItemSelected(menuItem);
			break;
		}
		return processed;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the selected tab in step when the user swipes.
		actionBar.setSelectedNavigationItem(position);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Paired with StatService.onResume so the statistics service can measure the time spent on
		// this screen.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		StatService.onResume(this);
	}

	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		// Tapping a tab moves the pager; the onPageSelected call that follows selects the same tab
		// again.
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {
	}
}
