/*
 * Hands out pooled Hdfs clients for the HDFS data source. getDaoObject first makes sure the one
 * shared HdfsPool exists, built from the injected HdfsPoolConfig, then borrows a client keyed by
 * the url, and the caller gives it back with returnDaoObject under that same url. testConnection
 * runs the same borrow and return cycle and reports isConnected. destroyConnectionPool closes the
 * pool, and the next borrow builds a new one.
 */
package com.garralin.landteam.landcloud.service.customtask.atlas.service.impl;

import com.garralin.landteam.landcloud.service.customtask.atlas.service.Datasource;
import com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool.Hdfs;
import com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool.HdfsFactory;
import com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool.HdfsPool;
import com.garralin.landteam.landcloud.service.util.hdfs.HdfsPool.HdfsPoolConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * HDFS data source: url is the file system address (hdfs://host:port, or file:///dir for a local
 * one); its clients come from an HdfsPool keyed by that address and go back with returnDaoObject.
 */
@Service(Datasource.PREFIX + "hdfs")
public class DatasourceHdfs implements Datasource {

    @Autowired
    private HdfsPoolConfig hdfsPoolConfig;

    /**
     * Null until the first startConnectionPool call and again after destroyConnectionPool; pool
     * creation and teardown are synchronized, but borrowing and returning are not.
     */
    private HdfsPool pool;

    @Override
    public boolean testConnection(String url, String username, String password) {
        Hdfs hdfs = null;
        try {
            // If the borrow fails, the exception lands in the catch, hdfs stays null, the finally
            // block returns nothing and the answer is false.
            hdfs = getDaoObject(url, username, password);
            return hdfs.isConnected();
        } catch (Exception e) {
            return false;
        } finally {
            if (hdfs != null) {
                returnDaoObject(url, hdfs);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized boolean startConnectionPool(String url, String username, String password) {
        if (pool == null) {
            // One pool serves every url; the url only becomes the key when a client is borrowed or
            // returned.
            pool = new HdfsPool(new HdfsFactory(), hdfsPoolConfig);
        }
        return true;
    }

    @Override
    public synchronized void destroyConnectionPool() {
        if (pool != null) {
            pool.close();
            // Clearing the field makes a later getDaoObject build a fresh pool instead of
            // borrowing from the closed one.
            pool = null;
        }
    }

    @Override
    public Hdfs getDaoObject(String url, String username, String password) {
        startConnectionPool(url, username, password);
        try {
            return pool.borrowObject(url);
        } catch (Exception e) {
            // Any borrow failure reaches callers unchecked, wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public void returnDaoObject(String url, Hdfs hdfs) {
        // Needs the url the client was borrowed with, because the pool keeps its clients under
        // that key.
        pool.returnObject(url, hdfs);
    }
}
