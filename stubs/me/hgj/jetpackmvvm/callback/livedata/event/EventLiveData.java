// Stand-in replacement for the JetpackMvvm library (not the library's code), written from the app's calls.
package me.hgj.jetpackmvvm.callback.livedata.event;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 事件型 LiveData：观察者只收到注册之后发出的值，不会收到注册前已存在的旧值（不粘性）。
 * Java 写法，Kotlin 调用方可以用 value = 赋值
 */
public class EventLiveData<T> extends MutableLiveData<T> {

    /** 每次 setValue 加一；postValue 最终也经过 setValue */
    private int version = 0;

    /** 调用方传入的观察者 -> 实际注册的包装观察者 */
    private final Map<Observer<? super T>, EventObserver> wrappers = new HashMap<>();

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // 已销毁的页面 LiveData 不会注册，这里也不保留包装
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        EventObserver wrapper = wrappers.remove(observer);
        if (wrapper != null) {
            super.removeObserver(wrapper);
            return;
        }
        // LiveData 自己（生命周期结束、removeObservers）传回的是包装对象
        Iterator<Map.Entry<Observer<? super T>, EventObserver>> it = wrappers.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == observer) it.remove();
        }
        super.removeObserver(observer);
    }

    /** 同一个观察者重复注册时复用同一个包装，LiveData 会按原规则处理重复注册 */
    private EventObserver wrap(Observer<? super T> observer) {
        EventObserver wrapper = wrappers.get(observer);
        if (wrapper == null) {
            wrapper = new EventObserver(observer, version);
            wrappers.put(observer, wrapper);
        }
        return wrapper;
    }

    private class EventObserver implements Observer<T> {
        private final Observer<? super T> delegate;
        private final int startVersion;

        EventObserver(Observer<? super T> delegate, int startVersion) {
            this.delegate = delegate;
            this.startVersion = startVersion;
        }

        @Override
        public void onChanged(T value) {
            if (version > startVersion) delegate.onChanged(value);
        }
    }
}
