/*
 * Names the result, teacher and wall sections of a finished task.
 */
package cn.com.melvonex.b_module_class.view.task

enum class ClassTaskAfterSection {
    RESULT,
    TEACHER,
    WALL
}
