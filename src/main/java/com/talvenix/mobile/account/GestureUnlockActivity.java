/*
 * Asks the user to draw the saved pattern. The pattern listener and the forgot-gesture listener
 * are handed this activity and share failCount, targetIntent, fromActivity and the views through
 * package-visible fields. fromActivity, taken from the "from" extra, changes behaviour. Naming
 * MySettingsActivity turns the screen into a prompt for the current pattern with the forgot link
 * hidden. Naming NewHomeActivity makes backing out log the session out. onResume redirects to
 * CreateGestureActivity whenever no pattern is saved.
 */
package com.talvenix.mobile.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.R;
import com.talvenix.mobile.home.NewHomeActivity;
import com.talvenix.mobile.view.LockPatternView;
import com.talvenix.mobile.view.PatternListener;

public class GestureUnlockActivity extends ActionBarActivity {
	Animation shakeAnimation;
	LockPatternView lockPatternView;
    TextView failTipText;
    private Toast toast;
    
    String fromActivity = null;
    Intent targetIntent = null;
    int failCount = 0;
    /**
     * Assigned outside the methods shown here; onDestroy cancels it when it is set.
     */
    private CountDownTimer lockTimer = null;
    
    Runnable clearFailRunnable = new RetryUnlockTask(this);
    protected PatternListener patternListener = new UnlockPatternListener(this);
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_unlock);
		this.fromActivity = this.getIntent().getStringExtra("from");
		this.targetIntent = (Intent)this.getIntent().getParcelableExtra("intent");
		this.getSupportActionBar().hide();
		
		lockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
		lockPatternView.setOnPatternListener(patternListener);
		lockPatternView.setTactileFeedbackEnabled(false);
		failTipText = (TextView) findViewById(R.id.gesturepwd_unlock_failtip);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x); 
        
        TextView lblForget = (TextView) findViewById(R.id.gesturepwd_unlock_forget);
        lblForget.setOnClickListener(new ForgotGestureClickListener(this));
        
        if(MySettingsActivity.class.getSimpleName().equals(this.fromActivity)){
        	failTipText.setVisibility(View.VISIBLE);
        	failTipText.setTextColor(getResources().getColor(R.color.text_black));
        	failTipText.setText("绘制当前手势密码");
        	// INVISIBLE rather than GONE, so the hidden link still takes up its space in the
        	// layout.
        	lblForget.setVisibility(View.INVISIBLE);
        }
	}
	
    @Override
    public void onBackPressed() {
    	// The result code 4 is set before super.onBackPressed finishes the activity, so the caller
    	// receives it.
    	this.setResult(4);
    	if(NewHomeActivity.class.getSimpleName().equals(this.fromActivity)){
    		AppSession.getInstance().logout();
    	}
    	super.onBackPressed();
    }
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	if(lockTimer!=null)
    		lockTimer.cancel();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// This runs on every resume, not just the first, so any return to this screen without a
    	// saved pattern redirects to creation and closes this screen.
    	if(!AppSession.getInstance().getGestureLock().hasPattern()){
    		Intent createIntent = new Intent(this, CreateGestureActivity.class);
    		startActivity(createIntent);
    		finish();
    	}
    }
	
    final void showToast(CharSequence msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            // Centre gravity is set once at creation, and the reused toast keeps it for later
            // messages.
            toast.setGravity(Gravity.CENTER,0,0);
        }else{
            toast.setText(msg);
        }
        toast.show();
    }
}
