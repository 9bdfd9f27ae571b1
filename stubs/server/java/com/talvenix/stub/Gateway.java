// Stand-in for the app's servers (the trading gateway and the content API), used only by tests and the start runner.
// The trading gateway (POST OpenAPI.do): one handler per bizcode, working on the Store.
package com.talvenix.stub;

import com.talvenix.stub.Store.User;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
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
        on("1065", this::catalogue);
        on("1033", this::hotFunds);
        on("2309", req -> userInfo(session(req)));
        on("2311", this::signOut);
        on("3041", this::pushToken);
        on("3047", this::riskNotices);
        on("3049", this::ackRiskNotice);
        on("3069", this::taskList);
        on("3073", this::taskInterest);
        on("3087", this::mineTiles);
        on("3099", this::holdingTotals);
        on("4017", req -> dataList(store.list("xzg")));
    }

    public void on(String bizcode, Handler h) { handlers.put(bizcode, h); }

    /** Registers h only where no handler serves the bizcode yet (the old screens' calls defer to the current ones). */
    public void onIfAbsent(String bizcode, Handler h) { handlers.putIfAbsent(bizcode, h); }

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

    /** A seed or reply value as text: whole numbers without ".0", null as "". */
    public static String text(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && Math.abs((Double) v) < 1e15) {
            return String.valueOf(((Double) v).longValue());
        }
        return v == null ? "" : String.valueOf(v);
    }

    /** A number from a seed value or a param; blank or bad text is 0. */
    public static double num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return Double.parseDouble(text(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A "|"-separated row of the given width: cells are (column, value) pairs, the other columns empty. */
    public static String row(int width, Object... cells) {
        String[] c = new String[width];
        Arrays.fill(c, "");
        for (int i = 0; i < cells.length; i += 2) {
            c[(Integer) cells[i]] = text(cells[i + 1]).replace("|", " ");
        }
        return String.join("|", c);
    }

    /** body.datalist = the list; an empty list is 100006. */
    public static Map<String, Object> dataList(List<?> list) throws GatewayError {
        if (list.isEmpty()) {
            throw new GatewayError(NO_DATA, "暂无数据");
        }
        return Map.of("datalist", list);
    }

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

    /**
     * 1065: the fund catalogue rows whose transfer-pdt id (column 26) is above the client's max id of their
     * category (funduid for categories 1 and 2, cfpuid 3, zlpdtuid 4, zxgsuid 5), as FundApplication.buildFundInfo reads them.
     */
    private Map<String, Object> catalogue(Map<String, String> req) {
        String[] maxKey = {"", "funduid", "funduid", "cfpuid", "zlpdtuid", "zxgsuid"};
        List<String> rows = new ArrayList<>();
        for (Map<String, Object> f : store.funds()) {
            int category = (int) num(f.get("category"));
            if (category < 1 || category > 5 || num(f.get("uid")) <= num(req.get(maxKey[category]))) {
                continue;
            }
            rows.add(row(27, 0, f.get("fundid"), 1, f.get("name"), 2, category, 7, f.get("estabdate"), 8, f.get("pinyin"),
                    9, f.get("fundtype"), 10, f.get("risklevel"), 11, f.get("minsub"), 13, f.get("min_bid_amt"),
                    17, f.get("minred"), 18, f.get("minmip"), 25, f.get("typeno"), 26, f.get("uid")));
        }
        return Map.of("datalist", String.join("\n\r", rows));
    }

    /** 1033: the funds with a hot-sale text, as rows of 32 columns (AbstractSplitFundListParserCallback). */
    private Map<String, Object> hotFunds(Map<String, String> req) throws GatewayError {
        List<String> rows = new ArrayList<>();
        for (Map<String, Object> f : store.funds()) {
            if (f.get("hot") != null) {
                rows.add(row(32, 0, f.get("fundid"), 1, f.get("name"), 2, f.get("typeno"), 12, f.get("oneyear_income"),
                        16, f.get("fee"), 17, f.get("zlfee"), 26, f.get("min_bid_amt"), 28, f.get("risklevel"),
                        30, f.get("buycount"), 31, f.get("hot")));
            }
        }
        if (rows.isEmpty()) {
            throw new GatewayError(NO_DATA, "暂无热销基金");
        }
        return Map.of("datalist", String.join("\n\r", rows));
    }

    /** 2311: ends the session and unbinds the push token; an unknown session is already ended (no 100019 here). */
    private Map<String, Object> signOut(Map<String, String> req) {
        String key = req.get("sessionkey");
        User u = store.sessionUser(key);
        if (u != null) {
            store.endSession(key);
            if (req.getOrDefault("appkey", "").equals(store.pushToken(u.mctcustno()))) {
                store.removePushToken(u.mctcustno());
            }
        }
        return null;
    }

    /** 3041: keeps the device's push token for the customer ("" before login). */
    private Map<String, Object> pushToken(Map<String, String> req) throws GatewayError {
        String token = param(req, "deviceid");
        String custno = req.getOrDefault("custno", "");
        if (!custno.isEmpty() && store.user(custno) == null) {
            throw fail("客户不存在");
        }
        store.putPushToken(custno, token);
        return null;
    }

    /** 3047: a notice per held fund whose risk level is above the customer's, until 3049 acknowledges it. */
    private Map<String, Object> riskNotices(Map<String, String> req) throws GatewayError {
        User u = session(req);
        int cust = (int) num(u.get("risklevel"));
        Map<String, Object> names = store.object("risknames");
        List<?> custNames = (List<?>) names.get("cust");
        List<?> fundNames = (List<?>) names.get("fund");
        List<Map<String, Object>> list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Map<String, Object> h : store.holdings(u.mctcustno())) {
            Map<String, Object> f = store.fund(text(h.get("fundid")));
            String id = f == null ? "" : text(f.get("uid"));
            int level = f == null ? 0 : (int) num(f.get("risklevel"));
            if (level <= cust || level >= fundNames.size() || !seen.add(id) || store.riskAcked(u.mctcustno(), id)) {
                continue;
            }
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", Integer.parseInt(id));
            n.put("custRiskLevel", cust);
            n.put("riskInvalid", false);
            n.put("custRiskName", custNames.get(Math.min(cust, custNames.size() - 1)));
            n.put("buyRiskLevel", fundNames.get(level));
            n.put("noticeType", "1");
            list.add(n);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        if (!list.isEmpty()) {
            out.put("riskNotice", list.get(0));
        }
        out.put("datalist", list);
        return out;
    }

    /** 3049: the customer has seen a risk notice. */
    private Map<String, Object> ackRiskNotice(Map<String, String> req) throws GatewayError {
        User u = session(req);
        store.ackRisk(u.mctcustno(), param(req, "id"), param(req, "noticeType"));
        return null;
    }

    /**
     * 3069: the seed tasks, each done ("S") once the user field it names is set (not empty, not "0"), else
     * to do ("W"); showhistory=1 lists the done ones, 0 the open ones. No user or no task is 100006.
     */
    private Map<String, Object> taskList(Map<String, String> req) throws GatewayError {
        User u = store.user(req.get("mctcustno"));
        if (u == null) {
            throw new GatewayError(NO_DATA, "暂无任务");
        }
        Map<String, Object> info = userInfo(u);
        boolean history = "1".equals(req.get("showhistory"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : store.list("tasks")) {
            String v = text(info.get(String.valueOf(t.remove("done"))));
            boolean done = !v.isEmpty() && !v.equals("0");
            if (done == history) {
                t.putAll(store.task(u.mctcustno(), text(t.get("taskId"))));
                t.put("taskStatus", done ? "S" : "W");
                t.put("url", store.expand(text(t.get("url"))));
                out.add(t);
            }
        }
        return dataList(out);
    }

    /** 3073: marks a task (not) interesting for the user. */
    private Map<String, Object> taskInterest(Map<String, String> req) throws GatewayError {
        User u = session(req);
        String id = param(req, "taskid");
        if (store.list("tasks").stream().noneMatch(t -> text(t.get("taskId")).equals(id))) {
            throw fail("任务不存在");
        }
        store.task(u.mctcustno(), id).put("uninterested", Boolean.parseBoolean(req.get("uninterested")));
        return null;
    }

    /** 3087: the Mine tab's product tiles (ClassifiedPosition). */
    private Map<String, Object> mineTiles(Map<String, String> req) throws GatewayError {
        param(req, "packagename");
        List<Map<String, Object>> tiles = store.list("minetiles");
        tiles.forEach(t -> t.put("url", store.expand(text(t.get("url")))));
        return dataList(tiles);
    }

    /**
     * 3099: the user's holdings by category (all six, in the order SplitAccountListParserCallback reads them),
     * with totals: value = balance x unitnet, profit = totalprofit, day profit = latestprofit.
     */
    private Map<String, Object> holdingTotals(Map<String, String> req) throws GatewayError {
        User u = session(req);
        Map<String, Object> out = new LinkedHashMap<>();
        double[] sum = new double[3];
        for (String category : new String[] {"zlpay", "fund", "cfp", "xzg", "zxgs", "mct"}) {
            List<Map<String, Object>> rows = new ArrayList<>();
            double[] c = new double[5];
            for (Map<String, Object> h : store.holdings(u.mctcustno())) {
                if (category.equals(h.get("category"))) {
                    rows.add(h);
                    c[0] += num(h.get("balance")) * num(h.get("unitnet"));
                    c[1] += num(h.get("totalprofit"));
                    c[2] += num(h.get("latestprofit"));
                    c[3] += num(h.get("avaliableamt")) * num(h.get("unitnet"));
                    c[4] += num(h.get("expprofit"));
                }
            }
            Map<String, Object> cat = new LinkedHashMap<>();
            String[] keys = {"total", "profit", "dayprofit", "totalavailable", "totalexpprofit"};
            for (int i = 0; i < keys.length; i++) {
                cat.put(keys[i], String.format(Locale.ROOT, "%.2f", c[i]));
            }
            cat.put("show", 1);
            cat.put("datalist", rows);
            out.put(category, cat);
            for (int i = 0; i < 3; i++) {
                sum[i] += c[i];
            }
        }
        out.put("total", String.format(Locale.ROOT, "%.2f", sum[0]));
        out.put("profit", String.format(Locale.ROOT, "%.2f", sum[1]));
        out.put("dayprofit", String.format(Locale.ROOT, "%.2f", sum[2]));
        return out;
    }

    /** The user's public fields as UserInfo expects them (with the derived flags). */
    public static Map<String, Object> userInfo(User u) {
        Map<String, Object> out = new LinkedHashMap<>();
        // a field kept as JSON text (foreignerinfo) goes out as the object it is
        u.fields.forEach((k, v) -> out.put(k, v.startsWith("{") ? StubServer.GSON.fromJson(v, Map.class) : v));
        out.put("hastradepasswd", u.tradePasswd == null ? "0" : "1");
        // the tax-residence block (UserInfo.foreignerinfo): residenttype "9" = not declared yet
        Map<String, Object> foreigner = new LinkedHashMap<>();
        Object declared = out.remove("foreignerinfo");
        if (declared instanceof Map) {
            ((Map<?, ?>) declared).forEach((k, v) -> foreigner.put(String.valueOf(k), v));
        }
        for (String k : new String[] {"residenttype", "surname", "firstname", "birthday", "permanentaddress", "birthplacechinese",
            "birthplaceenglish", "canprovidetaxpayeridno", "taxpayercountry", "taxpayeridno", "failprovidereason", "failprovidedesc", "writer"}) {
            Object v = out.remove(k);
            if (v != null) {
                foreigner.put(k, v);
            } else {
                foreigner.putIfAbsent(k, k.equals("residenttype") ? "9" : "");
            }
        }
        foreigner.put("writer", (int) num(foreigner.get("writer")));
        out.put("foreignerinfo", foreigner);
        return out;
    }
}
