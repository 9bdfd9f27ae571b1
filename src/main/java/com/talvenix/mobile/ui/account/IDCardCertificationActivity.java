/*
 * Runs a full-screen camera scan of an identity card's two sides and returns both scan results to
 * the caller. onCreate binds the views, then initData sets the camera callbacks and orientation,
 * creates a private photo folder and registers for EventBus events. setListener wires the flash,
 * close and scan-timeout handlers, then initParams reads the intent extras and sets the mask type.
 * Each CertificationDataBean that arrives is kept as the front or back result, and its image is
 * written as a JPEG on a CameraThreadPool worker; once two results covering both sides are held,
 * they go back through setResult. The camera runs only between onResume and onPause, and onDestroy
 * undoes the EventBus registration made in initData.
 */
package com.talvenix.mobile.ui.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvenix.mobile.R;
import com.talvenix.mobile.camera.CameraThreadPool;
import com.talvenix.mobile.camera.CameraView;
import com.talvenix.mobile.camera.MaskView;
import com.talvenix.mobile.camera.OCRCameraLayout;
import com.talvenix.mobile.camera.PermissionCallback;
import com.talvenix.mobile.camera.crop.CropView;
import com.talvenix.mobile.camera.crop.FrameOverlayView;
import com.talvenix.mobile.event.CertificationDataBean;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.mobile.util.DialogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IDCardCertificationActivity extends AppCompatActivity {

    /**
     * 身份证自动拍摄回调类
     */
    private CameraView.OnTakePictureCallback autoTakePictureCallback = new CameraView.OnTakePictureCallback() {

        // CameraView calls this for auto-captured pictures, and the work is handed to
        // CameraThreadPool so the caller does not wait on it.
        @Override
        public void onPictureTaken(final Bitmap bitmap) {
            CameraThreadPool.execute(new Runnable() {

                @Override
                public void run() {
                }
            });
        }
    };

    /**
     * ButterKnife.bind in onCreate assigns these views, so they are null before that call and must
     * not be used earlier.
     */
    @BindView(R.id.preview_container)
    RelativeLayout takePictureContainer;

    @BindView(R.id.camera_view)
    CameraView mCameraView;

    @BindView(R.id.light_button)
    ImageView mLightButton;

    @BindView(R.id.crop_view)
    CropView cropView;

    @BindView(R.id.crop_container)
    OCRCameraLayout cropContainer;

    @BindView(R.id.overlay_view)
    FrameOverlayView overlayView;

    @BindView(R.id.crop_mask_view)
    MaskView cropMaskView;

    @BindView(R.id.confirm_button1)
    ImageView confirmButton1;

    @BindView(R.id.cancel_button1)
    ImageView cancelButton1;

    @BindView(R.id.rotate_button)
    ImageView rotateButton;

    @BindView(R.id.iv_close)
    ImageView mIvClose;

    @BindView(R.id.confirm_result_container)
    OCRCameraLayout confirmResultContainer;

    /**
     * 相册请求code
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;

    /**
     * 权限请求code
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 800;
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;

    /**
     * Taken from the ID_CARD_FRONT extra, default true; it picks mask type 1 (front) or 2 (back).
     */
    private boolean isFront;
    /**
     * Counts every non-null bean received; the result is sent only when it is exactly 2, so the
     * third and later events never send it again.
     */
    private int successCounter = 0;
    /**
     * Folder under getFilesDir that receives the JPEGs; it is created before the EventBus
     * registration, so it exists before any bean can arrive.
     */
    private File parentFile;
    /**
     * The latest bean for each side; a second front scan replaces the first one.
     */
    private CertificationDataBean frontCertification;
    private CertificationDataBean backCertification;
    /**
     * Taken from the IS_NEED_SCAN_OTHER extra, default true, and passed to CameraView in
     * initParams.
     */
    private boolean isNeedScanOther;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, because Android throws once
        // content has been added.
        super.onCreate(savedInstanceState);
        //设置没有标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_idcard_certification);
        // Binding must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);

        // initData runs first so the camera's callbacks and orientation are set before setListener
        // and initParams configure scanning.
        initData();
        setListener();
    }

    protected void setListener() {
        mLightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 闪光灯模式: 0 关闭, 1 打开
                if (mCameraView.getCameraControl().getFlashMode() == 0) {
                    mCameraView.getCameraControl().setFlashMode(1);
                } else {
                    mCameraView.getCameraControl().setFlashMode(0);
                }
                updateFlashMode();
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCameraView.setOnScanTimeOutCallBack(new CameraView.OnScanTimeOutCallBack() {
            @Override
            public void onScanTimeOut() {
                showScanTimeOutDialog();
            }
        });

        // Intent extras are read here, after the handlers are in place, rather than in initData.
        initParams();
    }

    /**
     * The forced dialog has a single action: it restarts the preview and then sets the
     * aborting-scan flag back to false.
     */
    private void showScanTimeOutDialog() {
        //重新扫描
        DialogUtils.oneButtonDialogForce(this, getString(R.string.scan_time_out_tips), getString(R.string.re_scan), new Runnable() {
            @Override
            public void run() {

                mCameraView.start();
                mCameraView.getCameraControl().getAbortingScan().set(false);
            }
        });
    }

    private void updateFlashMode() {
        // Only mode 1 shows the "on" icon; every other mode shows "off".
        if (mCameraView.getCameraControl().getFlashMode() == 1) {
            mLightButton.setImageResource(R.mipmap.bd_ocr_light_on);
        } else {
            mLightButton.setImageResource(R.mipmap.bd_ocr_light_off);
        }
    }

    //初始化数据
    protected void initData() {
        // Set before onResume calls start, so a camera that lacks permission can ask for it
        // through permissionCallback.
        mCameraView.getCameraControl().setPermissionCallback(permissionCallback);
        Configuration configuration = getResources().getConfiguration();
        setOrientation(configuration);

        mCameraView.setAutoPictureCallback(autoTakePictureCallback);
        // Identity card photos are kept in the app's own storage, out of other apps' reach.
        parentFile = new File(getFilesDir(), "ZlFound");
        // mkdir creates only the last level, which is enough because getFilesDir already exists;
        // its return value is ignored.
        if (!parentFile.exists()) {
            parentFile.mkdir();
        }
        // Paired with the unregister in onDestroy; from this point on, getCertification can
        // receive beans.
        EventBus.getDefault().register(this);//总线注册
    }

    //初始化相关参数
    private void initParams() {
        Intent intent = getIntent();
        isFront = intent.getBooleanExtra("ID_CARD_FRONT", true);
        isNeedScanOther = intent.getBooleanExtra("IS_NEED_SCAN_OTHER", true);
        // 遮罩类型: 1 正面, 2 反面
        int size;
        // Whichever side is chosen, CameraView and the crop mask are given the same type value.
        if (isFront) {
            overlayView.setVisibility(View.INVISIBLE);
            size = 1;
        } else {
            overlayView.setVisibility(View.INVISIBLE);
            size = 2;
        }
        mCameraView.setIsNeedScanOther(isNeedScanOther);//是否相互扫描（用于判断是否是身份证正反面）
        mCameraView.setEnableScan(true);//设置是否扫描
        mCameraView.setMaskType(size, this);
        cropMaskView.setMaskType(size);
    }

    /**
     * 接收拍摄完成证件数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCertification(final CertificationDataBean certificationDataBean) {
        if (certificationDataBean != null) {
            successCounter++;
            // The bytes are decoded here on the main thread; the worker only writes the file, then
            // recycles the bitmap.
            final Bitmap bitmap = byte2Bitmap(certificationDataBean.getBitmap());
            if (certificationDataBean.isFace()) {
                frontCertification = certificationDataBean;
            } else {
                backCertification = certificationDataBean;
            }
            CameraThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    String side = certificationDataBean.isFace() ? "front" : "back";
                    // The file name is the customer number followed by "front.jpg" or "back.jpg",
                    // so a later scan of the same side overwrites the earlier file.
                    File toFile = new File(parentFile, UserManager.getMctCustNo() + side + ".jpg");

                    FileOutputStream fos;
                    try {
                        fos = new FileOutputStream(toFile);
                        // Quality 100 is the highest JPEG setting; the bitmap is recycled right
                        // after writing because nothing uses it afterwards.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        bitmap.recycle();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Checked on the worker after this side's file is written. For example, a
                    // front bean sets the count to 1, then a back bean sets it to 2, both fields
                    // are set, and the result is sent.
                    if (successCounter == 2 && frontCertification != null && backCertification != null) {
                        showCertificationResult(frontCertification, backCertification);
                    }
                }
            });
        }
    }

    private Bitmap byte2Bitmap(byte[] bytes) {
        // Decodes the whole array from offset 0.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 回传结果
     *
     * @param frontCertificationDataBean 正面信息
     * @param backCertificationDataBean  反面信息
     */
    private void showCertificationResult(final CertificationDataBean frontCertificationDataBean,
                                         final CertificationDataBean backCertificationDataBean) {
        // This is called from a CameraThreadPool worker, so setResult and finish are moved onto
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The image bytes are emptied before the beans are serialized, so the Intent
                // carries no images; they were written to the photo folder instead.
                frontCertificationDataBean.setBitmap(new byte[0]);
                backCertificationDataBean.setBitmap(new byte[0]);
                bundle.putSerializable("FRONT_DATA", frontCertificationDataBean);
                bundle.putSerializable("BACK_DATA", backCertificationDataBean);
                // The caller reads the Bundle under CERTIFICATION, with the sides under FRONT_DATA
                // and BACK_DATA.
                intent.putExtra("CERTIFICATION", bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private PermissionCallback permissionCallback = new PermissionCallback() {

        @Override
        public boolean onRequestPermission() {
            // Asks for the CAMERA permission with code 800 and returns false; the answer arrives
            // in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(IDCardCertificationActivity.this,
                    new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
            return false;
        }
    };

    /**
     * Converts the configuration and display rotation into a camera degree. Portrait or undefined
     * gives 0; landscape gives 90 for ROTATION_0 or ROTATION_90. For example, landscape with
     * ROTATION_270 gives 270.
     */
    private void setOrientation(Configuration configuration) {
        WindowManager mWindowManager = getWindowManager();
        int rotation = mWindowManager.getDefaultDisplay().getRotation();
        int mOrientation;
        int mDegree = 0;
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mOrientation = OCRCameraLayout.ORIENTATION_PORTRAIT;
        } else {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mOrientation = OCRCameraLayout.ORIENTATION_HORIZONTAL;
                if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                    mDegree = 90;
                } else {
                    mDegree = 270;
                }
            } else {
                mOrientation = OCRCameraLayout.ORIENTATION_PORTRAIT;
                mCameraView.setOrientation(0);
            }
        }
        mCameraView.setOrientation(mDegree);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting here and stopping in onPause means the camera is held only while the activity
        // is in the foreground.
        mCameraView.start();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mCameraView.stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (resultCode == RESULT_OK) {
                // When the result is RESULT_OK, data is assumed to be non-null.
                Uri uri = data.getData();
                cropView.setFilePath(getRealPathFromURI(uri));
                showCrop();
            } else {
                // Any result other than RESULT_OK for the image pick resumes the camera preview.
                mCameraView.getCameraControl().resume();
            }
        }
    }

    private void showCrop() {
        // The camera is paused while cropping, and only the crop container is left visible.
        mCameraView.getCameraControl().pause();
        updateFlashMode();
        takePictureContainer.setVisibility(View.INVISIBLE);
        confirmResultContainer.setVisibility(View.INVISIBLE);
        cropContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Queries the content resolver; if the query throws or returns null, the URI's own path is
     * used. Otherwise it reads the DATA column of the first row and closes the cursor.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String result;
        Cursor cursor;
        try {
            cursor = getContentResolver().query(contentUri, null, null, null,
                    null);
        } catch (Throwable e) {
            e.printStackTrace();
            cursor = null;
        }

        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            // An empty grantResults array, as when the request is cancelled, is handled the same
            // way as a denial and shows a long toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCameraView.getCameraControl().refreshPermission();
            } else {
                Toast.makeText(getApplicationContext(), R.string.camera_permission_required, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching the destroyed activity.
        CameraThreadPool.cancelAutoFocusTimer();
        EventBus.getDefault().unregister(this);
    }
}
