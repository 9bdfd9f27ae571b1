// Stand-in for the app's servers (the trading gateway and the content API), used only by tests and the start runner.
// The HTTP side: POST /OpenAPI.do goes to the Gateway; GETs go to handlers chosen by path prefix (the content API: Content).
package com.talvenix.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** Answers a GET: returns an object for Gson, a String sent as is, or null for 404. */
    @FunctionalInterface
    public interface GetHandler {
        Object handle(String path, Map<String, String> query) throws Exception;
    }

    /** A GET answer that is not JSON: its content type and bytes (a picture, a web page). */
    public record Raw(String type, byte[] body) {
    }

    public static final String GATEWAY_PATH = "/OpenAPI.do";
    /** Whole numbers read from the seed (Gson makes them doubles) are written back without ".0". */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapter(Double.class, (JsonSerializer<Double>) (d, type, ctx) ->
                    d == Math.rint(d) && Math.abs(d) < 1e15 ? new JsonPrimitive(d.longValue()) : new JsonPrimitive(d))
            .create();

    private final Store store = new Store();
    private final Gateway gateway = new Gateway(store);
    private final Map<String, GetHandler> gets = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    /** The server started last and not yet stopped (shared by all test sandboxes). */
    private static volatile StubServer running;

    public static StubServer running() { return running; }

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on 127.0.0.1:" + port, e);
        }
        s.pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.store.setBase("http://127.0.0.1:" + s.port());
        new Content(s.store).register(s);
        PayBilling pay = new PayBilling(s.store);
        pay.register(s);
        CardCalls cards = new CardCalls(s.gateway, s.store, pay);
        new MarketCalls(s.gateway, s.store).register(s);
        new ProfileCalls(s.gateway, s.store, cards).register(s);
        new AccountCalls(s.gateway, s.store);
        new SettingsCalls(s.store);
        TradeCalls trade = new TradeCalls(s.gateway, s.store, cards);
        new ZlPaySeed(s.store, cards, trade);
        new GcCalls(s.gateway, s.store, cards, s);
        new ZybSeed(s.store, cards);
        new HoldingCalls(s.gateway, s.store, cards);
        new OldAccountCalls(s.store, cards);
        new LegacyCalls(s.gateway, s.store, cards);  // last: the old screens' calls defer to the current ones (onIfAbsent)
        s.http.createContext("/", s::serve);
        s.http.start();
        System.out.println("[stub-server] listening on 127.0.0.1:" + s.port());
        running = s;
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        if (running == this) {
            running = null;
        }
        http.stop(0);
        pool.shutdownNow();
    }

    public Store store() { return store; }
    public Gateway gateway() { return gateway; }

    /** Registers a GET handler for every path that starts with prefix (the longest prefix wins). */
    public void onGet(String prefix, GetHandler h) { gets.put(prefix, h); }

    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.lastSmsCode(mobile);
        }
    }

    /** The port named by SERVICE_URL in src/main/assets/HttpUrl_PRO.properties (relative to the working dir). */
    public static int configuredPort() {
        Path file = Paths.get("src/main/assets/HttpUrl_PRO.properties");
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            p.load(r);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file.toAbsolutePath(), e);
        }
        String url = p.getProperty("SERVICE_URL");
        int port = url == null ? -1 : URI.create(url.trim()).getPort();
        if (port <= 0) {
            throw new IllegalStateException("no port in SERVICE_URL=" + url + " of " + file.toAbsolutePath());
        }
        return port;
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(configuredPort());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (method.equals("POST") && path.endsWith(GATEWAY_PATH)) {
                Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                send(ex, 200, GSON.toJson(gateway.call(parseData(form.get("data")))));
                return;
            }
            GetHandler h = method.equals("GET") ? getHandler(path) : null;
            Object out = null;
            if (h != null) {
                synchronized (store) {
                    out = h.handle(path, parseForm(ex.getRequestURI().getRawQuery()));
                }
            }
            if (out == null) {
                send(ex, 404, "{}");
            } else if (out instanceof Raw) {
                send(ex, 200, ((Raw) out).type(), ((Raw) out).body());
            } else {
                send(ex, 200, out instanceof String ? (String) out : GSON.toJson(out));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "{}");
        } finally {
            ex.close();
        }
    }

    private GetHandler getHandler(String path) {
        String best = null;
        for (String prefix : gets.keySet()) {
            if (path.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : gets.get(best);
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Parses a=b&c=d (URL-encoded UTF-8); null or empty gives an empty map. */
    static Map<String, String> parseForm(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return out;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** The flat JSON object of the "data" field, as strings; bad or missing data gives an empty map. */
    static Map<String, String> parseData(String data) {
        Map<String, String> out = new LinkedHashMap<>();
        JsonObject o;
        try {
            o = data == null ? null : GSON.fromJson(data, JsonObject.class);
        } catch (RuntimeException e) {
            o = null;
        }
        if (o != null) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                out.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return out;
    }
}
