/*
 * Pairs each task kind with its publish command key and its submit-complete key. Three kinds share
 * 42002 as their completion key.
 */
package cn.com.melvonex.b_module_class.ui.answer

enum class ClassTaskBusinessType(
    val publishCommandKey: Int,
    val submitCompleteCommandKey: Int
) {
    SCREENSHOT(42001, 42002),
    ANSWER_CARD(42003, 42002),
    VOTE(42011, 42002),
    ONLINE_HOMEWORK(42016, 42017);

    val usesLegacyDetail: Boolean
        get() = this != ONLINE_HOMEWORK

    companion object {
        /**
         * A key that matches no publishCommandKey falls back to ONLINE_HOMEWORK.
         */
        fun fromCommandKey(commandKey: Int): ClassTaskBusinessType {
            values().forEach { type ->
                if (type.publishCommandKey == commandKey) return type
            }
            return ONLINE_HOMEWORK
        }
    }
}
