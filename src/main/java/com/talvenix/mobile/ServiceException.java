/*
 * An exception that carries an error code alongside its message.
 */
package com.talvenix.mobile;

/**
 * 旧版请求的业务失败：网关返回的错误码与提示（friendMsg / rstmsg）
 */
public class ServiceException extends Exception {

    private final String code;

    public ServiceException(String code, String message) {
        super(message);
        this.code = code;
    }

    public ServiceException(String message) {
        // The one-argument form stores an empty code rather than null.
        this("", message);
    }

    public String getCode() {
        return code;
    }
}
