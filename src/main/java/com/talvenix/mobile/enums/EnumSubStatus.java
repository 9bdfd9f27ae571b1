/*
 * Maps a sub-status code to accept or cancel: only "C" gives SUB_STATUS_CANCEL, and every other
 * non-null code, "N" included, gives SUB_STATUS_ACCEPT.
 */
package com.talvenix.mobile.enums;

/**
 * 类描述：交易的子状态
 */
public enum EnumSubStatus {
    SUB_STATUS_ACCEPT,
    SUB_STATUS_CANCEL;

    public static EnumSubStatus getSubStatus(String status){
        switch (status){
            case "N":
                return SUB_STATUS_ACCEPT;
            case "C":
                return SUB_STATUS_CANCEL;
            default:
                return SUB_STATUS_ACCEPT;
        }
    }
}
