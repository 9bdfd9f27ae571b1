/*
 * Holds custom permission names as constants, so code can refer to them without retyping the
 * package-qualified strings.
 */
package com.talvenix.mobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * <p>小米推送<permission、service、receiver的name命名规则：$(开发包名).permission.MIPUSH_RECEIVE
     */
    public static final String MIPUSH_RECEIVE = "com.talvenix.mobile.permission.MIPUSH_RECEIVE";
    /**
     * <p>GCM权限
     */
    public static final String C2D_MESSAGE = "com.talvenix.mobile.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.talvenix.mobile.push.permission.MESSAGE";
  }
}
