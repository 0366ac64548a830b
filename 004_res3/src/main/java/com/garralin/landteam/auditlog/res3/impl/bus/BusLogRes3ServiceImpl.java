/*
 * Accepts business-log records from clients and stamps each one with the calling client's id and a
 * generated id. It then appends the record to the inherited queue, whose consumer is this object,
 * so accept inserts it through AuditBusLogDao. init must run before any addLog so the queue has
 * its consumer and is started, and shutdown stops the queue when the bean is destroyed.
 */
package com.garralin.landteam.auditlog.res3.impl.bus;

import com.garralin.landteam.auditlog.dao.bus.AuditBusLogDao;
import com.garralin.landteam.auditlog.dao.bus.BusLogPo;
import com.garralin.landteam.auditlog.res3.api.BusLogRes3Service;
import com.garralin.landteam.auditlog.res3.api.reso.bus.BusLogAddReso;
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
public class BusLogRes3ServiceImpl extends GkAsyncConsumerQueue<BusLogPo> implements Consumer<BusLogPo>, BusLogRes3Service {
    private static final GiLoger logger = GwLoger.getLoger(BusLogRes3ServiceImpl.class);

    @Autowired
    private GiBeanMapper<BusLogAddReso, BusLogPo> addMapper;

    @Autowired
    private AuditBusLogDao auditBusLogDao;

    @PostConstruct
    public void init() {
        this.setConsumer(this);
        this.start();
    }

    @PreDestroy
    public void shutdown() {
        this.stop();
    }

    @Override
    public void accept(BusLogPo busLogPo) {
        this.auditBusLogDao.insertOne(busLogPo);
    }

    @Override
    public String addLog(BusLogAddReso reso) {
        // The null check lets a request with no resolved client still be logged; the record is
        // then stored without a client id.
        PlatformRes3Client clientInfo = GiClient.getClient(PlatformRes3Client.class);
        BusLogPo po = new BusLogPo();
        addMapper.mapping(reso, po);
        if(clientInfo != null) {
            po.setClientId(clientInfo.clientId());
        }
        // The id is read right after autoId and before doAppend, so the caller gets it no matter
        // when accept writes the record.
        po.autoId();
        String id = po.id();

        this.doAppend(po);
        return id;
    }
}
