/*
 * Serializable holder for personal details: name parts, a permanent address, birthplace in two
 * forms, tax-residency answers, a resident type, an int writer and a separate addr. Each field is
 * set and read only through its own setter and getter. No method checks one field against another
 * or converts a value, so codes pass through unchanged as strings.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.io.Serializable;

/**
 *
 *         Description: 获取个人开户信息
 */
public class PeopleTypeInfo extends BaseBean implements Serializable {
    private String surname;//姓氏
    private String firstname;//名字

    /**
     * Separate from addr further down; setting one leaves the other unchanged.
     */
    private String permanentaddress;

    /**
     * The two birthplace strings are independent, and neither is derived from the other.
     */
    private String birthplacechinese;//出生地
    private String birthplaceenglish;//出生地
    /**
     * Stored and returned as a plain string, with no format check.
     */
    private String mctcustno;

    /**
     * A String, not a boolean. Nothing here ties its value to taxpayeridno or to the failprovide
     * fields, so keeping them consistent is up to whoever fills the bean.
     */
    private String canprovidetaxpayeridno;//是否提供纳税人识别号
    private String failprovidereason;//不愿提供原因码
    private String failprovidedesc;

    private String taxpayercountry;
    private String taxpayeridno;//纳税人识别号

    /**
     * Plain string; no set of allowed values is enforced.
     */
    private String residenttype;//居民类型

    public String getMctcustno() {
        return mctcustno;
    }

    public void setMctcustno(String mctcustno) {
        this.mctcustno = mctcustno;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getPermanentaddress() {
        return permanentaddress;
    }

    public void setPermanentaddress(String permanentaddress) {
        this.permanentaddress = permanentaddress;
    }

    public String getBirthplacechinese() {
        return birthplacechinese;
    }

    public void setBirthplacechinese(String birthplacechinese) {
        this.birthplacechinese = birthplacechinese;
    }

    public String getBirthplaceenglish() {
        return birthplaceenglish;
    }

    public void setBirthplaceenglish(String birthplaceenglish) {
        this.birthplaceenglish = birthplaceenglish;
    }

    public String getCanprovidetaxpayeridno() {
        return canprovidetaxpayeridno;
    }

    public void setCanprovidetaxpayeridno(String canprovidetaxpayeridno) {
        this.canprovidetaxpayeridno = canprovidetaxpayeridno;
    }

    public String getTaxpayercountry() {
        return taxpayercountry;
    }

    public void setTaxpayercountry(String taxpayercountry) {
        this.taxpayercountry = taxpayercountry;
    }

    public String getTaxpayeridno() {
        return taxpayeridno;
    }

    public void setTaxpayeridno(String taxpayeridno) {
        this.taxpayeridno = taxpayeridno;
    }

    public String getFailprovidereason() {
        return failprovidereason;
    }

    public void setFailprovidereason(String failprovidereason) {
        this.failprovidereason = failprovidereason;
    }

    public String getFailprovidedesc() {
        return failprovidedesc;
    }

    public void setFailprovidedesc(String failprovidedesc) {
        this.failprovidedesc = failprovidedesc;
    }

    public String getResidenttype() {
        return residenttype;
    }

    public void setResidenttype(String residenttype) {
        this.residenttype = residenttype;
    }


    /**
     * Primitive int that is 0 when never set, while the String fields start null.
     */
    private int writer;

    public int getWriter() {
        return writer;
    }

    public void setWriter(int writer) {
        this.writer = writer;
    }

    /**
     * Independent of permanentaddress; both may be set, or either may stay null.
     */
    private String addr;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
