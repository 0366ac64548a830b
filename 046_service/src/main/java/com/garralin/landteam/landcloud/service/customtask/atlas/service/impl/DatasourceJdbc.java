/*
 * Serves relational data sources through Druid. startConnectionPool keeps one DruidDataSource per
 * url and user in a concurrent map. getDaoObject makes sure that pool exists and wraps it in a
 * JdbcTemplate, and destroyConnectionPool closes and forgets every pool. testConnection instead
 * opens a plain DriverManager connection outside the pools.
 */
package com.garralin.landteam.landcloud.service.customtask.atlas.service.impl;

import com.alibaba.druid.pool.DruidDataSource;
import com.garralin.landteam.landcloud.service.customtask.atlas.service.Datasource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Relational data source: url is a JDBC URL; one Druid pool per URL and user, handed out as a
 * JdbcTemplate.
 */
@Service(Datasource.PREFIX + "jdbc")
public class DatasourceJdbc implements Datasource {

    private final Map<String, DruidDataSource> pools = new ConcurrentHashMap<>();

    @Override
    public boolean testConnection(String url, String username, String password) {
        try (Connection conn = DriverManager.getConnection(url, username, password)) {
            // isValid waits at most 5 seconds, and any SQLException, such as a refused login,
            // gives false.
            return conn.isValid(5);
        } catch (SQLException e) {
            return false;
        }
    }

    @Override
    public boolean startConnectionPool(String url, String username, String password) {
        // The key joins url and user with a bar, so url U and user a give "U|a". computeIfAbsent
        // builds a pool only on the first call for a key, so a later call with another password
        // for the same key keeps the first pool and its password.
        pools.computeIfAbsent(url + "|" + username, key -> {
            DruidDataSource ds = new DruidDataSource();
            ds.setUrl(url);
            ds.setUsername(username);
            ds.setPassword(password);
            return ds;
        });
        return true;
    }

    @Override
    public void destroyConnectionPool() {
        pools.values().forEach(DruidDataSource::close);
        pools.clear();
    }

    @Override
    public Object getDaoObject(String url, String username, String password) {
        startConnectionPool(url, username, password);
        // A new template on each call, but every template for one key shares the same pooled
        // connections.
        return new JdbcTemplate(pools.get(url + "|" + username));
    }
}
