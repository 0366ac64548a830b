/*
 * Serves user-log writes and paged searches. addLog maps the request, adds the calling client's id
 * and a generated id, and appends the record to the inherited queue; accept, set as that queue's
 * consumer in init, inserts it through AuditUserLogDao. searchPager filters by tracer id, user id
 * and time range, then maps each stored UserLogPo straight to a UserLogReso without a separate
 * DTO. shutdown stops the queue when the bean is destroyed.
 */
package com.garralin.landteam.auditlog.res3.impl.user;

import com.garralin.landteam.auditlog.dao.user.AuditUserLogDao;
import com.garralin.landteam.auditlog.dao.user.UserLogPo;
import com.garralin.landteam.auditlog.dao.user.UserLogSeo;
import com.garralin.landteam.auditlog.res3.api.UserLogRes3Service;
import com.garralin.landteam.auditlog.res3.api.reso.user.UserLogAddReso;
import com.garralin.landteam.auditlog.res3.api.reso.user.UserLogReso;
import com.garralin.landteam.auditlog.res3.api.reso.user.UserLogResoPager;
import com.garralin.landteam.auditlog.res3.api.reso.user.UserLogSearchReso;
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
public class UserLogRes3ServiceImpl extends GkAsyncConsumerQueue<UserLogPo> implements Consumer<UserLogPo>, UserLogRes3Service {
    private static final GiLoger logger = GwLoger.getLoger(UserLogRes3ServiceImpl.class);

    @Autowired
    private GiBeanMapper<UserLogAddReso, UserLogPo> addMapper;

    @Autowired
    private GiBeanMapper<UserLogPo, UserLogReso> selectMapper;

    @Autowired
    private AuditUserLogDao auditUserLogDao;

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
    public void accept(UserLogPo userLogPo) {
        auditUserLogDao.insertOne(userLogPo);
    }

    @Override
    public String addLog(UserLogAddReso reso) {
        // The null check lets a request with no resolved client still be logged, leaving the
        // client id unset.
        PlatformRes3Client clientInfo = GiClient.getClient(PlatformRes3Client.class);
        UserLogPo po = new UserLogPo();
        addMapper.mapping(reso, po);
        if(clientInfo != null) {
            po.setClientId(clientInfo.clientId());
        }
        // The id is read via getId after autoId and before doAppend, so the caller gets it no
        // matter when accept stores the record.
        po.autoId();
        String id = po.getId();

        this.doAppend(po);
        return id;
    }

    @Override
    public UserLogResoPager searchPager(UserLogSearchReso searchReso, GwPageParam pageParam) {
        // Unlike the info-log search there is no marks filter. Blank strings and null times are
        // skipped, so a request that sets only startTime passes just that one condition to the
        // DAO. searchReso must be non-null, because its getters are called unconditionally.
        UserLogSeo seo = new UserLogSeo();
        if(GutilStr.hasText(searchReso.getTracerId())){
            seo.setTracerId(searchReso.getTracerId());
        }
        if(GutilStr.hasText(searchReso.getUserId())){
            seo.setUserId(searchReso.getUserId());
        }
        if(searchReso.getStartTime() != null){
            seo.setStartTime(searchReso.getStartTime());
        }
        if(searchReso.getEndTime() != null){
            seo.setEndTime(searchReso.getEndTime());
        }

        GiPager<UserLogPo> pager = auditUserLogDao.searchListPage(seo, pageParam);
        // selectMapper builds a new UserLogReso for each stored UserLogPo, and the results fill
        // the supplied UserLogResoPager.
        UserLogResoPager ret = pager.convert(new UserLogResoPager(), po -> {
            UserLogReso reso = new UserLogReso();
            selectMapper.mapping(po, reso);
            return reso;
        });
        return ret;
    }
}
