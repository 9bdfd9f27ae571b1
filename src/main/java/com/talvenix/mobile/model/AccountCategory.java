package com.talvenix.mobile.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 旧版的账户类别（3099 的类别：zlpay 现金宝、fund、cfp、xzg、zxgs、mct）：代码、下级类别与所持的基金
 */
public class AccountCategory implements Serializable {

    public static final String DEFAULT_CATEGORY = "zlpay";
    public static final String ZYB = "zxgs";

    private String code;
    private final ArrayList<AccountCategory> children = new ArrayList<>();
    private final ArrayList<Fund> funds = new ArrayList<>();

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public ArrayList<AccountCategory> getChildren() { return children; }
    public ArrayList<Fund> getFunds() { return funds; }
}
