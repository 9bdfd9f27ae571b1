/*
 * Wraps Android's Base64 for decoding and for no-wrap encoding, and adds a gzip step: ungzip turns
 * Base64 into bytes through decode, inflates them and reads the result as UTF-8 text. A null input
 * becomes an empty array or an empty string.
 */
package com.talvenix.zlfundlibrary.util.security;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * Base64编解码，以及Base64包装的gzip数据的解压
 */
public class Base64Helper {

    /**
     * 解码；换行等非Base64字符会被忽略，null返回空数组
     */
    public static byte[] decode(String str) {
        if (str == null) {
            return new byte[0];
        }
        return Base64.decode(str, Base64.DEFAULT);
    }

    /**
     * 标准Base64编码，不换行；null返回空串
     */
    public static String encode(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 先Base64解码再gzip解压，按UTF-8返回文本（如接口返回的zipdata）
     */
    public static String ungzip(String base64Gzip) throws IOException {
        // A null or empty input decodes to zero bytes, so the GZIPInputStream constructor finds no
        // header and throws an EOFException.
        byte[] zipped = decode(base64Gzip);
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The bytes are decoded only after every chunk is read, so a multi-byte UTF-8
            // character split across two 4096-byte reads stays whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
