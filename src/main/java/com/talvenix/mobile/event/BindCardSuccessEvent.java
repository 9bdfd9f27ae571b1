/*
 * A class with no fields whose only member is a no-argument constructor.
 */
package com.talvenix.mobile.event;

public class BindCardSuccessEvent {

    public BindCardSuccessEvent(){

    }

}
