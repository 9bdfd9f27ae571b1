/*
 * Holds one server result code, kept as a six-digit string.
 */
package com.talvenix.mobile.constants;

/**
 * 接口返回的错误码标示
 */

public interface ResponseCode {
    String VERIFY_CODE_HAS_SEND = "100023";
}
