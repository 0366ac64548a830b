/*
 * Audit logger built on the asynchronous queue it inherits from GkAsyncConsumerQueue. log wraps
 * each entry in an AuditlogWraper and appends it to the queue. preprocess stamps the wrapper with
 * the tracer id and the provider's user id, and the inner consumer then hands it to every
 * GiAuditlogPersistence bean found through Gw.beans. The constructor installs that consumer and
 * starts the queue.
 */
package com.garralin.landteam.auditlog.client;

import com.gw.base.Gw;
import com.gw.base.active.support.GwTracerHolder;
import com.gw.base.concurrent.GkAsyncConsumerQueue;
import com.gw.base.log.GiAuditlog;
import com.gw.base.log.GiAuditloger;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.Map;
import java.util.function.Consumer;

import org.springframework.context.ApplicationEventPublisher;
import org.springframework.transaction.NoTransactionException;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.event.TransactionPhase;
import org.springframework.transaction.event.TransactionalEventListener;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

public class GwAuditlogService extends GkAsyncConsumerQueue<AuditlogWraper> implements
    GiAuditloger {

  private static GiLoger loger = GwLoger.getLoger(GwAuditlogService.class);
  private ApplicationEventPublisher publisher;
  private GiAuditlogUserProvider userProvider;

  public GwAuditlogService(ApplicationEventPublisher publisher,
      GiAuditlogUserProvider userProvider) {
    super();
    this.publisher = publisher;
    this.userProvider = userProvider;
    this.setConsumer(new AuditlogConsumer());
    this.start();
  }

  public ApplicationEventPublisher getPublisher() {
    return this.publisher;
  }

  @Override
  public void log(GiAuditlog log) {
    TransactionStatus status = null;
    try {
      status = TransactionAspectSupport.currentTransactionStatus();
    } catch (NoTransactionException e) {
      status = null;
    } finally {
      // the status is always discarded, so logs are appended directly
      status = null;
    }
    if (status != null) {
      this.getPublisher().publishEvent(new AuditlogWraper(log));
    } else {
      this.doAppend(new AuditlogWraper(log));
    }
  }

  /**
   * Spring calls this only after the publishing transaction commits, so events from a rolled-back
   * transaction are never appended.
   */
  @TransactionalEventListener(phase = TransactionPhase.AFTER_COMMIT)
  private void onAuditlogEvent(AuditlogWraper event) {
    this.doAppend(event);
  }

  @Override
  protected void preprocess(AuditlogWraper bag) {
    // These ids are the values AuditlogRes3Persistence later copies into its request.
    bag.setTracerId(GwTracerHolder.getTracerId());
    bag.setUserId(userProvider.getUserId());
  }

  class AuditlogConsumer implements Consumer<AuditlogWraper> {
    @Override
    public void accept(AuditlogWraper auditlog) {
      GwAuditlogService me = GwAuditlogService.this;
      // Beans are looked up again for each log, so persistence beans registered after startup are
      // still used.
      Map<String, GiAuditlogPersistence> beans = Gw.beans
          .getBeans(GiAuditlogPersistence.class);
      if(beans!=null && beans.size()>0) {
        for(GiAuditlogPersistence persistencer: beans.values()) {
          // A failing sink is only logged, so it does not stop the remaining sinks from saving the
          // same log.
          try {
            persistencer.saveLog(auditlog);
          } catch (Exception e) {
            loger.error(e);
          }
        }
      } else {
        // With no sink the log is not stored, and only its title and description reach the info
        // log.
        loger.info("no GiAudilogPersistence for "+auditlog.getLog().getTitle()+":"+auditlog.getLog().getDesc());
      }
    }
  }

}
