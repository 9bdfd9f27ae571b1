// Stand-in for the app's servers (the trading gateway and the content API), used only by tests and the start runner.
// Profile, documents and messages: personal data (2347, 2351), feedback (3005), uploads and their records (5223, 5225,
// 5221, 5227, 2379), the asset check (5201), the qualified-investor confirmation (5007), invitations (3077, 3079, 3081, 3083), messages (3019, 3021, 3023),
// notices (1201, 1211), handled tasks (3075) and the old screens' risk level (2339); uploaded files are served back under /upload/, the risk test page
// under /m/accounts-v2/risk-test/.
package com.talvenix.stub;

import static com.talvenix.stub.Gateway.dataList;
import static com.talvenix.stub.Gateway.fail;
import static com.talvenix.stub.Gateway.isMobile;
import static com.talvenix.stub.Gateway.num;
import static com.talvenix.stub.Gateway.param;
import static com.talvenix.stub.Gateway.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.talvenix.stub.Gateway.GatewayError;
import com.talvenix.stub.StubServer.Raw;
import com.talvenix.stub.Store.User;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ProfileCalls {
    /** Upload file types and the material type (5227/5221) each proves; "" = not a material. */
    private static final Map<String, String> FILE_TYPES = Map.of("identitycard", "", "suggest", "", "property", "2", "salary", "1");
    private static final Map<String, String> MATE_NAMES = Map.of("1", "收入证明", "2", "资产证明");
    private static final Set<String> MEDIA_TYPES = Set.of("media/jpg", "media/jpeg", "media/png");
    private static final int MAX_FILE = 5 * 1024 * 1024;
    private static final long SMS_VALID = 10 * 60 * 1000L;
    /** The auto-login secret the app's pages share with it (ResourceUtils.M_PWD). */
    private static final String AUTO_LOGIN_KEY = "YOUR_AUTO_LOGIN_KEY";
    private static final int RISK_QUESTIONS = 10;
    private static final String EMAIL = "^[\\w.-]+@([\\w-]+\\.)+[a-zA-Z]{2,6}$";

    /** An uploaded file. */
    private static final class Upload {
        final String custno;
        final String filetype;
        final String type;
        final byte[] data;
        final String time = now();

        Upload(String custno, String filetype, String type, byte[] data) {
            this.custno = custno;
            this.filetype = filetype;
            this.type = type;
            this.data = data;
        }
    }

    private final Gateway gateway;
    private final Store store;
    private final JsonObject seed = Store.loadSeed("/seed-profile.json");
    private final Map<String, Upload> uploads = new LinkedHashMap<>();                      // path -> file
    private final Map<String, List<Map<String, Object>>> materials = new LinkedHashMap<>(); // custno -> 5221 records, newest first
    private final Map<String, List<Map<String, Object>>> messages = new LinkedHashMap<>();  // custno -> messages, newest first
    private final Map<String, List<Map<String, String>>> invites = new LinkedHashMap<>();   // custno -> invited mobiles
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private long nextId = 1;

    public ProfileCalls(Gateway gateway, Store store, CardCalls cards) {
        this.gateway = gateway;
        this.store = store;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = new User();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                switch (f.getKey()) {
                    case "passwd": u.passwd = f.getValue().getAsString(); break;
                    case "tradepasswd": u.tradePasswd = f.getValue().getAsString(); break;
                    default: u.put(f.getKey(), f.getValue().getAsString());
                }
            }
            store.addUser(u);
        }
        for (Map<String, Object> c : list("cards")) {
            cards.addCard(store.user(text(c.get("mctcustno"))), text(c.get("bankid")), text(c.get("bankacco")),
                    text(c.get("mobileno")), text(c.get("opendt")));
        }
        for (Map<String, Object> h : list("holdings")) {
            String custno = text(h.remove("custno"));
            h.put("tradeacco", store.cards(custno).get(0).get("tradeacco"));
            store.holdings(custno).add(h);
        }
        for (Map<String, Object> m : list("messages")) {
            addMessage(text(m.get("custno")), text(m.get("title")), text(m.get("content")), text(m.get("biztype")),
                    store.expand(text(m.get("url"))), time(text(m.get("time"))));
        }
        gateway.on("2347", this::updateInfo);
        gateway.on("2351", this::declareTaxResidency);
        gateway.on("3005", this::feedback);
        gateway.on("5223", this::upload);
        gateway.on("5225", this::saveMaterial);
        gateway.on("5221", this::materialRecords);
        gateway.on("5227", this::materialResults);
        gateway.on("5201", this::assetCheck);
        gateway.on("5007", this::confirmInvestor);
        gateway.on("2339", this::saveRiskLevel);
        gateway.on("2379", this::idCard);
        gateway.on("3083", this::menus);
        gateway.on("3081", this::invitedFriends);
        gateway.on("3077", this::sendInviteCode);
        gateway.on("3079", this::verifyInviteCode);
        gateway.on("3019", this::messageList);
        gateway.on("3021", this::readMessages);
        gateway.on("3023", this::deleteMessage);
        gateway.on("1201", this::latestNotices);
        gateway.on("1211", this::fundNotices);
        gateway.on("3075", this::taskHandled);
    }

    /** GET /upload/<custno>/<n>.<ext>: an uploaded file; /m/accounts-v2/risk-test/: the risk test page. */
    public void register(StubServer s) {
        s.onGet("/upload/", (path, q) -> {
            Upload f = uploads.get(path);
            return f == null ? null : new Raw(f.type.equals("png") ? "image/png" : "image/jpeg", f.data);
        });
        s.onGet("/m/accounts-v2/risk-test/", (path, q) -> riskTest(q));
    }

    /**
     * The risk test of the customer the auto-login suffix names (mctcustno, timestamp, key): without answers a form
     * of RISK_QUESTIONS questions; with answers (one letter A-D each, worth 1-4) the level is stored and the page goes
     * on to app://risktest?risklevel=N.
     */
    private Raw riskTest(Map<String, String> q) {
        String custno = q.getOrDefault("mctcustno", "");
        String key = Base64.getEncoder().encodeToString(
                md5(AUTO_LOGIN_KEY + custno + q.getOrDefault("timestamp", "") + AUTO_LOGIN_KEY).getBytes(StandardCharsets.UTF_8));
        User u = store.user(custno);
        String body;
        String answers = q.getOrDefault("answers", "").toUpperCase(Locale.ROOT);
        // the app puts the key into the URL unencoded, so a "+" of it arrives as a space
        if (u == null || !key.equals(q.getOrDefault("key", "").replace(' ', '+'))) {
            body = "<p>请先登录</p>";
        } else if (!answers.matches("[A-D]{" + RISK_QUESTIONS + "}")) {
            StringBuilder form = new StringBuilder("<form method=\"get\">");
            for (String k : new String[] {"sfrom", "mctcustno", "timestamp", "key"}) {
                form.append("<input type=\"hidden\" name=\"").append(k).append("\" value=\"").append(q.getOrDefault(k, "")).append("\">");
            }
            form.append("<p>").append(RISK_QUESTIONS).append("道题，每题选A-D：</p><input name=\"answers\"><button>提交</button></form>");
            body = form.toString();
        } else {
            int score = answers.chars().map(c -> c - 'A' + 1).sum();
            int level = score <= 15 ? 1 : score <= 21 ? 2 : score <= 27 ? 3 : score <= 33 ? 4 : 5;
            u.put("risklevel", String.valueOf(level));
            u.put("evaldate", today());
            body = "<script>location.href='app://risktest?risklevel=" + level + "';</script>";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>风险测评</title></head><body>" + body + "</body></html>";
        return new Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private List<Map<String, Object>> list(String key) {
        JsonArray a = seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
        return StubServer.GSON.fromJson(a, new TypeToken<List<Map<String, Object>>>() { }.getType());
    }

    private static String now() { return format(System.currentTimeMillis()); }

    private static String format(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    /** A user of this session who is the customer the request names (custno instead of mctcustno for 52xx). */
    private User user(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String custno = req.get("custno");
        if (custno != null && !custno.isEmpty() && !custno.equals(u.mctcustno())) {
            throw fail("客户号不一致");
        }
        return u;
    }

    /** GB 11643 check digit of an 18-character resident ID number. */
    static boolean validIdNo(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** yyyyMMdd that is a real date, else null. */
    private static Date date(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setLenient(false);
        try {
            return s != null && s.matches("\\d{8}") ? f.parse(s) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    private static String today() { return new SimpleDateFormat("yyyyMMdd").format(new Date()); }

    // ---- personal data ----

    /**
     * 2347: changes what the request carries: addr (+ residenttype), email, availablydate, vocation, or the actual
     * controller / beneficiary ("0" self, "1" another person named with a valid ID number).
     */
    private Map<String, Object> updateInfo(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        if (!u.get("mobileno").equals(req.get("mobileno"))) {
            throw fail("手机号码与账户不一致");
        }
        Map<String, String> changes = new LinkedHashMap<>();
        if (req.containsKey("addr")) {
            String addr = req.get("addr").trim();
            if (addr.isEmpty()) {
                throw fail("请填写地址信息");
            }
            changes.put("addr", addr);
        }
        if (req.containsKey("residenttype")) {
            String type = req.get("residenttype");
            if (!type.matches("[012]")) {
                throw fail("请填写居民信息");
            }
            Map<String, Object> info = foreignerInfo(u);
            info.put("residenttype", type);
            changes.put("foreignerinfo", StubServer.GSON.toJson(info));
        }
        if (req.containsKey("email")) {
            if (!req.get("email").matches(EMAIL)) {
                throw fail("邮箱格式不正确");
            }
            changes.put("email", req.get("email"));
        }
        if (req.containsKey("availablydate")) {
            String d = req.get("availablydate");
            // a resident ID card is valid for at most 20 years
            if (date(d) == null || d.compareTo(today()) < 0 || d.compareTo(String.valueOf(Integer.parseInt(today()) + 200000)) > 0) {
                throw fail("证件有效期不正确");
            }
            changes.put("availablydate", d);
        }
        if (req.containsKey("vocation")) {
            if (!req.get("vocation").matches("[0-7]")) {
                throw fail("请选择职业类别");
            }
            changes.put("vocation", req.get("vocation"));
        }
        person(req, "actualcontroller", "controllername", "controlleridno", changes);
        person(req, "actualbeneficiary", "beneficiaryname", "beneficiaryidno", changes);
        if (changes.isEmpty()) {
            throw fail("没有需要修改的信息");
        }
        changes.forEach(u::put);
        return null;
    }

    private static void person(Map<String, String> req, String key, String nameKey, String idKey, Map<String, String> changes)
            throws GatewayError {
        if (!req.containsKey(key)) {
            return;
        }
        String who = req.get(key);
        String name = req.getOrDefault(nameKey, "").trim();
        String id = req.getOrDefault(idKey, "").trim();
        if ("1".equals(who)) {
            if (name.isEmpty() || !validIdNo(id)) {
                throw fail("请填写正确的姓名和身份证号码");
            }
        } else if ("0".equals(who)) {
            name = "";
            id = "";
        } else {
            throw fail("请选择" + (key.equals("actualcontroller") ? "账户实际控制人" : "账户实际受益人"));
        }
        changes.put(key, who);
        changes.put(nameKey, name);
        changes.put(idKey, id.toUpperCase(Locale.ROOT));
    }

    private static Map<String, Object> foreignerInfo(User u) {
        String json = u.get("foreignerinfo");
        Map<String, Object> info = json.isEmpty() ? null
                : StubServer.GSON.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
        return info == null ? new LinkedHashMap<>() : info;
    }

    /**
     * 2351: the tax-residency declaration. A Chinese resident (0) needs nothing more; the others need their names,
     * addresses and birthplaces, and either a tax country and number or a reason (reason 1 with its text).
     */
    private Map<String, Object> declareTaxResidency(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String type = req.getOrDefault("residenttype", "");
        if (!type.matches("[012]")) {
            throw fail("请选择居民身份");
        }
        Map<String, Object> info = foreignerInfo(u);
        String[] keys = {"surname", "firstname", "permanentaddress", "birthplacechinese", "birthplaceenglish",
            "canprovidetaxpayeridno", "taxpayercountry", "taxpayeridno", "failprovidereason", "failprovidedesc"};
        if (!type.equals("0")) {
            for (String k : new String[] {"surname", "firstname", "permanentaddress", "birthplacechinese", "birthplaceenglish"}) {
                param(req, k);
            }
            if ("1".equals(req.get("canprovidetaxpayeridno"))) {
                param(req, "taxpayercountry");
                param(req, "taxpayeridno");
            } else if ("1".equals(req.get("failprovidereason"))) {
                param(req, "failprovidedesc");
            } else if (!"0".equals(req.get("failprovidereason"))) {
                throw fail("请选择不能提供纳税识别号的原因");
            }
            for (String k : keys) {
                info.put(k, req.getOrDefault(k, ""));
            }
        }
        info.put("residenttype", type);
        info.put("writer", (int) num(req.get("writer")));
        u.put("foreignerinfo", StubServer.GSON.toJson(info));
        if (!req.getOrDefault("addr", "").isEmpty()) {
            u.put("addr", req.get("addr"));
        }
        return null;
    }

    // ---- feedback and uploads ----

    /** 3005: stores the feedback; the pictures must be this customer's "suggest" uploads. */
    private Map<String, Object> feedback(Map<String, String> req) throws GatewayError {
        String custno = req.getOrDefault("mctcustno", "");
        String content = req.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            throw fail("意见不能为空");
        }
        if (content.length() > 500) {
            throw fail("内容不能超过500字");
        }
        List<String> files = paths(req.get("filepatharr"), custno, "suggest");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("custno", custno);
        f.put("contact", req.getOrDefault("contact", ""));
        f.put("content", content);
        f.put("files", files);
        f.put("time", now());
        feedback.add(f);
        if (store.user(custno) != null) {
            addMessage(custno, "感谢您的反馈", "我们已收到您的意见反馈，将尽快处理。", "通知", "", System.currentTimeMillis());
        }
        return null;
    }

    /** The paths of a filepatharr JSON array, each an upload of this customer and file type. */
    private List<String> paths(String json, String custno, String filetype) throws GatewayError {
        List<String> out = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return out;
        }
        JsonArray a;
        try {
            a = StubServer.GSON.fromJson(json, JsonArray.class);
        } catch (RuntimeException e) {
            throw fail("文件路径格式不正确");
        }
        for (JsonElement e : a) {
            String p = e.isJsonNull() ? "" : e.getAsString();
            Upload f = uploads.get(p);
            if (f == null || !f.custno.equals(custno) || !f.filetype.equals(filetype)) {
                throw fail("文件不存在：" + p);
            }
            out.add(p);
        }
        return out;
    }

    /** 5223: stores a base64 picture (JPEG or PNG, as its mediatype says) and answers its path. */
    private Map<String, Object> upload(Map<String, String> req) throws GatewayError {
        User u = user(req);
        String filetype = param(req, "filetype");
        String media = param(req, "mediatype");
        if (!FILE_TYPES.containsKey(filetype)) {
            throw fail("文件类型不正确");
        }
        if (!MEDIA_TYPES.contains(media)) {
            throw fail("文件格式不支持");
        }
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(param(req, "filedata"));
        } catch (IllegalArgumentException e) {
            throw fail("文件内容不正确");
        }
        boolean png = data.length > 8 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
        boolean jpeg = data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 && (data[2] & 0xff) == 0xff;
        if (media.equals("media/png") ? !png : !jpeg) {
            throw fail("文件格式不支持");
        }
        if (data.length > MAX_FILE) {
            throw fail("文件不能超过5M");
        }
        String type = png ? "png" : "jpg";
        String path = "/upload/" + u.mctcustno() + "/" + (nextId++) + "." + type;
        uploads.put(path, new Upload(u.mctcustno(), filetype, type, data));
        return Map.of("filepath", path);
    }

    /** 5225: a proof of assets (property) or income (salary) made of uploaded pictures, waiting for review. */
    private Map<String, Object> saveMaterial(Map<String, String> req) throws GatewayError {
        User u = user(req);
        String filetype = param(req, "filetype");
        String mate = FILE_TYPES.getOrDefault(filetype, "");
        if (mate.isEmpty()) {
            throw fail("文件类型不正确");
        }
        List<String> files = paths(req.get("filepatharr"), u.mctcustno(), filetype);
        if (files.isEmpty()) {
            throw fail("请上传证明文件");
        }
        long id = nextId++;
        List<Map<String, Object>> details = new ArrayList<>();
        for (String p : files) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", nextId++);
            d.put("refid", id);
            d.put("custno", u.mctcustno());
            d.put("matetype", mate);
            d.put("matetypedesc", MATE_NAMES.get(mate));
            d.put("checkflag", "I");
            d.put("checkflagdesc", "审核中");
            d.put("inputtime", uploads.get(p).time);
            d.put("url", store.base() + p);
            details.add(d);
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("custno", u.mctcustno());
        record.put("matetype", mate);
        record.put("matetypedesc", MATE_NAMES.get(mate));
        record.put("checkflag", "I");
        record.put("inputtime", now());
        record.put("details", details);
        materials.computeIfAbsent(u.mctcustno(), k -> new ArrayList<>()).add(0, record);
        if (!"Y".equals(u.get("assetcheckstatus"))) {
            u.put("assetcheckstatus", "I");
        }
        return null;
    }

    /** 5221: the customer's proofs, newest first. */
    private Map<String, Object> materialRecords(Map<String, String> req) throws GatewayError {
        User u = user(req);
        return dataList(materials.getOrDefault(u.mctcustno(), List.of()));
    }

    /** 5227: per material type (1 income, 2 assets) the state of the newest proof, N when none was sent. */
    private Map<String, Object> materialResults(Map<String, String> req) throws GatewayError {
        User u = user(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (String mate : new String[] {"1", "2"}) {
            String flag = materials.getOrDefault(u.mctcustno(), List.of()).stream()
                    .filter(r -> mate.equals(r.get("matetype"))).map(r -> text(r.get("checkflag"))).findFirst().orElse("N");
            out.add(Map.of("matetype", mate, "checkflag", flag));
        }
        return Map.of("datalist", out);
    }

    /** 5201: the holdings' value against the qualified investor's financial assets; the gap is what is missing. */
    private Map<String, Object> assetCheck(Map<String, String> req) throws GatewayError {
        User u = user(req);
        double assets = 0;
        for (Map<String, Object> h : store.holdings(u.mctcustno())) {
            assets += num(h.get("balance")) * num(h.get("unitnet"));
        }
        double need = seed.get("qualifiedassets").getAsDouble();
        boolean ok = assets >= need;
        if (ok) {
            u.put("assetcheckstatus", "Y");
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("resultflag", ok);
        out.put("assetgap", ok ? 0 : Math.round((need - assets) * 100) / 100.0);
        return out;
    }

    /** 5007: the customer confirms being a qualified investor, which needs a valid risk test. */
    private Map<String, Object> confirmInvestor(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        int risk = (int) num(u.get("risklevel"));
        if (risk < 1 || risk > 5) {
            throw fail("请先完成风险测评，再进行合格投资者确认");
        }
        u.put("investorauthstatus", "Y");
        return null;
    }

    /** 2339: the risk level (1-5) that the old screens' risk choice saves, stored as the risk test page stores its result. */
    private Map<String, Object> saveRiskLevel(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String level = param(req, "risklevel");
        if (!level.matches("[1-5]")) {
            throw fail("风险等级不正确");
        }
        u.put("risklevel", level);
        u.put("evaldate", today());
        return null;
    }

    /**
     * 2379: the two ID-card pictures and what was read from them; the name and number must be the customer's and
     * the card still valid.
     */
    private Map<String, Object> idCard(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        List<String> files = paths(req.get("filepatharr"), u.mctcustno(), "identitycard");
        if (files.size() != 2) {
            throw fail("请上传身份证正反面照片");
        }
        if (!u.get("custname").equals(req.get("invnm")) || !u.get("idno").equalsIgnoreCase(req.getOrDefault("idno", ""))) {
            throw fail("证件信息与开户时所留信息不一致，请重新拍摄");
        }
        String end = req.getOrDefault("availablyenddate", "");
        if (!end.contains("长期") && (date(end) == null || end.compareTo(today()) < 0)) {
            throw fail("证件已过期，请使用有效证件");
        }
        u.put("availablydate", end);
        u.put("isuploadidentitycard", "1");
        u.put("gender", req.getOrDefault("gender", u.get("gender")));
        addMessage(u.mctcustno(), "身份证件已更新", "您上传的身份证件已审核通过，有效期至" + end + "。", "通知", "", System.currentTimeMillis());
        return null;
    }

    // ---- invitations ----

    /** 3083: the menus open to the customer; invite friends (3081) shows how many were invited. */
    private Map<String, Object> menus(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        return Map.of("datalist", List.of(Map.of("menuId", "3081",
                "dynamicData", String.valueOf(invites.getOrDefault(u.mctcustno(), List.of()).size()))));
    }

    /** 3081: a page of the invited friends, newest first: 1 not registered, 2 registered without a card, 3 account open. */
    private Map<String, Object> invitedFriends(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        List<Map<String, String>> all = invites.getOrDefault(u.mctcustno(), List.of());
        int index = Math.max(1, (int) num(req.get("pageindex")));
        int size = Math.max(1, (int) num(req.getOrDefault("pagesize", "10")));
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, String> inv : all.subList(Math.min((index - 1) * size, all.size()), Math.min(index * size, all.size()))) {
            User friend = store.userByMobile(inv.get("mobile"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("invNm", friend == null ? "" : friend.get("custname"));
            row.put("mobileNo", inv.get("mobile"));
            row.put("friendStatus", friend == null ? "1" : num(friend.get("bindbankmount")) > 0 ? "3" : "2");
            page.add(row);
        }
        if (page.isEmpty()) {
            throw new GatewayError(Gateway.NO_DATA, "暂无邀请记录");
        }
        return Map.of("count", all.size(), "datalist", page);
    }

    private Map<String, String> invite(User u, String mobile) {
        return invites.getOrDefault(u.mctcustno(), List.of()).stream()
                .filter(i -> i.get("mobile").equals(mobile)).findFirst().orElse(null);
    }

    /** 3077: sends the friend an invitation code (smsbizcode 019). */
    private Map<String, Object> sendInviteCode(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String mobile = req.get("mobileno");
        if (!isMobile(mobile)) {
            throw fail("手机号码格式不正确");
        }
        if (!"019".equals(req.get("smsbizcode"))) {
            throw fail("短信业务类型不正确");
        }
        if (mobile.equals(u.get("mobileno"))) {
            throw fail("不能邀请自己");
        }
        if (store.userByMobile(mobile) != null) {
            throw fail("该手机号已注册，无法邀请");
        }
        if (invite(u, mobile) != null) {
            throw fail("您已邀请过该好友");
        }
        Store.SmsCode c = store.sendSms(mobile, "019");
        System.out.println("[stub-server] SMS to " + mobile + " (smsbizcode 019): " + c.code);
        return null;
    }

    /** 3079: the code the friend received; a right one adds the friend to the customer's invitations. */
    private Map<String, Object> verifyInviteCode(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String mobile = param(req, "mobileno");
        if (!"1".equals(req.get("invitemode"))) {
            throw fail("邀请方式不正确");
        }
        Store.SmsCode c = store.sms(mobile, param(req, "smsbizcode"));
        if (c == null || c.verified || !c.code.equals(req.get("authcode"))) {
            throw fail("邀请码错误，请重新输入");
        }
        if (System.currentTimeMillis() - c.sentAt > SMS_VALID) {
            throw fail("邀请码已过期，请重新发送");
        }
        c.verified = true;
        if (invite(u, mobile) == null) {
            invites.computeIfAbsent(u.mctcustno(), k -> new ArrayList<>()).add(0, Map.of("mobile", mobile, "time", now()));
        }
        return null;
    }

    // ---- messages, notices, tasks ----

    private void addMessage(String custno, String title, String content, String biztype, String url, long at) {
        long id = nextId++;
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("title", title);
        json.put("content", content);
        json.put("url", url);
        json.put("biztype", biztype);
        json.put("type", biztype);
        json.put("edittime_display", format(at));
        json.put("is_richtext", false);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("msg_id", "M" + id);
        m.put("msg_id_ex", custno + at);
        m.put("msg_json", json);
        m.put("read", 0);
        m.put("updatetime", at);
        m.put("msg_time", format(at).substring(0, 16));
        m.put("updatetimestamp_display1", format(at).substring(5, 16));
        List<Map<String, Object>> box = messages.computeIfAbsent(custno, k -> new ArrayList<>());
        box.add(m);
        box.sort(Comparator.comparingLong(x -> -((Number) x.get("updatetime")).longValue()));
    }

    private List<Map<String, Object>> box(User u) { return messages.computeIfAbsent(u.mctcustno(), k -> new ArrayList<>()); }

    private int unread(User u) { return (int) box(u).stream().filter(m -> num(m.get("read")) == 0).count(); }

    /** 3019: a page of the customer's messages, newest first. */
    private Map<String, Object> messageList(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        List<Map<String, Object>> all = box(u);
        int index = Math.max(1, (int) num(req.get("pageindex")));
        int size = Math.max(1, (int) num(req.getOrDefault("pagesize", "10")));
        return dataList(new ArrayList<>(all.subList(Math.min((index - 1) * size, all.size()), Math.min(index * size, all.size()))));
    }

    /** 3021: marks one message read (by id, or by msg_id / msg_id_ex for a pushed one), or all of a biztype; count = unread left. */
    private Map<String, Object> readMessages(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String id = req.getOrDefault("id", "");
        String msgId = req.getOrDefault("msg_id", "");
        String biztype = req.getOrDefault("biztype", "");
        int read = "0".equals(req.get("read")) ? 0 : 1;
        if (!id.isEmpty() || !msgId.isEmpty()) {
            Map<String, Object> m = box(u).stream()
                    .filter(x -> id.isEmpty() ? msgId.equals(x.get("msg_id")) || msgId.equals(x.get("msg_id_ex")) : id.equals(text(x.get("id"))))
                    .findFirst().orElseThrow(() -> fail("消息不存在"));
            m.put("read", read);
        } else {
            for (Map<String, Object> m : box(u)) {
                if (biztype.isEmpty() || biztype.equals(((Map<?, ?>) m.get("msg_json")).get("biztype"))) {
                    m.put("read", read);
                }
            }
        }
        return Map.of("count", unread(u));
    }

    /** 3023: deletes one message; count = unread left. */
    private Map<String, Object> deleteMessage(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String id = param(req, "id");
        if (!box(u).removeIf(m -> id.equals(text(m.get("id"))))) {
            throw fail("消息不存在");
        }
        return Map.of("count", unread(u));
    }

    /** 1201: the notices of a slug, newest first, rows startindex..endindex as "id|title|time" joined by "\n\r". */
    private Map<String, Object> latestNotices(Map<String, String> req) throws GatewayError {
        String slug = param(req, "slug");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> n : list("notices")) {
            if (slug.equals(n.get("slug"))) {
                all.add(n);
            }
        }
        all.sort(Comparator.comparing((Map<String, Object> n) -> text(n.get("time"))).reversed());
        int from = Math.max(1, (int) num(req.getOrDefault("startindex", "1")));
        int to = Math.min(all.size(), Math.max(from, (int) num(req.getOrDefault("endindex", "1"))));
        List<String> rows = new ArrayList<>();
        for (int i = from - 1; i < to; i++) {
            Map<String, Object> n = all.get(i);
            rows.add(Gateway.row(3, 0, n.get("id"), 1, n.get("title"), 2, n.get("time")));
        }
        if (rows.isEmpty()) {
            throw new GatewayError(Gateway.NO_DATA, "暂无公告");
        }
        return Map.of("datalist", String.join("\n\r", rows));
    }

    /** 1211: the newest notice of the fund with inner_codes. */
    private Map<String, Object> fundNotices(Map<String, String> req) throws GatewayError {
        String code = param(req, "inner_codes");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : list("fundnotices")) {
            if (code.equals(text(n.get("inner_code")))) {
                String date = text(n.remove("date"));
                n.put("declare_date_display2", date);
                n.put("declare_date_display3", date.replace("-", ""));  // read as yyyyMMdd (DateUtils.getSimpleMonthAndDay)
                out.add(n);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> n) -> text(n.get("declare_date_display2"))).reversed());
        // the position screen reads datalist as one notice (CommonBodyDataListParserCallBack<SingleFundNotice>)
        if (out.isEmpty()) {
            throw new GatewayError(Gateway.NO_DATA, "暂无公告");
        }
        return Map.of("datalist", out.get(0));
    }

    /** 3075: the customer went to handle a task. */
    private Map<String, Object> taskHandled(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String id = param(req, "taskid");
        if (store.list("tasks").stream().noneMatch(t -> text(t.get("taskId")).equals(id))) {
            throw fail("任务不存在");
        }
        store.task(u.mctcustno(), id).put("handledDt", now());
        return null;
    }
}
