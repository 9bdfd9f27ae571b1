/*
 * Assembles the home page theme circle from a flat response. The "theme" array is joined behind a
 * fixed label into one display string, and its first entry is kept separately. The theme note,
 * income rank and income note are copied alongside. A missing or empty theme array returns null
 * even when the other fields are present.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.mobile.bean.HomeThemeCircle;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;
import com.talvenix.zlfundlibrary.util.StringUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home page theme circle ParserCallback.
 */

public abstract class AbstractHomeThemeCircleCallback extends AbstractBaseParserCallback<HomeThemeCircle> {

    public AbstractHomeThemeCircleCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public HomeThemeCircle parse(@NonNull String responseContent, Type type) throws IOException {
        try {
            HomeThemeCircle homeThemeCircle = new HomeThemeCircle();
            String unicodeToString = CommonHelper.unicodeToString(responseContent);
            JSONObject jsonObject = new JSONObject(unicodeToString);
            JSONArray theme = jsonObject.optJSONArray("theme");
            if (theme != null && theme.length() > 0) {
                StringBuilder themeStringBuilder = new StringBuilder();
                themeStringBuilder.append("本期主题：");
                for (int i=0; i<theme.length(); i++) {
                    String s = theme.getString(i);
                    // Each entry is followed by a space, so ["A","B"] gives the label plus "A B ",
                    // ending with a trailing space.
                    themeStringBuilder.append(s + " ");
                    if (i == 0) {
                        homeThemeCircle.setFirst_theme(s);
                    }
                }
                homeThemeCircle.setTheme(themeStringBuilder.toString());
                // theme_note, income_rank and income_note are all required once theme is present.
                // getString and getDouble throw on a missing key, and getDouble also throws on a
                // non-numeric value; either case goes to throwParseException.
                homeThemeCircle.setTheme_note(jsonObject.getString("theme_note"));
                // The rank is passed through StringUtils.remainTwo and then suffixed with a
                // small-form percent sign.
                homeThemeCircle.setIncome_rank(StringUtils.remainTwo(jsonObject.getDouble("income_rank")) + "﹪");
                homeThemeCircle.setIncome_note(jsonObject.getString("income_note"));
                return homeThemeCircle;
            }
            return null;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
