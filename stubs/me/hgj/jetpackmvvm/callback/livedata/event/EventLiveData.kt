// Stand-in replacement for the JetpackMvvm library (not the library's code), written from the app's calls.
package me.hgj.jetpackmvvm.callback.livedata.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 事件型 LiveData：观察者只收到注册之后发出的值，不会收到注册前已存在的旧值（不粘性）
 */
open class EventLiveData<T> : MutableLiveData<T>() {

    /** 每次 setValue 加一；postValue 最终也经过 setValue */
    private var version = 0

    /** 调用方传入的观察者 -> 实际注册的包装观察者 */
    private val wrappers = HashMap<Observer<in T>, EventObserver>()

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // 已销毁的页面 LiveData 不会注册，这里也不保留包装
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper = wrappers.remove(observer)
        if (wrapper != null) {
            super.removeObserver(wrapper)
            return
        }
        // LiveData 自己（生命周期结束、removeObservers）传回的是包装对象
        wrappers.entries.removeAll { it.value === observer }
        super.removeObserver(observer)
    }

    /**
     * 同一个观察者重复注册时复用同一个包装，LiveData 会按原规则处理重复注册
     */
    private fun wrap(observer: Observer<in T>): EventObserver =
        wrappers.getOrPut(observer) { EventObserver(observer, version) }

    private inner class EventObserver(
        val delegate: Observer<in T>,
        private val startVersion: Int
    ) : Observer<T> {
        override fun onChanged(value: T) {
            if (version > startVersion) {
                delegate.onChanged(value)
            }
        }
    }
}
