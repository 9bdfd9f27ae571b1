// Stand-in for the app's servers (the trading gateway and the content API), used only by tests and the start runner.
// The content API (GETs): splash and version json, CMS "items" under /snip, products, recommendations, the cash fund's
// yield, themes and news under /pyapi, /pc and /news, generated pictures under /res, and tiny H5 pages under /m, /py, /xzg.
package com.talvenix.stub;

import static com.talvenix.stub.Gateway.num;
import static com.talvenix.stub.Gateway.text;

import com.talvenix.stub.StubServer.Raw;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class Content {
    /** Query params of /api/products/ that are not filters. */
    private static final Set<String> PAGING = Set.of("fields", "ordering", "ordering_direction", "page", "page_size");
    /** ZlChoiceFundBean's unit_net_chng_pct_X and the product field each is read from. */
    private static final String[][] CHANGE = {{"1_week", "oneweek_income"}, {"1_mon", "onemonth_income"},
        {"3_mon", "threemonth_income"}, {"6_mon", "sixmonth_income"}, {"1_year", "oneyear_income"},
        {"tyear", "thisyear_income"}, {"base", "found_income"}};

    private final Store store;
    private final Map<String, byte[]> pictures = new LinkedHashMap<>();

    public Content(Store store) {
        this.store = store;
    }

    public void register(StubServer s) {
        s.onGet("/res/app/bootsplash.json", (p, q) -> json(store.object("splash")));
        s.onGet("/static/mobi/apk_update.json", (p, q) -> json(store.object("version")));
        s.onGet("/res/", (p, q) -> p.endsWith(".png") ? new Raw("image/png", picture(p)) : null);
        s.onGet("/snip/", this::cms);
        s.onGet("/pyapi/api/products/", (p, q) -> products(p.substring("/pyapi/api/products/".length()), q, publicFunds(), "code"));
        s.onGet("/pyapi/api/simu/products/", (p, q) -> products(p.substring("/pyapi/api/simu/products/".length()), q, store.list("simu"), "fund_code"));
        s.onGet("/pyapi/zl_recommendlist_api", this::recommend);
        s.onGet("/pyapi/ajax_xjb_year_yld/", (p, q) -> cashFund(false));
        s.onGet("/pc/zlpay/ajax_get_zlpay_data/", (p, q) -> cashFund(true));
        s.onGet("/pyapi/fund/themeindex/", (p, q) -> themeIndex());
        s.onGet("/pyapi/fund/themelist/", (p, q) -> themes().stream()
                .map(t -> Map.of("theme_name", t.get("name"), "theme_icon",
                        Base64.getEncoder().encodeToString(picture(text(t.get("img")).replace(store.base(), ""))))).collect(Collectors.toList()));
        s.onGet("/news/api/news_paginator_app/", this::news);
        for (String site : new String[] {"/m/", "/py/", "/xzg/"}) {
            s.onGet(site, (p, q) -> page(p));
        }
    }

    /** A seed object as JSON text with {BASE} filled in (404 if the seed has none). */
    private String json(Object o) {
        return o == null ? null : store.expand(StubServer.GSON.toJson(o));
    }

    /** CMS: /snip/<key>/ answers {"items":[{"id","content": JSON text of each seed entry}]}, JSONP if asked. */
    private Object cms(String path, Map<String, String> q) {
        Object entries = store.object("cms").get(path.substring("/snip/".length()).replaceAll("^/+|/+$", ""));
        if (!(entries instanceof List)) {
            return null;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object e : (List<?>) entries) {
            items.add(Map.of("id", items.size() + 1, "content", json(e)));
        }
        String out = StubServer.GSON.toJson(Map.of("items", items));
        return q.containsKey("callback") ? q.get("callback") + "(" + out + ")" : out;
    }

    /** The seed funds as the products API names them (code, name_abbr). */
    private List<Map<String, Object>> publicFunds() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : store.funds()) {
            Map<String, Object> p = new LinkedHashMap<>(f);
            p.put("code", f.get("fundid"));
            p.put("name_abbr", f.get("name"));
            out.add(p);
        }
        return out;
    }

    /**
     * /api/products/[<code>/]: one product as {"result":{..}}, or the list filtered by every other query param that
     * names a product field (a list field must hold all the comma values, e.g. zltype=OPNFND,STK; any other field
     * one of them), sorted by ordering/ordering_direction, paged by page/page_size (a page past the last is 404), cut to fields.
     */
    private Object products(String id, Map<String, String> q, List<Map<String, Object>> rows, String codeKey) {
        List<String> fields = q.containsKey("fields") ? Arrays.asList(q.get("fields").split(",")) : null;
        id = id.replaceAll("/.*", "");
        if (!id.isEmpty()) {
            for (Map<String, Object> r : rows) {
                if (id.equals(text(r.get(codeKey)))) {
                    return Map.of("result", pick(r, fields));
                }
            }
            return null;
        }
        Set<String> known = rows.stream().flatMap(r -> r.keySet().stream()).collect(Collectors.toSet());
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            boolean ok = true;
            for (Map.Entry<String, String> e : q.entrySet()) {
                if (!PAGING.contains(e.getKey()) && known.contains(e.getKey()) && !e.getValue().isEmpty()) {
                    ok &= matches(r.get(e.getKey()), Arrays.asList(e.getValue().split(",")));
                }
            }
            if (ok) {
                hits.add(r);
            }
        }
        String ordering = q.getOrDefault("ordering", "");
        if (!ordering.isEmpty()) {
            Comparator<Map<String, Object>> byValue = Comparator.comparingDouble(r -> num(r.get(ordering)));
            if ("desc".equals(q.get("ordering_direction"))) {
                byValue = byValue.reversed();
            }
            hits.sort(Comparator.comparing((Map<String, Object> r) -> r.get(ordering) == null).thenComparing(byValue));
        }
        int page = Math.max(1, (int) num(q.getOrDefault("page", "1")));
        int size = q.containsKey("page_size") ? Math.max(1, (int) num(q.get("page_size"))) : 20;
        if (page > 1 && (page - 1) * size >= hits.size()) {
            return null;  // a page past the last one: 404 without "result"
        }
        List<Map<String, Object>> result = hits.subList(Math.min((page - 1) * size, hits.size()), Math.min(page * size, hits.size()))
                .stream().map(r -> pick(r, fields)).collect(Collectors.toList());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("count", hits.size());
        out.put("page", page);
        out.put("page_size", size);
        out.put("result", result);
        return out;
    }

    private static boolean matches(Object value, List<String> wanted) {
        if (value instanceof List) {
            return ((List<?>) value).stream().map(Content::flag).collect(Collectors.toSet())
                    .containsAll(wanted.stream().map(Content::flag).collect(Collectors.toList()));
        }
        return wanted.stream().map(Content::flag).anyMatch(flag(value)::equals);
    }

    /** Text of a filter value, with true/false as 1/0. */
    private static String flag(Object v) {
        String s = text(v);
        return s.equals("true") ? "1" : s.equals("false") ? "0" : s;
    }

    private Map<String, Object> pick(Map<String, Object> r, List<String> fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : r.entrySet()) {
            if (fields == null || fields.contains(e.getKey())) {
                out.put(e.getKey(), e.getValue() instanceof String ? store.expand((String) e.getValue()) : e.getValue());
            }
        }
        return out;
    }

    /**
     * /zl_recommendlist_api/?zlfancy=X: the funds of list X (their "zlfancy" tags) as a top-level array of ZlChoiceFundBean,
     * best one-year change first; without zlfancy every list as {"zlfancy_X":[..]}.
     */
    private Object recommend(String path, Map<String, String> q) {
        Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();
        List<Map<String, Object>> funds = new ArrayList<>(store.funds());
        funds.sort(Comparator.comparingDouble((Map<String, Object> f) -> num(f.get("oneyear_income"))).reversed());
        for (Map<String, Object> f : funds) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("code", f.get("fundid"));
            c.put("name", f.get("name"));
            c.put("unit_net", num(f.get("unit_net")));
            for (String[] ch : CHANGE) {
                c.put("unit_net_chng_pct_" + ch[0], num(f.get(ch[1])));
            }
            c.put("extends_description", text(f.get("desc")));
            c.put("level", (int) num(f.get("level")));
            for (Object tag : f.get("zlfancy") instanceof List ? (List<?>) f.get("zlfancy") : Collections.emptyList()) {
                lists.computeIfAbsent(text(tag), k -> new ArrayList<>()).add(c);
            }
        }
        if (q.containsKey("zlfancy")) {
            return lists.getOrDefault(q.get("zlfancy"), Collections.emptyList());
        }
        Map<String, Object> out = new LinkedHashMap<>();
        lists.forEach((k, v) -> out.put("zlfancy_" + k, v));
        return out;
    }

    /** The cash fund's 7-day yield {"year_yld","fundid"}; withDate adds the yield's date (XjbRecommendBean). */
    private Object cashFund(boolean withDate) {
        Map<String, Object> f = store.cashFund();
        if (f == null) {
            return null;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("year_yld", f.get("year_yield_by7d"));
        out.put("fundid", f.get("fundid"));
        if (withDate) {
            String d = text(f.get("tradedate"));
            out.put("date", d.length() == 8 ? d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6) : d);
            out.put("tenthou_unit_incm", f.get("tenthou_unit_incm"));
        }
        return out;
    }

    /** The seed themes, each with "income": the mean one-week change of the funds tagged with it, best first. */
    private List<Map<String, Object>> themes() {
        List<Map<String, Object>> themes = store.list("themes");
        for (Map<String, Object> t : themes) {
            t.put("income", store.funds().stream()
                    .filter(f -> f.get("theme") instanceof List && ((List<?>) f.get("theme")).contains(t.get("name")))
                    .mapToDouble(f -> num(f.get("oneweek_income"))).average().orElse(0));
            t.put("img", store.expand(text(t.get("img"))));
        }
        themes.sort(Comparator.comparingDouble((Map<String, Object> t) -> num(t.get("income"))).reversed());
        return themes;
    }

    /** /fund/themeindex/: {theme:[names], theme_note, income_rank, income_note} of the best theme. */
    private Object themeIndex() {
        List<Map<String, Object>> themes = themes();
        if (themes.isEmpty()) {
            return null;
        }
        Map<String, Object> best = themes.get(0);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("theme", themes.stream().map(t -> t.get("name")).collect(Collectors.toList()));
        out.put("theme_note", best.get("note"));
        out.put("income_rank", Math.round(num(best.get("income")) * 100) / 100.0);
        out.put("income_note", best.get("name") + "主题基金近一周平均涨幅");
        return out;
    }

    /** /api/news_paginator_app/: the news of source_page, newest first, paged ({"items":[FundNewsBean]}). */
    private Object news(String path, Map<String, String> q) {
        String source = q.get("source_page");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> n : store.news()) {
            if (source != null && !source.isEmpty() && !(n.get("source_page") instanceof List && ((List<?>) n.get("source_page")).contains(source))) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>(n);
            item.remove("source_page");
            item.put("id", (int) num(n.get("id")));
            item.put("newsId", text(n.get("id")));
            item.put("imageurl", store.expand(text(n.get("imageurl"))));
            item.put("imageaddress", item.get("imageurl"));
            item.put("release_timestamp", LocalDateTime.parse(text(n.get("release_time")), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    .atZone(ZoneId.of("Asia/Shanghai")).toEpochSecond());
            items.add(item);
        }
        items.sort(Comparator.comparingLong((Map<String, Object> i) -> (Long) i.get("release_timestamp")).reversed());
        int page = Math.max(1, (int) num(q.getOrDefault("page", "1")));
        int size = q.containsKey("page_size") ? Math.max(1, (int) num(q.get("page_size"))) : 10;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("count", items.size());
        out.put("page", page);
        out.put("items", items.subList(Math.min((page - 1) * size, items.size()), Math.min(page * size, items.size())));
        return out;
    }

    /** An H5 page: a tiny HTML page titled with the fund or news it shows (/m/fund/<id>, /m/news/<id>). */
    private Raw page(String path) {
        String title = "泰文基金";
        String last = path.replaceAll(".*/", "");
        if (store.fund(last) != null) {
            title = text(store.fund(last).get("name"));
        } else if (path.startsWith("/m/news/")) {
            String id = path.substring("/m/news/".length()).replaceAll("/.*", "");
            title = store.news().stream().filter(n -> text(n.get("id")).equals(id)).map(n -> text(n.get("title"))).findFirst().orElse(title);
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + path + "</p></body></html>";
        return new Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A small PNG of one colour (chosen by the path), made once per path. */
    private byte[] picture(String path) {
        return pictures.computeIfAbsent(path, p -> {
            BufferedImage img = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(Color.HSBtoRGB((p.hashCode() & 0xff) / 255f, 0.35f, 0.95f)));
            g.fillRect(0, 0, 320, 160);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }
}
