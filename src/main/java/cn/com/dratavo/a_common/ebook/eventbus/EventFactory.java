/*
 * Builds bus events from a string key: the key-only overload gives a plain CommonFactoryEvent, and
 * the two data overloads wrap a Serializable or Parcelable payload in a CommonDataFactoryEvent,
 * returned under the base type.
 */
package cn.com.dratavo.a_common.ebook.eventbus;

import android.os.Parcelable;

import java.io.Serializable;

public class EventFactory {

    /**
     * 创建一个不需要传递数据的event
     */
    public static CommonFactoryEvent produce(String key) {
        return new CommonFactoryEvent(key);
    }

    /**
     * 创建一个可以传递data的event
     */
    public static CommonFactoryEvent produce(String key, Serializable jsonDataBean) {
        return new CommonDataFactoryEvent(key, jsonDataBean);
    }


    /**
     * Java picks this overload for a Parcelable argument; an argument type that is both
     * Serializable and Parcelable makes the call ambiguous and needs a cast.
     */
    @Deprecated
    public static CommonFactoryEvent produce(String key, Parcelable jsonDataBean) {
        return new CommonDataFactoryEvent(key, jsonDataBean);
    }

}
