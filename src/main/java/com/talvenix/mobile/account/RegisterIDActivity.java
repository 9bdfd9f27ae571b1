/*
 * Collects the user's name and ID number after mobile registration and hands both, with the
 * caller's intent and the from value, to AddBank2Activity. A tap on the next button runs
 * goToAddBank. That method validates through validateInput, disables the button, starts the next
 * screen and finishes this one, so going back from the bank step does not return here. The action
 * bar's home button acts as back, and pause and resume are reported to StatService.
 */
package com.talvenix.mobile.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.stat.StatService;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.ViewUtils;

public class RegisterIDActivity extends BaseActionBarActivity {

	private static final String TAG = RegisterIDActivity.class.getSimpleName();
	private EditText nameEdit;
	private EditText idNoEdit;
	private ActionBar actionBar;
	private Button nextButton;
	private ProgressDialog busyDialog;

	private Intent entryIntent; // 调用方传入的 Intent，随流程向后传递
	private String from;

	/**
	 * Runs on the main thread from the next button and returns early, with focus and a toast
	 * already given, when validation fails. The busy dialog is shown and dismissed inside this
	 * same call, around the startActivity call.
	 */
	final void goToAddBank() {
		
		if (!validateInput())
			return;

		busyDialog = ProgressDialog.show(this, null, null);

		busyDialog.setContentView(R.layout.view_busy);
		ViewUtils.lockWindow(getWindow(), this);
		
		this.nextButton.setEnabled(false);

		Intent intent = new Intent(this, AddBank2Activity.class);

		intent.putExtra("name", this.nameEdit.getText().toString());
		intent.putExtra("idno", this.idNoEdit.getText().toString());
		intent.putExtra("intent", this.entryIntent);
		intent.putExtra("from", this.from);
		
		startActivity(intent);
		
		busyDialog.dismiss();
		finish();
	}

	/**
	 * Checks the name before the ID number, so when both are empty only the name field gets focus
	 * and its toast. Returns true only when StringUtils.isEmpty rejects neither value.
	 */
	private boolean validateInput() {

		String name = this.nameEdit.getText().toString();
		String idNo = this.idNoEdit.getText().toString();

		if (StringUtils.isEmpty(name)) {

			this.nameEdit.requestFocus();
			Toast.makeText(this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
			return false;
		}

		if (StringUtils.isEmpty(idNo)) {

			this.idNoEdit.requestFocus();
			Toast.makeText(this, "身份证号不能为空！", Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register_id);

		this.actionBar = getSupportActionBar();
		this.actionBar.setDisplayHomeAsUpEnabled(true);

		this.nameEdit = (EditText) findViewById(R.id.txtName);
		this.idNoEdit = (EditText) findViewById(R.id.txtIdNo);

		// Kept only to pass along to the next screen; null when the caller supplied no parcelable
		// under this key.
		this.entryIntent = getIntent().getParcelableExtra("intent");

		this.nextButton = (Button) findViewById(R.id.btnNext);
		this.nextButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				goToAddBank();
			}

		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			break;

		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
