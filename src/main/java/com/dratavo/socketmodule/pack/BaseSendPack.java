/*
 * Base of outgoing packets: a command number fixed at construction plus optional fields filled
 * through setters. mac is set only by the two-argument constructor. schoolId, userId, msgId and
 * page stay null until their setters run.
 */
package com.dratavo.socketmodule.pack;

import java.io.Serializable;

/**
 * 发送包基类
 * 以 Gson 序列化为一行 JSON 发出，服务端按 msgId 回执
 */
public class BaseSendPack implements Serializable {
    /**
     * 指令号
     */
    private int cmd;
    /**
     * 笔的MAC
     */
    private String mac;
    /**
     * Has setters but no getters.
     */
    private String schoolId;
    private String userId;
    /**
     * 消息id，回执时原样带回
     */
    private String msgId;
    /**
     * 点阵页码 格式：segment.shelf.book.page
     */
    private String page;

    public BaseSendPack(int cmd) {
        this.cmd = cmd;
    }

    public BaseSendPack(int cmd, String mac) {
        this.cmd = cmd;
        this.mac = mac;
    }

    public int getCmd() {
        return cmd;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getPage() {
        return page;
    }

    /**
     * Expects the four dot-separated parts described above; the value is stored as given.
     */
    public void setPage(String page) {
        this.page = page;
    }
}
