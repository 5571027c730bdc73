/*
 * Process-wide client for the classroom socket, built on one LineSocketClient. connect forwards
 * status and network changes straight to the EBookSocketCallback, and it passes each received line
 * to dispatch. dispatch reads the integer "key" out of the JSON and hands it, with the raw line,
 * to the callback. send, isActive and disconnect delegate to the same client, so they all act on
 * one connection.
 */
package com.dratavo.socket_ebook;

import com.dratavo.socket_ebook.netty.EBookSocketCallback;
import com.dratavo.socketmodule.client.LineSocketClient;
import com.dratavo.socketmodule.util.SocketLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课堂（老师PC/盒子）socket客户端
 * 一行一条 JSON（UTF-8），消息里的 int key 作为指令号分发
 */
public class EBookSocketClientSDK {

    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile EBookSocketClientSDK instance;

    /**
     * A second connect to the same ip and port keeps this client's connection and only replaces
     * the listener.
     */
    private final LineSocketClient client = new LineSocketClient("EBookSocket");

    private EBookSocketClientSDK() {
    }

    public static EBookSocketClientSDK getInstance() {
        if (instance == null) {
            synchronized (EBookSocketClientSDK.class) {
                if (instance == null) {
                    instance = new EBookSocketClientSDK();
                }
            }
        }
        return instance;
    }

    /**
     * 在后台线程连接，断开后自动重连，直到 disconnect()
     */
    public void connect(String ip, int port, EBookSocketCallback callback) {
        SocketLogUtils.log("EBookSocket connect " + ip + ":" + port);
        // The listener captures this call's callback. A later connect with a new callback replaces
        // the listener, so older callbacks stop receiving events.
        client.connect(ip, port, new LineSocketClient.Listener() {
            @Override
            public void onStatus(int status) {
                if (callback != null) {
                    callback.changeStatus(status);
                }
            }

            @Override
            public void onNetwork(boolean active) {
                if (callback != null) {
                    callback.changeNetwork(active);
                }
            }

            @Override
            public void onLine(String line) {
                dispatch(line, callback);
            }
        });
    }

    /**
     * Runs on the connection thread for each non-blank line.
     */
    private void dispatch(String line, EBookSocketCallback callback) {
        int key;
        try {
            // Throws JSONException when the line is not a JSON object, has no key, or the key is
            // not numeric.
            key = new JSONObject(line).getInt("key");
        } catch (JSONException e) {
            // 不是带 key 的 JSON，丢弃
            SocketLogUtils.log("EBookSocket 无法识别的消息：" + line);
            return;
        }
        SocketLogUtils.log("EBookSocket 收到[" + key + "]" + line);
        // Parsing and logging happen even with no callback, so unreadable lines are still logged.
        if (callback != null) {
            callback.dispatchMsg(key, line);
        }
    }

    public void send(String msg) {
        SocketLogUtils.log("EBookSocket 发送：" + msg);
        // The client drops the message when not connected. Its result is ignored here, so callers
        // cannot tell whether it was sent.
        client.send(msg);
    }

    public boolean isActive() {
        return client.isActive();
    }

    public void disconnect() {
        client.disconnect();
    }
}
