/*
 * Three application status constants, with no parsing method or fields.
 */
package com.talvenix.mobile.enums;

@SuppressWarnings("unused")
public enum EnumStatus {
    ENUM_APPLY_ACCEPT,//申请已受理
    ENUM_APPLY_UN_ACCEPT,//申请未受理
    ENUM_APPLY_CANCEL//申请已撤
}
