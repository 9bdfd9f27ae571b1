/*
 * Holds one URL string, fixed at construction and with no setter.
 */
package com.talvenix.mobile.event;

/**
 *类描述：关闭页面事件
 */
public class PageCancelEvent {
    private String url;

    public PageCancelEvent(String url){
        this.url = url;
    }

    public String getUrl(){
        return  url;
    }
}
