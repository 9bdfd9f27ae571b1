// Part of the stand-in server (stubs/server): the account and security calls of the gateway.
// Register (by SMS code, or for the old form by name and ID number), login/trade passwords, bound mobile.
// Login (2301) and the SMS codes (3011/3013) are in Gateway.
package com.talvenix.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvenix.stub.Gateway.GatewayError;
import com.talvenix.stub.Store.User;
import java.util.LinkedHashMap;
import java.util.Map;

public class AccountCalls {
    /** Wrong trade passwords in a row before the trade password is locked. */
    static final int TRADE_PWD_TRIES = 5;
    /** How long a checked SMS code or trade password stays good for the step that needs it. */
    static final long STEP_VALID_MS = 10 * 60 * 1000L;

    private final Store store;
    private final Map<String, Integer> wrongTradePwd = new LinkedHashMap<>();  // mctcustno -> wrong tries in a row
    private final Map<String, Long> tradePwdChecked = new LinkedHashMap<>();   // mctcustno -> time of the last right 2333

    public AccountCalls(Gateway gateway, Store store) {
        this.store = store;
        addSeedUsers(Store.loadSeed("/seed-account.json"));
        gateway.on("2009", this::register);
        gateway.on("2331", this::resetLoginPwd);
        gateway.on("2305", this::changeLoginPwd);
        gateway.on("2317", this::checkLoginPwd);
        gateway.on("2329", req -> setTradePwd(gateway.session(req), req));
        gateway.on("2333", req -> verifyTradePwd(gateway.session(req), req));
        gateway.on("3033", req -> changeMobile(gateway.session(req), req));
    }

    private void addSeedUsers(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = new User();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                String v = f.getValue().getAsString();
                switch (f.getKey()) {
                    case "passwd": u.passwd = v; break;
                    case "tradepasswd": u.tradePasswd = v; break;
                    default: u.put(f.getKey(), v);
                }
            }
            store.addUser(u);
        }
    }

    /** An SMS code of this mobile and kind that 3013 accepted in the last ten minutes; using it ends it. */
    private void useCheckedSms(String mobile, String smsbizcode) throws GatewayError {
        Store.SmsCode c = store.sms(mobile, smsbizcode);
        if (c == null || !c.verified || System.currentTimeMillis() - c.sentAt > STEP_VALID_MS) {
            throw Gateway.fail("请先验证手机短信验证码");
        }
        c.verified = false;
    }

    private static void checkPwdRule(String pwd) throws GatewayError {
        if (pwd.length() < 6 || pwd.length() > 18) {
            throw Gateway.fail("密码长度应为6-18位");
        }
    }

    /**
     * 2009: a new customer with this mobile, once its 001 code was checked; 2301 accepts it from then on. Its name and
     * ID number are to be entered when it binds its first card (custst C). The old registration form sends the
     * holder's name and ID number instead (real-name registration, no SMS code).
     */
    private Map<String, Object> register(Map<String, String> req) throws GatewayError {
        String mobile = Gateway.param(req, "mobileno");
        if (!Gateway.isMobile(mobile)) {
            throw Gateway.fail("手机号码格式不正确");
        }
        if (store.userByMobile(mobile) != null) {
            throw Gateway.fail("该手机号已注册");
        }
        String pwd = Gateway.password(req, "passwd");
        checkPwdRule(pwd);
        String name = req.getOrDefault("custname", "").trim();
        String idno = req.getOrDefault("idno", "").toUpperCase();
        if (req.containsKey("custname")) {
            if (name.isEmpty()) {
                throw Gateway.fail("姓名不能为空");
            }
            if (!CardCalls.idValid(idno)) {
                throw Gateway.fail("证件号码不正确");
            }
            if (store.userByLoginName(idno) != null) {
                throw Gateway.fail("该证件号码已注册");
            }
        } else {
            useCheckedSms(mobile, "001");
        }
        User u = new User();
        u.put("mobileno", mobile);
        u.put("custname", name);
        u.put("idno", idno);
        if (name.isEmpty()) {
            u.put("custst", "C");
        }
        u.put("risklevel", "0");
        u.passwd = pwd;
        store.addUser(u);
        return Gateway.userInfo(u);
    }

    /** 2331: a new login password for the mobile (custid) whose 005 code was checked. */
    private Map<String, Object> resetLoginPwd(Map<String, String> req) throws GatewayError {
        String mobile = Gateway.param(req, "custid");
        User u = store.userByMobile(mobile);
        if (u == null) {
            throw Gateway.fail("该手机号未注册");
        }
        String pwd = Gateway.password(req, "passwd");
        checkPwdRule(pwd);
        useCheckedSms(mobile, "005");
        u.passwd = pwd;
        return null;
    }

    /** 2305: the old login password must be right and the new one different. */
    private Map<String, Object> changeLoginPwd(Map<String, String> req) throws GatewayError {
        User u = store.user(Gateway.param(req, "mctcustno"));
        if (u == null) {
            throw Gateway.fail("客户不存在");
        }
        String old = Gateway.password(req, "passwd");
        String pwd = Gateway.password(req, "newpasswd");
        if (!old.equals(u.passwd)) {
            throw Gateway.fail("原登录密码错误");
        }
        if (pwd.equals(old)) {
            throw Gateway.fail("新密码不能和旧密码相同");
        }
        checkPwdRule(pwd);
        u.passwd = pwd;
        return null;
    }

    /** 2317: whether the login password of the account (mobile or ID number) is right. */
    private Map<String, Object> checkLoginPwd(Map<String, String> req) throws GatewayError {
        User u = store.userByLoginName(req.get("idno"));
        if (u == null) {
            throw Gateway.fail("用户不存在");
        }
        if (!Gateway.password(req, "passwd").equals(u.passwd)) {
            throw Gateway.fail("登录密码错误");
        }
        return null;
    }

    /**
     * 2329: sets the trade password (6 digits). A customer who has one must first prove it (2333) or,
     * having forgotten it, the 005 code of the bound mobile.
     */
    private Map<String, Object> setTradePwd(User u, Map<String, String> req) throws GatewayError {
        String pwd = Gateway.password(req, "passwd");
        if (!pwd.matches("\\d{6}")) {
            throw Gateway.fail("交易密码应为6位数字");
        }
        if (u.tradePasswd != null) {
            Long checked = tradePwdChecked.remove(u.mctcustno());
            if (checked == null || System.currentTimeMillis() - checked > STEP_VALID_MS) {
                useCheckedSms(u.get("mobileno"), "005");
            }
        }
        u.tradePasswd = pwd;
        wrongTradePwd.remove(u.mctcustno());
        return null;
    }

    /** 2333: checks the trade password; five wrong ones in a row lock it until it is reset. */
    private Map<String, Object> verifyTradePwd(User u, Map<String, String> req) throws GatewayError {
        if (u.tradePasswd == null) {
            throw Gateway.fail("您还未设置交易密码");
        }
        int wrong = wrongTradePwd.getOrDefault(u.mctcustno(), 0);
        if (wrong >= TRADE_PWD_TRIES) {
            throw Gateway.fail("交易密码已锁定，请找回交易密码");
        }
        if (!Gateway.password(req, "passwd").equals(u.tradePasswd)) {
            wrongTradePwd.put(u.mctcustno(), ++wrong);
            throw Gateway.fail(wrong >= TRADE_PWD_TRIES ? "交易密码已锁定，请找回交易密码"
                    : "交易密码错误，您还可以输入" + (TRADE_PWD_TRIES - wrong) + "次");
        }
        wrongTradePwd.remove(u.mctcustno());
        tradePwdChecked.put(u.mctcustno(), System.currentTimeMillis());
        return null;
    }

    /**
     * 3033: binds the new mobile, after the old one's 004 code and the trade password were checked and with
     * the 003 code sent to the new one.
     */
    private Map<String, Object> changeMobile(User u, Map<String, String> req) throws GatewayError {
        String mobile = Gateway.param(req, "mobileno");
        if (!u.get("mobileno").equals(req.get("oldmobileno"))) {
            throw Gateway.fail("原手机号与账户不符");
        }
        if (!Gateway.isMobile(mobile)) {
            throw Gateway.fail("手机号码格式不正确");
        }
        if (store.userByMobile(mobile) != null) {
            throw Gateway.fail("该手机号已注册");
        }
        Store.SmsCode c = store.sms(mobile, "003");
        if (c == null || !c.code.equals(req.get("authcode")) || System.currentTimeMillis() - c.sentAt > STEP_VALID_MS) {
            throw Gateway.fail("验证码错误");
        }
        Long checked = tradePwdChecked.get(u.mctcustno());
        if (checked == null || System.currentTimeMillis() - checked > STEP_VALID_MS) {
            throw Gateway.fail("请先验证交易密码");
        }
        useCheckedSms(u.get("mobileno"), "004");
        tradePwdChecked.remove(u.mctcustno());
        u.put("mobileno", mobile);
        return null;
    }
}
