/*
 * Shows the comments on one fund and offers a menu action to add one. onCreate reads the fund code
 * and name from the intent, wires the list, adapter and pull-to-refresh view, and starts loadTask
 * on a new thread. loadComments fetches the list and posts it to handler, whose
 * CommentsResultCallback handles it on the UI thread. The fund code is passed on to
 * AddCommentActivity.
 */
package com.talvenix.mobile.fund;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.request.CommentListRequest;
import com.talvenix.mobile.util.ActivityLauncher;
import com.talvenix.mobile.util.ViewUtils;
import com.talvenix.mobile.view.RefreshableView;

import java.util.ArrayList;

public class CommentsActivity extends BaseActionBarActivity {
	
	static final String tag = CommentsActivity.class.getSimpleName();
	
	private RefreshableView refreshableView;
	View loadingView;
	
	private String fundName;
	private String fundCode;
	
	CommentsAdapter adapter;
	ArrayList comments;
	
	Runnable loadTask = new CommentsLoadTask(this);
	/**
	 * Created during construction on the main thread, so the handler is bound to the main looper
	 * and can be fed from the loading thread.
	 */
	private Handler handler = new Handler(new CommentsResultCallback(this));
	
	/**
	 * Fetches the list with one synchronous request and posts the result. On success it sends what
	 * 1 with the list under "data" and returns true. On failure it sends what 5 with the exception
	 * under "Exception" and returns false.
	 */
	final boolean loadComments() {
		Message message = new Message();
		Bundle data = new Bundle();
		message.setData(data);
		CommentListRequest request = new CommentListRequest(this.fundCode, 1, 9999);
		try {
			ArrayList comments = request.execute();
			message.what = 1;
			data.putSerializable("data", comments);
			this.handler.sendMessage(message);
			return true;
		} catch (Exception e) {
			message.what = 5;
			data.putSerializable(Exception.class.getSimpleName(), e);
			this.handler.sendMessage(message);
			return false;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments);
		
		this.loadingView = ViewUtils.createLoadingView(this);
		
		Intent intent = getIntent();
		// Code and name are read from the same suggestion column keys that FundActivity and
		// FundProvider use.
		this.fundCode = intent.getStringExtra(SearchManager.SUGGEST_COLUMN_TEXT_2);
		this.fundName = intent.getStringExtra(SearchManager.SUGGEST_COLUMN_TEXT_1);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle(this.fundName);
		actionBar.setSubtitle(this.fundCode);
		
		this.refreshableView = (RefreshableView) findViewById(R.id.refreshableView);
		this.refreshableView.setOnRefreshListener(
				new CommentsRefreshListener(this),
				0);
		
		ListView listView = (ListView)findViewById(R.id.lstComments);
		View footerView = ViewUtils.createFooterView(this);
		// The footer is added before setAdapter, the order that older ListView versions require.
		listView.addFooterView(footerView);
		this.adapter = new CommentsAdapter(this, getLayoutInflater());
		listView.setAdapter(this.adapter);
		
		// The first load starts immediately, off the UI thread.
		new Thread(this.loadTask).start();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.comments, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			handled = true;
			break;
		case R.id.action_add_comment:
			Intent intent = new Intent(this, AddCommentActivity.class);
			// AddCommentActivity reads the code back from this same SUGGEST_COLUMN_TEXT_2 key.
			intent.putExtra(SearchManager.SUGGEST_COLUMN_TEXT_2, this.fundCode);
			ActivityLauncher.launch(this, intent);
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}
	
}
