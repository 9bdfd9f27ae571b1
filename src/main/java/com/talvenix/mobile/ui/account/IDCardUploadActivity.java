/*
 * Lets the user photograph both sides of an identity card, shows the two photos, and then uploads
 * them together with the recognized card fields. Tapping either card area starts
 * IDCardCertificationActivity for a result, which returns front and back CertificationDataBean
 * objects, while the photos are read back from parentFile by customer-number file names.
 * isCanUpload turns the submit button on only when both photos and both beans exist. Submitting
 * uploads the two images through the presenter, and onPresentSuccess counts the replies in
 * uploadSuccessCounter, collects the returned paths in jsonArray, and guards the final card-info
 * request with isSaveAll.
 */
package com.talvenix.mobile.ui.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.talvenix.mobile.R;
import com.talvenix.mobile.bean.UploadResponse;
import com.talvenix.mobile.event.CertificationDataBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.UploadModel;
import com.talvenix.mobile.mvppresenter.AssetsUploadPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.DialogUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.UtilTools;
import com.talvenix.mobile.widget.RiskRemindDialog;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;
import com.talvenix.zlfundlibrary.util.ActivitysManager;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import java.io.File;

public class IDCardUploadActivity extends BaseActivity<AssetsUploadPresenter, UploadModel, UploadResponse> implements
		IViewCallback<UploadResponse>, IViewProgress {
	@BindView(R.id.tv_name)
	TextView mTvName;
	@BindView(R.id.ll_upload_front)
	LinearLayout mLlUploadFront;
	@BindView(R.id.ll_upload_back)
	LinearLayout mLlUploadBack;
	@BindView(R.id.btn_aip_confirm_submit)
	Button mUpload;
	@BindView(R.id.iv_front_id)
	ImageView mIvFrontImage;
	@BindView(R.id.iv_back_id)
	ImageView mIvBackImage;
	private static final int REQUEST_CODE_CAMERA = 102;

	/**
	 * Both are replaced on every successful capture result and may be null, in which case
	 * isCanUpload keeps the submit button off.
	 */
	private CertificationDataBean frontCertification, backCertification;
	private File parentFile;
	private AssetsUploadPresenter assetsUploadPresenter;
	/**
	 * Used here only for postDelayed in uploadIDCardInfo; its handleMessage adds nothing to the
	 * default.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	@Override
	protected void setListener() {
		mLlUploadFront.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the permission is missing it is requested and this tap is dropped, so
				// capture needs a further tap once it is granted.
				if (!checkGalleryPermission()) {
					return;
				}
				SensorAnalyticsManager.trackEnterZLOcrRecognition(ActivitysManager.currentActivity(), 1);
				// Resetting the counter and flag here means a fresh capture starts the next submit
				// count from zero.
				uploadSuccessCounter = 0;
				isSaveAll = true;
				// If the other side was already captured, it need not be scanned again
				File fileBack = new File(parentFile, UserManager.getMctCustNo() + "back.jpg");
				Intent intent = new Intent(IDCardUploadActivity.this, IDCardCertificationActivity.class);
				// The intent carries IS_NEED_SCAN_OTHER only when the back photo is already on
				// disk; otherwise the extra is left unset.
				if (fileBack.exists()) {
					intent.putExtra("IS_NEED_SCAN_OTHER", false);
				}
				intent.putExtra("ID_CARD_FRONT", true);
				startActivityForResult(intent, REQUEST_CODE_CAMERA);
			}
		});
		mLlUploadBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!checkGalleryPermission()) {
					return;
				}
				SensorAnalyticsManager.trackEnterZLOcrRecognition(ActivitysManager.currentActivity(), 1);
				uploadSuccessCounter = 0;
				isSaveAll = true;
				File fileFront = new File(parentFile, UserManager.getMctCustNo() + "front.jpg");
				Intent intent = new Intent(IDCardUploadActivity.this, IDCardCertificationActivity.class);
				if (fileFront.exists()) {
					intent.putExtra("IS_NEED_SCAN_OTHER", false);
				}
				intent.putExtra("ID_CARD_FRONT", false);
				startActivityForResult(intent, REQUEST_CODE_CAMERA);
			}
		});
		mUpload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The upload runs only when isFastClick returns true, which keeps repeated taps
				// from sending the images twice.
				if (UtilTools.isFastClick()) {
					uploadIDCardInfo();
				}
			}
		});
		mIvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isCanUpload also refreshes the submit button, so this check updates the UI as
				// well as choosing between the confirm dialog and a plain finish.
				if (isCanUpload())
					showCancelDialog();
				else
					finish();
			}
		});
	}

	/**
	 * Each upload reply arrives in onPresentSuccess, so the image uploads become counts 1 and 2
	 * there. The front image is sent at once and the back one 800 ms later on the handler; a side
	 * whose file is missing is simply skipped.
	 */
	private void uploadIDCardInfo() {
		File fileFront = new File(parentFile, UserManager.getMctCustNo() + "front.jpg");
		File fileBack = new File(parentFile, UserManager.getMctCustNo() + "back.jpg");
		if (fileFront.exists()) {
			String str = StringUtils.getImageStr(fileFront.getAbsolutePath());
			mPresenter.upload(str, "identitycard", "media/jpg");
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (fileBack.exists()) {
					String str = StringUtils.getImageStr(fileBack.getAbsolutePath());
					mPresenter.upload(str, "identitycard", "media/jpg");
				}
			}
		}, 800);
	}

	/**
	 * Counts successful presenter replies: replies 1 and 2 are the image uploads and reply 3 is
	 * the card-info submission.
	 */
	private int uploadSuccessCounter = 0;
	/**
	 * Holds the returned image paths in arrival order and is sent as JSON text with the card
	 * fields; it is only replaced with a new array on failure.
	 */
	JsonArray jsonArray = new JsonArray();
	/**
	 * Stays true until the card-info request is issued, so a second count of 2 cannot send it
	 * again before a reset.
	 */
	private boolean isSaveAll = true;

	@Override
	public void onPresentSuccess(UploadResponse data) {
		// Trace: front reply gives 1, back reply gives 2 and triggers uploadIDCardInfo, and its
		// reply with an empty file path gives 3 and closes with result code 3.
		uploadSuccessCounter++;
		String urlPath = data.getFilepath();
		jsonArray.add(urlPath);
		// Two image uploads are followed by the submission of the card info
		if (TextUtils.isEmpty(data.getFilepath()) && uploadSuccessCounter == 3) {
			SensorAnalyticsManager.trackFinishZLOcrRecognition(this, true, getString(R.string.vertify_success));
			ToastUtil.showShort(R.string.vertify_success);
			setResult(3);
			finish();
		} else if (uploadSuccessCounter == 2 && isSaveAll) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Cleared before the request is sent so that this block runs at most once per
					// upload round.
					isSaveAll = false;
					// Name, address, birth, number, sex and nationality come from the front
					// result, while issuer and validity dates come from the back result, so both
					// beans must be non-null here.
					mPresenter.uploadIDCardInfo(jsonArray.toString(),
							frontCertification.getIdCardResult().getName(),
							frontCertification.getIdCardResult().getAddress(),
							frontCertification.getIdCardResult().getBirth(),
							frontCertification.getIdCardResult().getNum(),
							frontCertification.getIdCardResult().getSex(),
							frontCertification.getIdCardResult().getNationality(),
							backCertification.getIdCardResult().getIssue(),
							backCertification.getIdCardResult().getStart_date(),
							backCertification.getIdCardResult().getEnd_date());
				}
			});
		}
	}

	@Override
	public void onPresentFailure(Exception e) {
		// Any failure resets the counter, flag and path list, so a later submit begins a clean
		// round.
		uploadSuccessCounter = 0;
		isSaveAll = true;
		jsonArray = new JsonArray();
		SensorAnalyticsManager.trackFinishZLOcrRecognition(this, false, e.getMessage());
		if (!TextUtils.isEmpty(e.getMessage())) {
			// A message containing this specific text offers a re-capture dialog; any other
			// non-empty message is shown as a toast.
			if (e.getMessage().contains("证件信息与开户时所留信息不一致")) {
				showReCaptureDialog(e.getMessage());
			} else {
				ToastUtil.showShort(e.getMessage());
			}
		} else {
			ToastUtil.showShort("证件上传失败，请重新上传");
		}
	}

	private void showReCaptureDialog(String message) {
		// Judged by the labels each branch logs, submit() handles the cancel choice and cancel()
		// handles the re-capture choice.
		DialogUtils.normalDialog(mActivity, "", message, getString(R.string.cancel), getString(R.string.re_capture),
				true, new DialogUtils.ButtonLister() {
			@Override
			public void submit() {
				isSaveAll = true;
				SensorAnalyticsManager.newTrackClickContent(mActivity, message, getString(R.string.cancel));
			}

			@Override
			public void cancel() {
				uploadSuccessCounter = 0;
				isSaveAll = true;
				SensorAnalyticsManager.newTrackClickContent(mActivity, message, getString(R.string.re_capture));
				Intent intent = new Intent(IDCardUploadActivity.this, IDCardCertificationActivity.class);
				intent.putExtra("ID_CARD_FRONT", true);
				// Re-capture always starts from the front side and sends no IS_NEED_SCAN_OTHER
				// extra.
				startActivityForResult(intent, REQUEST_CODE_CAMERA);
			}
		}).show();
	}

	@Override
	protected void initData() {
		String custname = UserManager.getUserInfo().getCustname();
		String tipText = String.format(getString(R.string.upload_id_card_tips), custname);
		mTvName.setText(tipText);
		mTvTitle.setText(getString(R.string.certificate_update));
		// The card photos stay in the app's own storage, where IDCardCertificationActivity saves them.
		parentFile = new File(getFilesDir(), "ZlFound");

		// Deleting earlier photos means isCanUpload stays false until new captures are made in
		// this visit.
		clearCacheDir();
	}

	private void clearCacheDir() {
		try {
			// If the directory does not exist, listFiles returns null and the loop's exception is
			// caught and printed.
			File[] files = parentFile.listFiles();
			for (File file : files) {
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
			// The capture screen must return a CERTIFICATION bundle holding FRONT_DATA and
			// BACK_DATA; either entry may be absent and then becomes null.
			Bundle bundle = data.getBundleExtra("CERTIFICATION");
			frontCertification = (CertificationDataBean) bundle.getSerializable("FRONT_DATA");
			backCertification = (CertificationDataBean) bundle.getSerializable("BACK_DATA");
			showCertificationResult();
		}
	}

	private void showCertificationResult() {
		File fileFront = new File(parentFile, UserManager.getMctCustNo() + "front.jpg");
		File fileBack = new File(parentFile, UserManager.getMctCustNo() + "back.jpg");
		if (fileFront.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(fileFront.getAbsolutePath());
			mIvFrontImage.setImageBitmap(bitmap);
		}
		if (fileBack.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(fileBack.getAbsolutePath());
			mIvBackImage.setImageBitmap(bitmap);
		}
		// The return value is not needed here; the call is made to update the submit button's
		// enabled state and background.
		isCanUpload();
	}

	/**
	 * Returns true only when both photo files exist and both certification beans are set, and sets
	 * the button state to match either way.
	 */
	private boolean isCanUpload() {
		File fileFront = new File(parentFile, UserManager.getMctCustNo() + "front.jpg");
		File fileBack = new File(parentFile, UserManager.getMctCustNo() + "back.jpg");
		if (!fileFront.exists() || !fileBack.exists() || backCertification == null || frontCertification == null) {
			mUpload.setEnabled(false);
			mUpload.setBackground(getResources().getDrawable(R.drawable.bg_commit_default));
			return false;
		} else {
			mUpload.setEnabled(true);
			mUpload.setBackground(getResources().getDrawable(R.drawable.bg_commit_upload));
		}
		return true;
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_idcard_upload);
	}

	@Override
	public void onBackPressed() {
		// Once a complete capture exists, back asks for confirmation instead of leaving at once.
		if (isCanUpload()) {
			showCancelDialog();
		} else {
			super.onBackPressed();
		}
	}

	private void showCancelDialog() {
		new RiskRemindDialog.Build(this)
				.setContent(getString(R.string.sure_to_cancel_vertify))
				.setCancelText(getString(R.string.cancel))
				.setSubmitText(getString(R.string.sure))
				.setOnSubmitListener(new RiskRemindDialog.OnSubmitListener() {
					@Override
					public void onSubmit(View v) {
						finish();
					}
				})
				.show();
	}

	private boolean checkGalleryPermission() {
		int checkReadSdcardPermission =
				ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
		if (checkReadSdcardPermission != PackageManager.PERMISSION_GRANTED) {
			// Request code 1000 is used for this permission request.
			ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
			return false;
		}
		return true;
	}
}
