/*
 * Single-flag response extending BaseBean; isexist is false when it was never set.
 */
package com.talvenix.mobile.bean;

import com.talvenix.zlfundlibrary.bean.BaseBean;

/**
 * 分红方式修改查询（2151）：isexist 为 true 表示已有一笔修改在处理中。
 */
public class DividendQueryBean extends BaseBean {

    private boolean isexist;

    public boolean isIsexist() {
        return isexist;
    }
}
