/*
 * Stand-in for Tencent MTA's obfuscated settings class c (the SDK is served by no registry
 * here), as the old splash screen calls it: two switches and the send strategy, kept in memory.
 */
package com.tencent.stat;

public class c {

    private static boolean sFlagA;
    private static boolean sFlagC;
    private static h sStrategy = h.APP_LAUNCH;

    public static void a(boolean enable) {
        sFlagA = enable;
    }

    public static void c(boolean enable) {
        sFlagC = enable;
    }

    public static void a(h strategy) {
        sStrategy = strategy;
    }
}
