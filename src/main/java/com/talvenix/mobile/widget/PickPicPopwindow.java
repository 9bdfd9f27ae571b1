/*
 * A full-width bottom popup with album, camera and cancel entries. Album and camera launch
 * PictureSelector, which returns its results to the host activity's onActivityResult under request
 * code 188. The constructor dims the activity window and the dismiss listener restores it.
 * currentImageSize, set by the caller before showing, reduces how many more gallery images may be
 * picked.
 */
package com.talvenix.mobile.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.talvenix.mobile.R;

/**
 * 自定义底部弹出图片选择框
 */

public class PickPicPopwindow extends PopupWindow implements View.OnClickListener {
    /**
     * The total cap across selections; the gallery receives the remainder. For example, 10 minus 3
     * already chosen allows 7 more.
     */
    private int maxSelectNum = 10; //只能选中 图片的个数
    private Activity mActivity;
    private View mContentView;
    private LayoutInflater mInflater;
    private TextView mAlbum;
    private TextView mCamera;
    private TextView mCancel;
    private Context mContext;
    private int currentImageSize = 0; //代表已经选择了多少张图片

    public PickPicPopwindow(Context context,Activity activity) {
        super(context);
        mContext = context;
        mActivity= activity;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.layout_upload_dialog, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dimming happens here at construction, not in show, and is undone only by the dismiss
        // listener.
        WindowManager.LayoutParams lp =activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        setAnimationStyle(R.style.main_menu_photo_anim);
        // A non-null background lets the popup react to outside touches and close.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setTouchable(true);
        // Returns true only for ACTION_OUTSIDE, consuming that event; every other touch passes on
        // to the popup's views.
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
        initView();
        initListener();
    }

    /**
     * Set this before the album entry is tapped; it is read only when the gallery opens.
     */
    public void setCurrentImageSize(int currentImageSize) {
        this.currentImageSize = currentImageSize;
    }

    public int getCurrentImageSize() {
        return currentImageSize;
    }

    private void initListener() {
        mAlbum.setOnClickListener(this);
        mCamera.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    private void initView() {
        mAlbum = (TextView) mContentView.findViewById(R.id.tv_album);
        mCamera =(TextView) mContentView.findViewById(R.id.tv_camera);
        mCancel = (TextView) mContentView.findViewById(R.id.tv_cancel);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_album:
                // With 10 or more images already chosen, the computed maximum is zero or negative.
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(maxSelectNum - currentImageSize)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .compress(true)
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .forResult(188);//结果回调onActivityResult code
                break;
            case R.id.tv_camera:
                // The camera uses the same request code as the gallery, so the activity handles
                // both results in one branch. No count limit is applied here.
                PictureSelector.create(mActivity)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .forResult(188);//结果回调onActivityResult code
                break;
            default:
                break;

        }
        // Every click dismisses, including cancel, which only closes the popup and so triggers the
        // alpha restore.
        dismiss();
    }

    public void show() {
        // The popup is anchored to the decor view at the bottom with no offset, so it spans the
        // full activity window width.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
