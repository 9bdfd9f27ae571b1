/*
 * Maps an exception to a short toast: a FundException shows its own message, or a generic retry
 * text when that is blank; a SocketTimeoutException cause shows a timeout text; anything else
 * shows a network failure text.
 */
package com.talvenix.zlfundlibrary.util;

import com.talvenix.zlfundlibrary.exception.FundException;

import java.net.SocketTimeoutException;

public class RemindUtil {
    /**
     * 提示错误信息
     */
    public static void onError(Exception e) {
        // 错误提示
        if (e instanceof FundException) {
            // 无错误信息
            if (StringUtils.isBlank(e.getMessage())) {
                ToastUtil.showShort("处理失败，请稍候再试。");
            } else {
                ToastUtil.showShort(e.getMessage());
            }
        } else if (e.getCause() instanceof SocketTimeoutException) {
            // 连接超时
            ToastUtil.showShort("连接超时");
        } else {
            // 其他错误
            ToastUtil.showShort("获取数据失败，请查看网络连接");
        }
    }
}
