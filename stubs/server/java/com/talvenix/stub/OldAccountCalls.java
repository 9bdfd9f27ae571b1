// Stand-in for the app's servers (the trading gateway), used only by tests and the start runner.
// The old account screens use the current calls (3099 holdings, 3095/3097 records, 1021, 2309); this class
// only puts their user, card, holdings and orders from seed-oldaccount.json into the Store, with the keys the
// current parsers read (holdings: SplitAccountListParserCallback; orders: the 3095/3097 record beans).
package com.talvenix.stub;

import com.talvenix.stub.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OldAccountCalls {
    private static final String[] HOLDING_KEYS = {"incomeamt", "melonmd", "netamt", "totalprofit", "profitprop", "unprofit",
            "unitnetchngpct", "latestprofit", "targetannualyield", "expprofit", "compensate", "yearyld", "innercode"};
    private static final String[] HOLDING_TEXTS = {"banknameandbankno", "tradedate", "zlbalancesubtype", "contracturl",
            "expdate", "partnerno", "partnername", "reddateremind", "riskbookurl"};
    private static final String[] ORDER_NUMBERS = {"acknav", "ackquty", "ackamt", "fee", "subquty", "subamt"};
    private static final String[] ORDER_TEXTS = {"apdt", "aptm", "serialno", "apkind", "fundid", "fundnm", "capretdate",
            "ackdate", "workdate", "applyst", "payst", "ofundid", "ofundnm", "chkflag", "tradeacco", "cancelable", "summary",
            "ispf", "paytype", "payname", "transferdt", "transfertm", "bankacconame", "banknm", "banknum", "zltype",
            "profitshowdate", "partnerNo", "partnerName", "apkinddisplay", "infundid", "infundnm", "dividendtype",
            "rechargeackdate", "tradestatus", "tradebuystatus", "traderesultstatus"};

    public OldAccountCalls(Store store, CardCalls cards) {
        JsonObject seed = Store.loadSeed("/seed-oldaccount.json");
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
        for (Map<String, Object> h : own.list("holdings")) {
            String custno = Gateway.text(h.remove("custno"));
            Map<String, Object> row = defaults(HOLDING_KEYS, 0, HOLDING_TEXTS);
            for (String k : new String[] {"substatus", "redstatus", "mipstatus", "salesstatus", "issupportredxjb", "modifymelonmd"}) {
                row.put(k, "1");
            }
            row.put("ispf", "0");
            row.put("zlbalancedetailtype", "1");
            row.putAll(h);
            row.putIfAbsent("avaliableamt", row.get("balance"));
            List<Map<String, Object>> userCards = store.cards(custno);
            row.put("tradeacco", userCards.isEmpty() ? "" : userCards.get(0).get("tradeacco"));
            store.holdings(custno).add(row);
        }
        for (Map<String, Object> o : own.list("orders")) {  // oldest first
            String custno = Gateway.text(o.remove("custno"));
            Map<String, Object> row = defaults(ORDER_NUMBERS, 0, ORDER_TEXTS);
            row.putAll(o);
            List<Map<String, Object>> userCards = store.cards(custno);
            row.put("tradeacco", userCards.isEmpty() ? "" : userCards.get(0).get("tradeacco"));
            store.orders(custno).add(row);
        }
    }

    private static Map<String, Object> defaults(String[] numbers, Object zero, String[] texts) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : numbers) {
            row.put(k, zero);
        }
        for (String k : texts) {
            row.put(k, "");
        }
        return row;
    }
}
