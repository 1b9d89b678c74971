/*
 * Stand-in for the app's backend server and its config file host, which this machine lacks: a small
 * HTTP server on 127.0.0.1 (a free port) with the data in stubs/backend/adverts.json. It answers at
 * the paths that UrlUtils names from the request and its own state, and records what the app reports.
 * client() is the host-side setting that routes the config file's hosts to it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class Backend {
    /** Settings that getIsCheck answers with; login asks for the sent code only while verifyCode is 1. */
    public volatile int isCheck = 0, isAudit = 0, verifyCode = 1;
    /** advertRand answers one of the VIP adverts while featured is on, else an empty body. */
    public volatile boolean featured = true;
    /** Config hosts whose file fails (HTTP 503). */
    public final Set<String> down = ConcurrentHashMap.newKeySet();
    /** What click and download received, and every path asked for. */
    public final List<Map<String, String>> clicks = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> downloads = new CopyOnWriteArrayList<>();
    public final List<String> paths = new CopyOnWriteArrayList<>();

    /** The SMS codes sent, by phone. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Integer> users = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final JsonObject data;
    private final HttpServer server;

    public Backend() throws IOException {
        try (FileReader reader = new FileReader("stubs/backend/adverts.json", StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A client that sends https://HOST/PATH for a *.example host here as /HOST/PATH. */
    public OkHttpClient client() {
        HttpUrl base = HttpUrl.get(url());
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            if (url.host().endsWith(".example")) {
                url = base.newBuilder().addPathSegment(url.host()).addPathSegments(url.encodedPath().substring(1)).build();
            }
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        paths.add(path);
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String name = path.substring(path.lastIndexOf('/') + 1);
        Object reply;
        switch (name) {
            case "app.json":
                reply = down.contains(path.split("/")[1]) ? null : "success|" + url();
                break;
            case "isRenewUrl":
                reply = envelope(200, "ok", Map.of("msg", "0"));
                break;
            case "getIsCheck":
                reply = envelope(200, "ok", Map.of("isCheck", isCheck, "isAudit", isAudit, "verifyCode", verifyCode));
                break;
            case "getAppInfo":
                reply = envelope(200, "ok", data.get("app"));
                break;
            case "sendCode":
                reply = sendCode(form.getOrDefault("phone", ""));
                break;
            case "login":
                reply = login(form.getOrDefault("phone", ""), form.get("code"));
                break;
            case "advertList":
                reply = envelope(200, "ok", adverts());
                break;
            case "advertRand":
                JsonArray vip = new JsonArray();
                adverts().forEach(advert -> {
                    if (advert.getAsJsonObject().get("is_vip").getAsString().equals("1")) vip.add(advert);
                });
                reply = featured && !vip.isEmpty() ? envelope(200, "ok", vip.get(random.nextInt(vip.size()))) : "";
                break;
            case "click":
                clicks.add(form);
                reply = envelope(200, "ok", null);
                break;
            case "download":
                downloads.add(form);
                reply = envelope(200, "ok", null);
                break;
            default:
                reply = null;
        }
        byte[] body = reply == null ? new byte[0]
                : (reply instanceof String ? (String) reply : new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply == null ? (name.equals("app.json") ? 503 : 404) : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object sendCode(String phone) {
        if (phone.isEmpty()) {
            return envelope(400, "手机号不能为空", null);
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        // The SMS that the real service would send.
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return envelope(200, "验证码已发送", Map.of("msg", "验证码已发送"));
    }

    private Object login(String phone, String code) {
        if (verifyCode == 1 && (code == null || !code.equals(codes.get(phone)))) {
            return envelope(400, "验证码错误", null);
        }
        boolean isNew = !users.containsKey(phone);
        int userId = users.computeIfAbsent(phone, p -> 10000 + users.size() + 1);
        return envelope(200, "ok", Map.of("user_id", userId, "msg", "登录成功", "is_new", isNew ? 1 : 0));
    }

    /** The adverts, their icons made absolute against this server. */
    private JsonArray adverts() {
        JsonArray adverts = data.getAsJsonArray("adverts").deepCopy();
        for (JsonElement advert : adverts) {
            JsonObject object = advert.getAsJsonObject();
            object.addProperty("icon", url() + object.get("icon").getAsString());
        }
        return adverts;
    }

    private static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        return envelope;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}
