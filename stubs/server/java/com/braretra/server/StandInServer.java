// Part of the backend stand-in (the real backend can't be had): a small HTTP server that answers the
// app's ServiceApi calls from an in-memory Store seeded from stubs/server/data.json.
//
// Run it alone (port from the first argument, default 8765):
//   mvn -q test-compile exec:java -Dexec.mainClass=com.braretra.server.StandInServer -Dexec.classpathScope=test
//   (another port: add -Dexec.args=8799)
// or, with the classes compiled elsewhere:
//   java -cp <classes>:stubs/server:<gson.jar> com.braretra.server.StandInServer 8799
//
// In a test (the app reads the base URL once, from the system property braretra.server):
//   StandInServer server = StandInServer.start(0);          // 0 = any free port
//   System.setProperty("braretra.server", server.baseUrl() + "/");
//   System.setProperty("braretra.oss", server.baseUrl());    // the object storage OssService uploads to
//   ... server.store() ...  server.stop();
//
// Endpoint groups: every class of this package whose name ends in "Endpoints" and that implements
// StandInServer.EndpointGroup is found on the class path and registered at start, so a new group is
// a new file and nothing else changes. Answers use the app's envelopes: BaseRsp {code, message, data}
// and BaseData {code, message}; code 200 is success, 504 "token失效" makes the app's token-invalid
// path run.
package com.braretra.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class StandInServer {

    public static final int DEFAULT_PORT = 8765;
    public static final String LOG = "[stand-in] ";
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** An endpoint: returns the whole answer (see ok / done / fail) or a {@link Raw} body. */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** A group of endpoints (one file each); registers its routes on the server. */
    public interface EndpointGroup {
        void register(StandInServer server);
    }

    /** Thrown by an endpoint to answer {code, message} (e.g. 504 when there is no valid token). */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A non-JSON answer (files, APKs) or a JSON answer with another HTTP status. */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** One request: path variables, query, body, and the caller (user of the Authorization token). */
    public static final class Request {
        public final StandInServer server;
        public final Store store;
        public final String method;
        public final String path;
        public final Map<String, String> vars;
        public final Map<String, String> query;
        public final byte[] body;
        public final String token;
        private JsonObject json;

        Request(StandInServer server, String method, String path, Map<String, String> vars,
                Map<String, String> query, byte[] body, String token) {
            this.server = server;
            this.store = server.store();
            this.method = method;
            this.path = path;
            this.vars = vars;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        public String var(String name) {
            return vars.get(name);
        }

        public String query(String name) {
            return query.get(name);
        }

        /** The body as a JSON object; an empty or non-object body gives an empty object. */
        public JsonObject json() {
            if (json == null) {
                json = new JsonObject();
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (!text.isEmpty()) {
                    try {
                        JsonElement e = JsonParser.parseString(text);
                        if (e.isJsonObject()) json = e.getAsJsonObject();
                    } catch (RuntimeException ignored) {
                        throw new ApiError(400, "请求体不是JSON");
                    }
                }
            }
            return json;
        }

        /** The caller's user, or null when the request carries no known token. */
        public JsonObject caller() {
            return store.userByToken(token);
        }

        public String callerId() {
            JsonObject u = caller();
            return u == null ? null : str(u, "id");
        }

        /** The caller's user; answers 504 (the app's token-invalid code) when there is none. */
        public JsonObject requireCaller() {
            JsonObject u = caller();
            if (u == null) throw new ApiError(504, "token失效，请重新登录");
            return u;
        }
    }

    private static final class Route {
        final String method;
        final String pattern;
        final String[] segs;
        final Handler handler;
        /** Segments without a variable: of the routes matching a path, the one with most wins. */
        final int literals;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.segs = split(pattern);
            this.handler = handler;
            this.literals = (int) Arrays.stream(segs).filter(s -> s.indexOf('{') < 0).count();
        }

        /** Path variables when the path matches, else null. "{x}" is one segment, "{x...}" the rest. */
        Map<String, String> match(String[] path) {
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < segs.length; i++) {
                String s = segs[i];
                int open = s.indexOf('{');
                if (open < 0) {
                    if (i >= path.length || !s.equals(path[i])) return null;
                    continue;
                }
                int close = s.indexOf('}');
                String name = s.substring(open + 1, close);
                String prefix = s.substring(0, open);
                String suffix = s.substring(close + 1);
                if (name.endsWith("...")) {
                    if (i >= path.length) return null;
                    StringBuilder rest = new StringBuilder();
                    for (int j = i; j < path.length; j++) rest.append(j > i ? "/" : "").append(path[j]);
                    vars.put(name.substring(0, name.length() - 3), rest.toString());
                    return vars;
                }
                if (i >= path.length) return null;
                String p = path[i];
                if (!p.startsWith(prefix) || !p.endsWith(suffix) || p.length() <= prefix.length() + suffix.length()) return null;
                vars.put(name, p.substring(prefix.length(), p.length() - suffix.length()));
            }
            return path.length == segs.length ? vars : null;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Object lock = new Object();
    private HttpServer http;
    private ExecutorService executor;
    private volatile Store store;
    private int port;
    private boolean verbose = Boolean.getBoolean("standin.verbose");

    private StandInServer() {
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free port) with a store fresh from data.json. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.port = s.http.getAddress().getPort();
        s.store = Store.load(s.baseUrl());
        for (EndpointGroup g : discoverGroups()) g.register(s);
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-http");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.createContext("/", s::serve);
        s.http.start();
        System.out.println(LOG + "listening on " + s.baseUrl() + " (" + s.routes.size() + " routes)");
        return s;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        http = null;
        System.out.println(LOG + "stopped");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StandInServer s = start(port);
        s.verbose = true;
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }

    public int port() {
        return port;
    }

    /** "http://127.0.0.1:<port>" (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public Store store() {
        return store;
    }

    /** Throws away every change: a store fresh from data.json (routes stay). */
    public void resetStore() {
        synchronized (lock) {
            store = Store.load(baseUrl());
        }
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /** Registers a route; the pattern is a path without leading slash, e.g. "v1/video/selectHomePageVideo/{typeId}/{page}/{size}". */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method.toUpperCase(), pattern, handler));
    }

    public void get(String pattern, Handler h) {
        route("GET", pattern, h);
    }

    public void post(String pattern, Handler h) {
        route("POST", pattern, h);
    }

    public void put(String pattern, Handler h) {
        route("PUT", pattern, h);
    }

    public void delete(String pattern, Handler h) {
        route("DELETE", pattern, h);
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getRawPath();
        String[] segs = split(path);
        for (int i = 0; i < segs.length; i++) segs[i] = decode(segs[i]);
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String token = ex.getRequestHeaders().getFirst("Authorization");

        Object answer;
        String routeName = null;
        synchronized (lock) {
            Route found = null;
            Map<String, String> vars = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Map<String, String> v = r.match(segs);
                if (v == null) continue;
                pathKnown = true;
                if (r.method.equals(method) && (found == null || r.literals > found.literals)) {
                    found = r;
                    vars = v;
                }
            }
            if (found == null) {
                answer = new Raw(pathKnown ? 405 : 404, "application/json;charset=UTF-8",
                        GSON.toJson(fail(pathKnown ? 405 : 404, (pathKnown ? "method not allowed: " : "no such endpoint: ")
                                + method + " " + path)).getBytes(StandardCharsets.UTF_8));
                if (!verbose) System.out.println(LOG + "no route for " + method + " " + path);
            } else {
                routeName = found.pattern;
                try {
                    answer = found.handler.handle(new Request(this, method, path, vars, query, body, token));
                } catch (ApiError e) {
                    answer = fail(e.code, e.getMessage());
                } catch (Exception e) {
                    e.printStackTrace(System.out);
                    answer = fail(500, "服务器内部错误: " + e);
                }
            }
        }

        Raw raw;
        if (answer instanceof Raw) {
            raw = (Raw) answer;
        } else {
            JsonElement tree = answer instanceof JsonElement ? (JsonElement) answer : GSON.toJsonTree(answer);
            raw = new Raw(200, "application/json;charset=UTF-8", GSON.toJson(tree).getBytes(StandardCharsets.UTF_8));
        }
        if (verbose) {
            System.out.println(LOG + method + " " + path + (routeName == null ? "" : " [" + routeName + "]") + " -> " + raw.status
                    + (raw.contentType.startsWith("application/json") ? " " + abbreviate(new String(raw.body, StandardCharsets.UTF_8)) : ""));
        }
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.body);
        }
    }

    private static String abbreviate(String s) {
        return s.length() > 200 ? s.substring(0, 200) + "…" : s;
    }

    // ---------------------------------------------------------------- endpoint groups

    /** Every class com.braretra.server.*Endpoints on the class path that implements EndpointGroup, by name. */
    static List<EndpointGroup> discoverGroups() {
        String dir = "com/braretra/server";
        TreeSet<String> names = new TreeSet<>();
        ClassLoader cl = StandInServer.class.getClassLoader();
        try {
            List<URL> places = new ArrayList<>();
            Enumeration<URL> e = cl.getResources(dir);
            while (e.hasMoreElements()) places.add(e.nextElement());
            if (StandInServer.class.getProtectionDomain().getCodeSource() != null) {
                URL loc = StandInServer.class.getProtectionDomain().getCodeSource().getLocation();
                if (loc != null && "file".equals(loc.getProtocol())) {
                    File f = new File(loc.toURI());
                    places.add(f.isDirectory() ? new File(f, dir).toURI().toURL() : new URL("jar:" + loc + "!/" + dir));
                }
            }
            for (URL u : places) {
                if ("file".equals(u.getProtocol())) {
                    String[] files = new File(u.toURI()).list();
                    if (files != null) for (String f : files) addGroupName(names, f);
                } else if ("jar".equals(u.getProtocol())) {
                    URLConnection c = u.openConnection();
                    if (!(c instanceof JarURLConnection)) continue;
                    JarFile jar = ((JarURLConnection) c).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String n = entries.nextElement().getName();
                        if (n.startsWith(dir + "/") && n.indexOf('/', dir.length() + 1) < 0) {
                            addGroupName(names, n.substring(dir.length() + 1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(LOG + "looking for endpoint groups: " + e);
        }
        List<EndpointGroup> groups = new ArrayList<>();
        for (String n : names) {
            try {
                Class<?> c = Class.forName("com.braretra.server." + n, true, cl);
                if (EndpointGroup.class.isAssignableFrom(c)) {
                    groups.add((EndpointGroup) c.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                System.out.println(LOG + "cannot load endpoint group " + n + ": " + e);
            }
        }
        if (groups.isEmpty()) System.out.println(LOG + "warning: no endpoint groups found on the class path");
        return groups;
    }

    private static void addGroupName(TreeSet<String> names, String file) {
        if (file.endsWith("Endpoints.class") && file.indexOf('$') < 0) {
            names.add(file.substring(0, file.length() - ".class".length()));
        }
    }

    // ---------------------------------------------------------------- answers

    /** BaseRsp: {code: 200, message, data}; data is never null (an empty object instead). */
    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "success");
        JsonElement d = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        o.add("data", d == null || d.isJsonNull() ? new JsonObject() : d);
        return o;
    }

    /** BaseData: {code: 200, message}. */
    public static JsonObject done() {
        return fail(200, "success");
    }

    /** {code, message}: a failure (or BaseData with another message). */
    public static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /**
     * One page of a list in the PageHelper shape the app's list beans use (InforMationListData,
     * HelthTabBean, DynamicDataBean, DataBean...): rows, total, pages, pageNum, pageSize, size,
     * startRow, endRow, prePage, nextPage, first/last page flags, navigate fields. page is 1-based
     * (below 1 counts as 1); size below 1 counts as 10.
     */
    public static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        int total = all.size();
        int pages = (total + size - 1) / size;
        int from = Math.min((page - 1) * size, total);
        int to = Math.min(from + size, total);
        JsonArray rows = new JsonArray();
        for (JsonElement e : all.subList(from, to)) rows.add(e);
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.add("rows", rows);
        o.addProperty("pageNum", page);
        o.addProperty("pageSize", size);
        o.addProperty("size", rows.size());
        o.addProperty("startRow", rows.size() == 0 ? 0 : from + 1);
        o.addProperty("endRow", rows.size() == 0 ? 0 : to);
        o.addProperty("pages", pages);
        o.addProperty("prePage", page > 1 ? page - 1 : 0);
        o.addProperty("nextPage", page < pages ? page + 1 : 0);
        o.addProperty("firstPage", page == 1);
        o.addProperty("lastPage", page >= pages);
        o.addProperty("hasPreviousPage", page > 1);
        o.addProperty("hasNextPage", page < pages);
        int navFirst = Math.max(1, Math.min(page - 4, pages - 7));
        int navLast = Math.min(pages, navFirst + 7);
        JsonArray nums = new JsonArray();
        for (int i = navFirst; i <= navLast && pages > 0; i++) nums.add(i);
        o.addProperty("navigatePages", 8);
        o.add("navigatepageNums", nums);
        o.addProperty("navigateFirstPage", pages > 0 ? navFirst : 0);
        o.addProperty("navigateLastPage", pages > 0 ? navLast : 0);
        o.addProperty("recommendNum", 0);
        o.addProperty("count", total);
        return o;
    }

    /** The elements of one page (no paging fields), page 1-based. */
    public static <T> List<T> slice(List<T> all, int page, int size) {
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        int from = Math.min((page - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A string member ("" when missing or null; numbers as text). */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A string member or null when missing / null. */
    public static String strOrNull(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** An int member; numeric strings count; def when missing or not a number. */
    public static int num(JsonObject o, String key, int def) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return def;
        try {
            return e.getAsJsonPrimitive().isNumber() ? e.getAsInt() : Integer.parseInt(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    /** A boolean member; true, "true", 1 and "1" count as true. */
    public static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return false;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        String s = p.getAsString();
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /** An array member (empty when missing). */
    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A copy of a member, JsonNull when missing. */
    public static JsonElement copy(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    public static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    // ---------------------------------------------------------------- HTTP helpers

    static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static Map<String, String> parseQuery(String raw) {
        if (raw == null || raw.isEmpty()) return Collections.emptyMap();
        Map<String, String> q = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                q.put(k, v);
            } catch (Exception ignored) {
                // malformed escapes: skip the pair
            }
        }
        return q;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
