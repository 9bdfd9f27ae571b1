/*
 * Holds no state, so an instance carries meaning only through its type.
 */
package com.talvenix.mobile.event;

@SuppressWarnings("unused")
public class AuthSuccessEvent {

    public AuthSuccessEvent(){

    }
}
