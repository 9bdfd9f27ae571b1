/*
 * Holds static settings filled by init and copies a database file into place. init must run before
 * other code reads mContext, isDebug or baseUrl. initFundDB depends only on
 * APPConfig.FUND_DB_PATH.
 */
package com.talvenix.zlfundlibrary;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.talvenix.zlfundlibrary.constant.APPConfig;
import com.talvenix.zlfundlibrary.util.CloseableUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 依赖于当前Library的配置信息
 * 可动态替换
 */

public class LibrarySetting {

    //是否在debug模式下
    public static boolean isDebug;
    public static String baseUrl;
    public static Application mContext;

    public static void init(Application context, String s) {
        // Assigned first because isApkInDebug reads it.
        mContext = context;

        isDebug = isApkInDebug();
        // Keeps everything through the last slash; for example, "a/b/c.json" becomes "a/b/".
        baseUrl = s.substring(0, s.lastIndexOf("/") + 1);
    }

    public static void initFundDB() {
        FileOutputStream fos = null;
        FileInputStream fis = null;
        File path = null;
        try {
            File file = new File(APPConfig.FUND_DB_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            path = new File(file, "fund.db");
            if (!path.getParentFile().exists())
                path.createNewFile();
            // Copies the file named fund in the same directory into fund.db, 2 KB per read.
            fis = new FileInputStream(new File(APPConfig.FUND_DB_PATH, "fund"));
            fos = new FileOutputStream(path);
            byte[] getData = new byte[1024 * 2];
            int len;
            while ((len = fis.read(getData)) != -1) {
                fos.write(getData, 0, len);
                fos.flush();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            // fos is set only once the output is opened, so the partial fund.db is deleted only
            // when the failure came during the copy.
            if (fos != null) {
                path.delete();
            }
        } finally {
            CloseableUtil.close(fos, fis);
        }
    }

    /**
     * 判断应用是否在debug状态下
     * 注意：这里判断的是应用的debug，而不是BuildConfig.DEBUG
     */
    private static boolean isApkInDebug() {
        try {
            ApplicationInfo info = mContext.getApplicationInfo();
            // Reads the manifest's debuggable flag; any exception yields false.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
