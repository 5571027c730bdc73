/*
 * Builds 64-bit numeric IDs from the current millisecond, a data-center part, a worker part and a
 * 12-bit counter within the millisecond, and returns them as a long or a decimal string. Every
 * caller of get shares one lazily created instance, and nextId is synchronized so the counter and
 * the last timestamp change together.
 */
package cn.com.dratavo.a_common.data.room.entity;

/**
 * Twitter Snowflake 算法<br>
 * 模拟雪花算法生成本地id
 */
public class MockMsgIdUtil {

    private final long twepoch = 0L;
    //机器标识位
    private final long workerIdBits = 5L;
    //数据中心标识位
    private final long datacenterIdBits = 5L;

    private final long maxWorkerId = -1L ^ (-1L << workerIdBits);

    private final long maxDatacenterId = -1L ^ (-1L << datacenterIdBits);
    private final long sequenceBits = 12L;
    private final long workerIdShift = sequenceBits;

    private final long datacenterIdShift = sequenceBits + workerIdBits;
    /**
     * 12 + 5 + 5 = 22, so the millisecond value starts at bit 22, the data-center part takes bits
     * 17 to 21 and the worker part takes bits 12 to 16.
     */
    private final long timestampLeftShift = sequenceBits + workerIdBits + datacenterIdBits;
    /**
     * The low 12 bits are set, giving 4095, so masking wraps the counter from 4095 back to 0.
     */
    private final long sequenceMask = -1L ^ (-1L << sequenceBits);
    private long workerId;
    //数据标识id部分
    private long datacenterId;
    //毫秒内序列(0~4095)
    private long sequence = 0L;
    //上次生成ID的时间截
    private long lastTimestamp = -1L;

    public static MockMsgIdUtil get() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final MockMsgIdUtil instance = new MockMsgIdUtil();
    }

    public String nextMockMsgId() {
        long next_Id = nextId();
        return String.valueOf(next_Id);
    }

    //获取long型ID
    public synchronized long nextId() {
        long timestamp = timeGen();

        if (lastTimestamp == timestamp) {
            //当前毫秒内，则+1
            sequence = (sequence + 1) & sequenceMask;
            // A wrap to 0 means 4096 IDs were already issued in this millisecond, so the call
            // spins until the clock moves past it.
            if (sequence == 0) {
                //当前毫秒内计数满了，则等待下一毫秒
                timestamp = tilNextMillis(lastTimestamp);
            }
        } else {
            sequence = 0L;
        }
        // Recorded before the ID is assembled, so a later call in the same millisecond increments
        // the counter instead of resetting it.
        lastTimestamp = timestamp;
        //ID偏移组合生成最终的ID，并返回ID
        long nextId = ((timestamp - twepoch < 0 ? 0 : timestamp - twepoch) << timestampLeftShift)
                | (datacenterId << datacenterIdShift)
                | (workerId << workerIdShift) | sequence;
        return nextId;
    }

    protected long tilNextMillis(final long lastTimestamp) {
        long timestamp = this.timeGen();
        while (timestamp <= lastTimestamp) {
            timestamp = this.timeGen();
        }
        return timestamp;
    }

    protected long timeGen() {
        return System.currentTimeMillis();
    }
}
