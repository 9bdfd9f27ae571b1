/*
 * Declares an interface with no methods, usable only as a type marker.
 */
package com.talvenix.mobile.ui.web.webviewstrategy;

public interface IProcessRequestStrategy
{
}
