/*
 * Starts classroom activities through ARouter in response to class commands. Four launchers
 * (tablet task, group instruction, random pick and race question) call LockHomeHelper.lock()
 * before they navigate, so the home key is locked by the time the screen opens. The other
 * launchers navigate without touching the lock. Random pick and race question share one route and
 * differ only in the isRandomPick flag.
 */
package cn.com.dratavo.a_common.ebook.router;

import android.content.Intent;
import android.os.Handler;

import cn.com.dratavo.a_common.data.ebook.BankQuestionEventBean;
import cn.com.dratavo.a_common.data.ebook.GroupInstructionStartBean;
import cn.com.dratavo.a_common.data.ebook.RaceQuestionBean;

import com.alibaba.android.arouter.launcher.ARouter;

public class ClazzRouter {

    // ---------------- Clazz ----------------

    public static void launchClassMain() {
        ARouter.getInstance()
                .build(RouterConfig.ClazzRes.CLASS_MAIN)
                .navigation();
    }

    /**
     * 平板答题
     */
    public static void launchTabletClassTask(BankQuestionEventBean publishBean){
        // A null bean returns before the lock call, so nothing is locked and no screen opens.
        if (publishBean == null){
            return;
        }

        LockHomeHelper.lock();
        // SINGLE_TOP together with CLEAR_TOP lets an existing task screen in the stack take the
        // new extras instead of opening a second copy; the scene extra is always in_class_answer.
        ARouter.getInstance()
                .build("/class/TabletClassTaskActivity")
                .withString("extra_homework_id", publishBean.getTest_id())
                .withInt("extra_command_key", publishBean.getKey())
                .withString("extra_publish_info_id", publishBean.getPublishInfoId())
                .withInt("extra_count_type", publishBean.getQues_count_type())
                .withInt("extra_count_time", publishBean.getQues_count_time())
                .withString("extra_task_scene", "in_class_answer")
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }

    public static void launchGroupInstruction(GroupInstructionStartBean groupInstructionStartBean){
        // Unlike the tablet task, a null bean still locks and opens the screen, with groupNum set
        // to 0.
        LockHomeHelper.lock();
        ARouter.getInstance()
                .build(RouterConfig.Clazz.GROUP_INSTRUC)
                .withInt("groupNum",groupInstructionStartBean != null
                        ?groupInstructionStartBean.getGroupSize():0)
                .navigation();
    }

    /**
     * Adds only NEW_TASK and leaves the home-key lock untouched.
     */
    public static void launchGroupDemonstration(){
        ARouter.getInstance()
                .build(RouterConfig.Clazz.GROUP_DEMONSTRATION)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation();
    }

    /**
     * 随机点名
     */
    public static void launchRandomPick(RaceQuestionBean raceQuestionBean) {
        // Locks before navigating, the same as launchRaceQuestion, and passes the same bean key;
        // only isRandomPick differs.
        LockHomeHelper.lock();
        ARouter.getInstance()
                .build(RouterConfig.Clazz.MAIN_RACE)
                .withSerializable("raceQuestionBean", raceQuestionBean)
                .withBoolean("isRandomPick", true)
                .navigation();
    }

    /**
     * 抢答
     */
    public static void launchRaceQuestion(RaceQuestionBean raceQuestionBean) {
        LockHomeHelper.lock();
        ARouter.getInstance()
                .build(RouterConfig.Clazz.MAIN_RACE)
                .withSerializable("raceQuestionBean", raceQuestionBean)
                .withBoolean("isRandomPick", false)
                .navigation();
    }

    public static void launchStudentDemonstration() {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread; the selection screen opens 1000 ms later, after
        // this method has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance()
                        .build(RouterConfig.Clazz.SCREEN_SELECT_METHOD)
                        .navigation();
            }
        }, 1000);
    }

}
