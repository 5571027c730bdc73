/*
 * Line-based TCP client that keeps one connection alive on a background thread. connect creates a
 * Connection whose run loop connects, reads newline-terminated UTF-8 lines and passes them to the
 * Listener. On failure the loop waits with a doubling delay and tries again. send strips line
 * breaks and queues the write on one daemon writer thread, so callers never block on the socket.
 * disconnect cancels the current Connection, which closes its socket, wakes any pending wait and
 * stops further callbacks. The read timeout doubles as the heartbeat timer.
 */
package com.dratavo.socketmodule.client;

import com.dratavo.socketmodule.util.SocketLogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按行收发的TCP客户端
 * 帧格式：UTF-8，一行一条消息（以 \n 结尾），空行为心跳，收到时忽略
 * 连接在后台线程进行，断开后自动重连，直到 disconnect()
 */
public class LineSocketClient {

    /** 开始连接 */
    public static final int STATUS_START = 1;
    /** 连接成功 */
    public static final int STATUS_SUCCESS = 2;
    /** 连接失败 */
    public static final int STATUS_FAILED = 3;
    /** 连接断开 */
    public static final int STATUS_DISCONNECTED = 4;
    /** 等待重连 */
    public static final int STATUS_WAIT = 5;

    /** 连接超时 */
    private static final int CONNECT_TIMEOUT_MS = 5_000;
    /** 读空闲多久发一次心跳 */
    private static final int HEARTBEAT_MS = 20_000;
    /** 重连间隔，失败后翻倍，最长 30 秒 */
    private static final long RECONNECT_MIN_MS = 2_000;
    /**
     * Successive waits run 2, 4, 8, 16, 30, 30 s, because run doubles the delay and caps it here.
     */
    private static final long RECONNECT_MAX_MS = 30_000;
    /** 单行上限，超出视为异常数据丢弃 */
    private static final int MAX_LINE_BYTES = 4 * 1024 * 1024;

    /**
     * 连接回调，均在连接线程上调用
     */
    public interface Listener {
        /**
         * Receives one of the STATUS_* values.
         */
        void onStatus(int status);

        void onNetwork(boolean active);

        void onLine(String line);
    }

    private final String name;
    /**
     * A single thread, so messages from different callers go out in the order send was called.
     */
    private final ExecutorService writeExecutor;
    /**
     * volatile so send and isActive can read it without the client's lock.
     */
    private volatile Connection current;

    public LineSocketClient(String name) {
        this.name = name;
        this.writeExecutor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, name + "-write");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * 连接；同一地址已连上或正在重连时不重复建立，正在等待的重连立即进行
     */
    public synchronized void connect(String ip, int port, Listener listener) {
        Connection connection = current;
        // Same address: keep the running loop rather than opening a second socket.
        if (connection != null && connection.ip.equals(ip) && connection.port == port) {
            connection.listener = listener;
            if (!connection.active) {
                // Wakes the backoff wait so the next attempt starts now. If an attempt is already
                // under way, the flag stays set and skips the next wait.
                connection.retryNow();
            }
            return;
        }
        // 换地址：先断开旧连接
        disconnect();
        connection = new Connection(ip, port, listener);
        current = connection;
        Thread thread = new Thread(connection, name + "-" + ip + ":" + port);
        thread.setDaemon(true);
        connection.thread = thread;
        thread.start();
    }

    /**
     * 发送一行消息，未连接时丢弃
     *
     * @return 是否已交给发送线程
     */
    public boolean send(String msg) {
        Connection connection = current;
        // active is true only while a socket is connected, so messages sent during a reconnect are
        // lost, not buffered.
        if (connection == null || !connection.active) {
            SocketLogUtils.log(name + " 未连接，丢弃消息：" + msg);
            return false;
        }
        // 行内不允许换行，JSON 里的换行本应已转义
        String line = msg == null ? "" : msg.replace("\r", "").replace("\n", "");
        // The captured connection is the one current at send time. write rechecks active, so a
        // message queued just before a drop is skipped.
        writeExecutor.execute(() -> connection.write(line));
        return true;
    }

    public boolean isActive() {
        Connection connection = current;
        return connection != null && connection.active;
    }

    /**
     * 主动断开，不再重连；已连上时回调一次断开
     */
    public synchronized void disconnect() {
        Connection connection = current;
        // Cleared first, so send and isActive report disconnected before the socket is closed.
        current = null;
        if (connection == null) {
            return;
        }
        boolean wasActive = connection.active;
        connection.cancel();
        SocketLogUtils.log(name + " 主动断开 " + connection.ip + ":" + connection.port);
        // Called here directly because the Connection's own notifications stop once it is
        // cancelled.
        if (wasActive && connection.listener != null) {
            connection.listener.onStatus(STATUS_DISCONNECTED);
        }
    }

    /**
     * 一次 connect 对应的连接与重连循环；被取消后不再回调
     */
    private class Connection implements Runnable {
        final String ip;
        final int port;
        /**
         * volatile so connect can replace the listener while the loop is running.
         */
        volatile Listener listener;
        volatile Thread thread;
        volatile Socket socket;
        volatile OutputStream out;
        /**
         * Set after a successful connect; cleared when the read loop ends, on any error and on
         * cancel.
         */
        volatile boolean active;
        /**
         * Never cleared once set. The loop exits and every notify method stays silent.
         */
        volatile boolean cancelled;
        private final Object waitLock = new Object();
        /**
         * Guarded by waitLock; a request made before the wait starts is kept until waitForRetry
         * consumes it.
         */
        private boolean retryNow;

        Connection(String ip, int port, Listener listener) {
            this.ip = ip;
            this.port = port;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Starts at 2 s and returns to 2 s after each successful connect.
            long delay = RECONNECT_MIN_MS;
            while (!cancelled) {
                notifyStatus(STATUS_START);
                // A fresh socket for each attempt, since a closed socket cannot be reconnected.
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
                    s.setTcpNoDelay(true);
                    s.setKeepAlive(true);
                    // Reads time out after 20 s of silence; readLoop turns each timeout into a
                    // heartbeat write.
                    s.setSoTimeout(HEARTBEAT_MS);
                    socket = s;
                    out = s.getOutputStream();
                    // cancel may have run during the connect. Leave before reporting success;
                    // finally closes the socket.
                    if (cancelled) {
                        break;
                    }
                    active = true;
                    delay = RECONNECT_MIN_MS;
                    SocketLogUtils.log(name + " 连接成功 " + ip + ":" + port);
                    notifyNetwork(true);
                    notifyStatus(STATUS_SUCCESS);
                    readLoop(s.getInputStream());
                    // 对端正常关闭
                    active = false;
                    closeSocket();
                    SocketLogUtils.log(name + " 连接被关闭 " + ip + ":" + port);
                    notifyStatus(STATUS_DISCONNECTED);
                } catch (IOException e) {
                    // Covers a failed connect as well as read or write errors after connecting,
                    // including the socket being closed by a failed write or by cancel.
                    boolean wasActive = active;
                    active = false;
                    closeSocket();
                    // A socket closed by cancel surfaces here as an IOException; it ends the loop
                    // without a callback.
                    if (cancelled) {
                        break;
                    }
                    SocketLogUtils.log(name + " 连接异常 " + ip + ":" + port + " " + e);
                    if (wasActive) {
                        // 已连上后读写出错，按网络断开处理
                        notifyNetwork(false);
                        notifyStatus(STATUS_DISCONNECTED);
                    } else {
                        notifyStatus(STATUS_FAILED);
                    }
                } finally {
                    // Also closes a socket that never reached the socket field because its connect
                    // failed.
                    closeQuietly(s);
                }
                if (cancelled) {
                    break;
                }
                notifyStatus(STATUS_WAIT);
                waitForRetry(delay);
                delay = Math.min(delay * 2, RECONNECT_MAX_MS);
            }
            active = false;
        }

        /**
         * 按 \n 切行，读超时时发心跳并继续读
         */
        private void readLoop(InputStream in) throws IOException {
            // Holds the bytes of a line that spans several reads. Lines are split on bytes before
            // decoding, so a UTF-8 character cut across two reads is decoded whole.
            ByteArrayOutputStream lineBuffer = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!cancelled) {
                int n;
                try {
                    n = in.read(buf);
                } catch (SocketTimeoutException e) {
                    // Heartbeat: an empty line. If it fails, write closes the socket and the next
                    // read throws, which leads to a reconnect.
                    write("");
                    continue;
                }
                if (n < 0) {
                    return;
                }
                int start = 0;
                // Example: a read of "ab\ncd" dispatches "ab" and keeps "cd" for the next read.
                for (int i = 0; i < n; i++) {
                    if (buf[i] == '\n') {
                        lineBuffer.write(buf, start, i - start);
                        dispatchLine(lineBuffer.toByteArray());
                        lineBuffer.reset();
                        start = i + 1;
                    }
                }
                lineBuffer.write(buf, start, n - start);
                if (lineBuffer.size() > MAX_LINE_BYTES) {
                    SocketLogUtils.log(name + " 单行过长，丢弃 " + lineBuffer.size());
                    lineBuffer.reset();
                }
            }
        }

        private void dispatchLine(byte[] bytes) {
            // trim also drops the \r of a CRLF ending. Blank lines, which are heartbeats, are
            // skipped.
            String line = new String(bytes, StandardCharsets.UTF_8).trim();
            if (line.isEmpty() || cancelled) {
                return;
            }
            // Read once, so a listener swapped in by connect cannot change between the null check
            // and the call.
            Listener l = listener;
            if (l == null) {
                return;
            }
            // Throwable is caught so an error in the listener does not end the read loop.
            try {
                l.onLine(line);
            } catch (Throwable t) {
                // 业务处理异常不影响连接
                SocketLogUtils.log(name + " 消息处理异常 " + t + " ：" + line);
            }
        }

        /**
         * Synchronized on the Connection, so the read thread's heartbeat and the writer thread's
         * messages never interleave their bytes.
         */
        synchronized void write(String line) {
            OutputStream o = out;
            if (o == null || !active) {
                return;
            }
            try {
                o.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                o.flush();
            } catch (IOException e) {
                // 关闭后读线程报错并重连
                SocketLogUtils.log(name + " 发送失败 " + e);
                // Closing makes the blocked read throw, and run then takes the reconnect path.
                closeSocket();
            }
        }

        /**
         * Runs on the thread that called connect.
         */
        void retryNow() {
            synchronized (waitLock) {
                retryNow = true;
                waitLock.notifyAll();
            }
        }

        /**
         * Waits until the deadline passes, a retry is requested or the connection is cancelled;
         * the loop absorbs spurious wakeups.
         */
        private void waitForRetry(long delay) {
            synchronized (waitLock) {
                long end = System.currentTimeMillis() + delay;
                while (!retryNow && !cancelled) {
                    long left = end - System.currentTimeMillis();
                    if (left <= 0) {
                        break;
                    }
                    try {
                        waitLock.wait(left);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                // Consumed, so later waits are not skipped.
                retryNow = false;
            }
        }

        void cancel() {
            // Set before the socket is closed, so the read thread's resulting IOException is
            // treated as cancellation and stays silent.
            cancelled = true;
            active = false;
            closeSocket();
            synchronized (waitLock) {
                waitLock.notifyAll();
            }
        }

        private void closeSocket() {
            Socket s = socket;
            // Fields cleared first, so a concurrent write sees no stream and skips.
            socket = null;
            out = null;
            closeQuietly(s);
        }

        private void closeQuietly(Socket s) {
            if (s == null) {
                return;
            }
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }

        private void notifyStatus(int status) {
            Listener l = listener;
            // No callbacks after cancel, even for an attempt still under way.
            if (!cancelled && l != null) {
                l.onStatus(status);
            }
        }

        private void notifyNetwork(boolean networkActive) {
            Listener l = listener;
            if (!cancelled && l != null) {
                l.onNetwork(networkActive);
            }
        }
    }
}
