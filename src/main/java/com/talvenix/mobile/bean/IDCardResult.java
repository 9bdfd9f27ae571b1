/*
 * Read-only result of an ID card scan. Being Serializable lets it be put into an Intent or Bundle.
 * No field has a setter, so values can only be filled by other means.
 */
package com.talvenix.mobile.bean;

import java.io.Serializable;

/**
 * 身份证识别结果：正面为姓名、地址、出生、号码、性别、民族，反面为签发机关和有效期
 */
public class IDCardResult implements Serializable {

    private String name;
    private String address;
    private String birth;
    private String num;
    private String sex;
    private String nationality;
    private String issue;
    /**
     * Both validity dates are raw strings; no format is checked here.
     */
    private String start_date;
    private String end_date;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getBirth() {
        return birth;
    }

    public String getNum() {
        return num;
    }

    public String getSex() {
        return sex;
    }

    public String getNationality() {
        return nationality;
    }

    public String getIssue() {
        return issue;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

}
