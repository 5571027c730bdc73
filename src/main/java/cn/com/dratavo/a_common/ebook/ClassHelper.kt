/*
 * Keeps a single app-wide class-mode flag and tells registered listeners about each real change.
 * Turning it off also unlocks Home through LockHomeHelper before the listeners run. Listeners sit
 * in a copy-on-write list, so adding or removing one during a notification does not disturb that
 * pass.
 */
package cn.com.dratavo.a_common.ebook

import cn.com.dratavo.a_common.ebook.router.LockHomeHelper

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 是否是上课模式
 * 退出上课模式时解除Home锁定，并通知所有监听者
 */
object ClassHelper {

    private val classStateListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    var inClass: Boolean = false
        set(value) {
            // Assigning the current value again returns here, so the unlock and notifications fire
            // only on an actual change.
            if (field == value) return
            field = value
            if (!value) {
                LockHomeHelper.unlock()
            }
            notifyClassStateChanged(value)
        }

    fun addClassStateListener(listener: (Boolean) -> Unit) {
        if (!classStateListeners.contains(listener)) {
            classStateListeners.add(listener)
        }
    }

    fun removeClassStateListener(listener: (Boolean) -> Unit) {
        classStateListeners.remove(listener)
    }

    private fun notifyClassStateChanged(classing: Boolean) {
        classStateListeners.forEach { listener ->
            listener.invoke(classing)
        }
    }

}
