// Stand-in for the app's servers (the trading gateway), used only by tests and the start runner.
// Calls only the old screens make: 1401 a fund's comments, 3201 add a comment (logged in). The trade calls
// they share with the current screens are served by TradeCalls and HoldingCalls; seed-legacy.json gives their user.
package com.talvenix.stub;

import static com.talvenix.stub.Gateway.param;

import com.talvenix.stub.Gateway.GatewayError;
import com.talvenix.stub.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LegacyCalls {
    private final Gateway gateway;
    private final Map<String, List<Map<String, Object>>> comments = new LinkedHashMap<>();  // fundid -> comments, newest first

    public LegacyCalls(Gateway gateway, Store store, CardCalls cards) {
        this.gateway = gateway;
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
}
