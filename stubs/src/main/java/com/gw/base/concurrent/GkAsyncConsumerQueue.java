/* Stand-in for the in-house framework com.gw (not served by any registry): written from its callers in this code base. */
package com.gw.base.concurrent;

import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

/** A queue that one daemon thread drains into the consumer, in the order items were appended. */
public class GkAsyncConsumerQueue<T> {
    private static final GiLoger LOGER = GwLoger.getLoger(GkAsyncConsumerQueue.class);
    private final BlockingQueue<T> queue = new LinkedBlockingQueue<>();
    private Consumer<T> consumer;
    private volatile Thread worker;

    public void setConsumer(Consumer<T> consumer) {
        this.consumer = consumer;
    }

    /** Runs in the appending thread before the item is queued. */
    protected void preprocess(T item) {
    }

    public void doAppend(T item) {
        preprocess(item);
        queue.add(item);
    }

    public synchronized void start() {
        if (worker != null) {
            return;
        }
        worker = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                T item;
                try {
                    item = queue.take();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                try {
                    consumer.accept(item);
                } catch (RuntimeException e) {
                    LOGER.error("queue consumer failed", e);
                }
            }
        }, getClass().getSimpleName());
        worker.setDaemon(true);
        worker.start();
    }

    public synchronized void stop() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }
}
