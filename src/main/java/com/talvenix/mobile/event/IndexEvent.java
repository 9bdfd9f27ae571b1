/*
 * Carries no state, so only its type tells it apart.
 */
package com.talvenix.mobile.event;

public class IndexEvent {

    public IndexEvent(){

    }
}
