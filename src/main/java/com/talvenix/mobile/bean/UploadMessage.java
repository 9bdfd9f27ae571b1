/*
 * Holds one upload entry of three strings and a list of image URL strings, all set by the
 * constructor and replaceable through setters.
 */
package com.talvenix.mobile.bean;

import java.util.List;

public class UploadMessage {
    private String uploadTime;
    private String uploadContent;
    private String uploadResult;
    private List<String> uploadImgUrl;

    /**
     * Stores the list reference as given, without copying, so later changes to the caller's list
     * show through getUploadImgUrl; a null list stays null.
     */
    public UploadMessage(String uploadTime, String uploadContent, String uploadResult, List<String> uploadImgUrl) {
        this.uploadTime = uploadTime;
        this.uploadContent = uploadContent;
        this.uploadResult = uploadResult;
        this.uploadImgUrl = uploadImgUrl;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getUploadContent() {
        return uploadContent;
    }

    public void setUploadContent(String uploadContent) {
        this.uploadContent = uploadContent;
    }

    public String getUploadResult() {
        return uploadResult;
    }

    public void setUploadResult(String uploadResult) {
        this.uploadResult = uploadResult;
    }

    /**
     * Returns the stored list itself, so callers can change this object's contents through it.
     */
    public List<String> getUploadImgUrl() {
        return uploadImgUrl;
    }

    public void setUploadImgUrl(List<String> uploadImgUrl) {
        this.uploadImgUrl = uploadImgUrl;
    }
}
