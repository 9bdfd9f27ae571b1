/*
 * Collects feedback text, plus a contact for logged-out users, and sends both off the main thread.
 * submitFeedback validates the input, shows a busy dialog and starts sendRunnable on a new thread.
 * sendFeedback posts what 1 on success, or what 5 with the exception attached, to resultHandler,
 * whose callback is handed this activity. For logged-in users the contact field is filled from the
 * session user and hidden.
 */
package com.talvenix.mobile.account;

import android.app.ProgressDialog;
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
import com.talvenix.mobile.request.FeedbackRequest;
import com.talvenix.mobile.util.StringUtils;

public class FeedbackActivity extends BaseActionBarActivity {

	static final String TAG = FeedbackActivity.class.getSimpleName();
	private ActionBar actionBar;
	private EditText contactText,feedbackText;
	ProgressDialog progressDialog;
	
	private Runnable sendRunnable = new SubmitFeedbackTask(this);
	private Handler resultHandler =  new Handler(new SubmitFeedbackCallback(this));
	
	final void submitFeedback(){
		if(validateInput()){
			// Kept in a field rather than a local so the dialog is still reachable after this
			// method returns.
			progressDialog = ProgressDialog.show(this, null, null);
			progressDialog.setContentView(this.getLayoutInflater().inflate(R.layout.view_busy, null));
			new Thread(sendRunnable).start();
		}
	}
	
	private boolean validateInput(){
		boolean valid = false;
		
		// Contact is required only when no one is logged in. The checks run in order, so only the
		// first problem is toasted.
		if(!AppSession.getInstance().isLoggedIn() && StringUtils.isEmpty(contactText.getText().toString())){
			Toast.makeText(this, "联系方式不能为空", Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isEmpty(feedbackText.getText().toString())){
			Toast.makeText(this, "意见不能为空", Toast.LENGTH_SHORT).show();
		}else{
			valid = true;
		}
		
		return valid;
	}
	
	final void sendFeedback(){
		Message msg = new Message();
		Bundle data = new Bundle();
		msg.setData(data);
		// Both texts are read on the calling thread at send time, so edits made after this point
		// are not sent.
		String token = AppSession.getInstance().getToken();
		String contact = contactText.getText().toString();
		String content = feedbackText.getText().toString();
		FeedbackRequest request  = new FeedbackRequest(token, contact, content);
		try {
			request.send();
			msg.what = 1;
			resultHandler.sendMessage(msg);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage() + "");
			// The exception is stored under its simple class name key, "Exception", next to what
			// 5.
			data.putSerializable(Exception.class.getSimpleName(), e);
			msg.what=5;
			resultHandler.sendMessage(msg);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		actionBar =this.getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		feedbackText = (EditText) findViewById(R.id.txtFeedback);
		feedbackText.setOnEditorActionListener(new FeedbackEditorActionListener(this));
		contactText = (EditText) findViewById(R.id.txtContact);
		if(AppSession.getInstance().isLoggedIn()){
			// Clear followed by append replaces the field's contents, so sendFeedback still sends
			// the user's contact even though the field is hidden.
			contactText.getText().clear();
			contactText.getText().append(AppSession.getInstance().getUser().getContact());
			contactText.setVisibility(View.GONE);
			feedbackText.requestFocus();
		}else{
			contactText.requestFocus();
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.feedback, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				super.onBackPressed();
				break;
			case R.id.action_send:
				// The send action runs the same validation path as any other submit.
				submitFeedback();
				break;
			default:
				result =  super.onOptionsItemSelected(item);
		}
		return result;
	}
}
