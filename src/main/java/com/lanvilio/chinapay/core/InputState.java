package com.lanvilio.chinapay.core;

/** Whether the dialog keyboard is up. */
public class InputState {

	public static boolean keyboardShowing;
}
