/*
 * Hibernate identifier generator that takes ids from a lazily created SnowflakeIdWorker like its
 * numeric sibling but returns each one as decimal text. configure ignores its settings.
 */
package com.garralin.landteam.onemap.model.support;

import java.io.Serializable;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.MappingException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.Configurable;
import org.hibernate.id.IdentifierGenerator;
import org.hibernate.service.ServiceRegistry;
import org.hibernate.type.Type;

public class SnowFlakeIdStrGenerator implements IdentifierGenerator, Configurable {
    private SnowflakeIdWorker worker = null;

    /**
     * 懒加载获取 SnowflakeIdWorker
     */
    private synchronized SnowflakeIdWorker getWorker() {
        // Creation is guarded by the synchronized method, so racing first calls share a single
        // worker.
        if (worker == null) {
            worker = new SnowflakeIdWorker();
        }
        return worker;
    }

    public SnowFlakeIdStrGenerator() {
    }

    @Override
    public void configure(Type type, Properties params, ServiceRegistry serviceRegistry)
            throws MappingException {
    }

    @Override
    public Serializable generate(SharedSessionContractImplementor s, Object obj)
            throws HibernateException {
        Long uid = getWorker().nextId();
        // Long.toString gives plain digits with no padding, so as text "99" sorts after "100" even
        // though it is the smaller id.
        return uid.toString();
    }
}
