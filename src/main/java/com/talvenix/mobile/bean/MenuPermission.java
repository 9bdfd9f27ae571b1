/*
 * Lists the menus reported as open; each entry pairs a menu id with text to show beside that menu,
 * and both are read-only strings here.
 */
package com.talvenix.mobile.bean;

import java.util.List;

/**
 * 菜单权限（3083）：datalist 中每项是一个开放的菜单，如 3081 邀请好友
 */
public class MenuPermission {

    private List<DatalistBean> datalist;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public static class DatalistBean {
        /**
         * 菜单编号，邀请好友为 "3081"
         */
        private String menuId;
        /**
         * 菜单右侧显示的动态数据，如已邀请人数
         */
        private String dynamicData;

        public String getMenuId() {
            return menuId;
        }

        public String getDynamicData() {
            return dynamicData;
        }
    }
}
