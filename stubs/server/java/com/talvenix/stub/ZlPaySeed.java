// Stand-in for the app's servers (the trading gateway), used only by tests and the start runner.
// The old cash account's users (zlpay/): seed-zlpay.json gives their cards, cash-fund holdings (3099 keys) and
// daily incomes; their calls (1119, 1121, 1021, 2307, 2103, 2109, 3099) are served by TradeCalls, CardCalls and Gateway.
package com.talvenix.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvenix.stub.Store.User;
import java.util.List;
import java.util.Map;

public class ZlPaySeed {

    public ZlPaySeed(Store store, CardCalls cards, TradeCalls trade) {
        JsonObject seed = Store.loadSeed("/seed-zlpay.json");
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
        for (Map<String, Object> h : own.list("holdings")) {  // held through the user's first card
            String custno = Gateway.text(h.remove("custno"));
            List<Map<String, Object>> userCards = store.cards(custno);
            h.put("tradeacco", userCards.get(0).get("tradeacco"));
            store.holdings(custno).add(h);
        }
        seed.getAsJsonObject("incomes").entrySet().forEach(e -> trade.addIncomes(e.getKey(), e.getValue().getAsJsonArray()));
    }
}
