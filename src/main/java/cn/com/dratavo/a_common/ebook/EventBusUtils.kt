/*
 * Sends ebook events to one bus key and subscribes to them. Posts go to LiveEventBus in order, and
 * subscribers get a CommonFactoryEvent observable for the same key from LiveBus. The key is a var,
 * so reassigning it affects later posts and subscriptions only.
 */
package cn.com.dratavo.a_common.ebook

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import cn.com.dratavo.a_common.app.event.LiveBus
import cn.com.dratavo.a_common.ebook.eventbus.CommonFactoryEvent

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

object EventBusUtils {

    var KEY_MOCK_EBOOK_BUS = "mock.ebook.event.bus"

    fun post(event: Any) = LiveEventBus.get<Any>(KEY_MOCK_EBOOK_BUS)
        .postOrderly(event)

    fun getObservable(): Observable<CommonFactoryEvent> =
        LiveBus.get().subscribe(KEY_MOCK_EBOOK_BUS, CommonFactoryEvent::class.java)

    /**
     * The JvmName gives Java callers observableValue(), which avoids a clash with the
     * getObservable() method.
     */
    @get:JvmName("observableValue")
    val observable: Observable<CommonFactoryEvent>
        get() = getObservable()


    fun observeEBookEvent(owner: LifecycleOwner, observer: Observer<CommonFactoryEvent>) =
        LiveBus.get().subscribe(KEY_MOCK_EBOOK_BUS, CommonFactoryEvent::class.java)
            .observe(owner, observer)
}
