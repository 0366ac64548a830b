/*
 * Queue-based GiAuditloger. log wraps each entry in an AuditlogWraper and appends it to the
 * asynchronous queue, and preprocess stamps the wrapper with the current tracer id.
 * AuditlogConsumer then hands the wrapper to every GiAuditlogPersistence bean that matches the
 * entry's class. The wrapper's creation time becomes the stored timestamp, and an after-commit
 * listener offers a second path into the same queue for wrapper events.
 */
package com.garralin.landteam.auditlog.client.core;

import com.gw.base.Gw;
import com.gw.base.active.support.GwTracerHolder;
import com.gw.base.concurrent.GkAsyncConsumerQueue;
import com.gw.base.log.GiAuditlog;
import com.gw.base.log.GiAuditloger;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.function.Consumer;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.transaction.NoTransactionException;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 审计日志处理服务
 * <p/>
 * 日志经异步队列交由各{@link GiAuditlogPersistence}持久化
 */
public class GwAuditlogService extends GkAsyncConsumerQueue<AuditlogWraper> implements GiAuditloger {
    private static GiLoger loger = GwLoger.getLoger(GwAuditlogService.class);
    private ApplicationEventPublisher publisher;

    public GwAuditlogService(ApplicationEventPublisher publisher) {
        super();
        this.publisher = publisher;
        // The consumer is set before start() so that it is in place once the queue runs.
        setConsumer(new AuditlogConsumer());
        start();
    }

    public ApplicationEventPublisher getPublisher() {
        return publisher;
    }

    /**
     * 是否在事务内调用审计接口
     */
    @Override
    public void log(GiAuditlog log) {
        TransactionStatus status = null;
        try {
            status = TransactionAspectSupport.currentTransactionStatus();
            status = null;
        } catch (NoTransactionException e) {
            status = null;
        } catch (Throwable e) {
            status = null;
            // Any error other than NoTransactionException is rethrown to the caller.
            throw (e);
        }
        if (status != null) {
            getPublisher().publishEvent(new AuditlogWraper(log));
        } else {
            doAppend(new AuditlogWraper(log));
        }
    }

    /**
     * 事务提交后加入队列
     */
    @TransactionalEventListener(phase = TransactionPhase.AFTER_COMMIT)
    private void onAuditlogEvent(AuditlogWraper event) {
        doAppend(event);
    }

    /**
     * 记录调用链路tracerId
     */
    @Override
    protected void preprocess(AuditlogWraper bag) {
        // Captures the tracer id of the thread that appends the entry, because the consumer reads
        // the id from the wrapper rather than from its own holder.
        bag.setTracerId(GwTracerHolder.getTracerId());
    }

    class AuditlogConsumer implements Consumer<AuditlogWraper> {
        @Override
        public void accept(AuditlogWraper auditlog) {
            GwAuditlogService me = GwAuditlogService.this;
            // Restores the captured id into the holder before any store code runs.
            GwTracerHolder.setTracerId(auditlog.getTracerId());

            AuditlogTracer tracer = new AuditlogTracer();
            tracer.setTracerId(auditlog.getTracerId());
            tracer.setTimestamp(auditlog.getTimestamp());
            GiAuditlog log = auditlog.getLog();

            Class<?> cls = log.getClass();
            // Stores are looked up by the interface with the entry's concrete class as type
            // argument, so one entry can reach several stores.
            Map<String, GiAuditlogPersistence> beans = Gw.beans.getBeans(GiAuditlogPersistence.class, new Type[]{cls});

            if (beans != null && beans.size() > 0) {
                for (GiAuditlogPersistence persistencer : beans.values()) {
                    try {
                        // Each store's failure is logged and swallowed, so the remaining stores
                        // still run and the consumer keeps going.
                        persistencer.saveLog(log, tracer);
                    } catch (Exception e) {
                        GwAuditlogService.loger.error(e);
                    }
                }
            } else {
                // With no matching store, the entry is dropped after an info message.
                GwAuditlogService.loger.info("no GiAudilogPersistence for class" + cls.getName());
            }
        }
    }
}
