/*
 * Collects a comment for one fund and submits it in the background. The fund code arrives in the
 * launching intent. submit checks the text, shows a busy dialog and starts submitTask on a new
 * thread. sendFeedback runs the request there and reports the outcome to handler, whose
 * FeedbackResultCallback handles it on the UI thread.
 */
package com.talvenix.mobile.fund;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.request.SubmitCommentRequest;
import com.talvenix.mobile.util.StringUtils;

public class AddCommentActivity extends BaseActionBarActivity {
	
	static final String tag = AddCommentActivity.class.getSimpleName();
	
	private ActionBar actionBar;
	private EditText feedbackText;
	private EditText contactText;
	
	private String suggestText;
	
	ProgressDialog progressDialog;
	private Runnable submitTask = new SubmitFeedbackTask(this);
	/**
	 * Both fields are built while the activity is constructed on the main thread, so this Handler
	 * binds to the main looper and its callback runs on the UI thread even when messages come from
	 * the worker.
	 */
	private Handler handler = new Handler(new FeedbackResultCallback(this));
	
	/**
	 * When validation fails only the toast appears; no dialog is shown and no thread is started.
	 */
	final void submit() {
		if (this.validateInput()) {
			// Title and message are null because setContentView replaces the dialog body with the
			// view_busy layout.
			progressDialog = ProgressDialog.show(this, null, null);
			progressDialog.setContentView(getLayoutInflater()
					.inflate(R.layout.view_busy, null));
			new Thread(this.submitTask).start();
		}
	}
	
	/**
	 * Only the comment field is checked, since the contact field is hidden in onCreate and never
	 * read. Shows a short toast and returns false when StringUtils.isEmpty reports the text empty.
	 */
	private boolean validateInput() {
		boolean valid = false;
		String standardInfo = feedbackText.getText().toString();
		if (StringUtils.isEmpty(standardInfo)) {
			Toast.makeText(this, "\u8bc4\u8bba\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
			return valid;
		}
		valid = true;
		return valid;
	}
	
	/**
	 * Runs request.execute synchronously and posts the outcome to handler. The message has what 1
	 * when execute returns, or what 5 when it throws, with the exception stored in the data bundle
	 * under "Exception", the simple class name.
	 */
	final void sendFeedback() {
		Message message = new Message();
		Bundle data = new Bundle();
		message.setData(data);
		String userId = AppSession.getInstance().getUserId();
		String content = feedbackText.getText().toString();
		// suggestText is the fund code that CommentsActivity put under SUGGEST_COLUMN_TEXT_2; the
		// user id comes from the shared AppSession.
		SubmitCommentRequest request = new SubmitCommentRequest(userId, this.suggestText, content);
		try {
			request.execute();
			message.what = 1;
			this.handler.sendMessage(message);
		} catch (Exception e) {
			Log.e(tag, "" + e.getMessage());
			data.putSerializable(Exception.class.getSimpleName(), e);
			message.what = 5;
			this.handler.sendMessage(message);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		
		Intent intent = getIntent();
		this.suggestText = intent.getStringExtra(SearchManager.SUGGEST_COLUMN_TEXT_2);
		this.actionBar = getSupportActionBar();
		
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		this.feedbackText = (EditText) findViewById(R.id.txtFeedback);
		this.feedbackText.setOnEditorActionListener(new FeedbackEditorListener(this));
		this.feedbackText.requestFocus();
		this.contactText = (EditText) findViewById(R.id.txtContact);
		this.contactText.setVisibility(View.GONE);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.feedback, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up navigation behaves like the back key.
			super.onBackPressed();
			handled = true;
			break;
		case R.id.action_send:
			submit();
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}
	
}
