/*
 * Converts PBKDF2Parameters to and from a dollar-separated text of four fields: the fixed
 * pbkdf2_sha256 tag, the decimal iteration count, the salt as ISO-8859-1 text and the Base64
 * derived key. ISO-8859-1 maps each salt byte to one character and back, so output of toString
 * parses back into the same values.
 */
package com.talvenix.zlfundlibrary.util.security.pbkdf2.de.rtner.security.auth.spi;

import com.talvenix.zlfundlibrary.util.security.Base64Helper;

import java.io.UnsupportedEncodingException;

// 格式: pbkdf2_sha256$迭代次数$盐$Base64编码的派生密钥
public class DJangoFormatter {

    /**
     * 解析特定格式字符串并写入参数
     * @param params 接收解析结果的参数
     * @return true: 解析成功 false: 解析失败
     */
    public static boolean fromString(PBKDF2Parameters params, String pwdString)
            throws UnsupportedEncodingException {
        boolean result = false;

        if (params != null && pwdString != null) {
            // split drops trailing empty fields, so "a$1$s$" gives three parts and is rejected,
            // while "pbkdf2_sha256$1000$salt$key" gives four.
            String[] pbkdf2Params = pwdString.split("\\$");
            if (pbkdf2Params != null && pbkdf2Params.length == 4) {

                result = true;
                // Only the field count was checked, and the first field is never compared with the
                // tag; a non-numeric count makes parseInt throw NumberFormatException.
                int iterationCount = Integer.parseInt(pbkdf2Params[1]);
                byte[] salt = pbkdf2Params[2].getBytes("ISO-8859-1");
                byte[] derivedKey = Base64Helper.decode(pbkdf2Params[3]);

                params.setSalt(salt);
                params.setIterationCount(iterationCount);
                params.setDerivedKey(derivedKey);
            }
        }

        return result;
    }

    /**
     * 将参数转换成特定格式字符串
     * @param params 待转换的参数
     */
    public static String toString(PBKDF2Parameters params)
            throws UnsupportedEncodingException {
        StringBuffer sb = new StringBuffer();
        sb.append("pbkdf2_sha256");
        sb.append("$");
        sb.append(String.valueOf(params.getIterationCount()));
        sb.append("$");
        sb.append(new String(params.getSalt(), "ISO-8859-1"));
        sb.append("$");
        sb.append(Base64Helper.encode(params.getDerivedKey()));
        return sb.toString();
    }
}
