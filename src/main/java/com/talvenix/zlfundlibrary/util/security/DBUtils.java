/*
 * Declares an empty class in the security package, with no fields or methods.
 */
package com.talvenix.zlfundlibrary.util.security;

public class DBUtils {
}
