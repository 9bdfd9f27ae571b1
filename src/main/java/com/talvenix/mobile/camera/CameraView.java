package com.talvenix.mobile.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 身份证拍摄取景：预览区加取景遮罩。开始后按固定间隔自动拍下当前画面交给自动拍摄回调，
 * 超时还没结束扫描时回调 OnScanTimeOutCallBack。
 * This host has no camera, so the preview shows an empty (black) frame under the mask.
 */
public class CameraView extends FrameLayout {

    /**
     * 拍照回调
     */
    public interface OnTakePictureCallback {
        void onPictureTaken(Bitmap bitmap);
    }

    /**
     * 扫描超时回调
     */
    public interface OnScanTimeOutCallBack {
        void onScanTimeOut();
    }

    /**
     * 自动拍摄间隔
     */
    private static final long SCAN_INTERVAL = 1000;
    /**
     * 扫描超时：30次拍摄（30秒）
     */
    private static final int SCAN_TIME_OUT_TIMES = 30;

    private final CameraControl cameraControl = new CameraControl();
    private final MaskView maskView;
    private OnTakePictureCallback autoPictureCallback;
    private OnScanTimeOutCallBack onScanTimeOutCallBack;
    /**
     * 扫完一面后是否接着扫另一面，交给识别画面的一方使用
     */
    private boolean isNeedScanOther = true;
    private boolean enableScan;
    /**
     * 拍下的画面旋转的角度：0、90、270
     */
    private int orientation;
    private int scanTimes;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        maskView = new MaskView(context);
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    public void start() {
        cameraControl.start();
    }

    public void stop() {
        cameraControl.stop();
    }

    public void setAutoPictureCallback(OnTakePictureCallback callback) {
        autoPictureCallback = callback;
    }

    public void setOnScanTimeOutCallBack(OnScanTimeOutCallBack callBack) {
        onScanTimeOutCallBack = callBack;
    }

    public void setIsNeedScanOther(boolean isNeedScanOther) {
        this.isNeedScanOther = isNeedScanOther;
    }

    public void setEnableScan(boolean enableScan) {
        this.enableScan = enableScan;
    }

    /**
     * @param maskType MaskView.MASK_TYPE_ID_CARD_FRONT 人像面，MASK_TYPE_ID_CARD_BACK 国徽面
     */
    public void setMaskType(int maskType, Context context) {
        maskView.setMaskType(maskType);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * 拍下当前显示的画面（按 orientation 旋转）；视图还没有大小时不回调
     */
    public void takePicture(OnTakePictureCallback callback) {
        if (callback == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        if (orientation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            bitmap = rotated;
        }
        callback.onPictureTaken(bitmap);
    }

    /**
     * 一次自动拍摄，在主线程运行
     */
    private final Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            if (!cameraControl.isPreviewing() || cameraControl.getAbortingScan().get()) {
                return;
            }
            scanTimes++;
            if (scanTimes > SCAN_TIME_OUT_TIMES) {
                cameraControl.getAbortingScan().set(true);
                CameraThreadPool.cancelAutoFocusTimer();
                if (onScanTimeOutCallBack != null) {
                    onScanTimeOutCallBack.onScanTimeOut();
                }
                return;
            }
            takePicture(autoPictureCallback);
        }
    };

    private void startScan() {
        if (!enableScan) {
            return;
        }
        scanTimes = 0;
        cameraControl.getAbortingScan().set(false);
        CameraThreadPool.createAutoFocusTimerTask(new Runnable() {
            @Override
            public void run() {
                post(scanRunnable);
            }
        }, SCAN_INTERVAL);
    }

    private void stopScan() {
        CameraThreadPool.cancelAutoFocusTimer();
        removeCallbacks(scanRunnable);
    }

    /**
     * 相机控制：预览的开始、暂停，闪光灯，权限，扫描中止标志
     */
    public class CameraControl {

        /**
         * 闪光灯：0 关闭，1 打开
         */
        private int flashMode;
        private final AtomicBoolean abortingScan = new AtomicBoolean(false);
        private PermissionCallback permissionCallback;
        private boolean started;
        private boolean paused;

        public int getFlashMode() {
            return flashMode;
        }

        public void setFlashMode(int flashMode) {
            this.flashMode = flashMode;
        }

        /**
         * true 时停止自动拍摄
         */
        public AtomicBoolean getAbortingScan() {
            return abortingScan;
        }

        public void setPermissionCallback(PermissionCallback callback) {
            permissionCallback = callback;
        }

        boolean isPreviewing() {
            return started && !paused;
        }

        /**
         * 没有相机权限时交给 PermissionCallback 申请，授权后由 refreshPermission 再开始
         */
        void start() {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                if (permissionCallback != null) {
                    permissionCallback.onRequestPermission();
                }
                return;
            }
            started = true;
            paused = false;
            startScan();
        }

        void stop() {
            started = false;
            stopScan();
        }

        public void pause() {
            paused = true;
            stopScan();
        }

        public void resume() {
            paused = false;
            if (started) {
                startScan();
            }
        }

        public void refreshPermission() {
            start();
        }
    }
}
