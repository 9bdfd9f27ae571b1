/*
 * Lets the user pick or shoot images, shows them in a four-column grid and uploads each one
 * through the presenter. Once every upload has succeeded, it saves the returned server paths in
 * one call. The "UPLOAD_FILE_TYPE" extra chooses the title and tips and is sent with each upload
 * and with the save. Picks arrive in onActivityResult and are appended to selectList, which drives
 * the grid, the commit button's background and how many more images the gallery allows. Each
 * success adds its path to jsonArray and bumps uploadSuccessCounter. A failure resets the counter,
 * the flags and the array.
 */
package com.talvenix.mobile.ui.common;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.model.UploadModel;
import com.talvenix.mobile.mvppresenter.AssetsUploadPresenter;
import com.talvenix.mobile.sensor.SensorAnalyticsManager;
import com.talvenix.mobile.ui.base.BaseActivity;
import com.talvenix.mobile.util.BitmapUtils;
import com.talvenix.mobile.util.StringUtils;
import com.talvenix.mobile.widget.WarnTipsTextView;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.mvp.IViewProgress;
import com.talvenix.zlfundlibrary.util.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>资产上传<br/>
 */

public class AssetsUploadActivity extends BaseActivity<AssetsUploadPresenter, UploadModel, UploadResponse>
        implements IViewCallback<UploadResponse>, View.OnClickListener, IViewProgress {
    /**
     * 上传底部消息peek
     */
    @BindView(R.id.upload_bottom_tip)
    WarnTipsTextView mTvUploadBottomText;
    /**
     * 上传头部消息
     */
    @BindView(R.id.upload_top_tip)
    TextView mTvUploadTopText;
    @BindView(R.id.tv_upload_text)
    TextView mTvUploadText;
    @BindView(R.id.rv_upload_content)
    RecyclerView mRvUploadContent;
    @BindView(R.id.tv_commit_upload)
    TextView mTvCommitUpload;
    /**
     * Recreated each time the add tile is tapped and set to null by closePopupWindow once
     * dismissed.
     */
    private PopupWindow pop;
    private GridImageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * The gallery allows maxSelectNum - currentImageSize more picks. For example, with 3 already
     * chosen it allows 7 more.
     */
    private int maxSelectNum = 10;//可选择图片的最大数量
    private int currentImageSize = 0;//当前选择几张图片
    /**
     * 上传文件类型，用于区分资产证明或薪资证明上传
     */
    private String uploadFileType;
    /**
     * Only entries whose pictureToVideo type is 1 open the preview, at the tapped index over the
     * whole selection; other types do nothing. The size check keeps get from running on an empty
     * list.
     */
    private GridImageAdapter.OnItemClickListener onItemClickListener = new GridImageAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, View v) {
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mediaType = PictureMimeType.pictureToVideo(media.getPictureType());
                switch (mediaType) {
                    case 1:
                        //预览图片
                        PictureSelector.create(AssetsUploadActivity.this).externalPicturePreview(position, selectList);
                        break;
                }
            }
        }
    };


    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showUploadPop();
        }
    };


    private GridImageAdapter.onDeleteClickListener onDeleteClickListener = new GridImageAdapter.onDeleteClickListener() {
        @Override
        public void onDeleteClick(int position) {
            currentImageSize = position;
            if (currentImageSize <= 0) {
                mTvCommitUpload.setBackground(getResources().getDrawable(R.drawable.bg_commit_default));
            }
        }
    };

    /**
     * 是否正在上传数据
     */
    private boolean isUploading = false;
    /**
     * Successes in the current commit round, compared against selectList.size() to decide when to
     * save.
     */
    private int uploadSuccessCounter = 0;//图片上传的记录数
    /**
     * Server paths in the order their success callbacks arrive, serialised as one JSON string for
     * saveUploadToDB.
     */
    JsonArray jsonArray = new JsonArray();
    /**
     * 是否还需保存上传结果
     */
    private boolean isSaveAll = true;

    @Override
    protected void setListener() {
        mTvCommitUpload.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mRlContract.setVisibility(View.VISIBLE);
        // May be null when the extra is absent; initTipsText and getUploadFileType both check for
        // blank before using it.
        uploadFileType = getIntent().getStringExtra("UPLOAD_FILE_TYPE");

        initTipsText();

        initUploadWidget();

        initCache();

        // The adapter is created only in initUploadWidget, so this call must come after it.
        adapter.setOnItemClickListener(onItemClickListener);
    }

    private void initCache() {
        // 清空图片缓存
        RxPermissions permissions = new RxPermissions(this);
        // When storage permission is granted, the picture library's cache directory is emptied.
        // When denied, only a toast is shown and picking still opens.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(AssetsUploadActivity.this);
                        } else {
                            Toast.makeText(AssetsUploadActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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

    private void initUploadWidget() {
        // Four columns, vertical, not reversed.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(AssetsUploadActivity.this,
                4, GridLayoutManager.VERTICAL, false);
        mRvUploadContent.setLayoutManager(manager);
        adapter = new GridImageAdapter(AssetsUploadActivity.this, onAddPicClickListener, onDeleteClickListener);
        mRvUploadContent.setAdapter(adapter);
    }

    private void showUploadPop() {
        View contentView = View.inflate(AssetsUploadActivity.this, R.layout.layout_upload_dialog, null);
        TextView tv_album = (TextView) contentView.findViewById(R.id.tv_album);
        TextView tv_camera = (TextView) contentView.findViewById(R.id.tv_camera);
        TextView btnCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        pop = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that touches outside the popup and the back key dismiss
        // it.
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // Dims the activity to half opacity while the popup shows. onDismiss restores full
        // opacity, so every way of closing undoes it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);

        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album:
                        // The limit shrinks with the current selection. For example, maxSelectNum
                        // 10 with 4 chosen allows up to 6 and at least 1.
                        PictureSelector.create(AssetsUploadActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(maxSelectNum - currentImageSize)// 最大图片选择数量 int
                                .minSelectNum(1)// 最小选择数量 int
                                .imageSpanCount(4)// 每行显示个数 int
                                .compress(true)// 是否压缩 true or false
                                .selectionMode(PictureConfig.MULTIPLE)// 多选
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                        break;
                    case R.id.tv_camera:
                        // The camera path sets no count limit; its result also comes back under
                        // CHOOSE_REQUEST.
                        PictureSelector.create(AssetsUploadActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                // Every button, cancel included, closes the popup after launching its picker.
                closePopupWindow();
            }
        };

        tv_album.setOnClickListener(listener);
        tv_camera.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
    }

    /**
     * 关闭POPWINDOW
     */
    public void closePopupWindow() {
        // The checks make a second call, or a call before any popup exists, do nothing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a result other than RESULT_OK and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // New picks are appended, not swapped in, and the count follows the total. For
                    // example, picking 3 and then 4 gives 7, and the next gallery allows 3.
                    selectList.addAll(list);
                    currentImageSize = selectList.size();
                    if (selectList.size() > 0) {
                        mTvCommitUpload.setBackground(getResources().getDrawable(R.drawable.bg_commit_upload));
                    } else {
                        mTvCommitUpload.setBackground(getResources().getDrawable(R.drawable.bg_commit_default));
                    }
                    // The adapter is given the same list object and then redrawn.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 设置上传文件提示信息
     */
    private void initTipsText() {
        // A blank type leaves the title and both tips as the layout set them.
        if (StringUtils.isNotBlank(uploadFileType)) {
            // Any type containing "property" gets the asset wording; every other non-blank type
            // gets the salary wording.
            if (uploadFileType.contains("property")) {
                mTvTitle.setText(getString(R.string.asset_upload_prove));
                String toPeekTop = getString(R.string.need_upload_tip);
                SpannableString ss = new SpannableString(toPeekTop);
                // Bolds from the first "私" to the first "者", and from the first "券" to the last
                // "者", both inclusive; the +1 makes the exclusive end cover that character. Both
                // string resources must contain these characters, since indexOf gives -1
                // otherwise.
                ss.setSpan(new StyleSpan(Typeface.BOLD), toPeekTop.indexOf("私"),
                        toPeekTop.indexOf("者") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), toPeekTop.indexOf("券"),
                        toPeekTop.lastIndexOf("者") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTvUploadTopText.setText(ss);
                mTvUploadBottomText.setTipsText(getString(R.string.upload_tips));
            } else {
                mTvTitle.setText(getString(R.string.salary_upload_prove));
                String toPeekTop = getString(R.string.need_upload_salary_tip);
                SpannableString ss = new SpannableString(toPeekTop);
                ss.setSpan(new StyleSpan(Typeface.BOLD), toPeekTop.indexOf("私"),
                        toPeekTop.indexOf("者") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new StyleSpan(Typeface.BOLD), toPeekTop.indexOf("券"),
                        toPeekTop.lastIndexOf("者") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTvUploadTopText.setText(ss);
                mTvUploadBottomText.setTipsText(getString(R.string.upload_salary_tips));
            }
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_assets_upload);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit_upload:
                commitAssetsFile();
                break;
        }
    }

    /**
     * 提交图片资产文件到服务器
     */
    private void commitAssetsFile() {
        // An empty selection only shows the please_upload_file toast and sends nothing.
        if (selectList != null && selectList.size() > 0) {
            isUploading = true;//表明正在上传图片到服务器
            // Each commit counts from zero, so images of an earlier commit that stopped at a
            // rejected one are not counted again.
            uploadSuccessCounter = 0;
            // Drops paths left over from an earlier round so that only this round's paths are
            // saved.
            clearArrayDatas();
            for (LocalMedia media : selectList) {
                // isUploading is cleared only by onPresentFailure, so a failure reported before
                // the loop ends stops the remaining sends.
                if (isUploading) {
                    // The compressed path is used because both pickers request compression.
                    String selectPath = media.getCompressPath();
                    File file = new File(selectPath);
                    if (file.exists()) {
                        String bitmapType = BitmapUtils.getBitmapType(selectPath);//获取图片格式
                        if (!TextUtils.isEmpty(bitmapType)) {
                            String uploadMediaType = BitmapUtils.getUploadMediaType(bitmapType);//获取媒体类型
                            String uploadFileType = getUploadFileType();//获取文件类型
                            if (!TextUtils.isEmpty(uploadMediaType) && !TextUtils.isEmpty(uploadFileType)) {
                                // Each image is turned into a string by StringUtils.getImageStr
                                // and sent as its own upload request, with its media type and the
                                // file type.
                                String encodedImage = StringUtils.getImageStr(selectPath);
                                mPresenter.upload(encodedImage, uploadFileType, uploadMediaType);
                            } else {
                                // A rejected image is skipped with a toast but the others are
                                // still sent, so the paths are saved only after the user removes
                                // it and commits again.
                                ToastUtil.showShort(R.string.upload_file_not_support);
                            }
                        } else {
                            ToastUtil.showShort(R.string.upload_file_not_support);
                        }
                    } else {
                        ToastUtil.showShort(R.string.upload_file_not_support);
                    }
                }
            }
        } else {
            ToastUtil.showShort(R.string.please_upload_file);
        }
    }

    /**
     * Never returns null, so callers only need an emptiness check.
     */
    private String getUploadFileType() {
        if (!TextUtils.isEmpty(uploadFileType)) {
            return uploadFileType;
        }
        return "";
    }

    @Override
    public void onPresentSuccess(UploadResponse t) {
        // Every success is counted and its path appended, even when the path is empty.
        uploadSuccessCounter += 1;
        String path = t.getFilepath();
        jsonArray.add(path);
        if (TextUtils.isEmpty(t.getFilepath()) && uploadSuccessCounter == selectList.size() + 1) {
            SensorAnalyticsManager.trackUploadConfirm(mActivity, true, UserManager.getUserInfo().passAssertProve());
            jumpToAssetsVerificationResult();
        }
        // The save fires when the count reaches the selection size. For example, with 3 images the
        // third success saves all 3 paths.
        if (uploadSuccessCounter == selectList.size() && isSaveAll) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared before the save so that a later success in the same
                    // round cannot save again.
                    isSaveAll = false;
                    mPresenter.saveUploadToDB(jsonArray.toString(), getUploadFileType());
                }
            });
        }
    }

    /**
     * Marks the local status as "I", passes a flag extra chosen by file type, and opens the result
     * screen. finish() keeps this screen out of the back stack.
     */
    private void jumpToAssetsVerificationResult() {
        UserManager.refreshAssertStatus("I");
        Intent intent = new Intent();
        if (uploadFileType.contains("property")) {
            intent.putExtra("PROPERTY_CHECK_ASSERT", 1);
        } else if (uploadFileType.contains("salary")) {
            intent.putExtra("SALARY_CHECK_ASSERT", 1);
        }
        intent.setClass(AssetsUploadActivity.this, AssetsVerificationResultActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPresentFailure(Exception e) {
        // Resets the whole round so the next commit starts from an empty array and a zero count.
        uploadSuccessCounter = 0;
        isUploading = false;
        isSaveAll = true;
        clearArrayDatas();
        ToastUtil.showShort(R.string.upload_failed);
        SensorAnalyticsManager.trackUploadConfirm(mActivity, false, UserManager.getUserInfo().passAssertProve());
    }

    private void clearArrayDatas() {
        if (jsonArray.size() > 0) {
            for (int i = 0, size = jsonArray.size(); i < size; i++) {
                // the array shrinks on every removal, so always take the head
                JsonElement rm = jsonArray.get(0);
                jsonArray.remove(rm);
            }
        }
    }
}
