/*
 * Drives an ID card scan over a camera preview. CameraControl opens the camera and feeds frames to
 * onPreviewFrame, which asks IDCardScanner for a recognised side, snapshots that frame as a
 * rotated JPEG and posts it on EventBus. startScan arms a 30-second timeout and a focus timer, and
 * stopScan disarms both. The shared abortingScan flag, together with frontDone and backDone,
 * decides which frames are still wanted. Calls go in this order: start (or refreshPermission after
 * a grant) opens the camera and previews, pause and resume toggle previewing, and stop releases
 * the camera; the surface may be created before or after start.
 */
package com.talvenix.mobile.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.talvenix.mobile.event.CertificationDataBean;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 身份证拍摄取景：相机预览加取景遮罩。预览中的每一帧交给 IDCardScanner 识别，认出一面后把识别结果和
 * 这一帧的照片作为 CertificationDataBean 发到 EventBus；需要扫另一面时接着扫，扫完停止。
 * 超时还没扫完回调 OnScanTimeOutCallBack。
 */
public class CameraView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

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
     * 对焦间隔
     */
    private static final long FOCUS_INTERVAL = 2000;
    /**
     * 扫描超时：30秒
     */
    private static final long SCAN_TIME_OUT = 30 * 1000;

    private final CameraControl cameraControl = new CameraControl();
    private final MaskView maskView;
    private final SurfaceView surfaceView;
    /**
     * Main-looper handler, so the timeout and each focus request run on the main thread whichever
     * thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTakePictureCallback autoPictureCallback;
    private OnScanTimeOutCallBack onScanTimeOutCallBack;
    /**
     * 扫完一面后是否接着扫另一面
     */
    private boolean isNeedScanOther = true;
    /**
     * false by default, so nothing is scanned until setEnableScan(true) is called before start or
     * resume. While it is false, frames are ignored and no timeout or focus timer is armed.
     */
    private boolean enableScan;
    /**
     * The side the mask shows; when isNeedScanOther is false, only this side is accepted.
     */
    private int maskType = MaskView.MASK_TYPE_ID_CARD_FRONT;
    /**
     * 拍下的画面旋转的角度：0、90、270
     */
    private int orientation;
    /**
     * Per-session marks of sides already posted, reset by start; a side already posted is skipped
     * if it is seen again.
     */
    private boolean frontDone;
    private boolean backDone;

    /**
     * Fires 30 seconds after startScan unless stopScan removes it first. It blocks further
     * captures and stops focusing, but leaves the preview running.
     */
    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            cameraControl.getAbortingScan().set(true);
            CameraThreadPool.cancelAutoFocusTimer();
            if (onScanTimeOutCallBack != null) {
                onScanTimeOutCallBack.onScanTimeOut();
            }
        }
    };

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the surface, so the mask is drawn on top of the preview.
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
        // This also decides which side is accepted when isNeedScanOther is false.
        this.maskType = maskType;
        maskView.setMaskType(maskType);
    }

    /**
     * Degrees applied to every captured frame in rotate; 0 skips rotation.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Stores the surface; if the camera is already open it is bound now, otherwise start binds
        // it after opening.
        cameraControl.attachPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the preview from a surface that is going away.
        cameraControl.attachPreview(null);
    }

    /**
     * 预览帧（NV21）：认出还没扫过的一面就交出去
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Any one of these drops the frame: scanning is off, the camera is closed or paused, a
        // timeout or a finished scan has set abortingScan, or there is no data.
        if (!enableScan || !cameraControl.isPreviewing() || cameraControl.getAbortingScan().get() || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        IDCardScanner.Side side = IDCardScanner.scan(data, size.width, size.height);
        // No side was recognised in this frame, so wait for the next one.
        if (side == null) {
            return;
        }
        // With isNeedScanOther true any side is wanted. With false only the mask's side is wanted,
        // e.g. a front mask and a back seen give false, and the frame is dropped.
        boolean wanted = isNeedScanOther || side.front == (maskType == MaskView.MASK_TYPE_ID_CARD_FRONT);
        // A side already posted this session is also dropped, so each side is posted at most once
        // per session.
        if (!wanted || (side.front ? frontDone : backDone)) {
            return;
        }
        // The frame is decoded to a Bitmap and turned by orientation degrees, so the callback and
        // the JPEG get the same picture.
        Bitmap picture = rotate(IDCardScanner.toBitmap(data, size.width, size.height));
        if (autoPictureCallback != null) {
            // The same Bitmap is compressed right after this call, so the callback must not
            // recycle it.
            autoPictureCallback.onPictureTaken(picture);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // JPEG at quality 90 into memory; these bytes go into the posted event.
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        if (side.front) {
            frontDone = true;
        } else {
            backDone = true;
        }
        // Stops when only one side is asked for, or once both are done, e.g. front done and then
        // back done end the scan here. abortingScan makes later frames return at the first check.
        if (!isNeedScanOther || (frontDone && backDone)) {
            cameraControl.getAbortingScan().set(true);
            stopScan();
        }
        // Posted after stopping, so when this is the last side, scanning has already ended by the
        // time subscribers see the event.
        EventBus.getDefault().post(new CertificationDataBean(side.result, jpeg.toByteArray(), side.front));
    }

    private Bitmap rotate(Bitmap bitmap) {
        // 0 needs no copy, so the input Bitmap is returned as is.
        if (orientation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        // filter true smooths the rotated result; for 90 or 270 the width and height swap, e.g.
        // 640x480 becomes 480x640.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private void startScan() {
        if (!enableScan) {
            return;
        }
        // Clears a stop left by a timeout or a finished scan, so frames are accepted again.
        cameraControl.getAbortingScan().set(false);
        // Drops any pending timeout, so only one 30-second window runs, counting from now.
        handler.removeCallbacks(timeOut);
        handler.postDelayed(timeOut, SCAN_TIME_OUT);
        CameraThreadPool.createAutoFocusTimerTask(new Runnable() {
            @Override
            public void run() {
                // The timer thread only posts; the camera call itself runs on the main thread
                // through handler.
                handler.post(cameraControl::autoFocus);
            }
        }, FOCUS_INTERVAL);
    }

    private void stopScan() {
        // abortingScan is not set here; frames stop only through that flag, pause or stop.
        CameraThreadPool.cancelAutoFocusTimer();
        handler.removeCallbacks(timeOut);
    }

    /**
     * 相机控制：打开、预览的开始与暂停，闪光灯，权限，扫描中止标志
     */
    public class CameraControl {

        /**
         * 闪光灯：0 关闭，1 打开
         */
        private int flashMode;
        /**
         * Shared by the timeout, onPreviewFrame and startScan; atomic, so a set in one place is
         * seen by the next check in another.
         */
        private final AtomicBoolean abortingScan = new AtomicBoolean(false);
        private PermissionCallback permissionCallback;
        private Camera camera;
        /**
         * Kept so that a camera opened after surfaceCreated can still be bound to the surface.
         */
        private SurfaceHolder holder;
        /**
         * true between pause and resume; it makes isPreviewing false, so frames and focus requests
         * are ignored.
         */
        private boolean paused;

        public int getFlashMode() {
            return flashMode;
        }

        public void setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                // Any value other than 1 means off, e.g. 2 turns the torch off. With no camera
                // open, only the field changes.
                parameters.setFlashMode(flashMode == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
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

        /**
         * 打开的相机，没打开时为 null
         */
        public Camera getCamera() {
            return camera;
        }

        boolean isPreviewing() {
            return camera != null && !paused;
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
            if (camera == null) {
                try {
                    // Camera.open throws RuntimeException when the camera is in use or disabled;
                    // start then returns quietly, so neither preview nor scan begins.
                    camera = Camera.open();
                } catch (RuntimeException e) {
                    return;
                }
                // Camera.open returns null when the device has no back-facing camera.
                if (camera == null) {
                    return;
                }
                camera.setPreviewCallback(CameraView.this);
                // Binds the surface stored earlier, for the case where surfaceCreated came first.
                attachPreview(holder);
            }
            paused = false;
            // Each start begins a fresh session, so both sides may be scanned again; this includes
            // starts through refreshPermission.
            frontDone = false;
            backDone = false;
            camera.startPreview();
            // Arms the timeout and the focus timer only if enableScan is true.
            startScan();
        }

        void stop() {
            stopScan();
            if (camera != null) {
                // The callback is removed before stopPreview and release, so no frame reaches
                // onPreviewFrame through a released camera.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                // null lets a later start open a new camera.
                camera = null;
            }
        }

        void attachPreview(SurfaceHolder surface) {
            holder = surface;
            if (camera != null) {
                try {
                    camera.setPreviewDisplay(surface);
                } catch (IOException e) {
                    // no preview picture; the frames still arrive
                }
            }
        }

        void autoFocus() {
            if (isPreviewing()) {
                // Skipped while paused or closed; the null callback means the focus result is
                // ignored.
                camera.autoFocus(null);
            }
        }

        public void pause() {
            // Set before stopPreview, so onPreviewFrame ignores any frame that still arrives.
            paused = true;
            stopScan();
            if (camera != null) {
                camera.stopPreview();
            }
        }

        public void resume() {
            // frontDone and backDone are not reset here, unlike in start, so sides already posted
            // stay skipped.
            paused = false;
            if (camera != null) {
                camera.startPreview();
                // startScan clears abortingScan, so a scan that timed out resumes here with a new
                // 30-second window.
                startScan();
            }
        }

        public void refreshPermission() {
            // Reruns start, which checks permission again and asks once more if it is still
            // missing.
            start();
        }
    }
}
