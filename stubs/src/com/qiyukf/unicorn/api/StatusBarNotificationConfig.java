/*
 * Stand-in for QiYu's StatusBarNotificationConfig (the SDK is served by no registry here).
 */
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
}
