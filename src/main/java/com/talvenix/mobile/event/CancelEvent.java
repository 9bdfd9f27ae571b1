/*
 * Carries no data; its only member is a no-argument constructor.
 */
package com.talvenix.mobile.event;

@SuppressWarnings("unused")
public class CancelEvent {

    public CancelEvent(){

    }
}
