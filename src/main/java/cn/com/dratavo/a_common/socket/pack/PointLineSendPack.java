/*
 * Carries one batch of pen stroke points for a pen mac, with four position fields and a point list
 * that the caller fills after construction. The constructor sets a fixed message code and the
 * cached school and user ids. It also asks MockMsgIdUtil for a message id, so each new pack gets
 * the id current at its creation.
 */
package cn.com.dratavo.a_common.socket.pack;

import cn.com.dratavo.a_common.app.util.CacheUtil;
import cn.com.dratavo.a_common.data.room.entity.MockMsgIdUtil;

import com.dratavo.socketmodule.pack.BaseSendPack;

import java.util.ArrayList;

/**
 * 笔迹发送包
 */
public class PointLineSendPack extends BaseSendPack
{
    /**
     * All four position fields stay at -1 until a setter assigns them.
     */
    private int pageIndex = -1;
    private int book = -1;
    private int shelf = -1;
    private int segment = -1;
    /**
     * getPointList returns this list itself, so callers can add points to it directly;
     * setPointList replaces the list, null included.
     */
    private ArrayList<PointLineSendPackPoint> pointList = new ArrayList<>();

    public PointLineSendPack(String mac)
    {
        super(50005, mac);
        setSchoolId(CacheUtil.INSTANCE.getSchoolId());
        setUserId(CacheUtil.INSTANCE.getUserId());
        setMsgId(MockMsgIdUtil.get().nextMockMsgId());
    }

    public int getBook()
    {
        return book;
    }

    public int getPageIndex()
    {
        return pageIndex;
    }

    public ArrayList<PointLineSendPackPoint> getPointList()
    {
        return pointList;
    }

    public int getSegment()
    {
        return segment;
    }

    public int getShelf()
    {
        return shelf;
    }

    public void setBook(int book)
    {
        this.book = book;
    }

    public void setPageIndex(int pageIndex)
    {
        this.pageIndex = pageIndex;
    }

    public void setPointList(ArrayList<PointLineSendPackPoint> pointList)
    {
        this.pointList = pointList;
    }

    public void setSegment(int segment)
    {
        this.segment = segment;
    }

    public void setShelf(int shelf)
    {
        this.shelf = shelf;
    }

    /**
     * 点线
     */
    public class PointLineSendPackPoint
    {
        /**
         * The point is a non-static inner class, so it can only be created through a pack
         * instance, as in pack.new PointLineSendPackPoint(x, y, cmd).
         */
        public PointLineSendPackPoint(int x, int y, int cmd)
        {
            this.x = x;
            this.y = y;
            this.cmd = cmd;
        }

        private int x;
        private int y;
        private int cmd;
    }
}
