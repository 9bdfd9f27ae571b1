/*
 * Wrappers over android.util.Log that print only while LibrarySetting.isDebug is set and drop
 * empty or null content first. The overloads differ in where the tag comes from: a given string,
 * the simple name of a Class, or the runtime class of a Context or any other object. One overload
 * also picks the log level from the constants below.
 */
package com.talvenix.zlfundlibrary.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talvenix.zlfundlibrary.LibrarySetting;

/**
 * 打印Log日志的工具类
 */
public class LogUtil {
    /**
     * Level selectors for show(String, String, int), matched in its switch; they are not
     * android.util.Log priority values.
     */
    public static final int DEBUG = 0x6f;// 输出调试信息
    public static final int ERROR = 0x70;// 输出错误信息
    public static final int INFO = 0x71;// 输出标准信息
    public static final int VERBOSE = 0x72;// 输出非常详细的信息
    public static final int WARN = 0x73;// 输出警告信息

    /**
     * 默认打印log的入口
     * @param obj			当前操作的对象，反射得到其类名
     * @param content		打印的主题内容
     */
    public static void show(Class<?> obj, String content)
    {
        if(TextUtils.isEmpty(content))
            return;
        if(LibrarySetting.isDebug)
            Log.i(obj.getSimpleName(),content);
    }

    public static void show(String tag, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (LibrarySetting.isDebug) {
            Log.i(tag, content);
        }
    }

    /**
     * 默认打印log的入口
     * @param obj			当前操作的对象，反射得到其类名
     * @param content		打印的主题内容
     */
    public static void show(Context obj, String content)
    {
        // Chosen at compile time over show(Object, String) when the argument's static type is a
        // Context; both log the same tag.
        if(TextUtils.isEmpty(content))
            return;
        if(LibrarySetting.isDebug)
            Log.i(obj.getClass().getSimpleName(),content);
    }

    /**
     * 默认打印log的入口
     * @param obj			当前操作的对象，反射得到其类名
     * @param content		打印的主题内容
     */
    public static void show(Object obj, String content)
    {
        if(TextUtils.isEmpty(content))
            return;
        // The tag is the runtime class's simple name, which is an empty string for an anonymous
        // class.
        if(LibrarySetting.isDebug)
            Log.i(obj.getClass().getSimpleName(),content);
    }

    /**
     * 按指定级别打印log
     * @param tag			打印的主题
     * @param msg			打印的内容
     */
    public static void show(String tag, String msg, int level)
    {
        if(TextUtils.isEmpty(msg))
            return;
        if(LibrarySetting.isDebug)
        {
            // Any value other than the five constants falls back to info.
            switch (level) {
                case VERBOSE:
                    Log.v(tag, msg);
                    break;
                case DEBUG:
                    Log.d(tag, msg);
                    break;
                case INFO:
                    Log.i(tag, msg);
                    break;
                case WARN:
                    Log.w(tag, msg);
                    break;
                case ERROR:
                    Log.e(tag, msg);
                    break;
                default:
                    Log.i(tag, msg);
                    break;
            }
        }
    }

}
