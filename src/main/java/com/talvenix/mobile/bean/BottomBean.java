package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

import java.io.Serializable;

/**
 * One selectable row for the bottom-sheet lists: a payment method, a bank card entry or a
 * redemption note. Each constructor fills a different subset of fields and chooses the starting
 * flags. Most set enable, canPayOffline and enoughAmount to true. The one-argument form sets only
 * enable, the two-argument form sets none of the three, and the six-argument form leaves enable
 * false. It extends BaseBean and implements Serializable, so the fields must stay serializable.
 */
public class BottomBean extends BaseBean implements Serializable {
    /**
     * All of these stay null unless a constructor or setter fills them.
     */
    private String payType, payDesc, pattern, value, name, subName, imgUrl, textvalue, invalidDesc;
    /**
     * enable, canPayOffline and enoughAmount start false, and each constructor decides which to
     * turn on. isDisplay starts true, and only the six-argument constructor can change it.
     */
    private boolean enable, canPayOffline, enoughAmount,isDisplay=true;//canPayOffline能否线下支付 enoughAmount额度是否足够
    /**
     * display starts at 3, and only the four-argument constructor and setDisplay change it. resId
     * and sort default to 0.
     */
    private int resId, sort, display = 3;

    private String centerTitle;//赎回里用的 中间处的文字说明

    /**
     * Only centerTitle and enable are set, so canPayOffline and enoughAmount stay false.
     */
    public BottomBean(String centerTitle) {
        this.centerTitle = centerTitle;
        enable = true;
    }

    /**
     * 弹窗添加银行卡
     *
     * @param name
     * @param value
     */
    public BottomBean(String name, String value) {
        // No flag is set here, so a row built this way reports isEnable, isCanPayOffline and
        // isEnoughAmount as false.
        this.name = name;
        this.value = value;
    }

    /**
     * This form shows a local resource id, while the next two take an image URL instead.
     */
    public BottomBean(String name, String subName, int resId) {
        this.name = name;
        this.subName = subName;
        this.resId = resId;
        enable = true;
        canPayOffline = true;
        enoughAmount = true;
    }

    public BottomBean(String name, String subName, String imgUrl) {
        this.name = name;
        this.subName = subName;
        this.imgUrl = imgUrl;
        enable = true;
        canPayOffline = true;
        enoughAmount = true;
    }

    /**
     * The only constructor that overrides the default display value of 3.
     */
    public BottomBean(String name, String subName, String imgUrl, int display) {
        this.name = name;
        this.subName = subName;
        this.imgUrl = imgUrl;
        this.display = display;
        enable = true;
        canPayOffline = true;
        enoughAmount = true;
    }

    /**
     * invalidDesc is stored, so getInvalidDesc returns it for rows built this way.
     */
    public BottomBean(String name, String pattern, String payType, int sort, String invalidDesc) {
        this.name = name;
        this.pattern = pattern;
        this.payType = payType;
        this.sort = sort;
        this.invalidDesc = invalidDesc;
        enable = true;
        canPayOffline = true;
        enoughAmount = true;

    }
    /**
     * Unlike the five-argument form, this one does not set enable, so the row starts disabled.
     */
    public BottomBean(String name, String pattern, String payType, int sort, String invalidDesc,boolean isDisplay) {
        this.name = name;
        this.pattern = pattern;
        this.payType = payType;
        this.sort = sort;
        this.invalidDesc=invalidDesc;
        // With no setter for isDisplay, this constructor is the only way a row gets isDisplay
        // false.
        this.isDisplay=isDisplay;
        canPayOffline = true;
        enoughAmount = true;

    }

    /**
     * Same as the three-argument image form, plus a value string.
     */
    public BottomBean(String name, String subName, String imgUrl, String value) {
        this.name = name;
        this.subName = subName;
        this.imgUrl = imgUrl;
        this.value = value;
        enable = true;
        canPayOffline = true;
        enoughAmount = true;
    }

    public String getTextvalue() {
        return textvalue;
    }

    public void setTextvalue(String textvalue) {
        this.textvalue = textvalue;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isCanPayOffline() {
        return canPayOffline;
    }

    public void setCanPayOffline(boolean canPayOffline) {
        this.canPayOffline = canPayOffline;
    }

    public boolean isEnoughAmount() {
        return enoughAmount;
    }

    public void setEnoughAmount(boolean enoughAmount) {
        this.enoughAmount = enoughAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /**
     * Lists most fields, but invalidDesc, isDisplay and centerTitle are not included in the text.
     */
    @Override
    public String toString() {
        return "BottomBean{" +
                "payType='" + payType + '\'' +
                ", payDesc='" + payDesc + '\'' +
                ", sort=" + sort +
                ", pattern='" + pattern + '\'' +
                ", value='" + value + '\'' +
                ", name='" + name + '\'' +
                ", subName='" + subName + '\'' +
                ", resId=" + resId +
                ", imgUrl='" + imgUrl + '\'' +
                ", enable=" + enable +
                ", textvalue='" + textvalue + '\'' +
                ", display=" + display +
                ", canPayOffline=" + canPayOffline +
                ", enoughAmount=" + enoughAmount +
                '}';
    }

    public void setInvalidDesc(String invalidDesc) {
        this.invalidDesc = invalidDesc;
    }

    public String getInvalidDesc() {
        return invalidDesc;
    }

    /**
     * Named getIsDisplay rather than isDisplay. Because there is no setter, the value is fixed
     * once the row is built.
     */
    public boolean getIsDisplay() {
        return isDisplay;
    }

    /**
     * Filled by the one-argument constructor or setCenterTitle. Every other constructor leaves it
     * null.
     */
    public String getCenterTitle() {
        return centerTitle;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
    }
}
