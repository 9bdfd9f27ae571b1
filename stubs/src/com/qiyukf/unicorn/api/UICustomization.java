/*
 * Stand-in for QiYu's UICustomization (the SDK is served by no registry here): the chat screen
 * settings the app sets.
 */
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String leftAvatar;
    public boolean titleCenter;
}
