package com.talvenix.mobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvenix.mobile";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyb_special_store";
  public static final int VERSION_CODE = 4027;
  public static final String VERSION_NAME = "4.2.7";
  public static final String ENV = "HttpUrl_PRO.properties";
}
