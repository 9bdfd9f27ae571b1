/*
 * Stores and checks a gesture password as a SHA-1 digest of its dot sequence, with one file per
 * customer in the app's files directory. The current file is static state shared by all instances
 * and static calls. The constructor and setLockPatternFileName select it, and save, check and
 * clear act on whichever customer was selected last. isSetLockPattern only inspects a customer's
 * file without selecting it, while checkUserLockPatternMatch selects the logged-in customer's file
 * when one exists.
 */
package com.talvenix.mobile.widget;

import android.content.Context;

import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.util.CloseableUtil;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 手势密码的保存与校验。每个客户一个文件（应用files目录下的gesture_客户号.key），
 * 文件中保存手势点序列的SHA-1摘要。保存、校验、清除都针对当前文件，
 * 当前文件由setLockPatternFileName指定。
 */
public class LockPatternUtils {

    private static final String FILE_PREFIX = "gesture_";
    private static final String FILE_SUFFIX = ".key";

    private static File sFilesDir;
    /**
     * 当前使用的手势密码文件
     */
    private static File sLockPatternFile;

    public LockPatternUtils(Context context, String custNo) {
        // Constructing an instance sets the static directory and current file, so it also changes
        // what the static methods operate on.
        sFilesDir = context.getFilesDir();
        setLockPatternFileName(custNo);
    }

    /**
     * 手势是否与当前文件中保存的一致（点的顺序也要一致）
     */
    public boolean checkPattern(List<LockPatternView.Cell> pattern) {
        if (pattern == null || sLockPatternFile == null || !sLockPatternFile.exists()) {
            return false;
        }
        byte[] stored = readFile(sLockPatternFile);
        // Returns false for a missing, unreadable or empty file. Otherwise the stored bytes must
        // equal this pattern's digest, so the same dots in a different order fail.
        return stored != null && stored.length > 0 && MessageDigest.isEqual(stored, patternToHash(pattern));
    }

    /**
     * 该客户是否设置了手势密码
     */
    public static boolean isSetLockPattern(String custNo) {
        if (StringUtils.isBlank(custNo)) {
            return false;
        }
        File file = getLockPatternFile(custNo);
        return file.exists() && file.length() > 0;
    }

    /**
     * 当前登录用户是否设置了手势密码；设置了时把当前文件切换到该用户的文件
     */
    public static boolean checkUserLockPatternMatch() {
        String custNo = UserManager.getMctCustNo();
        if (!isSetLockPattern(custNo)) {
            return false;
        }
        setLockPatternFileName(custNo);
        return true;
    }

    /**
     * 清除当前文件中的手势密码
     */
    public static void clearLock() {
        if (sLockPatternFile != null && sLockPatternFile.exists() && !sLockPatternFile.delete()) {
            Logger.w("clear lock pattern failed: " + sLockPatternFile);
        }
    }

    /**
     * 把手势保存到当前文件，保存前需先用setLockPatternFileName指定客户
     */
    public static void saveLockPattern(List<LockPatternView.Cell> pattern) {
        if (sLockPatternFile == null || pattern == null) {
            return;
        }
        OutputStream out = null;
        try {
            // Passing append=false replaces any earlier pattern instead of adding to it; failures
            // are only logged.
            out = new FileOutputStream(sLockPatternFile, false);
            out.write(patternToHash(pattern));
            out.flush();
        } catch (IOException e) {
            Logger.e(e);
        } finally {
            CloseableUtil.close(out);
        }
    }

    /**
     * 指定之后保存、校验、清除所用的客户
     */
    public static void setLockPatternFileName(String custNo) {
        sLockPatternFile = getLockPatternFile(custNo);
    }

    private static File getLockPatternFile(String custNo) {
        if (sFilesDir == null) {
            // Falls back to the application's files directory when no instance has been
            // constructed yet.
            sFilesDir = ZlApplication.application.getFilesDir();
        }
        return new File(sFilesDir, FILE_PREFIX + (custNo == null ? "" : custNo) + FILE_SUFFIX);
    }

    /**
     * 每个点按 行*3+列 转为一个字节，再取SHA-1摘要
     */
    private static byte[] patternToHash(List<LockPatternView.Cell> pattern) {
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < pattern.size(); i++) {
            LockPatternView.Cell cell = pattern.get(i);
            // Each dot becomes a value from 0 to 8; for example, (1,2) gives 5. The diagonal
            // (0,0),(1,1),(2,2) gives the bytes 0, 4, 8, which are then hashed to 20 bytes.
            bytes[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
            return MessageDigest.getInstance("SHA-1").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            return bytes;
        }
    }

    private static byte[] readFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int read;
            // Reads in a loop because a single read may return fewer bytes than requested. It
            // stops when the buffer is full or read reports no more data.
            while (offset < data.length && (read = in.read(data, offset, data.length - offset)) > 0) {
                offset += read;
            }
            return data;
        } catch (IOException e) {
            Logger.e(e);
            return null;
        } finally {
            CloseableUtil.close(in);
        }
    }
}
