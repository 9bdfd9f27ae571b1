/*
 * Collects a written suggestion, a contact phone and optional picked images, uploads each image,
 * then sends the feedback with the server file paths it got back. Typing in the suggestion box
 * toggles the submit button, and images picked through PickPicPopwindow come back in
 * onActivityResult, which appends them to selectList. On submit, commitFile resets
 * uploadSuccessCounter and jsonArray and starts one upload per usable image. Each upload success
 * adds its returned path, and once the counter equals selectList.size() the feedback goes out
 * through mPresenter. An upload failure resets that state and re-enables the button, while
 * feedbackSuccess closes the screen.
 */
package com.talvenix.mobile.ui.set;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.talvenix.mobile.R;
import com.talvenix.mobile.adapter.FullyGridLayoutManager;
import com.talvenix.mobile.adapter.GridImageAdapter;
import com.talvenix.mobile.bean.UploadResponse;
import com.talvenix.mobile.callback.TextChangedWatcher;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.AccountModel;
import com.talvenix.mobile.model.UploadModel;
import com.talvenix.mobile.mvpcontract.FeedbackContract;
import com.talvenix.mobile.mvppresenter.AssetsUploadPresenter;
import com.talvenix.mobile.mvppresenter.FeedbackPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.BitmapUtils;
import com.talvenix.mobile.util.CallUtil;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.util.UtilTools;
import com.talvenix.mobile.widget.PickPicPopwindow;
import com.talvenix.mobile.widget.WarnTipsTextView;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ToastUtil;
import com.talvenix.zlfundlibrary.util.ViewUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 *
 */

public class FeedbackActivity extends BaseActivity<FeedbackPresenter, AccountModel, Object> implements FeedbackContract.ViewCallback, IViewProgress {

	@BindView(R.id.et_suggest)
	EditText mEtSuggest;
	@BindView(R.id.et_phone)
	EditText mEtPhone;
	@BindView(R.id.btn_submit)
	Button mBtnSubmit;
	@BindView(R.id.ll_call_phone)
	LinearLayout mLlCallPhone;
	@BindView(R.id.et_delete)
	ImageView deleteImage;

	@BindView(R.id.add_pic_rv)
	RecyclerView mRvUploadContent;
	@BindView(R.id.input_count_tv)
	TextView mInputCount;
	@BindView(R.id.pick_count_tv)
	TextView mPickCount;
	@BindView(R.id.feed_tips)
	WarnTipsTextView tipsView;
	private boolean mContentLegal; // 提交意见是否有效,合法
	/**
	 * Created on the first add-picture click; the delete and pick-result handlers call it without
	 * a null check, so they rely on that click having happened first.
	 */
	private PickPicPopwindow pop;

	private GridImageAdapter adapter;
	/**
	 * Accumulates every picked image across pick sessions; its size is the number of upload
	 * successes that triggers sendFeed.
	 */
	private List<LocalMedia> selectList = new ArrayList<>();
	/**
	 * Separate presenter for image uploads, whose results arrive in the anonymous IViewCallback
	 * built in initPresenter.
	 */
	private AssetsUploadPresenter mAssetsUploadPresenter;

	//图片上传成功后用于提交反馈请求计数，用于计算是否全部上传完成
	private int uploadSuccessCounter = 0;
	/**
	 * Server paths from successful uploads; toString() turns it into the image list given to
	 * sendFeed, and it is sent as an empty array when no image is chosen.
	 */
	private JsonArray jsonArray = new JsonArray();

	@Override
	protected void initPresenter() {
		// These callbacks run once per uploaded image and share uploadSuccessCounter and jsonArray
		// with commitFile.
		mAssetsUploadPresenter = initMVP(AssetsUploadPresenter.class, UploadModel.class, new IViewCallback<UploadResponse>() {
			@Override
			public void onPresentSuccess(UploadResponse response) {
				// Example: with three images selected, the third success brings the counter to 3
				// and sends the feedback with all three paths.
				uploadSuccessCounter++;
				String filepath = response.getFilepath();
				jsonArray.add(filepath);
				// 上传完成后调用提交反馈接口
				if (uploadSuccessCounter == selectList.size()) {
					// Phone and suggestion text are read at the moment the last upload finishes,
					// not when submit was pressed.
					mPresenter.sendFeed(mEtPhone.getText().toString(), mEtSuggest.getText().toString(), jsonArray.toString());
				}
			}

			@Override
			public void onPresentFailure(Exception exception) {
				// Resetting the counter and the path list lets the next submit start from zero,
				// and the re-enabled button allows a retry.
				uploadSuccessCounter = 0;
				mBtnSubmit.setEnabled(true);
				clearArrayDatas();
				ToastUtil.showShort(R.string.upload_failed);
				// Analytics records the failed upload together with the value of passAssertProve()
				// for the current user.
				SensorAnalyticsManager.trackUploadConfirm(mActivity, false,
						UserManager.getUserInfo().passAssertProve());
			}
		});
	}

	@Override
	protected void setListener() {

		// Emptying the phone field also fires the watcher below, which then hides this icon.
		deleteImage.setOnClickListener(view -> mEtPhone.setText(""));

		mEtPhone.addTextChangedListener(new TextChangedWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
					// The clear icon is shown only while the phone field has text.
					deleteImage.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
			}
		});

		mEtSuggest.addTextChangedListener(new TextChangedWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any non-empty suggestion, even whitespace only, counts as legal and enables
				// submit.
				if (s.length() != 0) {
					mContentLegal = true;
				} else {
					mContentLegal = false;
				}
				ViewUtil.setBtnEnable(mBtnSubmit, mContentLegal);
				// Shows the character count followed by the suggestion_count_split string, so 12
				// typed characters show "12" plus that suffix.
				mInputCount.setText(s.length() + getString(R.string.suggestion_count_split));
			}
		});
		// Dials the company_tel_no number through CallUtil.
		mLlCallPhone.setOnClickListener(v -> CallUtil.callWithNum(this, getString(R.string.company_tel_no)));

		mBtnSubmit.setOnClickListener(v -> commitFile());
	}

	@Override
	protected void initData() {
		mTvTitle.setText(getString(R.string.suggestion_feedback));
		tipsView.setFeedTipsText(getResources().getString(R.string.feed_tips));
		// Logged-in users get their masked mobile number prefilled, with the cursor put at an
		// offset equal to the length of getMobileNo().
		if (UserManager.isLogin()) {
			mEtPhone.setText(UserManager.getUserInfo().getFourStarMaskMobileno());
			mEtPhone.setSelection(UserManager.getMobileNo().length());
		}
		initUploadWidget();
		initCache();
	}

	/**
	 * 清除缓存
	 */
	private void initCache() {
		// Asks for write-storage permission; if granted, PictureFileUtils deletes the picture
		// cache directory, otherwise a toast explains the permission is needed, and errors are
		// ignored.
		RxPermissions permissions = new RxPermissions(this);
		permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(Boolean aBoolean) {
						if (aBoolean) {
							PictureFileUtils.deleteCacheDirFile(FeedbackActivity.this);
						} else {
							Toast.makeText(FeedbackActivity.this,
									getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onComplete() {
					}
				});
	}

	/**
	 * Builds a four-column vertical grid for the picked images; the adapter gets the add and
	 * delete callbacks, and item clicks are attached afterwards.
	 */
	private void initUploadWidget() {
		//设置RecyclerView的显示
		FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
		mRvUploadContent.setLayoutManager(manager);
		adapter = new GridImageAdapter(this, onAddPicClickListener, onDeleteClickListener);
		mRvUploadContent.setAdapter(adapter);
		adapter.setOnItemClickListener(onItemClickListener);
	}


	/**
	 * Hides the keyboard, then shows the pick popup, creating it on first use and not calling
	 * show() again while it is already visible.
	 */
	private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			// 弹框前隐藏软键盘
			UtilTools.hideSoftKeyboard(FeedbackActivity.this);
			if (pop == null) {
				pop = new PickPicPopwindow(mActivity, FeedbackActivity.this);
				pop.show();
			} else {
				if (!pop.isShowing()) {
					pop.show();
				}
			}
		}
	};
	private GridImageAdapter.onDeleteClickListener onDeleteClickListener = new GridImageAdapter.onDeleteClickListener() {
		@Override
		public void onDeleteClick(int index) {
			// The index reported by the adapter is used directly as the current image count for
			// both the popup and the pick counter label.
			pop.setCurrentImageSize(index);
			mPickCount.setText(index + getString(R.string.pic_count_split));
		}
	};
	private GridImageAdapter.OnItemClickListener onItemClickListener = new GridImageAdapter.OnItemClickListener() {
		@Override
		public void onItemClick(int position, View v) {
			// The empty-list guard avoids get() on no entries; only image entries open the
			// external previewer, starting at the tapped position.
			if (selectList.size() > 0) {
				LocalMedia media = selectList.get(position);

				int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
				if (pictureType == PictureConfig.TYPE_IMAGE) {
					// 预览图片
					PictureSelector.create(FeedbackActivity.this).externalPicturePreview(position, selectList);
				}
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful CHOOSE_REQUEST results are handled; cancelled picks and other request
		// codes change nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case PictureConfig.CHOOSE_REQUEST: // 多选返回结果
					// This local list shadows the field, so this.selectList below means the
					// accumulated field.
					List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
					// 累加图片
					this.selectList.addAll(selectList);
					// The popup gets the new total, e.g. 2 already picked plus 3 returned gives 5,
					// and the grid and counter label are refreshed to match.
					pop.setCurrentImageSize(this.selectList.size());
					adapter.setList(this.selectList);
					adapter.notifyDataSetChanged();
					mPickCount.setText(this.selectList.size() + getString(R.string.pic_count_split));
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.module_activity_feedback);
	}

	@Override
	public void feedbackSuccess() {

		// Analytics gets the suggestion length as a string, the text itself and whether a
		// non-blank phone was entered.
		SensorAnalyticsManager.trackFeedBack(mActivity,
				mEtSuggest.getText().toString().length() + "",
				mEtSuggest.getText().toString(),
				StringUtils.isNotBlank(mEtPhone.getText().toString()));


		ToastUtil.showShort(getString(R.string.thanks_feedback));
		// The submit button is not re-enabled here because the screen closes.
		finish();
	}

	@Override
	public void onResponseFail(Exception exception) {
		// The failure path records the same analytics event as success, then toasts and logs the
		// error and re-enables the button for another try.
		SensorAnalyticsManager.trackFeedBack(mActivity,
				mEtSuggest.getText().toString().length() + "",
				mEtSuggest.getText().toString(),
				StringUtils.isNotBlank(mEtPhone.getText().toString()));
		ToastUtil.showShort(exception.getMessage());
		Logger.e(exception);
		mBtnSubmit.setEnabled(true);
	}

	/**
	 * Empties jsonArray in place so the same instance is reused on the next submit.
	 */
	private void clearArrayDatas() {
		if (jsonArray.size() > 0) {
			int size = jsonArray.size();
			// 从尾部开始删除，避免删除过程中下标越界
			for (int i = size - 1; i >= 0; i--) {
				JsonElement element = jsonArray.get(i);
				// remove(element) deletes the first equal element, which for duplicate paths may
				// be an earlier one, but one element goes per pass and there are size passes, so
				// the array always ends empty.
				jsonArray.remove(element);
			}
		}
	}

	/**
	 * 提交反馈
	 */
	private void commitFile() {
		//如果上次上传的图片还没处理完成，不允许再次点击
		mBtnSubmit.setEnabled(false);
		// 每次提交重新计数，上次提交中途失败或跳过的图片不算
		uploadSuccessCounter = 0;
		// Paths left from an earlier attempt are cleared before new uploads start.
		clearArrayDatas();
		//遍历所有选择的图片并进行上传
		if (selectList == null || selectList.size() <= 0) {
			// With no images the feedback is sent at once with an empty path array.
			mPresenter.sendFeed(mEtPhone.getText().toString(), mEtSuggest.getText().toString(), jsonArray.toString());
			return;
		}
		// Each image must have an existing compressed file, a bitmap type and an upload media
		// type; when any check fails it toasts, re-enables the button and moves on to the next
		// image.
		for (LocalMedia bean : selectList) {
			String path = bean.getCompressPath();
			File file = new File(path);
			if (!file.exists()) {
				ToastUtil.showShort(R.string.upload_file_not_support);
				mBtnSubmit.setEnabled(true);
				continue;
			}

			String type = BitmapUtils.getBitmapType(path);
			if (TextUtils.isEmpty(type)) {
				ToastUtil.showShort(R.string.upload_file_not_support);
				mBtnSubmit.setEnabled(true);
				continue;
			}

			String mediaType = BitmapUtils.getUploadMediaType(type);
			if (TextUtils.isEmpty(mediaType)) {
				ToastUtil.showShort(R.string.upload_file_not_support);
				mBtnSubmit.setEnabled(true);
				continue;
			}
			// Example: an image passing all three checks becomes one upload tagged "suggest" with
			// its media type, and its result arrives in the callback from initPresenter.
			String imageType = StringUtils.getImageStr(path);
			// 上传文件
			mAssetsUploadPresenter.upload(imageType, "suggest", mediaType);
		}
	}
}
