/*
 * Carries one news item as mutable fields with plain accessors. Gson annotations rename two fields
 * so that JSON keys with underscores land on fields without them, and toString renders most of the
 * fields as text.
 */
package com.talvenix.mobile.bean;

import com.google.gson.annotations.SerializedName;
import com.talvenix.zlfundlibrary.bean.BaseBean;

public class FundNewsBean extends BaseBean {

    private String source;
    private String catalog;
    private String description;
    private String app_catalog;
    private String newsId;
    private String title;
    /**
     * Typed as Object, so callers must check the runtime type of whatever was stored before
     * casting it.
     */
    private Object periods;
    /**
     * Gson reads and writes this field under the key release_time; without the annotation it would
     * use the field name releasetime.
     */
    @SerializedName("release_time")
    private String releasetime;

    /**
     * Mapped to release_timestamp; being a primitive double, it reads as 0.0 when never set.
     */
    @SerializedName("release_timestamp")
    private double releasetimestamp;

    private String imageurl;
    /**
     * Separate from newsId: this int defaults to 0, while newsId is a string that defaults to
     * null.
     */
    private int id;
    private String imageaddress;

    public String getApp_catalog() {
        return app_catalog;
    }

    public void setApp_catalog(String app_catalog) {
        this.app_catalog = app_catalog;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getPeriods() {
        return periods;
    }

    public void setPeriods(Object periods) {
        this.periods = periods;
    }

    /**
     * A second accessor pair for the same releasetime field as getReleasetime, so both names read
     * and write one value, and a set through either is seen by the other.
     */
    public String getRelease_time() {
        return releasetime;
    }

    public void setRelease_time(String releasetime) {
        this.releasetime = releasetime;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    /**
     * Returns the raw double; any conversion to a date is left to the caller.
     */
    public double getRelease_timestamp() {
        return releasetimestamp;
    }

    public void setRelease_timestamp(double releasetimestamp) {
        this.releasetimestamp = releasetimestamp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageaddress() {
        return imageaddress;
    }

    public void setImageaddress(String imageaddress) {
        this.imageaddress = imageaddress;
    }

    @Override
    public String toString() {
        // Lists ten fields but leaves out app_catalog and newsId, so two items that differ only in
        // those print the same.
        return "FundNewsBean{" +
                "source='" + source + '\'' +
                ", catalog='" + catalog + '\'' +
                ", description='" + description + '\'' +
                ", title='" + title + '\'' +
                ", periods=" + periods +
                ", releasetime='" + releasetime + '\'' +
                ", imageurl='" + imageurl + '\'' +
                ", releasetimestamp=" + releasetimestamp +
                ", id=" + id +
                ", imageaddress='" + imageaddress + '\'' +
                '}';
    }
}
