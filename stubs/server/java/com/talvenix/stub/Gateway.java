// Stand-in for the app's servers (the trading gateway and the content API), used only by tests and the start runner.
// The trading gateway (POST OpenAPI.do): one handler per bizcode, working on the Store.
package com.talvenix.stub;

import com.talvenix.stub.Store.User;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Gateway {
    public static final String OK = "000000";
    public static final String NO_DATA = "100006";
    public static final String FAILED = "100001";
    public static final String FORCED_LOGOUT = "100019";
    public static final String UNKNOWN_BIZ = "999998";

    /** Handles one bizcode: takes the request params, returns the extra body fields (or throws). */
    @FunctionalInterface
    public interface Handler {
        Map<String, Object> handle(Map<String, String> req) throws GatewayError;
    }

    /** A failed call: becomes a body with this rstcode and the message in rstmsg and friendMsg. */
    public static class GatewayError extends Exception {
        private static final long serialVersionUID = 1L;
        public final String code;

        public GatewayError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Store store;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    public Gateway(Store store) {
        this.store = store;
        on("3011", this::sendSms);
        on("3013", this::checkSms);
        on("2301", this::login);
    }

    public void on(String bizcode, Handler h) { handlers.put(bizcode, h); }

    /** Runs one request and returns the whole reply {"msg":{"head":..,"body":..}}. */
    public Map<String, Object> call(Map<String, String> req) {
        String bizcode = req.getOrDefault("bizcode", "");
        Map<String, Object> body = new LinkedHashMap<>();
        Handler h = handlers.get(bizcode);
        try {
            if (h == null) {
                throw new GatewayError(UNKNOWN_BIZ, "不支持的业务");
            }
            Map<String, Object> result;
            synchronized (store) {
                result = h.handle(req);
            }
            body.put("rstcode", OK);
            body.put("rstmsg", "成功");
            body.put("friendMsg", "");
            if (result != null) {
                body.putAll(result);
            }
        } catch (GatewayError e) {
            body.clear();
            body.put("rstcode", e.code);
            body.put("rstmsg", e.getMessage());
            body.put("friendMsg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            body.clear();
            body.put("rstcode", FAILED);
            body.put("rstmsg", "系统错误：" + e);
            body.put("friendMsg", "系统错误");
        }
        return Map.of("msg", Map.of("head", Map.of("bizcode", bizcode), "body", body));
    }

    // ---- helpers for handlers ----

    public static GatewayError fail(String msg) { return new GatewayError(FAILED, msg); }

    /** A required param, or a 100001 error naming it. */
    public static String param(Map<String, String> req, String key) throws GatewayError {
        String v = req.get(key);
        if (v == null || v.isEmpty()) {
            throw fail("缺少参数" + key);
        }
        return v;
    }

    /** A DES-encrypted password param, decrypted. */
    public static String password(Map<String, String> req, String key) throws GatewayError {
        String hex = param(req, key);
        try {
            return Des.decrypt(hex);
        } catch (Exception e) {
            throw fail("密码格式不正确");
        }
    }

    /** The session's user, for bizcodes that need a login: an unknown sessionkey is a forced logout. */
    public User session(Map<String, String> req) throws GatewayError {
        String key = req.get("sessionkey");
        if (key == null || key.isEmpty()) {
            throw fail("请先登录");
        }
        User u = store.sessionUser(key);
        String custno = req.get("mctcustno");
        if (u == null || (custno != null && !custno.isEmpty() && !custno.equals(u.mctcustno()))) {
            throw new GatewayError(FORCED_LOGOUT, "您的登录已失效，请重新登录");
        }
        return u;
    }

    public static boolean isMobile(String s) { return s != null && s.matches("1\\d{10}"); }

    // ---- handlers ----

    private Map<String, Object> sendSms(Map<String, String> req) throws GatewayError {
        String mobile = req.get("mobileno");
        if (!isMobile(mobile)) {
            throw fail("手机号码格式不正确");
        }
        String biz = param(req, "smsbizcode");
        boolean registered = store.userByMobile(mobile) != null;
        if ((biz.equals("001") || biz.equals("003")) && registered) {  // register / change to a new mobile
            throw fail("该手机号已注册");
        }
        if ((biz.equals("004") || biz.equals("005")) && !registered) {  // old mobile / reset password
            throw fail("该手机号未注册");
        }
        Store.SmsCode c = store.sendSms(mobile, biz);
        System.out.println("[stub-server] SMS to " + mobile + " (smsbizcode " + biz + "): " + c.code);
        return null;
    }

    private Map<String, Object> checkSms(Map<String, String> req) throws GatewayError {
        String mobile = param(req, "mobileno");
        String biz = param(req, "smsbizcode");
        Store.SmsCode c = store.sms(mobile, biz);
        if (c == null || !c.code.equals(req.get("authcode"))) {
            throw fail("验证码错误");
        }
        if (System.currentTimeMillis() - c.sentAt > 10 * 60 * 1000L) {
            throw fail("验证码已过期，请重新获取");
        }
        c.verified = true;
        Map<String, Object> out = new LinkedHashMap<>();
        if (biz.equals("005")) {
            out.put("custid", mobile);
        }
        return out;
    }

    private Map<String, Object> login(Map<String, String> req) throws GatewayError {
        User u = store.userByLoginName(req.get("idno"));
        if (u == null) {
            throw fail("登录失败，用户不存在");
        }
        if (!password(req, "passwd").equals(u.passwd)) {
            throw fail("登录密码错误");
        }
        Map<String, Object> out = userInfo(u);
        out.put("sessionkey", store.newSession(u));
        return out;
    }

    /** The user's public fields as UserInfo expects them (with the derived flags). */
    public static Map<String, Object> userInfo(User u) {
        Map<String, Object> out = new LinkedHashMap<>(u.fields);
        out.put("hastradepasswd", u.tradePasswd == null ? "0" : "1");
        return out;
    }
}
