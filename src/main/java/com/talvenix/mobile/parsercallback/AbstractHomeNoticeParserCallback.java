/*
 * Builds home page notices from "items", in item order. Each element's "content" string is parsed
 * as a JSON object whose title, url and visibility flag fill one HomeNoticeBean. Returns null when
 * items is absent or empty.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.mobile.bean.HomeNoticeBean;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home page notice ParserCallback.
 */

public abstract class AbstractHomeNoticeParserCallback extends AbstractBaseParserCallback<ArrayList<HomeNoticeBean>> {

    public AbstractHomeNoticeParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public ArrayList<HomeNoticeBean> parse(@NonNull String responseContent, Type type) throws IOException {
        try {
            String unicodeToString = CommonHelper.unicodeToString(responseContent);
            JSONObject jsonObject = new JSONObject(unicodeToString);
            JSONArray itemsArray = jsonObject.optJSONArray("items");
            if (itemsArray != null && itemsArray.length() > 0) {
                ArrayList<HomeNoticeBean> homeNoticeBeans = new ArrayList<>();
                for (int i = 0; i < itemsArray.length(); i++) {
                    HomeNoticeBean homeNoticeBean = new HomeNoticeBean();
                    JSONObject contentObj = itemsArray.optJSONObject(i);
                    // A missing content gives "", which the JSONObject constructor rejects, so one
                    // bad element fails the whole list.
                    String contentStr = contentObj.optString("content");
                    JSONObject content = new JSONObject(contentStr);
                    // The title is read from the key "titile" exactly as spelled; any other key
                    // name leaves the title "".
                    homeNoticeBean.setTitle(content.optString("titile"));
                    homeNoticeBean.setUrl(content.optString("url"));
                    // optBoolean defaults to false, so a notice without isShow is marked not
                    // shown. It also accepts the string "true" as true.
                    homeNoticeBean.setShow(content.optBoolean("isShow"));
                    homeNoticeBeans.add(homeNoticeBean);
                }
                return homeNoticeBeans;
            }
            return null;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
