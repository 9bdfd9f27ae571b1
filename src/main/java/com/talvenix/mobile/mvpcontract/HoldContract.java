/*
 * Declares an empty contract holder with no presenter or callback types.
 */
package com.talvenix.mobile.mvpcontract;

public class HoldContract {

}
