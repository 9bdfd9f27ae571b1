// Stand-in for the app's servers (the trading gateway and the content API), used only by tests and the start runner.
// In-memory state of the stand-in: users, sessions, SMS codes, push tokens, holdings, task and risk-notice flags,
// and the seed lists (funds, banks, news, CMS content).
package com.talvenix.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    /** A customer: public fields (as the gateway returns them) plus the secrets kept apart. */
    public static final class User {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public String passwd;       // login password, plain text
        public String tradePasswd;  // trade password, plain text; null = not set yet

        public String get(String key) { return fields.getOrDefault(key, ""); }
        public void put(String key, String value) { fields.put(key, value); }
        public String mctcustno() { return get("mctcustno"); }
    }

    /** An SMS code the server "sent". */
    public static final class SmsCode {
        public final String mobile;
        public final String bizcode;
        public final String code;
        public final long sentAt = System.currentTimeMillis();
        public boolean verified;

        SmsCode(String mobile, String bizcode, String code) {
            this.mobile = mobile;
            this.bizcode = bizcode;
            this.code = code;
        }
    }

    private static final Gson GSON = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final Map<String, User> users = new LinkedHashMap<>();       // mctcustno -> user
    private final Map<String, String> sessions = new LinkedHashMap<>();  // sessionkey -> mctcustno
    private final Map<String, SmsCode> sms = new LinkedHashMap<>();      // mobile + "/" + smsbizcode -> code
    private final Map<String, String> lastSms = new LinkedHashMap<>();   // mobile -> last code
    private final List<Map<String, Object>> funds;
    private final List<Map<String, Object>> banks;
    private final List<Map<String, Object>> news;
    private final Map<String, String> pushTokens = new LinkedHashMap<>();                  // mctcustno ("" = no user) -> push token
    private final Map<String, List<Map<String, Object>>> holdings = new LinkedHashMap<>();  // mctcustno -> holdings (3099 keys + "category")
    final Map<String, List<Map<String, Object>>> cards = new LinkedHashMap<>();            // mctcustno -> bound cards (CardCalls)
    private final Map<String, List<Map<String, Object>>> orders = new LinkedHashMap<>();    // mctcustno -> trade orders, oldest first
    private final Map<String, Map<String, Object>> tasks = new LinkedHashMap<>();           // mctcustno + "/" + taskId -> {createDt, uninterested}
    private final Map<String, String> riskAcks = new LinkedHashMap<>();                     // mctcustno + "/" + notice id -> noticeType
    private String base = "http://127.0.0.1";
    private long nextCustNo = 100001;

    /** Loads /stub-seed.json from the classpath. */
    public Store() { this(loadSeed("/stub-seed.json")); }

    public Store(JsonObject seed) {
        this.seed = seed;
        funds = list("funds");
        banks = list("banks");
        news = list("news");
        if (seed.has("users")) {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                JsonObject o = e.getAsJsonObject();
                User u = new User();
                for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                    String k = f.getKey();
                    String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : f.getValue().toString();
                    switch (k) {
                        case "passwd": u.passwd = v; break;
                        case "tradepasswd": u.tradePasswd = v; break;
                        default: u.put(k, v);
                    }
                }
                addUser(u);
            }
        }
    }

    static JsonObject loadSeed(String resource) {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("seed " + resource + " not on the classpath");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A seed list (a fresh copy on every call). */
    public List<Map<String, Object>> list(String key) {
        JsonArray a = seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
        return GSON.fromJson(a, new TypeToken<List<Map<String, Object>>>() { }.getType());
    }

    // ---- seed lists ----

    public JsonObject seed() { return seed; }
    public List<Map<String, Object>> funds() { return funds; }
    public List<Map<String, Object>> banks() { return banks; }
    public List<Map<String, Object>> news() { return news; }

    public Map<String, Object> fund(String fundid) {
        return funds.stream().filter(f -> String.valueOf(f.get("fundid")).equals(fundid)).findFirst().orElse(null);
    }

    /** The cash fund (现金宝): the fund tagged XJB in its zltype list. */
    public Map<String, Object> cashFund() {
        return funds.stream().filter(f -> String.valueOf(f.get("zltype")).contains("XJB")).findFirst().orElse(null);
    }

    /** A seed object (a fresh copy), or null. */
    public Map<String, Object> object(String key) {
        return seed.has(key) ? GSON.fromJson(seed.get(key), new TypeToken<Map<String, Object>>() { }.getType()) : null;
    }

    /** The server's own address, e.g. http://127.0.0.1:18089; seed text writes it as {BASE}. */
    public String base() { return base; }
    public void setBase(String base) { this.base = base; }
    public String expand(String text) { return text.replace("{BASE}", base); }

    // ---- users ----

    public Collection<User> users() { return users.values(); }

    /** Adds a user, giving it a mctcustno (if it has none) and the default fields. */
    public User addUser(User u) {
        if (u.get("mctcustno").isEmpty()) {
            while (users.containsKey(String.valueOf(nextCustNo))) {
                nextCustNo++;
            }
            u.put("mctcustno", String.valueOf(nextCustNo++));
        }
        u.fields.putIfAbsent("risklevel", "");
        u.fields.putIfAbsent("investorauthstatus", "N");
        u.fields.putIfAbsent("bindbankmount", "0");
        u.fields.putIfAbsent("assetcheckstatus", "N");
        u.fields.putIfAbsent("foreignerinfo", "{\"residenttype\":\"9\"}");
        users.put(u.mctcustno(), u);
        return u;
    }

    public User user(String mctcustno) { return mctcustno == null ? null : users.get(mctcustno); }

    public User userByMobile(String mobile) {
        return users.values().stream().filter(u -> u.get("mobileno").equals(mobile)).findFirst().orElse(null);
    }

    /** The login name is either the mobile number or the ID number. */
    public User userByLoginName(String name) {
        return name == null || name.isEmpty() ? null : users.values().stream()
                .filter(u -> u.get("mobileno").equals(name) || u.get("idno").equalsIgnoreCase(name))
                .findFirst().orElse(null);
    }

    // ---- sessions ----

    public String newSession(User u) {
        String key = randomHex(16);
        // one device at a time: a new login ends the user's other sessions (they get 100019)
        sessions.values().removeIf(u.mctcustno()::equals);
        sessions.put(key, u.mctcustno());
        return key;
    }

    /** The user of a session key, or null if the key is unknown. */
    public User sessionUser(String sessionkey) { return sessionkey == null ? null : user(sessions.get(sessionkey)); }

    public void endSession(String sessionkey) { sessions.remove(sessionkey); }

    // ---- per-user state of the start path ----

    public void putPushToken(String mctcustno, String token) { pushTokens.put(mctcustno, token); }
    public String pushToken(String mctcustno) { return pushTokens.get(mctcustno); }
    public void removePushToken(String mctcustno) { pushTokens.remove(mctcustno); }

    /** The user's holdings (empty for a new user); trades add to this list. */
    public List<Map<String, Object>> holdings(String mctcustno) {
        return holdings.computeIfAbsent(mctcustno, k -> new ArrayList<>());
    }

    /** The user's bound cards, oldest first (full card numbers; CardCalls adds them). */
    public List<Map<String, Object>> cards(String mctcustno) {
        return cards.computeIfAbsent(mctcustno, k -> new ArrayList<>());
    }

    /** The user's trade orders, oldest first; the trade calls add to this list and the records read it. */
    public List<Map<String, Object>> orders(String mctcustno) {
        return orders.computeIfAbsent(mctcustno, k -> new ArrayList<>());
    }

    /** The state of one task of a user, created (with its creation time) when first asked for. */
    public Map<String, Object> task(String mctcustno, Object taskId) {
        return tasks.computeIfAbsent(mctcustno + "/" + taskId, k -> {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("createDt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            t.put("uninterested", false);
            return t;
        });
    }

    public void ackRisk(String mctcustno, String id, String noticeType) { riskAcks.put(mctcustno + "/" + id, noticeType); }
    public boolean riskAcked(String mctcustno, String id) { return riskAcks.containsKey(mctcustno + "/" + id); }

    // ---- SMS codes ----

    public SmsCode sendSms(String mobile, String smsbizcode) {
        SmsCode c = new SmsCode(mobile, smsbizcode, String.format("%06d", random.nextInt(1000000)));
        sms.put(mobile + "/" + smsbizcode, c);
        lastSms.put(mobile, c.code);
        return c;
    }

    public SmsCode sms(String mobile, String smsbizcode) { return sms.get(mobile + "/" + smsbizcode); }
    public String lastSmsCode(String mobile) { return lastSms.get(mobile); }

    // ---- helpers ----

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
