// Part of the stand-in server: market and fund content (favourites 1115, hot search, fund topics, stock indexes).
package com.talvenix.stub;

import static com.talvenix.stub.Gateway.num;
import static com.talvenix.stub.Gateway.text;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.talvenix.stub.Gateway.GatewayError;
import com.talvenix.stub.Store.User;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public class MarketCalls {
    private final Gateway gateway;
    private final Store store;
    private final JsonObject seed = Store.loadSeed("/seed-market.json");
    /** mctcustno -> the customer's favourite fund ids, oldest first. */
    private final Map<String, List<String>> favours = new LinkedHashMap<>();

    public MarketCalls(Gateway gateway, Store store) {
        this.gateway = gateway;
        this.store = store;
        // the fixed-income products join the fund catalogue (1065) and the products API
        store.funds().addAll(list("funds"));
        gateway.on("1115", this::favourites);
    }

    public void register(StubServer s) {
        s.onGet("/snip/app:hot-search/", (p, q) -> cmsItem(StubServer.GSON.toJson(hotSearch()), q));
        s.onGet("/snip/fund:fund-zt/", (p, q) -> {
            Object topics = store.object("cms").get("jjmmw:app-zhuanti-index");
            return topics instanceof List && !((List<?>) topics).isEmpty()
                    ? cmsItem(store.expand(StubServer.GSON.toJson(((List<?>) topics).get(0))), q) : null;
        });
        s.onGet("/stockindex/", (p, q) -> stockIndex(p.substring("/stockindex/".length()).replace(".json", "")));
    }

    private List<Map<String, Object>> list(String key) {
        return new Gson().fromJson(seed.has(key) ? seed.get(key) : new com.google.gson.JsonArray(),
                new TypeToken<List<Map<String, Object>>>() { }.getType());
    }

    /** A CMS reply {"items":[{"id":1,"content":<text>}]}, JSONP if asked. */
    private static String cmsItem(String content, Map<String, String> q) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", 1);
        item.put("content", content);
        String out = StubServer.GSON.toJson(Map.of("items", List.of(item)));
        return q.containsKey("callback") ? q.get("callback") + "(" + out + ")" : out;
    }

    /**
     * 1115: operatetype 0 lists the customer's favourites (fundlist [{fundid, datalist "sub|red|mip|sell|netvalue|
     * valuedate|netvaluerate|..."}]), 1 adds fundid, 2 removes it.
     */
    private Map<String, Object> favourites(Map<String, String> req) throws GatewayError {
        User u = gateway.session(req);
        List<String> mine = favours.computeIfAbsent(u.mctcustno(), k -> new ArrayList<>());
        String op = Gateway.param(req, "operatetype");
        if (op.equals("0")) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : mine) {
                Map<String, Object> f = store.fund(id);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("fundid", id);
                row.put("datalist", Gateway.row(14, 0, flag(f.get("can_buy")), 1, "1", 2, flag(f.get("can_fixed")),
                        3, flag(f.get("can_buy")), 4, String.format(Locale.ROOT, "%.4f", num(f.get("unit_net"))),
                        5, f.get("tradedate"), 6, num(f.get("day_income")), 7, f.get("name")));
                out.add(row);
            }
            return Map.of("fundlist", out);
        }
        String id = Gateway.param(req, "fundid");
        if (op.equals("1")) {
            if (store.fund(id) == null) {
                throw Gateway.fail("基金不存在");
            }
            if (mine.contains(id)) {
                throw Gateway.fail("该基金已在自选中");
            }
            mine.add(id);
        } else if (op.equals("2")) {
            if (!mine.remove(id)) {
                throw Gateway.fail("该基金不在自选中");
            }
        } else {
            throw Gateway.fail("不支持的操作类型");
        }
        return null;
    }

    private static String flag(Object v) { return Boolean.TRUE.equals(v) ? "1" : "0"; }

    /** Hot search: the fund codes most often held as favourites, then the best sellers (buycount), at most five. */
    private List<String> hotSearch() {
        Map<String, Long> count = favours.values().stream().flatMap(List::stream)
                .collect(Collectors.groupingBy(id -> id, Collectors.counting()));
        return store.funds().stream()
                .filter(f -> count.containsKey(text(f.get("fundid"))) || num(f.get("buycount")) > 0)
                .sorted(Comparator.comparingLong((Map<String, Object> f) -> count.getOrDefault(text(f.get("fundid")), 0L))
                        .thenComparingDouble(f -> num(f.get("buycount"))).reversed())
                .limit(5).map(f -> text(f.get("fundid"))).collect(Collectors.toList());
    }

    /** /stockindex/<code,code>.json: each index with its change from the last close. */
    private Object stockIndex(String codes) {
        List<String> wanted = Arrays.asList(codes.split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : list("stockindex")) {
            if (wanted.contains(text(i.get("code")))) {
                double price = num(i.get("price"));
                double last = num(i.get("lastclose"));
                i.put("change", Math.round((price - last) * 100) / 100.0);
                i.put("changepct", Math.round((price - last) / last * 10000) / 100.0);
                out.add(i);
            }
        }
        return out.isEmpty() ? null : out;
    }
}
