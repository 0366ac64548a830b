package com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool;

import org.apache.commons.pool2.BaseKeyedPooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;

/**
 * Makes the pooled Hdfs clients of HdfsPool: the key is the file system address (fs.defaultFS).
 */
public class HdfsFactory extends BaseKeyedPooledObjectFactory<String, Hdfs> {

    @Override
    public Hdfs create(String url) {
        Hdfs hdfs = new Hdfs(url);
        hdfs.open();
        return hdfs;
    }

    @Override
    public PooledObject<Hdfs> wrap(Hdfs hdfs) {
        return new DefaultPooledObject<>(hdfs);
    }

    @Override
    public void destroyObject(String url, PooledObject<Hdfs> pooled) {
        pooled.getObject().close();
    }
}
