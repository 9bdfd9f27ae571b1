/*
 * Empty root type for the beans; declares no fields or methods.
 */
package com.talvenix.zlfundlibrary.bean;

public class BeanObject {
}
