/*
 * Describes one share target as a display label, an icon id and a type string, and classifies it
 * by comparing that string with the package-name constants. Each check calls equals on the
 * constant, so a null shareType simply yields false.
 */
package com.talvenix.mobile.model;

/**
 * 分享方式
 */
public class ShareType {
    public final static String ID_WEIXIN = "com.tencent.mm";
    public final static String ID_QQ = "com.tencent.mobileqq";
    public final static String ID_SINAWEIBO = "com.sina.weibo";
    public final static String ID_QQWEIBO = "com.tencent.wblog";
    public final static String ID_WEIXIN_QUAN = "com.tencent.mm.quan";
    /**
     * 第三方分享
     * other :用于标识后期其它方式的分享，比如在线获取最新的分享APP信息
     */
    public final static String ID_OTHER = "other_app";
    private String lable;
    private String shareType;
    private int iconId;

    public ShareType(String lable, String shareType, int iconId) {
        super();
        this.lable = lable;
        this.shareType = shareType;
        this.iconId = iconId;
    }

    /**
     * 分享到微信
     */
    public boolean isWeiXin() {
        return ID_WEIXIN.equals(shareType);
    }

    /**
     * 分享到微信圈
     */
    public boolean isWeiXinQuan() {
        return ID_WEIXIN_QUAN.equals(shareType);
    }

    /**
     * 分享到QQ
     */
    public boolean isMobileqq() {
        return ID_QQ.equals(shareType);
    }

    /**
     * 第三方分享
     */
    public boolean isOther() {
        return ID_OTHER.equals(shareType);
    }

    public int getIconId() {
        return iconId;
    }

    /**
     * Picks an app name for three type constants and uses a generic word for every other type,
     * including those with their own check methods. It then formats that name into the
     * not-installed message.
     */
    public String getNotInstallMsg(){
        String appname = "对应";
        if(ID_QQWEIBO.equals(shareType)){
            appname = "腾讯微博";
        }else if(ID_SINAWEIBO.equals(shareType)){
            appname = "新浪微博";
        }else if(ID_QQ.equals(shareType)){
            appname="腾讯QQ";
        }
        return String.format("您没有安装%s应用",appname);
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
