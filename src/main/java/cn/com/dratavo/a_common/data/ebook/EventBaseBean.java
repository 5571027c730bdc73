/*
 * Base of the socket message beans: holds the command number key, which can be set through a
 * constructor or a setter.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

/**
 * socket消息基类，key 为指令号
 */
public class EventBaseBean implements Serializable {
    private int key;

    public EventBaseBean() {
    }

    public EventBaseBean(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }
}
