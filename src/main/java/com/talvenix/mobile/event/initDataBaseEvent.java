/*
 * A marker class without fields; its only member is a no-argument constructor.
 */
package com.talvenix.mobile.event;

@SuppressWarnings("unused")
public class initDataBaseEvent {

    public initDataBaseEvent(){

    }
}
