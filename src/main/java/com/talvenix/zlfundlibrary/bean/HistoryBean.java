/*
 * Plain data holder for one search history record: a nullable Long id, the search text, a count
 * and a fund id. The full constructor builds a populated record, and the no-argument constructor
 * builds an empty one to fill through setters.
 */
package com.talvenix.zlfundlibrary.bean;

/**
 * 基金搜索历史，greenDAO实体（表HISTORY_BEAN，见greenDAO.HistoryBeanDao）：
 * 搜索词content、被使用的次数time、首次保存时所选基金的fundId。
 */
public class HistoryBean {

    /**
     * Boxed, so a record can exist before an id is assigned.
     */
    private Long id;

    /**
     * 搜索词；SearchFundActivity直接读取此字段
     */
    public String content;

    /**
     * Number of times the search text has been used.
     */
    private int time;

    /**
     * Fund chosen when the record was first saved.
     */
    private String fundId;

    public HistoryBean(Long id, String content, int time, String fundId) {
        this.id = id;
        this.content = content;
        this.time = time;
        this.fundId = fundId;
    }

    public HistoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getFundId() {
        return fundId;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }
}
