/*
 * Exposes only the returned filepath; there is no setter, so it is never changed here.
 */
package com.talvenix.mobile.bean;

/**
 * 文件上传结果：上传图片时返回服务器上的文件路径，保存记录时为空
 */
public class UploadResponse {

    private String filepath;

    public String getFilepath() {
        return filepath;
    }
}
