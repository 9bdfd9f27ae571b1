/*
 * Wraps one gateway request: the constructor sets the business code, param, session and trade add
 * to one RetrofitBuilder, and bodyOrNull, body, datalist or rows sends it synchronously and reads
 * msg.body from the reply. rstcode "000000" is success, 100006 gives null or an empty list, and
 * every other outcome becomes a ServiceException.
 */
package com.talvenix.mobile.request;

import android.support.annotation.NonNull;

import com.talvenix.mobile.AppSession;
import com.talvenix.mobile.ServiceException;
import com.talvenix.zlfundlibrary.net.builder.CommonRetrofitBuilder;
import com.talvenix.zlfundlibrary.net.builder.RetrofitBuilder;
import com.talvenix.zlfundlibrary.net.callback.AbstractResponseParser;
import com.talvenix.zlfundlibrary.util.security.DESEncHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 旧版请求的同步网关调用：经当前的 CommonRetrofitBuilder / RetrofitCall.execute 发送业务代码，
 * 成功返回 body，失败抛出 ServiceException（friendMsg 或 rstmsg）
 */
public class GatewayCall {

    public static final String NO_DATA = "100006";

    private final RetrofitBuilder builder = new CommonRetrofitBuilder();

    public GatewayCall(String bizCode) {
        builder.setBizCode(bizCode);
    }

    public GatewayCall param(String key, Object value) {
        // Null becomes "" and anything else its String.valueOf text, e.g. a double 500 is sent as
        // "500.0".
        builder.addParam(key, value == null ? "" : String.valueOf(value));
        return this;
    }

    /** 登录态授权 */
    public GatewayCall session() {
        // Reads session and user id from AppSession when called, so login must come first.
        builder.addAuthorizable(AppSession.getInstance().getSessionId(), AppSession.getInstance().getUserId());
        return this;
    }

    /** 交易授权：交易账号与交易密码（同当前的交易请求，原文发送） */
    public GatewayCall trade(String tradeAcco, String password) {
        builder.addTradeAuthorizable(tradeAcco, password);
        return this;
    }

    public static String encrypt(String password) {
        try {
            return DESEncHelper.getInstance().encrypt(password);
        } catch (Exception e) {
            return password;
        }
    }

    /**
     * Returns the raw text so bodyOrNull can parse the envelope itself.
     */
    static class RawParser extends AbstractResponseParser<String> {
        @Override
        public String parse(@NonNull String responseContent, Type type) {
            return responseContent;
        }
    }

    /** 返回 body；无数据（100006）时返回 null */
    public JSONObject bodyOrNull() throws ServiceException {
        // A null response is treated as no network.
        String content = builder.build().execute(new RawParser());
        if (content == null) {
            throw new ServiceException("网络连接不可用，请检查后重试！");
        }
        try {
            // A missing msg or body throws JSONException, reported as invalid data below.
            JSONObject body = new JSONObject(content).getJSONObject("msg").getJSONObject("body");
            String code = body.optString("rstcode");
            if ("000000".equals(code)) {
                return body;
            }
            if (NO_DATA.equals(code)) {
                return null;
            }
            // optString gives "" for a missing field, so rstmsg is used when friendMsg is absent
            // or empty.
            String msg = body.optString("friendMsg");
            if (msg.length() == 0) {
                msg = body.optString("rstmsg");
            }
            throw new ServiceException(code, msg);
        } catch (JSONException e) {
            throw new ServiceException("服务器返回数据无效");
        }
    }

    /**
     * Never returns null: no data throws ServiceException with code 100006.
     */
    public JSONObject body() throws ServiceException {
        JSONObject body = bodyOrNull();
        if (body == null) {
            throw new ServiceException(NO_DATA, "没有数据");
        }
        return body;
    }

    /** body.datalist 的各行（JSON 数组）；无数据时为空 */
    public List<JSONObject> datalist() throws ServiceException {
        List<JSONObject> list = new ArrayList<>();
        JSONObject body = bodyOrNull();
        if (body == null) {
            return list;
        }
        // Non-object entries are skipped; a missing datalist gives an empty list.
        JSONArray array = body.optJSONArray("datalist");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject row = array.optJSONObject(i);
                if (row != null) {
                    list.add(row);
                }
            }
        }
        return list;
    }

    /** body.datalist 为 "\n\r" 分行、"|" 分列的文本时的各行 */
    public List<String[]> rows() throws ServiceException {
        List<String[]> list = new ArrayList<>();
        JSONObject body = bodyOrNull();
        if (body == null) {
            return list;
        }
        String text = body.optString("datalist");
        // The separator is LF then CR; blank lines are dropped and the -1 limit keeps trailing
        // empty columns, so "a|b||" yields "a", "b", "", "".
        for (String line : text.split("\n\r")) {
            if (line.trim().length() > 0) {
                list.add(line.split("\\|", -1));
            }
        }
        return list;
    }
}
