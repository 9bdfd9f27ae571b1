// Stand-in for the app's servers (the trading gateway and the content API), used only by tests and the start runner.
// Password cipher of the gateway: the app encrypts with DES/ECB/PKCS5Padding, key "PLACEHOL", lower-case hex.
package com.talvenix.stub;

import java.nio.charset.StandardCharsets;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Des {
    private static final byte[] KEY = "PLACEHOL".getBytes(StandardCharsets.UTF_8);

    private Des() {
    }

    public static String decrypt(String hex) throws Exception {
        byte[] in = new byte[hex.length() / 2];
        for (int i = 0; i < in.length; i++) {
            in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
    }

    /** Encrypts as the app does; handy for tests that talk to the server directly. */
    public static String encrypt(String plain) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(KEY, "DES"));
        return c;
    }
}
