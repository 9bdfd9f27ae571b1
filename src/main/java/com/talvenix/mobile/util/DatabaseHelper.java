/*
 * Adds nothing to DbHelper; it only keeps the legacy class name usable.
 */
package com.talvenix.mobile.util;

import android.content.Context;

/**
 * 旧版的基金库，即当前的 DbHelper（funds 表）
 */
public class DatabaseHelper extends DbHelper {

    public DatabaseHelper(Context context) {
        super(context);
    }
}
