/*
 * Keeps app settings in Android SharedPreferences in three ways. Some helpers take a Context and
 * read or write plain keys in one of two fixed files. The helpers that take a file name pass both
 * the file name and the key through CommonHelper.encrypt, store every value as an encoded string,
 * and read it back through the matching CommonHelper decrypt call. save and get store any
 * serializable object as Base64 text. The encoded helpers reach the file through
 * ZlApplication.application, so that field must be set before they are called.
 */
package com.talvenix.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.talvenix.mobile.ZlApplication;
import com.talvenix.mobile.manager.UserManager;
import com.talvenix.zlfundlibrary.util.CommonHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SpUtils {


    /**
     * 全平台唯一的名字
     */
    public static final String GLOBALNAME = "TALVENIX";

    /**
     * Unencoded file that holds the four maximum ids and the database-initialised flag.
     */
    public static final String SHARED_ACTIVITY_NAME = "FundApplication";

    public static final String PREFERENCE_KEY_MAX_FUND_ID = "max_fund_id";
    public static final String PREFERENCE_KEY_MAX_CFP_ID = "max_cfp_id";
    public static final String PREFERENCE_KEY_MAX_ZL_PDT_ID = "max_zl_pdt_id";
    public static final String PREFERENCE_KEY_MAX_ZXGS_ID = "max_zxgs_id";
    public static final String PREFERENCE_KEY_DB_INITED = "DbInited";

    /**
     * 保存 最大id
     *
     * @param context
     * @param fundId
     * @param cfpId
     * @param zlPdtId
     * @param zxgsId
     */
    public static void saveMaxIds(Context context, long fundId, long cfpId, long zlPdtId, long zxgsId) {

        // All four ids go through one editor, so they are written together; commit blocks until
        // the write finishes.
        SharedPreferences sp = context.getSharedPreferences(SHARED_ACTIVITY_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(PREFERENCE_KEY_MAX_FUND_ID, fundId);
        editor.putLong(PREFERENCE_KEY_MAX_CFP_ID, cfpId);
        editor.putLong(PREFERENCE_KEY_MAX_ZL_PDT_ID, zlPdtId);
        editor.putLong(PREFERENCE_KEY_MAX_ZXGS_ID, zxgsId);
        editor.commit();
    }


    /**
     * 获取 最大id
     *
     * @param context
     */
    public static long getMaxFundId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_ACTIVITY_NAME, Context.MODE_PRIVATE);
        // Returns 0 until saveMaxIds has run; the other three getters below follow the same rule.
        return sp.getLong(PREFERENCE_KEY_MAX_FUND_ID, 0);
    }

    public static long getMaxCfpId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_ACTIVITY_NAME, Context.MODE_PRIVATE);
        return sp.getLong(PREFERENCE_KEY_MAX_CFP_ID, 0);
    }

    public static long getMaxZlPdtId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_ACTIVITY_NAME, Context.MODE_PRIVATE);
        return sp.getLong(PREFERENCE_KEY_MAX_ZL_PDT_ID, 0);
    }

    public static long getMaxZxgsId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_ACTIVITY_NAME, Context.MODE_PRIVATE);
        return sp.getLong(PREFERENCE_KEY_MAX_ZXGS_ID, 0);
    }


    public static String getString(String key, String name) {
        // Missing or blank values come back as an empty string.
        return getString(key, "", name);
    }

    public static String getString(String key, String defaultValue, String name) {
        // The file name and key are encoded exactly as putString encodes them; otherwise the
        // lookup would miss the stored entry. A missing key passes null to CommonHelper.decrypt.
        SharedPreferences sp = ZlApplication.application.getSharedPreferences(CommonHelper.encrypt(name), Context.MODE_PRIVATE);
        String value = CommonHelper.decrypt(sp.getString(CommonHelper.encrypt(key), null));
        // A blank stored string reads back as defaultValue, so it cannot be told apart from a
        // missing key.
        return com.talvenix.zlfundlibrary.util.StringUtils.isBlank(value) ? defaultValue : value;
    }

    /**
     * 保存全局变量值
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putBooleanToGlobal(Context context, String key, Boolean value) {
        // The GLOBALNAME file stores keys and values as given, with no encoding. value is unboxed,
        // so it must not be null.
        SharedPreferences sp = context.getSharedPreferences(GLOBALNAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    /**
     * 获取全局变量
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static Boolean getBooleanFromGlobal(Context context, String key, Boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(GLOBALNAME, Context.MODE_PRIVATE);
        // defaultValue is unboxed for the primitive lookup, so a null default throws.
        return sp.getBoolean(key, defaultValue);
    }


    public static void putString(String key, String value, String name) {
        // Writes with apply, which returns at once and saves in the background.
        key = CommonHelper.encrypt(key);
        value = CommonHelper.encrypt(value);
        SharedPreferences sp = ZlApplication.application.getSharedPreferences(CommonHelper.encrypt(name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();

    }

    public static Boolean getBoolean(String key, String name) {
        return getBoolean(key, false, name);
    }

    public static Boolean getBoolean(String key, Boolean defaultValue, String name) {
        SharedPreferences sp = ZlApplication.application.getSharedPreferences(CommonHelper.encrypt(name), Context.MODE_PRIVATE);
        // Booleans are stored as encoded strings. The default is encoded before the lookup so that
        // a stored value and a missing key both go through decryptBoolean.
        String value = sp.getString(CommonHelper.encrypt(key), CommonHelper.encrypt(defaultValue.booleanValue()));
        return CommonHelper.decryptBoolean(value);
    }

    public static Boolean delete(String key, String name) {
        SharedPreferences sp = ZlApplication.application.getSharedPreferences(CommonHelper.encrypt(name), Context.MODE_PRIVATE);
        // Returns the result of commit: true once the removal is written.
        return sp.edit().remove(CommonHelper.encrypt(key)).commit();
    }

    public static void putBoolean(String key, Boolean value, String name) {
        SharedPreferences sp = ZlApplication.application.getSharedPreferences(CommonHelper.encrypt(name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // value is unboxed, so it must not be null.
        editor.putString(CommonHelper.encrypt(key), CommonHelper.encrypt(value.booleanValue()));
        editor.commit();

    }

    public static int getInt(String key, String name) {
        // Missing keys read as -1.
        return getInt(key, -1, name);
    }

    public static int getInt(String key, int defaultValue, String name) {
        SharedPreferences sp = ZlApplication.application.getSharedPreferences(CommonHelper.encrypt(name), Context.MODE_PRIVATE);
        // Same trick as getBoolean: the encoded default lets decryptInt handle a missing key too.
        String value = sp.getString(CommonHelper.encrypt(key), CommonHelper.encrypt(defaultValue));
        return CommonHelper.decryptInt(value);
    }

    public static void putInt(String key, int value, String name) {
        SharedPreferences sp = ZlApplication.application.getSharedPreferences(CommonHelper.encrypt(name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(CommonHelper.encrypt(key), CommonHelper.encrypt(value));
        // Uses apply, while putLong and putBoolean use commit and wait for the write.
        editor.apply();
    }


    public static long getLong(String key, String name) {
        return getLong(key, -1, name);
    }


    public static long getLong(String key, long defaultValue, String name) {
        SharedPreferences sp = ZlApplication.application.getSharedPreferences(CommonHelper.encrypt(name), Context.MODE_PRIVATE);
        String value = sp.getString(CommonHelper.encrypt(key), CommonHelper.encrypt(defaultValue));
        return CommonHelper.decryptLong(value);
    }

    public static void putLong(String key, long value, String name) {
        SharedPreferences sp = ZlApplication.application.getSharedPreferences(CommonHelper.encrypt(name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(CommonHelper.encrypt(key), CommonHelper.encrypt(value));
        editor.commit();
    }

    public static void clear(String name) {
        // Empties the whole encoded file in the background.
        ZlApplication.application.getSharedPreferences(CommonHelper.encrypt(name), Context.MODE_PRIVATE).edit().clear().apply();
    }


    /**
     * The file name and key are used as given, without encoding. If serialization fails, nothing
     * is written and any earlier value stays.
     */
    public static void save(String fileName, String key, Object value) {
        String wordBase64 = Object2String(value);
        if (wordBase64 == null) {
            return;
        }
        SharedPreferences.Editor sp = ZlApplication.application.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        sp.putString(key, wordBase64);
        sp.commit();
    }

    public static Object get(String fileName, String key) {
        SharedPreferences sp = ZlApplication.application.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Returns null both for a missing key and for text that fails to deserialize, so callers
        // cannot tell the two apart.
        String wordBase64 = sp.getString(key, null);
        if (wordBase64 != null) {
            return String2Object(wordBase64);
        } else {
            return null;
        }
    }

    /**
     * @param obj 转换的Object
     * @return 转换后的string
     * @Description 将Object类型转化成String类型
     */
    private static String Object2String(Object obj) {
        // obj must be serializable. Otherwise writeObject throws NotSerializableException, an
        // IOException, and the method returns null.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Base64.DEFAULT may insert line breaks; String2Object decodes with the same flag,
            // which accepts them.
            String wordBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            oos.close();
            return wordBase64;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param base64 要转化的string数据
     * @return object
     * @Description 将基于base64格式的string转化为Object
     */
    private static Object String2Object(String base64) {
        byte[] base64Bytes = Base64.decode(base64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            // Any failure while reading, such as an unknown class, is caught and gives null.
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static boolean isDbInited(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_ACTIVITY_NAME, Context.MODE_PRIVATE);
        // false until saveDbInited(context, true) is called.
        return sp.getBoolean(PREFERENCE_KEY_DB_INITED, false);
    }

    public static void saveDbInited(Context context, boolean inited) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_ACTIVITY_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(PREFERENCE_KEY_DB_INITED, inited);
        editor.commit();
    }

    /**
     * 手势通过
     */
    public static void gestureCheckPass() {
        // Only sets two static flags on ZlApplication and writes nothing to preferences.
        ZlApplication.FIRST_PASS_SECURITY_CHECK = true;
        ZlApplication.IS_RUN_IN_BACKGROUND = false;
    }

    /**
     * 更新最后访问时间
     */

    public static void updateLastVisitTime() {
        // Stores the current time in milliseconds under an encoded key and commits at once.
        putLong("gesturetime", System.currentTimeMillis(), "talvenix");
    }

    /**
     * 获取最后访问时间
     */

    public static long getLastVisitTime() {
        // -1 if updateLastVisitTime has never run.
        return getLong("gesturetime", "talvenix");
    }


    public static boolean isUserSetFinger(Context context) {
        BiometricPromptManager mPromptManager = BiometricPromptManager.from(context);
        // True only when the per-user flag is set and biometric prompts are available. The flag
        // lives in the global file under the customer number plus "_finger": for customer "123"
        // the key is "123_finger".
        return getBooleanFromGlobal(context, UserManager.getMctCustNo() + "_finger", false) && mPromptManager.isBiometricPromptEnable();
    }

}
