package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (test code, stubs/server): a small HTTP server on a free loopback
 * port that the JVM's proxy settings (http.proxyHost/http.proxyPort; for https the tunnel of
 * HttpsTunnel) point every host at. It
 * routes by path only (the registered path the request path ends with, longest first), keeps its
 * state in memory, seeded from stubs/server/data.json, and answers the app's envelope
 * {success, code, data, error, errorMsg, errorType}.
 */
public class Backend {

    public interface Handler {
        /** returns an envelope (ok/fail), any other object (sent as JSON) or a Raw */
        Object handle(Req req) throws Exception;
    }

    /** non-JSON answer: file bytes */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** thrown by route code to answer a failing envelope */
    public static class Failure extends RuntimeException {
        final JSONObject envelope;

        public Failure(JSONObject envelope) {
            super(envelope.getString("errorMsg"));
            this.envelope = envelope;
        }

        public Failure(String msg) {
            this(fail(msg));
        }
    }

    /** the app's list size per page (pageNum is 1-based) */
    public static final int PAGE_SIZE = 10;
    public static final String DATA_FILE = "stubs/server/data.json";
    public static final String DATA_DIR = "stubs/server/data";

    private final Map<String, List<Handler>> routes = new HashMap<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, Raw> files = new HashMap<>();
    private JSONObject db;
    private int lastId = 100000;
    private HttpServer server;
    private HttpsTunnel tunnel;
    public int port;

    public static Backend start() {
        try {
            Backend b = new Backend();
            b.db = JSON.parseObject(seed(new File(DATA_FILE)), Feature.OrderedField);
            // 各区域的种子数据: stubs/server/data/*.json 的集合并入
            File[] more = new File(DATA_DIR).listFiles((d, n) -> n.endsWith(".json"));
            if (more != null) {
                Arrays.sort(more);
                for (File f : more) {
                    JSONObject part = JSON.parseObject(seed(f), Feature.OrderedField);
                    for (String k : part.keySet()) {
                        if (b.db.get(k) instanceof JSONArray && part.get(k) instanceof JSONArray) {
                            b.db.getJSONArray(k).addAll(part.getJSONArray(k));
                        } else {
                            b.db.put(k, part.get(k));
                        }
                    }
                }
            }
            // 各区域的接口
            LoginRoutes.install(b);
            MyInfoRoutes.install(b);
            HomeRoutes.install(b);
            RentRoutes.install(b);
            ListingRoutes.install(b);
            EntrustSignRoutes.install(b);
            CustomerRoutes.install(b);
            EntrustContractRoutes.install(b);
            LeaseContractRoutes.install(b);
            TodoRoutes.install(b);
            TaskRoutes.install(b);
            ResourceRoutes.install(b);
            PropertyRoutes.install(b);
            // 上传后的文件
            b.route("/files/", req -> {
                Raw f = b.file(req.path.substring(req.path.lastIndexOf('/') + 1));
                return f != null ? f : fail("no file " + req.path);
            });

            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            b.server.createContext("/", b::serve);
            b.server.start();
            b.port = b.server.getAddress().getPort();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(b.port));
            b.tunnel = HttpsTunnel.start(b.port);
            return b;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** the seed file's text, each "today+N" / "today-N" in it the date N days from the day the backend starts */
    private static String seed(File f) throws IOException {
        Matcher m = Pattern.compile("\"today([+-]\\d+)\"")
                .matcher(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        StringBuffer text = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(text, "\"" + LocalDate.now().plusDays(Integer.parseInt(m.group(1))) + "\"");
        }
        return m.appendTail(text).toString();
    }

    public void stop() {
        server.stop(0);
        tunnel.stop();
        if (String.valueOf(port).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /**
     * path: e.g. PortUrl.LOGIN; a path ending in "/" matches every request path holding it. Several
     * areas may route one path: the later answers first, and a handler answers null for what isn't its own.
     */
    public void route(String path, Handler h) {
        routes.computeIfAbsent(path, k -> new ArrayList<>()).add(0, h);
    }

    // ---- envelope ----

    public static JSONObject ok(Object data) {
        return envelope(true, "200", data, "", "");
    }

    public static JSONObject fail(String msg) {
        return fail(msg, "");
    }

    public static JSONObject fail(String msg, String errorType) {
        return envelope(false, "500", null, msg, errorType);
    }

    private static JSONObject envelope(boolean success, String code, Object data, String msg, String errorType) {
        JSONObject o = new JSONObject(true);
        o.put("success", success);
        o.put("code", code);
        o.put("data", data);
        o.put("error", msg);
        o.put("errorMsg", msg);
        o.put("errorType", errorType);
        return o;
    }

    // ---- state ----

    /** the named collection ("users", "houses", ...), created empty when missing */
    public synchronized JSONArray list(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            db.put(name, a);
        }
        return a;
    }

    /** first item whose key holds value (compared as text), or null */
    public synchronized JSONObject find(String name, String key, Object value) {
        if (value == null) {
            return null;
        }
        for (Object o : list(name)) {
            JSONObject item = (JSONObject) o;
            if (String.valueOf(value).equals(item.getString(key))) {
                return item;
            }
        }
        return null;
    }

    public synchronized JSONObject add(String name, JSONObject obj) {
        list(name).add(obj);
        return obj;
    }

    /** replaces the item with obj's key value, or adds obj (with a new id under key when it has none) */
    public synchronized JSONObject save(String name, String key, JSONObject obj) {
        String id = obj.getString(key);
        if (id == null || id.isEmpty()) {
            obj.put(key, nextId());
        } else {
            JSONObject old = find(name, key, id);
            if (old != null) {
                JSONArray a = list(name);
                a.set(a.indexOf(old), obj);
                return obj;
            }
        }
        return add(name, obj);
    }

    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    /** getHouseSecretInfo and the like: the item's field that tabInfo names; no item: null (another area answers) */
    public static JSONObject secret(JSONObject item, String field) {
        if (item == null) {
            return null;
        }
        if (field == null || item.getString(field) == null) {
            return fail("无权查看该信息");
        }
        JSONObject data = new JSONObject(true);
        data.put("info", item.getString(field));
        data.put("msg", "查看记录已保存");
        return ok(data);
    }

    /** the page of list that pageNum (1-based) and pageSize (default PAGE_SIZE) name */
    public static <T> List<T> page(List<T> list, Req req) {
        int size = Math.max(1, req.num("pageSize", PAGE_SIZE));
        int from = (Math.max(1, req.num("pageNum", 1)) - 1) * size;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    // ---- tokens ----

    public synchronized String newToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** the user the request's token belongs to; else throws Failure (an expired-login envelope) */
    public synchronized JSONObject user(Req req) {
        JSONObject u = tokens.get(req.str("token"));
        if (u == null) {
            JSONObject f = fail("登录已失效,请重新登录", "token");
            f.put("code", "401");
            throw new Failure(f);
        }
        return u;
    }

    // ---- files ----

    /** keeps the bytes and answers their URL under the host the app addressed */
    public synchronized String storeFile(Req req, byte[] bytes, String ext, String type) {
        String name = nextId() + ext;
        files.put(name, new Raw(type, bytes));
        return "http://" + req.host + "/files/" + name;
    }

    private synchronized Raw file(String name) {
        return files.get(name);
    }

    // ---- dispatch ----

    private synchronized void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            Req req = new Req(ex);
            List<Handler> hs = null;
            String best = null;
            for (Map.Entry<String, List<Handler>> e : routes.entrySet()) {
                String p = e.getKey();
                boolean match = req.path.endsWith(p) || (p.endsWith("/") && req.path.contains(p));
                if (match && (best == null || p.length() > best.length())) {
                    best = p;
                    hs = e.getValue();
                }
            }
            // a plain proxy request names the whole address; HttpsTunnel's carry the path alone
            if (ex.getRequestURI().isAbsolute() && best != null && !best.equals("/files/")) {
                plain.add(req.path);
            }
            answer = null;
            // 几个区域共用的路径: 后注册的先答, 答 null 的交给下一个(不是它的数据)
            for (int i = 0; hs != null && i < hs.size() && answer == null; i++) {
                answer = hs.get(i).handle(req);
            }
            if (answer == null) {
                answer = fail(hs == null ? "unknown path " + req.path : "没有该信息");
            }
        } catch (Failure f) {
            answer = f.envelope;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = fail("server error: " + e);
        }
        byte[] bytes;
        String type;
        if (answer instanceof Raw) {
            bytes = ((Raw) answer).bytes;
            type = ((Raw) answer).type;
        } else {
            bytes = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue,
                    SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        served++;
    }

    /** the app's paths it asked over plain http, not https (files and images aside) */
    public final List<String> plain = new ArrayList<>();

    /** requests answered so far (tests wait until it stops changing) */
    public volatile int served;
}
