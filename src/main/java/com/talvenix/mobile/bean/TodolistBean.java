/*
 * Models one task entry as strings for its id, text, links, type, status and date, plus two
 * boolean view flags, and makes it Parcelable. The status string alone drives getTaskStatusDes,
 * showEnable, showDealBtn and showAtHome. writeToParcel and the Parcel constructor must list the
 * same fields in the same order, and CREATOR links them when the object is rebuilt.
 */
package com.talvenix.mobile.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvenix.mobile.util.StringUtils;
import com.talvenix.zlfundlibrary.bean.BaseBean;

public class TodolistBean extends BaseBean implements Parcelable {

    private long taskId;
    private String title;
    private String content;
    private String url;
    private String actionUrl;
    private String taskType;
    private String taskStatus;
    private String createDt;
    private boolean expandDetail; //是否展开列表
    private boolean uninterested; //是否已取消关注

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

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

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getCreateDt() {
        return createDt;
    }

    public void setCreateDt(String createDt) {
        this.createDt = createDt;
    }

    public boolean isExpandDetail() {
        return expandDetail;
    }

    public void setExpandDetail(boolean expandDetail) {
        this.expandDetail = expandDetail;
    }

    public boolean isUninterested() {
        return uninterested;
    }

    public void setUninterested(boolean uninterested) {
        this.uninterested = uninterested;
    }

    /**
     * Maps the one-letter status to a fixed label; for example, "I" returns the third case's
     * label. Any other code, including lowercase "i", falls to the default label.
     */
    public String getTaskStatusDes() {

        String taskStatusDes;
        // Switching on a null String throws NullPointerException, so a null taskStatus is switched
        // as an empty string and gives the fallback label.
        switch (taskStatus == null ? "" : taskStatus) {
            case "C":
                taskStatusDes = "已过期";
                break;
            case "S":
                taskStatusDes = "已完成";
                break;
            case "I":
                taskStatusDes = "处理中";
                break;
            case "W":
                taskStatusDes = "去完成";
                break;
            default:
                taskStatusDes = "未知状态";
                break;
        }
        return taskStatusDes;
    }

    /**
     * True for "W" or "I", the same set as showAtHome. The non-short-circuit | evaluates both
     * equals calls, which changes nothing here. Calling equals on the literal keeps a null
     * taskStatus from throwing and gives false.
     */
    public boolean showEnable() {
        if ("W".equals(taskStatus) | "I".equals(taskStatus))
            return true;
        else return false;
    }

    /**
     * Narrower than showEnable: only "W" qualifies, so an "I" task is enabled but shows no deal
     * button.
     */
    public boolean showDealBtn() {
        if ("W".equals(taskStatus))
            return true;
        else return false;
    }

    public boolean showAtHome() {
        if ("W".equals(taskStatus) || "I".equals(taskStatus))
            return true;
        else return false;
    }

    /**
     * Delegates the emptiness test to StringUtils.isNotBlank and returns its result unchanged.
     */
    public boolean hasActionUrl() {
        if (StringUtils.isNotBlank(actionUrl))
            return true;
        else return false;
    }

    @Override
    public int describeContents() {
        // Zero declares no special objects, such as file descriptors, in the flattened form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor. Reordering or adding a
        // field on only one side shifts every later read.
        dest.writeLong(this.taskId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.actionUrl);
        dest.writeString(this.taskType);
        dest.writeString(this.taskStatus);
        dest.writeString(this.createDt);
        // Each flag goes out as one byte, 1 for true and 0 for false, matched by the != 0 test on
        // read.
        dest.writeByte(this.expandDetail ? (byte) 1 : (byte) 0);
        dest.writeByte(this.uninterested ? (byte) 1 : (byte) 0);
    }

    /**
     * No-argument constructor for building an instance field by field through setters.
     */
    public TodolistBean() {
    }

    /**
     * Reads fields in writeToParcel's order; any byte other than 0 restores a flag as true.
     */
    protected TodolistBean(Parcel in) {
        this.taskId = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.actionUrl = in.readString();
        this.taskType = in.readString();
        this.taskStatus = in.readString();
        this.createDt = in.readString();
        this.expandDetail = in.readByte() != 0;
        this.uninterested = in.readByte() != 0;
    }

    /**
     * Parcelable requires this public static CREATOR field, which rebuilds single instances and
     * arrays of them when unparceling.
     */
    public static final Creator<TodolistBean> CREATOR = new Creator<TodolistBean>() {
        @Override
        public TodolistBean createFromParcel(Parcel source) {
            return new TodolistBean(source);
        }

        @Override
        public TodolistBean[] newArray(int size) {
            return new TodolistBean[size];
        }
    };
}
