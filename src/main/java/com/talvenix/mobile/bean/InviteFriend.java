/*
 * Holds one page of invited friends together with the overall count; every field has only a getter
 * here, so the values are read but never changed by this code.
 */
package com.talvenix.mobile.bean;

import java.util.List;

/**
 * 已邀请好友列表（3081），一页的数据和总人数
 */
public class InviteFriend {

    /**
     * 邀请的好友总数
     */
    private int count;
    /**
     * One entry per invited friend shown on this page; count is the overall total, not this list's
     * size.
     */
    private List<DatalistBean> datalist;

    public int getCount() {
        return count;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * One invited friend: name, mobile number and a status code, all kept as text.
     */
    public static class DatalistBean {
        private String invNm;
        private String mobileNo;
        /**
         * 1 待注册，2 开户中，3 已开户
         */
        private String friendStatus;

        public String getInvNm() {
            return invNm;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getFriendStatus() {
            return friendStatus;
        }
    }
}
