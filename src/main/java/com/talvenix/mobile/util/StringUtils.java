/*
 * Collects string checks, masking, coloring and file encoding helpers. Most of them forward to the
 * component library's StringUtils or CommonHelper, while isEmpty, isEqual, the fallback in
 * toDisplayText and getImageStr are computed here.
 */
package com.talvenix.mobile.util;

import android.text.SpannableString;

import com.talvenix.zlfundlibrary.util.CloseableUtil;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.security.Base64Helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 字符串帮助类；判空与着色交给组件库的StringUtils
 */
public class StringUtils {

    /**
     * null、空串或只含空白字符时为true
     */
    public static boolean isBlank(String str) {
        return com.talvenix.zlfundlibrary.util.StringUtils.isBlank(str);
    }

    public static boolean isNotBlank(String str) {
        return com.talvenix.zlfundlibrary.util.StringUtils.isNotBlank(str);
    }

    /**
     * null或长度为0时为true，空白字符不算空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isNullOrEmpty(String str) {
        return com.talvenix.zlfundlibrary.util.StringUtils.isNullOrEmpty(str);
    }

    /**
     * 两个都为null时也相等
     */
    public static boolean isEqual(String str1, String str2) {
        // Null equals only null; otherwise String.equals decides, so case and whitespace
        // differences make strings unequal.
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * 手机号隐藏中间四位，如 13812345678 -> 138****5678；null返回空串
     */
    public static String mask(String mobile) {
        return CommonHelper.formatMobile(mobile);
    }

    /**
     * 账号的显示文本：11位按手机号、其余按证件号隐藏中间部分；太短无法隐藏时原样显示
     */
    public static String toDisplayText(String account) {
        String text = CommonHelper.formatId(account);
        // When formatId gives an empty result, the raw account is shown instead, with null shown
        // as an empty string.
        if (isEmpty(text)) {
            return account == null ? "" : account;
        }
        return text;
    }

    /**
     * content中的"%s"（没有时接在末尾）换成arg，并把arg用color着色
     */
    public static SpannableString getSpannableString(String content, String arg, int color) {
        return com.talvenix.zlfundlibrary.util.StringUtils.getSpannableString(content, arg, color);
    }

    /**
     * 把图片文件读出并转为Base64文本（上传用）；读取失败返回空串
     */
    public static String getImageStr(String path) {
        if (isBlank(path)) {
            return "";
        }
        File file = new File(path);
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from file.length() before reading, so the whole file is held in
            // memory at once.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int read;
            // read may return fewer bytes than asked for, so the loop advances offset until the
            // buffer is full or read stops returning bytes. Any unread tail of the buffer stays
            // zero.
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) > 0) {
                offset += read;
            }
            return Base64Helper.encode(data);
        } catch (IOException e) {
            // A missing file raises FileNotFoundException, which is an IOException, so that case
            // also ends here with an empty string.
            Logger.e(e);
            return "";
        } finally {
            CloseableUtil.close(in);
        }
    }
}
