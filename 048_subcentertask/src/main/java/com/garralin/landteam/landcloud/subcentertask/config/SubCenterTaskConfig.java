/*
 * Registers the sub-center task services with the Spring container. Each @Bean method builds one
 * implementation with its no-argument constructor and exposes it under its interface type, so
 * other components get these services by injection instead of constructing them. The beans are
 * shared singletons by default. Because the constructors take no arguments, any collaborators an
 * implementation needs can only reach it through container injection after construction.
 */
package com.garralin.landteam.landcloud.subcentertask.config;

import com.garralin.landteam.landcloud.subcentertask.service.DataCollectionTaskService;
import com.garralin.landteam.landcloud.subcentertask.service.HandInTaskDbService;
import com.garralin.landteam.landcloud.subcentertask.service.OosTemporaryUrlService;
import com.garralin.landteam.landcloud.subcentertask.service.PushApproveDbService;
import com.garralin.landteam.landcloud.subcentertask.service.PushClueDbService;
import com.garralin.landteam.landcloud.subcentertask.service.PushTaskDbService;
import com.garralin.landteam.landcloud.subcentertask.service.ReceiveApproveDbService;
import com.garralin.landteam.landcloud.subcentertask.service.ReceiveClueDbService;
import com.garralin.landteam.landcloud.subcentertask.service.ReceiveTaskDbService;
import com.garralin.landteam.landcloud.subcentertask.service.ScRecordService;
import com.garralin.landteam.landcloud.subcentertask.service.impl.DataCollectionTaskServiceImpl;
import com.garralin.landteam.landcloud.subcentertask.service.impl.HandInTaskDbServiceImpl;
import com.garralin.landteam.landcloud.subcentertask.service.impl.OosTemporaryUrlServiceImpl;
import com.garralin.landteam.landcloud.subcentertask.service.impl.PushApproveDbServiceImpl;
import com.garralin.landteam.landcloud.subcentertask.service.impl.PushClueDbServiceImpl;
import com.garralin.landteam.landcloud.subcentertask.service.impl.PushTaskDbServiceImpl;
import com.garralin.landteam.landcloud.subcentertask.service.impl.ReceiveApproveDbServiceImpl;
import com.garralin.landteam.landcloud.subcentertask.service.impl.ReceiveClueDbServiceImpl;
import com.garralin.landteam.landcloud.subcentertask.service.impl.ReceiveTaskDbServiceImpl;
import com.garralin.landteam.landcloud.subcentertask.service.impl.ScRecordServiceImpl;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SubCenterTaskConfig {

    @Bean
    public PushTaskDbService taskDbService(){
        return new PushTaskDbServiceImpl();
    }

    @Bean
    public PushClueDbService pushClueDbService(){
        return new PushClueDbServiceImpl();
    }

    @Bean
    public ReceiveTaskDbService receiveTaskDbService(){
        return new ReceiveTaskDbServiceImpl();
    }

    @Bean
    public ReceiveClueDbService receiveClueDbService(){
        return new ReceiveClueDbServiceImpl();
    }

    /**
     * The bean is named scPushRecordService, yet ScRecordService also declares the receive-side
     * record methods. Injecting it by type avoids depending on this push-specific name.
     */
    @Bean
    public ScRecordService scPushRecordService(){
        return new ScRecordServiceImpl();
    }

    @Bean
    public DataCollectionTaskService dataCollectionTaskService(){
        return new DataCollectionTaskServiceImpl();
    }

    @Bean
    public HandInTaskDbService handInTaskDbService(){
        return new HandInTaskDbServiceImpl();
    }

    @Bean
    public PushApproveDbService pushApproveDbService(){
        return new PushApproveDbServiceImpl();
    }

    @Bean
    public ReceiveApproveDbService receiveApproveDbService(){
        return new ReceiveApproveDbServiceImpl();
    }

    /**
     * Only one implementation is registered per interface, so injection by type needs no
     * qualifier. The name differs from SubCenterConfig's oosTemporaryUrlService (another type).
     */
    @Bean
    public OosTemporaryUrlService scTaskOosTemporaryUrlService(){
        return new OosTemporaryUrlServiceImpl();
    }
}
