/*
 * Restores pad state from a LoginPCBackBean that carries a module key and JSON body.
 * fixPadCurrentStatus compares that key with EBookENV.padCurrentState and posts close and group
 * events as needed. It then hands the key either to SocketReceiveHandler.handleReceiveMessage for
 * full redispatch or to handleMessageByLoginPcBean for lock-only recovery.
 */
package cn.com.dratavo.a_common.ebook.control;

import android.text.TextUtils;

import cn.com.dratavo.a_common.app.util.GsonUtils;
import cn.com.dratavo.a_common.data.ebook.GroupDiscussionStartBean;
import cn.com.dratavo.a_common.data.ebook.LoginPCBackBean;
import cn.com.dratavo.a_common.ebook.config.EBookENV;

import com.dratavo.socket_ebook.EBookSocketCmd;

public class SocketRecoveryHelper {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static SocketRecoveryHelper instance = new SocketRecoveryHelper();

    public void fixPadCurrentStatus(LoginPCBackBean fromDataBean) {
        if (fromDataBean == null) {
            return;
        }
        int moduleKey = fromDataBean.moduleKey;
        // Passed on as isOneType. For example, a stored 41001 with an incoming 41001 makes the
        // share-start case return early.
        boolean isSameType = EBookENV.padCurrentState == moduleKey;
        // An open published task is closed when the incoming key is neither the same key nor one
        // of the terminal keys 42007, 42008 or 42010.
        if (EBookSocketCmd.isUnifiedClassTaskPublishKey(EBookENV.padCurrentState)
                && moduleKey != EBookENV.padCurrentState
                && moduleKey != 42007
                && moduleKey != 42008
                && moduleKey != 42010) {
            SocketReceiveHandler.get().sendEventMsg("cn.com.melvonex.common_module.padstatussynclose", null);
        }
        //分组重复走一遍广播
        if (fromDataBean.isGrouping) {
            // Group ids are refreshed from the body only for 40000 and 46004; other grouping keys
            // still post groupdiscussionstart using the ids already stored.
            if (moduleKey == 40000 || moduleKey == 46004) {
                GroupDiscussionStartBean discussionStartBean = GsonUtils.INSTANCE.jsonToBean(fromDataBean.moduleBean, GroupDiscussionStartBean.class);
                if (discussionStartBean != null) {
                    EBookENV.setGroupDiscussId(discussionStartBean.groupId);
                    EBookENV.setGroupDiscussTopicId(discussionStartBean.discussTopicId);
                }
                SocketReceiveHandler.get().sendEventMsg("cn.com.melvonex.common_module.pauseExerciseCountDown", null);
            }
            SocketReceiveHandler.get().sendEventMsg("cn.com.melvonex.common_module.groupdiscussionstart", null);
        }
        // Runs after the group update above, so ids set there also start the discussion service.
        if (!TextUtils.isEmpty(EBookENV.getGroupDiscussId())) {
            SocketReceiveHandler.get().sendEventMsg("cn.com.melvonex.common_module.startDiscussionService", null);
        }
        // 这些全部要重置状态
        if (EBookENV.padCurrentState == 40000 || EBookENV.padCurrentState == 40008
                || EBookENV.padCurrentState == 41001 || EBookENV.padCurrentState == 41002
                || EBookENV.padCurrentState == 44002 || EBookENV.padCurrentState == 44004
                || EBookENV.padCurrentState == 44005 || EBookENV.padCurrentState == 44006
                || EBookENV.padCurrentState == 44007
                || EBookENV.padCurrentState == 46001 || EBookENV.padCurrentState == 46003
                || EBookENV.padCurrentState == 46004 || EBookENV.padCurrentState == 46005
                || EBookENV.padCurrentState == 46006 || EBookENV.padCurrentState == 46007) {
            // padCurrentState itself is not changed here; only the close event is posted.
            SocketReceiveHandler.get().sendEventMsg("cn.com.melvonex.common_module.padstatussynclose", null);
        }
        // 这些 key 按普通消息重新分发，其余只做状态恢复
        boolean redispatch = moduleKey == 42007
                || moduleKey == 42008
                || moduleKey == 42010
                || moduleKey == 47005
                || moduleKey == 47006
                || moduleKey == 46001
                || moduleKey == 41001
                || moduleKey == 41002
                || moduleKey == 44006
                || moduleKey == 48001
                || moduleKey == 44002
                || moduleKey == 44004
                || moduleKey == 42001
                || moduleKey == 42011
                || moduleKey == 42003
                || moduleKey == 42016;
        // Redispatch passes isFix as false. Every other key goes to handleMessageByLoginPcBean,
        // which acts only on 45001 and 45002.
        if (redispatch) {
            SocketReceiveHandler.get().handleReceiveMessage(fromDataBean.moduleKey, fromDataBean.moduleBean, false, isSameType);
        } else {
            SocketReceiveHandler.get().handleMessageByLoginPcBean(fromDataBean.moduleKey, fromDataBean.moduleBean, fromDataBean, isSameType);
        }
    }

    public static SocketRecoveryHelper getInstance() {
        return instance;
    }
}
