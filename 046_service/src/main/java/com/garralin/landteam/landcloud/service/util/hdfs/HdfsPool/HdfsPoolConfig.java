/*
 * A Spring component carrying commons-pool2 keyed pool settings; the no-argument constructor keeps
 * the library defaults.
 */
package com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool;

import org.apache.commons.pool2.impl.GenericKeyedObjectPoolConfig;
import org.springframework.stereotype.Component;

/**
 * 生成一个通用配置
 */
@Component
public class HdfsPoolConfig extends GenericKeyedObjectPoolConfig {
    public HdfsPoolConfig() {
    }

    /**
     * Every timeBetweenEvictionRunsMillis the evictor checks up to numTestsPerEvictionRun idle
     * objects, evicting those idle past minEvictableIdleTimeMillis and, with testWhileIdle,
     * validating the rest.
     */
    public HdfsPoolConfig(boolean testWhileIdle, long minEvictableIdleTimeMillis, long timeBetweenEvictionRunsMillis, int numTestsPerEvictionRun) {
        setTestWhileIdle(testWhileIdle);
        setMinEvictableIdleTimeMillis(minEvictableIdleTimeMillis);
        setTimeBetweenEvictionRunsMillis(timeBetweenEvictionRunsMillis);
        setNumTestsPerEvictionRun(numTestsPerEvictionRun);
    }


}
