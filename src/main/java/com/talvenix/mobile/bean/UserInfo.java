/*
 * Collects many profile values, account flags and settings in one object, with most reachable only
 * through plain getters and setters. Four methods derive results from stored fields:
 * getFourStarMaskMobileno masks the mobile number, showUploadAssertBtn and passAssertProve turn
 * assetcheckstatus into booleans, and toString builds a text dump. The nested ForeignerinfoBean
 * groups further values kept in foreignerinfo. The derived methods read fields without null
 * checks, so mobileno or assetcheckstatus must be set before the matching method is called.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;
import com.talvenix.zlfundlibrary.bean.FundInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * No constructor is declared, so the String fields start null, the int fields start at 0, and
 * investorauthstatus starts at an empty string.
 */
public class UserInfo extends BaseBean {
    private String sessionkey;
    private String mctcustno;
    private String custst;
    private String custname;
    private String idno;
    /**
     * Primitive int: a profile whose age was never set reports 0 rather than an absent value.
     */
    private int age;
    private String idtype;
    private String email;
    private String mobileno;
    private int bindbankmount;
    private String risklevel;
    /**
     * Held as an int flag, so a missing value reads 0, the same as an explicit 0.
     */
    private int hasrisktest;
    private String mobileverifist;
    private String xzgrisklevel;
    private int unreadcount;
    private String addr;
    private String question;
    private String vocation;
    private String hometel;
    private String availablydate;
    /**
     * Same int-flag pattern as hasrisktest: an unset value and an explicit 0 look identical.
     */
    private int hastradepasswd;
    /**
     * The setter accepts any int, so values other than the 0 and 1 named in the comment are stored
     * unchecked. The same holds for spzlpaytype and spxzgtype.
     */
    private int sptype; // 是否显示周周宝 // 0-不显示， 1-显示
    private int spzlpaytype; // 是否显示支付 0-不显示， 1-显示

    /**
     * Declared before the isuploadidentitycard field it returns. Java resolves instance fields
     * anywhere in the class body, so this order has no effect.
     */
    public String getIsuploadidentitycard() {
        return isuploadidentitycard;
    }

    public void setIsuploadidentitycard(String isuploadidentitycard) {
        this.isuploadidentitycard = isuploadidentitycard;
    }

    private int spxzgtype; // 是否显示新步高 0-不显示， 1-显示
    private int xzgtradeflag;
    /**
     * Null until setForeignerinfo runs. ForeignerinfoBean has no toString override, so toString
     * below prints this as a class name and hash code rather than its contents.
     */
    private ForeignerinfoBean foreignerinfo;

    // 机构户处理
    private String investor_class;//投资者类别: P 个人 I 机构
    /**
     * This group of six fields, which belong with investor_class, is plain storage. No method here
     * reads investor_class before these are set or returned, so callers decide when they apply.
     */
    private String controllername;//实际控制人名称
    private String controlleridno;//实际控制人证件号
    private String actualcontroller;//最终受控人
    private String actualbeneficiary;//最终受益人
    private String beneficiaryidno;//最终受益人证件号
    private String beneficiaryname;//最终受益人名称
    private String gender;

    private String logintime;
    private String assetcheckstatus;
    private String isuploadidentitycard;

    /**
     * Unlike the other String fields, this one is initialised explicitly, so getInvestorauthstatus
     * returns an empty string instead of null before any setter call. Passing null to the setter
     * brings back null.
     */
    private String investorauthstatus = ""; //投资者权益适当性体系 信息

    /**
     * A ConcurrentHashMap rejects null keys and null values with NullPointerException, so entries
     * put into this map must both be non-null.
     */
    private ConcurrentHashMap<String, FundInfo> favorMap;

    public String getActualcontroller() {
        return actualcontroller;
    }

    public void setActualcontroller(String actualcontroller) {
        this.actualcontroller = actualcontroller;
    }

    public String getControllername() {
        return controllername;
    }

    public void setControllername(String controllername) {
        this.controllername = controllername;
    }

    public String getControlleridno() {
        return controlleridno;
    }

    public void setControlleridno(String controlleridno) {
        this.controlleridno = controlleridno;
    }

    public String getActualbeneficiary() {
        return actualbeneficiary;
    }

    public void setActualbeneficiary(String actualbeneficiary) {
        this.actualbeneficiary = actualbeneficiary;
    }

    public String getBeneficiaryname() {
        return beneficiaryname;
    }

    public void setBeneficiaryname(String beneficiaryname) {
        this.beneficiaryname = beneficiaryname;
    }

    public String getBeneficiaryidno() {
        return beneficiaryidno;
    }

    public void setBeneficiaryidno(String beneficiaryidno) {
        this.beneficiaryidno = beneficiaryidno;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getInvestorauthstatus() {
        return investorauthstatus;
    }

    public void setInvestorauthstatus(String investorauthstatus) {
        this.investorauthstatus = investorauthstatus;
    }

    /**
     * Returns the stored map itself, so callers adding or removing favourites through it change
     * this object's state. The result is null if setFavorMap was never called.
     */
    public ConcurrentHashMap<String, FundInfo> getFavorMap() {
        return favorMap;
    }

    /**
     * Stores the caller's map by reference, without copying it, so the caller and this object
     * share one map afterwards.
     */
    public void setFavorMap(ConcurrentHashMap<String, FundInfo> favorMap) {
        this.favorMap = favorMap;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }

    public String getMctcustno() {
        return mctcustno;
    }

    public void setMctcustno(String mctcustno) {
        this.mctcustno = mctcustno;
    }

    public String getCustst() {
        return custst;
    }

    public void setCustst(String custst) {
        this.custst = custst;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileno() {
        return mobileno;
    }

    /**
     * Requires a non-null mobileno, because the length call throws NullPointerException on null.
     * For example, "12345678901" becomes "123" + "****" + "8901", giving "123****8901".
     */
    public String getFourStarMaskMobileno() {
        // The 11-character threshold guarantees that substring(0, 3) and substring(7) stay in
        // range. For a 12-character input like "123456789012", positions 3 to 6 are replaced and
        // the result is "123****89012".
        if (mobileno.length() >= 11)
            return mobileno.substring(0, 3) + "****" + mobileno.substring(7, mobileno.length());
        // Shorter values, including an empty string, come back unmasked and unchanged.
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public int getBindbankmount() {
        return bindbankmount;
    }

    public void setBindbankmount(int bindbankmount) {
        this.bindbankmount = bindbankmount;
    }

    public String getRisklevel() {
        return risklevel;
    }

    public void setRisklevel(String risklevel) {
        this.risklevel = risklevel;
    }

    public int getHasrisktest() {
        return hasrisktest;
    }

    public void setHasrisktest(int hasrisktest) {
        this.hasrisktest = hasrisktest;
    }

    public String getMobileverifist() {
        return mobileverifist;
    }

    public void setMobileverifist(String mobileverifist) {
        this.mobileverifist = mobileverifist;
    }

    public String getXzgrisklevel() {
        return xzgrisklevel;
    }

    public void setXzgrisklevel(String xzgrisklevel) {
        this.xzgrisklevel = xzgrisklevel;
    }

    public int getUnreadcount() {
        return unreadcount;
    }

    public void setUnreadcount(int unreadcount) {
        this.unreadcount = unreadcount;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getVocation() {
        return vocation;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }

    public String getHometel() {
        return hometel;
    }

    public void setHometel(String hometel) {
        this.hometel = hometel;
    }

    public String getAvailablydate() {
        return availablydate;
    }

    public void setAvailablydate(String availablydate) {
        this.availablydate = availablydate;
    }

    public int getHastradepasswd() {
        return hastradepasswd;
    }

    public void setHastradepasswd(int hastradepasswd) {
        this.hastradepasswd = hastradepasswd;
    }

    public int getSptype() {
        return sptype;
    }

    public void setSptype(int sptype) {
        this.sptype = sptype;
    }

    public int getSpzlpaytype() {
        return spzlpaytype;
    }

    public void setSpzlpaytype(int spzlpaytype) {
        this.spzlpaytype = spzlpaytype;
    }

    public int getSpxzgtype() {
        return spxzgtype;
    }

    public void setSpxzgtype(int spxzgtype) {
        this.spxzgtype = spxzgtype;
    }

    public int getXzgtradeflag() {
        return xzgtradeflag;
    }

    public void setXzgtradeflag(int xzgtradeflag) {
        this.xzgtradeflag = xzgtradeflag;
    }

    public ForeignerinfoBean getForeignerinfo() {
        return foreignerinfo;
    }

    public void setForeignerinfo(ForeignerinfoBean foreignerinfo) {
        this.foreignerinfo = foreignerinfo;
    }

    public String getInvestor_class() {
        return investor_class;
    }

    public void setInvestor_class(String investor_class) {
        this.investor_class = investor_class;
    }

    public String getLogintime() {
        return logintime;
    }

    public void setLogintime(String logintime) {
        this.logintime = logintime;
    }

    public String getAssetcheckstatus() {
        return assetcheckstatus;
    }

    public void setAssetcheckstatus(String assetcheckstatus) {
        this.assetcheckstatus = assetcheckstatus;
    }

    /**
     * Returns false only for the exact codes "I" and "Y". Any other string, including lowercase or
     * padded variants, returns true.
     */
    public boolean showUploadAssertBtn() {
        // Calls equals on the field itself, so a null assetcheckstatus throws
        // NullPointerException. Comparing as "I".equals(...) would be the null-tolerant form.
        if (assetcheckstatus.equals("I") || assetcheckstatus.equals("Y")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only for "Y". Whenever this returns true, showUploadAssertBtn returns false, because
     * "Y" is one of its two excluded codes. Like showUploadAssertBtn, it throws on a null
     * assetcheckstatus.
     */
    public boolean passAssertProve() {
        if (assetcheckstatus.equals("Y")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Declared in the middle of the class next to its accessors. Its position does not change
     * initialisation, since it has no initialiser and starts null.
     */
    private String xzginvaliddt; // 小资购有效日期

    public String getXzginvaliddt() {
        return xzginvaliddt;
    }

    public void setXzginvaliddt(String xzginvaliddt) {
        this.xzginvaliddt = xzginvaliddt;
    }

    /**
     * These three title values, together with titletime below, are plain Strings with no derived
     * accessors.
     */
    private String titleachievement;       // 等级
    private String titleicon;              // 等级icon
    private String custtitlenm;            // 称号

    public String getTitleachievement() {
        return titleachievement;
    }

    public void setTitleachievement(String titleachievement) {
        this.titleachievement = titleachievement;
    }

    public String getTitleicon() {
        return titleicon;
    }

    public void setTitleicon(String titleicon) {
        this.titleicon = titleicon;
    }

    public String getCusttitlenm() {
        return custtitlenm;
    }

    public void setCusttitlenm(String custtitlenm) {
        this.custtitlenm = custtitlenm;
    }

    /**
     * 小资购签约风险等级失效日期
     */
    private String xzgevaldate;

    public String getXzgevaldate() {
        return xzgevaldate;
    }

    public void setXzgevaldate(String xzgevaldate) {
        this.xzgevaldate = xzgevaldate;
    }

    private String titletime;

    public String getTitletime() {
        return titletime;
    }

    public void setTitletime(String titletime) {
        this.titletime = titletime;
    }

    /**
     * 电子合同当前状态  0：未做 1 签署中 2 已签署
     */

    private String econtractstatus;

    /**
     * Status codes are kept as a String, so compare them with equals on "0", "1" or "2" rather
     * than numerically. A null value means the setter was never called.
     */
    public String getEcontractstatus() {
        return econtractstatus;
    }

    public void setEcontractstatus(String econtractstatus) {
        this.econtractstatus = econtractstatus;
    }

    /**
     * 风险测评日期  格式  20190805
     */
    private String evaldate;

    /**
     * Returned as raw text in the eight-digit form the comment shows. Nothing here parses or
     * validates it, so callers needing a date must parse it themselves.
     */
    public String getEvaldate() {
        return evaldate;
    }

    public void setEvaldate(String evaldate) {
        this.evaldate = evaldate;
    }

    /**
     * 客户标签信息
     */
    private List<String> custinfotag;

    /**
     * Returns the stored list reference, or null if it was never set. Changes made through the
     * result alter this object's tags.
     */
    public List<String> getCustinfotag() {
        return custinfotag;
    }

    public void setCustinfotag(List<String> custinfotag) {
        this.custinfotag = custinfotag;
    }

    /**
     * Prints the fields from sessionkey through xzgtradeflag, then investorauthstatus, favorMap
     * and foreignerinfo. Fields such as gender, logintime, assetcheckstatus, the title values and
     * custinfotag do not appear in the output, so a new field shows up only if it is appended
     * here.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "sessionkey='" + sessionkey + '\'' +
                ", mctcustno='" + mctcustno + '\'' +
                ", custst='" + custst + '\'' +
                ", custname='" + custname + '\'' +
                ", idno='" + idno + '\'' +
                ", age=" + age +
                ", idtype='" + idtype + '\'' +
                ", email='" + email + '\'' +
                ", mobileno='" + mobileno + '\'' +
                ", bindbankmount=" + bindbankmount +
                ", risklevel='" + risklevel + '\'' +
                ", hasrisktest=" + hasrisktest +
                ", mobileverifist='" + mobileverifist + '\'' +
                ", xzgrisklevel='" + xzgrisklevel + '\'' +
                ", unreadcount=" + unreadcount +
                ", addr='" + addr + '\'' +
                ", question='" + question + '\'' +
                ", vocation='" + vocation + '\'' +
                ", hometel='" + hometel + '\'' +
                ", availablydate='" + availablydate + '\'' +
                ", hastradepasswd=" + hastradepasswd +
                ", sptype=" + sptype +
                ", spzlpaytype=" + spzlpaytype +
                ", spxzgtype=" + spxzgtype +
                ", xzgtradeflag=" + xzgtradeflag +
                ", investorauthstatus='" + investorauthstatus + '\'' +
                ", favorMap=" + favorMap +
                ", foreignerinfo=" + foreignerinfo +
                '}';
    }

    /**
     * FOREIGNERINFO : {"BIRTHDAY":"","SURNAME":"","FIRSTNAME":"","PERMANENTADDRESS":"","BIRTHPLACECHINESE":"",
     * "BIRTHPLACEENGLISH":"","TAXPAYERCOUNTRY":"","TAXPAYERIDNO":"","FAILPROVIDEREASON":"","FAILPROVIDEDESC":""}
     */

    public static class ForeignerinfoBean {
        /**
         * 出生日期
         */
        private String birthday;
        /**
         * 姓
         */
        private String surname;
        /**
         * 名
         */
        private String firstname;
        /**
         * 中国永久居住地址
         */
        private String permanentaddress;
        /**
         * 中文出生地
         */
        private String birthplacechinese;
        /**
         * 英文出生地
         */
        private String birthplaceenglish;
        /**
         * 纳税国国家
         */
        private String taxpayercountry;
        /**
         * 纳税人识别码 美国:世界公民编码 香港：国内公民身份证号码 美洲外地区：不能提供纳税识别号
         */
        private String taxpayeridno;
        /**
         * 不能提供纳税识别号原因 1：税收居民
         */
        private String failprovidereason;
        /**
         * 不能提供纳税识别号原因说明
         */
        private String failprovidedesc;
        /**
         * 1-可录 0-不可录
         */
        private int writer;
        /**
         * Kept as a String code, so compare it with equals on "1" or "0". The setter accepts any
         * text.
         */
        private String residenttype;//居民类型   1 税收居民  0 非税收居民
        /**
         * Stored as the text "Y" or "N" rather than a boolean, so a null or other value stays
         * possible and must be handled by readers.
         */
        private String canprovidetaxpayeridno;//是否能提供纳税人识别码  Y N


        public String getResidenttype() {
            return residenttype;
        }

        public void setResidenttype(String residenttype) {
            this.residenttype = residenttype;
        }

        public String getCanprovidetaxpayeridno() {
            return canprovidetaxpayeridno;
        }

        public void setCanprovidetaxpayeridno(String canprovidetaxpayeridno) {
            this.canprovidetaxpayeridno = canprovidetaxpayeridno;
        }

        /**
         * The nested bean declares no constructor. Its Strings start null and writer starts at 0
         * until each setter runs.
         */
        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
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

        /**
         * A primitive int, so an unset writer reads 0, matching the code the comment gives for not
         * editable. Callers cannot distinguish unset from an explicit 0.
         */
        public int getWriter() {
            return writer;
        }

        public void setWriter(int writer) {
            this.writer = writer;
        }
    }
}
