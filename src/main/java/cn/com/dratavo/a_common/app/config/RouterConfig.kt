/*
 * Holds ARouter path strings for the app's screens and the intent extra keys used by the class
 * task screen, plus one helper that opens the video player route. Each path constant is passed to
 * ARouter's build to pick a destination. The CLASS_TASK_* strings are not routes: they are extra
 * names, or values carried under those names.
 */
package cn.com.dratavo.a_common.app.config

import cn.com.dratavo.a_common.data.model.bean.VideoPlayWrapperBean
import com.alibaba.android.arouter.launcher.ARouter
import java.io.Serializable

object RouterConfig {

    //主界面
    const val MAIN = "/main/MainActivity"
    const val GUIDE = "/main/GuideActivity"

    //登录
    const val LOGIN = "/login/LoginActivity"
    const val WEI_SHARE = "/mine/WeiKeShareActivity"
    const val PEN = "/mine/SmartPenDetailActivity"
    const val WEI_PLAY = "/common/WeiPlayActivity"

    //测试
    const val DEBUG_TEST_MAIN = "/debug/TestMainActivity"
    const val DEBUG_COMMON_DIALOG = "/debug/CommonDialogTestActivity"
    const val DEBUG_BOTTOM_DIALOG = "/debug/BottomDialogTestActivity"
    const val WRONG_MAIN = "/wrong/WrongListActivity"
    const val STUDY_TRAIN = "/wrong/TrainActivity"
    const val STUDY_TRAIN_AFTER = "/wrong/TrainAfterActivity"
    const val STUDY_TRAIN_LOG = "/wrong/TrainListActivity"
    const val WEAK_MAIN = "/wrong/WeakMainActivity"
    const val STUDY_LOG = "/wrong/StudyListActivity"

    const val HOMEWORK_DETAIL = "/homework/HomeworkDetailActivity"
    const val HOMEWORK_SINGLE_DETAIL = "/homework/HomeworkSingleDetailActivity"

    const val TABLET_CLASS_TASK = "/class/TabletClassTaskActivity"
    const val CLASS_LIVE = "/class/live"
    /**
     * This is an extra key, and the three constants after it are the scene values it carries.
     */
    const val CLASS_TASK_SCENE = "extra_task_scene"
    const val CLASS_TASK_SCENE_CLASS_RECORD = "class_record"
    const val CLASS_TASK_SCENE_IN_CLASS = "in_class_answer"
    const val CLASS_TASK_SCENE_AFTER_CLASS = "after_class_homework"
    const val CLASS_TASK_HOMEWORK_ID = "extra_homework_id"
    const val CLASS_TASK_PUBLISH_INFO_ID = "extra_publish_info_id"
    const val CLASS_TASK_IN_CLASS = "extra_in_class"
    const val CLASS_TASK_COMMAND_KEY = "extra_command_key"
    const val CLASS_TASK_COUNT_TIME = "extra_count_time"
    const val CLASS_TASK_COUNT_TYPE = "extra_count_type"

    /**
     * Passes the bean, which may be null, as a Serializable extra named "listBean", so the player
     * screen must read that key. Any exception from the cast, build or navigation is caught and
     * only printed, so the caller gets no error signal.
     */
    fun playVideoPlay(listBean: VideoPlayWrapperBean?){
        try {
            ARouter.getInstance().build(WEI_PLAY)
                .withSerializable("listBean", listBean as Serializable?)
                .navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
