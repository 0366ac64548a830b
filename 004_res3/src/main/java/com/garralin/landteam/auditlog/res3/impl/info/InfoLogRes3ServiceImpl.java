/*
 * Serves info-log writes and paged searches. addLog maps the request, adds the calling client's id
 * and a generated id, and appends the record to the inherited queue; accept is set as that queue's
 * consumer and inserts each record via AuditInfoLogDao. searchPager builds a search object from
 * the filters the caller filled in, runs a paged DAO query, and maps each row to a response
 * object. init must run before addLog so the queue is running.
 */
package com.garralin.landteam.auditlog.res3.impl.info;

import com.garralin.landteam.auditlog.dao.info.AuditInfoLogDao;
import com.garralin.landteam.auditlog.dao.info.InfoLogDto;
import com.garralin.landteam.auditlog.dao.info.InfoLogPo;
import com.garralin.landteam.auditlog.dao.info.InfoLogSeo;
import com.garralin.landteam.auditlog.res3.api.InfoLogRes3Service;
import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogAddReso;
import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogReso;
import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogResoPager;
import com.garralin.landteam.auditlog.res3.api.reso.info.InfoLogSearchReso;
import com.garralin.landteam.platform.api.res3.client.PlatformRes3Client;
import com.gw.base.client.GiClient;
import com.gw.base.concurrent.GkAsyncConsumerQueue;
import com.gw.base.convert.GiBeanMapper;
import com.gw.base.data.page.GiPager;
import com.gw.base.data.page.support.GwPageParam;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilStr;

import java.util.function.Consumer;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class InfoLogRes3ServiceImpl extends GkAsyncConsumerQueue<InfoLogPo> implements Consumer<InfoLogPo>, InfoLogRes3Service {
    private static final GiLoger logger = GwLoger.getLoger(InfoLogRes3ServiceImpl.class);

    @Autowired
    private GiBeanMapper<InfoLogAddReso, InfoLogPo> addMapper;

    @Autowired
    private GiBeanMapper<InfoLogDto, InfoLogReso> selectMapper;

    @Autowired
    private AuditInfoLogDao auditInfoLogDao;

    @PostConstruct
    public void init() {
        setConsumer(this);
        start();
    }

    @PreDestroy
    public void shutdown() {
        stop();
    }

    @Override
    public void accept(InfoLogPo infoLogPo) {
        auditInfoLogDao.insertOne(infoLogPo);
    }

    @Override
    public String addLog(InfoLogAddReso reso) {
        // The null check lets a request with no resolved client still be logged, leaving the
        // client id unset.
        PlatformRes3Client clientInfo = GiClient.getClient(PlatformRes3Client.class);
        InfoLogPo po = new InfoLogPo();
        addMapper.mapping(reso, po);
        if (clientInfo != null) {
            po.setClientId(clientInfo.clientId());
        }
        // The id is read after autoId and before doAppend, so the caller gets it no matter when
        // accept stores the record.
        po.autoId();
        String id = po.id();

        doAppend(po);
        return id;
    }

    @Override
    public InfoLogResoPager searchPager(InfoLogSearchReso searchReso, GwPageParam pageParam) {
        // Only supplied filters are copied: strings that pass GutilStr.hasText and non-null times.
        // For example, a null tracerId leaves the tracer id on seo unset, so that field does not
        // narrow the query. searchReso itself must be non-null, because its getters are called
        // unconditionally.
        InfoLogSeo seo = new InfoLogSeo();

        if(GutilStr.hasText(searchReso.getTracerId())){
            seo.setTracerId(searchReso.getTracerId());
        }
        if(GutilStr.hasText(searchReso.getUserId())){
            seo.setUserId(searchReso.getUserId());
        }
        if(GutilStr.hasText(searchReso.getMarks())){
            seo.setMarks(searchReso.getMarks());
        }
        if(searchReso.getStartTime() != null){
            seo.setStartTime(searchReso.getStartTime());
        }
        if(searchReso.getEndTime() != null){
            seo.setEndTime(searchReso.getEndTime());
        }

        GiPager<InfoLogDto> pager = auditInfoLogDao.searchListPage(seo, pageParam);
        // convert fills the supplied InfoLogResoPager. selectMapper builds a new InfoLogReso for
        // each InfoLogDto, so no two rows ever share a response object.
        InfoLogResoPager ret = pager.convert(new InfoLogResoPager(), dto -> {
            InfoLogReso reso = new InfoLogReso();
            selectMapper.mapping(dto, reso);
            return reso;
        });
        return ret;
    }
}
