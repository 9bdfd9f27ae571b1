/*
 * Reads the three-level msg/head/body envelope: parse stores head, body, rstcode, rstmsg and
 * friendMsg in fields, posts a LogoutEvent for rstcode 100019, and passes the body to the
 * subclass's parseBodyJson. onResponse, getFundException, isSuccessful and getHead read those
 * fields, so parse must run first and each instance reflects the last response it parsed.
 * onResponse treats only rstcode 000000 as success and reports any other code as a FundException.
 */
package com.talvenix.zlfundlibrary.net.parsercallback.base;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.talvenix.zlfundlibrary.event.LogoutEvent;
import com.talvenix.zlfundlibrary.exception.FundException;
import com.talvenix.zlfundlibrary.mvp.IViewCallback;
import com.talvenix.zlfundlibrary.net.callback.INetCallback;
import com.talvenix.zlfundlibrary.util.Logger;

import java.io.IOException;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     服务器返回的数据有3层，比如返回了以下数据：
 *     body
 *    rstcode = 000000, product = SV1204
 *
 * {"msg":{"head":{"txcode":"S00011UIS02"},"body":{"product":"SV1204","rstcode":"000000"}}}
 *
 *     body中包含rstcode、rstmsg和friendMsg，rstcode为100019时表示用户在其他设备登录，
 *     此时发送LogoutEvent
 * </pre>
 */
public abstract class AbstractBodyJsonParserCallback<T>
        extends AbstractBaseParserCallback<T> implements INetCallback<T> {

    /**
     * 服务器返回信息
     */
    protected String rstMsg = "";
    /**
     * Before any parse, these empty defaults make isSuccessful false and give getFundException an
     * empty code.
     */
    protected String responseCode = "";
    protected String friendMsg = "";

    /**
     * head中的信息
     */
    private JSONObject mHeadJson;

    protected JSONObject bodyJson;

    public AbstractBodyJsonParserCallback(IViewCallback view) {
        mView = view;
    }

    public AbstractBodyJsonParserCallback() {
    }

    @Override
    public T parse(@NonNull String responseContent, Type type) throws IOException {
        try {

            // Malformed text throws JSONException here and leaves as IOException; a response
            // without a msg node skips the field updates.
            JSONObject msgJson = new JSONObject(responseContent);
            if (msgJson.has("msg")) {
                JSONObject mJson = new JSONObject(responseContent).optJSONObject("msg");
                mHeadJson = mJson.optJSONObject("head");
                bodyJson = mJson.optJSONObject("body");
                // optString returns an empty string for a missing key, so these three fields stay
                // non-null.
                friendMsg = new JSONObject(responseContent).optJSONObject("msg").optJSONObject("body").optString("friendMsg");
                responseCode = new JSONObject(responseContent).optJSONObject("msg").optJSONObject("body").optString("rstcode");
                rstMsg = new JSONObject(responseContent).optJSONObject("msg").optJSONObject("body").optString("rstmsg");

                // Parsing continues after the event is posted: the body still goes to
                // parseBodyJson, and when a view is set onResponse reports the forced-logout
                // FundException because the code is not 000000.
                if (responseCode.equals("100019")) {
                    // 账号已在其他设备登录，通知退出登录并提示用户
                    LogoutEvent logoutEvent = new LogoutEvent();
                    logoutEvent.toastText = "您的账号已在其他设备登录，已被迫退出";
                    EventBus.getDefault().post(logoutEvent);
                }
            }

        } catch (JSONException e) {
            Logger.e("parse responseContent error", e);
            throw new IOException(e);
        }

        return parseBodyJson(bodyJson, type);
    }

    public abstract T parseBodyJson(@NonNull JSONObject bodyJson, Type type) throws IOException;

    @Override
    public FundException getFundException() {
        if (responseCode.equals("100019")) {
            return new FundException(responseCode, "您的设备已经在别处登录，已被迫退出");
        }
        // A non-empty friendMsg wins over rstMsg; e.g. rstcode 100001 with friendMsg empty and
        // rstmsg set yields FundException(100001, rstmsg).
        return new FundException(responseCode, TextUtils.isEmpty(friendMsg) ? rstMsg : friendMsg);
    }

    public String getHead(String itemName) {
        // Requires a parsed msg node with a head object; a missing item gives an empty string.
        return mHeadJson.optString(itemName);
    }

    /**
     * rstcode为000000时表示成功
     */
    public boolean isSuccessful() {
        return "000000".equals(responseCode);
    }

    public boolean isNoDataResp() {
        // onResponse does not consult this, so a 100006 response still goes to onPresentFailure.
        return "100006".equals(responseCode);
    }

    @Override
    public void onResponse(T response) {
        if (getIView() != null) {
            if (isSuccessful()) {
                getIView().onPresentSuccess(response);
            } else {
                getIView().onPresentFailure(getFundException());
            }
        }
    }

    @Override
    public void onError(Exception e) {
        Logger.e(e);
        if (getIView() != null) {
            getIView().onPresentFailure(e);
        }
    }

}
