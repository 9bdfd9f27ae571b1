/*
 * Walks the user through drawing a new unlock pattern twice and then saves it. setStage is the
 * only place that turns a GestureStage into status text, button labels, button enablement, input
 * lock and display mode. Both the pattern listener (through the static changeStage) and onClick
 * move the screen forward by calling it. pendingList is the pattern that onSetupSuccess saves and
 * that the Retry action clears. On success the pattern, the enabled flag, the session's user id
 * and its token are stored, the optional forwarded intent is launched, and the activity finishes.
 */
package com.talvenix.mobile.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.R;
import com.talvenix.mobile.util.AccountUtils;
import com.talvenix.mobile.util.ActivityLauncher;
import com.talvenix.mobile.view.DisplayMode;
import com.talvenix.mobile.view.LockPatternView;
import com.talvenix.mobile.view.PatternListener;

import java.util.List;

public class CreateGestureActivity extends  Activity implements View.OnClickListener {
	// state variables for the view
    LockPatternView lockPatternView;
    Button rightButton,resetButton;
    protected TextView statusText;
	/**
	 * Raw List that stays null until the listener stores a pattern; the Retry action sets it back
	 * to null before returning to Introduction.
	 */
	protected List pendingList = null;
    /**
     * Only setStage writes this field, so it always matches what the screen shows. onClick reads
     * its footerAction and buttonAction to decide what each button means.
     */
    GestureStage stage = GestureStage.Introduction;
    private Toast toast;
    private Intent resultIntent = null;
    
    /**
     * One shared instance is kept so scheduleClearPattern can remove a pending post of this exact
     * runnable before posting it again.
     */
    Runnable clearPatternRunnable = new ClearPatternTask(this);

    protected PatternListener patternListener = new CreatePatternListener(this);

    // lets the pattern listener move the screen to another stage
    static void changeStage(CreateGestureActivity activity, GestureStage stage) {
        activity.setStage(stage);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gesture);
        // This is null when the caller passed no "intent" extra, and onSetupSuccess checks for
        // that before launching.
        this.resultIntent = (Intent)this.getIntent().getParcelableExtra("intent");
        
        lockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_create_lockview);
        statusText = (TextView) findViewById(R.id.gesturepwd_create_text);
        lockPatternView.setOnPatternListener(patternListener);
        lockPatternView.setTactileFeedbackEnabled(false);
        // right and left buttons serve different purpose at different stages.
        rightButton = (Button) findViewById(R.id.right_btn);
        resetButton = (Button) findViewById(R.id.reset_btn);
        rightButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        lockPatternView.setDisplayMode(DisplayMode.Correct);
        // This call comes last because setStage touches the status text, both buttons and the lock
        // view, which must all be bound by now.
        setStage(GestureStage.Introduction);
    }
    
    final void onSetupSuccess(){

        // This is reached only from the Confirm button while in ChoiceConfirmed, because onClick
        // throws for any other stage.
        AppSession.getInstance().getGestureLock().savePattern(pendingList);
        showToast("手势密码设置成功");
		AccountUtils.setGestureEnabled(this, true);
		AccountUtils.saveUserId(this, AppSession.getInstance().getUserId());
		AccountUtils.saveToken(this, AppSession.getInstance().getToken());

        // With no forwarded intent, the activity simply finishes and returns to whatever screen
        // lies beneath it.
        if(resultIntent!=null)
            ActivityLauncher.launch(this, resultIntent);
        finish();
    }
    
    private void setStage(GestureStage stageId) {
        this.stage = stageId;
        if (stageId == GestureStage.ChoiceTooShort) {
            // 4 is the minimum number of points in a pattern
        	statusText.setText(
                    getResources().getString(stageId.messageResId, 4));
        } else {
        	statusText.setText(stageId.messageResId);
        }
        // the left button is hidden when it has no action at this stage
        if (stageId.footerAction == LeftButtonAct.Gone) {
        	// GONE rather than INVISIBLE, so the layout reclaims the button's space.
        	resetButton.setVisibility(View.GONE);
        } else {
        	resetButton.setVisibility(View.VISIBLE);
        	resetButton.setText(stageId.footerAction.text);
        	resetButton.setEnabled(stageId.footerAction.enabled);
        }
        
        rightButton.setText(stageId.buttonAction.text);
        rightButton.setEnabled(stageId.buttonAction.enabled);
        
        if (stageId.patternEnabled) {
        	lockPatternView.enableInput();
        } else {
        	lockPatternView.disableInput();
        }
        // the rest of the stuff varies enough that it is easier just to handle
        // on a case by case basis.
        lockPatternView.setDisplayMode(DisplayMode.Correct);
        switch (stageId) {
            case NeedToConfirm:
            	lockPatternView.clearPattern();
            	break;
            case ConfirmWrong:
                lockPatternView.setDisplayMode(DisplayMode.Wrong);
                // For example, a mismatched confirmation shows the pattern in Wrong mode, and
                // about 2000 ms later the posted runnable runs.
                scheduleClearPattern();
                break;
            case ChoiceTooShort:
            	lockPatternView.setDisplayMode(DisplayMode.Wrong);
            	scheduleClearPattern();
                break;
        }
    }
    
    private void showToast(CharSequence msg) {
        // One Toast is reused so that quick successive messages replace the visible text instead
        // of queueing separate toasts.
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        }else{
            toast.setText(msg);
        }
        toast.show();
    }
    
    private void scheduleClearPattern() {
        // Removing before posting keeps at most one clear pending. Two errors 1 s apart give a
        // single clear 2 s after the second error, not two clears.
        lockPatternView.removeCallbacks(clearPatternRunnable);
        lockPatternView.postDelayed(clearPatternRunnable, 2000L);
    }
    
    /**
	 * 监听左右按钮的单击事件
	 * <p>不同的阶段，按钮将完成不同的逻辑</p>
	 */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset_btn:
                if (stage.footerAction == LeftButtonAct.Retry) {
                	pendingList = null;
                	lockPatternView.clearPattern();
                    setStage(GestureStage.Introduction);
                } else if (stage.footerAction == LeftButtonAct.Cancel) {
                    // cancel
                    finish();
                } else {
                    // This is reached when the button is pressed in a stage whose footer action is
                    // neither Retry nor Cancel. Stages with Gone hide the button, so they cannot
                    // get here by a tap.
                    throw new IllegalStateException("left footer button pressed, but stage of " +
                            stage + " doesn't make sense");
                }
                break;
                
            case R.id.right_btn:
                if (stage.buttonAction == RightButtonAct.Continue) {
                    // Continue is only meaningful after a valid first pattern. Any other stage
                    // showing Continue is treated as a programming error.
                    if (stage != GestureStage.FirstChoiceValid) {
                        throw new IllegalStateException("expected ui stage "
                                + GestureStage.FirstChoiceValid + " when button is " + RightButtonAct.Continue);
                    }
                    setStage(GestureStage.NeedToConfirm);
                } else if (stage.buttonAction == RightButtonAct.Confirm) {
                    if (stage != GestureStage.ChoiceConfirmed) {
                        throw new IllegalStateException("expected ui stage "
                                + GestureStage.ChoiceConfirmed + " when button is "
                                + RightButtonAct.Confirm);
                    }
                    onSetupSuccess();
                }
                break;
        }
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling the superclass, so none of Activity's default key handling
		// runs for key-down events here.
		return false;
	}
}
