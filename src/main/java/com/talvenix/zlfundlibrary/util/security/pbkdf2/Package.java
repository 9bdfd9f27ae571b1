/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.talvenix.zlfundlibrary.util.security.pbkdf2;

public class Package {

}
