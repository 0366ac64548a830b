/*
 * Picks the database-specific IDatasource bean that matches a data source's type, and hands
 * connection checks and pool start-up to it. The Oracle, PostgreSQL and MySQL implementations are
 * injected by bean name. getDatasourceDao maps the type through the DatasourceStorge constants,
 * and the other two methods delegate through it.
 */
package com.garralin.landteam.onemap.model.dto.datacenter;

import com.garralin.landteam.onemap.model.entity.datacenter.MyDataSource;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class DataSourceFactory {
	private static final Logger log = LoggerFactory.getLogger(DataSourceFactory.class);
	@Resource(name = "DatasourceOracle")
	DatasourceOracle oracle;
	@Resource(name = "DatasourcePostgresql")
	DatasourcePostgresql postgresql;
	@Resource(name = "DatasourceMysql")
	DatasourceMysql mysql;
	/**
	 * Delegates to the chosen implementation; an unsupported type throws before any connection is
	 * tried.
	 */
	public boolean checkValid(MyDataSource ds)
	{
		IDatasource dt=getDatasourceDao(ds);
		return dt.checkConnectionString(ds);
	}
	public boolean startConnectionPool(MyDataSource ds) {
		IDatasource dt=getDatasourceDao(ds);
		return dt.startConnectionPool(ds);
	}
	/**
	 * Any type other than the three constants throws a RuntimeException, so callers never get null
	 * back.
	 */
	public IDatasource getDatasourceDao(MyDataSource ds)
	{
		switch(ds.getType())
		{
		case DatasourceStorge.ORACLE:
			return oracle;
		case DatasourceStorge.POSTGRESQL:
			return postgresql;
		case DatasourceStorge.MYSQL:
			return mysql;
		default:
			throw new RuntimeException("不支持的数据源存储");
		}
	}
}
