/*
 * Stand-in for QiYu's YSFOptions (the SDK is served by no registry here): the options given at
 * init.
 */
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public UICustomization uiCustomization;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
