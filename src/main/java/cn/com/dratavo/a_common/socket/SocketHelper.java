/*
 * A single shared client connects a line-based socket to the host:port found in the logged-in
 * user's info, then sends serialized packets and waits for a reply carrying the same msgId.
 * sendAndWaitAck registers a latch under the msgId before sending. The listener passes each
 * incoming line to handleReceive, which reads the msgId from the JSON and releases the matching
 * latch. When a connection succeeds, an event is posted that asks the send queue to upload. Call
 * sendAndWaitAck off the main thread, because it blocks while it waits.
 */
package cn.com.dratavo.a_common.socket;

import android.text.TextUtils;

import cn.com.dratavo.a_common.app.event.LiveBus;
import cn.com.dratavo.a_common.app.event.LiveBusKey;
import cn.com.dratavo.a_common.app.util.CacheUtil;
import cn.com.dratavo.a_common.data.model.bean.base.UserInfo;
import cn.com.dratavo.a_common.ebook.util.SafeInteger;

import com.dratavo.socketmodule.client.LineSocketClient;
import com.dratavo.socketmodule.util.SocketLogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 笔迹/互动课socket
 * 一行一条 JSON（UTF-8）：发出的是笔迹包，服务端回执带回同一个 msgId
 */
public class SocketHelper {

    /**
     * Created eagerly; the private constructor leaves this as the only instance.
     */
    public static final SocketHelper INSTANCE = new SocketHelper();

    private final LineSocketClient client = new LineSocketClient("PenSocket");
    /**
     * Longest wait for a reply after a successful send, in milliseconds (10 seconds).
     */
    private static final long ACK_TIMEOUT_MS = 10_000L;
    /** 等待回执的包 msgId -> 回执信号 */
    private final Map<String, CountDownLatch> waitingAcks = new ConcurrentHashMap<>();

    /**
     * Passed to client.connect; onLine is the only route by which replies reach waitingAcks.
     */
    private final LineSocketClient.Listener listener = new LineSocketClient.Listener() {
        @Override
        public void onStatus(int status) {
            SocketLogUtils.log("PenSocket status=" + status);
            if (status == LineSocketClient.STATUS_SUCCESS) {
                //连接成功，补发未发送的笔迹
                notifyServer();
            }
        }

        @Override
        public void onNetwork(boolean active) {
        }

        @Override
        public void onLine(String line) {
            handleReceive(line);
        }
    };

    private SocketHelper() {
    }

    /**
     * 已登录且未连接时连接；登录信息中没有服务地址时不连接
     */
    public void tryConnectSocket() {
        if (!CacheUtil.INSTANCE.isLogin()) {
            SocketLogUtils.log("PenSocket 未登录，不连接");
            return;
        }
        if (isConnected()) {
            return;
        }
        UserInfo userInfo = CacheUtil.INSTANCE.getLoginUserInfo();
        String address = userInfo == null ? null : userInfo.getPenSocketAddress();
        // The address is split at its last colon. For example, "h:9000" gives index 1, host "h"
        // and port text "9000".
        int index = address == null ? -1 : address.lastIndexOf(':');
        // An index of -1 means there is no colon, and 0 means the host is empty, as in ":9000";
        // neither case connects.
        if (index <= 0) {
            SocketLogUtils.log("PenSocket 未配置服务地址");
            return;
        }
        int port = SafeInteger.valueOf(address.substring(index + 1));
        // A parsed port of zero or less is rejected before connecting.
        if (port <= 0) {
            SocketLogUtils.log("PenSocket 服务地址无效：" + address);
            return;
        }
        client.connect(address.substring(0, index), port, listener);
    }

    public void disConnect() {
        client.disconnect();
    }

    public boolean isConnected() {
        return client.isActive();
    }

    /**
     * 通知发送队列立即上传（已连接时开始发送，未连接时尝试重连）
     */
    public void notifyServer() {
        LiveBus.get().postEvent(LiveBusKey.COMMON_SOCKET_SEND_ALL, true);
    }

    /**
     * 发送一个已序列化的包（数据库里保存的笔迹），并等待服务端带回同一个 msgId 的回执；在后台线程调用
     *
     * @return 是否收到回执（未连接、发送失败或超时为 false）
     */
    public boolean sendAndWaitAck(String msgId, String packJson) {
        if (TextUtils.isEmpty(msgId) || TextUtils.isEmpty(packJson)) {
            return false;
        }
        // The latch goes into the map before the send, so a reply that arrives straight after the
        // send still finds it.
        CountDownLatch ack = new CountDownLatch(1);
        waitingAcks.put(msgId, ack);
        try {
            // The && short-circuits: when send returns false, there is no wait. await returns
            // false on timeout, so a missing reply also yields false.
            return client.send(packJson) && ack.await(ACK_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so that code higher up the stack can still see the
            // interruption.
            Thread.currentThread().interrupt();
            return false;
        } finally {
            // Always removed, whatever the outcome, so a reply arriving after a timeout finds no
            // latch and the map does not grow.
            waitingAcks.remove(msgId);
        }
    }

    private void handleReceive(String line) {
        String msgId;
        try {
            // A line that is not JSON is logged and dropped. A JSON line without msgId yields ""
            // and is ignored below.
            msgId = new JSONObject(line).optString("msgId", "");
        } catch (JSONException e) {
            SocketLogUtils.log("PenSocket 无法识别的消息：" + line);
            return;
        }
        SocketLogUtils.log("PenSocket 收到：" + line);
        // A reply whose msgId has no waiter (already timed out, or never sent) is logged only.
        CountDownLatch ack = TextUtils.isEmpty(msgId) ? null : waitingAcks.get(msgId);
        if (ack != null) {
            ack.countDown();
        }
    }
}
