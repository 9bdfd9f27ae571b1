/*
 * Declares a single static method, setlistener, whose body is empty.
 */
package com.talvenix.mobile.util;

public class BlockCommonUtil {

    public static void setlistener() {
    }
}
