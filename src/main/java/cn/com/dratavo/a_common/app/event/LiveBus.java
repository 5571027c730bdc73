/*
 * Wraps LiveEventBus in a lazily created shared instance: values posted under a string key reach
 * whatever subscribe returned for that key.
 */
package cn.com.dratavo.a_common.app.event;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

public class LiveBus {
    /**
     * Runs once when get() first loads SingletonHolder, before any use through get().
     */
    public LiveBus() {
        //主动模式
        LiveEventBus
                .config()
                .lifecycleObserverAlwaysActive(false);
    }

    public static LiveBus get() {
        return SingletonHolder.DEFAULT_BUS;
    }

    private static class SingletonHolder {
        private static final LiveBus DEFAULT_BUS = new LiveBus();
    }

    public void postEvent(String key, Object value) {
        LiveEventBus
                .get(key)
                .post(value);
    }

    public <T> Observable<T> subscribe(String key, Class<T> clazz) {
        return LiveEventBus
                .get(key, clazz);
    }
}
