package com.dratavo.socket_ebook.netty;

/**
 * 课堂socket回调，均在socket线程上调用
 */
public interface EBookSocketCallback {

    /**
     * 连接状态：1 开始连接，2 连接成功，3 连接失败，4 连接断开，5 等待重连
     */
    void changeStatus(int status);

    /**
     * 网络是否可用；连接成功时 true，已连上后读写出错时 false
     */
    void changeNetwork(boolean networkIsActive);

    /**
     * 收到一条消息
     *
     * @param code 消息里的 key
     * @param msg  整条 JSON
     */
    void dispatchMsg(int code, String msg);
}
