// Stand-in for the app's servers (the trading gateway), used only by tests and the start runner.
// The old pledge product's users (zyb/): seed-zyb.json gives their cards and holdings (3099 keys: the cash fund
// and the pledge product); their calls (3099, 3017, 2313, 2131, 2127, 1009, 1125, 2129, 2133) are served by Gateway and
// GcCalls, as for the current reservation screens.
package com.talvenix.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvenix.stub.Store.User;
import java.util.Map;

public class ZybSeed {

    public ZybSeed(Store store, CardCalls cards) {
        JsonObject seed = Store.loadSeed("/seed-zyb.json");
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
            Map<String, Object> card = store.cards(custno).get(0);
            h.put("tradeacco", card.get("tradeacco"));
            h.put("banknameandbankno", card.get("name") + "(尾号" + Gateway.text(card.get("bankAcco")).substring(15) + ")");
            store.holdings(custno).add(h);
        }
    }
}
