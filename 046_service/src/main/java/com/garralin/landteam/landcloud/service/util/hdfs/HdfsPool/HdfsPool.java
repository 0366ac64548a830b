/*
 * A keyed commons-pool2 pool of Hdfs clients: callers borrow an instance per String key and return
 * it, while the supplied factory creates, validates and destroys them, using default settings or
 * the given configuration.
 */
package com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool;

import org.apache.commons.pool2.KeyedPooledObjectFactory;
import org.apache.commons.pool2.impl.GenericKeyedObjectPool;
import org.apache.commons.pool2.impl.GenericKeyedObjectPoolConfig;

public class HdfsPool extends GenericKeyedObjectPool<String, Hdfs> {
    public HdfsPool(KeyedPooledObjectFactory<String, Hdfs> keyedPooledObjectFactory) {
        super(keyedPooledObjectFactory);
    }

    public HdfsPool(KeyedPooledObjectFactory<String, Hdfs> keyedPooledObjectFactory, GenericKeyedObjectPoolConfig<Hdfs> genericKeyedObjectPoolConfig) {
        super(keyedPooledObjectFactory, genericKeyedObjectPoolConfig);
    }
}
