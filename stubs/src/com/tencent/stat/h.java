/*
 * Stand-in for Tencent MTA's obfuscated send-strategy enum h (the SDK is served by no registry
 * here); the old splash screen names APP_LAUNCH.
 */
package com.tencent.stat;

public enum h {
    APP_LAUNCH
}
