/*
 * For each route path, builds an ARouter postcard and has LogisticsCenter complete it from the
 * generated route tables, then compares the destination class name with the expected one. Several
 * paths end in a name unlike their class, such as WeiPlayActivity resolving to VideoPlayActivity
 * or GroupInstructionActivity to SelectGroupActivity, so the table pins the actual mapping rather
 * than any naming rule. Routes into the class module resolve to classes in another package root,
 * which the table also checks.
 */
package cn.com.dratavo.smarthomeworkforstudent

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each route path the code builds reaches its screen through ARouter's generated tables. */
@RunWith(RobolectricTestRunner::class)
class RoutesTest {

    @Test
    fun eachRoutePathReachesItsScreen() {
        // Keys are the route strings callers build; values are fully qualified class names,
        // compared as text so a moved or renamed class fails here.
        val routes = mapOf(
            "/main/MainActivity" to "cn.com.dratavo.b_module_main.ui.activity.MainActivity",
            "/login/LoginActivity" to "cn.com.dratavo.b_module_login.ui.activity.LoginFragmentActivity",
            "/common/WeiPlayActivity" to "cn.com.dratavo.a_common.ui.video.VideoPlayActivity",
            "/mine/WeiKeShareActivity" to "cn.com.dratavo.b_module_mine.ui.wei.WeiKeShareActivity",
            "/wrong/TrainActivity" to "cn.com.dratavo.b_module_wrongquestion.ui.train.TrainActivity",
            "/wrong/TrainAfterActivity" to "cn.com.dratavo.b_module_wrongquestion.ui.train.TrainAfterActivity",
            "/main/GuideActivity" to "cn.com.dratavo.b_module_main.ui.activity.GuideActivity",
            "/homework/HomeworkDetailActivity" to "cn.com.dratavo.b_module_home.ui.detail.HomeworkDetailActivity",
            "/class/TabletClassTaskActivity" to "cn.com.melvonex.b_module_class.ui.answer.TabletClassTaskActivity",
            "/class/ClassResourceMainActivity" to "cn.com.melvonex.b_module_class.ui.ClassResourceMainActivity",
            "/work/GroupDiscussionResourceActivity" to "cn.com.melvonex.b_module_class.ui.group.GroupDiscussionResourceActivity",
            "/work/RaceQuestionActivity" to "cn.com.melvonex.b_module_class.ui.answer.RaceQuestionActivity",
            "/group/GroupInstructionActivity" to "cn.com.melvonex.b_module_class.ui.group.SelectGroupActivity",
            "/screen/SelectionMethodActivity" to "cn.com.melvonex.b_module_class.ui.demonstration.StudentDemonstrationSelectActivity",
        )
        for ((path, target) in routes) {
            val postcard = ARouter.getInstance().build(path)
            // completion looks the path up in the route tables and fills the postcard's
            // destination class.
            LogisticsCenter.completion(postcard)
            // The path is the assertion message, so a failure names the route that went elsewhere.
            assertEquals(path, target, postcard.destination.name)
        }
    }
}
