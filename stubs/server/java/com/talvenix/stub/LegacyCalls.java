// Stand-in for the app's servers (the trading gateway), used only by tests and the start runner.
// Calls only the old screens make (G7): 1401 a fund's comments, 3201 add a comment (logged in); and, where no
// current handler serves them yet, the trade calls the old screens share with the current ones (fund fee 1061,
// pay methods 2303, buy 2103/2125/2135, redeem 2105/2137, plans 2115/2117), in the shapes the current beans read.
package com.talvenix.stub;

import static com.talvenix.stub.Gateway.param;

import com.talvenix.stub.Gateway.GatewayError;
import com.talvenix.stub.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LegacyCalls {
    private final Gateway gateway;
    private final Store store;
    private final Map<String, Map<String, Object>> plans = new LinkedHashMap<>();  // serialno -> plan (2115)
    private int nextSerial = 1;
    private final Map<String, List<Map<String, Object>>> comments = new LinkedHashMap<>();  // fundid -> comments, newest first

    public LegacyCalls(Gateway gateway, Store store, CardCalls cards) {
        this.gateway = gateway;
        this.store = store;
        JsonObject seed = Store.loadSeed("/seed-legacy.json");
        Store own = new Store(seed);
        for (User u : own.users()) {
            if (store.user(u.mctcustno()) == null && store.userByMobile(u.get("mobileno")) == null) {
                store.addUser(u);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            User u = store.user(c.get("mctcustno").getAsString());
            if (u != null && cards.cards(u.mctcustno()).isEmpty()) {
                cards.addCard(u, c.get("bankid").getAsString(), c.get("bankacco").getAsString(),
                        c.get("mobileno").getAsString(), c.get("opendt").getAsString());
            }
        }
        for (Map<String, Object> h : own.list("holdings")) {  // held through the user's first card
            String custno = Gateway.text(h.remove("custno"));
            List<Map<String, Object>> userCards = store.cards(custno);
            h.put("tradeacco", userCards.isEmpty() ? "" : userCards.get(0).get("tradeacco"));
            store.holdings(custno).add(h);
        }
        gateway.on("1401", this::commentList);
        gateway.on("3201", this::addComment);
        gateway.onIfAbsent("1061", this::fundFee);
        gateway.onIfAbsent("2303", this::payMethods);
        gateway.onIfAbsent("2103", req -> buy(req, false));
        gateway.onIfAbsent("2125", req -> buy(req, true));
        gateway.onIfAbsent("2135", req -> buy(req, true));
        gateway.onIfAbsent("2105", req -> redeem(req, false));
        gateway.onIfAbsent("2137", req -> redeem(req, true));
        gateway.onIfAbsent("2115", this::addPlan);
        gateway.onIfAbsent("2117", this::modifyPlan);
    }

    /** One page of a fund's comments (pageindex from 1, pagesize rows); none is 100006. */
    private Map<String, Object> commentList(Map<String, String> req) throws GatewayError {
        List<Map<String, Object>> all = comments.getOrDefault(param(req, "fundid"), new ArrayList<>());
        int size = Math.max(1, Integer.parseInt(req.getOrDefault("pagesize", "20")));
        int from = (Math.max(1, Integer.parseInt(req.getOrDefault("pageindex", "1"))) - 1) * size;
        List<Map<String, Object>> page = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        Map<String, Object> body = new LinkedHashMap<>(Gateway.dataList(page));
        body.put("totalcount", all.size());
        return body;
    }

    private Map<String, Object> addComment(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String content = param(req, "content");
        if (content.length() > 500) {
            throw Gateway.fail("评论不能超过500字");
        }
        Map<String, Object> c = new LinkedHashMap<>();
        String name = u.get("custname");
        c.put("username", name.isEmpty() ? u.get("mobileno") : name.charAt(0) + "**");
        c.put("content", content);
        c.put("commenttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        comments.computeIfAbsent(param(req, "fundid"), k -> new ArrayList<>()).add(0, c);
        return null;
    }

    // ---- trade calls (deferring to the current handlers) ----

    private Map<String, Object> fund(String fundid) throws GatewayError {
        Map<String, Object> f = store.fund(fundid);
        if (f == null) {
            throw Gateway.fail("基金不存在");
        }
        return f;
    }

    /** 1061: a fund's trade states, purchase limits and fee (AbstractFundFeeParserCallBack). */
    private Map<String, Object> fundFee(Map<String, String> req) throws GatewayError {
        Map<String, Object> f = fund(param(req, "fundid"));
        String sub = Gateway.text(f.get("sub_status")).isEmpty() ? "1" : Gateway.text(f.get("sub_status"));
        Map<String, Object> st = new LinkedHashMap<>();
        st.put("sub_status", sub);
        st.put("red_status", "1");
        st.put("mip_status", Boolean.TRUE.equals(f.get("can_fixed")) ? "1" : "0");
        st.put("sales_status", Gateway.text(f.get("sales_status")));
        st.put("fundst", "0");
        Map<String, Object> quota = new LinkedHashMap<>();
        quota.put("min_purchase_amt", Gateway.text(f.get("min_bid_amt")));
        quota.put("max_purchase_amt", "100000000");
        Map<String, Object> fee = new LinkedHashMap<>();
        fee.put("feetype", "A");
        fee.put("buyfee", Map.of("022", Map.of("0", Gateway.text(f.getOrDefault("fee", "0.00%")))));
        return Gateway.dataList(List.of(Map.of("fundst", st, "quota", quota, "fee", fee)));
    }

    private Map<String, Object> holding(String custno, String fundid) {
        return store.holdings(custno).stream().filter(h -> fundid.equals(Gateway.text(h.get("fundid")))).findFirst().orElse(null);
    }

    /** 2303: the user's cards (payType 0) and, for another fund, the cash fund held (payType 2, its balance). */
    private Map<String, Object> payMethods(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String fundid = param(req, "fundid");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.cards(u.mctcustno())) {
            String acco = Gateway.text(c.get("bankAcco"));
            Map<String, Object> m = payMethod(c.get("name") + "(尾号" + acco.substring(acco.length() - 4) + ")",
                    c.get("tradeacco"), "0", fundid, "");
            m.put("perlimitamt", c.get("perlimitamt"));
            m.put("daylimitamt", c.get("daylimitamt"));
            m.put("bankno", c.get("bankKey"));
            out.add(m);
        }
        Map<String, Object> cash = store.cashFund();
        Map<String, Object> held = cash == null ? null : holding(u.mctcustno(), Gateway.text(cash.get("fundid")));
        if (held != null && !fundid.equals(held.get("fundid"))) {
            double balance = Gateway.num(held.get("avaliableamt")) * Gateway.num(held.get("unitnet"));
            out.add(payMethod(cash.get("name"), held.get("tradeacco"), "2", held.get("fundid"),
                    String.format(java.util.Locale.ROOT, "%.2f", balance)));
        }
        return Gateway.dataList(out);
    }

    private static Map<String, Object> payMethod(Object name, Object tradeacco, String payType, Object fundid, String balance) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("perlimitamt", 0);
        m.put("daylimitamt", 0);
        m.put("display", "10");
        m.put("payName", name);
        m.put("tradeacco", tradeacco);
        m.put("payType", payType);
        m.put("fundid", fundid);
        m.put("bankno", "");
        m.put("orifee", "0.15%");
        m.put("zlfee", "0.15%");
        m.put("discountdesc", "");
        m.put("balance", balance);
        return m;
    }

    /** The session's user whose trade password (DES, "tradepasswd") is right. */
    private User trader(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        if (u.tradePasswd == null) {
            throw Gateway.fail("请先设置交易密码");
        }
        if (!Gateway.password(req, "tradepasswd").equals(u.tradePasswd)) {
            throw Gateway.fail("交易密码错误");
        }
        return u;
    }

    private Map<String, Object> card(User u, String tradeacco) throws GatewayError {
        return store.cards(u.mctcustno()).stream().filter(c -> tradeacco.equals(c.get("tradeacco"))).findFirst()
                .orElseThrow(() -> Gateway.fail("无效的交易账号"));
    }

    /** Today if a weekday, else the next Monday; plus n more weekdays; yyyyMMdd. */
    private static String workDay(int n) {
        Calendar c = Calendar.getInstance();
        while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < n; i++) {
            do {
                c.add(Calendar.DAY_OF_MONTH, 1);
            } while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        }
        return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
    }

    /** Records the order (3095 record keys) and returns it as TransResult. */
    private Map<String, Object> order(User u, String apkind, Map<String, Object> f, String tradeacco, double amount,
                                      double quty, String transferdt) {
        Date now = new Date();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("serialno", String.format("L%s%06d", new SimpleDateFormat("yyyyMMdd").format(now), nextSerial++));
        o.put("apdt", new SimpleDateFormat("yyyyMMdd").format(now));
        o.put("aptm", new SimpleDateFormat("HHmmss").format(now));
        o.put("apkind", apkind);
        o.put("fundid", f.get("fundid"));
        o.put("fundnm", f.get("name"));
        o.put("tradeacco", tradeacco);
        o.put("subamt", amount);
        o.put("subquty", quty);
        o.put("applyst", "N");
        o.put("payst", "Y");
        o.put("cancelable", "1");
        store.orders(u.mctcustno()).add(o);
        Map<String, Object> r = new LinkedHashMap<>(o);
        r.put("fundname", f.get("name"));
        r.put("workdate", workDay(0));
        r.put("ackdt", workDay(1));
        r.put("transferdt", transferdt);
        r.put("amount", Gateway.text(amount));
        return r;
    }

    /**
     * 2103 by bank card (fundid, subamt; the card's single limit) or 2125/2135 paid with a held fund (fundid the
     * paying fund, ofundid the fund bought, subquty the amount; its available value), at least the fund's minimum.
     */
    private Map<String, Object> buy(Map<String, String> req, boolean withFund) throws GatewayError {
        User u = trader(req);
        String tradeacco = param(req, "tradeacco");
        Map<String, Object> f = fund(param(req, withFund ? "ofundid" : "fundid"));
        double amount = Gateway.num(param(req, withFund ? "subquty" : "subamt"));
        if (amount <= 0 || amount < Gateway.num(f.get("min_bid_amt"))) {
            throw Gateway.fail("购买金额不能低于" + Gateway.text(f.get("min_bid_amt")) + "元");
        }
        if (withFund) {
            Map<String, Object> pay = holding(u.mctcustno(), param(req, "fundid"));
            double unit = pay == null ? 1 : Gateway.num(pay.get("unitnet"));
            if (pay == null || Gateway.num(pay.get("avaliableamt")) * unit < amount) {
                throw Gateway.fail("支付基金的可用余额不足");
            }
            pay.put("avaliableamt", Gateway.num(pay.get("avaliableamt")) - amount / unit);
            pay.put("balance", Gateway.num(pay.get("balance")) - amount / unit);
        } else if (amount > Gateway.num(card(u, tradeacco).get("perlimitamt"))) {
            throw Gateway.fail("超过银行卡单笔限额");
        }
        return order(u, "022", f, tradeacco, amount, 0, "");
    }

    /** 2105 to the card or 2137 into the cash fund (ofundid): at most the holding's available shares. */
    private Map<String, Object> redeem(Map<String, String> req, boolean toFund) throws GatewayError {
        User u = trader(req);
        Map<String, Object> f = fund(param(req, "fundid"));
        Map<String, Object> h = holding(u.mctcustno(), Gateway.text(f.get("fundid")));
        double qty = Gateway.num(param(req, "subquty"));
        if (toFund) {
            Map<String, Object> target = fund(param(req, "ofundid"));
            if (Gateway.num(target.get("category")) != 1) {
                throw Gateway.fail("只能赎回至现金宝");
            }
        }
        if (h == null || !Gateway.text(h.get("tradeacco")).equals(req.get("tradeacco"))) {
            throw Gateway.fail("您没有持有该基金");
        }
        if (qty <= 0 || qty > Gateway.num(h.get("avaliableamt"))) {
            throw Gateway.fail("可用份额不足");
        }
        h.put("avaliableamt", Gateway.num(h.get("avaliableamt")) - qty);
        return order(u, toFund ? "036" : "024", f, Gateway.text(h.get("tradeacco")), 0, qty, workDay(toFund ? 1 : 2));
    }

    /** 2115: a new plan by card (mipamt at least the fund's minimum for plans); SubBackInfo. */
    private Map<String, Object> addPlan(Map<String, String> req) throws GatewayError {
        User u = trader(req);
        Map<String, Object> f = fund(param(req, "fundid"));
        card(u, param(req, "tradeacco"));
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("custno", u.mctcustno());
        p.put("fundid", f.get("fundid"));
        p.put("serialno", String.format("M%06d", nextSerial++));
        planValues(p, req, f);
        plans.put(Gateway.text(p.get("serialno")), p);
        return planReply(p);
    }

    /** 2117: changes the user's plan (serialno). */
    private Map<String, Object> modifyPlan(Map<String, String> req) throws GatewayError {
        User u = trader(req);
        Map<String, Object> p = plans.get(param(req, "serialno"));
        if (p == null || !u.mctcustno().equals(p.get("custno"))) {
            throw Gateway.fail("定投协议不存在");
        }
        planValues(p, req, fund(Gateway.text(p.get("fundid"))));
        return planReply(p);
    }

    private static void planValues(Map<String, Object> p, Map<String, String> req, Map<String, Object> f) throws GatewayError {
        double amount = Gateway.num(param(req, "mipamt"));
        if (amount < Gateway.num(f.get("minmip"))) {
            throw Gateway.fail("定投金额不能低于" + Gateway.text(f.get("minmip")) + "元");
        }
        String cycle = param(req, "mipcycle");
        if (!List.of("WW", "2W", "MM").contains(cycle)) {
            throw Gateway.fail("无效的定投周期");
        }
        p.put("mipamt", amount);
        p.put("mipcycle", cycle);
        p.put("mipdate", param(req, "mipdate"));
        p.put("tradeacco", param(req, "tradeacco"));
        p.put("mipst", "N");
    }

    private static Map<String, Object> planReply(Map<String, Object> p) {
        return Map.of("nextmipdate", p.get("mipdate"), "mipst", p.get("mipst"), "serialno", p.get("serialno"));
    }
}
