/*
 * Carries one message-centre item, with its body in the nested MsgJsonBean. Both classes implement
 * Serializable, so a whole message can be put into an Intent extra or a Bundle. Setters exist for
 * the fields that get filled when a message is assembled from a push payload. id, msg_time and the
 * display time have getters only.
 */
package com.talvenix.mobile.bean;

import java.io.Serializable;

/**
 * 消息中心的一条消息（3019），也由推送内容拼成后传给 MessageActivity
 */
public class MessageInfo implements Serializable {

    private long id;
    private String msg_id;
    /**
     * 客户号 + 13位毫秒时间戳
     */
    private String msg_id_ex;
    /**
     * The nested body must stay Serializable as well, or serializing the outer message fails.
     */
    private MsgJsonBean msg_json;
    /**
     * 0 未读，1 已读
     */
    private int read;
    /**
     * 更新时间，毫秒
     */
    private long updatetime;
    private String msg_time;
    /**
     * Display-ready time text with no setter, so a message assembled through setters leaves it
     * null.
     */
    private String updatetimestamp_display1;
    private String custno;

    public long getId() {
        return id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsg_id_ex() {
        return msg_id_ex;
    }

    public void setMsg_id_ex(String msg_id_ex) {
        this.msg_id_ex = msg_id_ex;
    }

    public MsgJsonBean getMsg_json() {
        return msg_json;
    }

    public void setMsg_json(MsgJsonBean msg_json) {
        this.msg_json = msg_json;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public String getUpdatetimestamp_display1() {
        return updatetimestamp_display1;
    }

    /**
     * Write-only in this class; there is no getter for custno.
     */
    public void setCustno(String custno) {
        this.custno = custno;
    }

    /**
     * 消息正文
     */
    public static class MsgJsonBean implements Serializable {
        private String title;
        private String content;
        /**
         * 有链接的消息直接打开网页
         */
        private String url;
        /**
         * 类别，如 交易、报告，显示在列表右下角
         */
        private String biztype;
        /**
         * Read-only and separate from biztype; only biztype can be set when building a message.
         */
        private String type;
        private String edittime_display;
        private boolean is_richtext;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBiztype() {
            return biztype;
        }

        public void setBiztype(String biztype) {
            this.biztype = biztype;
        }

        public String getType() {
            return type;
        }

        public String getEdittime_display() {
            return edittime_display;
        }

        public boolean is_richtext() {
            return is_richtext;
        }

        public void setIs_richtext(boolean is_richtext) {
            this.is_richtext = is_richtext;
        }
    }
}
