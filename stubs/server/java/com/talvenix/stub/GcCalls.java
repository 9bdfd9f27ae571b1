// Part of the stand-in server (stubs/server): the managed-portfolio (GC) and pledge-product (ZYB) calls of the gateway.
// GC: 2371 first buy, 1183 product, 2325 pay ways, 5003 buy, 2127 reserve (converttype 1), 1189 reservations,
// 5005/5015 redeem, 5013 cancel; the risk book GET. ZYB: 2313 pay sources, 3017 plan terms, 2131 plan, 2127 directed
// reservation, 1009 issue date, 1125 reservations (zipdata), 2129/2133 cancel. Seed: seed-gc.json.
package com.talvenix.stub;

import static com.talvenix.stub.Gateway.fail;
import static com.talvenix.stub.Gateway.num;
import static com.talvenix.stub.Gateway.param;
import static com.talvenix.stub.Gateway.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvenix.stub.Gateway.GatewayError;
import com.talvenix.stub.Store.User;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class GcCalls {
    private final Gateway gateway;
    private final Store store;
    private final Store own;
    private final Map<String, List<Map<String, Object>>> zybReservations = new LinkedHashMap<>();  // mctcustno -> ReservationBean rows
    private final Map<String, List<Map<String, Object>>> gcReservations = new LinkedHashMap<>();   // mctcustno -> GcSubHistoryBean rows
    private int nextSerial = 1;

    public GcCalls(Gateway gateway, Store store, CardCalls cards, StubServer server) {
        this.gateway = gateway;
        this.store = store;
        JsonObject seed = Store.loadSeed("/seed-gc.json");
        own = new Store(seed);
        store.funds().addAll(own.list("funds"));
        for (User u : own.users()) {
            if (store.user(u.mctcustno()) == null && store.userByMobile(u.get("mobileno")) == null) {
                store.addUser(u);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            User u = store.user(c.get("mctcustno").getAsString());
            if (u != null && store.cards(u.mctcustno()).isEmpty()) {
                cards.addCard(u, c.get("bankid").getAsString(), c.get("bankacco").getAsString(), c.get("mobileno").getAsString(),
                        c.get("opendt").getAsString());
            }
        }
        for (Map<String, Object> h : own.list("holdings")) {
            String custno = text(h.remove("mctcustno"));
            if (store.user(custno) == null || store.cards(custno).isEmpty()) {
                continue;
            }
            Map<String, Object> row = own.object("holding");
            row.putAll(h);
            row.put("tradeacco", tradeacco(custno));
            row.put("banknameandbankno", payName(store.cards(custno).get(0)));
            store.holdings(custno).add(row);
        }
        for (Map<String, Object> r : own.list("reservations")) {
            String custno = text(r.remove("mctcustno"));
            if (store.user(custno) != null && !store.cards(custno).isEmpty()) {
                Map<String, Object> row = zybRow(custno, text(r.get("drcltype")), text(r.get("srcfundid")), num(r.get("subquty")),
                        text(r.get("closperiod")), num(r.get("preyield")));
                row.putAll(r);
                zybReservations(custno).add(row);
                if ("1".equals(row.get("drcltype")) && "N".equals(row.get("status"))) {
                    Map<String, Object> cash = holding(custno, text(row.get("srcfundid")));
                    cash.put("avaliableamt", num(cash.get("avaliableamt")) - num(row.get("subquty")));
                }
            }
        }
        gateway.on("2371", this::firstBuy);
        gateway.on("1183", this::gcProduct);
        gateway.on("2325", req -> payWays(gateway.session(req), "3"));
        gateway.on("2313", req -> payWays(gateway.session(req), "2"));
        gateway.on("5003", this::buyGc);
        gateway.on("2127", this::reserve);
        gateway.on("1189", this::gcReservationList);
        gateway.on("5005", req -> redeemGc(req, null));
        gateway.on("5015", req -> redeemGc(req, param(req, "ofundid")));
        gateway.on("5013", this::cancelGcOrder);
        gateway.on("3017", req -> {
            gateway.session(req);
            return Map.of("datalist", own.list("zybproducts"));
        });
        gateway.on("2131", this::planReservation);
        gateway.on("1009", this::issueDate);
        gateway.on("1125", this::zybReservationList);
        gateway.on("2129", req -> cancelZyb(req, "1"));
        gateway.on("2133", req -> cancelZyb(req, "2"));
        // the product's risk book and contract (UrlUtils.getGcContractUrl)
        Map<String, Object> books = own.object("riskbooks");
        for (String id : books.keySet()) {
            server.onGet("/pyapi/api/simu/products/" + id + "/", (p, q) ->
                    store.expand(StubServer.GSON.toJson(Map.of("result", books.get(id)))));
        }
    }

    // ---- GC ----

    /** 2371: "Y" while the customer holds none of the product and has no order of it. */
    private Map<String, Object> firstBuy(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String id = param(req, "fundid");
        boolean held = holding(u.mctcustno(), id) != null
                || store.orders(u.mctcustno()).stream().anyMatch(o -> id.equals(o.get("fundid")) && !"C".equals(o.get("applyst")));
        return Map.of("firstbuy", held ? "N" : "Y");
    }

    /** 1183: the product's terms (GcProInfo.datalist). */
    private Map<String, Object> gcProduct(Map<String, String> req) throws GatewayError {
        gateway.session(req);
        return Gateway.dataList(gcProduct(param(req, "serviceid")) == null ? List.of() : List.of(gcProduct(req.get("serviceid"))));
    }

    private Map<String, Object> gcProduct(String id) {
        return own.list("gcproducts").stream().filter(p -> id.equals(p.get("serviceid"))).findFirst().orElse(null);
    }

    /**
     * 2325 / 2313: the customer's pay sources: each bound card (payType "1", limits, no balance) and each cash-fund
     * holding with its available balance (payType "3" for 2325, "2" for the pledge calls of 2313).
     */
    private Map<String, Object> payWays(User u, String cashType) throws GatewayError {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : store.holdings(u.mctcustno())) {
            if ("zlpay".equals(h.get("category"))) {
                Map<String, Object> p = new LinkedHashMap<>();
                Map<String, Object> f = store.fund(text(h.get("fundid")));
                p.put("payType", cashType);
                p.put("payName", "现金宝-" + (f == null ? "" : f.get("name")));
                p.put("tradeacco", h.get("tradeacco"));
                p.put("fundid", h.get("fundid"));
                p.put("balance", String.format(java.util.Locale.ROOT, "%.2f", num(h.get("avaliableamt"))));
                p.put("display", num(h.get("avaliableamt")) > 0 ? "1" : "0");
                p.put("perlimitamt", 0);
                p.put("daylimitamt", 0);
                out.add(p);
            }
        }
        for (Map<String, Object> c : store.cards(u.mctcustno())) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("payType", "1");
            p.put("payName", payName(c));
            p.put("tradeacco", c.get("tradeacco"));
            p.put("fundid", "");
            p.put("bankno", c.get("bankid"));
            p.put("balance", "");
            p.put("perlimitamt", num(c.get("perlimitamt")));
            p.put("daylimitamt", num(c.get("daylimitamt")));
            out.add(p);
        }
        return Gateway.dataList(out);
    }

    /**
     * 5003: buys the product: paymenttp 2 from the cash fund ofundid (its available balance must cover subamt and is
     * taken at once), 0 online by card (within the card's single limit), 1 offline by card (awaiting the transfer).
     */
    private Map<String, Object> buyGc(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String acco = tradeAuth(u, req);
        String id = param(req, "serviceid");
        Map<String, Object> p = gcProduct(id);
        if (p == null) {
            throw fail("产品不存在");
        }
        double amt = num(param(req, "subamt"));
        boolean first = "Y".equals(firstBuy(withFundid(req, id)).get("firstbuy"));
        double min = num(p.get(first ? "minbidamt" : "minaddbidamt"));
        if (amt < min) {
            throw fail("购买金额不能低于" + text(min) + "元");
        }
        if (amt > num(p.get("maxbidamt"))) {
            throw fail("购买金额不能高于" + text(num(p.get("maxbidamt"))) + "元");
        }
        String tp = param(req, "paymenttp");
        Map<String, Object> order = order(u, "5003", "022", id, amt, 0);
        order.put("paytype", tp.equals("2") ? "2" : tp.equals("1") ? "1" : "0");
        if (tp.equals("2")) {
            Map<String, Object> cash = cashHolding(u, param(req, "ofundid"), acco, amt);
            take(cash, amt, true);
            order.put("ofundid", cash.get("fundid"));
            order.put("ofundnm", fundName(text(cash.get("fundid"))));
            order.put("payname", "现金宝-" + fundName(text(cash.get("fundid"))));
            order.put("payst", "Y");
            order.put("_paysource", cash.get("fundid"));
        } else {
            Map<String, Object> card = card(u, acco);
            if (tp.equals("0") && num(card.get("perlimitamt")) > 0 && amt > num(card.get("perlimitamt"))) {
                throw fail("超过银行卡单笔限额" + text(num(card.get("perlimitamt"))) + "元");
            }
            order.put("payname", payName(card));
            order.put("payst", tp.equals("1") ? "N" : "Y");
            order.put("applyst", tp.equals("1") ? "K" : "N");
        }
        order.put("fee", Math.round(amt / (1 + num(p.get("buyfee"))) * num(p.get("buyfee")) * 100) / 100.0);
        store.orders(u.mctcustno()).add(order);
        return reply(order);
    }

    private static Map<String, String> withFundid(Map<String, String> req, String id) {
        Map<String, String> m = new LinkedHashMap<>(req);
        m.put("fundid", id);
        return m;
    }

    /**
     * 2127: a reservation paid from a cash fund (fundid) for ofundid: with converttype 1 the portfolio's (its
     * reserve apkind), else a directed pledge-product one (apkind 022). The amount is set aside from the cash fund's
     * available balance, which must cover it.
     */
    private Map<String, Object> reserve(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String acco = tradeAuth(u, req);
        String target = param(req, "ofundid");
        double amt = num(param(req, "subquty"));
        if (amt <= 0) {
            throw fail("请输入预约金额");
        }
        Map<String, Object> cash = cashHolding(u, param(req, "fundid"), acco, amt);
        String now = now();
        if ("1".equals(req.get("converttype"))) {
            Map<String, Object> p = gcProduct(target);
            if (p == null || !text(p.get("reserveapkind")).equals(req.get("apkind"))) {
                throw fail("该产品暂不支持预约");
            }
            take(cash, amt, false);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("serialno", serial());
            r.put("ordertime", now);
            r.put("custno", u.mctcustno());
            r.put("tradeacco", acco);
            r.put("status", "N");
            r.put("fundid", target);
            r.put("ofundid", cash.get("fundid"));
            r.put("destfundid", target);
            r.put("destfundnm", p.get("servicename"));
            r.put("srcfundid", cash.get("fundid"));
            r.put("srcfundnm", fundName(text(cash.get("fundid"))));
            r.put("converttype", 1);
            r.put("subquty", amt);
            r.put("apkind", req.get("apkind"));
            r.put("paytype", "2");
            r.put("payname", "现金宝-" + fundName(text(cash.get("fundid"))));
            r.put("opendt", p.get("opendt"));
            r.put("reservefinaldt", p.get("reservefinaldt"));
            r.put("remark", "");
            gcReservations.computeIfAbsent(u.mctcustno(), k -> new ArrayList<>()).add(r);
            return new LinkedHashMap<>(r);
        }
        if (!"022".equals(req.get("apkind")) || !target.equals(own.object("zyb").get("fundid"))) {
            throw fail("该产品暂不支持预约");
        }
        take(cash, amt, false);
        Map<String, Object> r = zybRow(u.mctcustno(), "1", text(cash.get("fundid")), amt, "", 0);
        zybReservations(u.mctcustno()).add(r);
        return zybReply(r);
    }

    /** 1189: the customer's portfolio reservations, newest first (an empty list when there are none). */
    private Map<String, Object> gcReservationList(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        List<Map<String, Object>> out = new ArrayList<>(gcReservations.getOrDefault(u.mctcustno(), List.of()));
        java.util.Collections.reverse(out);
        return Map.of("datalist", out);
    }

    /** 5005 / 5015: redeems available portfolio shares to the card, or (ofundid) into that cash fund. */
    private Map<String, Object> redeemGc(Map<String, String> req, String toFund) throws GatewayError {
        User u = gateway.session(req);
        tradeAuth(u, req);
        String id = param(req, "fundid");
        double qty = num(param(req, "subquty"));
        Map<String, Object> h = holding(u.mctcustno(), id);
        if (h == null || gcProduct(id) == null) {
            throw fail("您没有该产品的持仓");
        }
        if (qty <= 0 || qty > num(h.get("avaliableamt"))) {
            throw fail("可赎回份额不足");
        }
        if (toFund != null && store.cashFund() != null && !toFund.equals(store.cashFund().get("fundid"))) {
            throw fail("不支持赎回至该现金宝");
        }
        h.put("avaliableamt", num(h.get("avaliableamt")) - qty);
        Map<String, Object> order = order(u, toFund == null ? "5005" : "5015", "024", id, 0, qty);
        order.put("tradeacco", h.get("tradeacco"));
        if (toFund != null) {
            order.put("ofundid", toFund);
            order.put("ofundnm", fundName(toFund));
            order.put("infundid", toFund);
            order.put("infundnm", fundName(toFund));
            order.put("paytype", "2");
        } else {
            order.put("payname", text(h.get("banknameandbankno")));
        }
        store.orders(u.mctcustno()).add(order);
        return reply(order);
    }

    /** 5013: cancels a portfolio order that is still cancelable; what it took goes back where it came from. */
    private Map<String, Object> cancelGcOrder(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        tradeAuth(u, req);
        String serialno = param(req, "serialno");
        Map<String, Object> o = store.orders(u.mctcustno()).stream().filter(x -> serialno.equals(x.get("serialno")))
                .findFirst().orElseThrow(() -> fail("交易不存在"));
        if (!text(o.get("_bizcode")).startsWith("50") || !"1".equals(o.get("cancelable"))) {
            throw fail("该笔交易不可撤单");
        }
        Map<String, Object> h = holding(u.mctcustno(), text(o.get(o.get("_paysource") != null ? "_paysource" : "fundid")));
        if (o.get("_paysource") != null && h != null) {
            h.put("balance", num(h.get("balance")) + num(o.get("subamt")));
            h.put("avaliableamt", num(h.get("avaliableamt")) + num(o.get("subamt")));
        } else if ("024".equals(o.get("apkind")) && h != null) {
            h.put("avaliableamt", num(h.get("avaliableamt")) + num(o.get("subquty")));
        }
        o.put("applyst", "C");
        o.put("cancelable", "0");
        o.put("tradestatus", "已撤单");
        o.put("traderesultstatus", "C");
        return null;
    }

    // ---- ZYB ----

    /** 2131: a plan that buys the chosen term each issue while the cash fund holds enough (nothing set aside now). */
    private Map<String, Object> planReservation(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String acco = tradeAuth(u, req);
        double amt = num(param(req, "subquty"));
        String period = param(req, "closperiod");
        Map<String, Object> term = own.list("zybproducts").stream().filter(t -> period.equals(t.get("closperiod")))
                .findFirst().orElseThrow(() -> fail("预约期限不存在"));
        if (amt <= 0) {
            throw fail("请输入预约金额");
        }
        if (!"022".equals(req.get("apkind")) || !"3".equals(req.get("validperiod"))) {
            throw fail("预约参数错误");
        }
        Map<String, Object> cash = holding(u.mctcustno(), param(req, "fundid"));
        if (cash == null || !"zlpay".equals(cash.get("category")) || !acco.equals(cash.get("tradeacco"))) {
            throw fail("支付方式不可用");
        }
        Map<String, Object> r = zybRow(u.mctcustno(), "2", text(cash.get("fundid")), amt, period, num(term.get("preyield")));
        zybReservations(u.mctcustno()).add(r);
        return zybReply(r);
    }

    /** 1009: the pledge product's issue (FundInfo body). */
    private Map<String, Object> issueDate(Map<String, String> req) throws GatewayError {
        Map<String, Object> z = own.object("zyb");
        if (!param(req, "fundid").equals(z.get("fundid"))) {
            throw new GatewayError(Gateway.NO_DATA, "暂无数据");
        }
        Map<String, Object> out = new LinkedHashMap<>(z);
        out.put("fundst", (int) num(z.get("fundst")));
        out.put("minsubamt", text(z.get("minsubamt")));
        return out;
    }

    /** 1125: the customer's pledge reservations as Base64 gzip JSON (zipdata). */
    private Map<String, Object> zybReservationList(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String json = StubServer.GSON.toJson(zybReservations(u.mctcustno()));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return Map.of("zipdata", Base64.getEncoder().encodeToString(bytes.toByteArray()));
    }

    /** 2129 (directed, drcltype 1) / 2133 (plan, drcltype 2): cancels an accepted reservation of that kind. */
    private Map<String, Object> cancelZyb(Map<String, String> req, String drcltype) throws GatewayError {
        User u = gateway.session(req);
        tradeAuth(u, req);
        String serialno = param(req, "serialno");
        Map<String, Object> r = zybReservations(u.mctcustno()).stream().filter(x -> serialno.equals(x.get("serialno")))
                .findFirst().orElseThrow(() -> fail("预约不存在"));
        if (!drcltype.equals(r.get("drcltype")) || !"N".equals(r.get("status"))) {
            throw fail("该预约不可撤销");
        }
        r.put("status", "C");
        r.put("remark", "已撤销");
        if ("1".equals(drcltype)) {
            Map<String, Object> cash = holding(u.mctcustno(), text(r.get("srcfundid")));
            if (cash != null) {
                cash.put("avaliableamt", num(cash.get("avaliableamt")) + num(r.get("subquty")));
            }
        }
        return null;
    }

    private List<Map<String, Object>> zybReservations(String custno) {
        return zybReservations.computeIfAbsent(custno, k -> new ArrayList<>());
    }

    /** A pledge reservation as ReservationBean reads it. */
    private Map<String, Object> zybRow(String custno, String drcltype, String src, double amt, String period, double preyield) {
        Map<String, Object> z = own.object("zyb");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("tradeacco", tradeacco(custno));
        r.put("serialno", serial());
        r.put("inserttimestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        r.put("srcfundid", src);
        r.put("srcfundnm", "现金宝 - " + fundName(src));
        r.put("destfundid", drcltype.equals("1") ? z.get("fundid") : "");
        r.put("destfundnm", drcltype.equals("1") ? z.get("fundname") : "");
        r.put("drcltype", drcltype);
        r.put("producttype", "ZYB");
        r.put("enddt", drcltype.equals("1") ? z.get("enddt") : "");
        r.put("opendt", drcltype.equals("1") ? z.get("opendt") : "");
        r.put("apkind", "022");
        r.put("subquty", amt);
        r.put("status", "N");
        r.put("preyield", preyield);
        r.put("closperiod", period);
        r.put("remark", drcltype.equals("1") ? "开放日自动购买" : "预约计划有效期3个月");
        return r;
    }

    /** The DirecterReservationBean reply of a reservation. */
    private static Map<String, Object> zybReply(Map<String, Object> r) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("serialno", r.get("serialno"));
        out.put("ordertime", r.get("inserttimestamp"));
        out.put("fundid", r.get("srcfundid"));
        out.put("ofundid", r.get("destfundid"));
        out.put("subquty", r.get("subquty"));
        out.put("closperiod", r.get("closperiod"));
        out.put("validperiod", "3");
        out.put("preyield", r.get("preyield"));
        return out;
    }

    // ---- shared ----

    /**
     * The trade account of the request, checked: it must be one of the customer's and the trade password
     * (tradepasswd, plain or DES) right. Callers differ in the order they hand the two to addTradeAuthorizable, so
     * the pair is also read the other way round.
     */
    private String tradeAuth(User u, Map<String, String> req) throws GatewayError {
        String acco = req.getOrDefault("tradeacco", "");
        String pwd = req.getOrDefault("tradepasswd", "");
        if (!ownAcco(u, acco) && ownAcco(u, pwd)) {
            String t = acco;
            acco = pwd;
            pwd = t;
        }
        if (!ownAcco(u, acco)) {
            throw fail("交易账号不存在");
        }
        String plain = pwd;
        if (!pwd.matches("\\d{6}")) {
            try {
                plain = Des.decrypt(pwd);
            } catch (Exception e) {
                plain = "";
            }
        }
        if (u.tradePasswd == null || !u.tradePasswd.equals(plain)) {
            throw fail("交易密码错误");
        }
        return acco;
    }

    private boolean ownAcco(User u, String acco) {
        return !acco.isEmpty() && store.cards(u.mctcustno()).stream().anyMatch(c -> acco.equals(c.get("tradeacco")));
    }

    private Map<String, Object> card(User u, String acco) throws GatewayError {
        return store.cards(u.mctcustno()).stream().filter(c -> acco.equals(c.get("tradeacco"))).findFirst()
                .orElseThrow(() -> fail("银行卡不存在"));
    }

    /** The customer's cash-fund holding on that account whose available balance covers amt. */
    private Map<String, Object> cashHolding(User u, String fundid, String acco, double amt) throws GatewayError {
        Map<String, Object> h = holding(u.mctcustno(), fundid);
        if (h == null || !"zlpay".equals(h.get("category")) || !acco.equals(h.get("tradeacco"))) {
            throw fail("支付方式不可用");
        }
        if (amt > num(h.get("avaliableamt"))) {
            throw fail("现金宝余额不足");
        }
        return h;
    }

    /** Takes amt from a cash-fund holding: paid (balance and available) or only set aside (available). */
    private static void take(Map<String, Object> h, double amt, boolean paid) {
        h.put("avaliableamt", num(h.get("avaliableamt")) - amt);
        if (paid) {
            h.put("balance", num(h.get("balance")) - amt);
            h.put("netamt", num(h.get("netamt")) - amt);
        }
    }

    private Map<String, Object> holding(String custno, String fundid) {
        return store.holdings(custno).stream().filter(h -> fundid.equals(h.get("fundid"))).findFirst().orElse(null);
    }

    private String tradeacco(String custno) {
        return text(store.cards(custno).get(0).get("tradeacco"));
    }

    private String fundName(String fundid) {
        Map<String, Object> f = store.fund(fundid);
        return f == null ? "" : text(f.get("name"));
    }

    private static String payName(Map<String, Object> card) {
        String acco = text(card.get("bankAcco"));
        return card.get("name") + "(尾号" + acco.substring(acco.length() - 4) + ")";
    }

    private synchronized String serial() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("GC%06d", nextSerial++);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A trade order with every key the record beans read (3095/3097/3105), plus "_bizcode". */
    private Map<String, Object> order(User u, String bizcode, String apkind, String fundid, double amt, double qty) {
        Date d = new Date();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("apdt", new SimpleDateFormat("yyyyMMdd").format(d));
        o.put("aptm", new SimpleDateFormat("HHmmss").format(d));
        o.put("serialno", serial());
        o.put("apkind", apkind);
        o.put("fundid", fundid);
        o.put("fundnm", fundName(fundid));
        o.put("capretdate", "");
        o.put("ackdate", "");
        o.put("acknav", 0.0);
        o.put("ackquty", 0.0);
        o.put("ackamt", 0.0);
        o.put("subquty", qty);
        o.put("subamt", amt);
        o.put("workdate", new SimpleDateFormat("yyyyMMdd").format(d));
        o.put("applyst", "N");
        o.put("payst", "Y");
        o.put("ofundid", "");
        o.put("ofundnm", "");
        o.put("chkflag", "0");
        o.put("tradeacco", tradeacco(u.mctcustno()));
        o.put("cancelable", "1");
        o.put("tradestatus", "受理中");
        o.put("summary", "");
        o.put("ispf", "1");
        o.put("paytype", "0");
        o.put("payname", "");
        o.put("transferdt", "");
        o.put("transfertm", "");
        Map<String, Object> card = store.cards(u.mctcustno()).get(0);
        o.put("bankacconame", u.get("custname"));
        o.put("banknm", card.get("name"));
        o.put("banknum", card.get("bankAcco"));
        o.put("zltype", "GC");
        o.put("profitshowdate", "");
        o.put("partnerNo", "");
        o.put("partnerName", "");
        o.put("tradebuystatus", apkind.equals("024") ? "REDEEM" : "BUY");
        o.put("traderesultstatus", "P");
        o.put("apkinddisplay", apkind.equals("024") ? "赎回" : "购买");
        o.put("infundid", "");
        o.put("infundnm", "");
        o.put("dividendtype", "");
        o.put("rechargeackdate", "");
        o.put("fee", 0.0);
        o.put("_bizcode", bizcode);
        return o;
    }

    /** The TransInfo / TransResult reply of an order (its keys without the internal ones). */
    private static Map<String, Object> reply(Map<String, Object> order) {
        Map<String, Object> out = new LinkedHashMap<>();
        order.forEach((k, v) -> {
            if (!k.startsWith("_")) {
                out.put(k, v);
            }
        });
        out.put("fundname", order.get("fundnm"));
        return out;
    }
}
