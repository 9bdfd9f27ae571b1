package com.talvenix.mobile.camera;

/**
 * 相机权限申请回调，没有相机权限时由 CameraView 调用
 */
public interface PermissionCallback {
    boolean onRequestPermission();
}
