/*
 * Bundles a task's scene, business type and in-class stage, which default to after-class homework,
 * online homework and answering.
 */
package cn.com.melvonex.b_module_class.ui.answer

data class ClassTaskSession(
    val scene: ClassTaskScene = ClassTaskScene.AFTER_CLASS_HOMEWORK,
    val businessType: ClassTaskBusinessType = ClassTaskBusinessType.ONLINE_HOMEWORK,
    val inClassStage: ClassTaskInClassCoordinator.Stage = ClassTaskInClassCoordinator.Stage.ANSWERING
)
