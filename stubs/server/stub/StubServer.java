/*
 * Stand-in for the app's two servers, which can't be reached from here: the API at Contast.URL and
 * the risk service at Contast.RISK_URL, on one local port. Only the endpoints the app calls. It keeps
 * real state: a user per deviceId with tokens issued at login and checked on every call that needs
 * the user (5003 otherwise), that user's history paged by pageNo/pageSize, plays against a free
 * limit, VIP off until a test sets it, the impressions it was sent, and every request it got.
 * Its starting data is stubs/server/stub-data.json.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class StubServer {
    public static class User {
        public final String id;
        public String nickname;
        public String phone = "";
        public boolean vip;
        /** "yyyy-MM-dd HH:mm:ss" */
        public String vipTime = "";
        public int played;
        public boolean risky;
        final List<Object> history = new ArrayList<>();

        User(String id) {
            this.id = id;
            this.nickname = "用户" + id;
        }
    }

    /** One request as it arrived: path, headers (lower-case names) and form fields. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }
    }

    private static final Gson GSON = new Gson();
    /** the endpoints that answer only a logged-in user */
    private static final Set<String> USER_PATHS = Set.of("/api/user/findUserInfo", "/api/video/historicalRecords",
            "/api/user/determineWhetherTheVideoCanBePlayed", "/api/ad/getAdGrouping", "/api/ad/adCallback");
    private final HttpServer server;
    private JsonObject data;
    private final Map<String, User> usersByDevice = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    /** read by tests while the server adds to them */
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> impressions = new CopyOnWriteArrayList<>();

    public StubServer() throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Back to the starting data: no users, no requests, no impressions. */
    public synchronized void reset() throws IOException {
        data = GSON.fromJson(Files.readString(Paths.get("stubs/server/stub-data.json")), JsonObject.class);
        usersByDevice.clear();
        usersByToken.clear();
        requests.clear();
        impressions.clear();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public synchronized User user(String deviceId) {
        return usersByDevice.computeIfAbsent(deviceId, d -> {
            User user = new User(String.valueOf(10001 + usersByDevice.size()));
            data.getAsJsonArray("history").forEach(user.history::add);
            return user;
        });
    }

    public synchronized List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(path)) found.add(request);
        }
        return found;
    }

    /** Sends the app's two hosts to this server; every other address is left alone. */
    public Interceptor redirect() {
        return chain -> {
            HttpUrl url = chain.request().url();
            if (url.host().equals("media-host.example") || url.host().equals("risk-service.example")) {
                url = url.newBuilder().scheme("http").host("127.0.0.1").port(port()).build();
            }
            return chain.proceed(chain.request().newBuilder().url(url).build());
        };
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                request.form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        Map<String, Object> reply;
        synchronized (this) {
            requests.add(request);
            reply = answer(request);
        }
        byte[] out = reply == null ? new byte[0] : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Map<String, Object> answer(Request request) {
        Map<String, String> form = request.form;
        switch (request.path) {
            case "/api/risk/getStatus":
                return ok(Map.of("risk", user(form.get("deviceId")).risky));
            case "/api/user/loginUser": {
                String token = UUID.randomUUID().toString();
                usersByToken.put(token, user(form.get("deviceId")));
                return ok(Map.of("token", token));
            }
            case "/api/system/loadingInitialSystemInfo":
                return ok(Map.of("ad", data.get("ad"), "system", data.get("system")));
            default:
                break;
        }
        if (!USER_PATHS.contains(request.path)) {
            return null;
        }
        User user = usersByToken.get(request.headers.getOrDefault("satoken", ""));
        if (user == null) {
            return reply(5003, "请重新登录", null);
        }
        int max = data.get("freePlays").getAsInt();
        switch (request.path) {
            case "/api/user/findUserInfo":
                return ok(Map.of("nickname", user.nickname, "id", user.id, "vip", user.vip,
                        "vipTime", user.vipTime, "phone", user.phone));
            case "/api/video/historicalRecords": {
                int size = Integer.parseInt(form.get("pageSize"));
                int from = Math.min((Integer.parseInt(form.get("pageNo")) - 1) * size, user.history.size());
                return ok(Map.of("list", user.history.subList(from, Math.min(from + size, user.history.size()))));
            }
            case "/api/user/determineWhetherTheVideoCanBePlayed":
                return ok(Map.of("bool", user.vip || user.played < max, "played", user.played, "max", max));
            case "/api/ad/getAdGrouping":
                return ok(Map.of("grouping", data.getAsJsonObject("grouping").get(form.get("adType"))));
            default: // "/api/ad/adCallback"
                impressions.add(form);
                return ok(Map.of());
        }
    }

    private static Map<String, Object> ok(Object data) {
        return reply(200, "success", data);
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("executeTime", 1);
        reply.put("data", data);
        return reply;
    }
}
