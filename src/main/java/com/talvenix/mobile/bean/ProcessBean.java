/*
 * Serializable state object that holds a step index, several boolean switches, a title, a type
 * string, a risk result and references to purchase, redemption and MipInfo data. The flags have
 * defaults (isStopProcess and ishideToolBar true, the others false, index 0), so a fresh instance
 * already has a defined state. Several fields are public as well as having accessors, so they can
 * be changed either way.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.MipInfo;
import com.talvenix.zlfundlibrary.bean.MyFundInfo;

import java.io.Serializable;

public class ProcessBean implements Serializable{
    /**
     * Package-private, so classes in this package can change index without setIndex. No bounds are
     * checked.
     */
    int index = 0;
    private boolean isCommonweb = false;
    /**
     * Defaults to true, so isStopProcess reports true until setStopProcess(false) is called.
     */
    private boolean isStopProcess = true;
    public String ProcessTopName;
    public String getProcessTopName() {
        return ProcessTopName;
    }

    public void setProcessTopName(String processTopName) {
        ProcessTopName = processTopName;
    }
    private boolean isComeFromeWeb=false;//是否从web页面过来

    public boolean isComeFromeWeb() {
        return isComeFromeWeb;
    }

    public void setComeFromeWeb(boolean comeFromeWeb) {
        isComeFromeWeb = comeFromeWeb;
    }
    /**
     * Defaults to true, unlike the other flags here.
     */
    private boolean ishideToolBar=true;
    public boolean isIshideToolBar() {
        return ishideToolBar;
    }
    public void setIshideToolBar(boolean ishideToolBar) {
        this.ishideToolBar = ishideToolBar;
    }

    public boolean isCommonweb() {
        return isCommonweb;
    }

    public void setCommonweb(boolean commonweb) {
        isCommonweb = commonweb;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isStopProcess() {
        return isStopProcess;
    }

    public void setStopProcess(boolean stopProcess) {
        isStopProcess = stopProcess;
    }

    /**
     * This field is public and is also exposed through getBuyBean and setBuyBean. Serializing this
     * bean requires any non-null object held here, in mRedBean or in mMipInfo to be serializable
     * as well, or writeObject throws NotSerializableException.
     */
    public CommonBuyBean mBuyBean; // 购买基金全局参数
    public MyFundInfo mRedBean; // 在赎回流程复用
    public MipInfo mMipInfo;
    public String type;
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public MyFundInfo getRedBean() {
        return mRedBean;
    }
    public void setRedBean(MyFundInfo redBean) {
        mRedBean = redBean;
    }
    public MipInfo getMipInfo() {
        return mMipInfo;
    }
    public void setMipInfo(MipInfo mipInfo) {
        mMipInfo = mipInfo;
    }
    public String getRiskLevelResult(){
        return  riskLevelResult;
    }
    public void setRiskLevelResult(String result){
        riskLevelResult = result;
    }
    /**
     * Null until setRiskLevelResult is called; stored as given.
     */
    private  String riskLevelResult ;
    public CommonBuyBean getBuyBean() {
        return mBuyBean;
    }
    public void setBuyBean(CommonBuyBean buyBean) {
        mBuyBean = buyBean;
    }
    private boolean isMct=false;//是否是众邻客户
    public boolean isMct() {
        return isMct;
    }

    public void setMct(boolean mct) {
        isMct = mct;
    }
}
