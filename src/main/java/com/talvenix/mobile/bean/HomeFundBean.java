/*
 * Wraps a datalist held as a single string rather than a list, so the caller must parse any
 * structure inside it.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

public class HomeFundBean extends BaseBean {

    private String datalist;

    public String getDatalist() {
        return datalist;
    }

    public void setDatalist(String datalist) {
        this.datalist = datalist;
    }

    @Override
    public String toString() {
        // Puts the base class's toString output first, with no separator before datalist.
        return "HomeFundBean{" + super.toString() +
                "datalist='" + datalist + '\'' +
                '}';
    }
}
