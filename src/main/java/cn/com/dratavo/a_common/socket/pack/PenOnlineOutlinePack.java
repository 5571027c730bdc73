/*
 * Builds the socket message for a pen going online or offline: it passes the mac to the base pack
 * and takes the school and user ids from CacheUtil.
 */
package cn.com.dratavo.a_common.socket.pack;

import cn.com.dratavo.a_common.app.util.CacheUtil;

import com.dratavo.socketmodule.pack.BaseSendPack;

/**
 * 在线离线
 */
public class PenOnlineOutlinePack extends BaseSendPack
{
    public PenOnlineOutlinePack(String mac, Boolean isOnline)
    {
        super(isOnline ? 50001 : 50003, mac);
        setSchoolId(CacheUtil.INSTANCE.getSchoolId());
        setUserId(CacheUtil.INSTANCE.getUserId());
    }
}
