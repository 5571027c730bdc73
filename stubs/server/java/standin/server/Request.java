// Stand-in for the app's back end (school server and cloud server) for local runs and tests; not the real server.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One request as the stand-in sees it: path, headers, and the parameters from the query string,
 * a form post, a multipart body (fields and files) or a JSON body.
 */
final class Request {

    /** A file sent in a multipart body. */
    record FilePart(String name, String fileName, String contentType, byte[] bytes) {}

    final String method;
    /** Path without the leading slash and with repeated slashes folded, e.g. "serv-manager/sms/captcha". */
    final String path;
    final String rawQuery;
    final Headers headers;
    final byte[] body;
    final Map<String, String> params = new LinkedHashMap<>();
    final List<FilePart> files = new ArrayList<>();
    /** The JSON body, or null when the body was not JSON. */
    JsonElement json;

    private Request(String method, String path, String rawQuery, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.rawQuery = rawQuery;
        this.headers = headers;
        this.body = body;
    }

    static Request read(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        URI uri = ex.getRequestURI();
        String rawPath = uri.getRawPath();
        // "//serv-x/a" (a host joined with a path that starts with "/") parses as authority "serv-x"
        if (uri.getScheme() == null && uri.getRawAuthority() != null) rawPath = "/" + uri.getRawAuthority() + rawPath;
        String path = decode(rawPath == null ? "" : rawPath).replaceAll("/+", "/");
        while (path.startsWith("/")) path = path.substring(1);
        Request r = new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
        r.parseUrlEncoded(r.rawQuery);
        r.parseBody();
        return r;
    }

    String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    /** Request line for the log: method, path and query. */
    String line() {
        return method + " /" + path + (rawQuery == null || rawQuery.isEmpty() ? "" : "?" + rawQuery);
    }

    private void parseBody() {
        if (body.length == 0) return;
        String type = header("Content-Type").toLowerCase(Locale.ROOT);
        String text = null;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(boundary(header("Content-Type")));
        } else {
            text = new String(body, StandardCharsets.UTF_8).trim();
        }
        if (text != null && (type.contains("json") || text.startsWith("{") || text.startsWith("["))) {
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException e) {
                json = null;
            }
            // Top-level plain values of a JSON object also count as parameters.
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                }
            }
        }
    }

    JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) b = b.substring(1, b.length() - 1);
                return b;
            }
        }
        return "";
    }

    /** Splits a multipart body: parts without a file name are parameters, the others files. */
    private void parseMultipart(String boundary) {
        if (boundary.isEmpty()) return;
        // ISO-8859-1 maps each byte to one char, so string positions are byte positions.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (s.startsWith("--", start)) break;
            if (s.startsWith("\r\n", start)) start += 2;
            int next = s.indexOf("\r\n" + delim, start);
            if (next < 0) break;
            int headEnd = s.indexOf("\r\n\r\n", start);
            if (headEnd >= 0 && headEnd <= next) {
                String name = null, fileName = null, partType = "";
                for (String h : s.substring(start, headEnd).split("\r\n")) {
                    String lower = h.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        String utf8 = new String(h.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                        name = attribute(utf8, "name");
                        fileName = attribute(utf8, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        partType = h.substring("content-type:".length()).trim();
                    }
                }
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
                if (name != null) {
                    if (fileName == null) params.put(name, new String(content, StandardCharsets.UTF_8));
                    else files.add(new FilePart(name, fileName, partType, content));
                }
            }
            pos = next + 2;
        }
    }

    private static String attribute(String header, String key) {
        for (String part : header.split(";")) {
            String p = part.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }
}
