// Stand-in for the school side's stroke socket (where the app uploads the pen strokes) for local runs and tests; not the real server.
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Local TCP stand-in for the stroke socket the login answer names (UserInfo.penSocketAddress). It binds
 * 127.0.0.1 and speaks the app's framing: UTF-8, one JSON object per line, an empty line is a heartbeat.
 * Each pack with a msgId is kept (for the school side's page preview and recognition) and acknowledged
 * with {"msgId": ...}. It can be taken offline and back on the same port, as a server that goes away.
 */
public final class StrokeServer {

    private final int port;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final List<JsonObject> packs = Collections.synchronizedList(new ArrayList<>());
    private volatile ServerSocket serverSocket;

    private StrokeServer(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
        this.port = serverSocket.getLocalPort();
        accept(serverSocket);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StrokeServer start(int port) {
        return new StrokeServer(bind(port));
    }

    /** "127.0.0.1:port", as the login answer gives it. */
    public String address() {
        return "127.0.0.1:" + port;
    }

    /** The packs kept so far, oldest first. */
    public List<JsonObject> packs() {
        synchronized (packs) {
            return new ArrayList<>(packs);
        }
    }

    /** Takes the socket offline (connections closed, nothing accepted) or back online on the same port. */
    public synchronized void setOnline(boolean online) {
        if (online == (serverSocket != null)) return;
        if (online) {
            serverSocket = bind(port);
            accept(serverSocket);
        } else {
            stop();
        }
    }

    public synchronized void stop() {
        ServerSocket socket = serverSocket;
        serverSocket = null;
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        for (Socket client : clients) close(client);
    }

    private static ServerSocket bind(int port) {
        try {
            ServerSocket socket = new ServerSocket();
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
            return socket;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void accept(ServerSocket socket) {
        Thread thread = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    clients.add(client);
                    Thread reader = new Thread(() -> readLoop(client), "stroke-read");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stroke-accept");
        thread.setDaemon(true);
        thread.start();
    }

    private void readLoop(Socket client) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8))) {
            OutputStream out = client.getOutputStream();
            String line;
            while ((line = in.readLine()) != null) {
                JsonObject pack = parse(line);
                if (pack == null || !pack.has("msgId")) continue;
                packs.add(pack);
                JsonObject ack = new JsonObject();
                ack.add("msgId", pack.get("msgId"));
                out.write((ack + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            close(client);
        }
    }

    private void close(Socket client) {
        clients.remove(client);
        try {
            client.close();
        } catch (IOException ignored) {
        }
    }

    private static JsonObject parse(String line) {
        try {
            return JsonParser.parseString(line).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
