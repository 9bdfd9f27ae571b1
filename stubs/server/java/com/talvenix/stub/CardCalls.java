// Stand-in for the app's servers (the trading gateway), used only by tests and the start runner.
// Bank cards: 3015 supported banks, 2215 bind SMS (serial number) or, for the old screen (channel chinapay), a binding
// order of the payment service (PayBilling) that binds the card once paid, 2209 bind with the code, 2307 the user's cards.
package com.talvenix.stub;

import static com.talvenix.stub.Gateway.fail;
import static com.talvenix.stub.Gateway.isMobile;
import static com.talvenix.stub.Gateway.num;
import static com.talvenix.stub.Gateway.param;
import static com.talvenix.stub.Gateway.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvenix.stub.Gateway.GatewayError;
import com.talvenix.stub.Store.User;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CardCalls {
    /** A bind SMS sent by 2215, waiting for 2209 with its serial number. */
    private static final class Pending {
        String mctcustno;
        String bankid;
        String bankacco;
        String custname;
        String idno;
        String mobile;
        Store.SmsCode sms;
    }

    private final Gateway gateway;
    private final Store store;
    private final PayBilling pay;
    private final Map<String, Map<String, Object>> bankLimits = new LinkedHashMap<>();  // bankid -> bnk_no, limits
    private final Map<String, Pending> pending = new LinkedHashMap<>();                 // serialno -> bind SMS
    private int nextAcco = 1;

    public CardCalls(Gateway gateway, Store store, PayBilling pay) {
        this.gateway = gateway;
        this.store = store;
        this.pay = pay;
        JsonObject seed = Store.loadSeed("/seed-card.json");
        Store own = new Store(seed);
        for (Map<String, Object> b : own.list("cardbanks")) {
            bankLimits.put(text(b.get("bankid")), b);
        }
        for (User u : own.users()) {
            if (store.user(u.mctcustno()) == null && store.userByMobile(u.get("mobileno")) == null) {
                store.addUser(u);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            User u = store.user(c.get("mctcustno").getAsString());
            if (u != null) {
                addCard(u, c.get("bankid").getAsString(), c.get("bankacco").getAsString(), c.get("mobileno").getAsString(),
                        c.get("opendt").getAsString());
            }
        }
        gateway.on("3015", req -> Gateway.dataList(banks()));
        gateway.on("2215", this::sendBindSms);
        gateway.on("2209", this::bindCard);
        gateway.on("2307", this::userCards);
    }

    /** The user's bound cards (full card numbers, for the pay calls), oldest first. */
    public List<Map<String, Object>> cards(String mctcustno) {
        return store.cards(mctcustno);
    }

    /** 3015: the seed banks as CardBean, with their limits and a feature text made from them. */
    private List<Map<String, Object>> banks() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : store.banks()) {
            Map<String, Object> limits = bankLimits.getOrDefault(text(b.get("bankid")), Map.of());
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("bank_id", b.get("bankid"));
            c.put("bnk_nm", b.get("name"));
            c.put("bnk_no", limits.getOrDefault("bnk_no", ""));
            c.put("perlimitamt", num(limits.get("perlimitamt")));
            c.put("daylimitamt", num(limits.get("daylimitamt")));
            c.put("features", List.of(Map.of("desc", limitText(limits))));
            out.add(c);
        }
        return out;
    }

    /**
     * 2215: checks the bank, the card number (digits, Luhn), the holder (the account's own name and ID number, or for an
     * account without a confirmed identity a valid ID number no other customer uses) and the bank's mobile number, then
     * "sends" a code to that mobile (logged) and returns the serial number that 2209 must bring back with it. With
     * channel chinapay it returns instead the payment service's binding order for that card and holder ("paydata").
     */
    private Map<String, Object> sendBindSms(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String bankid = param(req, "bankid");
        if (store.banks().stream().noneMatch(b -> text(b.get("bankid")).equals(bankid))) {
            throw fail("暂不支持该银行");
        }
        String acco = param(req, "bankacco");
        if (!acco.matches("\\d{12,19}") || !luhn(acco)) {
            throw fail("银行卡号不正确，请核对后重新输入");
        }
        if (owner(acco) != null) {
            throw fail("该银行卡已绑定");
        }
        if (!"0".equals(req.get("idtype"))) {
            throw fail("暂只支持身份证绑卡");
        }
        String name = param(req, "custname").trim();
        String idno = param(req, "idno").toUpperCase();
        if (hasIdentity(u)) {
            if (!name.equals(u.get("custname"))) {
                throw fail("持卡人姓名与开户信息不一致");
            }
            if (!idno.equalsIgnoreCase(u.get("idno"))) {
                throw fail("证件号码与开户信息不一致");
            }
        } else {
            if (!idValid(idno)) {
                throw fail("证件号码不正确");
            }
            User other = store.userByLoginName(idno);
            if (other != null && other != u) {
                throw fail("该证件号码已开户");
            }
        }
        String mobile = req.get("mobileno");
        if (!isMobile(mobile)) {
            throw fail("银行预留手机号格式不正确");
        }
        Pending p = new Pending();
        p.mctcustno = u.mctcustno();
        p.bankid = bankid;
        p.bankacco = acco;
        p.custname = name;
        p.idno = idno;
        p.mobile = mobile;
        if ("chinapay".equals(req.get("channel"))) {
            Map<String, String> q = new LinkedHashMap<>();
            q.put("payMode", "1");
            q.put("cardNo", acco);
            q.put("name", name);
            q.put("idType", "01");
            q.put("idNo", idno);
            q.put("phone", mobile);
            try {
                return Map.of("paydata", pay.bindOrder(q, () -> bind(u, p)));
            } catch (Exception e) {
                throw fail("绑卡订单创建失败");
            }
        }
        p.sms = store.sendSms(mobile, "bindcard");
        String serialno = store.randomHex(8);
        pending.put(serialno, p);
        System.out.println("[stub-server] SMS to " + mobile + " (bind card " + bankid + ", serialno " + serialno + "): " + p.sms.code);
        return Map.of("serialno", serialno);
    }

    /** 2209: binds the card of a 2215 serial number of this user when the code is right and fresh; opens the account. */
    private Map<String, Object> bindCard(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String serialno = param(req, "serialno");
        Pending p = pending.get(serialno);
        if (p == null || !p.mctcustno.equals(u.mctcustno())) {
            throw fail("流水号无效，请重新获取验证码");
        }
        if (!p.sms.code.equals(req.get("authcode"))) {
            throw fail("验证码错误");
        }
        if (System.currentTimeMillis() - p.sms.sentAt > 10 * 60 * 1000L) {
            throw fail("验证码已过期，请重新获取");
        }
        if (owner(p.bankacco) != null) {
            throw fail("该银行卡已绑定");
        }
        pending.remove(serialno);
        bind(u, p);
        return null;
    }

    /** Binds the card of a checked request (2209, or a paid binding order unless the card was bound meanwhile). */
    private void bind(User u, Pending p) {
        if (owner(p.bankacco) != null) {
            return;
        }
        if (!hasIdentity(u)) {
            u.put("custname", p.custname);
            u.put("idno", p.idno);
        }
        addCard(u, p.bankid, p.bankacco, p.mobile, new SimpleDateFormat("yyyyMMdd").format(new Date()));
    }

    /** 2307: the user's cards (accounttype as asked), numbers masked; none is 100006. */
    private Map<String, Object> userCards(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String type = req.getOrDefault("accounttype", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : cards(u.mctcustno())) {
            if (type.isEmpty() || type.equals(c.get("accounttype"))) {
                Map<String, Object> view = new LinkedHashMap<>(c);
                String acco = text(c.get("bankAcco"));
                view.put("bankAcco", acco.substring(0, 4) + "****" + acco.substring(acco.length() - 4));
                view.remove("mobileno");
                out.add(view);
            }
        }
        if (out.isEmpty()) {
            throw new GatewayError(Gateway.NO_DATA, "您还没有绑定银行卡");
        }
        return Map.of("datalist", out);
    }

    /** Binds a card to the user (also used by other calls' seed data). */
    void addCard(User u, String bankid, String acco, String mobile, String opendt) {
        Map<String, Object> bank = banks().stream().filter(b -> text(b.get("bank_id")).equals(bankid)).findFirst().orElseThrow();
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("tradeacco", String.format("%s%04d", u.mctcustno(), nextAcco++));
        c.put("bankKey", bank.get("bnk_no"));
        c.put("pzbid", "");
        c.put("opendt", opendt);
        c.put("bankAcco", acco);
        c.put("tradeaccost", "0");
        c.put("sumAvailable", 0);
        c.put("bankid", bankid);
        c.put("daylimitamt", bank.get("daylimitamt"));
        c.put("accounttype", "1");
        c.put("name", bank.get("bnk_nm"));
        c.put("perlimitamt", bank.get("perlimitamt"));
        c.put("features", bank.get("features"));
        c.put("type", 0);
        c.put("mobileno", mobile);
        cards(u.mctcustno()).add(c);
        u.put("bindbankmount", String.valueOf(cards(u.mctcustno()).size()));
        u.put("custst", "N");
    }

    /** The customer who bound this card number, or null. */
    private String owner(String acco) {
        for (Map.Entry<String, List<Map<String, Object>>> e : store.cards.entrySet()) {
            if (e.getValue().stream().anyMatch(c -> acco.equals(c.get("bankAcco")))) {
                return e.getKey();
            }
        }
        return null;
    }

    /** An account whose name and ID number are confirmed ("C": to be entered again when binding). */
    private static boolean hasIdentity(User u) {
        return !u.get("custname").isEmpty() && !u.get("idno").isEmpty() && !"C".equals(u.get("custst"));
    }

    /** "单笔限额5万元，单日限额20万元" from the bank's limits. */
    private static String limitText(Map<String, Object> limits) {
        return "单笔限额" + amount(num(limits.get("perlimitamt"))) + "，单日限额" + amount(num(limits.get("daylimitamt")));
    }

    private static String amount(double v) {
        return v >= 10000 && v % 10000 == 0 ? (long) v / 10000 + "万元" : text(v) + "元";
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** An 18-character resident ID number with a valid birth date and check character (GB 11643). */
    static boolean idValid(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            f.setLenient(false);
            if (f.parse(id.substring(6, 14)).after(new Date())) {
                return false;
            }
        } catch (java.text.ParseException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
