// Stand-in for the app's servers (the trading gateway), used only by tests and the start runner.
// Trading: fees and pay ways (1061, 2377, 3071), cash funds (1021, 1119, 1121), buy (2103, 2125, 2135), redeem and
// withdraw (2105, 2109, 2137), cancel (2107), records (3095, 3097, 3105) and the offline-transfer SMS (3067).
// Balances live in store.holdings (3099 keys), orders in store.orders (TransInfo keys, internal ones with "_").
package com.talvenix.stub;

import static com.talvenix.stub.Gateway.fail;
import static com.talvenix.stub.Gateway.num;
import static com.talvenix.stub.Gateway.param;
import static com.talvenix.stub.Gateway.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvenix.stub.Gateway.GatewayError;
import com.talvenix.stub.Store.User;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TradeCalls {
    /** applyst codes of an order still in progress (R.array.order_status_id). */
    static final List<String> IN_PROGRESS = List.of("Y", "N", "K", "A", "D", "W");
    /** apkind codes of each record filter (R.array.trans_type_*). */
    static final Map<String, List<String>> TRADE_TYPES = Map.of(
            "buy", List.of("020", "022", "120", "122", "130", "320", "322"),
            "redeem", List.of("024", "124", "142", "955", "956"),
            "aip", List.of("039", "139", "059", "088", "188"),
            "convert", List.of("036", "037", "038", "136", "137", "138"),
            "dividend", List.of("029", "129", "143"),
            "zlpay", List.of("820", "822", "824"));
    static final Map<String, String> KIND_NAMES = Map.of("022", "申购", "024", "赎回", "036", "转换", "820", "现金宝充值",
            "822", "快速取现", "824", "普通取现");
    static final Map<String, String> STATUS_NAMES = Map.of("Y", "处理中", "K", "待付款", "A", "赎回已受理", "E", "申购已确认",
            "B", "赎回已确认", "S", "交易成功", "C", "已撤单");

    private final Gateway gateway;
    private final Store store;
    private final JsonObject seed;
    private final List<String> cashFunds = new ArrayList<>();
    private final List<String> t0Funds = new ArrayList<>();
    private long nextSerial = 1;

    public TradeCalls(Gateway gateway, Store store, CardCalls cards) {
        this.gateway = gateway;
        this.store = store;
        seed = Store.loadSeed("/seed-trade.json");
        seed.getAsJsonArray("cashfunds").forEach(e -> cashFunds.add(e.getAsString()));
        seed.getAsJsonArray("t0funds").forEach(e -> t0Funds.add(e.getAsString()));
        Store own = new Store(seed);
        for (User u : own.users()) {
            if (store.user(u.mctcustno()) == null) {
                store.addUser(u);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            cards.addCard(store.user(c.get("mctcustno").getAsString()), c.get("bankid").getAsString(),
                    c.get("bankacco").getAsString(), c.get("mobileno").getAsString(), c.get("opendt").getAsString());
        }
        for (Map<String, Object> h : own.list("holdings")) {
            String custno = text(h.remove("custno"));
            holding(custno, text(h.get("fundid")), text(h.get("category"))).putAll(h);
        }
        for (Map<String, Object> o : own.list("orders")) {
            try {
                seedOrder(o);
            } catch (GatewayError e) {
                throw new IllegalStateException(e);
            }
        }
        registerCalls(gateway);
    }

    /** A past order of the seed ("daysago" days ago); one still in progress can be canceled. */
    private void seedOrder(Map<String, Object> o) throws GatewayError {
        User u = store.user(text(o.remove("custno")));
            Date when = new Date(System.currentTimeMillis() - (long) num(o.remove("daysago")) * 86400000L);
            Map<String, Object> order = order(u, text(o.get("apkind")), text(o.get("fundid")), "", num(o.get("subamt")), 0,
                    firstCard(u), text(o.get("applyst")), when);
            o.forEach((k, v) -> order.put(k, v instanceof Number ? num(v) : v));
            order.put("acknav", 1);
            order.put("ackdate", day(when, 1));
            status(order, text(o.get("applyst")));
    }

    private void registerCalls(Gateway gateway) {
        gateway.on("1021", this::cashFundList);
        gateway.on("1061", this::fundFee);
        gateway.on("2377", this::payWays);
        gateway.on("3071", this::recommendPayWay);
        gateway.on("2103", this::buy);
        gateway.on("2125", req -> convertBuy(req, false));
        gateway.on("2135", req -> convertBuy(req, true));
        gateway.on("2105", this::redeemToCard);
        gateway.on("2109", this::fastWithdraw);
        gateway.on("2137", this::redeemToCashFund);
        gateway.on("2107", this::cancel);
        gateway.on("3105", this::tradeDetail);
        gateway.on("3067", this::offlineSms);
        gateway.on("3095", this::history);
        gateway.on("3097", this::inProgress);
        gateway.on("1119", this::cashFundBalance);
        gateway.on("1121", this::cashFundIncome);
    }

    // ---- holdings ----

    private Map<String, Object> fund(String fundid) throws GatewayError {
        Map<String, Object> f = store.fund(fundid);
        if (f == null) {
            throw fail("基金不存在");
        }
        return f;
    }

    private Map<String, Object> firstCard(User u) {
        List<Map<String, Object>> cards = store.cards(u.mctcustno());
        return cards.isEmpty() ? null : cards.get(0);
    }

    private Map<String, Object> findHolding(String custno, String fundid) {
        return store.holdings(custno).stream().filter(h -> fundid.equals(h.get("fundid"))).findFirst().orElse(null);
    }

    /** The user's holding of a fund, made empty (all 3099 keys) when there is none. */
    private Map<String, Object> holding(String custno, String fundid, String category) {
        Map<String, Object> h = findHolding(custno, fundid);
        if (h != null) {
            return h;
        }
        Map<String, Object> f = store.fund(fundid);
        List<Map<String, Object>> cards = store.cards(custno);
        String card = cards.isEmpty() ? "" : text(cards.get(0).get("bankAcco"));
        h = new LinkedHashMap<>();
        h.put("category", category);
        h.put("tradeacco", cards.isEmpty() ? "" : cards.get(0).get("tradeacco"));
        h.put("fundid", fundid);
        for (String k : new String[] {"balance", "avaliableamt", "incomeamt", "melonmd", "netamt", "totalprofit", "profitprop",
            "unprofit", "unitnetchngpct", "latestprofit", "targetannualyield", "expprofit", "compensate", "yearyld"}) {
            h.put(k, 0);
        }
        h.put("banknameandbankno", cards.isEmpty() ? "" : cards.get(0).get("name") + "(尾号" + card.substring(card.length() - 4) + ")");
        h.put("unitnet", num(f.get("unit_net")));
        h.put("tradedate", text(f.get("tradedate")));
        for (String k : new String[] {"substatus", "redstatus", "mipstatus", "salesstatus", "modifymelonmd"}) {
            h.put(k, "1");
        }
        h.put("issupportredxjb", "1");
        h.put("ispf", "0");
        h.put("zlbalancesubtype", text(f.get("fundtype")));
        for (String k : new String[] {"contracturl", "expdate", "partnerno", "partnername", "reddateremind", "riskbookurl"}) {
            h.put(k, "");
        }
        h.put("innercode", (long) num(f.get("uid")));
        h.put("zlbalancedetailtype", "1");
        store.holdings(custno).add(h);
        return h;
    }

    private static void add(Map<String, Object> h, String key, double v) {
        h.put(key, Math.round((num(h.get(key)) + v) * 100) / 100.0);
    }

    /** The trade password the trade calls carry (plain, as the keypad gave it). */
    private static void checkTradePwd(User u, Map<String, String> req) throws GatewayError {
        if (u.tradePasswd == null || !u.tradePasswd.equals(req.get("tradepasswd"))) {
            throw fail("交易密码错误");
        }
    }

    /** The amount or share param: a positive number. */
    private static double amount(Map<String, String> req, String key) throws GatewayError {
        double v = num(param(req, key));
        if (v <= 0) {
            throw fail("请输入正确的金额");
        }
        return v;
    }

    // ---- orders ----

    private static String day(Date d, int plusDays) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(d.getTime() + plusDays * 86400000L));
    }

    private Map<String, Object> order(User u, String apkind, String fundid, String ofundid, double subamt, double subquty,
            Map<String, Object> card, String applyst, Date when) throws GatewayError {
        Map<String, Object> f = fund(fundid);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("apdt", day(when, 0));
        o.put("aptm", new SimpleDateFormat("HHmmss").format(when));
        o.put("serialno", String.format("%s%s%06d", day(when, 0), u.mctcustno(), nextSerial++));
        o.put("apkind", apkind);
        o.put("fundid", fundid);
        o.put("fundnm", f.get("name"));
        o.put("capretdate", day(when, 2));
        o.put("ackdate", day(when, 1));
        for (String k : new String[] {"acknav", "ackquty", "ackamt", "fee"}) {
            o.put(k, 0);
        }
        o.put("subquty", subquty);
        o.put("subamt", subamt);
        o.put("workdate", day(when, 0));
        o.put("applyst", applyst);
        o.put("payst", "1");
        o.put("ofundid", ofundid);
        o.put("ofundnm", ofundid.isEmpty() ? "" : fund(ofundid).get("name"));
        o.put("chkflag", "0");
        o.put("tradeacco", card == null ? "" : card.get("tradeacco"));
        o.put("cancelable", "1");
        o.put("summary", "");
        o.put("ispf", "0");
        o.put("paytype", "2");
        String acco = card == null ? "" : text(card.get("bankAcco"));
        o.put("payname", card == null ? "" : card.get("name") + "(尾号" + acco.substring(acco.length() - 4) + ")");
        o.put("transferdt", day(when, 2));
        o.put("transfertm", "235959");
        o.put("bankacconame", "");
        o.put("banknm", "");
        o.put("banknum", "");
        o.put("zltype", cashFunds.contains(fundid) ? "XJB" : "");
        o.put("profitshowdate", day(when, 2));
        o.put("partnerNo", "");
        o.put("partnerName", "");
        o.put("apkinddisplay", KIND_NAMES.getOrDefault(apkind, "其他"));
        o.put("infundid", "");
        o.put("infundnm", "");
        o.put("dividendtype", "");
        o.put("rechargeackdate", day(when, 1));
        status(o, applyst);
        store.orders(u.mctcustno()).add(o);
        return o;
    }

    /** Sets applyst and what follows from it: the status text, the result letter and whether it can be canceled. */
    private static void status(Map<String, Object> o, String applyst) {
        String kind = text(o.get("apkind"));
        o.put("applyst", applyst);
        o.put("tradestatus", STATUS_NAMES.getOrDefault(applyst, "处理中"));
        o.put("tradebuystatus", kind.equals("024") || kind.equals("824") ? "REDEEM" : kind.equals("036") ? "CONVERT"
                : kind.equals("822") ? "QUICK" : "BUY");
        o.put("traderesultstatus", applyst.equals("C") ? "C" : IN_PROGRESS.contains(applyst) ? "P" : "S");
        if (!IN_PROGRESS.contains(applyst)) {
            o.put("cancelable", "0");
        }
    }

    /** The reply of a trade (TransResult, CashTake*SuccessBean): the order's keys plus the cash fund's figures. */
    private Map<String, Object> reply(User u, Map<String, Object> o) {
        Map<String, Object> out = new LinkedHashMap<>();
        o.forEach((k, v) -> {
            if (!k.startsWith("_")) {
                out.put(k, v);
            }
        });
        out.put("appno", o.get("serialno"));
        out.put("fundname", o.get("fundnm"));
        out.put("amount", text(o.get("subamt")));
        out.put("ackdt", o.get("ackdate"));
        out.put("exackdt", o.get("ackdate"));
        Map<String, Object> cash = findHolding(u.mctcustno(), store.cashFund().get("fundid").toString());
        double total = cash == null ? 0 : num(cash.get("balance"));
        double available = cash == null ? 0 : num(cash.get("avaliableamt"));
        out.put("totalbal", total);
        out.put("availablebal", available);
        out.put("frozenbal", Math.round((total - available) * 100) / 100.0);
        return out;
    }

    private Map<String, Object> ownOrder(User u, String serialno) {
        return store.orders(u.mctcustno()).stream().filter(o -> serialno.equals(o.get("serialno"))).findFirst().orElse(null);
    }

    /** What the records show of an order: its keys without the internal ones. */
    private static Map<String, Object> view(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o);
        v.keySet().removeIf(k -> k.startsWith("_"));
        return v;
    }

    // ---- handlers ----

    /** 1021: the cash funds (net value, 7-day yield as cumvalue), their quick-redeem minimum and the T+0 ones. */
    private Map<String, Object> cashFundList(Map<String, String> req) throws GatewayError {
        gateway.session(req);
        List<Map<String, Object>> nets = new ArrayList<>();
        List<Map<String, Object>> infos = new ArrayList<>();
        for (String id : cashFunds) {
            Map<String, Object> f = fund(id);
            nets.add(Map.of("fundid", id, "netvalue", num(f.get("unit_net")), "cumvalue", num(f.get("year_yield_by7d")),
                    "valuedate", text(f.get("tradedate"))));
            infos.add(Map.of("fundid", id, "quickApplyMinAmount", num(f.get("minred"))));
        }
        return Map.of("fundnet", nets, "fundinfo", infos, "t0fundid", t0Funds);
    }

    /** 1061: the fund's state, purchase limits and fee tiers (seed "fees"); a fund without fees has no data. */
    private Map<String, Object> fundFee(Map<String, String> req) throws GatewayError {
        String id = param(req, "fundid");
        Map<String, Object> f = fund(id);
        if (!seed.getAsJsonObject("fees").has(id)) {
            throw new GatewayError(Gateway.NO_DATA, "暂无费率信息");
        }
        JsonObject fee = seed.getAsJsonObject("fees").getAsJsonObject(id);
        Map<String, Object> buyfee = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : fee.getAsJsonObject("buyfee").entrySet()) {
            Map<String, Object> tiers = new LinkedHashMap<>();
            int i = 0;
            for (JsonElement t : e.getValue().getAsJsonArray()) {
                tiers.put(String.valueOf(i++), StubServer.GSON.fromJson(t, Map.class));
            }
            buyfee.put(e.getKey(), tiers);
        }
        String st = text(f.get("sub_status"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("fundst", Map.of("sub_status", st, "red_status", "1", "mip_status", f.get("can_fixed") == Boolean.TRUE ? "1" : "0",
                "sales_status", text(f.get("sales_status")), "fundst", "0"));
        d.put("quota", Map.of("min_purchase_amt", text(fee.get("min").getAsDouble()), "max_purchase_amt", text(fee.get("max").getAsDouble())));
        d.put("fee", Map.of("feetype", "A", "buyfee", buyfee));
        return Map.of("datalist", List.of(d));
    }

    /** The user's cash funds other than the target fund (all of them when fundid is null), as pay names (balance = available). */
    private List<Map<String, Object>> cashPayNames(User u, String fundid, String payType) throws GatewayError {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : cashFunds) {
            Map<String, Object> h = findHolding(u.mctcustno(), id);
            if (!id.equals(fundid) && h != null) {  // fundid null: all
                Map<String, Object> p = payName(payType, text(fund(id).get("name")), text(h.get("tradeacco")), id, 0, 0);
                p.put("balance", String.format(Locale.ROOT, "%.2f", num(h.get("avaliableamt"))));
                out.add(p);
            }
        }
        return out;
    }

    private static Map<String, Object> payName(String payType, String name, String tradeacco, String fundid, double per, double day) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("invalidDesc", "");
        p.put("balance", "0");
        p.put("sort", 1);
        p.put("display", true);
        p.put("bankno", "");
        p.put("payName", name);
        p.put("tradeacco", tradeacco);
        p.put("payType", payType);
        p.put("fundid", fundid);
        p.put("daylimitamt", (int) day);
        p.put("bankid", "");
        p.put("perlimitamt", (int) per);
        p.put("features", List.of());
        return p;
    }

    private static Map<String, Object> method(String pattern, String payType, String desc, int sort) {
        return Map.of("paymentMethod", pattern, "payType", payType, "payDesc", desc, "sort", sort, "invalidDesc", "", "display", true);
    }

    /**
     * 2377: the pay ways for buying the fund: bound cards online (B) and by transfer (O), and the user's other cash
     * funds (X: a conversion, T+0 when the fund is a T+0 cash fund); fundtransfer=Y (conversion) gives only the cash funds.
     */
    private Map<String, Object> payWays(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String fundid = param(req, "fundid");
        fund(fundid);
        boolean transfer = "Y".equals(req.get("fundtransfer"));
        String cashType = t0Funds.contains(fundid) ? "3" : "2";
        List<Map<String, Object>> methods = new ArrayList<>();
        List<Map<String, Object>> names = new ArrayList<>();
        if (!transfer) {
            methods.add(method("B", "1", "银行卡支付", 1));
            methods.add(method("O", "4", "银行转账支付", 3));
            for (Map<String, Object> c : store.cards(u.mctcustno())) {
                String acco = text(c.get("bankAcco"));
                String name = c.get("name") + "(尾号" + acco.substring(acco.length() - 4) + ")";
                names.add(payName("1", name, text(c.get("tradeacco")), "", num(c.get("perlimitamt")), num(c.get("daylimitamt"))));
                names.add(payName("4", name, text(c.get("tradeacco")), "", 0, 0));
            }
        }
        // a conversion lists every cash fund: the screen itself refuses the same fund on both sides
        List<Map<String, Object>> cash = cashPayNames(u, transfer ? null : fundid, cashType);
        if (!cash.isEmpty()) {
            methods.add(method("X", cashType, "现金宝支付", 2));
            names.addAll(cash);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("defaultPayment", transfer || store.cards(u.mctcustno()).isEmpty() ? (cash.isEmpty() ? "" : "X") : "B");
        out.put("paymentMethodList", methods);
        out.put("datalist", names);
        return out;
    }

    /** 3071: the cash fund is recommended to a user who holds one (no purchase fee), else none. */
    private Map<String, Object> recommendPayWay(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        boolean hasCash = !cashPayNames(u, param(req, "fundid"), "2").isEmpty();
        return Map.of("datalist", hasCash ? List.of(Map.of("paymentMethod", "X", "activityDesc", "现金宝支付免申购费",
                "activityUrl", store.base() + "/activity/xjbpay")) : List.of());
    }

    /** The purchase limits of a fund: its 1061 quota, or its minimum subscription. */
    private void checkLimits(String fundid, double amt) throws GatewayError {
        JsonObject fee = seed.getAsJsonObject("fees").getAsJsonObject(fundid);
        double min = fee != null ? fee.get("min").getAsDouble() : num(fund(fundid).get("minsub"));
        if (amt < min) {
            throw fail("购买金额低于起购金额" + text(min) + "元");
        }
        if (fee != null && amt > fee.get("max").getAsDouble()) {
            throw fail("购买金额不能高于" + text(fee.get("max").getAsDouble()) + "元");
        }
    }

    /** Takes an amount from the available balance of the user's cash fund (tradeacco names the account). */
    private Map<String, Object> takeCash(User u, String cashFund, double amt) throws GatewayError {
        Map<String, Object> h = cashFunds.contains(cashFund) ? findHolding(u.mctcustno(), cashFund) : null;
        if (h == null) {
            throw fail("请选择现金宝");
        }
        if (num(h.get("avaliableamt")) + 1e-9 < amt) {
            throw fail("现金宝可用余额不足");
        }
        add(h, "avaliableamt", -amt);
        add(h, "balance", -amt);
        return h;
    }

    /**
     * 2103: buys a fund (a cash fund: a top-up) for subamt paid by the card of tradeacco (B online: paid, in progress;
     * O transfer: waiting for the money) or, with paymentmethod X, from the cash fund's available balance.
     */
    private Map<String, Object> buy(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        checkTradePwd(u, req);
        String fundid = param(req, "fundid");
        double amt = amount(req, "subamt");
        checkLimits(fundid, amt);
        String pattern = req.getOrDefault("paymentmethod", "B");
        String acco = param(req, "tradeacco");
        Map<String, Object> card = store.cards(u.mctcustno()).stream().filter(c -> acco.equals(c.get("tradeacco"))).findFirst().orElse(null);
        String kind = cashFunds.contains(fundid) ? "820" : "022";
        Map<String, Object> o;
        if (pattern.equalsIgnoreCase("X")) {
            Map<String, Object> cash = store.holdings(u.mctcustno()).stream()
                    .filter(h -> acco.equals(h.get("tradeacco")) && cashFunds.contains(text(h.get("fundid")))).findFirst().orElse(null);
            takeCash(u, cash == null ? "" : text(cash.get("fundid")), amt);
            o = order(u, kind, fundid, text(cash.get("fundid")), amt, 0, firstCard(u), "Y", new Date());
            o.put("_from", cash.get("fundid"));
            o.put("paytype", "3");
        } else {
            if (card == null) {
                throw fail("银行卡不存在");
            }
            if (num(card.get("perlimitamt")) > 0 && amt > num(card.get("perlimitamt"))) {
                throw fail("超过银行卡单笔限额" + text(card.get("perlimitamt")) + "元");
            }
            boolean offline = pattern.equalsIgnoreCase("O");
            // A card purchase reaches no bank here. An online (B) order is recorded as paid at
            // once (payst keeps the "1" set by order()) and nothing is taken from the card, where
            // a real card payment would be debited. Only the card's per-payment limit is checked.
            o = order(u, kind, fundid, "", amt, 0, card, offline ? "K" : "Y", new Date());
            if (offline) {
                o.put("payst", "0");
                o.put("paytype", "1");
                o.put("bankacconame", "泰文基金销售有限公司");
                o.put("banknm", "招商银行上海分行营业部");
                o.put("banknum", "121900000110001");
            }
        }
        return reply(u, o);
    }

    /**
     * 2125 / 2135: buys ofundid with subquty taken from the cash fund fundid (a conversion when ofundid is a cash fund
     * too: its order has the source as fundid and the fund converted into as ofundid); T+0 (2135) credits the target
     * cash fund at once and is done.
     */
    private Map<String, Object> convertBuy(Map<String, String> req, boolean t0) throws GatewayError {
        User u = gateway.session(req);
        checkTradePwd(u, req);
        String from = param(req, "fundid");
        String to = param(req, "ofundid");
        double amt = amount(req, "subquty");
        if (from.equals(to)) {
            throw fail("请选择不同现金宝");
        }
        if (t0 && !t0Funds.contains(to)) {
            throw fail("该基金不支持T+0转换");
        }
        checkLimits(to, amt);
        takeCash(u, from, amt);
        boolean conversion = cashFunds.contains(to);
        Map<String, Object> o = order(u, conversion ? "036" : "022", conversion ? from : to, conversion ? to : from, amt,
                conversion ? amt : 0, firstCard(u), t0 ? "S" : "Y", new Date());
        o.put("_from", from);
        o.put("paytype", "3");
        o.put("infundid", to);
        o.put("infundnm", fund(to).get("name"));
        if (t0) {
            add(holding(u.mctcustno(), to, "zlpay"), "balance", amt);
            add(holding(u.mctcustno(), to, "zlpay"), "avaliableamt", amt);
            o.put("ackamt", amt);
            o.put("ackquty", amt);
            o.put("acknav", 1);
        }
        return reply(u, o);
    }

    /** Freezes subquty of the fund's available shares for a redemption, after the minimum-share check. */
    private Map<String, Object> freeze(User u, String fundid, double qty) throws GatewayError {
        Map<String, Object> h = findHolding(u.mctcustno(), fundid);
        if (h == null || num(h.get("avaliableamt")) + 1e-9 < qty) {
            throw fail(cashFunds.contains(fundid) ? "现金宝可用余额不足" : "可用份额不足");
        }
        double min = num(fund(fundid).get("minred"));
        if (qty < min && qty < num(h.get("avaliableamt"))) {
            throw fail("最低赎回份额为：" + text(min) + "份");
        }
        add(h, "avaliableamt", -qty);
        return h;
    }

    /** 2105: redeems subquty shares to the card (a cash fund: a normal withdrawal); the shares stay frozen until done. */
    private Map<String, Object> redeemToCard(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        checkTradePwd(u, req);
        String fundid = param(req, "fundid");
        double qty = amount(req, "subquty");
        freeze(u, fundid, qty);
        // The redemption stays in status A with its shares frozen. Nothing in this stub later
        // confirms it or pays it out, unlike a real redemption, so only a cancel (2107) ever gives
        // the frozen shares back.
        Map<String, Object> o = order(u, cashFunds.contains(fundid) ? "824" : "024", fundid, "", 0, qty, firstCard(u), "A", new Date());
        o.put("_frozen", qty);
        return reply(u, o);
    }

    /** 2137: redeems subquty shares into the cash fund ofundid (the order names it as ofundid, as the result page reads it). */
    private Map<String, Object> redeemToCashFund(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        checkTradePwd(u, req);
        String fundid = param(req, "fundid");
        String to = param(req, "ofundid");
        if (!cashFunds.contains(to)) {
            throw fail("请选择现金宝");
        }
        double qty = amount(req, "subquty");
        freeze(u, fundid, qty);
        Map<String, Object> o = order(u, "024", fundid, to, 0, qty, firstCard(u), "A", new Date());
        o.put("_frozen", qty);
        o.put("infundid", to);
        o.put("infundnm", fund(to).get("name"));
        return reply(u, o);
    }

    /** 2109: a fast withdrawal of subamt from the cash fund to the card, done at once. */
    private Map<String, Object> fastWithdraw(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        checkTradePwd(u, req);
        String fundid = param(req, "fundid");
        double amt = amount(req, "subamt");
        takeCash(u, fundid, amt);
        Map<String, Object> o = order(u, "822", fundid, "", amt, amt, firstCard(u), "S", new Date());
        o.put("ackamt", amt);
        o.put("ackquty", amt);
        o.put("acknav", 1);
        return reply(u, o);
    }

    /** 2107: cancels an order in progress and gives back what it took (cash-fund money, frozen shares). */
    private Map<String, Object> cancel(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        checkTradePwd(u, req);
        Map<String, Object> o = ownOrder(u, param(req, "serialno"));
        if (o == null) {
            throw fail("交易记录不存在");
        }
        if (!"1".equals(o.get("cancelable"))) {
            throw fail("该笔交易不可撤单");
        }
        if (o.containsKey("_from")) {
            Map<String, Object> h = holding(u.mctcustno(), text(o.get("_from")), "zlpay");
            double amt = num(o.get("subamt"));
            add(h, "avaliableamt", amt);
            add(h, "balance", amt);
        }
        if (o.containsKey("_frozen")) {
            add(findHolding(u.mctcustno(), text(o.get("fundid"))), "avaliableamt", num(o.get("_frozen")));
        }
        status(o, "C");
        return null;
    }

    /** 3105: the order of a serial number (an empty list if the user has none such). */
    private Map<String, Object> tradeDetail(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        Map<String, Object> o = ownOrder(u, param(req, "serialno"));
        return Map.of("datalist", o == null ? List.of() : List.of(view(o)));
    }

    /** 3067: sends the transfer details of an offline order that waits for the money to the user's mobile. */
    private Map<String, Object> offlineSms(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        Map<String, Object> o = ownOrder(u, param(req, "serialno"));
        if (o == null || !"K".equals(o.get("applyst"))) {
            throw fail("该笔交易无需转账");
        }
        // No SMS goes out: the stub only prints the transfer details to standard output and marks
        // the order with _smssent, whereas the real 3067 sends them to the user's mobile.
        System.out.println("[stub-server] SMS to " + u.get("mobileno") + ": 请转账" + text(o.get("subamt")) + "元至" + o.get("banknm")
                + " 户名" + o.get("bankacconame") + " 账号" + o.get("banknum"));
        o.put("_smssent", true);
        return null;
    }

    /** The user's orders, newest first, that match the records' filters. */
    private List<Map<String, Object>> records(User u, Map<String, String> req, boolean progressOnly) {
        String fundid = req.getOrDefault("fundid", "");
        String serialno = req.getOrDefault("serialno", "");
        String type = req.getOrDefault("tradetype", "");
        String applyst = req.getOrDefault("applyst", "");
        String start = req.getOrDefault("startdate", "").replace("-", "");
        String end = req.getOrDefault("enddate", "").replace("-", "");
        String acco = req.getOrDefault("tradeacco", "");
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> orders = store.orders(u.mctcustno());
        for (int i = orders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = orders.get(i);
            String kind = text(o.get("apkind"));
            String day = text(o.get("apdt"));
            boolean typeOk = type.isEmpty() || (type.equals("other") ? TRADE_TYPES.values().stream().noneMatch(l -> l.contains(kind))
                    : TRADE_TYPES.getOrDefault(type, List.of()).contains(kind));
            if ((!progressOnly || IN_PROGRESS.contains(text(o.get("applyst"))))
                    && (fundid.isEmpty() || fundid.equals(o.get("fundid")) || fundid.equals(o.get("infundid")))
                    && (serialno.isEmpty() || serialno.equals(o.get("serialno"))) && typeOk
                    && (applyst.isEmpty() || Arrays.asList(applyst.split(",")).contains(text(o.get("applyst"))))
                    && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)
                    && (acco.isEmpty() || acco.equals(o.get("tradeacco")))) {
                out.add(view(o));
            }
        }
        return out;
    }

    /** 3095: the trade history, 20 a page; no (more) records is 100006. */
    private Map<String, Object> history(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        List<Map<String, Object>> all = records(u, req, false);
        int size = Math.max(1, (int) num(req.getOrDefault("pagesize", "20")));
        int page = Math.max(1, (int) num(req.getOrDefault("pageindex", "1")));
        List<Map<String, Object>> rows = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        Map<String, Object> out = new LinkedHashMap<>(Gateway.dataList(rows));
        out.put("totalcount", all.size());
        return out;
    }

    /** 3097: the orders in progress; none is 100006. */
    private Map<String, Object> inProgress(Map<String, String> req) throws GatewayError {
        return Gateway.dataList(records(gateway.session(req), req, true));
    }

    /** 1119: the cash funds held: total, available, profits, and one row per fund. */
    private Map<String, Object> cashFundBalance(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        double[] sum = new double[4];
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : cashFunds) {
            Map<String, Object> h = findHolding(u.mctcustno(), id);
            if (h != null) {
                Map<String, Object> f = fund(id);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("fundid", id);
                r.put("profit", num(h.get("totalprofit")));
                r.put("todayProfit", num(h.get("latestprofit")));
                r.put("avaliable", num(h.get("avaliableamt")));
                r.put("balance", num(h.get("balance")));
                r.put("netdate", text(f.get("tradedate")));
                r.put("netvalue", num(f.get("tenthou_unit_incm")));
                r.put("cumvalue", num(f.get("year_yield_by7d")));
                rows.add(r);
                sum[0] += num(h.get("balance"));
                sum[1] += num(h.get("totalprofit"));
                sum[2] += num(h.get("avaliableamt"));
                sum[3] += num(h.get("latestprofit"));
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("banlace", Math.round(sum[0] * 100) / 100.0);
        out.put("profit", Math.round(sum[1] * 100) / 100.0);
        out.put("avaliable", Math.round(sum[2] * 100) / 100.0);
        out.put("incomeDate", day(new Date(), -1));
        out.put("todayProfit", Math.round(sum[3] * 100) / 100.0);
        out.put("multiple", "");
        out.put("datalist", rows);
        return out;
    }

    /** Daily incomes (newest first) of another seed's user, served by 1121 like the seed's own "incomes". */
    public void addIncomes(String mctcustno, JsonArray days) {
        seed.getAsJsonObject("incomes").add(mctcustno, days);
    }

    /** 1121: the cash funds' daily income of the last days (seed "incomes", newest first) and the total profit. */
    private Map<String, Object> cashFundIncome(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        double total = 0;
        JsonObject incomes = seed.getAsJsonObject("incomes");
        if (incomes.has(u.mctcustno())) {
            int i = 1;
            for (JsonElement e : incomes.getAsJsonArray(u.mctcustno())) {
                rows.add(Map.of("valuedt", day(new Date(), -i++), "dayIncome", e.getAsDouble()));
            }
        }
        for (String id : cashFunds) {
            Map<String, Object> h = findHolding(u.mctcustno(), id);
            total += h == null ? 0 : num(h.get("totalprofit"));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("incomeamt", rows.stream().mapToDouble(r -> num(r.get("dayIncome"))).sum());
        out.put("profit", Math.round(total * 100) / 100.0);
        out.put("datalist", rows);
        return out;
    }
}
