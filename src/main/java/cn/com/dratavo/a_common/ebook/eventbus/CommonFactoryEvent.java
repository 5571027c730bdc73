/*
 * Event holding only a string key, which can still be changed after construction through
 * setMessage; subclasses add payloads, and the key appears in toString.
 */
package cn.com.dratavo.a_common.ebook.eventbus;

/**
 * 通用事件：只携带一个事件 key（message），由 EventFactory 创建
 */
public class CommonFactoryEvent {

    /**
     * 事件 key
     */
    private String message;

    public CommonFactoryEvent(String message) {
        this.message = message;
    }

    /**
     * 获取事件 key
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "CommonFactoryEvent{" +
                "message='" + message + '\'' +
                '}';
    }
}
