/*
 * Shows the logged-in user's account categories in a pull-to-refresh list and sends taps and menu
 * picks to the matching detail screens. onCreate builds the views and starts loadDataTask on a new
 * thread. The blocking methods loadAccount, loadUserInfo and loadTransInProcess each post exactly
 * one Message to handler, whose callback is built with this activity. accountCategory, userInfo
 * and transInProcessList are the shared state that openItem reads, and a tap does nothing until
 * the first two are non-null. Request codes 7 and 9 link openItem and the settings menu to
 * onActivityResult.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.BaseActionBarActivity;
import com.talvenix.mobile.R;
import com.talvenix.mobile.home.NewHomeActivity;
import com.talvenix.mobile.message.MessagesActivity;
import com.talvenix.mobile.model.AccountCategory;
import com.talvenix.mobile.model.TransItem;
import com.talvenix.mobile.model.UserInfo;
import com.talvenix.mobile.request.AccountInfoRequest;
import com.talvenix.mobile.request.AccountService;
import com.talvenix.mobile.request.TransInProcessService;
import com.talvenix.mobile.util.ViewUtils;
import com.talvenix.mobile.view.RefreshableView;
import com.talvenix.mobile.zlpay.ZlPayActivity;
import com.talvenix.mobile.zyb.ZybActivity;

import java.util.ArrayList;

public class AccountActivity extends BaseActionBarActivity {

	static final String TAG = AccountActivity.class.getSimpleName();
	
	private ListView fundsListView;
	FundsAdapter adapter = null;
	ActionBar actionBar;
	View loadingView;
	RefreshableView refreshableView;
	
	/**
	 * Root category whose children are the list rows; openItem uses its child count as the
	 * boundary between category rows and the in-process row.
	 */
	AccountCategory accountCategory = null;
	UserInfo userInfo = null;
	/**
	 * Passed whole as an extra to TransListActivity when the in-process row is opened.
	 */
	ArrayList<TransItem> transInProcessList = null;
			
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate...");        
        
        // A logged-out user never sees this screen; onBackPressed here opens the home page and
        // finish closes this screen, so nothing below runs and the views stay null.
        if (!AppSession.getInstance().isLoggedIn()) {
        	this.onBackPressed(); // back to home page        	
        	finish();
        	return;
        }
                
        setContentView(R.layout.activity_account);
        
        loadingView = ViewUtils.createLoadingView(this);
        
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        
        refreshableView = (RefreshableView)findViewById(R.id.refreshableView);
        refreshableView.setOnRefreshListener(new RefreshListener(this), 0);
         
        fundsListView = (ListView)findViewById(R.id.lstFunds);
        // A zero, transparent, cache colour hint lets the list's own background show while it
        // scrolls.
        fundsListView.setCacheColorHint(0);            
        // Added before setAdapter, because older platform versions reject footers added after an
        // adapter is set.
        fundsListView.addFooterView(createFooterView());
        
        adapter = new FundsAdapter(this, getLayoutInflater());
        fundsListView.setAdapter(adapter);

        fundsListView.setOnItemClickListener(new ItemClickListener(this));
        
        // load account
        new Thread(loadDataTask).start(); 
    }         
    
    /**
     * open the item
     * @param position
     */
	final void openItem(int position) 
    {
    	// Both fields come from loading; a tap that arrives before either is set is ignored.
    	if (null == accountCategory || null == userInfo) return;
    	
    	// Positions 0 to size-1 are category rows, dispatched by code. Position size is the
    	// in-process row. With three children, position 2 opens a category screen, 3 opens
    	// TransListActivity and any higher position does nothing.
    	if (position < accountCategory.getChildren().size()) {
    		AccountCategory account = accountCategory.getChildren().get(position);
    		if (AccountCategory.ZL_PDTS.equals(account.getCode())) {
        		Intent intent = new Intent(this, MyZlPdtsActivity.class);
        		intent.putExtra(UserInfo.class.getSimpleName(), userInfo);
        		intent.putExtra(AccountCategory.class.getSimpleName(), account);
        		startActivity(intent);
        	}
    		else if (AccountCategory.PZBS.equals(account.getCode())) {
        		Intent intent = new Intent(this, MyPZBsActivity.class);
        		intent.putExtra(UserInfo.class.getSimpleName(), userInfo);
        		intent.putExtra(AccountCategory.class.getSimpleName(), account);
        		startActivity(intent);
        	}
    		else if (AccountCategory.ZL_PAY.equals(account.getCode())) {
        		Intent intent = new Intent(this, ZlPayActivity.class);
        		startActivity(intent);
        	}
    		else if (AccountCategory.ZYB.equals(account.getCode())) {        		
        		Intent intent = new Intent(this, ZybActivity.class);
        		intent.putExtra("activeTab", 1);
        		startActivity(intent);
        	}
    		else if (AccountCategory.MCT.equals(account.getCode())) {
    			Intent intent = new Intent(this, MctAccountActivity.class);
    			intent.putExtra("activeTab", 1);
        		intent.putExtra(AccountCategory.class.getSimpleName(), account);
        		startActivity(intent);
    		}
    		else {
        		Intent intent = new Intent(this, MyFundsActivity.class);
        		intent.putExtra(UserInfo.class.getSimpleName(), userInfo);
        		intent.putExtra(AccountCategory.class.getSimpleName(), account);
        		startActivity(intent);    
        	}
    	}
    	else if (position == accountCategory.getChildren().size()) { // funds in process
    		Intent intent = new Intent(this, TransListActivity.class);
    		intent.putExtra("history", false);
    		intent.putExtra(UserInfo.class.getSimpleName(), userInfo);
    		intent.putExtra(TransItem.class.getSimpleName(), transInProcessList);
    		// Request code 7 is matched in onActivityResult, where result code 1 starts a reload.
    		startActivityForResult(intent, 7);
    	}
    }
    
    private View createFooterView()
    {
    	// create a view column seperator
        View footerView = new View(this);
        footerView.setBackgroundColor(getResources().getColor(R.color.bg_content));
        // The separator is 2dp high, converted to pixels by ViewUtils.dpToPx.
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(2)));
        return footerView;
    }
    
    final boolean loadAccount()
	{
    	Log.d(TAG, "loadAccount...");
        boolean succeeded = true;
        
        // A fresh Message is built per call; its Bundle carries either the result under "data" or
        // the exception under the simple name of the Exception class.
        Message msg = new Message();        
        Bundle bundle = new Bundle();
        msg.setData(bundle);   
        
        AccountService service = new AccountService();        
    	try {
    		// Category labels come from the account_category string array resource.
    		AccountCategory category = service.getAccountCategory(getResources().getStringArray(R.array.account_category));
    		// Code 1 marks the category result; loadUserInfo uses 2, loadTransInProcess uses 3,
    		// and all three use 5 on failure.
    		msg.what = 1;
			bundle.putSerializable("data", category);
			handler.sendMessage(msg);
		} 
    	catch(Exception e) {
    		Log.e(TAG, "loadAccount error", e);
    		msg.what = 5; // error
    		bundle.putSerializable(Exception.class.getSimpleName(), e);
    		handler.sendMessage(msg);
    		// The return value mirrors the message posted: false exactly when code 5 was sent.
    		succeeded = false;
		} 
                
        return succeeded;
	}

	final boolean loadUserInfo()
	{
    	Log.d(TAG, "loadUserInfo...");
        boolean succeeded = true;
        
        Message msg = new Message();        
        Bundle bundle = new Bundle();
        msg.setData(bundle);   
        
        AccountInfoRequest service = new AccountInfoRequest();
    	try {
    		UserInfo user = service.execute();
    		// Code 2 carries the user info under "data", in the same Bundle layout as loadAccount.
    		msg.what = 2;
			bundle.putSerializable("data", user);
			handler.sendMessage(msg);
		} 
    	catch(Exception e) {
    		Log.e(TAG, "loadUserInfo error", e);
    		msg.what = 5; // error
    		bundle.putSerializable(Exception.class.getSimpleName(), e);
    		handler.sendMessage(msg);
    		succeeded = false;
		}
        
        return succeeded;
	}
	
	/**
	 * load the in-process transaction list
	 * @return
	 */
	final boolean loadTransInProcess()
	{
    	Log.d(TAG, "loadTransInProcess...");
        boolean succeeded = true;
        
        Message msg = new Message();        
        Bundle bundle = new Bundle();
        msg.setData(bundle);   
         
        TransInProcessService service = new TransInProcessService();
    	try {
    		ArrayList<TransItem> list = service.execute();
    		// Code 3 carries the list under "data"; this is the list openItem later forwards to
    		// TransListActivity.
    		msg.what = 3;
			bundle.putSerializable("data", list);
			handler.sendMessage(msg);
		} 
    	catch(Exception e) {
    		Log.e(TAG, "loadTransInProcess error", e);
    		msg.what = 5; // error
    		bundle.putSerializable(Exception.class.getSimpleName(), e);
    		handler.sendMessage(msg);
    		succeeded = false;
		}
        
        return succeeded;
	}	
	
    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the
     * activity, so messages posted from worker threads are handled on that thread.
     */
    private Handler handler = new Handler(new LoadDataCallback(this));
        
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.account, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {        
    	boolean result = true;
        switch (item.getItemId()) {
        case android.R.id.home: 
        	Intent intent = new Intent(this, NewHomeActivity.class);        
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // CLEAR_TOP clears all the activities above home.      
            startActivity(intent);        	
            break;
        case R.id.action_trans_history: 
        	Intent intent2 = new Intent(this, TransListActivity.class);
        	intent2.putExtra("history", true);
        	intent2.putExtra(UserInfo.class.getSimpleName(), userInfo);
    		startActivity(intent2);
        	break;
        case R.id.action_my_favorites:
        	Intent intent3 = new Intent(this, FavoritesActivity.class);
    		startActivity(intent3);
    		break;   
        case R.id.action_my_mips:
        	Intent intent4 = new Intent(this, MyMipsActivity.class);
    		startActivity(intent4);
    		break;     
        case R.id.action_message:
        	Intent intent5 = new Intent(this, MessagesActivity.class);
    		startActivity(intent5);
    		break;
        case R.id.action_settings: // setting	
        	Intent intent6 = new Intent(this, MySettingsActivity.class);
        	// Request code 9: when settings returns result code 1, onActivityResult closes this
        	// screen.
        	startActivityForResult(intent6, 9);
            break;
        default:
            result = super.onOptionsItemSelected(item);
        }
                
        return result;
    }
    
    /**
     * back to home page
     */
    @Override
    public void onBackPressed() {

    	// This never finishes the activity directly; it relaunches the home screen with CLEAR_TOP,
    	// which removes the activities above home.
    	Intent intent = new Intent(this, NewHomeActivity.class);        
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // CLEAR_TOP clears all the activities above home.      
        startActivity(intent);    
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d(TAG, "onActivityResult..." + requestCode + "--" + resultCode);
		// Only result code 1 from the two requests this screen starts has any effect; other codes,
		// including a cancel, are ignored.
		if (requestCode == 7 && resultCode == 1) {
			// refresh data and UI
			loadingView.setVisibility(View.VISIBLE);
			new Thread(loadDataTask).start();
		}
		else if (requestCode == 9 && resultCode == 1) {
			finish();
		}
    }
        
    /**
     * Set at construction, so onCreate and every reload start this same Runnable instance.
     */
    Runnable loadDataTask = new LoadDataTask(this);
        
    @Override
    protected void onResume() {
        super.onResume();
        com.tencent.stat.i.a(this); 
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.tencent.stat.i.b(this);
    }
    
}
