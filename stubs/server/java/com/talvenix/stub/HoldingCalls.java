// Stand-in for the app's servers (the trading gateway), used only by tests and the start runner.
// Holdings and plans: auto-invest plans (4109/5109 list, 2115 new, 2117 modify, 2119 pause/restart/stop), pay ways
// (2303; 2325 is GcCalls'), a holding's performance (2401) and daily income (1195) computed from its balance and a net-value
// series, its dividend method (2151 pending change, 2123 change as a trade order) and the redemption target (3091 blank
// until chosen, 3101, 3093).
package com.talvenix.stub;

import static com.talvenix.stub.Gateway.fail;
import static com.talvenix.stub.Gateway.num;
import static com.talvenix.stub.Gateway.param;
import static com.talvenix.stub.Gateway.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvenix.stub.Gateway.GatewayError;
import com.talvenix.stub.Store.User;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class HoldingCalls {
    private static final Set<String> CYCLES = Set.of("WW", "2W", "MM");
    /** 1195 periods (RET_*) and 2401 periods, in months. */
    private static final Map<String, Integer> MONTHS = Map.of("RET_1M", 1, "RET_3M", 3, "RET_6M", 6, "RET_1Y", 12,
            "1M", 1, "3M", 3, "6M", 6, "1Y", 12, "3Y", 36);

    private final Gateway gateway;
    private final Store store;
    private final JsonObject seed = Store.loadSeed("/seed-holding.json");
    private final Store own = new Store(seed);  // the seed's lists
    private final Map<String, List<Map<String, Object>>> plans = new LinkedHashMap<>();  // mctcustno -> plans, oldest first
    private final Map<String, String> redeemToCash = new LinkedHashMap<>();              // mctcustno -> refundxjbflag Y/N
    private int nextSerial = 1;

    public HoldingCalls(Gateway gateway, Store store, CardCalls cards) {
        this.gateway = gateway;
        this.store = store;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = new User();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                String v = f.getValue().getAsString();
                switch (f.getKey()) {
                    case "passwd": u.passwd = v; break;
                    case "tradepasswd": u.tradePasswd = v; break;
                    case "refundxjbflag": redeemToCash.put(u.mctcustno(), v); break;
                    default: u.put(f.getKey(), v);
                }
            }
            store.addUser(u);
        }
        for (JsonElement e : seed.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            cards.addCard(store.user(c.get("mctcustno").getAsString()), c.get("bankid").getAsString(),
                    c.get("bankacco").getAsString(), c.get("mobileno").getAsString(), c.get("opendt").getAsString());
        }
        for (Map<String, Object> h : own.list("holdings")) {
            String custno = text(h.remove("custno"));
            Map<String, Object> f = store.fund(text(h.get("fundid")));
            h.putIfAbsent("tradeacco", store.cards(custno).get(0).get("tradeacco"));
            h.putIfAbsent("banknameandbankno", payName(store.cards(custno).get(0)));
            h.putIfAbsent("tradedate", text(f.get("tradedate")));
            for (String k : new String[] {"substatus", "redstatus", "salesstatus"}) {
                h.putIfAbsent(k, "1");
            }
            for (String k : new String[] {"issupportredxjb", "ispf"}) {
                h.putIfAbsent(k, "0");
            }
            for (String k : new String[] {"incomeamt", "targetannualyield", "expprofit", "compensate"}) {
                h.putIfAbsent(k, 0);
            }
            for (String k : new String[] {"contracturl", "expdate", "partnerno", "partnername", "reddateremind", "riskbookurl"}) {
                h.putIfAbsent(k, "");
            }
            store.holdings(custno).add(h);
        }
        for (Map<String, Object> p : own.list("plans")) {
            String custno = text(p.remove("mctcustno"));
            p.put("tradeacco", store.cards(custno).get(0).get("tradeacco"));
            p.put("serialno", serial("MIP"));
            plans(custno).add(p);
        }
        // the old plan screens' users and their plans (seed-mip.json)
        JsonObject mip = Store.loadSeed("/seed-mip.json");
        new Store(mip).users().forEach(store::addUser);
        for (JsonElement e : mip.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            cards.addCard(store.user(c.get("mctcustno").getAsString()), c.get("bankid").getAsString(),
                    c.get("bankacco").getAsString(), c.get("mobileno").getAsString(), c.get("opendt").getAsString());
        }
        for (Map<String, Object> p : new Store(mip).list("plans")) {
            String custno = text(p.remove("mctcustno"));
            p.put("tradeacco", store.cards(custno).get(0).get("tradeacco"));
            p.put("serialno", serial("MIP"));
            plans(custno).add(p);
        }
        gateway.on("4109", req -> planList(req, false));
        gateway.on("5109", req -> planList(req, true));
        gateway.on("2115", this::newPlan);
        gateway.on("2117", this::modifyPlan);
        gateway.on("2119", this::planStatus);
        gateway.on("2303", this::payWays);
        gateway.on("2401", this::performance);
        gateway.on("1195", this::dailyIncome);
        gateway.on("2151", this::dividendPending);
        gateway.on("2123", this::changeDividend);
        gateway.on("3091", req -> Map.of("refundxjbflag", redeemToCash.getOrDefault(gateway.session(req).mctcustno(), "")));
        gateway.on("3101", req -> Map.of("refundxjbflag", redeemToCash.getOrDefault(gateway.session(req).mctcustno(), "N")));
        gateway.on("3093", this::setRedeemTarget);
    }

    private List<Map<String, Object>> plans(String mctcustno) {
        return plans.computeIfAbsent(mctcustno, k -> new ArrayList<>());
    }

    private String serial(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", nextSerial++);
    }

    // ---- auto-invest plans ----

    /**
     * 4109/5109: the user's plans in the states contractst names (N,P), of one fund if fundid is given, as rows of 17
     * columns; 5109 lists the plans made through a partner (mctname), 4109 the others. None is 100006.
     */
    private Map<String, Object> planList(Map<String, String> req, boolean partner) throws GatewayError {
        User u = gateway.session(req);
        List<String> states = List.of(req.getOrDefault("contractst", "N,P").split(","));
        String fundid = req.getOrDefault("fundid", "");
        List<String> rows = new ArrayList<>();
        Map<String, Object> kindNames = own.object("kindnames");
        for (Map<String, Object> p : plans(u.mctcustno())) {
            if (!states.contains(text(p.get("status"))) || !fundid.isEmpty() && !fundid.equals(p.get("fundid"))
                    || partner == text(p.get("mctname")).isEmpty()) {
                continue;
            }
            Map<String, Object> f = store.fund(text(p.get("fundid")));
            rows.add(Gateway.row(17, 0, u.mctcustno(), 1, p.get("serialno"), 2, p.get("fundid"), 3, f == null ? "" : f.get("name"),
                    4, String.format(Locale.ROOT, "%.2f", num(p.get("amount"))), 7, p.get("firstdate"),
                    9, "N".equals(p.get("status")) ? nextDate(p) : "", 10, p.get("cycle"), 11, p.get("kind"), 12, p.get("status"),
                    13, p.get("tradeacco"), 14, kindNames.get(text(p.get("kind"))), 16, p.get("mctname")));
        }
        if (rows.isEmpty()) {
            throw new GatewayError(Gateway.NO_DATA, "您还没有定投");
        }
        return Map.of("datalist", String.join("\n\r", rows));
    }

    /** 2115: a new plan on one of the user's cards, for a fund that takes plans, from its minimum amount on. */
    private Map<String, Object> newPlan(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String acco = tradeAuth(u, req);
        Map<String, Object> f = store.fund(param(req, "fundid"));
        if (f == null || !Boolean.TRUE.equals(f.get("can_fixed"))) {
            throw fail("该基金暂不支持定投");
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("fundid", f.get("fundid"));
        p.put("kind", req.getOrDefault("mipkind", "20").isEmpty() ? "20" : req.get("mipkind"));
        p.put("status", "N");
        p.put("tradeacco", acco);
        p.put("serialno", serial("MIP"));
        setTerms(p, req, f);
        plans(u.mctcustno()).add(p);
        return planReply(p);
    }

    /** 2117: new amount, cycle and first date of a running or paused plan of the user. */
    private Map<String, Object> modifyPlan(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        Map<String, Object> p = plan(u, req);
        if (!p.get("tradeacco").equals(tradeAuth(u, req))) {
            throw fail("交易账号与定投计划不符");
        }
        setTerms(p, req, store.fund(text(p.get("fundid"))));
        return planReply(p);
    }

    /** 2119: pause (P) a running plan, restart (N) a paused one, stop (C) either; a stopped plan leaves the lists. */
    private Map<String, Object> planStatus(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        Map<String, Object> p = plan(u, req);
        if (!p.get("tradeacco").equals(tradeAuth(u, req))) {
            throw fail("交易账号与定投计划不符");
        }
        String to = param(req, "mipst");
        String from = text(p.get("status"));
        if (!(to.equals("P") && from.equals("N") || to.equals("N") && from.equals("P") || to.equals("C"))) {
            throw fail("定投计划当前状态不能" + ("P".equals(to) ? "暂停" : "N".equals(to) ? "恢复" : "变更"));
        }
        p.put("status", to);
        Map<String, Object> out = planReply(p);
        out.put("tserialno", serial("T"));
        return out;
    }

    private Map<String, Object> plan(User u, Map<String, String> req) throws GatewayError {
        String serialno = param(req, "serialno");
        return plans(u.mctcustno()).stream()
                .filter(p -> serialno.equals(p.get("serialno")) && !"C".equals(p.get("status"))).findFirst()
                .orElseThrow(() -> fail("定投计划不存在或已终止"));
    }

    /** Amount (at least the fund's minimum), cycle and first debit date (yyyyMMdd, not before today) of a plan. */
    private static void setTerms(Map<String, Object> p, Map<String, String> req, Map<String, Object> f) throws GatewayError {
        double amt = num(param(req, "mipamt"));
        if (amt < num(f.get("minmip"))) {
            throw fail("定投金额不能低于" + text(f.get("minmip")) + "元");
        }
        String cycle = param(req, "mipcycle");
        if (!CYCLES.contains(cycle)) {
            throw fail("扣款周期不正确");
        }
        String date = param(req, "mipdate");
        if (parse(date) == null || date.compareTo(today()) < 0) {
            throw fail("首次扣款日期不正确");
        }
        p.put("amount", amt);
        p.put("cycle", cycle);
        p.put("firstdate", date);
    }

    private static Map<String, Object> planReply(Map<String, Object> p) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("serialno", p.get("serialno"));
        out.put("mipst", p.get("status"));
        out.put("nextmipdate", "N".equals(p.get("status")) ? nextDate(p) : "");
        return out;
    }

    /** The first debit date from today on: the first date, then every cycle after it. */
    private static String nextDate(Map<String, Object> p) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(text(p.get("firstdate"))));
        String today = today();
        while (fmt(c.getTime()).compareTo(today) < 0) {
            switch (text(p.get("cycle"))) {
                case "MM": c.add(Calendar.MONTH, 1); break;
                case "2W": c.add(Calendar.DATE, 14); break;
                default: c.add(Calendar.DATE, 7);
            }
        }
        return fmt(c.getTime());
    }

    /** The trade account of the request, which must be one of the user's cards, checked with the trade password. */
    private String tradeAuth(User u, Map<String, String> req) throws GatewayError {
        String acco = param(req, "tradeacco");
        if (store.cards(u.mctcustno()).stream().noneMatch(c -> acco.equals(c.get("tradeacco")))) {
            throw fail("交易账号不存在");
        }
        String pwd = param(req, "tradepasswd");
        String plain;
        try {
            plain = pwd.matches("[0-9a-fA-F]{16,}") ? Des.decrypt(pwd) : pwd;
        } catch (Exception e) {
            plain = pwd;
        }
        if (!plain.equals(u.tradePasswd)) {
            throw fail("交易密码错误");
        }
        return acco;
    }

    // ---- pay ways ----

    /**
     * 2303 (a fund): for anything but the cash fund itself the user's cash-fund holdings (payType 2,
     * usable while their available amount is above 0), then the user's cards (payType 1), with the fund's fees.
     */
    private Map<String, Object> payWays(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String fundid = req.getOrDefault("fundid", "");
        Map<String, Object> f = store.fund(fundid);
        String orifee = f == null ? "0" : text(f.get("fee")).replace("%", "");
        String zlfee = f == null ? "0" : text(f.get("zlfee")).replace("%", "");
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> cash = store.cashFund();
        for (Map<String, Object> h : store.holdings(u.mctcustno())) {
            if ("zlpay".equals(h.get("category")) && !h.get("fundid").equals(fundid)) {
                double avail = num(h.get("avaliableamt")) * num(h.get("unitnet"));
                Map<String, Object> w = payWay("2", text(cash.get("name")), h.get("tradeacco"), h.get("fundid"), orifee, "0");
                w.put("balance", String.format(Locale.ROOT, "%.2f", avail));
                w.put("display", avail > 0 ? "1" : "0");
                out.add(w);
            }
        }
        for (Map<String, Object> c : store.cards(u.mctcustno())) {
            Map<String, Object> w = payWay("1", payName(c), c.get("tradeacco"), fundid, orifee, zlfee);
            w.put("bankno", c.get("bankid"));
            w.put("perlimitamt", c.get("perlimitamt"));
            w.put("daylimitamt", c.get("daylimitamt"));
            w.put("display", "1");
            out.add(w);
        }
        return Gateway.dataList(out);
    }

    private static Map<String, Object> payWay(String type, String name, Object acco, Object fundid, String orifee, String zlfee) {
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("payType", type);
        w.put("payName", name);
        w.put("tradeacco", acco);
        w.put("fundid", fundid);
        w.put("bankno", "");
        w.put("perlimitamt", 0);
        w.put("daylimitamt", 0);
        w.put("orifee", orifee);
        w.put("zlfee", zlfee);
        w.put("discountdesc", "");
        w.put("balance", "");
        return w;
    }

    /** "中国工商银行(尾号3445)". */
    private static String payName(Map<String, Object> card) {
        String acco = text(card.get("bankAcco"));
        return text(card.get("name")) + "(尾号" + acco.substring(acco.length() - 4) + ")";
    }

    // ---- performance and daily income ----

    private Map<String, Object> holding(User u, Map<String, String> req) throws GatewayError {
        String fundid = param(req, "fundid");
        String acco = req.getOrDefault("tradeacco", "");
        return store.holdings(u.mctcustno()).stream()
                .filter(h -> fundid.equals(h.get("fundid")) && (acco.isEmpty() || acco.equals(h.get("tradeacco"))))
                .findFirst().orElseThrow(() -> new GatewayError(Gateway.NO_DATA, "暂无持仓"));
    }

    /**
     * Net values of a fund on the weekdays of the period up to its last net-value date, oldest first: walked back
     * from the last net value by daily changes that follow from the fund (its id and risk level) or index.
     */
    private List<Object[]> navSeries(String fundid, double lastNav, double lastChng, String lastDate, int months) {
        Map<String, Object> f = store.fund(fundid);
        List<Object[]> out = indexSeries(fundid, f == null ? 1 : num(f.get("risklevel")), lastNav, lastDate, months);
        // the last day changed as the holding says; the days before follow from there
        double ratio = (1 + lastChng) / (1 + (double) out.get(out.size() - 1)[2]);
        for (int i = 0; i < out.size() - 1; i++) {
            out.get(i)[1] = (double) out.get(i)[1] / ratio;
        }
        out.get(out.size() - 1)[2] = lastChng;
        return out;
    }

    private static List<Object[]> indexSeries(String fundid, double risk, double lastNav, String lastDate, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(lastDate));
        Calendar start = (Calendar) c.clone();
        start.add(Calendar.MONTH, -months);
        List<Object[]> out = new ArrayList<>();
        double nav = lastNav;
        int k = 0;
        while (c.after(start)) {
            int dow = c.get(Calendar.DAY_OF_WEEK);
            if (dow != Calendar.SATURDAY && dow != Calendar.SUNDAY) {
                double chng = 0.002 * risk * Math.sin(k * 1.7 + fundid.hashCode() % 7);
                out.add(0, new Object[] {fmt(c.getTime()), nav, chng});
                nav = nav / (1 + chng);
                k++;
            }
            c.add(Calendar.DATE, -1);
        }
        return out;
    }

    /**
     * 1195: the holding's daily income over the period: per weekday its net value (for a money fund the income per
     * 10,000 units), the balance, the change, the day's income (balance x change, or balance x income / 10,000) and
     * the holding income up to that day (the total profit less the later days' income); newest first.
     */
    private Map<String, Object> dailyIncome(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        Map<String, Object> h = holding(u, req);
        Integer months = MONTHS.get(param(req, "period"));
        if (months == null || !req.get("period").startsWith("RET_")) {
            throw fail("查询周期不正确");
        }
        boolean money = "INCM".equals(h.get("zlbalancedetailtype"));
        Map<String, Object> f = store.fund(text(h.get("fundid")));
        double balance = num(h.get("balance"));
        List<Object[]> navs = navSeries(text(h.get("fundid")), money ? num(f.get("tenthou_unit_incm")) : num(h.get("unitnet")),
                num(h.get("unitnetchngpct")) / 100, text(h.get("tradedate")), months);
        List<Map<String, Object>> rows = new ArrayList<>();
        double profit = num(h.get("totalprofit"));
        double sum = 0;
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        for (int i = navs.size() - 1; i >= 0; i--) {
            Object[] n = navs.get(i);
            double nav = (double) n[1];
            double chng = (double) n[2];
            double day = money ? balance * nav / 10000 : balance * (nav - nav / (1 + chng));
            day = Math.round(day * 100) / 100.0;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("navdt", n[0]);
            r.put("nav", Math.round(nav * 10000) / 10000.0);
            r.put("profit", Math.round(profit * 100) / 100.0);
            r.put("dayprofit", day);
            r.put("balance", balance);
            r.put("chngpct", money ? 0 : Math.round(chng * 1000000) / 1000000.0);
            rows.add(r);
            profit -= day;
            sum += day;
            max = Math.max(max, day);
            min = Math.min(min, day);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("profitTotal", Math.round(sum * 100) / 100.0);
        out.put("maxProfit", max);
        out.put("minProfit", min);
        out.put("datalist", rows);
        return out;
    }

    /**
     * 2401: the fund's return since the period's start on each weekday, beside its benchmark index's, with the user's buy (0) and redeem (1) orders of the fund marked on their dates; newest first.
     */
    private Map<String, Object> performance(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        Map<String, Object> h = holding(u, req);
        Integer months = MONTHS.get(param(req, "period"));
        if (months == null || req.get("period").startsWith("RET_")) {
            throw fail("查询周期不正确");
        }
        String last = text(h.get("tradedate"));
        List<Object[]> navs = navSeries(text(h.get("fundid")), num(h.get("unitnet")), num(h.get("unitnetchngpct")) / 100, last, months);
        // the benchmark index of the holding's type (bonds: 中证全债), else the default one (沪深300)
        Map<String, Object> indexes = own.object("benchmarks");
        Map<?, ?> b = (Map<?, ?>) indexes.getOrDefault(text(h.get("zlbalancedetailtype")), indexes.get("default"));
        List<Object[]> bench = indexSeries(text(b.get("code")), num(b.get("risk")), num(b.get("nav")), last, months);
        Map<String, String> marks = new LinkedHashMap<>();
        for (Map<String, Object> o : store.orders(u.mctcustno())) {
            if (h.get("fundid").equals(o.get("fundid"))) {
                String kind = text(o.get("apkind"));
                if (kind.equals("020") || kind.equals("022") || kind.equals("039")) {
                    marks.put(text(o.get("apdt")), "0");
                } else if (kind.equals("024")) {
                    marks.put(text(o.get("apdt")), "1");
                }
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < navs.size(); i++) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("tradeDate", navs.get(i)[0]);
            r.put("fundYieldRate", rate((double) navs.get(i)[1], (double) navs.get(0)[1]));
            r.put("standardProductYieldRate", rate((double) bench.get(i)[1], (double) bench.get(0)[1]));
            r.put("buyOrRedeem", marks.getOrDefault(text(navs.get(i)[0]), ""));
            rows.add(0, r);
        }
        return Gateway.dataList(rows);
    }

    private static double rate(double nav, double start) {
        return Math.round((nav / start - 1) * 1000000) / 1000000.0;
    }

    // ---- dividend method ----

    private static boolean pendingDividend(Map<String, Object> o, Object fundid, Object acco) {
        return "029".equals(o.get("apkind")) && fundid.equals(o.get("fundid")) && acco.equals(o.get("tradeacco"))
                && ("N".equals(o.get("applyst")) || "Y".equals(o.get("applyst")));
    }

    /** 2151: whether a dividend-method change of the holding is still being processed. */
    private Map<String, Object> dividendPending(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        Map<String, Object> h = holding(u, req);
        boolean exist = store.orders(u.mctcustno()).stream().anyMatch(o -> pendingDividend(o, h.get("fundid"), h.get("tradeacco")));
        return Map.of("isexist", exist);
    }

    /**
     * 2123: asks to change the holding's dividend method (0 reinvest, 1 cash): the fund must allow it, the method
     * must differ and no change may be pending. The request becomes a trade order (apkind 029, 受理中) that 3105
     * and the records read; the holding keeps its method until the fund company confirms.
     */
    private Map<String, Object> changeDividend(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        Map<String, Object> h = holding(u, req);
        String type = param(req, "dividendtype");
        if (!"1".equals(h.get("modifymelonmd"))) {
            throw fail("该基金暂不支持修改分红方式");
        }
        if (!type.equals("0") && !type.equals("1")) {
            throw fail("分红方式不正确");
        }
        if (type.equals(text(h.get("melonmd")))) {
            throw fail("分红方式未改变");
        }
        if (store.orders(u.mctcustno()).stream().anyMatch(o -> pendingDividend(o, h.get("fundid"), h.get("tradeacco")))) {
            throw fail("分红方式修改中，请耐心等待");
        }
        Map<String, Object> f = store.fund(text(h.get("fundid")));
        Date now = new Date();
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("serialno", serial("D"));
        o.put("apdt", fmt(now));
        o.put("aptm", new SimpleDateFormat("HHmmss").format(now));
        o.put("apkind", "029");
        o.put("fundid", h.get("fundid"));
        o.put("fundnm", f.get("name"));
        for (String k : new String[] {"capretdate", "ackdate", "ofundid", "ofundnm", "transferdt", "transfertm", "bankacconame",
            "banknm", "banknum", "profitshowdate", "partnerNo", "partnerName", "rechargeackdate", "infundid", "infundnm", "payname"}) {
            o.put(k, "");
        }
        for (String k : new String[] {"acknav", "ackquty", "ackamt", "subquty", "subamt", "fee"}) {
            o.put(k, 0);
        }
        o.put("workdate", workdate(now));
        o.put("applyst", "N");
        o.put("payst", "");
        o.put("chkflag", "0");
        o.put("tradeacco", h.get("tradeacco"));
        o.put("cancelable", "0");
        o.put("tradestatus", "受理中");
        String method = type.equals("0") ? "红利再投资" : "现金分红";
        o.put("summary", "修改分红方式为" + method);
        o.put("ispf", h.get("ispf"));
        o.put("paytype", "");
        o.put("zltype", "");
        o.put("tradebuystatus", "MODIFYMELONMD");
        o.put("traderesultstatus", "P");
        o.put("apkinddisplay", "修改分红方式");
        o.put("dividendtype", method);
        o.put("_bizcode", "2123");
        store.orders(u.mctcustno()).add(o);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[] {"serialno", "workdate", "apdt", "aptm", "applyst", "apkind", "dividendtype", "fundid"}) {
            out.put(k, o.get(k));
        }
        return out;
    }

    // ---- redemption target ----

    /** 3093: redemptions go to the cash fund (Y) or the bank card (N). */
    private Map<String, Object> setRedeemTarget(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        String flag = param(req, "refundxjbflag");
        if (!flag.equals("Y") && !flag.equals("N")) {
            throw fail("赎回到账方式不正确");
        }
        redeemToCash.put(u.mctcustno(), flag);
        return Map.of("refundxjbflag", flag);
    }

    // ---- dates ----

    /** The trading day an order of this moment counts for: today before 15:00 on a weekday, else the next weekday. */
    private static String workdate(Date now) {
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        if (c.get(Calendar.HOUR_OF_DAY) >= 15) {
            c.add(Calendar.DATE, 1);
        }
        while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DATE, 1);
        }
        return fmt(c.getTime());
    }

    private static String today() { return fmt(new Date()); }

    private static String fmt(Date d) { return new SimpleDateFormat("yyyyMMdd").format(d); }

    private static Date parse(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setLenient(false);
        try {
            return s.matches("\\d{8}") ? f.parse(s) : null;
        } catch (ParseException e) {
            return null;
        }
    }
}
