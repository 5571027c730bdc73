// Stand-in for the app's back end (school server and cloud server) for local runs and tests; not the real server.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local HTTP stand-in for the school server and the cloud server. It binds 127.0.0.1 only and
 * serves both from one address: the school addresses in backend.json ("${server}") are replaced
 * by its own address, so the user's hostUrl returned at login points back here.
 *
 * <pre>
 *   BackendServer server = BackendServer.start(0);
 *   ENV.DEBUG_TEST_CHANGE_IP_VALUE = server.baseUrl();
 *   ... server.lastCode("13800000001") ...
 *   server.stop();
 * </pre>
 */
public final class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String DATA_RESOURCE = "backend.json";

    private final HttpServer http;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Backend backend;
    private final StrokeServer strokes;
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(HttpServer http, ExecutorService executor, String baseUrl, Backend backend, StrokeServer strokes) {
        this.http = http;
        this.executor = executor;
        this.baseUrl = baseUrl;
        this.backend = backend;
        this.strokes = strokes;
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. Its data is a fresh copy of backend.json. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            Backend backend = new Backend(readData(DATA_RESOURCE), base.substring(0, base.length() - 1));
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            StrokeServer strokes = StrokeServer.start(0);
            backend.penSocketAddress = strokes.address();
            BackendServer server = new BackendServer(http, executor, base, backend, strokes);
            http.createContext("/", server::handle);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The address to give the app, with a trailing slash, e.g. "http://127.0.0.1:8089/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** The school server address handed out as hostUrl / serverUrl (no trailing slash). */
    public String hostUrl() {
        return baseUrl.substring(0, baseUrl.length() - 1);
    }

    /** The teacher side of the classroom socket, which the classroom boxes' logins point the app at. */
    public TeacherServer teacher() {
        return backend.teacher;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        strokes.stop();
        backend.teacher.stop();
    }

    /** The stroke socket the login answer names (penSocketAddress): the pen strokes the app uploaded. */
    public StrokeServer strokes() {
        return strokes;
    }

    /** The last SMS code issued for this mobile (any type), or null. */
    public String lastCode(String mobile) {
        return backend.lastCode(mobile, null);
    }

    /** The last SMS code issued for this mobile and type (10 login, 2 forgot password, 1 change phone), or null. */
    public String lastCode(String mobile, int type) {
        return backend.lastCode(mobile, String.valueOf(type));
    }

    /** Every request line received so far ("POST /serv-manager/j_spring_security_check"), oldest first. */
    public List<String> requests() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** The current state of an account as JSON (password, mobile, unionId, ...), or null; for checks in tests. */
    public JsonObject account(String userId) {
        return backend.accountJson(userId);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request req = Request.read(ex);
            Backend.Reply reply;
            try {
                reply = backend.handle(req);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Backend.Reply.json(500, Backend.envelope(-1, "server error: " + e, null));
            }
            String line = req.line();
            requestLog.add(line);
            System.out.println("[backend] " + line + " -> " + reply.httpStatus() + summary(reply));
            byte[] out = reply.bytes();
            ex.getResponseHeaders().set("Content-Type", reply.contentType());
            ex.sendResponseHeaders(reply.httpStatus(), out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        } finally {
            ex.close();
        }
    }

    private static String summary(Backend.Reply reply) {
        JsonObject body = reply.body();
        if (body == null || !body.has("status")) return "";
        String msg = body.get("msg").isJsonNull() ? "" : body.get("msg").getAsString();
        return " status " + body.get("status").getAsString() + (msg.isEmpty() ? "" : " " + msg);
    }

    /** A data file from the class path (stubs/server/data), else from the working tree. */
    static String readData(String name) throws IOException {
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream(name)) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Path file = Path.of("stubs", "server", "data", name);
        if (Files.exists(file)) return Files.readString(file, StandardCharsets.UTF_8);
        throw new IOException(name + " not found on the class path nor at " + file.toAbsolutePath());
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer server = start(port);
        System.out.println("Back-end stand-in (school + cloud) listening on " + server.baseUrl());
        System.out.println("Classroom socket (teacher side) on 127.0.0.1:" + server.teacher().port());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }
}
