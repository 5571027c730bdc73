/*
 * Routes every class-state change to the floating button and the screen-on helper. The listener is
 * added in init, the first time this object is touched; changes made to ClassHelper before then
 * are not observed.
 */
package cn.com.melvonex.b_module_class.helper

import cn.com.dratavo.a_common.ebook.ClassHelper

/**
 * 上下课状态统一协调器
 *
 * 监听 [ClassHelper.inClass] 变化，并同步更新悬浮按钮和屏幕常亮状态。
 */
object ClassSessionStateCoordinator {

    private val classStateListener: (Boolean) -> Unit = { inClass ->
        updateClassStateEffects(inClass)
    }

    init {
        ClassHelper.addClassStateListener(classStateListener)
    }

    /**
     * 更新上下课状态。
     *
     * 状态未变化时直接同步效果；否则写入 ClassHelper.inClass，由监听器同步效果。
     */
    fun updateInClass(inClass: Boolean) {
        // When the value is unchanged, the effects are reapplied directly. A changed value goes
        // through ClassHelper, and the registered listener then applies the effects.
        if (ClassHelper.inClass == inClass) {
            updateClassStateEffects(inClass)
        } else {
            ClassHelper.inClass = inClass
        }
    }

    private fun updateClassStateEffects(inClass: Boolean) {
        FloatHelper.showFloatClass(inClass)
        ClassScreenOnHelper.setKeepScreenOn(inClass)
    }
}
