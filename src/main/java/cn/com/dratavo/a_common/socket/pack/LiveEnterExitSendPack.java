/*
 * Builds the socket message for entering or leaving a live session group. isEnter picks the
 * message code, and the school and user ids come from the cached login user.
 */
package cn.com.dratavo.a_common.socket.pack;

import android.text.TextUtils;

import cn.com.dratavo.a_common.app.util.CacheUtil;
import cn.com.dratavo.a_common.data.model.bean.base.UserInfo;
import cn.com.dratavo.a_common.dmpen.PenInfoHelper;

import com.dratavo.socketmodule.pack.BaseSendPack;

/**
 * 直播进出发送包
 */
public class LiveEnterExitSendPack extends BaseSendPack {
    public LiveEnterExitSendPack(String socketGroupId, Boolean isEnter) {
        // isEnter is unboxed here, so a null argument throws NullPointerException.
        super(isEnter ? 70001 : 70003);
        this.socketGroupId = socketGroupId;
        UserInfo bean = CacheUtil.INSTANCE.getLoginUserInfo();
        // With no cached login user, the ids stay unset and the pack is still built.
        if (bean != null) {
            setSchoolId(bean.getLoginSchoolId());
            setUserId(bean.getUserId());
        }
        // The pen number is added only on entry, and only when a connected pen mac is present; on
        // exit it stays null.
        if (isEnter && !TextUtils.isEmpty(PenInfoHelper.INSTANCE.getConnectMac())) {
            penNumber = PenInfoHelper.INSTANCE.getConnectMac();
        }
    }

    private String socketGroupId;
    private String penNumber;
}
