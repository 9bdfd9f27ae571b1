/*
 * Collects the user's name and ID card number to bind an identity card to the account. The agree
 * button starts disabled and grey, and AgreeClickListener handles its clicks. The skip menu item
 * is shown only when the page is opened from RegisterActivity; it forwards the "from" value and
 * the pending "intent" extra to RegisterResultActivity and closes this page.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.stat.StatService;
import com.talvenix.mobile.BankSearchListener;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.util.StringUtils;

/**
 * 用户绑定身份证页面
 */
public class UserAuthenticationActivity extends BaseActionBarActivity implements BankSearchListener {
	private static final String className=UserAuthenticationActivity.class.getSimpleName();
	private Button agreeButton;
	
	EditText nameInput;
	EditText idNoInput;
	
	/**
	 * Optional Intent handed on unchanged to the result page when the user skips.
	 */
	Intent nextIntent;
	/**
	 * Name of the page that opened this one; only RegisterActivity's simple name enables skipping.
	 */
	String fromPage;
	
	private ActionBar actionBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_user_authentication);
		
		fromPage=getIntent().getStringExtra("from");
		nextIntent=(Intent)getIntent().getParcelableExtra("intent");
		
		actionBar=getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		idNoInput=(EditText)findViewById(R.id.txtIdNo);
		nameInput=(EditText)findViewById(R.id.txtName);
		
		agreeButton=(Button)findViewById(R.id.btnAgree);
		// Disabled until something else enables it; the grey background marks the disabled state.
		agreeButton.setEnabled(false);
		agreeButton.setBackgroundColor(getResources().getColor(R.color.text_gray));
		agreeButton.setOnClickListener(new AgreeClickListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_bank, menu);
		
		//仅注册环节存在跳过按钮
		if(!RegisterActivity.class.getSimpleName().equals(fromPage)){
			menu.findItem(R.id.action_skip).setVisible(false);
		}
		
		return true;
	}
	
	/** 验证输入数据的合法性 */
	final boolean validateInput(){
		// Name is checked before ID number, so only the first empty field gets focus and a toast.
		boolean isValid=false;
		
		if(StringUtils.isEmpty(nameInput.getText().toString())){
			isValid=false;
			
			nameInput.requestFocus();
			Toast.makeText(this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
		}else if(StringUtils.isEmpty(idNoInput.getText().toString())){
			isValid=false;
			
			idNoInput.requestFocus();
			Toast.makeText(this, "身份证号不能为空！", Toast.LENGTH_SHORT).show();
		}else{
			isValid=true;
		}
		
		return isValid;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			super.onBackPressed();
			
			return true;
		case R.id.action_skip:
			Intent intent=new Intent(this,RegisterResultActivity.class);
			
			intent.putExtra("from", fromPage);
			intent.putExtra("intent", nextIntent);
			
			// finish removes this page from the back stack, so Back from the result page does not
			// return here.
			startActivity(intent);
			finish();
			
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

	@Override
	public void onItemSelected(String text, String value, String code) {
		//Nothing to do.
	}
}
