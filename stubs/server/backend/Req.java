package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in backend (test code): one request as the route code sees it.
 * params merges the query, a form-urlencoded body, the text parts of a multipart body, a JSON
 * body, and the JSON object a "data" field holds (its fields are merged at the top level).
 */
public class Req {
    public final String method;
    /** request path as sent, e.g. /api/houseKeeper/v1/login */
    public final String path;
    /** host the app addressed (Host header), e.g. server.example */
    public final String host;
    public final JSONObject params = new JSONObject(true);
    /** raw request body */
    public final byte[] body;
    public final String contentType;
    /** file parts of a multipart body */
    public final List<Part> files = new ArrayList<>();

    public static class Part {
        public String name;
        public String filename;
        public byte[] bytes;
    }

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath();
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h != null ? h : ex.getRequestURI().getHost();
        body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        contentType = ct == null ? "" : ct;
        parseForm(ex.getRequestURI().getRawQuery());
        String lower = contentType.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(text);
        } else if (lower.startsWith("multipart/")) {
            parseMultipart();
        } else if (lower.contains("json")) {
            mergeJson(text);
        }
        Object data = params.get("data");
        if (data instanceof String) {
            mergeJson((String) data);
        }
    }

    public String str(String key) {
        return params.getString(key);
    }

    public int num(String key, int def) {
        String s = str(key);
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public JSONObject obj(String key) {
        return params.getJSONObject(key);
    }

    private void mergeJson(String text) {
        String t = text.trim();
        if (!t.startsWith("{")) {
            return;
        }
        try {
            JSONObject o = JSON.parseObject(t, Feature.OrderedField);
            params.putAll(o);
        } catch (RuntimeException ignored) {
            // not JSON: keep the field as text
        }
    }

    private void parseForm(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart() {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next boundary
            byte[] bytes = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, bytes, 0, bytes.length);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) {
                Part p = new Part();
                p.name = name;
                p.filename = filename;
                p.bytes = bytes;
                files.add(p);
            } else if (name != null) {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String piece : head.split(";|\r\n")) {
            String s = piece.trim();
            if (s.startsWith(key + "=")) {
                return s.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
