/*
 * nextId builds each id from the current millisecond, the datacenter and worker ids fixed at
 * construction, and a counter that restarts at 0 on every new millisecond. The method is
 * synchronized, so the counter and lastTimestamp change together across threads. The no-argument
 * constructor uses 0 for both ids.
 */
package com.garralin.landteam.onemap.model.support;

/**
 * Twitter snowflake ids: 41 bits of milliseconds since 2020-01-01, 5 bits datacenter, 5 bits
 * worker and a 12-bit sequence within the millisecond. One instance never hands out the same id
 * twice.
 */
public class SnowflakeIdWorker {

    private static final long EPOCH = 1577836800000L;
    private static final long WORKER_ID_BITS = 5L;
    private static final long DATACENTER_ID_BITS = 5L;
    private static final long SEQUENCE_BITS = 12L;
    /**
     * 31, the largest 5-bit value. It bounds the datacenter id too, since that field also has 5
     * bits.
     */
    private static final long MAX_ID = ~(-1L << WORKER_ID_BITS);
    private static final long SEQUENCE_MASK = ~(-1L << SEQUENCE_BITS);

    private final long workerId;
    private final long datacenterId;
    private long sequence = 0L;
    private long lastTimestamp = -1L;

    public SnowflakeIdWorker() {
        this(0, 0);
    }

    public SnowflakeIdWorker(long workerId, long datacenterId) {
        if (workerId > MAX_ID || workerId < 0 || datacenterId > MAX_ID || datacenterId < 0) {
            throw new IllegalArgumentException("worker/datacenter id must be between 0 and " + MAX_ID);
        }
        this.workerId = workerId;
        this.datacenterId = datacenterId;
    }

    /**
     * Time is shifted by 22 bits, datacenter by 17 and worker by 12. Example: 1000 ms past EPOCH,
     * datacenter 1, worker 2, sequence 3 gives 4194304000 + 131072 + 8192 + 3 = 4194443267.
     */
    public synchronized long nextId() {
        long timestamp = System.currentTimeMillis();
        if (timestamp < lastTimestamp) {
            // 时钟回拨: keep counting on the last timestamp
            timestamp = lastTimestamp;
        }
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) & SEQUENCE_MASK;
            // The counter wrapped from 4095 to 0 inside one millisecond, so the loop busy-waits
            // until the clock passes lastTimestamp, and the id takes sequence 0 of that new
            // millisecond.
            if (sequence == 0) {
                while ((timestamp = System.currentTimeMillis()) <= lastTimestamp) {
                    Thread.onSpinWait();
                }
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        return ((timestamp - EPOCH) << (SEQUENCE_BITS + WORKER_ID_BITS + DATACENTER_ID_BITS))
                | (datacenterId << (SEQUENCE_BITS + WORKER_ID_BITS))
                | (workerId << SEQUENCE_BITS)
                | sequence;
    }
}
