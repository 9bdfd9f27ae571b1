package com.talvenix.zlfundlibrary.util;

/**
 * 数据库工具类
 */

public class DBUtils {

}
