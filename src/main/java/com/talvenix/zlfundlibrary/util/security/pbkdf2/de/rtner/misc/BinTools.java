/*
 * Turns bytes into uppercase hex through the HEX table and parses hex back two characters per
 * byte, so hex2bin(bin2hex(b)) gives back b. Lowercase input parses but comes back uppercase.
 */
package com.talvenix.zlfundlibrary.util.security.pbkdf2.de.rtner.misc;

/**
 * 字节数组与十六进制字符串的互转
 */
public class BinTools {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 转为大写十六进制，每字节两位；null返回空串
     */
    public static String bin2hex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask undoes sign extension: for (byte)0xA5, which is -91, b >> 4 is -6, and -6 &
            // 0x0F is 10, giving 'A'; b & 0x0F is 5, giving "A5".
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * 解析十六进制（大小写均可）；null返回空数组，奇数长度或非法字符抛IllegalArgumentException
     */
    public static byte[] hex2bin(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd length hex string: " + hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // The high nibble comes first: "a5" gives 10 << 4 | 5 = 165, which the cast stores as
            // -91.
            bytes[i] = (byte) ((digit(hex.charAt(2 * i)) << 4) | digit(hex.charAt(2 * i + 1)));
        }
        return bytes;
    }

    private static int digit(char c) {
        int d = Character.digit(c, 16);
        if (d < 0) {
            throw new IllegalArgumentException("Illegal hex character: " + c);
        }
        return d;
    }
}
