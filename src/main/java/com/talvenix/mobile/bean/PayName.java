/*
 * Declares an empty class with no fields or methods.
 */
package com.talvenix.mobile.bean;

public class PayName {
}
