/*
 * Takes web-log add requests and maps each one to a persistence object. It stamps the caller's
 * client id and a generated id on the object, then hands it to the inherited asynchronous queue.
 * The queue later passes each queued object back to accept, which inserts it through the DAO. So
 * addLog returns the id before the row is written. init must run before any append so that the
 * consumer is set and the queue is started.
 */
package com.garralin.landteam.auditlog.res3.impl.web;

import com.garralin.landteam.auditlog.dao.web.AuditWebLogDao;
import com.garralin.landteam.auditlog.dao.web.WebLogPo;
import com.garralin.landteam.auditlog.res3.api.WebLogRes3Service;
import com.garralin.landteam.auditlog.res3.api.reso.web.WebLogAddReso;
import com.garralin.landteam.platform.api.res3.client.PlatformRes3Client;
import com.gw.base.client.GiClient;
import com.gw.base.concurrent.GkAsyncConsumerQueue;
import com.gw.base.convert.GiBeanMapper;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.util.function.Consumer;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class WebLogRes3ServiceImpl extends GkAsyncConsumerQueue<WebLogPo> implements Consumer<WebLogPo>, WebLogRes3Service {

    private final static GiLoger logger = GwLoger.getLoger(WebLogRes3ServiceImpl.class);

    @Autowired
    private GiBeanMapper<WebLogAddReso,WebLogPo> addMapper;

    @Autowired
    private AuditWebLogDao auditWebLogDao;

    @PostConstruct
    public void init(){
        // The queue needs a consumer before start, so the service registers itself as the handler
        // for queued items.
        this.setConsumer(this);
        this.start();
    }

    @PreDestroy
    public void shutdown(){
        this.stop();
    }

    @Override
    public void accept(WebLogPo webLogPo) {
        // This runs on the queue's side, not in the request thread, so an insert failure does not
        // reach addLog's caller.
        auditWebLogDao.insertOne(webLogPo);
    }

    public String addLog(WebLogAddReso reso) {
        PlatformRes3Client clientInfo = GiClient.getClient(PlatformRes3Client.class);
        WebLogPo po = new WebLogPo();
        addMapper.mapping(reso,po);
        // With no client information in the current context, clientId stays as the mapper left it,
        // which is unset.
        if(clientInfo != null) {
            po.setClientId(clientInfo.clientId());
        }
        // The id is generated before queuing so it can be returned at once, even though the insert
        // has not happened yet.
        po.autoId();
        String id = po.id();
        this.doAppend(po);
        return id;
    }
}
