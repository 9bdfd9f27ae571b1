/*
 * Wraps DES encryption and decryption of strings, carrying the ciphertext as lowercase hex text.
 * Each instance builds one encrypt and one decrypt Cipher from a key cut or zero-padded to eight
 * bytes. getInstance() returns one shared instance on the default key, while getInstance(String)
 * builds a new one on each call. encrypt(String) runs string to platform-default bytes to cipher
 * to hex, and decrypt(String) reverses these steps, so both sides need the same key and default
 * charset.
 */
package com.talvenix.zlfundlibrary.util.security;

import com.sun.crypto.provider.SunJCE;

import java.security.Key;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加密算法辅助类
 */
public class DESEncHelper {
    /**
     * 默认key
     */
    private static String strDefaultKey = "PLACEHOLDER_KEY";
    /**
     * Static fields initialise in textual order, so strDefaultKey is already assigned when this
     * constructor runs; placing this line above it would pass null.
     */
    private static DESEncHelper instance = new DESEncHelper();
    /**
     * 加密工具
     */
    private Cipher encryptCipher = null;

    /**
     * 解密工具
     */
    private Cipher decryptCipher = null;

    /**
     * 单例
     *
     * @return
     */
    public static DESEncHelper getInstance() {
        return instance;
    }

    /**
     * 每次新建实例，使用指定密钥
     *
     * @param pKey
     * @return
     */
    public static DESEncHelper getInstance(String pKey) {
        return new DESEncHelper(pKey);
    }

    private DESEncHelper() {
        this(strDefaultKey);
    }

    private DESEncHelper(String key) {

        try {
            Security.addProvider(new SunJCE());
            Key secretKey = getKey(key.getBytes());

            // Plain "DES" leaves the mode and padding to the provider's defaults; encrypt and
            // decrypt stay compatible because both ciphers are created the same way.
            encryptCipher = Cipher.getInstance("DES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
            decryptCipher = Cipher.getInstance("DES");
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
        } catch (Exception ex) {
        }
    }

    /**
     * 二进制数组转字符串
     *
     * @param aryB
     * @return
     * @throws Exception
     */
    private static String byteArr2HexStr(byte[] aryB) throws Exception {
        int intLen = aryB.length;
        StringBuffer sb = new StringBuffer(intLen * 2);

        int intB = 0;
        // Negative bytes are shifted into 0–255 and values below 16 get a leading zero, so each
        // byte becomes exactly two characters: -1 gives "ff" and 10 gives "0a".
        for (int i = 0; i < intLen; i++) {
            intB = aryB[i];
            while (intB < 0)
                intB = intB + 256;

            if (intB < 16)
                sb.append("0");

            sb.append(Integer.toString(intB, 16));
        }

        return sb.toString();
    }


    /**
     * 加密字节数组
     *
     * @param arrB 需加密的字节数组
     * @return 加密后的字节数组
     * @throws Exception
     */
    private byte[] encrypt(byte[] arrB) throws Exception {
        return encryptCipher.doFinal(arrB);
    }

    /**
     * 加密字符串
     *
     * @param strIn 需加密的字符串
     * @return 加密后的十六进制字符串
     * @throws Exception
     */
    public String encrypt(String strIn) throws Exception {
        String strReturn = "";
        if (strIn != null) {
            byte[] inBytes = strIn.getBytes();
            byte[] encodedBytes = this.encrypt(inBytes);
            strReturn = byteArr2HexStr(encodedBytes);
        }
        return strReturn;
    }

    /**
     * 16进制转byte数组
     *
     * @param hexStr
     * @return
     * @throws Exception
     */
    private static byte[] hexStr2ByteArr(String hexStr) throws Exception {
        byte[] bArrIn = hexStr.getBytes();
        int intLen = bArrIn.length;

        // 两个字符表示一个字节，所以字节数组长度是字符串长度除以2
        byte[] bArrOut = new byte[intLen / 2];
        String strTmp = "";
        // Each pair of characters is parsed as base 16 and cast to a byte: "0aff" gives {10, -1}.
        // An odd-length string makes the final two-character slice run past the array and throw.
        for (int i = 0; i < intLen; i = i + 2) {
            strTmp = new String(bArrIn, i, 2);
            bArrOut[i / 2] = (byte) Integer.parseInt(strTmp, 16);
        }

        return bArrOut;
    }


    /**
     * 解密字节数组
     *
     * @param arrB 需解密的字节数组
     * @return 解密后的字节数组
     * @throws Exception
     */
    private byte[] decrypt(byte[] arrB) throws Exception {
        return decryptCipher.doFinal(arrB);
    }

    /**
     * 解密字符串
     *
     * @param strIn 需解密的字符串
     * @return 解密后的字符串
     * @throws Exception
     */
    public String decrypt(String strIn) throws Exception {
        byte[] bArr = this.decrypt(hexStr2ByteArr(strIn));
        return new String(bArr);
    }

    /**
     * 根据字节数组生成密钥
     *
     * @param arrBTmp 字节数组
     * @return 生成的密钥
     */
    private Key getKey(byte[] arrBTmp) {
        // 创建一个空的8位字节数组（默认值为0）
        byte[] arrB = new byte[8];

        // 将原始字节数组转换为8位
        for (int i = 0; (i < arrBTmp.length) && (i < arrB.length); i++) {
            arrB[i] = arrBTmp[i];
        }
        // 生成密钥
        Key key = new SecretKeySpec(arrB, "DES");
        return key;
    }
}
