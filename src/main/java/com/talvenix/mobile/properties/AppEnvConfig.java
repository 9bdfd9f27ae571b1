/*
 * Loads a fixed properties file from the app assets and uses reflection to write each value into
 * the public field of UrlConstant whose name matches the property key. initEnv has to run before
 * UrlConstant's URLs are read. Any failure is logged, and the fields keep whatever values they
 * already had.
 */
package com.talvenix.mobile.properties;

import android.content.Context;

import com.talvenix.mobile.UrlConstant;
import com.talvenix.zlfundlibrary.util.CloseableUtil;
import com.talvenix.zlfundlibrary.util.Logger;
import com.talvenix.zlfundlibrary.util.ResourceUtil;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Properties;

public class AppEnvConfig {

    public static void initEnv(Context context) {
        InputStream in = null;
        try {
            String configFile = "HttpUrl_PRO.properties";
            Logger.w(configFile);

            Properties props = new Properties();
            in = ResourceUtil.getInputStringFromAssert(context, configFile);
            props.load(in);

            // Values are only copied once the whole file has loaded, so a read error leaves every
            // field untouched.
            setHttpUrlValue(props);
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            // The stream is closed even when loading fails, including the case where it was never
            // opened.
            CloseableUtil.close(in);
        }
    }

    private static void setHttpUrlValue(Properties props) {
        // getFields returns only public fields, including inherited ones, so a non-public constant
        // can never be overwritten from the file.
        Field[] declaredFields = UrlConstant.class.getFields();
        try {
            for (Field field : declaredFields) {
                String key = field.getName();
                // Fields without a matching key keep their compiled-in value, and keys with no
                // matching field are ignored.
                if (props.containsKey(key)) {
                    // For a static field the first argument to set is ignored. Since the value is
                    // a String, a field of another type makes set throw IllegalArgumentException,
                    // which reaches initEnv's catch.
                    field.set(UrlConstant.class, props.getProperty(key));
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
