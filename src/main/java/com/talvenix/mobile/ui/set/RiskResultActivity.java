/*
 * Shows the user's risk-assessment result: on each onStart it reads the intent extras, posts a
 * RiskFinishEvent with the stored risk level and picks an icon, title and tip text from that
 * level. Levels 2 to 5 get their own resources, and any other value falls back to the level-1 set.
 * The confirm button, visible only when fromRiskWeb is true, either goes back or advances
 * mProcess. The retest button starts RiskTestActivity unless one is already open, and back closes
 * both this screen and RiskTestActivity.
 */
package com.talvenix.mobile.ui.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvenix.mobile.R;
import com.talvenix.mobile.event.RiskFinishEvent;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.ui.common.RiskTestActivity;
import com.talvenix.zlfundlibrary.util.ActivitysManager;

import org.greenrobot.eventbus.EventBus;

public class RiskResultActivity extends BaseActivity {

	@BindView(R.id.risk_icon)
	ImageView mIcon;
	@BindView(R.id.tv_tip_result)
	TextView mTvResult;
	@BindView(R.id.tv_tip_info)
	TextView mTvTipsInfo;
	@BindView(R.id.confirm_button)
	Button mConfirmBtn;
	@BindView(R.id.retest_button)
	Button mRetestBtn;

	private String riskLevel = "1";
	private boolean fromRiskWeb = false;

	@Override
	protected void setListener() {
		mConfirmBtn.setOnClickListener(view -> {
			SensorAnalyticsManager.trackClickContent(mActivity, mConfirmBtn.getText().toString());
			// Without a process flow, confirm acts like back, which also finishes
			// RiskTestActivity.
			if (mProcess == null) {
				onBackPressed();
			} else {
				mProcess.nextStep();
			}
		});
		mRetestBtn.setOnClickListener(view -> {
			SensorAnalyticsManager.trackClickContent(mActivity, mRetestBtn.getText().toString());
			RiskTestActivity riskTestActivity = (RiskTestActivity) ActivitysManager.getActivityWithClass(RiskTestActivity.class);
			// When a RiskTestActivity already exists no new one is started; in both cases the
			// event is tracked and this screen finishes.
			if (riskTestActivity == null) {
				SensorAnalyticsManager.newTrackStartRiskTest(ActivitysManager.currentActivity(), "重新进行风险测评");
				startActivity(new Intent(RiskResultActivity.this, RiskTestActivity.class));
			} else {
				SensorAnalyticsManager.newTrackStartRiskTest(ActivitysManager.currentActivity(), "重新进行风险测评");
			}
			finish();
		});
	}

	@Override
	public void onBackPressed() {
		// Back finishes any open RiskTestActivity as well as this screen.
		ActivitysManager.finishActivity(RiskTestActivity.class);
		finish();
	}

	@Override
	protected void initData() {
		mTvTitle.setText("风险测评");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Running from onStart refreshes the result and posts the event again each time the screen
		// becomes visible.
		setRiskLevelData();
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.module_activity_rist_result);
	}


	public void setRiskLevelData() {
		// getExtras() must return a bundle here; the Data value read from it is overwritten by the
		// stored level below.
		Bundle bundle = getIntent().getExtras();
		riskLevel = bundle.getString("Data");
		fromRiskWeb = bundle.getBoolean("fromRiskWeb");
		mConfirmBtn.setVisibility(fromRiskWeb ? View.VISIBLE : View.GONE);
		/** 上传风险测评结果事件 */
		RiskFinishEvent event = new RiskFinishEvent();
		event.setRiskLevel(UserManager.getRiskLevel());
		EventBus.getDefault().post(event);

		// Example: a stored level of 4 becomes "4", maps to type 2 and shows risk_bg4 with the
		// level-4 strings, while a level of 1 or 7 lands in the default set.
		riskLevel = UserManager.getRiskLevel() + "";
		int type = -1;
		switch (riskLevel) {
			case "2":
				type = 0;
				break;
			case "3":
				type = 1;
				break;
			case "4":
				type = 2;
				break;
			case "5":
				type = 3;
				break;
			default:
				break;
		}
		switch (type) {
			case 0:
				mIcon.setImageResource(R.mipmap.risk_bg2);
				mTvResult.setText(getResources().getString(R.string.risk_level_type_string2));
				mTvTipsInfo.setText(getResources().getString(R.string.risk_level_tip_string2));
				break;
			case 1:
				mIcon.setImageResource(R.mipmap.risk_bg3);
				mTvResult.setText(getResources().getString(R.string.risk_level_type_string3));
				mTvTipsInfo.setText(getResources().getString(R.string.risk_level_tip_string3));
				break;
			case 2:
				mIcon.setImageResource(R.mipmap.risk_bg4);
				mTvResult.setText(getResources().getString(R.string.risk_level_type_string4));
				mTvTipsInfo.setText(getResources().getString(R.string.risk_level_tip_string4));
				break;
			case 3:
				mIcon.setImageResource(R.mipmap.risk_bg5);
				mTvResult.setText(getResources().getString(R.string.risk_level_type_string5));
				mTvTipsInfo.setText(getResources().getString(R.string.risk_level_tip_string5));
				break;
			default:
				mIcon.setImageResource(R.mipmap.risk_bg1);
				mTvResult.setText(getResources().getString(R.string.risk_level_type_string1));
				mTvTipsInfo.setText(getResources().getString(R.string.risk_level_tip_string1));
				break;

		}
	}

}
