/*
 * Carries a business error from an interface response. The code and message are kept as given, and
 * the message also goes to Exception. isNoDataResp singles out the no-data code.
 */
package com.talvenix.zlfundlibrary.exception;

/**
 * 接口返回的业务错误：错误码和错误信息，getMessage()即错误信息
 */
public class FundException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * 查询无数据时返回的错误码
     */
    private static final String CODE_NO_DATA = "100006";

    private final String errorCode;

    private final String errorMsg;

    public FundException(String code, String msg) {
        super(msg);
        this.errorCode = code;
        this.errorMsg = msg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * 是否为"无数据"的返回（错误码100006）
     */
    public boolean isNoDataResp() {
        // Calling equals on the constant means a null error code gives false instead of throwing.
        return CODE_NO_DATA.equals(errorCode);
    }
}
