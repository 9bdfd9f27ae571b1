// Stand-in for the payment service of com.lanvilio.chinapay (a bank's card billing), used only by tests and the start runner.
// GETs under /chinapay, answered in xml: the test merchant's signed orders (and the card-binding orders the gateway
// asks it for, which bind the card when paid), init (order + session + PIN key), pay (card,
// encrypted PIN or expiry/CVN2, holder), the supported banks and suggestions. It moves no money: a payment that passes the
// checks is answered unpaid (0001) unless a test sets answerPaid.
package com.talvenix.stub;

import static com.talvenix.stub.Gateway.text;

import com.talvenix.stub.StubServer.Raw;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PayBilling {
    /** Set by tests only: payments that pass the checks are then answered paid. */
    public static volatile boolean answerPaid;

    /** Order fields a merchant may fill in for the user (bind-card orders). */
    private static final String[] PREFILL = {"cardNo", "name", "idType", "idNo", "phone", "email"};

    private static final class Order {
        Map<String, Object> merchant;
        final Map<String, String> fields = new LinkedHashMap<>();  // as the init reply gives them
        boolean paid;
        Runnable onPaid;  // what the merchant does once the order is paid (binds the card)
    }

    private static final class Session {
        Order order;
        String signKey;
        String encryptKey;
    }

    private final Store store;
    private final Store own = new Store(Store.loadSeed("/seed-pay.json"));
    private final List<Map<String, Object>> merchants = own.list("merchants");
    private final List<Map<String, Object>> cards = own.list("cards");
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final List<Map<String, String>> suggestions = new ArrayList<>();
    private int nextOrder = 1;
    private int nextSerial = 1;

    public PayBilling(Store store) {
        this.store = store;
    }

    public void register(StubServer server) {
        server.onGet("/chinapay/merchant/order", (path, q) -> xml("order", newOrder(q)));
        server.onGet("/chinapay/init", (path, q) -> xml("cpay", init(q)));
        server.onGet("/chinapay/pay", (path, q) -> xml("cpay", pay(q)));
        server.onGet("/chinapay/suggestion", (path, q) -> xml("cpay", suggestion(q)));
        server.onGet("/chinapay/banks", (path, q) -> banks());
    }

    /** The test merchant's card-binding order (payMode 1, no amount) for the gateway, as xml; onPaid binds the card. */
    public String bindOrder(Map<String, String> q, Runnable onPaid) throws Exception {
        Map<String, String> order = newOrder(q);
        orders.get(order.get("orderId")).onPaid = onPaid;
        return new String(xml("order", order).body(), StandardCharsets.UTF_8);
    }

    /** The test merchant's back end: registers an order and returns it signed, as the app hands it to the module. */
    private Map<String, String> newOrder(Map<String, String> q) throws Exception {
        Map<String, Object> merchant = merchants.get(0);
        String amount = q.getOrDefault("amount", "");
        if (!"1".equals(q.get("payMode")) && !amount.matches("[1-9]\\d{0,11}")) {
            return reply("1005", "金额无效");
        }
        Order order = new Order();
        order.merchant = merchant;
        String orderTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String orderId = orderTime.substring(0, 8) + String.format("%08d", nextOrder++);
        order.fields.put("merchantId", text(merchant.get("merchantId")));
        order.fields.put("merchantName", text(merchant.get("name")));
        order.fields.put("orderId", orderId);
        order.fields.put("orderTime", orderTime);
        order.fields.put("productName", q.getOrDefault("productName", ""));
        order.fields.put("amount", amount);
        order.fields.put("payMode", q.getOrDefault("payMode", "2"));
        order.fields.put("cardType", q.getOrDefault("cardType", "02"));
        for (String k : PREFILL) {
            if (q.containsKey(k)) {
                order.fields.put(k, q.get(k));
            }
        }
        orders.put(orderId, order);
        Map<String, String> out = new LinkedHashMap<>();
        out.put("merchantId", order.fields.get("merchantId"));
        out.put("orderId", orderId);
        out.put("orderTime", orderTime);
        out.put("featureCode", text(merchant.get("featureCode")));
        out.put("signature", sign(merchant, orderId, orderTime));
        return out;
    }

    /** Checks the signed order and opens a session: the order, the session's sign key and PIN key. */
    private Map<String, String> init(Map<String, String> q) throws Exception {
        Map<String, Object> merchant = merchant(q.get("merchantId"));
        if (merchant == null) {
            return reply("1001", "商户不存在");
        }
        String orderId = q.getOrDefault("orderId", "");
        String orderTime = q.getOrDefault("orderTime", "");
        if (!text(merchant.get("featureCode")).equals(q.get("featureCode"))
                || !sign(merchant, orderId, orderTime).equals(q.get("signature"))) {
            return reply("1002", "签名错误");
        }
        Order order = orders.get(orderId);
        if (order == null || order.merchant != merchant || !order.fields.get("orderTime").equals(orderTime)) {
            return reply("1003", "订单不存在");
        }
        if (order.paid) {
            return reply("1004", "订单已支付");
        }
        Session s = new Session();
        s.order = order;
        s.signKey = store.randomHex(16);
        s.encryptKey = store.randomHex(16);
        String sessionId = store.randomHex(12);
        sessions.put(sessionId, s);
        Map<String, String> out = reply("0000", "成功");
        out.putAll(order.fields);
        out.put("sessionId", sessionId);
        out.put("signKey", s.signKey);
        out.put("encryptKey", s.encryptKey);
        return out;
    }

    /** Checks the card against the bank's records, then bills the order. */
    private Map<String, String> pay(Map<String, String> q) throws Exception {
        Session s = sessions.get(q.getOrDefault("sessionId", ""));
        if (s == null || !s.order.fields.get("orderId").equals(q.get("orderId"))) {
            return reply("1101", "会话已失效，请重新支付");
        }
        Order order = s.order;
        if (order.paid) {
            return reply("1004", "订单已支付");
        }
        Map<String, Object> card = card(q.get("cardNo"));
        if (card == null || !text(card.get("cardType")).equals(q.get("cardType"))) {
            return reply("1201", "卡号无效或卡类型不符");
        }
        if ("01".equals(q.get("cardType"))) {
            if (!text(card.get("expiry")).equals(q.get("expiry")) || !text(card.get("cvn2")).equals(q.get("cvn2"))) {
                return reply("1204", "有效期或CVN2错误");
            }
        } else if (!text(card.get("pin")).equals(pin(q.getOrDefault("pin", ""), q.get("cardNo"), s.encryptKey))) {
            return reply("1202", "密码错误");
        }
        if (!text(card.get("name")).equals(q.get("name")) || !text(card.get("idNo")).equalsIgnoreCase(q.get("idNo"))) {
            return reply("1203", "持卡人身份信息不符");
        }
        String amount = q.getOrDefault("amount", "");
        if (!amount.isEmpty() && !amount.equals(order.fields.get("amount"))) {
            return reply("1205", "金额与订单不符");
        }
        String serial = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%010d", nextSerial++);
        Map<String, String> out;
        if (answerPaid) {
            order.paid = true;
            if (order.onPaid != null) {
                order.onPaid.run();
            }
            out = reply("0000", "支付成功");
        } else {
            out = reply("0001", "订单未支付");
        }
        out.put("orderNumber", serial);
        return out;
    }

    /** A suggestion about an order, from a user of its session. */
    private Map<String, String> suggestion(Map<String, String> q) {
        Session s = null;
        for (Session each : sessions.values()) {
            if (each.signKey.equals(q.get("signKey"))) {
                s = each;
            }
        }
        if (s == null || !s.order.fields.get("orderId").equals(q.get("orderNo"))
                || !s.order.fields.get("merchantId").equals(q.get("merchantNo"))) {
            return reply("1101", "会话已失效");
        }
        String content = q.getOrDefault("content", "").trim();
        if (content.isEmpty() || content.length() > 500) {
            return reply("1301", "内容为空或超过500字");
        }
        if (!q.getOrDefault("phone", "").matches("\\d{7,11}")) {
            return reply("1302", "手机号码无效");
        }
        Map<String, String> got = new LinkedHashMap<>();
        got.put("orderNo", q.get("orderNo"));
        got.put("phone", q.get("phone"));
        got.put("content", content);
        suggestions.add(got);
        return reply("0000", "提交成功");
    }

    private Raw banks() {
        StringBuilder out = new StringBuilder("<respCode>0000</respCode><banks>");
        for (Map<String, Object> b : own.banks()) {
            out.append("<bank><name>").append(escape(text(b.get("name")))).append("</name><type>")
                    .append(escape(text(b.get("type")))).append("</type></bank>");
        }
        return raw("cpay", out.append("</banks>").toString());
    }

    private Map<String, Object> merchant(String merchantId) {
        for (Map<String, Object> m : merchants) {
            if (text(m.get("merchantId")).equals(merchantId)) {
                return m;
            }
        }
        return null;
    }

    private Map<String, Object> card(String cardNo) {
        for (Map<String, Object> c : cards) {
            if (text(c.get("cardNo")).equals(cardNo)) {
                return c;
            }
        }
        return null;
    }

    /** The merchant's signature of an order: HMAC-SHA256 with its key, lower-case hex. */
    private static String sign(Map<String, Object> merchant, String orderId, String orderTime) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(text(merchant.get("signKey")).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String data = text(merchant.get("merchantId")) + "|" + orderId + "|" + orderTime + "|" + text(merchant.get("featureCode"));
        StringBuilder out = new StringBuilder();
        for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
            out.append(String.format("%02x", b & 0xff));
        }
        return out.toString();
    }

    /** The PIN in an encrypted PIN block (ISO 9564 format 0 under the session's triple-DES key); null if it is none. */
    static String pin(String block, String cardNo, String keyHex) {
        try {
            byte[] k = hex(keyHex);
            byte[] k3 = new byte[24];
            System.arraycopy(k, 0, k3, 0, 16);
            System.arraycopy(k, 0, k3, 16, 8);
            Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k3, "DESede"));
            byte[] clear = c.doFinal(hex(block));
            String digits = cardNo.substring(0, cardNo.length() - 1);
            digits = digits.substring(Math.max(0, digits.length() - 12));
            byte[] pan = hex("0000" + "0".repeat(12 - digits.length()) + digits);
            StringBuilder field = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                field.append(String.format("%02X", (clear[i] ^ pan[i]) & 0xff));
            }
            int len = Integer.parseInt(field.substring(0, 2));
            String pin = field.substring(2, 2 + len);
            return pin.matches("\\d+") && field.substring(2 + len).matches("F*") ? pin : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static Map<String, String> reply(String code, String desc) {
        Map<String, String> out = new LinkedHashMap<>();
        out.put("respCode", code);
        out.put("respDesc", desc);
        return out;
    }

    private static Raw xml(String root, Map<String, String> fields) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            out.append('<').append(e.getKey()).append('>').append(escape(e.getValue())).append("</").append(e.getKey()).append('>');
        }
        return raw(root, out.toString());
    }

    private static Raw raw(String root, String body) {
        String doc = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + ">" + body + "</" + root + ">";
        return new Raw("text/xml;charset=UTF-8", doc.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
