/*
 * Lists the three contexts a class task screen can open in, each tied to the string it carries in
 * an intent. fromIntent resolves the scene from an intent, and the flag properties let callers
 * branch on it.
 */
package cn.com.melvonex.b_module_class.ui.answer

import android.content.Intent

enum class ClassTaskScene(
    val routerValue: String,
    private val inClass: Boolean
) {
    AFTER_CLASS_HOMEWORK(routerValue = "after_class_homework", inClass = false),
    CLASS_RECORD(routerValue = "class_record", inClass = false),
    IN_CLASS_ANSWER(routerValue = "in_class_answer", inClass = true);

    /**
     * Only after-class homework has a homework report.
     */
    val supportsHomeworkReport: Boolean
        get() = this == AFTER_CLASS_HOMEWORK

    val isInClass: Boolean
        get() = inClass

    val isClassRecord: Boolean
        get() = this == CLASS_RECORD

    companion object {
        fun fromIntent(intent: Intent): ClassTaskScene {
            // The extra is matched against routerValue, so a null or unknown value drops through
            // to the in-class flag below.
            val routerValue = intent.getStringExtra("extra_task_scene")
            // Without a known scene extra, fall back to the in-class flag
            return values().firstOrNull { it.routerValue == routerValue }
                ?: if (intent.getBooleanExtra("extra_in_class", false)) {
                    IN_CLASS_ANSWER
                } else {
                    AFTER_CLASS_HOMEWORK
                }
        }
    }
}
