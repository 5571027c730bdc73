/*
 * Holds the cancel and soft-input settings that BaseBottomDialog applies in onCreate.
 */
package cn.com.dratavo.a_common.app.widget.dialog

data class BottomDialogConfig(
    val cancelable: Boolean = true,
    val canceledOnTouchOutside: Boolean = true,
    val softInputMode: Int? = null,
)
