/*
 * Extends the key-only event with a payload. The two constructors limit the payload to
 * Serializable or Parcelable at compile time, but it is stored and returned as Object, so
 * receivers must cast it.
 */
package cn.com.dratavo.a_common.ebook.eventbus;

import android.os.Parcelable;

import java.io.Serializable;

/**
 * 携带数据的事件：事件 key（message）+ data，由 EventFactory 创建
 */
public class CommonDataFactoryEvent extends CommonFactoryEvent {

    /**
     * 事件数据（Serializable 或 Parcelable）
     */
    private final Object data;

    public CommonDataFactoryEvent(String message, Serializable data) {
        super(message);
        this.data = data;
    }

    public CommonDataFactoryEvent(String message, Parcelable data) {
        super(message);
        this.data = data;
    }

    /**
     * 获取事件数据
     */
    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CommonDataFactoryEvent{" +
                "message='" + getMessage() + '\'' +
                ", data=" + data +
                '}';
    }
}
