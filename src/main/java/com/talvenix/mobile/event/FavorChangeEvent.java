/*
 * A marker type with no data and just a no-argument constructor.
 */
package com.talvenix.mobile.event;

/**
 * 类描述：自选数据改变的EVENT
 */

public class FavorChangeEvent {

    public FavorChangeEvent() {

    }

}
