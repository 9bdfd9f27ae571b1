/*
 * Holds an ID card recognition result, the face photo bytes and a face-check flag, all set
 * together by the constructor and changeable through setters. Serializing it also serializes the
 * IDCardResult, so writing fails with NotSerializableException unless that type is serializable.
 */
package com.talvenix.mobile.event;

import com.talvenix.mobile.bean.IDCardResult;

import java.io.Serializable;
import java.util.Arrays;

/**
 *类描述：存放KYC实名认证传递的数据对象
 */
public class CertificationDataBean implements Serializable {
    /**身份证识别的结果*/
    private IDCardResult idCardResult;
    /**人脸照片的二进制数据，用于上传*/
    private byte[] bitmap;
    /**是否已经通过了认证，在数据恢复后，判断是否已经通过了人脸认证*/
    private boolean isFace;

    public CertificationDataBean(IDCardResult idCardResult, byte[] bitmap, boolean isFace){
        this.idCardResult = idCardResult;
        this.bitmap = bitmap;
        this.isFace = isFace;
    }

    public IDCardResult getIdCardResult() {
        return idCardResult;
    }

    public void setIdCardResult(IDCardResult idCardResult) {
        this.idCardResult = idCardResult;
    }

    /**
     * Returns the stored array itself, so any change the caller makes to it also changes this
     * bean.
     */
    public byte[] getBitmap() {
        return bitmap;
    }

    public void setBitmap(byte[] bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isFace() {
        return isFace;
    }

    public void setFace(boolean face) {
        isFace = face;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every byte of the photo, or prints null when no photo is set.
        return "CertificationDataBean{" +
                "idCardResult=" + idCardResult +
                ", bitmap=" + Arrays.toString(bitmap) +
                ", isFace=" + isFace +
                '}';
    }
}
