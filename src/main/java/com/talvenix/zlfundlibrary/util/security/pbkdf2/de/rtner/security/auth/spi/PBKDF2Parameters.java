/*
 * Mutable holder for a salt, an iteration count and a derived key. The setters store the caller's
 * arrays as given, and the getters return those same arrays.
 */
package com.talvenix.zlfundlibrary.util.security.pbkdf2.de.rtner.security.auth.spi;

/**
 * PBKDF2的参数：盐、迭代次数和派生密钥，由各Formatter读写
 */
public class PBKDF2Parameters {

    private byte[] salt;

    /**
     * This stays 0 until setIterationCount is called.
     */
    private int iterationCount;

    private byte[] derivedKey;

    public byte[] getSalt() {
        return salt;
    }

    public void setSalt(byte[] salt) {
        this.salt = salt;
    }

    public int getIterationCount() {
        return iterationCount;
    }

    public void setIterationCount(int iterationCount) {
        this.iterationCount = iterationCount;
    }

    public byte[] getDerivedKey() {
        return derivedKey;
    }

    public void setDerivedKey(byte[] derivedKey) {
        this.derivedKey = derivedKey;
    }
}
