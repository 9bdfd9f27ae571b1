/*
 * Exposes a trade account and password from any implementing data object.
 */
package com.talvenix.zlfundlibrary.net.bean;

/**
 * 数据对象类继承此接口,主要是为了方便公用方法获取数据时可以通过实现一个相同的接口来获取交易账号和密码字段
 *
 */
public interface Tradable {

    String getTradeAcco();

    String getPassword();
}
