/*
 * Wraps the EBookSocketClientSDK singleton. open hands the SDK a callback that turns connection
 * status codes and network loss into EventBus events and passes each incoming message to
 * SocketReceiveHandler. Outgoing packets are turned into JSON with Gson and sent through the same
 * SDK. A student-offline flag, set from outside, makes open do nothing but leaves sending and
 * closing unaffected.
 */
package cn.com.dratavo.a_common.ebook.control;

import cn.com.dratavo.a_common.app.util.GsonUtils;
import cn.com.dratavo.a_common.data.ebook.EventBaseBean;
import cn.com.dratavo.a_common.ebook.EventBusUtils;
import cn.com.dratavo.a_common.ebook.eventbus.EventFactory;

import com.dratavo.socket_ebook.EBookSocketClientSDK;
import com.dratavo.socket_ebook.netty.EBookSocketCallback;

import java.io.Serializable;

public class SocketController {

    private static SocketController instance;
    private boolean studentOffLine;

    public static final String TAG = "Tcp";

    private EBookSocketCallback nettyCallback = new EBookSocketCallback() {

        @Override
        public void changeStatus(int status) {
            // Codes 1 to 5 map to start, success, failure, disconnect and wait events; any other
            // status posts nothing.
            switch (status) {
                case 1:
                    sendEventBus("cn.com.melvonex.common_module.socketconnectionstart", null);
                    break;
                case 2:
                    sendEventBus("cn.com.melvonex.common_module.socketconnectionsuccess", null);
                    break;
                case 3:
                    sendEventBus("cn.com.melvonex.common_module.socketconnectfailed", null);
                    break;
                case 4:
                    sendEventBus("cn.com.melvonex.common_module.socketdisconncation", null);
                    break;
                case 5:
                    sendEventBus("cn.com.melvonex.common_module.socketconnectwait", null);
                    break;
            }

        }

        @Override
        public void changeNetwork(boolean networkIsActive) {
            // Only a lost network posts an event; a network coming back posts nothing.
            if (!networkIsActive) {
                sendEventBus("cn.com.melvonex.common_module.neterror", null);
            }
        }

        @Override
        public void dispatchMsg(int code, String msg) {
            // Every incoming message, with its code, goes to the shared receive handler along with
            // the two fixed flags.
            SocketReceiveHandler.get().handleReceiveMessage(code, msg, true, false);
        }
    };

    /**
     * Being static synchronized, the method holds the class lock on every call, so only one
     * instance is ever created.
     */
    public static synchronized SocketController get() {
        if (instance == null) {
            synchronized (SocketController.class) {
                if (instance == null) {
                    instance = new SocketController();
                }
            }
        }
        return instance;
    }


    public void open(String ip, int port) {
        // While marked offline, open returns without connecting, but an existing connection is not
        // closed.
        if (studentOffLine) {
            return;
        }
        EBookSocketClientSDK.getInstance().connect(ip, port, nettyCallback);
    }

    private void sendEventBus(String eventbusTag, Serializable jsonDataBean) {
        // A null payload posts an event that carries only its tag.
        if (jsonDataBean == null) {
            EventBusUtils.INSTANCE.post(EventFactory.produce(eventbusTag));
        } else {
            EventBusUtils.INSTANCE.post(EventFactory.produce(eventbusTag, jsonDataBean));
        }
    }

    public void sendPacket(int packetType) {
        // Wraps the bare packet type in an EventBaseBean, so it goes through the same JSON path as
        // full beans.
        sendPacket(new EventBaseBean(packetType));
    }

    public void sendPacket(EventBaseBean bean) {

        // The bean is serialized with Gson, and the resulting JSON string is what the SDK sends.
        String str = GsonUtils.INSTANCE.toJson(bean);
        sendPacket(str);
    }

    private void sendPacket(String msg) {
        EBookSocketClientSDK.getInstance().send(msg);
    }

    public boolean isActive() {
        return EBookSocketClientSDK.getInstance().isActive();
    }

    public void close() {
        EBookSocketClientSDK.getInstance().disconnect();
    }

    /**
     * Affects only later calls to open; set it to false before reconnecting.
     */
    public void setStudentOffLine(boolean studentOffLine) {
        this.studentOffLine = studentOffLine;
    }
}
