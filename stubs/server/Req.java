/*
 * Turns one HttpExchange into the fields the route handlers read: decoded path segments, a query
 * map, the Authorization credential with any Token or Bearer prefix stripped, and a body that is
 * read fully and then split by Content-Type. An url-encoded body becomes form fields. A multipart
 * body becomes text fields plus file parts, and a CRLF is put in front of it so the first boundary
 * matches the same delimiter as later ones. A JSON body becomes a Gson tree. The constructor never
 * sets params or user, so param() needs params assigned first.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One request to the backend stand-in: path segments, query, form or multipart fields, files, JSON body. */
final class Req {

    /** A file part of a multipart body. */
    static final class Part {
        final String fileName;
        final String type;
        final byte[] bytes;

        Part(String fileName, String type, byte[] bytes) {
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    final String method;
    final List<String> seg;
    final String rawQuery;
    final Map<String, String> query = new HashMap<>();
    final Map<String, String> form = new HashMap<>();
    final Map<String, Part> files = new HashMap<>();
    final String token;
    final Store store;
    JsonElement json;
    List<String> params;
    Store.User user;

    Req(HttpExchange exchange, Store store) throws IOException {
        this.store = store;
        method = exchange.getRequestMethod();
        seg = segments(exchange.getRequestURI().getRawPath());
        rawQuery = exchange.getRequestURI().getRawQuery();
        parseForm(rawQuery, query);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        token = auth == null ? null : auth.replaceFirst("^(Token|Bearer)\\s+", "").trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type == null || body.length == 0) return;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), form);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type.startsWith("application/json")) {
            json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** Decoded path segments, without empty ones (so a trailing slash makes no difference). */
    static List<String> segments(String rawPath) {
        List<String> out = new ArrayList<>();
        for (String s : rawPath.split("/")) {
            if (!s.isEmpty()) out.add(decode(s.replace("+", "%2B")));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int at = indexOf(all, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < all.length && all[start] == '-' && all[start + 1] == '-') break;
            int next = indexOf(all, delimiter, start);
            if (next < 0) break;
            int headersEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(all, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(all, headersEnd + 4, next);
            String name = header(headers, "name=\"([^\"]*)\"");
            String fileName = header(headers, "filename=\"([^\"]*)\"");
            String partType = header(headers, "(?i)Content-Type:\\s*([^\\r\\n]+)");
            if (fileName != null) {
                files.put(name, new Part(fileName, partType, content));
            } else {
                form.put(name, textPart(new String(content, StandardCharsets.UTF_8), partType));
            }
            at = next;
        }
    }

    /** A String part that a Gson converter wrote as a JSON string is unwrapped; other JSON stays as text. */
    private static String textPart(String text, String type) {
        if (type != null && type.startsWith("application/json")) {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonPrimitive()) return element.getAsString();
        }
        return text;
    }

    private static String header(String headers, String regex) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /* --- accessors used by the handlers --- */

    String q(String name) {
        return query.get(name);
    }

    int qInt(String name, int fallback) {
        String v = query.get(name);
        return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
    }

    boolean qTrue(String name) {
        return "true".equalsIgnoreCase(query.get(name)) || "1".equals(query.get(name));
    }

    /** A form field (url-encoded or multipart), or null. */
    String f(String name) {
        return form.get(name);
    }

    /** A required form field: absent or blank answers 400 {field: ["Обязательное поле."]}. */
    String need(String name) {
        String v = form.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new BackendServer.Fail(400, Store.obj(name, Store.list("Обязательное поле.")));
        }
        return v.trim();
    }

    int param(int index) {
        return Integer.parseInt(params.get(index));
    }

    /** The base URL, path and query of this request with page=N at the end, as a `next`/`previous` link. */
    String pageUrl(int page) {
        StringBuilder url = new StringBuilder(store.base);
        url.append(String.join("/", seg)).append('/');
        StringBuilder q = new StringBuilder();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (!pair.isEmpty() && !pair.startsWith("page=")) q.append(q.length() == 0 ? "" : "&").append(pair);
            }
        }
        if (page > 1) q.append(q.length() == 0 ? "" : "&").append("page=").append(page);
        if (q.length() > 0) url.append('?').append(q);
        return url.toString();
    }
}
