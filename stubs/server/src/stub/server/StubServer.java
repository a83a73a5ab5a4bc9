package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend. Every class of this package that implements Routes adds its endpoints with
 * route("/path", r -> ...) or route("/index.php?c=X&a=y", ...) (the query part must match the request's
 * params). Data: stubs/server/data/*.json (-Dstub.data); what the app writes: target/stub-state (-Dstub.state).
 */
public class StubServer {
    public interface Handler { Object handle(Req r) throws Exception; }

    public interface Routes { void add(); }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<String, Handler> ROUTES = new LinkedHashMap<>();
    private static final Map<String, JsonArray> TABLES = new HashMap<>();
    private static HttpServer server;
    private static boolean log;

    public static void route(String key, Handler h) { ROUTES.put(key, h); }

    public static synchronized void start(int port) throws Exception {
        if (server != null) return;
        if (ROUTES.isEmpty()) loadRoutes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("port", java.net.URI.create(System.getProperty("backend", "http://127.0.0.1:8765")).getPort());
        log = true;
        start(port);
        System.out.println("stub server on http://127.0.0.1:" + port + " routes " + ROUTES.size());
    }

    private static void loadRoutes() throws Exception {
        File dir = new File(StubServer.class.getClassLoader().getResource("stub/server/StubServer.class").toURI()).getParentFile();
        String[] names = dir.list();
        if (names == null) return;
        java.util.Arrays.sort(names);
        for (String n : names) {
            if (!n.endsWith(".class") || n.contains("$")) continue;
            Class<?> c = Class.forName("stub.server." + n.substring(0, n.length() - 6));
            if (Routes.class.isAssignableFrom(c) && !c.isInterface()) ((Routes) c.getDeclaredConstructor().newInstance()).add();
        }
    }

    private static void serve(HttpExchange ex) {
        try {
            Req r = new Req(ex);
            Handler h = find(r);
            Object out;
            synchronized (StubServer.class) { out = h == null ? null : h.handle(r); } // one answer at a time: the tables are plain lists
            int status = h == null ? 404 : 200;
            if (h == null) out = fail("404", "no stub for " + r.path);
            byte[] body = out instanceof byte[] ? (byte[]) out : (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
            boolean html = out instanceof String && ((String) out).startsWith("<");
            sent(ex.getResponseHeaders()).put("Content-Type", List.of(out instanceof byte[] ? "application/octet-stream" : (html ? "text/html" : "application/json") + "; charset=utf-8"));
            ex.sendResponseHeaders(status, body.length);
            if (log) {
                String shown = out instanceof byte[] ? body.length + " bytes" : new String(body, StandardCharsets.UTF_8).replaceAll("\\s+", " ");
                System.out.println("stub server: " + r.method + " " + ex.getRequestURI() + " -> " + status + " " + shown.substring(0, Math.min(shown.length(), 160)));
            }
            ex.getResponseBody().write(body);
        } catch (Exception e) {
            e.printStackTrace();
            try { ex.sendResponseHeaders(500, -1); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    /**
     * The headers as sent, names spelled as given: Headers.set would send "Content-type", which a client reading the
     * header map with the usual spelling (HttpURLConnection.getHeaderFields().get("Content-Type")) does not find.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, List<String>> sent(com.sun.net.httpserver.Headers h) throws Exception {
        java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        sun.misc.Unsafe u = (sun.misc.Unsafe) f.get(null);
        return (Map<String, List<String>>) u.getObject(h, u.objectFieldOffset(com.sun.net.httpserver.Headers.class.getDeclaredField("map")));
    }

    private static Handler find(Req r) {
        Handler plain = null;
        for (Map.Entry<String, Handler> e : ROUTES.entrySet()) {
            String[] k = e.getKey().split("\\?", 2);
            if (plain == null && k[0].endsWith("/*") && r.path.toLowerCase().startsWith(k[0].substring(0, k[0].length() - 1).toLowerCase())) plain = e.getValue();
            if (!norm(k[0]).equalsIgnoreCase(r.path)) continue;
            if (k.length == 1) { plain = e.getValue(); continue; }
            boolean all = true;
            for (String kv : k[1].split("&")) {
                String[] p = kv.split("=", 2);
                all &= p[1].equalsIgnoreCase(r.p(p[0]));
            }
            if (all) return e.getValue();
        }
        return plain;
    }

    static String norm(String path) {
        String p = path.replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    /** A request: path, params of query, form and JSON body (top level and its "data" object), headers. */
    public static class Req {
        public final String method, path, body;
        public final Map<String, String> params = new HashMap<>();
        public JsonObject json = new JsonObject();
        private final HttpExchange ex;

        Req(HttpExchange ex) throws Exception {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = norm(ex.getRequestURI().getPath());
            form(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) { body = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
            String t = body.trim();
            if (t.startsWith("{")) {
                json = JsonParser.parseString(t).getAsJsonObject();
                flat(json);
                if (json.has("data") && json.get("data").isJsonObject()) flat(json.getAsJsonObject("data"));
            } else if (!String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) {
                form(body);
            }
        }

        private void form(String s) throws Exception {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                String[] p = kv.split("=", 2);
                if (!p[0].isEmpty()) params.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
            }
        }

        private void flat(JsonObject o) {
            for (Map.Entry<String, JsonElement> e : o.entrySet())
                if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
        }

        /** First non-empty param among the names, names compared without case. */
        public String p(String... names) {
            for (String n : names)
                for (Map.Entry<String, String> e : params.entrySet())
                    if (e.getKey().equalsIgnoreCase(n) && e.getValue() != null && !e.getValue().isEmpty()) return e.getValue();
            return null;
        }

        public int i(String name, int def) {
            try { return Integer.parseInt(p(name)); } catch (Exception e) { return def; }
        }

        public String header(String name) { return ex.getRequestHeaders().getFirst(name); }
    }

    // ---- envelopes ----
    /** Public services and most JSON APIs: code "200", resultcode "1", data. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "200");
        m.put("resultcode", "1");
        m.put("resultmsg", "成功");
        m.put("msg", "成功");
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(String resultcode, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "400");
        m.put("resultcode", resultcode);
        m.put("resultmsg", msg);
        m.put("msg", msg);
        m.put("error", msg);
        return m;
    }

    /** .NET services: statusCode "1", result, errorCode 0. */
    public static Map<String, Object> net(Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statusCode", "1");
        m.put("result", result);
        m.put("error", "");
        m.put("errorCode", 0);
        return m;
    }

    public static Map<String, Object> netFail(int errorCode, String error) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("statusCode", "-1");
        m.put("error", error);
        m.put("errorCode", errorCode);
        return m;
    }

    /** PHP services: status "1", code 1, data. */
    public static Map<String, Object> php(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "1");
        m.put("code", 1);
        m.put("data", data);
        return m;
    }

    // ---- data ----
    static File dataDir() { return new File(System.getProperty("stub.data", "stubs/server/data")); }

    static File stateDir() { return new File(System.getProperty("stub.state", "target/stub-state")); }

    /** A list kept by the stand-in: the saved state if any, else data/NAME.json, else empty. */
    public static synchronized JsonArray table(String name) {
        return TABLES.computeIfAbsent(name, n -> {
            for (File f : new File[]{new File(stateDir(), n + ".json"), new File(dataDir(), n + ".json")})
                try {
                    if (f.exists()) return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
                } catch (Exception e) { throw new RuntimeException(f + ": " + e, e); }
            return new JsonArray();
        });
    }

    public static synchronized void save(String name) {
        try {
            stateDir().mkdirs();
            Files.write(new File(stateDir(), name + ".json").toPath(), GSON.toJson(table(name)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** Rows whose field equals value (as text, no case). */
    public static synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (value != null && v != null && !v.isJsonNull() && v.getAsString().equalsIgnoreCase(value)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    public static JsonObject first(String table, String field, String value) {
        List<JsonObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Keyword (any text field contains it), id and page/size filtering of a list, as the request asks. */
    public static JsonArray filter(JsonArray rows, Req r) {
        String kw = r.p("keyword", "keywords", "q", "title", "name", "search");
        String id = r.p("id", "Id");
        int size = Math.max(1, r.i("pagesize", r.i("size", r.i("pageSize", 10))));
        int page = Math.max(1, r.i("pageindex", r.i("page", r.i("p", r.i("pn", 1)))));
        List<JsonElement> hit = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (id != null && o.has("id") && !o.get("id").getAsString().equals(id)) continue;
            if (kw != null && !o.toString().contains(kw)) continue;
            hit.add(e);
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(hit.size(), page * size); i++) out.add(hit.get(i));
        return out;
    }
}
