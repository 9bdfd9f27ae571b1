/*
 * Holds one address entry. Only name has a setter; level, sheng and di can only be read here, so
 * they keep their defaults of 0 and null unless they are filled by other means.
 */
package com.talvenix.mobile.bean;

/**
 * 省市区地址项：level 1省、2市、3区；sheng、di为所属省、市的代码
 */
public class AddressBean {

    private int level;
    private String name;
    private String sheng;
    private String di;

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSheng() {
        return sheng;
    }

    public String getDi() {
        return di;
    }
}
