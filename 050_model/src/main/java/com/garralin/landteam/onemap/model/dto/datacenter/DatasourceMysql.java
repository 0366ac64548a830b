/*
 * Gives MySQL access for a MyDataSource. It validates credentials with a one-off JDBC connection
 * and keeps one c3p0 pool per distinct connection string, user and password. Each pool is wrapped
 * in a JdbcTemplate and cached in a shared concurrent map. The table-listing and
 * geodatabase-metadata queries all go through getDaoObject, which starts the pool on first use and
 * maps rows into beans. The container closes every cached pool on shutdown.
 */
package com.garralin.landteam.onemap.model.dto.datacenter;

import com.garralin.landteam.onemap.model.entity.datacenter.MyDataSource;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PreDestroy;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Service;

@Service(value = "DatasourceMysql")
public class DatasourceMysql implements IDatasource {
	GiLoger logger = GwLoger.getLoger(DatasourceMysql.class);
	private final String jdbcProtocol = "jdbc:mysql://";
	private final String jdbcDriver = "com.mysql.jdbc.Driver";
	
	/**
	 * Cache of templates keyed by connection string, user and password joined with no separator;
	 * each entry owns its ComboPooledDataSource.
	 */
	private ConcurrentHashMap<String, JdbcTemplate> dbConnections = new ConcurrentHashMap<String, JdbcTemplate>();
	@Override
	@PreDestroy
	public void destroyConnectionPool() {
		// The cast holds because startConnectionPool only ever stores templates over
		// ComboPooledDataSource; the map is then emptied, so later calls build fresh pools.
		for (String ms : dbConnections.keySet()) {
			((ComboPooledDataSource) dbConnections.get(ms).getDataSource()).close();
		}
		dbConnections.clear();		
	}
	@Override
	public boolean checkConnectionString(MyDataSource ds) {
		Connection conn=null;
		try {
			// Loads the driver class for DriverManager; a missing driver ends in the catch below
			// like any other failure.
			Class.forName(jdbcDriver);
			conn = DriverManager.getConnection(jdbcProtocol + ds.getConnParams(), ds.getUsername(), ds.getPwd());
			String sql="select 1";
			Statement stmt=conn.createStatement();
			stmt.execute(sql);
			ResultSet rs=stmt.getResultSet();
			rs.close();
			stmt.close();	
			return true;
		}catch (Exception e) {
			this.logger.error("mysql数据源错误", new Object[] { e });
			throw new RuntimeException("mysql数据源错误" + ds.getConnParams(), e);
		}finally {
			// The connection is closed whether the check passed or threw; close errors are ignored
			// so they don't replace the outcome.
			try {
				if(conn!=null) {
					conn.close();
				}
			}catch(Exception e) {}
		}
	}
	@Override
	public boolean startConnectionPool(MyDataSource ds) {
		String connString = ds.getConnParams();
		String dbuser = ds.getUsername();
		String dbpwd = ds.getPwd();
		String key = connString + "" + dbuser + "" + dbpwd;
		// Fast path without locking; the check is repeated inside the lock, so two threads racing
		// on a new key build only one pool.
		if (dbConnections.containsKey(key)) {
			return true;
		}
		try {
			synchronized (dbConnections) {
				if (dbConnections.containsKey(key)) {
					return true;
				}
				Class.forName(jdbcDriver);
				ComboPooledDataSource dataSource = new ComboPooledDataSource();
				dataSource.setDriverClass(jdbcDriver);
				dataSource.setJdbcUrl(jdbcProtocol + connString);
				dataSource.setUser(dbuser);
				dataSource.setPassword(dbpwd);
				// The pool holds 10 to 50 connections and drops those idle for 1800 seconds, or 30
				// minutes.
				dataSource.setMaxPoolSize(50);
				dataSource.setMinPoolSize(10);
				dataSource.setMaxIdleTime(1800);
				String sql="select 1";
				dataSource.setPreferredTestQuery(sql);
				JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
				// Runs the test query once before caching, so a pool that cannot connect is closed
				// and never stored; a later call with the same key tries again.
				try {
					jdbcTemplate.queryForRowSet(sql);
				} catch (RuntimeException e) {
					dataSource.close();
					throw e;
				}
				dbConnections.put(key, jdbcTemplate);
			}
			return true;
		} catch (Exception e) {
			this.logger.error("关系数据库数据源错误", new Object[] { e });
			throw new RuntimeException("关系数据库无法连接" + connString, e);
		}

	}

	@Override
	public JdbcTemplate getDaoObject(MyDataSource ds) {
		// Ensures the pool exists, throwing if it cannot connect, then rebuilds the same key to
		// fetch the cached template.
		startConnectionPool(ds);
		String connString = ds.getConnParams();
		String dbuser = ds.getUsername();
		String dbpwd = ds.getPwd();
		String key = connString + "" + dbuser + "" + dbpwd;
		return dbConnections.get(key);
	}
	@Override
	public List<DataInfo> getDataInfos(MyDataSource ds) {
		List<DataInfo> dataInfos = new ArrayList<DataInfo>();// 数据源所有表信息
		JdbcTemplate jdbcTemplate = getDaoObject(ds);
		// Lists only base tables, not views, in the database named by the connection.
		String sql = "SELECT a.TABLE_NAME FROM information_schema.tables a where a.TABLE_TYPE='BASE TABLE' and a.TABLE_SCHEMA = DATABASE()";
		SqlRowSet rowset = jdbcTemplate.queryForRowSet(sql);
		String tableName = "";
		DataInfo dataInfo = null;// 一条数据
		// Each table becomes its own DataInfo holding a single table name.
		while (rowset.next()) {
			tableName = rowset.getString(1);
			dataInfo = new DataInfo();
			dataInfo.addTable(tableName);
			dataInfos.add(dataInfo);
		}
		return dataInfos;
	}
	@Override
	public DataInfo getDataInfo(MyDataSource ds, String dataname) {
		return null;
	}
	@Override
	public List<GdbDatasource> queryGdbDatasource(MyDataSource ds) {
		JdbcTemplate jdbcTemplate = getDaoObject(ds);
		// Column aliases match GdbDatasource property names so that BeanPropertyRowMapper can fill
		// the beans.
		String sql = "select a.f_id as id,a.f_name as name,a.f_key as dsKey, a.f_attribute as linkParam"
				+ " from tbdm_databases a where a.f_dbtype=5";
		return jdbcTemplate.query(sql, new BeanPropertyRowMapper(GdbDatasource.class));  
	}
	@Override
	public List<GdbItem> queryGdbItems(MyDataSource ds) {
		JdbcTemplate jdbcTemplate = getDaoObject(ds);
		String sql = "select a.f_id as id, a.f_name as tablename, a.f_aliasname as aliasname, b.f_featuretype as featureType "
				+ ",b.f_geometrytype as geometryType"
				+ ",b.f_featuredatasetid as featuredatasetid "
				+"  from tbdm_tables a, tbgdb_featureclasses b "
				+ " where a.f_isexist =1 and a.f_id = b.f_datasetid "
				+ "   and b.f_featuretype = 1 "
				+ "   and a.f_datasourcekey = ? "
				+ "  order by a.f_id";
		// Returns only tables marked as existing that join to a feature class, filtered by the
		// source's dsKey bound as a parameter.
		return jdbcTemplate.query(sql, new BeanPropertyRowMapper(GdbItem.class), ds.getDsKey());  
	 
	}
	@Override
	public List<GdbFeatureDataset> queryGdbFeatureDataset(MyDataSource ds) {
		JdbcTemplate jdbcTemplate = getDaoObject(ds);
		String sql = "select a.f_id as id, a.f_name as name, a.f_aliasname as aliasname,a.f_datasourcekey as datasouceKey "
				+ "  from tbgdb_featuredataset a "
				+ "  where a.f_isexist =1 "
				+ "  and a.f_datasourcekey = ? "
				+ "  order by a.f_id";
		return jdbcTemplate.query(sql, new BeanPropertyRowMapper(GdbFeatureDataset.class), ds.getDsKey());  
	}
	@Override
	public List<GdbField> queryGdbField(MyDataSource ds, long datasetid) {
		JdbcTemplate jdbcTemplate = getDaoObject(ds);
		// datasetid is a long formatted with %d, so only a number reaches the SQL text.
		String sql = String.format("select a.f_id as id,a.f_tableid as tableId,a.f_name as fldName,a.f_aliasname as aliasname,a.f_length as fldLength,a.f_fieldtypeid as fldType "
				+ " from tbdm_fields a where a.f_tableid=%d order by a.f_id",datasetid);
		return jdbcTemplate.query(sql, new BeanPropertyRowMapper(GdbField.class));  
	}
	@Override
	public GdbDatasource queryGdbDatasourceByKey(MyDataSource ds) {
		GdbDatasource datasource=null;
		JdbcTemplate jdbcTemplate = getDaoObject(ds);
		String sql = "select a.f_id as id,a.f_name as name,a.f_key as dsKey,a.f_dbtype as dbType, a.f_attribute as linkParam from tbdm_databases a "
				+ " where f_key=?";
		List<GdbDatasource> results = jdbcTemplate.query(sql, new BeanPropertyRowMapper(GdbDatasource.class), ds.getDsKey());  
		// Returns the first matching row, or null when no row has that key.
		if(results.size()>0) {
			datasource=results.get(0);
		}
		return datasource;
	}
	@Override
	public List<Map<String, String>> DoSql(String sql, Object[] objs, MyDataSource ds, List<String> cols)
			throws Exception {
		return null;
	}
	@Override
	public String GetDifference(MyDataSource ds, String Shape, String wkt, String layerName, int srid)
			throws Exception {
		return "";
	}
	@Override
	public Double GetArea(MyDataSource ds, String differWkt, String wkt, int srid, double sourceArea) throws Exception {
		return 0.0;
	}

}
