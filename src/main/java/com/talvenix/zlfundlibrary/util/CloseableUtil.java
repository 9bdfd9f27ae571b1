/*
 * Closes any number of resources in one call and never throws IOException to the caller.
 */
package com.talvenix.zlfundlibrary.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 静默关闭流等资源
 */
public class CloseableUtil {

    /**
     * 依次关闭，跳过null；某个关闭失败不影响其余的
     */
    public static void close(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                // Only IOException is caught; any other exception from close() still stops the
                // loop.
                e.printStackTrace();
            }
        }
    }
}
