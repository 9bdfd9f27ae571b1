/*
 * Has no fields; its no-argument constructor is its only member.
 */
package com.talvenix.mobile.event;

@SuppressWarnings("unused")
public class FingerTimeOutEvent {
    public FingerTimeOutEvent(){

    }
}
