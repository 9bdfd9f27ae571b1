/*
 * Flattens home page banners from a response into a single list. Each element of "items" carries a
 * "content" string that is itself a JSON array of objects with "img" and "url". Every such object
 * becomes one HomeBannerBean. Returns null when items is absent or empty.
 */
package com.talvenix.mobile.parsercallback;

import android.support.annotation.NonNull;

import com.talvenix.mobile.bean.HomeBannerBean;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.parsercallback.base.AbstractBaseParserCallback;
import com.talvenix.zlfundlibrary.util.CommonHelper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home page banner ParserCallback.
 */

public abstract class AbstractHomeBannerParserCallback extends AbstractBaseParserCallback<ArrayList<HomeBannerBean>> {

    public AbstractHomeBannerParserCallback(IViewCallback viewCallback) {
        super(viewCallback);
    }

    @Override
    public ArrayList<HomeBannerBean> parse(@NonNull String responseContent, Type type) throws IOException {
        try {
            String unicodeToString = CommonHelper.unicodeToString(responseContent);
            JSONObject jsonObject = new JSONObject(unicodeToString);
            JSONArray itemsArray = jsonObject.optJSONArray("items");
            if (itemsArray != null && itemsArray.length() > 0) {
                ArrayList<HomeBannerBean> homeBannerBeens = new ArrayList<>();
                // Banners keep item order, then in-array order. For example, two items holding
                // three and two banners give five beans, the first three coming from item 0.
                for (int i = 0; i < itemsArray.length(); i++) {
                    // A non-object element makes contentObj null, so the next line throws and the
                    // whole parse fails.
                    JSONObject contentObj = itemsArray.optJSONObject(i);
                    String contentStr = contentObj.getString("content");
                    // content must be the text of a JSON array; an object or a blank string throws
                    // JSONException here.
                    JSONArray bannerArray = new JSONArray(contentStr);
                    for (int j = 0; j < bannerArray.length(); j++) {
                        HomeBannerBean bannerBean = new HomeBannerBean();
                        JSONObject bannerObj = bannerArray.getJSONObject(j);
                        // img and url are both required: a single banner missing either one drops
                        // the whole list via throwParseException.
                        bannerBean.setImg(bannerObj.getString("img"));
                        bannerBean.setUrl(bannerObj.getString("url"));
                        homeBannerBeens.add(bannerBean);
                    }
                }
                return homeBannerBeens;
            }
            return null;
        } catch (Exception e) {
            return throwParseException(e);
        }
    }
}
