/*
 * Holds one notice's id, title and time; id can be set but has no getter, so only the title and
 * time are readable from outside.
 */
package com.talvenix.mobile.bean;

/**
 * 最新公告（1201）：编号、标题、时间
 */
public class NoticeBean {

    private long id;
    private String noticeTitle;
    private String noticeTime;

    public void setId(long id) {
        this.id = id;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }
}
