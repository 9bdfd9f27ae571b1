/*
 * Resource and storage helpers: lookups of strings, colours, dimensions, layouts, assets and raw
 * files, and a small key-value store over SharedPreferences. Writes pass file name, key and value
 * through CommonHelper.encrypt; reads apply the same encrypt to name and key before
 * CommonHelper.decrypt on the stored text. A read therefore finds a write only when both pass
 * identical key and file strings. Methods without a Context parameter use LibrarySetting.mContext,
 * which must be set before they are called.
 */
package com.talvenix.zlfundlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvenix.zlfundlibrary.LibrarySetting;

import java.io.IOException;
import java.io.InputStream;

public class ResourceUtil {

    /**
     * 获取指定资源ID的String值
     *
     * @param context 根据上下文
     * @param resId   指定resource的ID
     * @return 结果String
     */
    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * 获取指定数组ID的String数组值
     *
     * @param resId 指定resource的ID
     * @return 结果String
     */
    public static String[] getStringArray(int resId) {
        // Uses the library-wide context, not a caller's; this throws NullPointerException while
        // LibrarySetting.mContext is unset.
        Resources res = LibrarySetting.mContext.getResources();
        return res.getStringArray(resId);
    }

    /**
     * 获取指定资源ID值
     *
     * @param context 根据上下文
     * @param dimen   dimen资源ID
     */
    public static float getDimen(Context context, int dimen) {
        return context.getResources().getDimension(dimen);
    }

    /**
     * 获取对象
     */
    public static View getView(Context context, ViewGroup viewGroup, int resId) {
        // attachToRoot is false, so viewGroup only supplies layout parameters and the caller adds
        // the view itself.
        return LayoutInflater.from(context).inflate(resId, viewGroup, false);
    }

    /**
     * 获取Asset资源(toy,xml等资源读取)
     *
     * @param context 根据上下文
     * @param path    路径
     * @return null即无读取成功
     */
    public static InputStream getInputStringFromAssert(Context context, String path) {
        AssetManager returnManager = context.getAssets();
        InputStream stream = null;
        try {
            // On IOException, e.g. a missing asset, the trace is printed and null is returned; the
            // caller must close a returned stream.
            stream = returnManager.open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stream;
    }

    /**
     * 获取Raw资源
     *
     * @param context 根据上下文
     * @param resID   资源ID
     */
    public static InputStream getInputStringFromRaw(Context context, int resID) {
        // Unlike the asset version nothing is caught here: an unknown id throws
        // Resources.NotFoundException.
        return context.getResources().openRawResource(resID);
    }

    /**
     * 保存String类型数据
     *
     * @param key    唯一键值
     * @param value  保存的值
     * @param xmlkey 表索引
     */
    public static void putString(String key, String value, String xmlkey) {
        // Value, file name and key all pass through CommonHelper.encrypt; getString has to apply
        // the same steps to find the entry.
        String encryptedData = CommonHelper.encrypt(value);
        xmlkey = CommonHelper.encrypt(xmlkey);
        SharedPreferences sp = LibrarySetting.mContext.getSharedPreferences(xmlkey, Context.MODE_PRIVATE);
        key = CommonHelper.encrypt(key);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, encryptedData);
        // apply writes asynchronously, so the value is readable in this process at once but may
        // not yet be on disk.
        editor.apply();
    }

    /**
     * 获取String类型数据
     *
     * @param key    唯一
     * @param xmlkey 保存的xml表名
     */
    public static String getString(String key, String xmlkey) {
        return getString(key, "", xmlkey);
    }

    /**
     * 获取String类型数据
     *
     * @param key          key
     * @param defaultValue 默认值
     * @param xmlkey       保存的xml表名
     */
    public static String getString(String key, String defaultValue, String xmlkey) {
        xmlkey = CommonHelper.encrypt(xmlkey);
        SharedPreferences sp = LibrarySetting.mContext.getSharedPreferences(xmlkey, Context.MODE_PRIVATE);
        String keyen = CommonHelper.encrypt(key);
        String str = sp.getString(keyen, null);
        String strDec = CommonHelper.decrypt(str);
        // A blank decrypted result is replaced by defaultValue; the two-argument form passes "".
        if (StringUtils.isBlank(strDec)) {
            strDec = defaultValue;
        }
        return strDec;
    }

    /**
     * 缓存推送的token
     */
    public static void putXgToken(String xgToken) {
        // Each of these pairs uses one string as both key and file name, so each item lives in its
        // own preference file.
        putString("XgToken", xgToken, "XgToken");
    }

    public static String getXgToken() {
        return getString("XgToken", "", "XgToken");
    }

    public static void putIMEI(String imei) {
        ResourceUtil.putString("IMEI", imei, "IMEI");
    }

    public static String getIMEI() {
        return getString("IMEI", "IMEI");
    }

    public static String getCustIp() {
        return getString("IPADDRESS", "IPADDRESS");
    }

    public static void putCustIp(String custIp) {
        ResourceUtil.putString("IPADDRESS", custIp, "IPADDRESS");
    }

}
