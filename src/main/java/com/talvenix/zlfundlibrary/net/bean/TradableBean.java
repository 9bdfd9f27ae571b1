/*
 * Mutable holder of a trade account and password with plain accessors; both start null and nothing
 * checks what is set.
 */
package com.talvenix.zlfundlibrary.net.bean;

/**
 * 此类用在数据传递，公用数据提交的时候使用,代替Map<String,String>
 *
 */
public class TradableBean {

    /**
     * 交易账号
     */
    private String tradeAcco;

    /**
     * 交易密码
     */
    private String password;

    public String getTradeAcco() {
        return tradeAcco;
    }

    public void setTradeAcco(String tradeAcco) {
        this.tradeAcco = tradeAcco;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
