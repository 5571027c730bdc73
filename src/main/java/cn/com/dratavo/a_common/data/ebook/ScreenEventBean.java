/*
 * Event payload on top of EventBaseBean that holds a single mutable url with its getter and
 * setter.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

/**
 * 学生推屏成功上报（43009），url 为推流地址
 */
public class ScreenEventBean extends EventBaseBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
