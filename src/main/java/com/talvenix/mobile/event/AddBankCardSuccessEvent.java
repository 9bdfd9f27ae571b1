/*
 * An empty marker type that carries no fields and has only a no-argument constructor.
 */
package com.talvenix.mobile.event;

public class AddBankCardSuccessEvent {

    public AddBankCardSuccessEvent(){

    }
}
