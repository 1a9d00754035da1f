package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The replacement for the app's API server (which can't be had): a small HTTP server on
 * 127.0.0.1 answering the paths and parameters that http/OkHttpClientManager sends, with replies
 * in RemoteReturnData's shape computed from in-memory state (Store) seeded from stubs/data.json.
 * Each area's paths are registered by its *Routes class. Start it in-process with start(port).
 */
public class ApiServer {

    public static final String PREFIX = "/website-api/";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A refused request: answered with success false, code 10001 and this message. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    /** A reply that is not JSON: a page or a file. */
    public static class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        /** Text put into a page, with the characters HTML reserves written as entities. */
        public static String escape(String text) {
            return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }

        public static Raw html(String html) {
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One answered path (and method parameter). */
    public interface Route {
        Object handle(Call call);
    }

    /** A request: its parameters, uploaded files, and the user its token names. */
    public class Call {
        public final Map<String, String> params;
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> fileNames = new HashMap<>();

        Call(Map<String, String> params) {
            this.params = params;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String require(String name) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Refused("缺少参数" + name);
            }
            return value.trim();
        }

        public int intParam(String name, int otherwise) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return otherwise;
            }
        }

        /** The user the token names; refused when the token is missing or unknown. */
        public JsonObject user() {
            JsonObject user = store.userByToken(params.get("token"));
            if (user == null) {
                throw new Refused("请先登录");
            }
            return user;
        }
    }

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;

    public ApiServer(Store store) {
        this.store = store;
        AccountRoutes.register(this);
        DesignerRoutes.register(this);
        BuyerRoutes.register(this);
        OrderRoutes.register(this);
        WalletRoutes.register(this);
        PersonalRoutes.register(this);
    }

    /** Answers a path under /website-api/ (as "api/user/loginbEnd"), for any method parameter. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Answers a path whose "method" parameter has the given value. */
    public void route(String path, String method, Route route) {
        routes.put(path + "#" + method, route);
    }

    /** Starts a server seeded from stubs/data.json on the port (0 picks a free one). */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(Store.load());
        server.listen(port);
        return server;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        log("API server listening on http://127.0.0.1:" + port());
    }

    public Store store() {
        return store;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The server's log: printed, and kept in the file that stubserver.log names. */
    public static synchronized void log(String line) {
        System.out.println("[server] " + line);
        try (FileWriter out = new FileWriter(System.getProperty("stubserver.log", "target/stub-server.log"), true)) {
            out.write(line + "\n");
        } catch (IOException ignored) {
            // the printed line is enough
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object reply;
        try {
            Call call = new Call(parse(exchange.getRequestURI().getRawQuery()));
            readBody(exchange, call);
            String path = exchange.getRequestURI().getPath();
            String key = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path.substring(1);
            Route route = routes.get(key + "#" + call.param("method"));
            if (route == null) {
                route = routes.get(key);
            }
            if (route == null) {
                log("no such path: " + key + " " + call.params);
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            synchronized (store) {
                reply = ok(route.handle(call));
            }
        } catch (Refused refused) {
            reply = fail(refused.getMessage());
        } catch (RuntimeException e) {
            log("error: " + e);
            reply = fail("服务器错误：" + e.getMessage());
        }
        byte[] body;
        String type;
        if (reply instanceof Raw) {
            body = ((Raw) reply).body;
            type = ((Raw) reply).contentType;
        } else {
            body = GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Object ok(Object data) {
        if (data instanceof Raw) {
            return data;
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        reply.addProperty("success", true);
        reply.addProperty("msg", "操作成功");
        reply.addProperty("code", "10000");
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.add("data", null);
        reply.addProperty("success", false);
        reply.addProperty("msg", message);
        reply.addProperty("code", "10001");
        return reply;
    }

    static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void readBody(HttpExchange exchange, Call call) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            body = out.toByteArray();
        }
        if (body.length == 0) {
            return;
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            call.params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        } else if (type.startsWith("application/json")) {
            JsonObject json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            for (String name : json.keySet()) {
                call.params.put(name, json.get(name).isJsonNull() ? null : json.get(name).getAsString());
            }
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.read(type, body, call);
        }
    }
}
