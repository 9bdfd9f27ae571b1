package com.talvenix.zlfundlibrary.constant;

import com.talvenix.zlfundlibrary.LibrarySetting;

import java.io.File;

/**
 * 库的全局配置
 */
public class APPConfig {

    /**
     * 基金库文件所在目录（应用私有files下的db目录），LibrarySetting.initFundDB在此把"fund"复制为"fund.db"。
     * Resolved when this class is first loaded, so LibrarySetting.init should have run by then;
     * otherwise the default app path is used.
     */
    public static String FUND_DB_PATH = LibrarySetting.mContext != null
            ? new File(LibrarySetting.mContext.getFilesDir(), "db").getAbsolutePath()
            : "/data/data/com.talvenix.mobile/files/db";
}
