/*
 * Holds the category code passed as the "category" extra to the agreements page.
 */
package com.talvenix.mobile.zyb;

/**
 * 旧版的产品类别（协议页的 "category"）
 */
public class ProductCategory {

    public static final String ZYB = "zxgs";
}
