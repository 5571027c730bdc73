/*
 * Turns socket commands, each an integer module key with a JSON body, into app reactions:
 * event-bus posts, home-lock changes, screen launches and updates to shared EBookENV state.
 * handleReceiveMessage switches on the key. Keys without their own case fall to half-open range
 * handlers for 42xxx, 44xxx and 46xxx. Most branches parse the body with GsonUtils and act only on
 * a non-null bean, and every post goes through sendEventMsg. handleMessageByLoginPcBean is a
 * narrower path for the two lock keys, called by SocketRecoveryHelper when restoring state from a
 * login reply.
 */
package cn.com.dratavo.a_common.ebook.control;

import android.text.TextUtils;

import cn.com.dratavo.a_common.app.util.GsonUtils;
import cn.com.dratavo.a_common.data.ebook.AirClassBean;
import cn.com.dratavo.a_common.data.ebook.BankQuestionEventBean;
import cn.com.dratavo.a_common.data.ebook.EventBaseBean;
import cn.com.dratavo.a_common.data.ebook.FileListBean;
import cn.com.dratavo.a_common.data.ebook.GroupDiscussionStartBean;
import cn.com.dratavo.a_common.data.ebook.GroupDiscussionThemeBean;
import cn.com.dratavo.a_common.data.ebook.GroupInstructionEndBean;
import cn.com.dratavo.a_common.data.ebook.GroupInstructionStartBean;
import cn.com.dratavo.a_common.data.ebook.LikeBean;
import cn.com.dratavo.a_common.data.ebook.LoginPCBackBean;
import cn.com.dratavo.a_common.data.ebook.PcShareScreenEventBean;
import cn.com.dratavo.a_common.data.ebook.RaceQuestionBean;
import cn.com.dratavo.a_common.data.ebook.ScreenShotTime;
import cn.com.dratavo.a_common.ebook.EventBusUtils;
import cn.com.dratavo.a_common.ebook.config.EBookENV;
import cn.com.dratavo.a_common.ebook.eventbus.EventFactory;
import cn.com.dratavo.a_common.ebook.router.ClazzRouter;
import cn.com.dratavo.a_common.ebook.router.LockHomeHelper;
import cn.com.dratavo.a_common.ebook.router.MainRouter;

import com.blankj.utilcode.util.ToastUtils;
import com.dratavo.socket_ebook.EBookSocketCmd;

import java.io.Serializable;

/**
 * Has no per-message fields; shared state lives in EBookENV and LockHomeHelper, so one lazily
 * created instance serves every caller.
 */
public class SocketReceiveHandler {
    /**
     * Stays null until the first call to get().
     */
    private static SocketReceiveHandler instance;

    /**
     * Creates the single handler on first call; because the method itself is synchronized,
     * concurrent first callers all receive the same instance.
     */
    public static synchronized SocketReceiveHandler get() {
        if (instance == null) {
            synchronized (SocketReceiveHandler.class) {
                if (instance == null) {
                    instance = new SocketReceiveHandler();
                }
            }
        }

        return instance;
    }

    /**
     * Builds the event with EventFactory and posts it on the app event bus; a null obj picks the
     * payload-free produce overload. For example, the pcinclass post carries the parsed
     * LoginPCBackBean, while the save requests are posted bare.
     */
    public void sendEventMsg(String event, Serializable obj) {
        if (obj == null) {
            EventBusUtils.INSTANCE.post(EventFactory.produce(event));
        } else {
            EventBusUtils.INSTANCE.post(EventFactory.produce(event, obj));
        }
    }

    /**
     * Entry point for live messages and for redispatch during recovery. isOneType makes 41001 and
     * 41002 return early and, in the task publish path, skips the padstatussynclose post. isFix is
     * only passed on to the range handlers. From SocketRecoveryHelper, isFix is false and
     * isOneType is true when the key equals the stored pad state.
     */
    public void handleReceiveMessage(int moduleKey, String moduleBean, boolean isFix, boolean isOneType) {
        switch (moduleKey) {
            case 40002:
                break;
            case 40003:
                // The body is parsed only as a gate; no field is read, and a body that does not
                // parse posts nothing.
                EventBaseBean eventBaseBean = GsonUtils.INSTANCE.jsonToBean(moduleBean, EventBaseBean.class);
                if (eventBaseBean != null) {
                    sendEventMsg("cn.com.melvonex.common_module.padstatussynclose", null);
                    sendEventMsg("cn.com.melvonex.common_module.studentoffline", null);
                }
                break;
            case 40008:
                // 下课
                EBookENV.clearGroupDiscuss();
                // Group ids are cleared first, so a later EBookENV.getGroupDiscussId() check, such
                // as the one in SocketRecoveryHelper, finds them empty.
                sendEventMsg("cn.com.melvonex.common_module.padstatussynclose", null);
                sendEventMsg("cn.com.melvonex.common_module.pcleaveclass", null);
                break;
            case 40009:
                // 上课
                EBookENV.clearGroupDiscuss();
                // Group ids were just cleared, so only a payload with isGrouping true restores
                // them. If parsing fails, none of the three events is posted, but the clear has
                // already happened.
                LoginPCBackBean loginPCBackBean = GsonUtils.INSTANCE.jsonToBean(moduleBean, LoginPCBackBean.class);
                if (loginPCBackBean != null) {
                    if (loginPCBackBean.isGrouping) {
                        EBookENV.setGroupDiscussId(loginPCBackBean.groupId);
                        EBookENV.setGroupDiscussTopicId(loginPCBackBean.discussTopicId);
                    }
                    // The class-start event carries the parsed bean; draw-board data and answers
                    // are then asked to save.
                    sendEventMsg("cn.com.melvonex.common_module.pcinclass", loginPCBackBean);
                    sendEventMsg("cn.com.melvonex.common_module.savedrawboarddata", null);
                    sendEventMsg("cn.com.melvonex.common_module.saveAnswer", null);
                }
                break;
            case 41001:
                // 老师共享屏幕开始
                if (isOneType) {
                    return;
                }
                // Reached only when isOneType is false; during recovery, that means the stored pad
                // state is not already 41001.
                PcShareScreenEventBean pcShareScreenEventBean = GsonUtils.INSTANCE.jsonToBean(moduleBean, PcShareScreenEventBean.class);
                if (pcShareScreenEventBean != null) {
                    // The home lock is taken before the share-start post, and the exercise
                    // countdown stays paused until 41002 posts the matching continue.
                    LockHomeHelper.lock();
                    sendEventMsg("cn.com.melvonex.common_module.pcsharescreenstart", pcShareScreenEventBean);
                    sendEventMsg("cn.com.melvonex.common_module.pauseExerciseCountDown", null);
                }
                break;
            case 41002:
                // 老师共享屏幕结束
                if (isOneType) {
                    return;
                }
                // Ends the share and resumes the countdown that 41001 paused; no body is parsed
                // for this key.
                sendEventMsg("cn.com.melvonex.common_module.pcsharescreenstop", null);
                sendEventMsg("cn.com.melvonex.common_module.continueExerciseCountDown", null);
                break;
            case 43001:
                // 学生推屏
                sendEventMsg("cn.com.melvonex.common_module.stopScreenService", null);
                sendEventMsg("cn.com.melvonex.screenrecorder.startstudentdemonstration", null);
                break;
            case 43002:
                // 停止学生推屏
                EBookENV.padCurrentState = 40000;
                sendEventMsg("cn.com.melvonex.screenrecorder.stopstudentdemonstration", null);
                sendEventMsg("cn.com.melvonex.common_module.padstatussynclose", null);
                break;
            case 43003:
                sendEventMsg("cn.com.melvonex.common_module.padstatussynclose", null);
                break;
            case 45001:
                // Order: lock home, record 45001 in padCurrentState, start the lock-screen
                // service, close audio, ask to save drawings and answers, pause, then stop the
                // screen service.
                LockHomeHelper.lock();
                EBookENV.padCurrentState = 45001;
                sendEventMsg("cn.com.melvonex.common_module.startLockscreenService", null);
                sendEventMsg("cn.com.melvonex.common_module.audiomediaclose", null);
                sendEventMsg("cn.com.melvonex.common_module.savedrawboarddata", null);
                sendEventMsg("cn.com.melvonex.common_module.saveAnswer", null);
                // Blocks the calling thread for 150 ms between the save requests and
                // stopScreenService. If the thread is interrupted, the stack trace is printed and
                // the stop is still posted.
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sendEventMsg("cn.com.melvonex.common_module.stopScreenService", null);
                break;
            case 45002:
                // Acts only if the lock window is up; a 45002 without an earlier lock leaves
                // padCurrentState and the services unchanged.
                if (!LockHomeHelper.isLockWindowShowing()) {
                    return;
                }
                // The raw text is searched rather than parsed. For example, {"click":true} unlocks
                // at once, while an empty or null body, or {"click": true} with a space, takes the
                // delayed unlock.
                if (!TextUtils.isEmpty(moduleBean) && moduleBean.contains("\"click\":true")) {
                    LockHomeHelper.unlock();
                } else {
                    LockHomeHelper.unlockDelayed();
                }
                // After either unlock path, the state returns to 40000, the lock-screen service is
                // stopped, and the main screen is relaunched through launchMainClear.
                EBookENV.padCurrentState = 40000;
                sendEventMsg("cn.com.melvonex.common_module.stopLockscreenService", null);
                MainRouter.launchMainClear();
                break;
            case 47005:
                // Only a parsed AirClassBean is forwarded; 47006 posts its stop without parsing
                // anything.
                AirClassBean airClassBean = GsonUtils.INSTANCE.jsonToBean(moduleBean, AirClassBean.class);
                if (null != airClassBean) {
                    sendEventMsg("cn.com.melvonex.common_module.airClassStart", airClassBean);
                }
                break;
            case 47006:
                sendEventMsg("cn.com.melvonex.common_module.airClassStop", null);
                break;
            case 48001:
                // 文件投放
                FileListBean bean = GsonUtils.INSTANCE.jsonToBean(moduleBean, FileListBean.class);
                // Push (48001) and recall (48002) parse the same FileListBean type and differ only
                // in which event carries it.
                if (null != bean) {
                    sendEventMsg("cn.com.melvonex.common_module.sendfilelist", bean);
                }
                break;
            case 48002:
                // 文件撤回
                FileListBean bean1 = GsonUtils.INSTANCE.jsonToBean(moduleBean, FileListBean.class);
                if (null != bean1) {
                    sendEventMsg("cn.com.melvonex.common_module.recallfilelist", bean1);
                }
                break;
            case 49001:
                // 开始弹幕
                EventBaseBean eventBaseBean1 = GsonUtils.INSTANCE.jsonToBean(moduleBean, EventBaseBean.class);
                // As with 40003, the parsed bean only gates the post; the barrage events carry no
                // payload.
                if (null != eventBaseBean1) {
                    sendEventMsg("cn.com.melvonex.common_module.startbarrage", null);
                }
                break;
            case 49003:
                // 关闭弹幕
                EventBaseBean eventBaseBean2 = GsonUtils.INSTANCE.jsonToBean(moduleBean, EventBaseBean.class);
                if (null != eventBaseBean2) {
                    sendEventMsg("cn.com.melvonex.common_module.closebarrage", null);
                }
                break;
            case 49010:
                // 点赞
                LikeBean likeBean = GsonUtils.INSTANCE.jsonToBean(moduleBean, LikeBean.class);
                // The parsed LikeBean itself is the event payload.
                if (null != likeBean) {
                    sendEventMsg("cn.com.melvonex.common_module.like_receive", likeBean);
                }
                break;
            case 50000:
                // 关闭PAD
                sendEventMsg("cn.com.melvonex.common_module.close_pad", null);
                break;
            default:
                // 按号段分发
                if (moduleKey >= 42000 && moduleKey < 43000) {
                    // Ranges include the lower bound and exclude the upper one, so 42999 reaches
                    // handle42xxx and 43000 reaches none. Keys outside the three ranges with no
                    // case of their own are dropped silently.
                    handle42xxx(moduleKey, moduleBean, isFix, isOneType);
                } else if (moduleKey >= 44000 && moduleKey < 45000) {
                    handle44xxx(moduleKey, moduleBean, isFix, isOneType);
                } else if (moduleKey >= 46000 && moduleKey < 47000) {
                    handle46xxx(moduleKey, moduleBean, isFix, isOneType);
                }
                break;
        }
    }

    /***
     *  处理 42xxx 号段消息，统一的课堂题型下发 key 见 {@link EBookSocketCmd#isUnifiedClassTaskPublishKey(int)}。
     */
    private void handle42xxx(int moduleKey, String moduleBean, boolean isFix, boolean isOneType) {

        // Publish keys are tested first, so any key EBookSocketCmd counts as a publish key never
        // reaches the single-key branches below.
        if (EBookSocketCmd.isUnifiedClassTaskPublishKey(moduleKey)) {
            handleUnifiedClassTaskPublish(moduleBean, isOneType);
        } else if (moduleKey == 42007) {
            // 42007, 42008 and 42010 each mark the task terminal before posting;
            // handleUnifiedClassTaskPublish clears that mark when a new task arrives.
            EBookENV.markClassTaskTerminalReceived();
            sendEventMsg("cn.com.melvonex.common_module.stopanswerquestion", null);
        } else if (moduleKey == 42008) {
            EBookENV.markClassTaskTerminalReceived();
            cancelAnswerQuestion(moduleBean);
        } else if (moduleKey == 42009) {
            // 42009 forwards a ScreenShotTime bean; keys in this range with no branch are ignored.
            ScreenShotTime time = GsonUtils.INSTANCE.jsonToBean(moduleBean, ScreenShotTime.class);
            if (time != null) {
                sendEventMsg("cn.com.melvonex.common_module.updatecounttype", time);
            }
        } else if (moduleKey == 42010) {
            EBookENV.markClassTaskTerminalReceived();
            sendEventMsg("cn.com.melvonex.common_module.completeanswer", null);
        }
    }

    /**
     * A body that does not parse, or that has an empty test_id, is dropped before any state
     * changes. Otherwise the terminal mark is cleared, saves are requested, padstatussynclose is
     * posted unless isOneType, and groupDiscussionClose and padclose are posted. The task screen
     * is launched with the bean last.
     */
    private void handleUnifiedClassTaskPublish(String moduleBean, boolean isOneType) {
        BankQuestionEventBean bankQuestionEventBean = GsonUtils.INSTANCE.jsonToBean(moduleBean, BankQuestionEventBean.class);
        if (bankQuestionEventBean == null || TextUtils.isEmpty(bankQuestionEventBean.getTest_id())) {
            return;
        }
        EBookENV.clearClassTaskTerminalReceived();
        sendEventMsg("cn.com.melvonex.common_module.savedrawboarddata", null);
        sendEventMsg("cn.com.melvonex.common_module.saveAnswer", null);
        if (!isOneType) {
            sendEventMsg("cn.com.melvonex.common_module.padstatussynclose", null);
        }
        //收到新作业下发，强制关闭分组讨论
        sendEventMsg("cn.com.melvonex.common_module.groupDiscussionClose", null);

        sendEventMsg("cn.com.melvonex.common_module.padclose", null);
        ClazzRouter.launchTabletClassTask(bankQuestionEventBean);
    }

    private void cancelAnswerQuestion(String moduleBean) {
        sendEventMsg("cn.com.melvonex.common_module.cancelanswerquestion", null);
    }

    /**
     * Each launch in this range is followed by a countdown pause, and only after the body parses;
     * 44002 opens the race screen with a null bean.
     */
    private void handle44xxx(int moduleKey, String moduleBean, boolean isFix, boolean isOneType) {

        if (moduleKey == 44002) {
            EventBaseBean eventBaseBean = GsonUtils.INSTANCE.jsonToBean(moduleBean, EventBaseBean.class);
            if (eventBaseBean != null) {
                ClazzRouter.launchRaceQuestion(null);
                sendEventMsg("cn.com.melvonex.common_module.pauseExerciseCountDown", null);
            }
        } else if (moduleKey == 44004 || moduleKey == 44006) {
            // 44004 and 44006 share one parse, and isRun picks the screen: 44006 goes to
            // launchRandomPick, 44004 to launchRaceQuestion.
            boolean isRun = moduleKey == 44006;
            RaceQuestionBean raceQuestionBean = GsonUtils.INSTANCE.jsonToBean(moduleBean, RaceQuestionBean.class);
            if (raceQuestionBean != null) {
                if (isRun) {
                    ClazzRouter.launchRandomPick(raceQuestionBean);
                } else {
                    ClazzRouter.launchRaceQuestion(raceQuestionBean);
                }
                sendEventMsg("cn.com.melvonex.common_module.pauseExerciseCountDown", null);
            }
        } else if (moduleKey == 44005 || moduleKey == 44007) {
            // The continue is posted before parsing, so the countdown resumes even for an
            // unparseable body; only racequestionclose depends on the parse.
            sendEventMsg("cn.com.melvonex.common_module.continueExerciseCountDown", null);
            EventBaseBean eventBaseBean1 = GsonUtils.INSTANCE.jsonToBean(moduleBean, EventBaseBean.class);
            if (eventBaseBean1 != null) {
                sendEventMsg("cn.com.melvonex.common_module.racequestionclose", null);
            }
        }
    }

    /**
     * Discussion and instruction starts pause the exercise countdown, and their ends resume it.
     */
    private void handle46xxx(int moduleKey, String moduleBean, boolean isFix, boolean isOneType) {
        if (moduleKey == 46001) {
            GroupInstructionStartBean instructionStartBean = GsonUtils.INSTANCE.jsonToBean(moduleBean, GroupInstructionStartBean.class);
            if (instructionStartBean != null) {
                ClazzRouter.launchGroupInstruction(instructionStartBean);
                sendEventMsg("cn.com.melvonex.common_module.pauseExerciseCountDown", null);
            }
        } else if (moduleKey == 46003) {
            GroupInstructionEndBean instructionEndBean = GsonUtils.INSTANCE.jsonToBean(moduleBean, GroupInstructionEndBean.class);
            if (instructionEndBean != null) {
                sendEventMsg("cn.com.melvonex.common_module.groupinstructionend", instructionEndBean);
                sendEventMsg("cn.com.melvonex.common_module.continueExerciseCountDown", null);
            }
        } else if (moduleKey == 46004) {
            // The start and pause events are posted even if parsing fails; only the group ids
            // depend on the bean.
            GroupDiscussionStartBean discussionStartBean = GsonUtils.INSTANCE.jsonToBean(moduleBean, GroupDiscussionStartBean.class);
            if (discussionStartBean != null) {
                EBookENV.setGroupDiscussId(discussionStartBean.groupId);
                EBookENV.setGroupDiscussTopicId(discussionStartBean.discussTopicId);
            }
            sendEventMsg("cn.com.melvonex.common_module.groupdiscussionstart", null);
            sendEventMsg("cn.com.melvonex.common_module.pauseExerciseCountDown", null);
        } else if (moduleKey == 46005) {
            GroupDiscussionThemeBean discussionThemeBean = GsonUtils.INSTANCE.jsonToBean(moduleBean, GroupDiscussionThemeBean.class);
            if (discussionThemeBean != null) {
                sendEventMsg("cn.com.melvonex.common_module.groupdiscussiontheme", discussionThemeBean);
            }
        } else if (moduleKey == 46006) {
            GroupDiscussionThemeBean discussionThemeBean = GsonUtils.INSTANCE.jsonToBean(moduleBean, GroupDiscussionThemeBean.class);
            if (discussionThemeBean != null) {
                sendEventMsg("cn.com.melvonex.common_module.groupcountdown", discussionThemeBean);
            }
        } else if (moduleKey == 46007) {
            // Teardown order: resume countdown, close the theme, stop the discussion and screen
            // services, clear the EBookENV group ids, then show a toast.
            sendEventMsg("cn.com.melvonex.common_module.continueExerciseCountDown", null);
            sendEventMsg("cn.com.melvonex.common_module.groupclosetheme", null);
            sendEventMsg("cn.com.melvonex.common_module.stopDiscussionService", null);
            sendEventMsg("cn.com.melvonex.common_module.stopScreenService", null);
            EBookENV.clearGroupDiscuss();
            ToastUtils.showLong("老师退出分组讨论");
        } else if (moduleKey == 46009) {
            GroupDiscussionThemeBean discussionThemeBean = GsonUtils.INSTANCE.jsonToBean(moduleBean, GroupDiscussionThemeBean.class);
            if (discussionThemeBean != null) {
                sendEventMsg("cn.com.melvonex.common_module.groupgettheme", discussionThemeBean);
            }
        } else if (moduleKey == 46010) {
            sendEventMsg("cn.com.melvonex.common_module.groupstopcountdown", null);
        } else if (moduleKey == 46012 || moduleKey == 46014) {
        } else if (moduleKey == 46015) {
            // Stops both the group and the general screen service before the toast.
            sendEventMsg("cn.com.melvonex.common_module.groupStopScreenService", null);
            sendEventMsg("cn.com.melvonex.common_module.stopScreenService", null);
            ToastUtils.showLong("演示已结束，同组小伙伴正在投屏中");
        } else if (moduleKey == 46017) {
            // Updates group ids the same way 46004 does, but posts only refreshgroupdiscuss and
            // leaves the countdown alone.
            GroupDiscussionStartBean discussionStartBean = GsonUtils.INSTANCE.jsonToBean(moduleBean, GroupDiscussionStartBean.class);
            if (discussionStartBean != null) {
                EBookENV.setGroupDiscussId(discussionStartBean.groupId);
                EBookENV.setGroupDiscussTopicId(discussionStartBean.discussTopicId);
            }
            sendEventMsg("cn.com.melvonex.common_module.refreshgroupdiscuss", null);
        }
    }

    /**
     * 状态恢复专用
     */
    public void handleMessageByLoginPcBean(int moduleKey, String moduleBean, LoginPCBackBean fromDataBean, boolean isSameType) {
        // Recovery for 45001 sets the state and starts the lock-screen service, but does not call
        // LockHomeHelper.lock() or post the save and audio events the live case does.
        if (moduleKey == 45001) {
            EBookENV.padCurrentState = 45001;
            sendEventMsg("cn.com.melvonex.common_module.startLockscreenService", null);
        } else if (moduleKey == 45002) {
            // Like the live 45002, this releases the home lock and relaunches the main screen
            // after resetting state and services.
            if (!LockHomeHelper.isLockWindowShowing()) {
                return;
            }
            // Unlocks immediately with no click check. Unlike the live 45002, it also posts
            // padstatussynclose.
            LockHomeHelper.unlock();
            EBookENV.padCurrentState = 40000;
            sendEventMsg("cn.com.melvonex.common_module.stopLockscreenService", null);
            sendEventMsg("cn.com.melvonex.common_module.padstatussynclose", null);
            MainRouter.launchMainClear();
        }
    }
}
