/*
 * Holds the user profile kept in AppSession. The static from method copies it out of the 2301/2309
 * bean, and the plain setters allow later edits.
 */
package com.talvenix.mobile.model;

import com.talvenix.zlfundlibrary.util.StringUtils;

import java.io.Serializable;

/**
 * 旧版的用户信息：由当前的 bean.UserInfo（2301/2309 的返回）取值
 */
public class UserInfo implements Serializable {

    private String name;
    private String idNo;
    private String contact;
    private String account;
    private String mobile;
    private String userId;
    private String token;
    private int riskLevel;

    public UserInfo() {
    }

    /**
     * A null bean throws NullPointerException on the first getter. Both account and userId are
     * taken from mctcustno, so they are equal right after conversion.
     */
    public static UserInfo from(com.talvenix.mobile.bean.UserInfo bean) {
        UserInfo info = new UserInfo();
        info.name = bean.getCustname();
        info.idNo = bean.getIdno();
        info.mobile = bean.getMobileno();
        // The bean's email becomes contact. getContact later turns a missing email into an empty
        // string.
        info.contact = bean.getEmail();
        info.account = bean.getMctcustno();
        info.userId = bean.getMctcustno();
        info.token = bean.getSessionkey();
        // The bean's risk level is a string and is converted through StringUtils.parseInt, with 0
        // passed as the default.
        info.riskLevel = StringUtils.parseInt(bean.getRisklevel(), 0);
        return info;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIdNo() { return idNo; }
    public void setIdNo(String idNo) { this.idNo = idNo; }
    /**
     * Returns "" instead of null, so callers can show it directly. The other getters may still
     * return null.
     */
    public String getContact() { return contact == null ? "" : contact; }
    public void setContact(String contact) { this.contact = contact; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public int getRiskLevel() { return riskLevel; }
    public void setRiskLevel(int riskLevel) { this.riskLevel = riskLevel; }

}
